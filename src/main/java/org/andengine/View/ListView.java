/*
 * Scrolls a stack of LayoutView rows inside a window mDisplayHeight tall whose top is at mBaseY. A
 * transparent overlay turns drags into a vertical velocity on a PhysicsHandler. Once registerTouch
 * adds both to a scene, the handler moves the list through the overridden setPosition, which keeps
 * it in range, slows it, moves the overlay and scroll bar, and recuts each row against the window
 * edges. sapXepLai stacks the rows and sets the list height.
 */
package org.andengine.View;

import java.util.Vector;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ListView extends Rectangle{

	protected Vector<LayoutView>mListView;
	private Rectangle mRectagle;
	private PhysicsHandler mPhysicHandler;
	private float mTouchDownY;
	private float mVeloY;
	private float mDisplayHeight;
	private float mBaseX;
	private float mBaseY;
	private Rectangle mScroll;
	public ListView(float pX, float pY,float pWidth, float pHeight,VertexBufferObjectManager pVbo) {
		super(pX, pY, pWidth, pHeight,pVbo);
		mListView = new Vector<LayoutView>();
		mPhysicHandler = new PhysicsHandler(this);
		mBaseX = pX;
		mBaseY = pY;
		mDisplayHeight = pHeight;
		mRectagle = new Rectangle(0,0,pWidth,pHeight,pVbo){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(ListView.this.isVisible()){
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
						mPhysicHandler.setVelocity(0, 0);
						mTouchDownY = pSceneTouchEvent.getY();
					}else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE){
						// Velocity comes from the finger delta stored at the previous move, times
						// 20; the new delta is stored afterwards.
						mPhysicHandler.setVelocity(0, mVeloY * 20f);
						mVeloY = pSceneTouchEvent.getY() - mTouchDownY;
						mTouchDownY = pSceneTouchEvent.getY();
					}
				}
				return false;
			}
			
		};
		mRectagle.setAlpha(0f);
		mRectagle.setZIndex(1);
		attachChild(mRectagle);
		sortChildren();
		// As a child of the overlay, this 2-unit bar to the right of the window moves with the
		// overlay, not with the rows.
		mScroll = new Rectangle(mRectagle.getWidth()+ 3f, 0f, 2f, mRectagle.getHeight(),pVbo);
		mScroll.setColor(Color.BLACK);
		mRectagle.attachChild(mScroll);
	}
	public float getBaseX(){
		return mBaseX;
	}
	public float getBaseY(){
		return mBaseY;
	}
	public float getDisplayHeight(){
		return mDisplayHeight;
	}
	public PhysicsHandler getPhysicHandler(){
		return mPhysicHandler;
	}
	public void addLayout(LayoutView pLayout){
		if(mListView.size() > 0){
			pLayout.setPosition(0,  mListView.get(mListView.size() - 1).getY() + mListView.get(mListView.size() - 1).getHeight());
		}
		mListView.add(pLayout);
		if(!pLayout.hasParent()){
			attachChild(pLayout);
		}
		setHeight(pLayout.getY() + pLayout.getHeight());
		pLayout.setZIndex(0);
		sapXepLai();
		sortChildren();
		// Bar length is window height times window over content: a 400 window over 1000 of content
		// gives 160.
		mScroll.setHeight( (mRectagle.getHeight() / getHeight()) * mRectagle.getHeight());
		mScroll.setVisible(true);
		if(getHeight() < mRectagle.getHeight()){
			mScroll.setVisible(false);
		}
	}
	@Override
	public void setHeight(float pHeight) {
		super.setHeight(pHeight);
		mScroll.setHeight( (mRectagle.getHeight() / getHeight()) * mRectagle.getHeight());
	}
	public void removeLayout(LayoutView pLayout){
		for( int i = 0; i < mListView.size();i++){
			if(mListView.get(i).equals(pLayout)){
				mListView.get(i).setVisible(false);
				// The layout is only hidden and dropped from the list. It stays attached, and the
				// remaining layouts are restacked, which also sets the list height.
				mListView.remove(i);
				sapXepLai();
				// Pushing i past the end stops the loop after the first match.
				i = mListView.size();
			}
		}
	}
	/**
	 * Keeps each row's x and sets its y to the previous row's bottom, starting from 0; the height
	 * falls back to the window height when the list is empty.
	 */
	public void sapXepLai(){
		for(int i = 0;i< mListView.size();i++){
			if(i == 0){
				mListView.get(i).setPosition(mListView.get(i).getX(), 0);
			}else{
				mListView.get(i).setPosition(mListView.get(i).getX(), mListView.get(i-1).getY() + mListView.get(i-1).getHeight());
			}
		}
		if(mListView.isEmpty()){
			setHeight(mDisplayHeight);
		}else{
			setHeight(mListView.get(mListView.size()-1).getY() + mListView.get(mListView.size()-1).getHeight());
		}
	}
	@Override
	public void setPosition(float pX, float pY) {
		// Moves only while content is at least as tall as the window and pY lies strictly between
		// the lowest allowed y and mBaseY; a pY equal to mBaseY matches no branch.
		if((pY > mBaseY + mDisplayHeight - getHeight() && pY < mBaseY ) && getHeight() >= mRectagle.getHeight()){
			super.setPosition( pX,pY );
			// The overlay offset cancels the list's movement: mBaseY 0, window 400, content 1000
			// and pY -300 put the overlay at 300 and the bar at 300 * 0.4 = 120.
			mRectagle.setPosition(mRectagle.getX(), getBaseY() - pY);
			mScroll.setPosition(mScroll.getX(), (getBaseY() - getY())  * (mRectagle.getHeight() / getHeight()));
			
			// Speed drops by 3 per call, not below 0, keeping its sign; the sign is used only when
			// speed is non-zero.
			int sign = (int) (mPhysicHandler.getVelocityY() / Math.abs(mPhysicHandler.getVelocityY()));
			if(Math.abs(mPhysicHandler.getVelocityY()) > 0){
				float value = Math.abs(mPhysicHandler.getVelocityY()) - 3f;
				if(value < 0f){
					value = 0f;
				}
				mPhysicHandler.setVelocityY(value * sign);
			}
			for( int g = 0; g < mListView.size();g++ ){
				// The top cut is how far the row's top lies above the window top; the bottom cut
				// is how far its bottom lies below the window bottom.
				mListView.get(g).cutSprite( View.TOP, (getBaseY() - ( getY() + mListView.get(g).getY())) );
				mListView.get(g).cutSprite( View.BOT , ((getY() + mListView.get(g).getY() + mListView.get(g).getHeight()) -(getBaseY() + mDisplayHeight) ));
			}
		}else if(pY < getBaseY() + mDisplayHeight - getHeight() && getHeight() >= mRectagle.getHeight()){
			mPhysicHandler.setVelocity(0, 0);
			// Past the lower limit the list stops 1 unit inside it, so later steps land in the
			// first branch.
			super.setPosition(pX, getBaseY() + mDisplayHeight - getHeight() + 1.0f );
			mRectagle.setPosition(mRectagle.getX(), getBaseY() - getY());
			mScroll.setPosition(mScroll.getX(), (getBaseY() - getY())  * (mRectagle.getHeight() / getHeight()));
			for( int g = 0; g < mListView.size();g++ ){
				mListView.get(g).cutSprite( View.TOP, (getBaseY() - ( getY() + mListView.get(g).getY())) );
				mListView.get(g).cutSprite( View.BOT , ((getY() + mListView.get(g).getY() + mListView.get(g).getHeight()) -(getBaseY() + mDisplayHeight) ));
			}
		}else if(pY > getBaseY() && getHeight() >= mRectagle.getHeight()){
			mPhysicHandler.setVelocity(0, 0);
			super.setPosition(pX, getBaseY() - 1.0f);
			mRectagle.setPosition(mRectagle.getX(), getBaseY() - getY());
			mScroll.setPosition(mScroll.getX(), (getBaseY() - getY())  * (mRectagle.getHeight() / getHeight()));
			for( int g = 0; g < mListView.size();g++ ){
				mListView.get(g).cutSprite( View.TOP, (getBaseY() - ( getY() + mListView.get(g).getY())) );
				mListView.get(g).cutSprite( View.BOT , ((getY() + mListView.get(g).getY() + mListView.get(g).getHeight()) -(getBaseY() + mDisplayHeight) ));
			}
		}
	}
	/**
	 * Scrolling needs both: the touch area sets the velocity and the update handler applies it.
	 */
	public void registerTouch(Scene pScene){
		pScene.registerTouchArea(mRectagle);
		pScene.registerUpdateHandler(mPhysicHandler);
	}
	public void unregisterTouch(Scene pScene){
		pScene.unregisterTouchArea(mRectagle);
		pScene.unregisterUpdateHandler(mPhysicHandler);
	}
	public void clear(){
		for(int i = mListView.size() -1;i >= 0;i--){
			LayoutView layout = mListView.get(i);
			layout.setVisible(false);
			// Cuts of 0 give the layout's children back their full size before they are detached.
			layout.cutSprite(View.TOP, 0);
			layout.cutSprite(View.BOT, 0);
			layout.reset();
			detachChild(layout);
			mListView.remove(i);
		}
		// These only act while the list height is at least the window height; then the +1 call is
		// clamped to mBaseY - 1, which puts the overlay and bar back near the top.
		setPosition(mBaseX, mBaseY + 1.0f);
		setPosition(mBaseX, mBaseY - 1.0f);
		setPosition(mBaseX, mBaseY);
		setHeight(mHeight);
		sapXepLai();
	}
	public Rectangle getScroll(){
		return mScroll;
	}
}
