/*
 * Draws a progress bar from a background sprite, a centred bar sprite, a centred fill sprite whose
 * width follows value divided by limit, and a marker sprite that rides the fill's end and pulses
 * horizontally each time setValue runs. setLimit must come before setValue, since the fill
 * percentage divides by the limit.
 */
package com.dramerex.mario;

import org.andengine.View.SpriteView;
import org.andengine.View.TextView;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ExpBar extends SpriteView {
	private SpriteView mBar;
	private SpriteView mExp;
	private float baseWidthExp;
	private float mLimit;
	private TextView mText;

	private Sprite mMarker;
	/**
	 * Direction of the marker pulse: true grows its x scale, false shrinks it.
	 */
	private boolean isUp = true;

	public ExpBar(ITextureRegion pTextureRegion, ITextureRegion pBarTextureRegion, ITextureRegion pExpTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ITextureRegion pMarkerTextureRegion) {
		super(0, 0, pTextureRegion, pVertexBufferObjectManager);

		baseWidthExp = pExpTextureRegion.getWidth();
		mBar = new SpriteView(pTextureRegion.getWidth() / 2 - pBarTextureRegion.getWidth() / 2, pTextureRegion.getHeight() / 2 - pBarTextureRegion.getHeight() / 2, pBarTextureRegion, pVertexBufferObjectManager);
		attachChild(mBar);
		mExp = new SpriteView(pTextureRegion.getWidth() / 2 - pExpTextureRegion.getWidth() / 2, pTextureRegion.getHeight() / 2 - pExpTextureRegion.getHeight() / 2, pExpTextureRegion, pVertexBufferObjectManager);
		attachChild(mExp);

		mMarker = new Sprite(0, 0, pMarkerTextureRegion, pVertexBufferObjectManager);
		attachChild(mMarker);
	}

	public void setText(TextView pText) {
		mText = pText;
	}

	public TextView getText() {
		// Places the text 5 units right of and 12 above the bar's base position every time it is
		// fetched.
		mText.setBasePosition(getBaseX() + 5, getBaseY() - 12);
		return mText;
	}
	
	public void setLimit(float pLimit) {
		this.mLimit = pLimit;
	}

	public void setValue(float pValue) {
		if (this.mText != null) {
			this.mText.setText(String.valueOf(pValue));
		}
		// Example: value 30 with limit 120 gives 25, so the fill shows a quarter of its full
		// width.
		this.setExp(pValue / this.mLimit * 100);
		
		this.mMarker.setPosition(mExp.getWidth() - mMarker.getWidth() / 2, getHeight() / 2 - mMarker.getHeight() / 2);
		// Each call moves the x scale by 0.1 and turns around at 1.2 or 0.8, so repeated calls
		// make the marker throb.
		float fScaleVal = (this.isUp ? 0.1f : -0.1f);
		this.mMarker.setScaleX(this.mMarker.getScaleX() + fScaleVal);
		if (this.mMarker.getScaleX() >= 1.2f) {
			this.isUp = false;
		} else if (this.mMarker.getScaleX() <= 0.8f) {
			this.isUp = true;
		}
		if (pValue == this.mLimit) {
			this.mMarker.setScaleX(1);
		}
	}

	private void setExp(float percent) {
		// Out-of-range values are not clamped: 120 percent empties the bar just as -5 does.
		if (percent < 0 || percent > 100) {
			percent = 0;
		}
		this.mExp.setWidth(this.baseWidthExp / 100 * percent);
		// Shrinking the texture region as well crops the image instead of squeezing it into the
		// narrower sprite.
		this.mExp.getTextureRegion().setTextureWidth(this.baseWidthExp / 100 * percent);

		this.mExp.onUpdateTextureCoordinates();
		this.mExp.onUpdateVertices();
	}
	
	@Override
	public void setColor(Color pColor) {
		this.mExp.setColor(pColor);
	}
	
	public float getExp() {
		return this.mExp.getWidth() / this.getBaseWidth();
	}

}
