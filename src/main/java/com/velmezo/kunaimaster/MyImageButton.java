package com.velmezo.kunaimaster;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

/**
 * An image button that shows one icon for the up, down and checked states.
 */
public class MyImageButton extends ImageButton {
    public MyImageButton(ImageButtonStyle style,Drawable icon) {
        super(style);
        // These writes go into the style object passed in, so every button built from that same
        // style instance shows this icon.
        style.imageUp = icon;
        style.imageDown = icon;
        style.imageChecked = icon;
        align(Align.center);
    }

    public void setIconDrawable(Drawable icon) {
        getStyle().imageUp = icon;
        getStyle().imageDown = icon;
        getStyle().imageChecked = icon;
    }

}
