/*
 * Describes one timed effect for a sprite, a Graphics context or a UI component: which effect it
 * is, its parameters, its time window and whether it repeats. AnimationHolder reads these fields
 * on each tick and applies them. The sprite constructor also prepares the sprite for frame, scale,
 * alpha and rotation effects.
 */
package com.rennolix.efw.controller;

import com.rennolix.efw.game.ISprite;
import com.rennolix.efw.ui.Component;

import javax.microedition.lcdui.Graphics;

/**
 * Animate any object according to the given parameters
 *
 */
public class Animation {

    /**
     * Key under which AnimationHolder stores this animation; adding another animation with the
     * same id replaces it.
     */
    String id;
    boolean enabled;
    private int type;
    /**
     * Defaults to 0, which is CONSTANT.
     */
    int repeatMode;
    /**
     * The layout depends on type: TRANSLATION takes x0, y0, x1, y1, and CLIP takes two x, y, w, h
     * rectangles.
     */
    int[] typeParameters;
    /**
     * Interval bounds in world time, both 0 until setInterval. Most effects divide by endTime -
     * startTime, so it must be non-zero, and COLOR needs it above 1.
     */
    int startTime;
    int endTime;
    int loopDelay;
    /**
     * The offset SHAKE last added to the target's position, taken off again on the next tick.
     */
    int shakeX;
    int shakeY;
    private int loopCount;
    ISprite gameObject;
    Graphics graphics;
    Component component;
    /**
     * Cache key of the sprite's untouched image; scale, alpha and rotation always start from it,
     * so changes do not compound between ticks.
     */
    String originalImageKey;
    
    // Animate the frame sequence
    public final static int FRAME = 0;
    // Move the object from one point to another
    public final static int TRANSLATION = 1;
    // Move the object from one point to another along a quadrilateral
    public final static int TRANSLATION_QUAD = 2;
    // Set transparency of the image
    public final static int ALPHA = 3;
    // Rotate the image
    public final static int ORIENTATION = 4;
    // Change the color over time
    public final static int COLOR = 5;
    // Shake the game object, could be used whn a collision event occurs
    public final static int SHAKE = 6;
    // Scale the image, only useable for Sprite
    public final static int SCALE = 7;
    public final static int CLIP = 8;
    public final static int VISIBILITY = 9;
    int[] frameSequence;
    // the animation runs once over its interval
    public final static int CONSTANT = 0;
    // the animation repeats, with loopDelay between runs
    public final static int LOOP = 1;
       

    public Animation(String id, ISprite obj, int type, int[] typeParameters) {
        this.id = id;
        this.gameObject = obj;
        this.type = type;
        this.typeParameters = typeParameters;
        this.enabled = true;
        // save the original image for scaling
        this.originalImageKey = "original" + obj.getImageId();
        
        switch (type) {
            case FRAME:
                this.frameSequence = typeParameters;
                obj.setFrameSequence(frameSequence);
                break;
            case SCALE:
            case ALPHA:
            case ORIENTATION:
                // Copies the current image under originalImageKey before any effect replaces the
                // entry under the sprite's own image id.
                ImageHandler.getInstance().putImage(originalImageKey, ImageHandler.getInstance().getImage(obj.getImageId()));
                break;
        }
    }

    /**
     * Graphics and component targets leave gameObject null. A Graphics target therefore suits only
     * COLOR and CLIP, and the image and frame types need the sprite constructor.
     */
    public Animation(String id, Graphics obj, int type, int[] typeParameters) {
        this.id = id;
        this.graphics = obj;
        this.type = type;
        this.typeParameters = typeParameters;
        this.enabled = true;
    }

    public Animation(String id, Component obj, int type, int[] typeParameters) {
        this.id = id;
        this.component = obj;
        this.type = type;
        this.typeParameters = typeParameters;
        this.enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getId() {
        return id;
    }

    public int getLoopDelay() {
        return loopDelay;
    }

    public void setLoopDelay(int loopDelay) {
        this.loopDelay = loopDelay;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getCurrentLoopCount() {
        return 0;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public ISprite getGameObject() {
        return gameObject;
    }

    public Component getComponent() {
        return component;
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setInterval(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public int[] getTypeParameters() {
        return typeParameters;
    }

    /**
     * Hook that AnimationHolder calls on a tick where world time crosses endTime; it is empty
     * here, for subclasses to override.
     */
    public void onAnimationFinished() {
    }
}
