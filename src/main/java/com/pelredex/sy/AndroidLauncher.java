/*
 * Starts the libGDX game full-screen in immersive mode and provides interstitial ads to it.
 * onCreate sets up the ads SDK, requests a first ad and passes itself to MyGdxGame as the
 * PlayServices callback. The single ad object is shared by showOrLoadInterstital and the close
 * listener, which requests a new ad each time one is dismissed.
 */
package com.pelredex.sy;

import android.os.Bundle;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AndroidLauncher extends AndroidApplication implements PlayServices{
	private InterstitialAd interstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useImmersiveMode = true;
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The first ad is requested at startup so that one may be ready before the game asks to
		// show it.
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
			}
			@Override
			public void onAdClosed() {
				// Preload the next interstitial once the current one is dismissed
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
		initialize(new MyGdxGame(this), config);
	}
	@Override
	public void showOrLoadInterstital() {
		// The game may call this from its render thread, but the ad and Toast calls must run on
		// the Android UI thread, so the work is posted there.
		try{runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if(interstitialAd.isLoaded()){
					interstitialAd.show();
					Toast.makeText(getApplicationContext(), "点击广告喂开发者恰饭", Toast.LENGTH_LONG).show();
				}else{
					// When no ad is ready, this call shows no ad and only requests one, so a later
					// call can show it.
					interstitialAd.loadAd(new AdRequest.Builder().build());
					Toast.makeText(getApplicationContext(), "emmmmmm...", Toast.LENGTH_LONG).show();}
			}
		});}catch(Exception e){}
	}
}
