/*
 * Android entry activity that schedules a daily reminder alarm, keeps the screen awake, and starts
 * the libGDX game. The game reads and writes settings and the score only through the PrefManager
 * built here, whose methods forward to PreferencesHelper using this activity as the context. The
 * alarm fires NotificationReceiver, which posts the reminder.
 */
package com.velmezo.kunaimaster;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.util.Calendar;
import java.util.Date;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		// Runs on every launch. Each launch builds the same PendingIntent (same receiver and
		// request code 0), and AlarmManager cancels any alarm already set for that PendingIntent,
		// so repeated launches reschedule one alarm rather than adding more.
		myAlarm();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Anonymous bridge from the platform-free game to Android storage. The activity is
		// captured once in ctx so that every getter and setter passes the same context.
		MyGdxGame.PrefManager prefManager=new MyGdxGame.PrefManager() {
			final Context ctx=AndroidLauncher.this;
			@Override
			public int getLanguage() {
				return PreferencesHelper.getLanguage(ctx);
			}

			@Override
			public void setLanguage(int languageId) {
				PreferencesHelper.setLanguage(ctx,languageId);
			}

			@Override
			public boolean isSoundEnabled() {
				return PreferencesHelper.hasSound(ctx);
			}

			@Override
			public void setSoundEnabled(boolean isEnabled) {
				PreferencesHelper.setSound(ctx,isEnabled);
			}

			@Override
			public boolean isMusicEnabled() {
				return PreferencesHelper.hasMusic(ctx);
			}

			@Override
			public void setMusicEnabled(boolean isEnabled) {
				PreferencesHelper.setMusic(ctx,isEnabled);
			}

			@Override
			public boolean isVibrationEnabled() {
				return PreferencesHelper.hasVibration(ctx);
			}

			@Override
			public void setVibrationEnabled(boolean isEnabled) {
				PreferencesHelper.setVibration(ctx, isEnabled);
			}

			@Override
			public boolean isNotificationEnabled() {
				return PreferencesHelper.hasNotification(ctx);
			}

			@Override
			public void setNotificationEnabled(boolean isEnabled) {
				PreferencesHelper.setNotifications(ctx,isEnabled);
			}

			@Override
			public void openPrivacyPolicy() {
				// Opens the web-view activity on top of the game. The game keeps running
				// underneath and resumes when that activity is closed.
				Intent intent = new Intent(ctx, MyWEEEB.class);
				startActivity(intent);
			}

			@Override
			public void setScore(int score) {
				PreferencesHelper.setScore(ctx,score);
			}

			@Override
			public int getScore() {
				return PreferencesHelper.getScore(ctx);
			}
		};

		// The libGDX backend takes ownership of the game here and later calls its create(), which
		// opens the main menu.
		initialize(new MyGdxGame(prefManager), config);
	}

	/**
	 * Sets the first trigger to the next 13:00 local time. For example, a launch at 15:20 is past
	 * today's 13:00, so the first alarm is tomorrow at 13:00; a launch at 09:00 fires today at
	 * 13:00.
	 */
	public void myAlarm() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 13);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);

		// Check if the time is in the past, if so, add a day to the date
		if (calendar.getTime().compareTo(new Date()) < 0) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC_WAKEUP measures wall-clock time and wakes the device, matching the Calendar-based
		// trigger time.
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		if (alarmManager != null) {
			// Repeat the event every 24 hours (86400000 milliseconds)
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
		}
	}

}
