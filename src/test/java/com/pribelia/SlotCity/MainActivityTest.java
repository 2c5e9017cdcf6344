/*
 * Checks launch through StartedTest's fresh MainActivity: Global holds the activity and the
 * Facebook objects, the title music loops at full volume, and both start buttons open their
 * layers. It also checks that saved sound-off switches hold on a second launch, and that pausing
 * writes the settings.
 */
package com.pribelia.SlotCity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends StartedTest {
	@Test
	public void startPlaysTitleMusicAndOpensBothScreens() {
		assertSame(controller.get(), Global.g_Context);
		assertNotNull(Global.m_facebook);
		assertNotNull(Global.mAsyncRunner);
		assertEquals(-1, lastPlayed(R.raw.bgm).loop);
		assertEquals(1.0f, lastPlayed(R.raw.bgm).leftVolume, 0);

		CCNode start = startLayer();
		// Index 0 is Options and 1 is Pay Table, the order StartLayer passes the items to
		// CCMenu.menu.
		tap(start, 0);
		assertTrue(start.getChildByTag(Global.OPTION_LAYER_TAG) instanceof OptionsLayer);
		tap(start, 1);
		assertTrue(start.getChildren().get(start.getChildren().size() - 1) instanceof PayTableLayer);
	}

	@Test
	public void savedSoundOffHoldsFromLaunch() {
		// Saved before a second launch within the same test, whose onCreate reads them; the launch
		// in start() had sound on.
		Global.saveSharedPrefers(Global.BGM_KEY, false);
		Global.saveSharedPrefers(Global.EFFECT_KEY, false);
		Robolectric.buildActivity(MainActivity.class).setup();

		assertEquals(0.0f, lastPlayed(R.raw.bgm).leftVolume, 0);
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
		// The effects volume set at launch also applies to effects played afterwards.
		assertEquals(0.0f, lastPlayed(R.raw.click).leftVolume, 0);
	}

	@Test
	public void pauseSavesSettings() {
		Global.g_fCoin = 77.5f;
		controller.pause();
		assertEquals(77.5f, Global.getSharedPrefers(Global.COIN_LABEL, 0.0f), 0);
	}
}
