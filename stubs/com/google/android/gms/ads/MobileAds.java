// Stand-in for Google's Mobile Ads SDK (not served by any registry here): no ad network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	/** There is no ad network to set up. */
	public static void initialize(Context context, String appId) {
	}
}
