/*
 * Registered on AndroidLauncherTest through @Config, it replaces AndroidGraphics.checkGL20 so that
 * the backend's GL check passes and the launcher activity can start.
 */
package com.pelredex.sy;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only stand-in for the device's GL: Robolectric has no EGL, so GL ES 2.0 is taken as present.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
