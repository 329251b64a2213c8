/*
 * Plain stand-in for the game's modified AndEngine, which this project does not have: it holds
 * plain state for the library's callers and draws nothing.
 */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The height is the font's line height times the lines of the text, less what the game's cuts
 * clip from the top and the bottom.
 */
public class Text extends RectangularShape {
	private static final int CUT_TOP = 0;
	private static final int CUT_BOTTOM = 1;
	private final Font mFont;
	private CharSequence mText;
	private float mCutTop;
	private float mCutBottom;

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, measure(pFont, pText), pVertexBufferObjectManager);
		mFont = pFont;
		mText = pText;
	}

	private static float measure(Font pFont, CharSequence pText) {
		return pFont.getLineHeight() * (pText.toString().split("\n", -1).length);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		mText = pText;
		mHeight = Math.max(0, measure(mFont, pText) - mCutTop - mCutBottom);
	}

	/**
	 * The game's clipped text: side 0 clips pCut from the top, side 1 from the bottom. This
	 * stand-in keeps no width, so other sides change nothing.
	 */
	public void setText(CharSequence pText, float pCut, int pSide) {
		if (pSide == CUT_BOTTOM) {
			mCutBottom = pCut;
		} else if (pSide == CUT_TOP) {
			mCutTop = pCut;
		}
		setText(pText);
	}
}
