/*
 * Stand-in for Facebook's old Android SDK (a sign-in service, not rebuilt): answers "me" with the one
 * local account, on a background thread as the real runner does. Requests run one at a time, in order.
 */
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncFacebookRunner {
	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	/**
	 * Shared by every runner; the SDK's runner starts a new thread for each request, so its
	 * requests can overlap.
	 */
	private static final ExecutorService requests = Executors.newSingleThreadExecutor();
	final Facebook fb;

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	public void request(final String graphPath, final RequestListener listener) {
		requests.execute(new Runnable() {
			@Override
			public void run() {
				if (!fb.isSessionValid() || !"me".equals(graphPath)) {
					listener.onFacebookError(new FacebookError("Cannot read " + graphPath), null);
					return;
				}
				try {
					JSONObject me = new JSONObject().put("id", "1").put("name", "Local Player");
					if (fb.permissions.contains("email"))
						me.put("email", "player@localhost");
					listener.onComplete(me.toString(), null);
				} catch (JSONException e) {
					listener.onFacebookError(new FacebookError(e.getMessage()), null);
				}
			}
		});
	}
}
