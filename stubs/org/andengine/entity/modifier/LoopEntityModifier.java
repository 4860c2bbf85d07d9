// Stand-in for AndEngine, a whole engine that can't be had here: plain, no GL and no drawing.
// Restarts its modifier after every pass, forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifier = pEntityModifier;
	}

	@Override
	public boolean onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mEntityModifier.onUpdate(pSecondsElapsed, pItem)) {
			mEntityModifier.reset();
		}
		return false;
	}

	@Override
	public void reset() {
		mEntityModifier.reset();
	}
}
