/*
 * Checks SpriteView cuts: a cut shrinks the sprite, moves its y for top cuts, shifts the texture
 * region to match, and passes on to sprite and text children. Sprites made by sprite() sit at x 10
 * in a 100 × 100 row and use a 50-wide region that starts at the given texture y.
 */
package org.andengine.View;

import static org.junit.Assert.assertEquals;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;

public class SpriteViewTest {
	private final VertexBufferObjectManager vbom = new VertexBufferObjectManager();
	private final LayoutView row = new LayoutView(100, 100, vbom);

	private SpriteView sprite(float y, float textureY, float height) {
		SpriteView sprite = new SpriteView(10, y, new TextureRegion(0, textureY, 50, height), vbom);
		row.attachChild(sprite);
		return sprite;
	}

	@Test
	public void cutsFromTopAndBottomMovingTheTextureRegion() {
		SpriteView sprite = sprite(20, 64, 40);
		ITextureRegion region = sprite.getTextureRegion();

		// A top cut of 10 moves y from 20 to 30 and the region's texture y from 64 to 74; the
		// region fetched earlier shows the change, so the cut edits that object.
		sprite.cutSprite(View.TOP, 10);
		assertEquals(30, sprite.getHeight(), 0);
		assertEquals(30, sprite.getY(), 0);
		assertEquals(74, region.getTextureY(), 0);
		assertEquals(30, region.getHeight(), 0);
		sprite.cutSprite(View.BOT, 5);
		assertEquals("no bottom cut under a top cut", 30, sprite.getHeight(), 0);

		// Cutting more than the height leaves 0, with y at the old bottom, 20 + 40 = 60; the cut
		// of -5 then restores y 20 and texture y 64.
		sprite.cutSprite(View.TOP, 50);
		assertEquals(0, sprite.getHeight(), 0);
		assertEquals(60, sprite.getY(), 0);

		sprite.cutSprite(View.TOP, -5);
		assertEquals(40, sprite.getHeight(), 0);
		assertEquals(20, sprite.getY(), 0);
		assertEquals(64, region.getTextureY(), 0);

		sprite.cutSprite(View.BOT, 15);
		assertEquals(25, sprite.getHeight(), 0);
		assertEquals(25, region.getHeight(), 0);
		assertEquals(20, sprite.getY(), 0);
	}

	@Test
	public void cutsPassOnToSpriteAndTextChildren() {
		SpriteView parent = sprite(0, 0, 100);
		SpriteView child = new SpriteView(0, 60, new TextureRegion(0, 0, 20, 30), vbom);
		TextView text = new TextView(0, 50, new org.andengine.opengl.font.Font(10), "x", 5, vbom);
		parent.attachChild(child);
		parent.attachChild(text);

		// The parent at 0 to 100 is cut to 0 to 55: the child at 60 to 90 lies below and keeps
		// nothing, and the text at 50 to 60 keeps 5.
		parent.cutSprite(View.BOT, 45);
		assertEquals(55, parent.getHeight(), 0);
		assertEquals(0, child.getHeight(), 0);
		assertEquals(5, text.getHeight(), 0);

		parent.cutSprite(View.BOT, -1);
		// A top cut at 65 keeps 65 to 90 of the child, and the child's y becomes 0 because the
		// parent's top has moved to 65.
		parent.cutSprite(View.TOP, 65);
		assertEquals(35, parent.getHeight(), 0);
		assertEquals(25, child.getHeight(), 0);
		assertEquals("child bottom stays at 90 inside the moved parent", 0, child.getY(), 0);
		assertEquals(0, text.getHeight(), 0);
	}

	@Test
	public void switchingTilesKeepsTheTopCut() {
		TiledTextureRegion tiles = new TiledTextureRegion(new TextureRegion(0, 0, 32, 32), new TextureRegion(32, 0, 32, 32));
		SpriteView sprite = new SpriteView(0, 0, tiles, vbom);
		row.attachChild(sprite);
		sprite.cutSprite(View.TOP, 8);
		// The top cut of 8 carries over to the new tile, whose region starts at x 32.
		sprite.setCurrentTiled(1);

		assertEquals(1, sprite.getCurrentTiled());
		assertEquals(32, sprite.getTextureRegion().getTextureX(), 0);
		assertEquals(8, sprite.getTextureRegion().getTextureY(), 0);
		assertEquals(24, sprite.getHeight(), 0);
		assertEquals("the caller's tiles are not changed", 0, tiles.getTextureRegion(0).getTextureY(), 0);

		// With a view height of 16 for a 32-high tile, a top cut of 4 becomes 4 × 32 / 16 = 8 in
		// the texture.
		sprite.setHeightView(16);
		sprite.cutSprite(View.TOP, 4);
		sprite.setCurrentTiled(0);
		assertEquals("texture offset scaled by base/view height", 8, sprite.getTextureRegion().getTextureY(), 0);
	}

	@Test
	public void heightViewReappliesTheCutsAndResetSizeRestores() {
		SpriteView sprite = sprite(0, 0, 40);
		sprite.cutSprite(View.TOP, 10);
		// Setting the view height reapplies the top cut: 20 - 10 leaves 10, and the texture offset
		// is 10 × 40 / 20 = 20.
		sprite.setHeightView(20);
		assertEquals(10, sprite.getHeight(), 0);
		assertEquals(10, sprite.getY(), 0);
		assertEquals("texture offset scaled by base/view height", 20, sprite.getTextureRegion().getTextureY(), 0);

		sprite.resetSize();
		assertEquals(40, sprite.getHeight(), 0);
		assertEquals(40, sprite.getHeightView(), 0);

		SpriteView uncut = sprite(0, 0, 40);
		uncut.setHeightView(30);
		uncut.cutSprite(View.BOT, 10);
		assertEquals("a top cut of 0 leaves bottom cuts on", 20, uncut.getHeight(), 0);
	}

	@Test
	public void spriteOutsideALayoutIsCutToo() {
		SpriteView sprite = new SpriteView(0, 20, new TextureRegion(0, 0, 50, 40), vbom);
		sprite.setHeightView(40);
		sprite.cutSprite(View.TOP, 10);
		assertEquals(30, sprite.getHeight(), 0);
		assertEquals(30, sprite.getY(), 0);
	}

	@Test
	public void heightChildAndTotalSizeGiveTheTallestExtent() {
		SpriteView parent = new SpriteView(0, 0, new TextureRegion(0, 0, 50, 100), vbom);
		SpriteView child = new SpriteView(0, 90, new TextureRegion(0, 0, 20, 30), vbom);
		parent.attachChild(child);
		child.cutSprite(View.BOT, 10);

		// getHeightChild uses the child's cut height, 90 + 20 = 110, while getTotalSize uses its
		// full height, 90 + 30 = 120.
		assertEquals(110, parent.getHeightChild(), 0);
		assertEquals(120, parent.getTotalSize(), 0);
	}
}
