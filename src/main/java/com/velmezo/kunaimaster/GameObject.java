package com.velmezo.kunaimaster;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * A movable sprite for game entities. Each update moves it by its velocity scaled by the frame
 * time and spins it by randomRot degrees. Positions are reported as the sprite's centre. A hit is
 * a distance under 150 between this object's collider point and another's centre. On a hit it
 * calls the Screen_Play callback and marks both objects collected, so setCallback must be called
 * before checkCollision.
 */
public class GameObject {
    public boolean collected=false;
    public boolean shot=false;
    float movementSpeed=500;
    double timeBeforeRemove=1;
    public float randomRot=0;
    final Vector2 target=new Vector2();
    final Vector2 velocity=new Vector2();
    private Sprite sprite;
    Screen_Play.GLink callback;
    final float gravity=20;
    public int kindx=0;
    Vector2 colliderPosition=new Vector2();

    final float velDown=-700;
    final float velHorizon=600;
    final float legangle=140;

    public GameObject(Texture texture, float x, float y) {
        sprite = new Sprite(texture);
        sprite.setCenter(x, y);
    }

    public void setCallback(Screen_Play.GLink callback){
        this.callback=callback;
    }

    public void setTTG(int i){
        timeBeforeRemove=i;
    }

    public void setTexture(Texture texture) {
        sprite.setTexture(texture);
    }

    public void setMovementSpeed(float movementSpeed) {
        this.movementSpeed = movementSpeed;
    }

    public void setPosition(float x, float y) {
        sprite.setCenter(x, y);
    }

    public void update() {
        // Scaling by the frame delta makes speed independent of frame rate. For example, a
        // velocity x of 600 at 1/60 s per frame moves the sprite 10 units per frame.
        sprite.translate(velocity.x * Gdx.graphics.getDeltaTime(),velocity.y * Gdx.graphics.getDeltaTime());
        rotate(randomRot);
    }

    public void setTarget(Vector2 target) {
        this.target.set(target);
    }

    public void setTarget(float x, float y) {
        this.target.set(x, y);
    }

    public float getX() {
        // The sprite's X is its lower-left corner, so adding half the width gives the centre,
        // matching setCenter in setPosition.
        return sprite.getX() + sprite.getWidth() / 2;
    }

    public float getY() {
        return sprite.getY() + sprite.getHeight() / 2;
    }

    public void setVelocity(float velx,float vely){
        velocity.set(velx,vely);
    }

    public Vector2 getPosition(){
        // Returns a new vector on every call, unlike getColliderPosition.
        return new Vector2(getX(),getY());
    }

    public void moveTowards(GameObject target) {
    }

    public void render(SpriteBatch batch) {

    }

    public void setScale(float scale){
        sprite.setScale(scale);
    }

    public double getRotation() {
        return sprite.getRotation();
    }

    public void rotate(float degrees) {
        sprite.rotate(degrees);
    }

    public boolean checkCollision(GameObject another) {
        // Compares the strict Euclidean distance with 150. Objects exactly 150 apart do not
        // collide.
        if (MyGdxGame.distance(getColliderPosition(),another.getPosition())<150){
            callback.onBounce();
            another.collected=true;
            // reset() clears collected, so collected is set true only after it. Swapping these two
            // lines would leave this object uncollected.
            reset();
            collected=true;
            return true;
        }
        return false;
    }

    protected Vector2 getColliderPosition() {
        // The same vector is reused and overwritten on each call, so a caller must copy it to keep
        // the value.
        colliderPosition.set(getX(), getY()+1);
        return colliderPosition;
    }

    public void draw(Batch batch) {
        sprite.draw(batch);
    }

    public void setRotation(float rot){
        sprite.setRotation(rot);
    }

    public void reset() {
        collected=false;
        shot=false;
        setVelocity(0,0);
    }

    public void left() {
        // Changes only the horizontal velocity, so any vertical motion continues.
        velocity.x=-velHorizon;
    }

    public void right() {
        velocity.x=velHorizon;
    }

    public void lookLeft() {
        // setFlip sets both axes, so turning left also clears any vertical flip.
        sprite.setFlip(true,false);
    }

    public void lookRight() {
        sprite.setFlip(false, false);
    }

    public float getWidth() {
        return sprite.getWidth();
    }

    public float getHeight() {
        return sprite.getHeight();
    }

    public float getLegRotation() {
        // Mirrors the leg angle when the sprite faces left: 140 becomes 140 − 180 = −40.
        if (sprite.isFlipX()){
            return legangle-180;
        }else {
            return legangle;
        }
    }

    public boolean isYflip() {
        return sprite.isFlipY();
    }

    public void yFlip(boolean b) {
        // This also clears the horizontal flip, so an object turned with lookLeft faces right
        // again.
        sprite.setFlip(false,b);
    }
}
