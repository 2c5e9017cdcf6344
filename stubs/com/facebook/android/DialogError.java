/* Stand-in for Facebook's old Android SDK (a sign-in service, not rebuilt): an error from a dialog. */
package com.facebook.android;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
