/*
 * Shows the main menu: the stored best score under a localized title, Play and Settings buttons,
 * and three flag images that switch the language in place. The constructor builds the skin, batch,
 * camera and a stage that draws with that same batch; show() loads the textures, builds the widget
 * table and wires the listeners, and render() draws the background and then the stage. The looping
 * menu music and the button click sound are static, so the first instance loads them and every
 * later one reuses them. Language, score, sound, music and vibration settings all come from the
 * PrefManager callback.
 */
package com.velmezo.kunaimaster;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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

public class Screen_MainMenu implements Screen {


    protected Stage stage;
    protected Skin skin;

    Drawable buttondrawable;
    Texture background;
    float screenWidth;
    float screenHeight = 0;
    Image BestScoreTITLE;
    Drawable bs_en;
    Drawable bs_ru;
    Drawable bs_de;
    MyGdxGame.PrefManager callback;
    /**
     * Shared across instances and never disposed in this class; render() starts it whenever music
     * is enabled and it is not already playing.
     */
    public static Music music;
    public static Sound sound_button_press;

    private SpriteBatch batch;
    private OrthographicCamera camera;
    private Viewport viewport;

    Label scoreDisplay;
    MyCustomStyles customStyles;
    MyImageTextButton playButton;
    MyImageTextButton settingsButton;
    Image lang_en_Button;
    Image lang_ru_Button;
    Image lang_de_Button;

    public Screen_MainMenu(MyGdxGame.PrefManager pref) {
        this.callback = pref;
        // The skin is created once per instance and released in dispose() with the rest.
        skin = new Skin(Gdx.files.internal("data/uiskin.json"));
        batch = new SpriteBatch();

        camera = new OrthographicCamera();

        viewport = new ExtendViewport(Constants.WorldWidth, Constants.WorldHeight , camera);
        viewport.apply();
        // Temporary position with y at 0; libGDX calls resize() right after show(), and resize()
        // re-centers the camera on both axes before the first frame.
        camera.position.set(camera.viewportWidth/2f , 0 , 0);
        camera.update();
        // Passing batch makes the stage draw with the same batch as render() and leaves disposing
        // it to this class.
        stage = new Stage(viewport, batch);

    }

    public void show() {
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(stage);


        // Not catching BACK lets Android handle it as usual on this screen, unlike the game-over
        // screen, which routes BACK here.
        Gdx.input.setCatchBackKey(false);
        // Every method returns false, so this processor consumes nothing and any event the stage
        // does not take stays unhandled.
        inputMultiplexer.addProcessor(new InputProcessor() {
            @Override
            public boolean keyDown(int keycode) {

                return false;
            }

            @Override
            public boolean keyUp(int keycode) {

                return false;
            }

            @Override
            public boolean keyTyped(char character) {
                return false;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                return false;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                return false;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                return false;
            }

            @Override
            public boolean mouseMoved(int screenX, int screenY) {
                return false;
            }

            @Override
            public boolean scrolled(float amountX, float amountY) {
                return false;
            }
        });

        Gdx.input.setInputProcessor(inputMultiplexer);

       // Loaded only when null, so returning to the menu reuses the same Music object instead of
       // loading another.
       if(music == null){
           music = Gdx.audio.newMusic(Gdx.files.internal("sounds/in-search-of-asia.mp3"));

       }
        if(sound_button_press == null){
            sound_button_press = Gdx.audio.newSound(Gdx.files.internal("sounds/button.mp3"));

        }

       music.setLooping(true);

        Texture textureBS_en = new Texture(Gdx.files.internal("bs_en.png"));
        Texture textureBS_ru = new Texture(Gdx.files.internal("bs_ru.png"));
        Texture textureBS_de = new Texture(Gdx.files.internal("bs_de.png"));
        bs_en = new TextureRegionDrawable(new TextureRegion(textureBS_en));
        bs_ru = new TextureRegionDrawable(new TextureRegion(textureBS_ru));
        bs_de = new TextureRegionDrawable(new TextureRegion(textureBS_de));

        BestScoreTITLE = new Image(bs_en);

        // Read once per show(), so the label shows the score saved before this screen appeared.
        int score = callback.getScore();
        customStyles = new MyCustomStyles();
        scoreDisplay = new Label(score + "" ,customStyles.labelStyle_HIGHSCORE);

        scoreDisplay.setAlignment(Align.center);

        Table table = new Table();
        Table langTable = new Table(); // Table for language buttons

        table.setFillParent(true);
        table.center();

        background = new Texture(Gdx.files.internal("bg_blank.png"));



        Texture en = new Texture(Gdx.files.internal("en.png"));
        Texture ru = new Texture(Gdx.files.internal("ru.png"));
        Texture de = new Texture(Gdx.files.internal("de.png"));
        lang_en_Button = new Image(en);
        lang_ru_Button = new Image(ru);
        lang_de_Button = new Image(de);


        Texture mainbutton = new Texture(Gdx.files.internal("button.png"));
        buttondrawable = new TextureRegionDrawable(new TextureRegion(mainbutton));

        // These initial texts are replaced by updateLanguageDisplay() below for codes 1 to 3.
        playButton = new MyImageTextButton("Играть", customStyles.buttonStyle);
        settingsButton = new MyImageTextButton("Settings", customStyles.buttonStyle);

        // Switches screen first, then gives the tap feedback; the vibration and sound settings are
        // checked on each click, so changing them takes effect at once.
        playButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(new Screen_Play(callback));
                if (callback.isVibrationEnabled()) {
                    MyGdxGame.vibrate();
                }
                if (callback.isSoundEnabled()){
                    sound_button_press.play();
                }
            }
        });

        settingsButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(new Screen_Settings(callback));
                if (callback.isVibrationEnabled()) {
                    MyGdxGame.vibrate();
                }
                if (callback.isSoundEnabled()){
                    sound_button_press.play();
                }
            }
        });

        lang_en_Button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Saves the choice, then relabels this screen at once instead of rebuilding it;
                // the other two flags do the same with 2 and 3.
                callback.setLanguage(1);
                updateLanguageDisplay();

                if (callback.isVibrationEnabled()) {
                    MyGdxGame.vibrate();
                }
                if (callback.isSoundEnabled()){
                    sound_button_press.play();
                }
            }
        });

        lang_ru_Button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                callback.setLanguage(2);
                updateLanguageDisplay();

                if (callback.isVibrationEnabled()) {
                    MyGdxGame.vibrate();
                }
                if (callback.isSoundEnabled()){
                    sound_button_press.play();
                }
            }
        });

        lang_de_Button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                callback.setLanguage(3);
                updateLanguageDisplay();

                if (callback.isVibrationEnabled()) {
                    MyGdxGame.vibrate();
                }
                if (callback.isSoundEnabled()){
                    sound_button_press.play();
                }
            }
        });

        // Must run after both buttons and the title image exist, since it sets text and drawables
        // on them.
        updateLanguageDisplay();

        langTable.add(lang_en_Button);
        langTable.add(lang_ru_Button);
        langTable.add(lang_de_Button);

        table.add(BestScoreTITLE).padBottom(50);

        table.row();
        table.add(scoreDisplay).padBottom(50);

        table.row();

        table.add(playButton).padBottom(50);
        table.row();
        table.add(settingsButton).padBottom(50);

        table.row();
        table.add(langTable);// Add language table

        stage.addActor(table);

    }

    private void updateLanguageDisplay() {
        // Code 2 selects the _ru title image with its button texts, 3 the _de set and 1 the _en
        // set; other codes keep what the widgets were built with.
        int language = callback.getLanguage();
        switch (language) {
            case 2:
                playButton.setText("Играть");
                settingsButton.setText("настройки");
                BestScoreTITLE.setDrawable(bs_ru);
                break;
            case 3:
                playButton.setText("Spielen");
                settingsButton.setText("Einstellungen");
                BestScoreTITLE.setDrawable(bs_de);
                break;
            case 1:
                playButton.setText("Play");
                settingsButton.setText("Settings");
                BestScoreTITLE.setDrawable(bs_en);
                break;
        }
    }
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.1f, 0.12f, 0.16f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Checked every frame, so enabling music starts it the next time this screen renders, and
        // an already playing track is not restarted.
        if(callback.isMusicEnabled() && !music.isPlaying()) {
            music.play();
            }
        // No projection is set here: the batch belongs to the stage too, and stage.draw() sets its
        // projection from this camera each frame, which the background draw then reuses.
        batch.begin();
        // The background is drawn at its own pixel size, offset by Constants.bgX, beneath the
        // stage actors.
        batch.draw(background, Constants.bgX, 0, background.getWidth(), background.getHeight(), 0, 0, background.getWidth(), background.getHeight(), false, false);
        batch.end();
        stage.act();
        stage.draw();
    }

    public void resize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;

        // update() without centering leaves the camera where it was, so the next line re-centers
        // it; for a 480 by 800 viewport that is (240, 400).
        viewport.update(width, height);
        camera.position.set(camera.viewportWidth/2f , camera.viewportHeight/2f , 0);
        camera.update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Each screen change builds a new screen, so this one is never shown again.
        dispose();
    }



    public void dispose() {
        // Only instance resources are released; the static music and click sound stay loaded for
        // the next menu instance.
        skin.dispose();
        // The stage was given this batch, so it leaves the batch to be disposed here.
        stage.dispose();
        batch.dispose();
        background.dispose();
        customStyles.dispose();
        // Releases the title and button textures through their drawables; the flag Images were
        // built from Textures, so getDrawable() reaches those textures as well.
        MyCustomStyles.disposeTextures(bs_en, bs_ru, bs_de, buttondrawable,
                lang_en_Button.getDrawable(), lang_ru_Button.getDrawable(), lang_de_Button.getDrawable());
    }
}
