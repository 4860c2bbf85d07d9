// Stand-in for AndEngine, a whole engine that can't be had here: plain, no GL and no drawing.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
