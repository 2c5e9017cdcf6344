/*
 * Base for the app's Robolectric tests. Before each test it clears the recorded sounds and
 * launches MainActivity with setup(). Its helpers reach the running scene's start layer, tap a
 * layer's menu items and read the newest playback of a sound. The sound pool and director are
 * static, so they carry from one launch and test to the next.
 */
package com.pribelia.SlotCity;

import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/** Each test starts MainActivity as the launcher does, then taps its buttons with activate(). */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedTest {
	/**
	 * Shadow of the static engine's pool, shared by every test, which is why start() clears what
	 * it recorded.
	 */
	ShadowSoundPool sounds = shadowOf(SoundEngine.sharedEngine().pool);
	ActivityController<MainActivity> controller;

	@Before
	public void start() {
		sounds.clearPlayed();
		// setup() runs onCreate, so each test begins with settings loaded and the title music
		// recorded as played.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}

	static CCNode startLayer() {
		// The start layer is the scene's first child; each launch replaces the running scene.
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** Taps the index-th item of the layer's menu. */
	static void tap(CCNode layer, int index) {
		// Uses the last CCMenu among the children; a layer with none leaves menu null and the tap
		// throws NullPointerException.
		CCNode menu = null;
		for (CCNode child : layer.getChildren())
			if (child instanceof CCMenu)
				menu = child;
		((CCMenuItem) menu.getChildren().get(index)).activate();
	}

	ShadowSoundPool.Playback lastPlayed(int resId) {
		List<ShadowSoundPool.Playback> playbacks = sounds.getResourcePlaybacks(resId);
		// Throws if the resource never played.
		return playbacks.get(playbacks.size() - 1);
	}
}
