/*
 * Shows the end-of-round screen: a localized lose banner and score title, the score passed to the
 * constructor, and buttons to restart or return to the main menu. The constructor only sets up the
 * batch, camera, viewport and stage; all widgets and textures are built in show(), so show() must
 * run before render() or dispose() use them. The language is read from the PrefManager callback
 * once, at the end of show(). Leaving by either button or the back key builds a new Screen_Play or
 * Screen_MainMenu with the same callback, and hide() then disposes everything this screen made.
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
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Screen_GameOver implements Screen {
    Image scoreTitle;
    Drawable score_d_en;
    Drawable score_d_ru;
    Drawable score_d_de;
    Image lose;
    Drawable lose_d_en;
    Drawable lose_d_ru;
    Drawable lose_d_de;

    MyCustomStyles customStyles;
    protected Stage stage;
    Table gameOverTable;
    MyImageTextButton menuButton_go;
    ImageButton restartButton_go;
    Skin skin;
    BitmapFont font;
    MyCustomStyles scoreStyles;
    Label finalScoreDisplay;
    Drawable restartdrawable;
    OrthographicCamera camera;
    private Viewport viewport;

    Texture textureBG;

    /**
     * Score of the finished round; it is only displayed here, not saved.
     */
    int score = 0;

    SpriteBatch batch;
    /**
     * Settings and language source, handed on unchanged to every screen created from here.
     */
    MyGdxGame.PrefManager callback;

    public Screen_GameOver(MyGdxGame.PrefManager callback , int passedScore) {
        this.callback = callback;
        batch = new SpriteBatch();
        score = passedScore;
        camera = new OrthographicCamera();

        viewport = new ExtendViewport(Constants.WorldWidth, Constants.WorldHeight , camera);
        // Centering below reads camera.viewportWidth/Height, which apply() copies into the camera,
        // so apply() must run first.
        viewport.apply();
        // Centers the camera on the view so world point (0,0) sits at its bottom-left; with a
        // viewport 480 wide and 800 tall the camera sits at (240, 400).
        camera.position.set(camera.viewportWidth/2f , camera.viewportHeight/2f , 0);
        // Built without a batch, the stage creates its own SpriteBatch, separate from batch, and
        // frees it in stage.dispose().
        stage = new Stage(viewport);
    }

    @Override
    public void show() {
        // Catching BACK keeps Android from handling it itself, so the handler below can route it
        // to the main menu.
        Gdx.input.setCatchBackKey(true);
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // The stage comes first, so buttons get touches before the key handler; the second
        // processor reacts only in keyDown and only to BACK.
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(new InputProcessor() {
            @Override
            public boolean keyDown(int keycode) {

                if (keycode == Input.Keys.BACK) {
                    ((Game) Gdx.app.getApplicationListener()).setScreen(new Screen_MainMenu(callback));
                }

                // Returns false even after switching screens; as the last processor, nothing after
                // it would receive the event anyway.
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

        customStyles = new MyCustomStyles();




        gameOverTable = new Table();
        gameOverTable.setFillParent(true);

        skin = new Skin(Gdx.files.internal("data/uiskin.json"));
        font = new BitmapFont();
        scoreStyles = new MyCustomStyles();
        // Concatenating with an empty string turns the int into its decimal text, so 1234 shows as
        // "1234".
        finalScoreDisplay = new Label(score + "" , scoreStyles.labelStyle_HIGHSCORE);
        finalScoreDisplay.setAlignment(Align.center);
        Texture textureScore_en = new Texture(Gdx.files.internal("score_en.png"));
        Texture textureScore_ru = new Texture(Gdx.files.internal("score_ru.png"));
        Texture textureScore_de = new Texture(Gdx.files.internal("score_de.png"));
        score_d_en = new TextureRegionDrawable(new TextureRegion(textureScore_en));
        score_d_ru = new TextureRegionDrawable(new TextureRegion(textureScore_ru));
        score_d_de = new TextureRegionDrawable(new TextureRegion(textureScore_de));

        Texture textureLose_en = new Texture(Gdx.files.internal("lose_en.png"));
        Texture textureLose_ru = new Texture(Gdx.files.internal("lose_ru.png"));
        Texture textureLose_de = new Texture(Gdx.files.internal("lose_de.png"));
        lose_d_en = new TextureRegionDrawable(new TextureRegion(textureLose_en));
        lose_d_ru = new TextureRegionDrawable(new TextureRegion(textureLose_ru));
        lose_d_de = new TextureRegionDrawable(new TextureRegion(textureLose_de));


        // Starts with the _en drawables; updateLanguageDisplay() at the end of show() swaps them
        // for the stored language.
        scoreTitle = new Image(score_d_en);

        lose = new Image(lose_d_en);

        Texture textureres_en = new Texture(Gdx.files.internal("restart_en.png"));

        restartdrawable = new TextureRegionDrawable(new TextureRegion(textureres_en));
        Texture restartbtn = new Texture(Gdx.files.internal("left_rotate.png"));





        menuButton_go = new MyImageTextButton("Menu", customStyles.buttonStyle);
        // The arrow texture becomes the button's icon over a generated style; dispose() later
        // reaches these textures through the style's imageUp and up.
        restartButton_go = new MyImageButton(customStyles.generateImgButtonStyle(), new TextureRegionDrawable(new TextureRegion(restartbtn)));



        restartButton_go.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Vibrates only when the stored setting allows it; the new Screen_Play receives
                // the same callback.
                if (callback.isVibrationEnabled()) {
                    MyGdxGame.vibrate();
                }
                ((Game) Gdx.app.getApplicationListener()).setScreen(new Screen_Play(callback));

            }
        });

        menuButton_go.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(new Screen_MainMenu(callback));

                if (callback.isVibrationEnabled()) {
                    MyGdxGame.vibrate();
                }
            }
        });



        // Rows from top to bottom: lose image, score title, score, restart button, menu button.
        gameOverTable.add(lose).padBottom(120);


        gameOverTable.row();
        gameOverTable.add(scoreTitle).padBottom(100);

        gameOverTable.row();
        gameOverTable.add(finalScoreDisplay).padBottom(50);

        gameOverTable.row();
        gameOverTable.row();


        // pad(50) pads all four sides of the restart cell, which also spaces it from the menu
        // button below.
        gameOverTable.add(restartButton_go).pad(50);
        gameOverTable.row();
        gameOverTable.add(menuButton_go);



        gameOverTable.setVisible(true);
        stage.addActor(gameOverTable);

        textureBG = new Texture(Gdx.files.internal("bg_blank.png"));
        textureBG.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        // Must run after scoreTitle, lose and menuButton_go are created, because it calls methods
        // on all three.
        updateLanguageDisplay();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.1f, 0.12f, 0.16f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Updated every frame so the batch projection follows any change that resize() made to the
        // viewport.
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // Draws the background at its own pixel size, shifted horizontally by Constants.bgX,
        // underneath the stage.
        batch.draw(textureBG,Constants.bgX , 0, textureBG.getWidth(), textureBG.getHeight(), 0, 0, textureBG.getWidth(), textureBG.getHeight(), false, false);
        batch.end();
        // act() with no argument advances actions by the frame's delta time, clamped to at most
        // 1/30 second.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Fits the world to the new window and puts its origin at the bottom-left corner again.
        viewport.update(width, height, true);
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

    @Override
    public void dispose() {
        // Needs show() to have run first, because skin, font, the background texture and the
        // drawables are only created there.
        batch.dispose();
        stage.dispose();
        skin.dispose();
        font.dispose();
        textureBG.dispose();
        customStyles.dispose();
        scoreStyles.dispose();
        // Drawables go to the MyCustomStyles helper to release their textures, including the two
        // taken from the restart button's style.
        MyCustomStyles.disposeTextures(score_d_en, score_d_ru, score_d_de, lose_d_en, lose_d_ru, lose_d_de, restartdrawable,
                restartButton_go.getStyle().imageUp, restartButton_go.getStyle().up);
    }

    private void updateLanguageDisplay() {
        // Codes 2 and 3 pick the _ru and _de images with their menu text and 1 picks _en; any
        // other code leaves the _en images and "Menu" text set when they were built.
        int language = callback.getLanguage();
        switch (language) {
            case 2:
                scoreTitle.setDrawable(score_d_ru);
                lose.setDrawable(lose_d_ru);
                menuButton_go.setText("Меню");
                break;
            case 3:
                scoreTitle.setDrawable(score_d_de);
                lose.setDrawable(lose_d_de);
                menuButton_go.setText("Speisekarte");
                break;
            case 1:
                scoreTitle.setDrawable(score_d_en);
                lose.setDrawable(lose_d_en);
                menuButton_go.setText("Menu");
                break;
        }
    }

}
