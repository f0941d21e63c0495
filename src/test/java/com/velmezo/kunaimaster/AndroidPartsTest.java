/*
 * Checks the Android pieces around the game under Robolectric: how the policy WebView loads and
 * picks its user agent, the reminder that NotificationReceiver posts, and the defaults
 * PreferencesHelper reads. Each test builds its activity or receiver fresh against the application
 * context. The webView helper pulls the WebView out of the activity's content frame so the tests
 * can read its settings and last URL. The defaults test relies on each test starting with empty
 * preferences.
 */
package com.velmezo.kunaimaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboWebSettings;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidPartsTest {
    /**
     * The application context is shared by the receiver, the notification manager shadow and
     * PreferencesHelper, so a flag stored through it is what the receiver reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void privacyPolicyLoadsInTheWebViewWithTheDesktopUserAgent() {
        // The WebView starts from this mobile agent, and the test expects its platform part
        // swapped: "(Linux; Android 15)" becomes "(X11; Linux x86_64)" while the rest stays.
        RoboWebSettings.setDefaultUserAgentOverride("Mozilla/5.0 (Linux; Android 15) AppleWebKit/537.36");
        // setup() runs create, start and resume, so the view is in place and the URL has been
        // loaded before the asserts.
        WebView view = webView(Robolectric.buildActivity(MyWEEEB.class).setup().get());

        assertEquals("https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit?usp=sharing",
                shadowOf(view).getLastLoadedUrl());
        assertEquals("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36", view.getSettings().getUserAgentString());
        assertTrue(view.getSettings().getUseWideViewPort());
    }

    @Test
    public void desktopUserAgentIsLeftWithoutAPlatformPartAndDroppedWhenDesktopModeIsOff() {
        // An agent with no parenthesised platform part gives nothing to swap, and the assert below
        // expects it kept unchanged.
        RoboWebSettings.setDefaultUserAgentOverride("Agent/1.0");
        MyWEEEB activity = Robolectric.buildActivity(MyWEEEB.class).setup().get();
        WebView view = webView(activity);
        assertEquals("Agent/1.0", view.getSettings().getUserAgentString());

        // A desktop agent is set by hand so the next step can show that turning desktop mode off
        // restores the default agent instead of keeping this one.
        view.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64)");
        activity.setDesktopMode(view, false);
        assertEquals("Agent/1.0", view.getSettings().getUserAgentString());
        assertFalse(view.getSettings().getUseWideViewPort());
    }

    @Test
    public void reminderIsPostedOnChannel10001AndOpensTheGame() {
        // An empty Intent is enough for the receiver to post the reminder.
        new NotificationReceiver().onReceive(context, new Intent());

        List<Notification> posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals("Kunai Master", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Time to play!!!", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("10001", reminder.getChannelId());
        // The content intent must target AndroidLauncher, so tapping the reminder opens the game.
        assertEquals(AndroidLauncher.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noReminderIsPostedWithNotificationsOff() {
        // The flag is stored before onReceive, so the receiver sees notifications off and posts
        // nothing.
        PreferencesHelper.setNotifications(context, false);
        new NotificationReceiver().onReceive(context, new Intent());

        assertEquals(0, shadowOf(context.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void preferencesDefaultToEverythingOnEnglishAndNoScore() {
        // Comparing one list means a failure shows all six values at once, in the order sound,
        // music, vibration, notification, language, score; language 1 is English.
        assertEquals(Arrays.asList(true, true, true, true, 1, 0), Arrays.asList(
                PreferencesHelper.hasSound(context), PreferencesHelper.hasMusic(context),
                PreferencesHelper.hasVibration(context), PreferencesHelper.hasNotification(context),
                PreferencesHelper.getLanguage(context), PreferencesHelper.getScore(context)));
    }

    private static WebView webView(MyWEEEB activity) {
        // The test expects the activity's content view to be the WebView itself, the first child
        // of the content frame.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
