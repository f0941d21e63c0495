/*
 * Runs one round of a kunai-throwing game. Four kunais orbit a fixed ninja, a tap fires the kunai
 * at the head of the list straight outward, and bats placed at random spots are the targets. Each
 * frame, render advances the orbit angle, moves fired kunais and tests them against bats, then
 * draws the world and the stage UI. The shared bounce callback scores, may add a bat and reverses
 * the orbit. A kunai that leaves the bounds is removed with one HUD icon, and losing the last one
 * ends the game. Removals are queued in the deleted lists and applied after the loops.
 */
package com.velmezo.kunaimaster;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;

public class Screen_Play implements Screen {
    /**
     * Kunais still in play, in firing order: index 0 is always the next to fire, and each one's
     * kindx fixes its slot in the orbit.
     */
    final ArrayList<GameObject> kunais = new ArrayList<>();
    /**
     * Live bats; render queues those flagged collected in deletedBats and removes them at the end
     * of the frame.
     */
    final ArrayList<GameObject> bats = new ArrayList<>();

    /**
     * Lost kunais are moved here from kunais at the end of the frame.
     */
    final ArrayList<GameObject> recycled_kunais = new ArrayList<>();


    Drawable pause_d_en;
    Drawable pause_d_ru;
    Drawable pause_d_de;
    Image pauseTitle;

    MyImageTextButton menuButton_p;
    MyImageButton restartButton_p;
    MyImageButton returnButton;

    /**
     * Spawn heights used in show for the first sprites; kunai positions are overwritten by the
     * orbit on the first unpaused frame.
     */
    int ptopPos = 1500;
    int pbottomPos = 0;
    /**
     * currot grows by rotspeed degrees per second; rotspeed keeps magnitude finalRotSpeed and only
     * its sign flips on each scoring bounce.
     */
    float currot;
    float rotspeed;
    final float finalRotSpeed = 250f;
    double orbitAngle;
    double pxz;
    /**
     * Orbit radius in world units between the ninja's position and each unfired kunai.
     */
    int distance = 230;

    boolean paused = false;
    int score = 0;
    int legsPassed = 0;
    /**
     * True while the player may fire; cleared by a tap, set again by a scoring hit or a lost
     * kunai.
     */
    boolean newTurn = true;


    Sound sound_game_over;

    Texture Texture_ninja;
    Texture Texture_bat;
    Texture kunaiTexture;


    Texture Texture_highlightKunai;

    Texture textureBG;
    /**
     * Source y offset into the repeating background texture when render draws it.
     */
    float bgScroll = 0;

    GameObject ninja;
    /**
     * The fired kunai; render watches its position to detect a miss, and clears it when a kunai is
     * lost.
     */
    GameObject lastKunai;
    GameObject currentKunai;
    GameObject lastBat = null;


    /**
     * Removal queues filled while render iterates and emptied after the loops, so no list changes
     * size mid-iteration.
     */
    final ArrayList<GameObject> deletedKunais = new ArrayList<>();
    final ArrayList<GameObject> deletedBats = new ArrayList<>();

    //    UI Interface Variables
    Skin skin;
    BitmapFont font;
    MyImageButton pauseButton;
    Label scoreDisplay;
    Image kunai1;
    Image kunai2;
    Image kunai3;
    Image kunai4;

    Table pauseTable;
    Table rhudTable; // right hud table
    Table kunaiTable;

    SpriteBatch batch;
    MyCustomStyles styles;
    MyGdxGame.PrefManager callback;

    OrthographicCamera camera;
    private Viewport viewport;
    protected Stage stage;


    /**
     * Builds only the batch, camera, viewport and stage; textures and actors are created in show,
     * so dispose needs show to have run.
     */
    public Screen_Play(MyGdxGame.PrefManager callbackpref) {
        rotspeed = finalRotSpeed;
        currot = 0;
        orbitAngle = 0;
        pxz = 0;
        callback = callbackpref;
        batch = new SpriteBatch();
        camera = new OrthographicCamera();

        viewport = new ExtendViewport(Constants.WorldWidth, Constants.WorldHeight, camera);

        viewport.apply();

        // After apply the camera's viewport size matches the world, so this centres the camera on
        // it.
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        stage = new Stage(viewport);
    }

    @Override
    public void show() {
        Gdx.input.setCatchBackKey(true);
        // Stage is first: a touch on a button is handled by its ClickListener and consumed, so
        // pressing a button does not also fire a kunai.
        InputMultiplexer im = new InputMultiplexer();
        im.addProcessor(stage);

        im.addProcessor(new InputProcessor() {
            final float shootSpeed = 1500f;
            Vector2 shootDir = new Vector2();

            @Override
            public boolean keyDown(int i) {
                // Back pauses the game; when already paused it is ignored, and the event is never
                // consumed.
                if (i == Input.Keys.BACK) {
                    if (paused) return false;
                    pause();
                }
                return false;
            }

            @Override
            public boolean keyUp(int i) {
                return false;
            }

            @Override
            public boolean keyTyped(char c) {
                return false;
            }

            @Override
            public boolean touchDown(int x, int y, int i, int i1) {
                // newTurn allows one shot per turn. It is set again by a scoring bounce or by a
                // miss. No shot is taken while paused.
                if (!newTurn || paused) return false;
                newTurn = false;
                callback.isSoundEnabled();
                if (callback.isVibrationEnabled()) MyGdxGame.vibrate();
                currentKunai.shot = true;

                // Direction from ninja to kunai is the orbit radius, so the shot flies straight
                // outward. With the kunai 230 units right of the ninja, (230, 0) normalises to (1,
                // 0) and scales to a velocity of (1500, 0), whatever the radius.
                shootDir.set(
                        currentKunai.getPosition().x - ninja.getPosition().x,
                        currentKunai.getPosition().y - ninja.getPosition().y);
                shootDir.nor();
                shootDir.scl(shootSpeed);
                currentKunai.setVelocity(shootDir.x, shootDir.y);

                // Remembered so render can tell when this shot has left the play area.
                lastKunai = currentKunai;
                return false;
            }

            @Override
            public boolean touchUp(int i, int i1, int i2, int i3) {
                return false;
            }

            @Override
            public boolean touchDragged(int i, int i1, int i2) {
                return false;
            }

            @Override
            public boolean mouseMoved(int i, int i1) {
                return false;
            }

            @Override
            public boolean scrolled(float v, float v1) {
                return false;
            }
        });
        Gdx.input.setInputProcessor(im);


        // All four tables fill the stage: kunai icons top centre, pause button top left, score top
        // right, and the pause overlay, which starts hidden.
        kunaiTable = new Table();
        pauseTable = new Table();
        Table pauseButtonsTable = new Table();
        Table phudTable = new Table();
        rhudTable = new Table();


        kunaiTable.setFillParent(true);
        pauseTable.setFillParent(true);
        phudTable.setFillParent(true);
        rhudTable.setFillParent(true);

        kunaiTable.padTop(50);
        phudTable.pad(10);
        rhudTable.padTop(10);

        kunaiTable.top();
        phudTable.top().left();
        rhudTable.top().right();

        sound_game_over = Gdx.audio.newSound(Gdx.files.internal("sounds/HIT 1.mp3"));
        skin = new Skin(Gdx.files.internal("data/uiskin.json"));
        font = new BitmapFont();

        styles = new MyCustomStyles();

//        HUD lives display
        kunai1 = new Image(new Texture(Gdx.files.internal("blade_icon.png")));
        kunai2 = new Image(new Texture(Gdx.files.internal("blade_icon.png")));
        kunai3 = new Image(new Texture(Gdx.files.internal("blade_icon.png")));
        kunai4 = new Image(new Texture(Gdx.files.internal("blade_icon.png")));

//        HUD score display
        scoreDisplay = new Label(score + "", styles.labelStyle_SCORE_en);
        scoreDisplay.setAlignment(Align.center);


//        Pause screen asset
        Texture pausetext_en = new Texture(Gdx.files.internal("pause_title_en.png"));
        Texture pausetext_ru = new Texture(Gdx.files.internal("pause_title_ru.png"));
        Texture pausetext_de = new Texture(Gdx.files.internal("pause_title_de.png"));

        pause_d_en = new TextureRegionDrawable(new TextureRegion(pausetext_en));
        pause_d_ru = new TextureRegionDrawable(new TextureRegion(pausetext_ru));
        pause_d_de = new TextureRegionDrawable(new TextureRegion(pausetext_de));
        // Starts on the German title; updateLanguageDisplay at the end of show swaps it for the
        // stored language.
        pauseTitle = new Image(pause_d_de);


//        Sprites
        Texture_ninja = new Texture(Gdx.files.internal("ninja.png"));
        kunaiTexture = new Texture(Gdx.files.internal("blade.png"));
        Texture_highlightKunai = new Texture(Gdx.files.internal("blade_highlighted.png"));
        Texture_bat = new Texture(Gdx.files.internal("bat.png"));

        Texture pauseBtn_texture = new Texture(Gdx.files.internal("pause.png"));
        pauseButton = new MyImageButton(
                styles.generateImgButtonStyle(), new TextureRegionDrawable(
                new TextureRegion(pauseBtn_texture)));

        pauseButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (callback.isVibrationEnabled()) MyGdxGame.vibrate();
                pause();
            }
        });

        menuButton_p = new MyImageTextButton("Menu", styles.buttonStyle);
        Texture texture_exit = new Texture(Gdx.files.internal("left_rotate.png"));
        Drawable drawable_exit = new TextureRegionDrawable(new TextureRegion(texture_exit));

        Texture texture_play = new Texture(Gdx.files.internal("right_rotate.png"));
        Drawable drawable_play = new TextureRegionDrawable(new TextureRegion(texture_play));


        restartButton_p = new MyImageButton(styles.generateImgButtonStyle(), drawable_exit);
        returnButton = new MyImageButton(styles.generateImgButtonStyle(), drawable_play);

        // Restart builds a fresh play screen; setScreen calls this screen's hide, which disposes
        // it.
        restartButton_p.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Game app = (Game) Gdx.app.getApplicationListener();
                app.setScreen(new Screen_Play(callback));
                if (callback.isVibrationEnabled()) MyGdxGame.vibrate();
            }
        });

        returnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The only path back from pause, since resume does nothing: clears paused and
                // hides the overlay.
                paused = false;
                pauseTable.setVisible(false);
                if (callback.isVibrationEnabled()) MyGdxGame.vibrate();
            }
        });
        menuButton_p.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Game app = (Game) Gdx.app.getApplicationListener();
                app.setScreen(new Screen_MainMenu(callback));
                if (callback.isVibrationEnabled()) MyGdxGame.vibrate();
            }
        });

//        Pause Table
        pauseTable.add(pauseTitle).padBottom(300);
        pauseTable.row();
        pauseButtonsTable.add(restartButton_p);
        pauseButtonsTable.add(returnButton);
        pauseTable.add(pauseButtonsTable).padBottom(50);
        pauseTable.row();
        pauseTable.add(menuButton_p);


        phudTable.add(pauseButton);
        rhudTable.add(scoreDisplay);

        kunaiTable.add(kunai1);
        kunaiTable.add(kunai2);
        kunaiTable.add(kunai3);
        kunaiTable.add(kunai4);

        pauseTable.setVisible(false);

        stage.addActor(pauseTable);
        stage.addActor(phudTable);
        stage.addActor(rhudTable);
        stage.addActor(kunaiTable);

        textureBG = new Texture(Gdx.files.internal("background.png"));
        // Repeat wrap lets render's source offset tile the background instead of stretching its
        // edge pixels.
        textureBG.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        // The ninja stays at (500, 380); the orbit and every shot direction are measured from its
        // position.
        ninja = new GameObject(Texture_ninja,
                500, 380);
        GameObject bat1 = new GameObject(Texture_bat, 500, ptopPos - kunaiTexture.getHeight() / 2f);
        GameObject bat2 = new GameObject(Texture_bat, 500, ptopPos - kunaiTexture.getHeight() / 2f);
        GameObject bat3 = new GameObject(Texture_bat, 500, ptopPos - kunaiTexture.getHeight() / 2f);
        GameObject bat4 = new GameObject(Texture_bat, 500, ptopPos - kunaiTexture.getHeight() / 2f);


//        Kunai pool
        GameObject k1 = new GameObject(kunaiTexture, 500, pbottomPos + kunaiTexture.getHeight() / 2f);
        GameObject k2 = new GameObject(kunaiTexture, 500, pbottomPos + kunaiTexture.getHeight() / 2f);
        GameObject k3 = new GameObject(kunaiTexture, 500, pbottomPos + kunaiTexture.getHeight() / 2f);
        GameObject k4 = new GameObject(kunaiTexture, 500, pbottomPos + kunaiTexture.getHeight() / 2f);

        kunais.add(k1);
        kunais.add(k2);
        kunais.add(k3);
        kunais.add(k4);


//        set current kunai
        setCurrentKunai(k1);
        // The highlight texture marks the kunai that fires next.
        currentKunai.setTexture(Texture_highlightKunai);

        // Slots 0 to 3 put the kunais 0, 90, 180 and 270 degrees ahead of orbitAngle.
        k1.kindx = 0;
        k2.kindx = 1;
        k3.kindx = 2;
        k4.kindx = 3;

        // One listener shared by all four kunais.
        GLink linkeed = new GLink() {
            @Override
            public void onBounce() {
                // addPoint sets newTurn, so later bounces of the same shot return here without
                // scoring again.
                if (newTurn) return;
                addPoint();
                // Tops up only while fewer than two bats are live.
                if (bats.size() < 2) addBat();
                // reverse the orbit direction on every hit
                if (rotspeed > 0) rotspeed = -finalRotSpeed;
                else rotspeed = finalRotSpeed;
            }
        };
        k1.setCallback(linkeed);
        k2.setCallback(linkeed);
        k3.setCallback(linkeed);
        k4.setCallback(linkeed);

        // The round starts with one bat at a random spot.
        addBat();

        // Must run after pauseTitle and menuButton_p exist.
        updateLanguageDisplay();
    }

    /**
     * Both ends are inclusive: for 150..800 the range is 651, Math.random() is below 1, so the
     * cast gives 0..650 and adding min gives 150..800.
     */
    public static int randomWithRange(int min, int max) {
        int range = max - min + 1;
        return (int) (Math.random() * range) + min;
    }

    interface GLink {
        void onBounce();
    }


    /**
     * Saves the score as the best only when it beats the stored one, then switches to the
     * game-over screen with this round's score.
     */
    public void gameOver() {
        if (callback.isSoundEnabled()) sound_game_over.play();
        if (callback.isVibrationEnabled()) MyGdxGame.vibrate();
        if (score > callback.getScore()) callback.setScore(score);

        Game app = (Game) Gdx.app.getApplicationListener();
        app.setScreen(new Screen_GameOver(callback, score));
        // Also blocks any further shot through touchDown.
        paused = true;

    }

    @Override
    public void render(float deltaTime) {
        Gdx.gl.glClearColor(0.1f, 0.12f, 0.16f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // orbitAngle takes the angle before this frame's step, so kunais are drawn one step
        // behind currot. Java's % keeps the sign, so with a negative rotspeed orbitAngle runs from
        // 0 down to -359, which cos and sin handle the same way.
        orbitAngle = currot % 360;
        // The % applies to the step, not to currot: at 250 degrees per second and a 0.016 s frame
        // the step is 4 degrees, and currot itself keeps growing.
        currot += rotspeed * Gdx.graphics.getDeltaTime() % 360;

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // The source rectangle starts at (0, bgScroll), so changing bgScroll scrolls the tiled
        // background vertically.
        batch.draw(textureBG, Constants.bgX, 0, textureBG.getWidth(), textureBG.getHeight(), 0, (int) bgScroll, textureBG.getWidth(), textureBG.getHeight(), false, false);

        ninja.draw(batch);
        for (int i = 0; i < kunais.size(); i++) {
            GameObject o = kunais.get(i);
            o.draw(batch);
            // While paused, kunais are still drawn but neither orbit nor fly.
            if (paused) continue;
            if (!o.shot) {
                // kunais orbit the ninja, spaced 90 degrees apart
                o.setPosition((float) (distance * Math.cos((orbitAngle + o.kindx * 90) * Math.PI / 180)) + ninja.getX(),
                        (float) (distance * Math.sin((orbitAngle + o.kindx * 90) * Math.PI / 180)) + ninja.getY());

                // Each kunai's slot is kindx * 90 ahead of orbitAngle. With orbitAngle = 30 and
                // kindx = 1 it sits at 120 degrees, 230 * cos(120°) = -115 units left of the ninja.
                // Its rotation is that slot angle minus 90.
                o.setRotation((float) (orbitAngle + o.kindx * 90 - 90));
            } else {
                // A fired kunai moves by its velocity; the bat scan stops at the first bat it
                // collides with.
                o.update();
                for (int j = 0; j < bats.size(); j++) {
                    if (o.checkCollision(bats.get(j))) break;
                }
            }
        }


        for (int i = 0; i < bats.size(); i++) {
            GameObject o = bats.get(i);
            o.draw(batch);
            // Collected bats are only queued here so the index loop stays valid.
            if (!paused) if (o.collected) deletedBats.add(o);
        }

        batch.end();
//        Draw Stage (UI)
        stage.act();
        stage.draw();

        // A shot is lost once it passes x -700 or 1700, or y -700 or 2000.
        if (lastKunai != null && (lastKunai.getY() < -700 || lastKunai.getY() > 2000 || lastKunai.getX() < -700 || lastKunai.getX() > 1700)) {
            // currentKunai is still the fired kunai, since the head of the list only changes after
            // a loss.
            currentKunai.collected = true;

            // Losing the only remaining kunai ends the round.
            if (kunais.size() <= 1) {
                gameOver();
            } else {
                // The lost kunai is queued for removal, and a miss also adds a bat.
                deletedKunais.add(currentKunai);
                lastKunai = null;
                addBat();
                // kunais.get(1) moves to the head once the queued removal runs, so it is
                // highlighted now.
                kunais.get(1).setTexture(Texture_highlightKunai);
            }
            // The removal is still queued, so size is the count before the loss: a first loss sees
            // 4 and removes kunai1, then 3 removes kunai4, 2 removes kunai3, and 1 removes kunai2.
            switch (kunais.size()) {
                case 1:
                    kunaiTable.removeActor(kunai2);
                    break;
                case 2:
                    kunaiTable.removeActor(kunai3);
                    break;
                case 3:
                    kunaiTable.removeActor(kunai4);
                    break;
                default:
                    kunaiTable.removeActor(kunai1);
            }
            // Reopens the turn so the next kunai can be fired.
            newTurn = true;
        }

        // Queued removals are applied only after every loop over the lists has finished.
        for (int i = 0; i < deletedKunais.size(); i++) {
            GameObject r = deletedKunais.get(i);
            kunais.remove(r);
            recycled_kunais.add(r);
        }
        deletedKunais.clear();
        // The head of kunais is always the kunai to fire next. When a kunai is lost it leaves the
        // list in the loop above, so the next one moves up before the next frame's tap.
        if (kunais.size() > 0) setCurrentKunai(kunais.get(0));
        for (int i = 0; i < deletedBats.size(); i++) {
            GameObject r = deletedBats.get(i);
            bats.remove(r);
        }
        deletedBats.clear();


    }

    /**
     * Only sets the reference; highlighting is done separately.
     */
    private void setCurrentKunai(GameObject cur) {
        currentKunai = cur;
    }


    final float maxRight = 1200, maxLeft = -200, maxOffset = 500;
    final double minAddApple = 800;
    final double minAddBat = 500;
    double timeLastAddedApple = 0, timeLastAddedBat = 0;

    /**
     * The bat is built at (500, 0) and then moved to a fresh random spot.
     */
    private void addBat() {
        GameObject bat = new GameObject(Texture_bat, 500, 0);
        setRandomPos();
        bat.setPosition(randomPos.x, randomPos.y);
        bats.add(bat);
    }


    /**
     * A hit ends the turn: newTurn lets the next tap fire and makes onBounce ignore further
     * bounces.
     */
    private void addPoint() {
        if (callback.isVibrationEnabled()) MyGdxGame.vibrate();
        score++;
        scoreDisplay.setText(score + "");
        newTurn = true;
    }

    /**
     * Shared scratch vector, rewritten by each setRandomPos call, so its value holds only until
     * the next call.
     */
    final Vector2 randomPos = new Vector2();


    /**
     * Bats spawn with x from 150 to 800 and y from 800 to 1400, both inclusive, which keeps them
     * above the ninja.
     */
    private void setRandomPos() {
        float y = randomWithRange(800, 1400);
        float x = randomWithRange(150, 800);
        randomPos.set(x, y);
    }

    /**
     * Euclidean distance; for (0, 0) and (3, 4) it returns 5.
     */
    double distancef(Vector2 c, Vector2 p) {
        return Math.sqrt(Math.pow(p.x - c.x, 2) + Math.pow(p.y - c.y, 2));
    }


    @Override
    public void resize(int width, int height) {
        // Fits the world to the new window and puts its origin at the bottom-left corner again.
        viewport.update(width, height, true);
    }

    /**
     * libGDX also calls this when the app loses focus, so returning to the app shows the pause
     * overlay.
     */
    @Override
    public void pause() {


        paused = true;
        pauseTable.setVisible(true);

    }

    /**
     * Intentionally empty: the game stays paused until the return button is pressed.
     */
    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Each screen change builds a new screen, so this one is never shown again.
        dispose();
    }

    /**
     * Releases the batch, stage, skin, font, sound, styles and sprite textures, and passes the HUD
     * icon, pause title and button drawables to MyCustomStyles.disposeTextures; it relies on show
     * having created them.
     */
    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
        skin.dispose();
        font.dispose();
        sound_game_over.dispose();
        styles.dispose();
        textureBG.dispose();
        Texture_ninja.dispose();
        kunaiTexture.dispose();
        Texture_highlightKunai.dispose();
        Texture_bat.dispose();
        MyCustomStyles.disposeTextures(kunai1.getDrawable(), kunai2.getDrawable(), kunai3.getDrawable(), kunai4.getDrawable(),
                pause_d_en, pause_d_ru, pause_d_de, pauseButton.getStyle().imageUp, pauseButton.getStyle().up,
                restartButton_p.getStyle().imageUp, restartButton_p.getStyle().up, returnButton.getStyle().imageUp, returnButton.getStyle().up);
    }

    /**
     * Codes 1, 2 and 3 select English, Russian and German; any other value keeps the German title
     * and the "Menu" text set in show.
     */
    private void updateLanguageDisplay() {
        switch (callback.getLanguage()) {
            case 1://English
                pauseTitle.setDrawable(pause_d_en);
                menuButton_p.setText("Menu");
                break;
            case 2://Russian
                pauseTitle.setDrawable(pause_d_ru);
                menuButton_p.setText("Меню");
                break;
            case 3://German
                pauseTitle.setDrawable(pause_d_de);
                menuButton_p.setText("Speisekarte");
                break;
        }
    }
}
