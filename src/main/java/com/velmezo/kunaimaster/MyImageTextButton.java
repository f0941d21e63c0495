/*
 * A text button that stacks its label over its image instead of placing them side by side. It can
 * switch to a language-specific font style after it is built.
 */
package com.velmezo.kunaimaster;

import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

public class MyImageTextButton extends ImageTextButton {

    public MyImageTextButton(String text, ImageTextButton.ImageTextButtonStyle style) {
        super(text, style);
        // Removes the default cells first. Without this, the image and label would stay in their
        // original cells as well as the stack.
        clearChildren();
        // Layer the image and the label on top of each other
        Stack stack = new Stack();
        stack.addActor(getImage());
        stack.addActor(getLabel());
        add(stack);
    }

    public void fontStyle(int languageId,MyCustomStyles myCustomStyles){
        // Language 0 and unknown ids keep the current style. Ids 1 and 2 each get a newly
        // generated style with its own font and background.
        switch(languageId){
            case 0:
                break;
            case 1:
                this.setStyle(myCustomStyles.generateTxtBtnStyle(1));
                break;
            case 2:
                this.setStyle(myCustomStyles.generateTxtBtnStyle(2));
                break;
            default:

        }
    }


}
