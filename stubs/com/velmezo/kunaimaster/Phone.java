/*
 * Stand-in for the phone's own part (surface, frames, touches), which the JVM here lacks. It starts
 * AndroidLauncher under Robolectric as Android does, hands libGDX's renderer a portrait surface,
 * draws frames, sends touches to the game's view as MotionEvents and BACK as a KeyEvent, and prints
 * the screen that is up with the texts and images on it. The start (README.md) runs walk(); the
 * tests use its calls.
 */
package com.velmezo.kunaimaster;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    static final int WIDTH = 1080, HEIGHT = 1920;
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0"
                    : method.getReturnType() == int.class ? 0 : null);
    static AndroidLauncher launcher;
    static AndroidGraphics graphics;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the game and takes each step of -Dwalk: a text or image name to tap, "tap" for the field, "BACK". */
    @Test
    public void walk() {
        start();
        System.out.println(describe());
        for (String step : System.getProperty("walk", "").trim().split("\\s+")) {
            if (step.isEmpty()) continue;
            String before = describe();
            if (step.equals("BACK")) back();
            else if (step.equals("tap")) tapField();
            else tap(find(step));
            framesUntil(() -> !describe().equals(before), 1500);
            framesUntil(() -> false, 250); // a person takes a moment before the next step
            System.out.println("> " + step + "\n" + describe());
            Intent started = shadowOf(launcher).getNextStartedActivity();
            if (started != null) System.out.println("started " + started.getComponent().getShortClassName());
        }
    }

    static AndroidLauncher start() {
        // A new process has none of the menu's static sounds yet.
        Screen_MainMenu.music = null;
        Screen_MainMenu.sound_button_press = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
        frame();
        return launcher;
    }

    static void frame() {
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        graphics.onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws frames until done holds or the real time runs out; tells whether it held. */
    static boolean framesUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            frame();
        }
        return true;
    }

    static Screen screen() {
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    static Stage stage() {
        return (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(0);
    }

    static void tap(Actor actor) {
        Vector2 point = stage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        touch(point.x, point.y);
    }

    /** Touches the bottom middle of the screen, where no screen has a widget. */
    static void tapField() {
        touch(WIDTH / 2f, HEIGHT - 60);
    }

    static void touch(float x, float y) {
        View view = graphics.getView();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    static void back() {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /** The shown actor with this text or image name (brackets optional). */
    static Actor find(String name) {
        for (Actor actor : shown()) if (name.equals(name(actor)) || ("[" + name + "]").equals(name(actor))) return actor;
        throw new AssertionError("no " + name + " on " + describe());
    }

    /** e.g. "Screen_MainMenu: [bs_en] | 0 | Play | Settings | [en] | [ru] | [de]" */
    static String describe() {
        List<String> names = new ArrayList<>();
        for (Actor actor : shown()) names.add(name(actor));
        return screen().getClass().getSimpleName() + ": "
                + String.join(" | ", names);
    }

    /** A label's text, or an image's file name in brackets; null for what shows neither. */
    static String name(Actor actor) {
        if (actor instanceof Label) return ((Label) actor).getText().toString();
        // An image in a Stack is the background of a MyImageTextButton, which its label names.
        if (actor instanceof Image && !(actor.getParent() instanceof Stack)
                && ((Image) actor).getDrawable() instanceof TextureRegionDrawable) {
            FileTextureData data = (FileTextureData) ((TextureRegionDrawable) ((Image) actor).getDrawable())
                    .getRegion().getTexture().getTextureData();
            return "[" + data.getFileHandle().nameWithoutExtension() + "]";
        }
        return null;
    }

    static List<Actor> shown() {
        List<Actor> shown = new ArrayList<>();
        collect(stage().getRoot(), shown);
        return shown;
    }

    private static void collect(Actor actor, List<Actor> shown) {
        if (!actor.isVisible()) return;
        if (name(actor) != null) shown.add(actor);
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, shown);
    }
}
