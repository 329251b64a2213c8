/*
 * Checks ExpBar through its children: child 1 is the fill sprite and child 2 the marker, so these
 * tests depend on that child order. JUnit builds a new instance for each test method, so every
 * test starts with a fresh bar.
 */
package com.dramerex.mario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.andengine.View.SpriteView;
import org.andengine.View.TextView;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.junit.Test;

public class ExpBarTest {
	private final VertexBufferObjectManager vbom = new VertexBufferObjectManager();
	private final ExpBar bar = new ExpBar(new TextureRegion(0, 0, 200, 40), new TextureRegion(0, 40, 180, 20),
			new TextureRegion(0, 60, 180, 20), vbom, new TextureRegion(0, 80, 10, 30));
	private final SpriteView fill = (SpriteView) bar.getChild(1);
	private final Sprite marker = (Sprite) bar.getChild(2);

	@Test
	public void valueFillsTheBarAndUpdatesItsText() {
		TextView text = new TextView(0, 0, new Font(12), "0", 10, vbom);
		bar.setText(text);
		bar.setBasePosition(20, 100);
		bar.setLimit(200);
		bar.setValue(50);

		// The fill region is 180 wide, so a value of 50 against a limit of 200 fills 180 × 50 /
		// 200 = 45; getExp is that width over the 200-wide frame.
		assertEquals(45, fill.getWidth(), 0.001);
		assertEquals(45, fill.getTextureRegion().getWidth(), 0.001);
		assertEquals(45f / 200, bar.getExp(), 0.001);
		// The expected 40 is 45 minus half of the 10-wide marker, and 5 is (40 - 30) / 2 for the
		// 30-high marker in the 40-high frame.
		assertEquals(40, marker.getX(), 0.001);
		assertEquals(5, marker.getY(), 0.001);
		assertEquals("50.0", bar.getText().getText().toString());
		assertEquals(25, text.getX(), 0);
		assertEquals(88, text.getY(), 0);

		Color gold = new Color(1, 0.8f, 0);
		bar.setColor(gold);
		assertSame(gold, fill.getColor());
	}

	@Test
	public void valueOutOfRangeShowsTheBarEmpty() {
		bar.setLimit(200);
		// A value above the limit and a value below zero both leave the fill at width 0; neither
		// is clamped to a full bar.
		bar.setValue(300);
		assertEquals(0, fill.getWidth(), 0);
		bar.setValue(-5);
		assertEquals(0, fill.getWidth(), 0);
	}

	@Test
	public void markerPulsesAndRestsAtTheLimit() {
		bar.setLimit(100);
		float[] scales = new float[4];
		// Four updates below the limit step the marker's scale up to 1.2 and back down to 1.0;
		// reaching the limit leaves it at 1.
		for (int i = 0; i < scales.length; i++) {
			bar.setValue(10);
			scales[i] = marker.getScaleX();
		}
		assertEquals(1.1f, scales[0], 0.001);
		assertEquals(1.2f, scales[1], 0.001);
		assertEquals(1.1f, scales[2], 0.001);
		assertEquals(1.0f, scales[3], 0.001);
		bar.setValue(100);
		assertEquals(1, marker.getScaleX(), 0);
	}
}
