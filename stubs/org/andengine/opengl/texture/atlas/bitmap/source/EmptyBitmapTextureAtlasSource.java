/*
 * Plain stand-in for the game's modified AndEngine, which this project does not have: it holds
 * plain state for the library's callers and draws nothing.
 */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public class EmptyBitmapTextureAtlasSource {
	private final int mTextureWidth;
	private final int mTextureHeight;

	public EmptyBitmapTextureAtlasSource(int pTextureWidth, int pTextureHeight) {
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
	}

	public int getTextureWidth() {
		return mTextureWidth;
	}

	public int getTextureHeight() {
		return mTextureHeight;
	}

	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
		return Bitmap.createBitmap(mTextureWidth, mTextureHeight, pBitmapConfig);
	}
}
