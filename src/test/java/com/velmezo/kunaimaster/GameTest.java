/*
 * Plays the game end to end through Phone: it starts AndroidLauncher, taps widgets found by label
 * text or image name, taps the empty field to throw, presses BACK and draws frames in real time.
 * Results are read from Phone.describe(), from PreferencesHelper and from Robolectric shadows.
 * Bats sit where chance puts them, so the helpers shoot, loseRound and batsAway move them to force
 * a hit or a miss. Phone keeps the launcher and graphics in static fields, so every test calls
 * Phone.start() (directly or through startPlay) before it finds or taps anything. Preferences
 * stored before that call are what the screens read.
 */
package com.velmezo.kunaimaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Vibrator;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startOpensMainMenuWithBestScoreAndSchedulesReminderForNext13h() {
        // Stored before start so the menu shows 7 as the best score.
        PreferencesHelper.setScore(context, 7);
        // Taken before start, so the alarm must fall after it.
        long now = System.currentTimeMillis();
        AndroidLauncher launcher = Phone.start();

        assertEquals("Screen_MainMenu: [bs_en] | 7 | Play | Settings | [en] | [ru] | [de]", Phone.describe());
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(launcher.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(Arrays.asList(13, 0, 0),
                Arrays.asList(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)));
        // The next 13:00 is at most a day ahead: at 14:00 it is tomorrow, 23 h later; at 09:00 it
        // is today, 4 h later.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void languagePickersStoreTheLanguageAndRelabelTheMenu() {
        Phone.start();
        // find also matches "[ru]", so the bare image name is enough; the asserts tie codes 1, 2
        // and 3 to en, ru and de.
        Phone.tap(Phone.find("ru"));
        assertEquals(2, PreferencesHelper.getLanguage(context));
        assertEquals("Screen_MainMenu: [bs_ru] | 0 | Играть | настройки | [en] | [ru] | [de]", Phone.describe());
        Phone.tap(Phone.find("de"));
        assertEquals(3, PreferencesHelper.getLanguage(context));
        assertEquals("Screen_MainMenu: [bs_de] | 0 | Spielen | Einstellungen | [en] | [ru] | [de]", Phone.describe());
        Phone.tap(Phone.find("en"));
        assertEquals(1, PreferencesHelper.getLanguage(context));
        assertEquals("Screen_MainMenu: [bs_en] | 0 | Play | Settings | [en] | [ru] | [de]", Phone.describe());
    }

    @Test
    public void menuButtonsOpenSettingsAndPlay() {
        Phone.start();
        Phone.tap(Phone.find("Settings"));
        assertTrue(Phone.screen() instanceof Screen_Settings);
        // Back to the menu first, since Play is only shown there.
        Phone.tap(Phone.find("back"));
        Phone.tap(Phone.find("Play"));
        assertTrue(Phone.screen() instanceof Screen_Play);
    }

    @Test
    public void menuMusicPlaysOnlyWhenMusicIsOn() {
        Phone.start();
        assertTrue(Screen_MainMenu.music.isPlaying());

        PreferencesHelper.setMusic(context, false);
        // Phone.start nulls the static music, so this second start builds it again and reads the
        // stored flag.
        Phone.start();
        assertFalse(Screen_MainMenu.music.isPlaying());
    }

    @Test
    public void tapThrowsTheHighlightedKunaiOutward() throws Exception {
        Screen_Play play = startPlay("Play");
        GameObject kunai = play.currentKunai;
        // texture() reads the private sprite by reflection; the next kunai to throw is drawn with
        // the highlight texture.
        assertSame(play.Texture_highlightKunai, texture(kunai));
        batsAway(play);

        Phone.tapField();
        // The condition never holds, so this just lets 200 ms of frames pass.
        Phone.framesUntil(() -> false, 200);

        assertTrue(kunai.shot);
        // A kunai that met no bat keeps flying and ends up more than 400 units from the ninja.
        assertTrue(MyGdxGame.distance(kunai.getPosition(), play.ninja.getPosition()) > 400);
    }

    @Test
    public void kunaiReachingABatScoresReversesTheOrbitAndRemovesTheBat() {
        Screen_Play play = startPlay("Play");
        GameObject bat = play.bats.get(0);

        shoot(play, true);

        assertEquals("1", play.scoreDisplay.getText().toString());
        // The orbit speed flips to exactly the negative of finalRotSpeed; delta 0 allows no
        // rounding.
        assertEquals(-play.finalRotSpeed, play.rotspeed, 0);
        assertFalse(play.bats.contains(bat));
        assertEquals("a bat is added while fewer than two are up", 1, play.bats.size());
    }

    @Test
    public void kunaiLeavingTheFieldCostsAKunaiAndAddsABat() throws Exception {
        Screen_Play play = startPlay("Play");
        // Kept before the throw to check that it becomes the new head once the old one is lost.
        GameObject next = play.kunais.get(1);

        shoot(play, false);

        // Play starts with four kunais, so one miss leaves three in the list and three icons in
        // the table.
        assertEquals(3, play.kunais.size());
        assertEquals(3, play.kunaiTable.getChildren().size);
        assertSame(next, play.currentKunai);
        assertSame(play.Texture_highlightKunai, texture(next));
        assertEquals(2, play.bats.size());
    }

    @Test
    public void tapInTheFrameAfterAMissThrowsTheNewHead() {
        Screen_Play play = startPlay("Play");
        batsAway(play);
        Phone.tapField();
        // Waits up to 3 s of frames for the miss to remove the thrown kunai.
        assertTrue(Phone.framesUntil(() -> play.kunais.size() < 4, 3000));

        // This tap comes in the first frame after the count drops.
        Phone.tapField();

        assertEquals(3, play.kunais.size());
        assertEquals(3, play.kunaiTable.getChildren().size);
        // The throw uses the new head, kunais.get(0), and nothing else is removed.
        assertSame(play.kunais.get(0), play.lastKunai);
        assertTrue(play.lastKunai.shot);
    }

    @Test
    public void losingTheLastKunaiOpensGameOverWithTheScoreAndStoresABeatenBest() {
        Screen_Play play = startPlay("Play");
        shoot(play, true);
        // loseRound keeps missing until the game over screen replaces play.
        loseRound();

        assertEquals("Screen_GameOver: [lose_en] | [score_en] | 1 | [left_rotate] | Menu", Phone.describe());
        // 1 beats the stored 0, so it is saved as the best.
        assertEquals(1, PreferencesHelper.getScore(context));
    }

    @Test
    public void hitWithTwoBatsUpScoresOnceAndAddsNoBat() {
        Screen_Play play = startPlay("Play");
        // A miss adds a bat, so two are up.
        shoot(play, false);
        assertEquals(2, play.bats.size());

        Phone.tapField();
        GameObject kunai = play.lastKunai;
        for (GameObject bat : play.bats) {
            // Every bat sits a third of the kunai's velocity ahead of it: at (540, 300) with
            // velocity (0, 900), each is put at (540, 600).
            bat.setPosition(kunai.getX() + kunai.velocity.x / 3, kunai.getY() + kunai.velocity.y / 3);
        }
        Phone.framesUntil(() -> false, 600);

        assertEquals("1", play.scoreDisplay.getText().toString());
        // Only one score and one bat fewer; no bat is added.
        assertEquals(1, play.bats.size());
    }

    @Test
    public void tapDuringAFlightIsIgnored() {
        Screen_Play play = startPlay("Play");
        batsAway(play);
        Phone.tapField();
        GameObject kunai = play.lastKunai;
        // Clears the recorded vibration so that a button feel from the second tap would show.
        ShadowVibrator.reset();

        Phone.tapField();

        assertEquals(0, shadowOf(context.getSystemService(Vibrator.class)).getMilliseconds());
        assertSame(kunai, play.lastKunai);
        // Only one kunai is marked shot, so the second tap threw nothing.
        assertEquals(1, play.kunais.stream().filter(k -> k.shot).count());
    }

    @Test
    public void pauseMenuOpensInTheStoredLanguageResumesRestartsAndLeaves() {
        // Stored before start, so the play button reads "Играть".
        PreferencesHelper.setLanguage(context, 2);
        Screen_Play play = startPlay("Играть");

        Phone.tap(Phone.find("pause"));
        assertTrue(play.paused);
        assertTrue(Phone.describe().startsWith("Screen_Play: [pause_title_ru] | [left_rotate] | [right_rotate] | Меню |"));
        Phone.tapField();
        // newTurn stays true, because the paused field took no throw.
        assertTrue("a tap on the field while paused throws nothing", play.newTurn);
        Phone.tap(Phone.find("right_rotate"));
        assertFalse(play.paused || play.pauseTable.isVisible());

        // BACK during play pauses; a second BACK while paused changes nothing.
        Phone.back();
        assertTrue(play.paused && play.pauseTable.isVisible());
        Phone.back();
        assertTrue("BACK while paused is ignored", play.paused && play.pauseTable.isVisible());

        // Restart builds a new Screen_Play instance instead of resetting the old one.
        Phone.tap(Phone.find("left_rotate"));
        Screen_Play fresh = (Screen_Play) Phone.screen();
        assertNotSame(play, fresh);
        assertFalse(fresh.paused);
        Phone.tap(Phone.find("pause"));
        Phone.tap(Phone.find("Меню"));
        assertTrue(Phone.screen() instanceof Screen_MainMenu);
    }

    @Test
    public void gameOverShowsTheScoreInTheStoredLanguageKeepsAHigherBestAndLeads() {
        PreferencesHelper.setLanguage(context, 3);
        PreferencesHelper.setScore(context, 5);
        startPlay("Spielen");
        loseRound();
        // A score of 0 is below the stored 5, so the best is kept.
        assertEquals("Screen_GameOver: [lose_de] | [score_de] | 0 | [left_rotate] | Speisekarte", Phone.describe());
        assertEquals(5, PreferencesHelper.getScore(context));

        Phone.tap(Phone.find("left_rotate"));
        assertTrue(Phone.screen() instanceof Screen_Play);
        loseRound();
        Phone.tap(Phone.find("Speisekarte"));
        assertTrue(Phone.describe().startsWith("Screen_MainMenu: [bs_de] | 5 |"));

        Phone.tap(Phone.find("Spielen"));
        loseRound();
        // BACK on the game over screen leads to the main menu.
        Phone.back();
        assertTrue(Phone.screen() instanceof Screen_MainMenu);
    }

    @Test
    public void unknownLanguageLeavesEachScreensFirstTexts() {
        // No branch matches 7, so each screen keeps the texts it was built with, which the asserts
        // show come from more than one language.
        PreferencesHelper.setLanguage(context, 7);
        Phone.start();
        assertEquals("Screen_MainMenu: [bs_en] | 0 | Играть | Settings | [en] | [ru] | [de]", Phone.describe());
        Phone.tap(Phone.find("Settings"));
        // The pattern covers the title, any toggle icons between, the Privacy label and the back
        // image.
        assertTrue(Phone.describe().matches("Screen_Settings: Settings \\|.* Privacy \\| \\[back]"));
        Phone.back();
        Phone.tap(Phone.find("Играть"));
        Phone.tap(Phone.find("pause"));
        assertTrue(Phone.describe().startsWith("Screen_Play: [pause_title_de] | [left_rotate] | [right_rotate] | Menu |"));
        Phone.tap(Phone.find("right_rotate"));
        loseRound();
        assertEquals("Screen_GameOver: [lose_en] | [score_en] | 0 | [left_rotate] | Menu", Phone.describe());
    }

    @Test
    public void settingsTogglesFlipTheirFlagAndIconAndTheMusic() {
        Phone.start();
        Phone.tap(Phone.find("Settings"));
        for (String name : new String[]{"sound", "music", "vibration", "notification"}) {
            // Tapping the on icon turns the flag off, and the off icon then turns it back on.
            Phone.tap(Phone.find(name + "_on"));
            assertFalse(name, stored(name));
            if (name.equals("music")) assertFalse(Screen_MainMenu.music.isPlaying());
            Phone.tap(Phone.find(name + "_off"));
            assertTrue(name, stored(name));
            if (name.equals("music")) assertTrue(Screen_MainMenu.music.isPlaying());
            // find throws AssertionError if the on icon did not come back.
            Phone.find(name + "_on");
        }
    }

    @Test
    public void settingsOpenPrivacyPolicyAndReturnByButtonAndBack() {
        AndroidLauncher launcher = Phone.start();
        Phone.tap(Phone.find("Settings"));
        Phone.tap(Phone.find("Privacy"));
        // Privacy starts MyWEEEB on the launcher.
        assertEquals(MyWEEEB.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        Phone.tap(Phone.find("back"));
        assertTrue(Phone.screen() instanceof Screen_MainMenu);
        Phone.tap(Phone.find("Settings"));
        Phone.back();
        assertTrue(Phone.screen() instanceof Screen_MainMenu);
    }

    @Test
    public void buttonPressVibrates100msOnlyWithVibrationOn() {
        // Stored before start, so the first press finds vibration off.
        PreferencesHelper.setVibration(context, false);
        AndroidLauncher launcher = Phone.start();
        ShadowVibrator vibrator = shadowOf(launcher.getSystemService(Vibrator.class));
        Phone.tap(Phone.find("en"));
        assertEquals(0, vibrator.getMilliseconds());

        // The flag is read at press time, so no restart is needed.
        PreferencesHelper.setVibration(context, true);
        Phone.tap(Phone.find("en"));
        // ShadowVibrator reports the last duration asked for, 100 ms per button press.
        assertEquals(100, vibrator.getMilliseconds());
    }

    @Test
    public void fontStyleGivesLanguages1And2TheirFontAndLeavesOthers() {
        Phone.start();
        // Built after Phone.start so Gdx is set up when the styles load their fonts.
        MyCustomStyles styles = new MyCustomStyles();
        MyImageTextButton button = new MyImageTextButton("Play", styles.buttonStyle);

        button.fontStyle(0, styles);
        button.fontStyle(9, styles);
        // Codes 0 and 9 leave the button's original style object in place.
        assertSame(styles.buttonStyle, button.getStyle());
        button.fontStyle(1, styles);
        ImageTextButton.ImageTextButtonStyle first = button.getStyle();
        assertEquals("ArialCE-80", first.font.getData().name);
        button.fontStyle(2, styles);
        assertEquals("ru-80", button.getStyle().font.getData().name);
        // The ru font must hold Cyrillic glyphs such as 'Я'.
        assertNotNull("Cyrillic letters", button.getStyle().font.getData().getGlyph('Я'));
        button.fontStyle(1, styles);
        // Asking for code 1 again builds a new style object rather than reusing the first.
        assertNotSame(first, button.getStyle());
    }

    @Test
    public void playAndGameOverFollowASurfaceSizeChange() {
        Screen_Play play = startPlay("Play");
        // A height of 1080 makes the surface square, so widgets move and must be tapped where they
        // are now drawn.
        tapWhereShownAfterResize("pause", 1080);
        assertTrue(play.paused);
        tapWhereShownAfterResize("right_rotate", Phone.HEIGHT);
        assertFalse(play.paused);
        loseRound();
        tapWhereShownAfterResize("Menu", 1080);
        assertTrue(Phone.screen() instanceof Screen_MainMenu);
    }

    @Test
    public void leavingEachScreenReleasesItsTexturesAndBatches() {
        Phone.start();
        // Managed counts are taken on the menu; after visiting each screen and coming back they
        // must match.
        String before = managedResources();
        Phone.tap(Phone.find("Settings"));
        Phone.tap(Phone.find("back"));
        Phone.tap(Phone.find("Play"));
        loseRound();
        Phone.tap(Phone.find("Menu"));
        assertTrue(Phone.screen() instanceof Screen_MainMenu);
        assertEquals(before, managedResources());
    }

    private boolean stored(String name) {
        // The default branch covers "notification", the last name the loop uses.
        switch (name) {
            case "sound": return PreferencesHelper.hasSound(context);
            case "music": return PreferencesHelper.hasMusic(context);
            case "vibration": return PreferencesHelper.hasVibration(context);
            default: return PreferencesHelper.hasNotification(context);
        }
    }

    /**
     * The play button's text depends on the stored language, so the caller names it.
     */
    private static Screen_Play startPlay(String playText) {
        Phone.start();
        Phone.tap(Phone.find(playText));
        return (Screen_Play) Phone.screen();
    }

    /** Where the bats are is chance: a miss puts them out of the way. */
    private static void batsAway(Screen_Play play) {
        // At (-3000, -3000) the bats lie far off the field, so no throw meets one.
        for (GameObject bat : play.bats) bat.setPosition(-3000, -3000);
    }

    /** Throws the highlighted kunai with the first bat on its path (a hit) or every bat away (a miss). */
    private static void shoot(Screen_Play play, boolean hit) {
        // The kunai count and score text before the throw show when the flight has ended.
        int kunais = play.kunais.size();
        String score = play.scoreDisplay.getText().toString();
        batsAway(play);
        Phone.tapField();
        GameObject kunai = play.lastKunai;
        // A hit puts the first bat a third of the velocity ahead of the kunai, on its path.
        if (hit) play.bats.get(0).setPosition(kunai.getX() + kunai.velocity.x / 3, kunai.getY() + kunai.velocity.y / 3);
        // The flight ends when the screen changes, a kunai is lost or the score changes; after 3 s
        // with none of these the test fails.
        assertTrue(Phone.framesUntil(() -> Phone.screen() != play || play.kunais.size() < kunais
                || !play.scoreDisplay.getText().toString().equals(score), 3000));
        // Extra frames let the turn settle before the next tap.
        Phone.framesUntil(() -> false, 100);
    }

    private static void loseRound() {
        // Each miss costs a kunai, so the loop ends once the game over screen replaces play.
        Screen_Play play = (Screen_Play) Phone.screen();
        while (Phone.screen() == play) shoot(play, false);
    }

    /** Gives the surface a new height, then taps the widget where the screen now draws it. */
    private static void tapWhereShownAfterResize(String name, int height) {
        // The new surface size goes to libGDX first, and a frame lets the screen resize its stage.
        Phone.graphics.onSurfaceChanged(Phone.GL, Phone.WIDTH, height);
        Phone.frame();
        Actor actor = Phone.find(name);
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // project gives window coordinates with y up for the new height.
        Vector3 shown = Phone.stage().getCamera().project(new Vector3(centre, 0), 0, 0, Phone.WIDTH, height);
        // Touch y counts from the top: height 1080 and shown.y 100 give 980.
        Phone.touch(shown.x, height - shown.y);
    }

    private static String managedResources() {
        // Concatenates Texture, Mesh and ShaderProgram managed status, so any release missed by a
        // screen changes the string.
        return Texture.getManagedStatus() + Mesh.getManagedStatus() + ShaderProgram.getManagedStatus();
    }

    private static Texture texture(GameObject object) throws Exception {
        // sprite is private, so reflection is used to reach its texture.
        Field sprite = GameObject.class.getDeclaredField("sprite");
        sprite.setAccessible(true);
        return ((Sprite) sprite.get(object)).getTexture();
    }
}
