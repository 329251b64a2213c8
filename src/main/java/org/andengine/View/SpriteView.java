/*
 * Crops a sprite from its top or bottom by shrinking its height and moving or shortening its
 * texture window. mHeightView is the uncut display height. cutSprite stores each cut, scales it
 * into texture units by mBaseHeight / mHeightView, and hands adjusted cuts to nested SpriteView
 * and TextView children. A top cut also shifts the sprite down and blocks bottom cuts until it is
 * cleared; setCurrentTiled switches frames of a tiled region while keeping the top cut.
 */
package org.andengine.View;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteView extends Sprite{
	private ITiledTextureRegion mTiledTexture = null;
	private ITextureRegion mTextureRegion;
	private float mBaseX;
	private float mBaseY;
	/**
	 * Field initializers run after the Sprite constructor, so mBaseHeight already holds the
	 * texture height here.
	 */
	private float mHeightView = mBaseHeight;
	private float mSizeCutBot = 0f;
	private float mSizeCutTop = 0f;
	private int mCurrentTiled;
	private boolean mHasTopCut = false;
	private float mTextureCut;
	public SpriteView(float pX, float pY,ITextureRegion texture,VertexBufferObjectManager vbo){
		super(pX, pY, texture, vbo);
		mTextureRegion = texture;
		mBaseX = pX;
		mBaseY = pY;
	}
	public SpriteView(float pX, float pY,ITiledTextureRegion texture,VertexBufferObjectManager vbo){
		this(pX, pY, texture.getTextureRegion(0).deepCopy(), vbo);
		mHeightView = mBaseHeight;
		mCurrentTiled = 0;
		mTiledTexture = texture.deepCopy();
	}
	
	public void setTexttureRegion(ITextureRegion pTexture){
		mTextureRegion.setBasePosition(pTexture.getBaseX(), pTexture.getBaseY());
		// The new frame's texture y is offset by mTextureCut, so a top cut stays in force across
		// frame changes.
		mTextureRegion.setTexturePosition(pTexture.getBaseX(), pTexture.getBaseY() + mTextureCut);
		onUpdateVertices();
		onUpdateTextureCoordinates();
	}
	public void setCurrentTiled(int pCurrentTiled){
		if(mTiledTexture != null){
			mCurrentTiled = pCurrentTiled;
			setTexttureRegion(mTiledTexture.getTextureRegion(pCurrentTiled));	
			
		}
	}
	public void setBasePosition(float pX, float pY){
		mBaseX = pX;
		mBaseY = pY;
		super.setPosition(pX, pY);
	}
	public float getBaseY(){
		return mBaseY;
	}
	public float getBaseX(){
		return mBaseX;
	}
	public int getCurrentTiled(){
		return mCurrentTiled;
	}
	public void resetSize(){
		mHeightView = mBaseHeight;
		super.setHeight(mBaseHeight);
	}
	/**
	 * trả về chiều cao tính từ toạ độ Y cộng chiều cao của tất cả sprite bên trong .
	 * @return
	 */
	public float getHeightChild(){
		// Lowest bottom edge over this sprite and nested SpriteView children, using current
		// heights: height 50 with a child at y 40 that is 30 high gives 70.
		float mHeightMax = 0;
		if(getParent() instanceof SpriteView){
			mHeightMax = getY() + super.getHeight(); 
		}else{
			mHeightMax = super.getHeight();
		}
		for( int g = 0; g < getChildCount();g++ ){
			if(getChild(g) instanceof SpriteView){
				SpriteView sprView =(SpriteView) getChild(g);
				if(mHeightMax < sprView.getHeightChild() ){
					mHeightMax = sprView.getHeightChild();
				}
			}
		}
		return mHeightMax;
	}
	public float getHeightView(){
		return mHeightView;
	}
	/**
	 * gán chiều cao
	 * và phải gọi hàm này khi chiều cao của
	 * mSprite nhỏ hơn chiều cao gốc.
	 * 
	 * @param pHeight chiều cao
	 */
	public void setHeightView(float pHeight){
		mHeightView = pHeight;
		super.setHeight(mHeightView);
		// The stored cuts are reapplied so the crop matches the new view height.
		cutSprite(View.TOP, mSizeCutTop);
		cutSprite(View.BOT, mSizeCutBot);
	}
	/**
	 * trả về chiều cao trên anh(Đã qua chỉnh sửa).(Tính từ toạ độ Y cộng chiều cao của tất cả sprite bên trong 
	 * @return
	 */
	public float getTotalSize(){
		float mHeightMax = 0;
		if(getParent() instanceof SpriteView){
			mHeightMax = getY() + getHeightView(); 
		}else{
			mHeightMax = getHeightView();
		}
		for( int g = 0; g < getChildCount();g++ ){
			if(getChild(g) instanceof SpriteView){
				SpriteView sprView =(SpriteView) getChild(g);
				if(mHeightMax < sprView.getTotalSize() ){
					mHeightMax = sprView.getTotalSize();
				}
			}
		}
		return mHeightMax;
	}
	/**
	 * @param pCutType TOP = 0,BOT = 1
	 * @param pCut vị trí cắt sprite
	 */
	public void cutSprite(int pCutType, float pCut) {
		if(pCutType == View.BOT){
			mSizeCutBot = pCut;
			// Visible height is mHeightView minus the cut, clamped to 0..mHeightView; it is
			// applied only with no top cut active and only when it changes.
			float val = mHeightView - pCut;
			if(val < 0)
				val = 0;
			else if(val > mHeightView)
				val = mHeightView;
			if(!mHasTopCut && getHeight() != val){
				// Texture height scales by mBaseHeight / mHeightView: base 100, view 50 and
				// visible 30 give 60 texture units.
				mTextureRegion.setTextureHeight( (mBaseHeight / mHeightView) * val);
				setHeight(val);
				if(isVisible())onUpdateTextureCoordinates();
			}
			for( int i = 0; i < getChildCount();i++ ){
				if(getChild(i) instanceof SpriteView){
					SpriteView sprChild = (SpriteView) getChild(i);
					// A child's cut is how far its bottom reaches past this sprite's cut line at
					// getHeightView() - pCut.
					sprChild.cutSprite(pCutType, sprChild.getY() + sprChild.getHeightView()  - (getHeightView() - pCut));
				}
				if(getChild(i) instanceof TextView){
					TextView text = (TextView)getChild(i);
					text.cutText(pCutType, text.getBaseY() + text.getTextureBaseHeight() - (getHeightView() - pCut));
				}
			}
		}
		if(pCutType == View.TOP){
			mSizeCutTop = pCut;
			float val = mHeightView - pCut;
			mTextureCut = (mBaseHeight / mHeightView) * pCut;
			float textureY = mTextureRegion.getBaseY() + mTextureCut;
			// A cut above mHeightView hides the sprite, a cut of 0 or less clears the top cut and
			// shows it whole, and anything between crops the top.
			if(mHeightView - pCut < 0){
				val = 0f;
				textureY = mTextureRegion.getBaseY() + mHeightView;
				mHasTopCut = true;
				mTextureCut = mHeightView;
			}else if(mHeightView -  pCut >= mHeightView){
				val = mHeightView;
				textureY = mTextureRegion.getBaseY();
				mHasTopCut = false;
				mTextureCut = 0f;
			}else{
				mHasTopCut = true;
				
			}
			if(getHeight() != val){
				mTextureRegion.setTexturePosition(mTextureRegion.getTextureX(), textureY);
				mTextureRegion.setTextureHeight( (mBaseHeight / mHeightView) * val);
				setHeight(val);
				if(isVisible())onUpdateTextureCoordinates();
			}
			for( int i = 0; i < getChildCount();i++ ){
				if(getChild(i) instanceof SpriteView){
					SpriteView sprChild = (SpriteView) getChild(i);
					sprChild.cutSprite(pCutType, pCut - (sprChild.getBaseY()));
				}
				if(getChild(i) instanceof TextView){
					TextView text = (TextView)getChild(i);
					text.cutText(pCutType, pCut - text.getBaseY());
				}
			}
			// Only a SpriteView parent shifts with its own top cut.
			if(!(getParent() instanceof SpriteView)){
				// The sprite moves down by the part it lost, so its bottom stays put: base y 10,
				// view 50 and cut 20 give height 30 at y 30.
				setPosition(getX(), mBaseY + (mHeightView - getHeight()) );
			}else{
				SpriteView sprParent = (SpriteView)getParent();
				// The child sits in the parent's space, so the parent's own shift is taken back
				// out.
				setPosition(getX(), mBaseY + (mHeightView - getHeight())  - (sprParent.getHeightView() - sprParent.getHeight()) );
			}
		}
		
	}
}
