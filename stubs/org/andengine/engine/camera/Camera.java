// Stand-in for AndEngine, a whole engine that can't be had here: plain, no GL and no drawing.
package org.andengine.engine.camera;

public class Camera {
	public Camera(float pX, float pY, float pWidth, float pHeight) {
	}
}
