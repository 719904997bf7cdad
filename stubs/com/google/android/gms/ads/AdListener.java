// Stand-in for Google's Mobile Ads SDK (not served by any registry here): empty hooks for subclasses.
package com.google.android.gms.ads;

/**
 * The SDK's AdListener also has failure and opening callbacks.
 */
public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
