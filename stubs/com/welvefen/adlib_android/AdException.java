/* Stand-in for the ad SDK's checked error. */
package com.welvefen.adlib_android;

public class AdException extends Exception {
	public AdException(String message) {
		super(message);
	}
}
