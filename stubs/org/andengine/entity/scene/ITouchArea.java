/*
 * Plain stand-in for the game's modified AndEngine, which this project does not have: it holds
 * plain state for the library's callers and draws nothing.
 */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
