/*
 * Callback the game gets from the launcher to ask for an interstitial ad.
 */
package com.pelredex.sy;

public interface PlayServices {
	public void showOrLoadInterstital();
}
