/*
 * Stores the game's settings and score in one private SharedPreferences file named by
 * MY_PREFS_NAME, through static setter and getter pairs that each share one key constant. Every
 * method opens the file again from the given Context, so the helper holds no state besides the
 * file name and the keys. Setters write with apply(), which updates the in-memory values at once
 * and writes to disk in the background, so a getter called right after a setter already sees the
 * new value. Missing keys fall back to defaults: true for the four toggles, 1 for the language and
 * 0 for the score.
 */
package com.velmezo.kunaimaster;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    public final static String scoreKey = "score";
    /**
     * Not final: reassigning it makes every later call read and write a different file, and values
     * stored under the old name are no longer seen.
     */
    public static String  MY_PREFS_NAME = "jsjs";



    public static void setSound(Context context , boolean sound){
        SharedPreferences settings = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PreferencesHelper.sound , sound);
        editor.apply();
    }

    public static boolean hasSound(Context context){

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        // Defaults to true, so sound counts as on until setSound(context, false) has been stored.
        return prefs.getBoolean(PreferencesHelper.sound,true);
    }



    public static final String sound = "snd";

    public static void setMusic(Context context , boolean music){
        SharedPreferences settings = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PreferencesHelper.music , music);

        editor.apply();

    }
    public static final String music = "mus";

    public static boolean hasMusic(Context context){

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        return prefs.getBoolean(PreferencesHelper.music,true);
    }


    public static void setVibration(Context context , boolean vibration){
        SharedPreferences settings = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PreferencesHelper.vibration , vibration);
        editor.apply();


    }
    public static final String vibration = "vib";

    public static boolean hasVibration(Context context){

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        return prefs.getBoolean(PreferencesHelper.vibration,true);
    }

    public static final String notification = "noti";

    public static void setNotifications(Context context , boolean notifications){
        SharedPreferences settings = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PreferencesHelper.notification , notifications);

        editor.apply();

    }

    public static boolean hasNotification(Context context){

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        return prefs.getBoolean(PreferencesHelper.notification,true);
    }


    public static final String language = "lang";

    /**
     * Stores the code as given with no range check; the screens' language switches handle only 1,
     * 2 and 3.
     */
    public static void setLanguage(Context context, int languageCode) {
        SharedPreferences settings = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(PreferencesHelper.language, languageCode);
        editor.apply();
    }

    public static int getLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(PreferencesHelper.language, 1); // Default to English (1)
    }

    /**
     * Overwrites the stored value unconditionally, so any best-score comparison has to happen
     * before this call.
     */
    public static void setScore(Context context ,int score){
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(scoreKey,score);
        editor.apply();
    }

    public static int getScore(Context context){

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        // Returns 0 before any score has been saved.
        return prefs.getInt(scoreKey, 0);
    }
}
