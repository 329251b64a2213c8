/*
 * Plain stand-in for the game's modified AndEngine, which this project does not have: it holds
 * plain state for the library's callers and draws nothing.
 */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	void setTextureWidth(float pWidth);

	void setTextureHeight(float pHeight);

	void setTexturePosition(float pTextureX, float pTextureY);

	float getTextureX();

	float getTextureY();

	/** The game's base position: where the region starts before any cut. */
	float getBaseX();

	float getBaseY();

	void setBasePosition(float pBaseX, float pBaseY);

	ITextureRegion deepCopy();
}
