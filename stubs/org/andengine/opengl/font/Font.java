/*
 * Plain stand-in for the game's modified AndEngine, which this project does not have: it holds
 * plain state for the library's callers and draws nothing.
 */
package org.andengine.opengl.font;

public class Font {
	private final float mLineHeight;

	public Font(float pLineHeight) {
		mLineHeight = pLineHeight;
	}

	public float getLineHeight() {
		return mLineHeight;
	}
}
