/*
 * Pins down Global's behavior through its public statics, after StartedTest has launched
 * MainActivity. The tests cover settings defaults and their round trip, typed preferences, which
 * sound resource each id plays and whether it loops, the level-target formulas, and screen
 * scaling. They also cover the Facebook score, login and profile flow over the local SDK classes.
 * Tests overwrite shared statics, and they depend on each fresh launch's loadSettings to give the
 * defaults again from empty preferences.
 */
package com.pribelia.SlotCity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.FacebookError;

public class GlobalTest extends StartedTest {
	@Test
	public void settingsDefaultWhenNothingIsStoredAndRoundTrip() {
		// Defaults that loadSettings gives when no preference is stored; Robolectric starts every
		// test with empty shared preferences.
		assertEquals(50.0f, Global.g_fCoin, 0);
		assertEquals(0.0f, Global.g_fBettedCoin, 0);
		assertEquals(4, Global.g_nAvailableBetCount);
		assertEquals(0, Global.g_nEndGameCount);
		assertEquals(1, Global.g_nAvailalbeThemeCount);
		assertEquals(14400, Global.g_nBonusTime);

		Global.g_fCoin = 1234.5f;
		Global.g_fBettedCoin = 12.25f;
		Global.g_nAvailableBetCount = 6;
		Global.g_nEndGameCount = 3;
		Global.g_nAvailalbeThemeCount = 2;
		Global.g_nBonusTime = 600;
		Global.saveSettings();
		// Zeroes every field between save and load, so the checks below pass only if loadSettings
		// reads the stored values back.
		Global.g_fCoin = Global.g_fBettedCoin = 0;
		Global.g_nAvailableBetCount = Global.g_nEndGameCount = Global.g_nAvailalbeThemeCount = Global.g_nBonusTime = 0;
		Global.loadSettings();
		assertEquals(1234.5f, Global.g_fCoin, 0);
		assertEquals(12.25f, Global.g_fBettedCoin, 0);
		assertEquals(6, Global.g_nAvailableBetCount);
		assertEquals(3, Global.g_nEndGameCount);
		assertEquals(2, Global.g_nAvailalbeThemeCount);
		assertEquals(600, Global.g_nBonusTime);
	}

	@Test
	public void typedPreferencesKeepTheirType() {
		Global.saveSharedPrefers("b", true);
		// 1L << 40 is beyond int range, so it comes back whole only if the long overload stores a
		// long.
		Global.saveSharedPrefers("l", 1L << 40);
		Global.saveSharedPrefers("n", 7);
		Global.saveSharedPrefers("f", 0.5f);
		assertTrue(Global.getSharedPrefers("b", false));
		assertEquals(1L << 40, Global.getSharedPrefers("l", 0L));
		assertEquals(7, Global.getSharedPrefers("n", 0));
		assertEquals(0.5f, Global.getSharedPrefers("f", 0.0f), 0);
		// A missing key returns the default passed in, here 9.
		assertEquals(9, Global.getSharedPrefers("missing", 9));
	}

	@Test
	public void soundsPlayTheirResources() {
		Global.playBackground(Global._BGM_ID.B_TITLE);
		// Music is played with loop -1 (repeat forever) and effects with loop 0 (once); lastPlayed
		// reads the newest SoundPool playback of that resource.
		assertEquals(-1, lastPlayed(R.raw.bgm).loop);
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
		assertEquals(0, lastPlayed(R.raw.click).loop);
		// Slotting has not played at launch, so the check after E_SLOTTING proves that call played
		// it.
		assertFalse(sounds.wasResourcePlayed(R.raw.slotting));
		Global.playSystemEffect(Global._EFFECT_ID.E_SLOTTING);
		assertTrue(sounds.wasResourcePlayed(R.raw.slotting));
	}

	@Test
	public void levelTargetsGrowWithEndGameCount() {
		// The targets read g_nEndGameCount directly, so setting the field is enough. At count 2
		// the betted target is 342 plus 2 to the power 2.2, about 346.59.
		assertEquals(122.0, Global.calculateTargetBettedCoin(), 1e-9);
		assertEquals(111.0, Global.calculateTargetGameCoin(), 1e-9);
		Global.g_nEndGameCount = 1;
		assertEquals(233.0, Global.calculateTargetBettedCoin(), 1e-9);
		assertEquals(153.0, Global.calculateTargetGameCoin(), 1e-9);
		Global.g_nEndGameCount = 2;
		assertEquals(342.0 + Math.pow(2, 2.2), Global.calculateTargetBettedCoin(), 1e-9);
		Global.g_nEndGameCount = 4;
		assertEquals(307.0, Global.calculateTargetGameCoin(), 1e-9);
	}

	@Test
	public void screenScaling() {
		// These are the factors iDevPixelX, iDevPixelY and MyCCP multiply by: 312 × 2 = 624, 215 ×
		// 3 = 645, and (10, 5) becomes (20, 15).
		Global.convertX = 2.0f;
		Global.convertY = 3.0f;
		try {
			assertEquals(624.0f, Global.iDevPixelX(312), 0);
			assertEquals(645.0f, Global.iDevPixelY(215), 0);
			assertEquals(20.0f, Global.MyCCP(10, 5).x, 0);
			assertEquals(15.0f, Global.MyCCP(10, 5).y, 0);
		} finally {
			// Put back to 1 even when an assertion fails, because these statics outlive the test.
			Global.convertX = Global.convertY = 1.0f;
		}
	}

	@Test
	public void submitScoreSignsInFirstThenPostsAtOnce() {
		// With no session the submit signs in first. The local authorize completes at once with
		// the login toast, then the post shows "Complete": two toasts.
		Global.submitScoreToFacebook(100);
		assertTrue(Global.m_facebook.isSessionValid());
		assertTrue(ShadowToast.showedToast("Facebook Login Success"));
		assertEquals("Complete", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());

		// Already signed in, a second submit posts straight away, adding only one toast for three
		// in all.
		Global.submitScoreToFacebook(200);
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("Complete", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginFailureAndCancelAreToasted() {
		// Each failure path of the login listener toasts its own text, and none of them leaves a
		// valid session.
		new Global.LoginDialogListener().onFacebookError(new FacebookError("denied"));
		assertEquals("Facebook Login Fail", ShadowToast.getTextOfLatestToast());
		new Global.LoginDialogListener().onError(new DialogError("offline"));
		assertEquals("Facebook Login Fail", ShadowToast.getTextOfLatestToast());
		new Global.LoginDialogListener().onCancel();
		assertEquals("Facebook Login Cancel", ShadowToast.getTextOfLatestToast());
		assertFalse(Global.m_facebook.isSessionValid());
	}

	@Test
	public void profileShowsNameAndEmail() throws InterruptedException {
		Global.submitScoreToFacebook(100);
		// The profile request runs on the runner's background thread; finishRequests waits for it
		// and then runs the toast it posted.
		new Global().getProfileInformation();
		finishRequests();
		// The name and email are the fixed local account that the runner answers "me" with.
		assertEquals("Name: Local Player\nEmail: player@localhost", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void profileWithoutEmailPermissionShowsNoToast() throws InterruptedException {
		// Signs in without "email", so the answer carries no email field; getProfileInformation is
		// then expected to show no toast.
		Global.m_facebook.authorize(Global.g_Context, new String[] { "public_profile" }, new Global.LoginDialogListener());
		int shown = ShadowToast.shownToastCount();
		new Global().getProfileInformation();
		finishRequests();
		assertEquals(shown, ShadowToast.shownToastCount());
	}

	/** Waits for the requests before a last one of its own, then runs what they posted to the UI thread. */
	static void finishRequests() throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		// Runner requests execute one at a time in order, so when this one finishes every earlier
		// request has too. "last" is not "me", so it always ends in onFacebookError, which is
		// where the latch counts down.
		Global.mAsyncRunner.request("last", new AsyncFacebookRunner.RequestListener() {
			public void onComplete(String response, Object state) {
			}

			public void onIOException(IOException e, Object state) {
			}

			public void onFileNotFoundException(FileNotFoundException e, Object state) {
			}

			public void onMalformedURLException(MalformedURLException e, Object state) {
			}

			public void onFacebookError(FacebookError e, Object state) {
				done.countDown();
			}
		});
		// Fails after 5 seconds instead of hanging if the request never runs.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// Runs the messages the callbacks posted from the runner thread to the main looper, so
		// their toasts exist before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
