/*
 * Checks that BitmapCanvas reports the wrapped bitmap's width and height as its texture size and
 * hands back that same bitmap object when the texture loads.
 */
package org.andengine.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapCanvasTest {
	@Test
	public void bitmapIsTheTextureSource() {
		Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		BitmapCanvas canvas = new BitmapCanvas(bitmap);
		assertEquals(30, canvas.getTextureWidth());
		assertEquals(20, canvas.getTextureHeight());
		assertSame(bitmap, canvas.onLoadBitmap(Bitmap.Config.ARGB_8888));
	}
}
