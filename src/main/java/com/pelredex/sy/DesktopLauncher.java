/*
 * Opens a 360x640 window running MyGdxGame, with this launcher as the PlayServices that the game
 * calls for ads.
 */
package com.pelredex.sy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in libGDX's desktop backend. There is no ad network on the desktop, so the
 * ad call is only logged.
 */
public class DesktopLauncher implements PlayServices{
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("sy");
		// Half the 720x1280 portrait world.
		config.setWindowedMode(360,640);
		// Lwjgl3Application runs the game loop inside its constructor, so main returns only when
		// the window closes.
		new Lwjgl3Application(new MyGdxGame(new DesktopLauncher()), config);
	}
	@Override
	public void showOrLoadInterstital() {
		Gdx.app.log("PlayServices", "showOrLoadInterstital");
	}
}
