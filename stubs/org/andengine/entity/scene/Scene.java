/*
 * Plain stand-in for the game's modified AndEngine, which this project does not have: it holds
 * plain state for the library's callers and draws nothing.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();

	public Scene() {
		super(0, 0);
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	/**
	 * The host's touch: hands the event, with its scene coordinates, to the registered areas in
	 * turn until one handles it. The stand-in does no hit test.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		for (ITouchArea area : new ArrayList<ITouchArea>(mTouchAreas)) {
			if (area.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				return true;
			}
		}
		return false;
	}
}
