/*
 * Stand-in for Facebook's old Android SDK (a sign-in service, not rebuilt): a local sign-in with no
 * network. authorize signs in at once for the permissions asked; dialog completes when signed in.
 */
package com.facebook.android;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	final String appId;
	String accessToken;
	List<String> permissions = Arrays.asList();

	public Facebook(String appId) {
		this.appId = appId;
	}

	/**
	 * No expiry check here; the SDK also requires the token's expiry time not to have passed.
	 */
	public boolean isSessionValid() {
		return accessToken != null;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		this.permissions = Arrays.asList(permissions);
		accessToken = UUID.randomUUID().toString();
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public void dialog(Context context, String action, DialogListener listener) {
		if (!isSessionValid()) {
			listener.onError(new DialogError("Not signed in"));
			return;
		}
		Bundle values = new Bundle();
		values.putString("post_id", UUID.randomUUID().toString());
		listener.onComplete(values);
	}
}
