/*
 * Stand-in for cocos2d-android's SoundEngine, played through Android's SoundPool: the music is a
 * looping stream that the sound volume applies to, and the effects volume applies to the effects
 * that follow.
 */
package org.cocos2d.sound;

import java.util.HashMap;

import android.content.Context;
import android.media.SoundPool;

public class SoundEngine {
	private static final SoundEngine sharedEngine = new SoundEngine();
	/** Public so that a test can see what played. */
	public final SoundPool pool = new SoundPool.Builder().setMaxStreams(4).build();
	final HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	int musicStream;
	float soundsVolume = 1.0f, effectsVolume = 1.0f;

	public static SoundEngine sharedEngine() {
		return sharedEngine;
	}

	public void preloadSound(Context ctx, int resId) {
		load(ctx, resId);
	}

	private int load(Context ctx, int resId) {
		Integer soundId = soundIds.get(resId);
		if (soundId == null) {
			soundId = pool.load(ctx, resId, 1);
			soundIds.put(resId, soundId);
		}
		return soundId;
	}

	public void playSound(Context ctx, int resId, boolean loop) {
		pool.stop(musicStream);
		musicStream = pool.play(load(ctx, resId), soundsVolume, soundsVolume, 1, loop ? -1 : 0, 1.0f);
	}

	public void playEffect(Context ctx, int resId) {
		pool.play(load(ctx, resId), effectsVolume, effectsVolume, 1, 0, 1.0f);
	}

	public void setSoundVolume(float volume) {
		soundsVolume = volume;
		pool.setVolume(musicStream, volume, volume);
	}

	public void setEffectsVolume(float volume) {
		effectsVolume = volume;
	}
}
