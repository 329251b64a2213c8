/*
 * Plain stand-in for the game's modified AndEngine, which this project does not have: it holds
 * plain state for the library's callers and draws nothing.
 */
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);
}
