/* Stand-in for Facebook's old Android SDK (a sign-in service, not rebuilt): an error from the service. */
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
