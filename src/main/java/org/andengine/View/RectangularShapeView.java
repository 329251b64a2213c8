package org.andengine.View;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RectangularShapeView extends Rectangle{
	private float mBaseY;
	private boolean mHasTopCut = false;
	public RectangularShapeView(float pX, float pY, float pWidth, float pHeight,VertexBufferObjectManager pVbo) {
		super(pX, pY, pWidth, pHeight,pVbo);
		mBaseY = pY;
	}
	public void setBasePosition(float pX, float pY){
		mBaseY = pY;
		super.setPosition(pX, pY);
	}
	public float getBaseY(){
		return mBaseY;
	}
	/**
	 * Cắn sprite
	 * @param pCutType TOP = 0,BOT = 1
	 * @param pCut
	 */
	public void cutSize(int pCutType, float pCut) {
		if(pCutType == View.BOT){
			float val = getBaseHeight() - pCut;
			if(pCut > getBaseHeight()){
				val = 0;
			}
			if(pCut < 0){
				val = getBaseHeight();
			}
			// Bottom cuts apply only while no top cut is in effect; a top cut of 0 or less clears it.
			if(!mHasTopCut && ( val >= 0 && val <= getBaseHeight() ))
				setHeight(val);
		}else if(pCutType == View.TOP){
			float val = getBaseHeight() - pCut;
			// A top cut keeps the bottom edge in place: height shrinks by pCut and y moves down by
			// pCut from mBaseY, clamped to 0..base height.
			float y = mBaseY + pCut;
			if(pCut > getBaseHeight()){
				mHasTopCut = true;
				y = mBaseY + getBaseHeight();
				val = 0;
			}else if(pCut <= 0f){
				mHasTopCut = false;
				val = getBaseHeight();
				y = mBaseY;
			}else{
				mHasTopCut = true;
			}
			if(val >= 0 && val <= getBaseHeight()){
				setHeight(val);
			}
			setPosition(getX(), y);
		}
	}
}
