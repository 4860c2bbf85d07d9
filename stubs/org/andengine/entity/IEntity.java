// Stand-in for AndEngine, a whole engine that can't be had here: plain, no GL and no drawing.
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);
}
