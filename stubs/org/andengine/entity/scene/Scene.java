// Stand-in for AndEngine, a whole engine that can't be had here: plain, no GL and no drawing.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;

public class Scene extends Entity {
	public Scene() {
		super(0, 0);
	}

	public void setBackground(SpriteBackground pBackground) {
	}
}
