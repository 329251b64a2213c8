/*
 * Checks ListView's stacking, clipping and scrolling with rows 200 high in a 400-high window. Each
 * test starts with a fresh empty list. Rows are added through addRow, whose single rectangle child
 * shows how much of each row survives clipping.
 */
package org.andengine.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;

public class ListViewTest {
	private final VertexBufferObjectManager vbom = new VertexBufferObjectManager();
	private final ListView list = new ListView(0, 0, 100, 400, vbom);

	private LayoutView addRow() {
		LayoutView row = new LayoutView(100, 200, vbom);
		row.attachChild(new RectangularShapeView(0, 0, 100, 200, vbom));
		list.addLayout(row);
		return row;
	}

	private static float childHeight(LayoutView row) {
		return ((RectangularShapeView) row.getChild(0)).getHeight();
	}

	@Test
	public void rowsStackAndTheScrollBarFollowsTheContent() {
		LayoutView first = addRow();
		assertFalse("content shorter than the window", list.getScroll().isVisible());
		LayoutView second = addRow();
		LayoutView third = addRow();

		assertEquals(0, first.getY(), 0);
		assertEquals(200, second.getY(), 0);
		assertEquals(400, third.getY(), 0);
		assertEquals(600, list.getHeight(), 0);
		assertTrue(list.getScroll().isVisible());
		// The bar's height is the window's share of the content: 400 × 400 / 600 ≈ 266.67.
		assertEquals(400f * 400 / 600, list.getScroll().getHeight(), 0.01);

		list.removeLayout(second);
		assertFalse(second.isVisible());
		assertEquals(400, list.getHeight(), 0);
		assertEquals(200, third.getY(), 0);
	}

	@Test
	public void scrollingClipsRowsToTheWindowWithinItsLimits() {
		LayoutView first = addRow();
		addRow();
		LayoutView third = addRow();

		// Scrolled to -100, the window shows list y 100 to 500, so the first row keeps 100 to 200
		// and the third keeps 400 to 500; the bar sits at 100 × 400 / 600.
		list.setPosition(0, -100);
		assertEquals(-100, list.getY(), 0);
		assertEquals(100, childHeight(first), 0);
		assertEquals(100, childHeight(third), 0);
		assertEquals(100f * 400 / 600, list.getScroll().getY(), 0.01);

		// With 600 of content in a 400 window, positions clamp between -199 and -1.
		list.setPosition(0, -500);
		assertEquals(-199, list.getY(), 0);
		list.setPosition(0, 50);
		assertEquals(-1, list.getY(), 0);
	}

	@Test
	public void shortContentNeverMoves() {
		addRow();
		list.setPosition(0, -50);
		assertEquals(0, list.getY(), 0);
	}

	@Test
	public void dragOnTheSceneScrollsOnUpdatesSlowedByFriction() {
		addRow();
		addRow();
		addRow();
		Scene scene = new Scene();
		scene.attachChild(list);
		list.registerTouch(scene);

		scene.onSceneTouchEvent(new TouchEvent(TouchEvent.ACTION_DOWN, 50, 300));
		scene.onSceneTouchEvent(new TouchEvent(TouchEvent.ACTION_MOVE, 50, 290));
		scene.onSceneTouchEvent(new TouchEvent(TouchEvent.ACTION_MOVE, 50, 280));
		// Two moves of 10 give a velocity of -200, and one 0.1 s update moves the list by -200 ×
		// 0.1 = -20 while friction takes 3 off the speed.
		assertEquals(-200, list.getPhysicHandler().getVelocityY(), 0);

		scene.onUpdate(0.1f);
		assertEquals(-20, list.getY(), 0.001);
		assertEquals(-197, list.getPhysicHandler().getVelocityY(), 0.001);

		// After unregistering, neither an update nor a new touch changes the position or the
		// velocity.
		list.unregisterTouch(scene);
		scene.onUpdate(0.1f);
		scene.onSceneTouchEvent(new TouchEvent(TouchEvent.ACTION_DOWN, 50, 300));
		assertEquals(-20, list.getY(), 0.001);
		assertEquals(-197, list.getPhysicHandler().getVelocityY(), 0.001);
	}

	@Test
	public void frictionStopsAtZero() {
		addRow();
		addRow();
		// The test expects a speed of 2 to end at exactly 0 after setPosition.
		list.getPhysicHandler().setVelocity(0, 2);
		list.setPosition(0, -10);
		assertEquals(0, list.getPhysicHandler().getVelocityY(), 0);
	}

	@Test
	public void clearEmptiesTheList() {
		LayoutView first = addRow();
		addRow();
		addRow();
		list.clear();

		assertFalse(first.hasParent());
		// clear leaves a single child attached and sets the height back to the window's 400, so
		// the next row stacks from 0.
		assertEquals(1, list.getChildCount());
		assertEquals(400, list.getHeight(), 0);
		assertEquals(0, addRow().getY(), 0);
	}
}
