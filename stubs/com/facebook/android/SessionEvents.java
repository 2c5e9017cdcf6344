/* Stand-in for Facebook's old Android SDK (a sign-in service, not rebuilt): logs the session events. */
package com.facebook.android;

import android.util.Log;

public class SessionEvents {
	public static void onLoginSuccess() {
		Log.d("SessionEvents", "login success");
	}

	public static void onLoginError(String error) {
		Log.d("SessionEvents", "login error: " + error);
	}
}
