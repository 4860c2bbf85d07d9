// Stand-in for AndEngine, a whole engine that can't be had here: plain, no GL and no drawing.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
