/*
 * libGDX game root. It keeps the platform's PrefManager and hands it to the main menu when the
 * game is created. Static helpers provide vibration and point distance for the rest of the game.
 */
package com.velmezo.kunaimaster;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class MyGdxGame extends Game {
	final PrefManager callBack;
	MyGdxGame(PrefManager callBack){
		this.callBack=callBack;
	}

	@Override
	public void create () {
		setScreen(new Screen_MainMenu(callBack));
	}

	@Override
	public void render () {
		super.render();
	}
	
	@Override
	public void dispose () {
		super.dispose();
	}

	public static void vibrate(){
		// Vibrates for 100 milliseconds.
		Gdx.input.vibrate(100);
	}

	public static double distance(Vector2 point1, Vector2 point2) {
		// Euclidean distance, for example between (0,0) and (3,4): √(9+16) = 5.
		return Math.sqrt(Math.pow(point2.x - point1.x, 2) + Math.pow(point2.y - point1.y, 2));
	}

	/**
	 * Settings, score and privacy-policy access that the game uses through the host.
	 * AndroidLauncher supplies the implementation.
	 */
	interface PrefManager {
		int getLanguage();
		void setLanguage(int languageId);
		boolean isSoundEnabled();
		void setSoundEnabled(boolean isEnabled);
		boolean isMusicEnabled();
		void setMusicEnabled(boolean isEnabled);
		boolean isVibrationEnabled();
		void setVibrationEnabled(boolean isEnabled);
		boolean isNotificationEnabled();
		void setNotificationEnabled(boolean isEnabled);
		void openPrivacyPolicy();

		void setScore(int score);

		int getScore();
	}


}
