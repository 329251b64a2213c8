/*
 * Text that keeps its starting y and height so a container can crop it: cutText clamps a negative
 * cut to 0 and passes the amount and side to setText(text, amount, side).
 */
package org.andengine.View;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextView extends Text{
	private float mTextureBaseHeight;
	private float mBaseY;
	public TextView(float pX, float pY, Font pFont,
			CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVbo) {
		super(pX, pY, pFont, pText, pCharactersMaximum, pVbo);
		mBaseHeight = getHeight();
		mBaseY = pY;
		// LayoutView and SpriteView measure a bottom cut from mBaseY plus this height.
		mTextureBaseHeight = getHeight();
	}
	public float getBaseY(){
		return mBaseY;
	}
	public float getTextureBaseHeight(){
		return mTextureBaseHeight;
	}
	public void setBasePosition(float pX, float pY){
		mBaseY = pY;
		super.setPosition(pX, pY);
	}
	public void cutText(int pCutType,float pCutValue) {
		if( pCutType == View.TOP )	{
			// Negative cut amounts are clamped to 0.
			if( pCutValue < 0 ) pCutValue = 0;
			setText(getText(), pCutValue, View.TOP);
		}else if( pCutType == View.BOT ){
			if( pCutValue < 0 ) pCutValue = 0;
			setText(getText(), pCutValue, pCutType);
		}
	}	
}
