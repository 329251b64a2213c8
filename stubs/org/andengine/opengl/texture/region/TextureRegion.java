/*
 * Plain stand-in for the game's modified AndEngine, which this project does not have: it holds
 * plain state for the library's callers and draws nothing.
 */
package org.andengine.opengl.texture.region;

/**
 * Holds plain numbers with no texture behind them, so setting a size or position recomputes no UV
 * coordinates, unlike AndEngine's region.
 */
public class TextureRegion implements ITextureRegion {
	private float mTextureX;
	private float mTextureY;
	private float mWidth;
	private float mHeight;
	private float mBaseX;
	private float mBaseY;

	public TextureRegion(float pTextureX, float pTextureY, float pWidth, float pHeight) {
		mTextureX = mBaseX = pTextureX;
		mTextureY = mBaseY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setTextureWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setTextureHeight(float pHeight) {
		mHeight = pHeight;
	}

	public void setTexturePosition(float pTextureX, float pTextureY) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
	}

	public float getTextureX() {
		return mTextureX;
	}

	public float getTextureY() {
		return mTextureY;
	}

	public float getBaseX() {
		return mBaseX;
	}

	public float getBaseY() {
		return mBaseY;
	}

	public void setBasePosition(float pBaseX, float pBaseY) {
		mBaseX = pBaseX;
		mBaseY = pBaseY;
	}

	public ITextureRegion deepCopy() {
		TextureRegion copy = new TextureRegion(mBaseX, mBaseY, mWidth, mHeight);
		copy.setTexturePosition(mTextureX, mTextureY);
		return copy;
	}
}
