/*
 * Opens OptionsLayer with the start menu's first button and drives its menu by index: effect
 * toggle 0, music toggle 1, back 2. It checks that the toggles open on the saved switches (index 1
 * on, 0 off) and that a tap flips and saves only its own switch and volume. It also checks that
 * back detaches and empties the layer, and that every button clicks.
 */
package com.pribelia.SlotCity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;

public class OptionsLayerTest extends StartedTest {
	static final int EFFECT = 0, BGM = 1, BACK = 2;

	static OptionsLayer open() {
		tap(startLayer(), 0);
		// Read back by tag from the start layer, where menuOptions added it.
		return (OptionsLayer) startLayer().getChildByTag(Global.OPTION_LAYER_TAG);
	}

	static CCMenuItemToggle toggle(CCNode layer, int index) {
		// Assumes the layer's third child is its menu and that the menu holds the items in index
		// order.
		return (CCMenuItemToggle) layer.getChildren().get(2).getChildren().get(index);
	}

	@Test
	public void togglesSaveAndBackCloses() {
		OptionsLayer options = open();
		assertEquals(1, toggle(options, EFFECT).selectedIndex());
		assertEquals(1, toggle(options, BGM).selectedIndex());

		tap(options, EFFECT);
		assertEquals(0, toggle(options, EFFECT).selectedIndex());
		assertFalse(Global.getSharedPrefers(Global.EFFECT_KEY, true));
		tap(options, BACK);
		assertNull(startLayer().getChildByTag(Global.OPTION_LAYER_TAG));
		// Back is expected both to detach the layer and to clear its children.
		assertTrue(options.getChildren().isEmpty());
	}

	@Test
	public void savedOffShowsOff() {
		Global.saveSharedPrefers(Global.EFFECT_KEY, false);
		Global.saveSharedPrefers(Global.BGM_KEY, false);
		OptionsLayer options = open();
		assertEquals(0, toggle(options, EFFECT).selectedIndex());
		assertEquals(0, toggle(options, BGM).selectedIndex());
	}

	@Test
	public void eachToggleSetsItsOwnVolume() {
		OptionsLayer options = open();
		// Music off alone leaves the music key false and the effect key true; the replayed title
		// music gets volume 0, while the click from this tap played at 1.
		tap(options, BGM);
		assertFalse(Global.getSharedPrefers(Global.BGM_KEY, true));
		assertTrue(Global.getSharedPrefers(Global.EFFECT_KEY, true));
		Global.playBackground(Global._BGM_ID.B_TITLE);
		assertEquals(0.0f, lastPlayed(R.raw.bgm).leftVolume, 0);
		assertEquals(1.0f, lastPlayed(R.raw.click).leftVolume, 0);

		// Effects off, then music on: the click from the music tap plays at 0 because effects are
		// now off.
		tap(options, EFFECT);
		tap(options, BGM);
		assertTrue(Global.getSharedPrefers(Global.BGM_KEY, false));
		assertEquals(0.0f, lastPlayed(R.raw.click).leftVolume, 0);
		Global.playBackground(Global._BGM_ID.B_TITLE);
		assertEquals(1.0f, lastPlayed(R.raw.bgm).leftVolume, 0);
	}

	@Test
	public void everyButtonClicks() {
		OptionsLayer options = open();
		tap(options, EFFECT);
		tap(options, BGM);
		tap(options, BACK);
		// Three taps give three clicks, so the back button clicks too.
		assertEquals(3, sounds.getResourcePlaybacks(R.raw.click).size());
	}
}
