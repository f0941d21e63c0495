/*
 * Shows the settings screen, where the player turns sound, music, vibration and notifications on
 * or off, opens the privacy policy or goes back to the main menu. Every flag is read from and
 * written to the shared MyGdxGame.PrefManager passed in, so the main menu and this screen see the
 * same stored state. The constructor sets up only rendering, show() builds the textures, widgets,
 * listeners and input routing, and render() draws a background texture under the stage. Leaving
 * the screen by the back key or back button builds a new Screen_MainMenu, and hide() then disposes
 * everything this screen loaded.
 */
package com.velmezo.kunaimaster;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Screen_Settings implements Screen {

    /**
     * Window size in pixels as last given to resize(); only resize() writes these two fields.
     */
    float screenHeight = 0;
    float screenWidth;
    /**
     * Shared preference store: every toggle reads its current state here and writes the new state
     * back, and the menu screens receive the same instance.
     */
    MyGdxGame.PrefManager callback;
    MyCustomStyles customStyles;
    MyImageButton backButton;
    Texture background;
    MyImageButton musicButtonToggle;
    /**
     * On and off icons for each toggle are kept as fields so click handlers and
     * updateToggleIcons() can swap them and dispose() can release them.
     */
    Drawable music_offDrawable;
    Drawable music_onDrawable;
    MyImageButton notificationButtonToggle;
    Drawable notification_offDrawable;
    Drawable notification_onDrawable;
    MyImageTextButton privacyButton;
    Label settingsTitle;
    Drawable settings_d_de;
    Drawable settings_d_en;
    Drawable settings_d_ru;
    MyImageButton soundButtonToggle;
    Drawable sound_offDrawable;
    Drawable sound_onDrawable;
    MyImageButton vibrationButtonToggle;
    Drawable vibration_offDrawable;
    Drawable vibration_onDrawable;
    private TextureAtlas atlas;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    protected Skin skin;
    protected Stage stage;
    private Viewport viewport;

    /**
     * Builds only the camera, viewport, batch and stage. All widgets and textures are created in
     * show(), so updateToggleIcons() and updateLanguageDisplay() must not run before show().
     */
    public Screen_Settings(MyGdxGame.PrefManager callback) {
        this.callback = callback;
        skin = new Skin(Gdx.files.internal("data/uiskin.json"));
        batch = new SpriteBatch();
        camera = new OrthographicCamera();
        viewport = new ExtendViewport(Constants.WorldWidth, Constants.WorldHeight, camera);
        viewport.apply();
        // Provisional camera centre; resize() moves it to the middle of the viewport in both axes.
        camera.position.set(camera.viewportWidth / 2f, 0, 0);
        camera.update();
        stage = new Stage(viewport, batch);
    }

    /**
     * Makes each of the four icons match the stored flag, so a button built with its "on" icon
     * shows "off" when that setting is stored off. Needs the buttons and drawables from show().
     */
    private void updateToggleIcons() {
        if (callback.isSoundEnabled()) {
            soundButtonToggle.setIconDrawable(sound_onDrawable);
        } else {
            soundButtonToggle.setIconDrawable(sound_offDrawable);
        }
        if (callback.isMusicEnabled()) {
            musicButtonToggle.setIconDrawable(music_onDrawable);
        } else {
            musicButtonToggle.setIconDrawable(music_offDrawable);
        }
        if (callback.isVibrationEnabled()) {
            vibrationButtonToggle.setIconDrawable(vibration_onDrawable);
        } else {
            vibrationButtonToggle.setIconDrawable(vibration_offDrawable);
        }
        if (callback.isNotificationEnabled()) {
            notificationButtonToggle.setIconDrawable(notification_onDrawable);
        } else {
            notificationButtonToggle.setIconDrawable(notification_offDrawable);
        }
    }

    /**
     * Picks label texts from the stored language code: 1 gives English, 2 Russian, 3 German. Any
     * other code returns without a change, leaving the texts given in show(), "Settings" and
     * "Privacy". For example, code 2 sets the title to "Настройки".
     */
    private void updateLanguageDisplay() {
        int language = this.callback.getLanguage();
        if (language != 1) {
            if (language != 2) {
                if (language == 3) {
                    this.settingsTitle.setText("Einstellungen");
                    this.privacyButton.setText("Datenschutz");
                }
                return;
            }
            this.privacyButton.setText("Конфиденциальност");
            this.settingsTitle.setText("Настройки");
            return;
        }
        this.settingsTitle.setText("Settings");
        this.privacyButton.setText("Privacy");
    }

    @Override
    public void hide() {
        // Each screen change builds a new screen, so this one is never shown again.
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        InputMultiplexer im = new InputMultiplexer();
        im.addProcessor(this.stage);
        // Keeps the Android back key from being handled by the system, so the key handler below
        // can turn it into a return to the main menu.
        Gdx.input.setCatchBackKey(true);
        // Added after the stage, so it only sees keys the stage did not consume. Its keyDown
        // returns true for every key, not only BACK, so no later processor would get a key press;
        // all touch and mouse events pass through with false.
        im.addProcessor(new InputProcessor() {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode == Input.Keys.BACK) {
                    ((Game) Gdx.app.getApplicationListener()).setScreen(new Screen_MainMenu(Screen_Settings.this.callback));
                }
                return true;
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
        Gdx.input.setInputProcessor(im);
        this.customStyles = new MyCustomStyles();
        Table mainTable = new Table();
        Table backButtonTable = new Table();
        Table buttonContainer = new Table();
        backButtonTable.top().left();
        mainTable.align(Align.center);
        mainTable.setFillParent(true);
        backButtonTable.setFillParent(true);
        backButtonTable.padLeft(5.0f).padTop(10.0f);
        backButtonTable.top();
        // The Texture objects below are only held through their drawables; dispose() passes those
        // drawables to MyCustomStyles.disposeTextures.
        this.background = new Texture(Gdx.files.internal("bg_blank.png"));
        Texture sound_onTex = new Texture(Gdx.files.internal("sound_on.png"));
        Texture sound_offTex = new Texture(Gdx.files.internal("sound_off.png"));
        this.sound_onDrawable = new TextureRegionDrawable(new TextureRegion(sound_onTex));
        this.sound_offDrawable = new TextureRegionDrawable(new TextureRegion(sound_offTex));
        Texture music_onTex = new Texture(Gdx.files.internal("music_on.png"));
        Texture music_offTex = new Texture(Gdx.files.internal("music_off.png"));
        this.music_onDrawable = new TextureRegionDrawable(new TextureRegion(music_onTex));
        this.music_offDrawable = new TextureRegionDrawable(new TextureRegion(music_offTex));
        Texture vibration_onTex = new Texture(Gdx.files.internal("vibration_on.png"));
        Texture vibration_offTex = new Texture(Gdx.files.internal("vibration_off.png"));
        this.vibration_onDrawable = new TextureRegionDrawable(new TextureRegion(vibration_onTex));
        this.vibration_offDrawable = new TextureRegionDrawable(new TextureRegion(vibration_offTex));
        Texture notification_onTex = new Texture(Gdx.files.internal("notification_on.png"));
        Texture notification_offTex = new Texture(Gdx.files.internal("notification_off.png"));
        this.notification_onDrawable = new TextureRegionDrawable(new TextureRegion(notification_onTex));
        this.notification_offDrawable = new TextureRegionDrawable(new TextureRegion(notification_offTex));
        Texture settings_en = new Texture(Gdx.files.internal("settings_title_en.png"));
        Texture settings_ru = new Texture(Gdx.files.internal("settings_title_ru.png"));
        Texture settings_de = new Texture(Gdx.files.internal("settings_title_de.png"));
        this.settings_d_en = new TextureRegionDrawable(new TextureRegion(settings_en));
        this.settings_d_ru = new TextureRegionDrawable(new TextureRegion(settings_ru));
        this.settings_d_de = new TextureRegionDrawable(new TextureRegion(settings_de));
        // Starts in English; updateLanguageDisplay() at the end of show() replaces the text for
        // language codes 2 and 3.
        this.settingsTitle = new Label("Settings", customStyles.labelStyle_SCREENTITLE);
        this.privacyButton = new MyImageTextButton("Privacy", customStyles.buttonStyle);
        this.privacyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Feedback comes before the action, and each part runs only when its own setting
                // is on. Handlers in this class share this pattern.
                if (Screen_Settings.this.callback.isVibrationEnabled()) {
                    MyGdxGame.vibrate();
                }
                if (Screen_Settings.this.callback.isSoundEnabled()) {
                    Screen_MainMenu.sound_button_press.play();
                }
                Screen_Settings.this.callback.openPrivacyPolicy();
            }
        });
        Texture backButtonIcon = new Texture(Gdx.files.internal("back.png"));
        this.backButton = new MyImageButton(customStyles.generateImgButtonStyle(), new TextureRegionDrawable(new TextureRegion(backButtonIcon)));
        this.backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Screen_Settings.this.callback.isVibrationEnabled()) {
                    MyGdxGame.vibrate();
                }
                if (Screen_Settings.this.callback.isSoundEnabled()) {
                    Screen_MainMenu.sound_button_press.play();
                }
                ((Game) Gdx.app.getApplicationListener()).setScreen(new Screen_MainMenu(Screen_Settings.this.callback));
            }
        });
        // Each toggle is built with its "on" icon, then updateToggleIcons() corrects it from the
        // stored flags.
        this.soundButtonToggle = new MyImageButton(customStyles.generateImgButtonStyle(), this.sound_onDrawable);
        this.musicButtonToggle = new MyImageButton(customStyles.generateImgButtonStyle(), this.music_onDrawable);
        this.vibrationButtonToggle = new MyImageButton(customStyles.generateImgButtonStyle(), this.vibration_onDrawable);
        this.notificationButtonToggle = new MyImageButton(customStyles.generateImgButtonStyle(), this.notification_onDrawable);
        updateToggleIcons();
        this.soundButtonToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The flag is flipped before the feedback checks below, so those checks see the
                // new value: turning sound off plays no click, turning it on plays one.
                if (Screen_Settings.this.callback.isSoundEnabled()) {
                    Screen_Settings.this.callback.setSoundEnabled(false);
                    Screen_Settings.this.soundButtonToggle.setIconDrawable(Screen_Settings.this.sound_offDrawable);
                } else {
                    Screen_Settings.this.callback.setSoundEnabled(true);
                    Screen_Settings.this.soundButtonToggle.setIconDrawable(Screen_Settings.this.sound_onDrawable);
                }
                if (Screen_Settings.this.callback.isVibrationEnabled()) {
                    MyGdxGame.vibrate();
                }
                if (Screen_Settings.this.callback.isSoundEnabled()) {
                    Screen_MainMenu.sound_button_press.play();
                }
            }
        });
        this.musicButtonToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Screen_Settings.this.callback.isMusicEnabled()) {
                    Screen_Settings.this.callback.setMusicEnabled(false);
                    Screen_Settings.this.musicButtonToggle.setIconDrawable(Screen_Settings.this.music_offDrawable);
                    // Stops or starts the music object shared with the main menu at once; the
                    // isPlaying checks keep play() from being called on music already playing and
                    // stop() on music already stopped.
                    if (Screen_MainMenu.music.isPlaying()) {
                        Screen_MainMenu.music.stop();
                    }
                } else {
                    Screen_Settings.this.callback.setMusicEnabled(true);
                    Screen_Settings.this.musicButtonToggle.setIconDrawable(Screen_Settings.this.music_onDrawable);
                    if (!Screen_MainMenu.music.isPlaying()) {
                        Screen_MainMenu.music.play();
                    }
                }
                if (Screen_Settings.this.callback.isVibrationEnabled()) {
                    MyGdxGame.vibrate();
                }
                if (Screen_Settings.this.callback.isSoundEnabled()) {
                    Screen_MainMenu.sound_button_press.play();
                }
            }
        });
        this.vibrationButtonToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Screen_Settings.this.callback.isVibrationEnabled()) {
                    Screen_Settings.this.callback.setVibrationEnabled(false);
                    Screen_Settings.this.vibrationButtonToggle.setIconDrawable(Screen_Settings.this.vibration_offDrawable);
                } else {
                    Screen_Settings.this.callback.setVibrationEnabled(true);
                    Screen_Settings.this.vibrationButtonToggle.setIconDrawable(Screen_Settings.this.vibration_onDrawable);
                }
                // Because the new value is read, switching vibration on vibrates once as
                // confirmation and switching it off does not.
                if (Screen_Settings.this.callback.isVibrationEnabled()) {
                    MyGdxGame.vibrate();
                }
                if (Screen_Settings.this.callback.isSoundEnabled()) {
                    Screen_MainMenu.sound_button_press.play();
                }
            }
        });
        this.notificationButtonToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Screen_Settings.this.callback.isNotificationEnabled()) {
                    Screen_Settings.this.callback.setNotificationEnabled(false);
                    Screen_Settings.this.notificationButtonToggle.setIconDrawable(Screen_Settings.this.notification_offDrawable);
                } else {
                    Screen_Settings.this.callback.setNotificationEnabled(true);
                    Screen_Settings.this.notificationButtonToggle.setIconDrawable(Screen_Settings.this.notification_onDrawable);
                }
                if (Screen_Settings.this.callback.isVibrationEnabled()) {
                    MyGdxGame.vibrate();
                }
                if (Screen_Settings.this.callback.isSoundEnabled()) {
                    Screen_MainMenu.sound_button_press.play();
                }
            }
        });
        // Two-by-two grid: sound and music in the first row, vibration and notifications in the
        // second.
        buttonContainer.add(this.soundButtonToggle);
        buttonContainer.add(this.musicButtonToggle);
        buttonContainer.row();
        buttonContainer.add(this.vibrationButtonToggle);
        buttonContainer.add(this.notificationButtonToggle);
        // Main column: title, then the grid with 100 units of space below it, then the privacy
        // button.
        mainTable.add(this.settingsTitle).padBottom(0);
        mainTable.row();
        mainTable.add(buttonContainer).padBottom(100);
        mainTable.row();
        mainTable.add(this.privacyButton);
        backButtonTable.add(this.backButton);
        // Container is 80% of the world width and half its height, centred horizontally. With a
        // world 480 wide and 800 high, it is 384 by 400 at x = 48 and y = 400 + 100 = 500, so its
        // bottom edge sits at five eighths of the height.
        float containerWidth = Constants.WorldWidth * 0.8f;
        float containerHeight = Constants.WorldHeight * 0.5f;
        float containerX = (Constants.WorldWidth - containerWidth) / 2.0f;
        Container<Table> container = new Container<>();
        container.setSize(containerWidth, containerHeight);
        container.setPosition(containerX, (Constants.WorldHeight / 2.0f) + (containerHeight / 4.0f));
        container.fillX();
        container.setActor(mainTable);
        this.stage.addActor(container);
        // The back-button table fills the stage and aligns its button to the top-left, 5 units
        // from the left edge and 10 from the top.
        this.stage.addActor(backButtonTable);
        // Runs last because it sets text on the title and privacy button, which exist only after
        // the steps above.
        updateLanguageDisplay();
    }

    @Override
    public void render(float delta) {
        // The clear colour shows wherever the background texture does not cover the view.
        Gdx.gl.glClearColor(0.1f, 0.12f, 0.16f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.batch.begin();
        // Draws the background at its own pixel size with its left edge at Constants.bgX. The
        // batch is shared with the stage, and Stage.draw sets its projection to the camera, so
        // from the second frame on this draw uses the camera projection left by the previous
        // frame's stage.draw().
        this.batch.draw(this.background, Constants.bgX, 0.0f, this.background.getWidth(), this.background.getHeight(), 0, 0, this.background.getWidth(), this.background.getHeight(), false, false);
        this.batch.end();
        // Stage.act() with no argument uses the frame delta from Gdx.graphics, so the delta passed
        // to render is not used here.
        this.stage.act();
        this.stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Nothing in this class reads these window sizes, which are in pixels.
        this.screenWidth = width;
        this.screenHeight = height;
        // Updated without centring; the next line instead moves the camera to the middle of the
        // viewport so world (0,0) lands at the bottom-left corner.
        this.viewport.update(width, height);
        this.camera.position.set(this.camera.viewportWidth / 2.0f, this.camera.viewportHeight / 2.0f, 0.0f);
        this.camera.update();
    }

    @Override
    public void dispose() {
        // Calling this before show() would reach widgets and textures that are still null, since
        // only show() creates them.
        this.skin.dispose();
        if (this.atlas != null) {
            this.atlas.dispose();
        }
        // The stage was given this batch, so it leaves the batch to be disposed here.
        this.stage.dispose();
        this.batch.dispose();
        this.background.dispose();
        this.customStyles.dispose();
        // Releases the icon textures through their drawables, including the styles of the back
        // button and the four toggles.
        MyCustomStyles.disposeTextures(this.sound_onDrawable, this.sound_offDrawable, this.music_onDrawable, this.music_offDrawable,
                this.vibration_onDrawable, this.vibration_offDrawable, this.notification_onDrawable, this.notification_offDrawable,
                this.settings_d_en, this.settings_d_ru, this.settings_d_de, this.backButton.getStyle().imageUp, this.backButton.getStyle().up,
                this.soundButtonToggle.getStyle().up, this.musicButtonToggle.getStyle().up, this.vibrationButtonToggle.getStyle().up,
                this.notificationButtonToggle.getStyle().up);
    }
}
