// Stand-in for AndEngine, a whole engine that can't be had here: plain, no GL and no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	/** Advances the modifier and tells whether it has finished. */
	boolean onUpdate(float pSecondsElapsed, IEntity pItem);

	void reset();
}
