/*
 * Plain stand-in for the game's modified AndEngine, which this project does not have: it holds
 * plain state for the library's callers and draws nothing.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RectangularShape extends Entity {
	protected float mWidth;
	protected float mHeight;
	protected float mBaseWidth;
	protected float mBaseHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = mBaseWidth = pWidth;
		mHeight = mBaseHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public float getBaseWidth() {
		return mBaseWidth;
	}

	public float getBaseHeight() {
		return mBaseHeight;
	}
}
