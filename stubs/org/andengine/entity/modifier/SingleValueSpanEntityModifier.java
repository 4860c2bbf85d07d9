// Stand-in for AndEngine, a whole engine that can't be had here: plain, no GL and no drawing.
// Moves one value linearly from its start to its end over the duration, then calls
// onModifierFinished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private float mSecondsElapsed;

	protected SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	@Override
	public boolean onUpdate(float pSecondsElapsed, IEntity pItem) {
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		onSetValue(pItem, mFromValue + (mToValue - mFromValue) * mSecondsElapsed / mDuration);
		if (mSecondsElapsed < mDuration) {
			return false;
		}
		onModifierFinished(pItem);
		return true;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);

	protected void onModifierFinished(IEntity pItem) {
	}
}
