/*
 * Starts the activity that the manifest marks MAIN/LAUNCHER under Robolectric and checks that it
 * runs MyGdxGame as Gdx.app and as the game's PlayServices. It then walks the ad call through
 * show, close and reload, reaching into private fields to close an ad because show() in the
 * InterstitialAd class here never does.
 */
package com.pelredex.sy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.manifest.ActivityData;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.manifest.IntentFilterData;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

	/** Starts the activity that the manifest names as MAIN/LAUNCHER. */
	private AndroidApplication launch() throws Exception {
		// The path resolves against the working directory, so tests run from the module root;
		// resources and assets are not needed to read activities.
		AndroidManifest manifest = new AndroidManifest(Paths.get("src/main/AndroidManifest.xml"), null, null);
		for (ActivityData activity : manifest.getActivityDatas().values()) {
			for (IntentFilterData filter : activity.getIntentFilters()) {
				if (filter.getActions().contains("android.intent.action.MAIN")
						&& filter.getCategories().contains("android.intent.category.LAUNCHER")) {
					Class<? extends AndroidApplication> launcher =
							Class.forName(activity.getName()).asSubclass(AndroidApplication.class);
					// setup() runs create through resume and visible, so the game exists when
					// get() returns.
					return Robolectric.buildActivity(launcher).setup().get();
				}
			}
		}
		throw new AssertionError("no launcher activity in the manifest");
	}

	/** Closes the shown ad as its viewer would: the listener that the launcher set hears it. */
	private static void closeAd(AndroidLauncher launcher) throws Exception {
		// These names must match the private fields of AndroidLauncher and InterstitialAd, or
		// getDeclaredField throws.
		Field interstitialAd = AndroidLauncher.class.getDeclaredField("interstitialAd");
		interstitialAd.setAccessible(true);
		Field listener = InterstitialAd.class.getDeclaredField("listener");
		listener.setAccessible(true);
		((AdListener) listener.get(interstitialAd.get(launcher))).onAdClosed();
	}

	@Test
	public void launcherStartsTheGameWithItselfAsPlayServices() throws Exception {
		AndroidApplication launcher = launch();
		assertSame(launcher, Gdx.app);
		assertTrue(launcher.getApplicationListener() instanceof MyGdxGame);
		assertSame(launcher, ((MyGdxGame) launcher.getApplicationListener()).playServices);
	}

	@Test
	public void adCallShowsALoadedAdElseLoadsOneAndClosingPreloads() throws Exception {
		AndroidLauncher launcher = (AndroidLauncher) launch();
		// The test expects an ad to be ready after start-up, so the first call shows it.
		launcher.showOrLoadInterstital();
		// The toast appears only after the main looper has run its queued work.
		ShadowLooper.idleMainLooper();
		assertEquals("点击广告喂开发者恰饭", ShadowToast.getTextOfLatestToast());
		// Closing is expected to make the launcher load again, so the next call also shows.
		closeAd(launcher);
		launcher.showOrLoadInterstital();
		ShadowLooper.idleMainLooper();
		assertEquals("点击广告喂开发者恰饭", ShadowToast.getTextOfLatestToast());
		// That show used the ad up and nothing closed it, so this call loads one instead and
		// raises the other toast.
		launcher.showOrLoadInterstital();
		ShadowLooper.idleMainLooper();
		assertEquals("emmmmmm...", ShadowToast.getTextOfLatestToast());
		// That load filled at once, so this call shows again.
		launcher.showOrLoadInterstital();
		ShadowLooper.idleMainLooper();
		assertEquals("点击广告喂开发者恰饭", ShadowToast.getTextOfLatestToast());
	}
}
