/*
 * Checks the cut rules of the views. A cut from View.TOP or View.BOT shrinks a view's height, a
 * negative amount restores it, and a LayoutView passes a cut line on to each child. The expected
 * values are worked out from each view's top and height.
 */
package org.andengine.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;

public class LayoutViewTest {
	private final VertexBufferObjectManager vbom = new VertexBufferObjectManager();

	@Test
	public void textCutsFromTopAndBottomWithNegativeCutsClamped() {
		TextView text = new TextView(0, 0, new Font(12), "a\nb", 5, vbom);
		// Two lines at font size 12 give a base height of 24; text keeps both cuts at once, so 24
		// - 5 - 4 = 15.
		assertEquals(24, text.getTextureBaseHeight(), 0);
		text.cutText(View.TOP, 5);
		assertEquals(19, text.getHeight(), 0);
		text.cutText(View.BOT, 4);
		assertEquals(15, text.getHeight(), 0);
		text.cutText(View.BOT, -3);
		text.cutText(View.TOP, -2);
		assertEquals(24, text.getHeight(), 0);
		assertEquals("a\nb", text.getText());
	}

	@Test
	public void rectangleCutsFromTopAndBottom() {
		RectangularShapeView rect = new RectangularShapeView(0, 10, 50, 40, vbom);
		rect.cutSize(View.BOT, 15);
		assertEquals(25, rect.getHeight(), 0);
		// A cut larger than the height clamps the height to 0, and -1 restores the full 40.
		rect.cutSize(View.BOT, 60);
		assertEquals(0, rect.getHeight(), 0);
		rect.cutSize(View.BOT, -1);
		assertEquals(40, rect.getHeight(), 0);

		// A top cut moves y down by the amount, 10 + 10 = 20; a top cut past the bottom leaves y
		// at 10 + 40 = 50.
		rect.cutSize(View.TOP, 10);
		assertEquals(30, rect.getHeight(), 0);
		assertEquals(20, rect.getY(), 0);
		rect.cutSize(View.BOT, 5);
		assertEquals("no bottom cut under a top cut", 30, rect.getHeight(), 0);
		rect.cutSize(View.TOP, 50);
		assertEquals(0, rect.getHeight(), 0);
		assertEquals(50, rect.getY(), 0);
		rect.cutSize(View.TOP, -1);
		assertEquals(40, rect.getHeight(), 0);
		assertEquals(10, rect.getY(), 0);
		rect.cutSize(View.TOP, 0);
		rect.cutSize(View.BOT, 5);
		assertEquals("a top cut of 0 leaves bottom cuts on", 35, rect.getHeight(), 0);
	}

	private LayoutView row(SpriteView sprite, TextView text, RectangularShapeView rect) {
		LayoutView row = new LayoutView(100, 100, vbom);
		row.attachChild(sprite);
		row.attachChild(text);
		row.attachChild(rect);
		return row;
	}

	@Test
	public void rowClipsEachChildByItsCutLine() {
		SpriteView sprite = new SpriteView(0, 50, new TextureRegion(0, 0, 10, 40), vbom);
		TextView text = new TextView(0, 60, new Font(20), "x", 5, vbom);
		RectangularShapeView rect = new RectangularShapeView(0, 70, 10, 20, vbom);
		// Cutting 30 off the bottom of the 100-high row puts the line at y 70: the sprite at 50 to
		// 90 keeps 20, the text at 60 to 80 keeps 10, and the rect at 70 to 90 keeps none.
		row(sprite, text, rect).cutSprite(View.BOT, 30);
		assertEquals(20, sprite.getHeight(), 0);
		assertEquals(10, text.getHeight(), 0);
		assertEquals(0, rect.getHeight(), 0);

		sprite = new SpriteView(0, 50, new TextureRegion(0, 0, 10, 40), vbom);
		text = new TextView(0, 60, new Font(20), "x", 5, vbom);
		rect = new RectangularShapeView(0, 70, 10, 20, vbom);
		// A top line at 65 keeps 65 to 90 of the sprite and 65 to 80 of the text, and leaves the
		// rect below it untouched.
		row(sprite, text, rect).cutSprite(View.TOP, 65);
		assertEquals(25, sprite.getHeight(), 0);
		assertEquals(65, sprite.getY(), 0);
		assertEquals(15, text.getHeight(), 0);
		assertEquals(20, rect.getHeight(), 0);
		assertEquals(70, rect.getY(), 0);
	}

	@Test
	public void resetDetachesTheRowAndItsChildren() {
		Entity list = new Entity(0, 0);
		SpriteView sprite = new SpriteView(0, 0, new TextureRegion(0, 0, 10, 10), vbom);
		LayoutView row = new LayoutView(100, 100, vbom);
		row.attachChild(sprite);
		list.attachChild(row);

		row.reset();
		assertFalse(row.hasParent());
		assertFalse(sprite.hasParent());
		assertEquals(0, row.getChildCount());
		assertEquals(0, list.getChildCount());
	}
}
