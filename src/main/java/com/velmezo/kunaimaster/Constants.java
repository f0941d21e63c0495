package com.velmezo.kunaimaster;

/**
 * Shared static values: button size fractions, a 1000×1000 world size, and mutable global flags
 * and offsets.
 */
public class Constants {

    public static final float BUTTON_SIZE_X = 0.4f;
    public static final float BUTTON_SIZE_Y = 0.1f;
    public static float WorldHeight =1000;
    public static float WorldWidth =1000;
    public static boolean COLLIDED = false;
    public static float bgX=-40;

}
