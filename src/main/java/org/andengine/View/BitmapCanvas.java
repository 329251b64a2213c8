/*
 * Serves an existing Bitmap as a texture atlas source of the same size, returning it from
 * onLoadBitmap whatever config is asked for.
 */
package org.andengine.View;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;

public class BitmapCanvas extends EmptyBitmapTextureAtlasSource{
	private Bitmap mBitmap;
	public BitmapCanvas(Bitmap pBitmap){
		super(pBitmap.getWidth(),pBitmap.getHeight());
		mBitmap = pBitmap;
	}
	@Override
	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
		return mBitmap;
	}
}
