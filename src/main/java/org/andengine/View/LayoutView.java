/*
 * Crops its view children against a cut line measured in its own height. cutSprite turns that line
 * into each child's own cut amount and calls the child's cutSprite, cutText or cutSize. reset
 * clears modifiers, handlers and children and detaches the layout before the base reset.
 */
package org.andengine.View;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LayoutView extends Rectangle{
	public LayoutView(float pWidth, float pHeight, VertexBufferObjectManager vbom) {
		super(0, 0,pWidth, pHeight,vbom);
	}
	@Override
	public void setHeight(float pHeight) {
		super.setHeight(pHeight);
	}
	/**
	 * 
	 * @param pCutType TOP = 0,BOT = 1
	 * @param pCut vị trí cắt sprite
	 */
	public void cutSprite(int pCutType, float pCut) {
		if(pCutType == View.BOT){
			for( int i = 0; i < getChildCount();i++ ){
				if(getChild(i) instanceof SpriteView){
					SpriteView sprChild = (SpriteView) getChild(i);
					// The amount is how far the child's base bottom lies past the line at
					// getHeight() - pCut: height 100 and pCut 20 put the line at 80, so a child at
					// y 60 that is 30 high loses 10.
					sprChild.cutSprite(View.BOT,sprChild.getBaseY() + sprChild.getHeightView() - (getHeight() - pCut));
				}
				if(getChild(i) instanceof TextView){
					TextView text = (TextView)getChild(i);
					text.cutText(View.BOT, text.getBaseY() + text.getTextureBaseHeight() - (getHeight() - pCut));
				}
				if(getChild(i) instanceof RectangularShapeView){
					RectangularShapeView  rect = (RectangularShapeView) getChild(i);
					rect.cutSize(View.BOT,rect.getBaseY() + rect.getBaseHeight() - (getHeight() - pCut) );
				}
			}
		}else if(pCutType == View.TOP){
			for( int i = 0; i < getChildCount();i++ ){
				if(getChild(i) instanceof SpriteView){
					SpriteView sprChild = (SpriteView) getChild(i);
					// The child loses the part of pCut below its base y: pCut 20 over a child
					// based at y 5 cuts 15.
					sprChild.cutSprite(View.TOP,pCut - sprChild.getBaseY() );
				}
				if(getChild(i) instanceof TextView){
					TextView text = (TextView)getChild(i);
					text.cutText(View.TOP, pCut - text.getBaseY() );
				}
				if(getChild(i) instanceof RectangularShapeView){
					RectangularShapeView  rect = (RectangularShapeView) getChild(i);
					rect.cutSize(View.TOP,pCut - rect.getBaseY());
				}
			}
		}	
	}
	public void reset(){
		clearEntityModifiers();
		clearUpdateHandlers();
		detachChildren();
		detachSelf();
		super.reset();
	}
}
