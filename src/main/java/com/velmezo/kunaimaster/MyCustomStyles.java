/*
 * Builds the game's UI fonts and backgrounds. The constructor renders two font sizes from one TTF
 * with FreeType and loads three nine-patch textures, which together fill one shared text-button
 * style and four label styles. The factory methods instead build fresh styles, with their own
 * textures and fonts, on each call. dispose() releases only the resources the constructor made, so
 * styles obtained from it must not be used afterwards.
 */
package com.velmezo.kunaimaster;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Locale;

public class MyCustomStyles {

    /**
     * FreeType renders glyphs only for these characters, so any other character in a label or
     * button has no glyph in the constructor's fonts.
     */
    public static final String RUSSIAN_CHARACTERS = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя1234567890.,:;_¡!¿?\"'+-*/()[]={}ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    BitmapFont myFont_RU;
    private Locale esLocale = new Locale("es", "ES");
    private Locale ruLocale = new Locale("ru", "RU");
    BitmapFont myFont;
    public ImageTextButton.ImageTextButtonStyle buttonStyle;
    public Label.LabelStyle labelStyle;
    public Label.LabelStyle labelStyle_SCREENTITLE;
    public Label.LabelStyle labelStyle_SCORE_en;
    public Label.LabelStyle labelStyle_HIGHSCORE;

    public MyCustomStyles() {
        FileHandle fontFile = Gdx.files.internal("data/arial_ru/SourceSansPro-Black.ttf");
        // The size-80 font from this generator is used only for the screen-title style. Everything
        // else uses the size-100 font below.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.characters = RUSSIAN_CHARACTERS;
        parameter.size = 80;
        BitmapFont myFont_extra = generator.generateFont(parameter);
        // The generated BitmapFont keeps its own glyph texture, so the font stays usable after the
        // generator is released.
        generator.dispose(); // Don't forget to dispose to avoid memory leaks!

        FileHandle fontFile_en = Gdx.files.internal("data/arial_ru/SourceSansPro-Black.ttf");
        FreeTypeFontGenerator generator_en = new FreeTypeFontGenerator(fontFile_en);
        FreeTypeFontGenerator.FreeTypeFontParameter parameter_en = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter_en.characters = RUSSIAN_CHARACTERS;
        parameter_en.size = 100;
        myFont = generator_en.generateFont(parameter_en);
        generator_en.dispose(); // Don't forget to dispose to avoid memory leaks!

        buttonStyle = new ImageTextButton.ImageTextButtonStyle();
        labelStyle = new Label.LabelStyle();
        labelStyle_SCREENTITLE = new Label.LabelStyle();
        labelStyle_SCORE_en = new Label.LabelStyle();
        labelStyle_HIGHSCORE = new Label.LabelStyle();

        buttonStyle.font = myFont;
        labelStyle.font = myFont;

        labelStyle_SCREENTITLE.font = myFont_extra;
        labelStyle_SCORE_en.font = myFont;

        labelStyle_HIGHSCORE.font = myFont;

        labelStyle_SCREENTITLE.fontColor = Color.BLACK;


        Texture buttonBackgroundTexture = new Texture(Gdx.files.internal("button.png"));
        // The split values are left, right, top and bottom. A 50-pixel bottom border stays
        // unstretched while the rest of the image scales to the button size.
        NinePatch buttonBackgroundPatch = new NinePatch(buttonBackgroundTexture, 1, 1, 1, 50);
        NinePatchDrawable buttonBackgroundDrawable = new NinePatchDrawable(buttonBackgroundPatch);

        // The same drawable is used for every state, so pressed, checked, hovered and disabled
        // buttons all look the same.
        buttonStyle.imageChecked = buttonBackgroundDrawable;
        buttonStyle.imageCheckedDown = buttonBackgroundDrawable;
        buttonStyle.imageCheckedOver = buttonBackgroundDrawable;
        buttonStyle.imageDisabled = buttonBackgroundDrawable;
        buttonStyle.imageDown = buttonBackgroundDrawable;
        buttonStyle.imageOver = buttonBackgroundDrawable;
        buttonStyle.imageUp = buttonBackgroundDrawable;

        Texture scoreBG = new Texture(Gdx.files.internal("ScoreBG.png"));
        NinePatch scoreBG_patch = new NinePatch(scoreBG, 1, 1, 1, 1);
        NinePatchDrawable scoreBGDrawable = new NinePatchDrawable(scoreBG_patch);
        labelStyle_SCORE_en.background = scoreBGDrawable;

        Texture highscoreBG = new Texture(Gdx.files.internal("HighScoreBG.png"));
        NinePatch highscoreBG_patch = new NinePatch(highscoreBG, 1, 1, 1, 1);
        NinePatchDrawable highscoreBGDrawable = new NinePatchDrawable(highscoreBG_patch);
        labelStyle_HIGHSCORE.background = highscoreBGDrawable;
    }

    /**
     * Each call loads a new texture that the caller owns and must dispose. The three drawables
     * share that texture, so disposing it once frees all of them. Using separate NinePatch objects
     * does not duplicate it.
     */
    public ImageButton.ImageButtonStyle generateImgButtonStyle() {
        Texture buttonBackgroundTexture = new Texture(Gdx.files.internal("buttonsmall.png"));

        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();

        buttonStyle.up = new NinePatchDrawable(new NinePatch(buttonBackgroundTexture, 1, 1, 1, 1));
        buttonStyle.down = new NinePatchDrawable(new NinePatch(buttonBackgroundTexture, 1, 1, 1, 1));
        buttonStyle.checked = new NinePatchDrawable(new NinePatch(buttonBackgroundTexture, 1, 1, 1, 1));

        return buttonStyle;
    }

    /**
     * Chooses the TTF by language: ids 0 and 1 and any unknown id use the Central European Arial
     * file, and id 2 uses the Russian file. The font and the button texture made here are new on
     * each call and are not released by dispose().
     */
    public ImageTextButton.ImageTextButtonStyle generateTxtBtnStyle(int languageId){
        FileHandle fontFile;
        switch (languageId){
            case 0:
                fontFile = Gdx.files.internal("data/arial_ce/ArialCE.ttf");
                break;
            case 1:
                fontFile = Gdx.files.internal("data/arial_ce/ArialCE.ttf");
                break;
            case 2:
                fontFile = Gdx.files.internal("data/arial_ru/ru.ttf");
                break;
            default:
                fontFile = Gdx.files.internal("data/arial_ce/ArialCE.ttf");
        }
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The generator's default characters have no Cyrillic, so the Russian ones are added to them.
        parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS + RUSSIAN_CHARACTERS;
        parameter.size = 80;
        BitmapFont myFont_extra = generator.generateFont(parameter);
        // The generator is released right away. The font it produced stays valid.
        generator.dispose(); // Don't forget to dispose to avoid memory leaks!

        ImageTextButton.ImageTextButtonStyle buttonStyle = new ImageTextButton.ImageTextButtonStyle();

        Texture buttonBackgroundTexture = new Texture(Gdx.files.internal("button.png"));
        NinePatch buttonBackgroundPatch = new NinePatch(buttonBackgroundTexture, 1, 1, 1, 50);
        NinePatchDrawable buttonBackgroundDrawable = new NinePatchDrawable(buttonBackgroundPatch);

        buttonStyle.imageChecked = buttonBackgroundDrawable;
        buttonStyle.imageCheckedDown = buttonBackgroundDrawable;
        buttonStyle.imageCheckedOver = buttonBackgroundDrawable;
        buttonStyle.imageDisabled = buttonBackgroundDrawable;
        buttonStyle.imageDown = buttonBackgroundDrawable;
        buttonStyle.imageOver = buttonBackgroundDrawable;
        buttonStyle.imageUp = buttonBackgroundDrawable;

        buttonStyle.font = myFont_extra;

        return buttonStyle;
    }

    /**
     * Releases the two fonts and the three textures that the constructor loaded.
     */
    public void dispose() {
        // This one font backs the shared button style, the general label style, and the score and
        // high-score labels, so it is disposed once here for all of them.
        myFont.dispose();
        // This is the size-80 title font, kept only in the screen-title style.
        labelStyle_SCREENTITLE.font.dispose();
        disposeTextures(buttonStyle.imageUp, labelStyle_SCORE_en.background, labelStyle_HIGHSCORE.background);
    }

    /**
     * Disposes the texture behind each drawable, which is a nine-patch or a texture region.
     */
    static void disposeTextures(Drawable... drawables) {
        // Each drawable must be a NinePatchDrawable or a TextureRegionDrawable; any other Drawable
        // type fails the cast with a ClassCastException.
        for (Drawable drawable : drawables) {
            if (drawable instanceof NinePatchDrawable) ((NinePatchDrawable) drawable).getPatch().getTexture().dispose();
            else ((TextureRegionDrawable) drawable).getRegion().getTexture().dispose();
        }
    }
}
