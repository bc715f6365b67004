/*
 * Runs every registered animation against a shared world clock. Callers register Animation objects
 * by id, then call animate with the current world time on each tick. Each enabled animation turns
 * that time into an offset inside its own interval and applies its effect to a sprite, component
 * or Graphics. suspendAnimations and restoreSuspended park and return the whole set, and
 * lastWorldTime carries the previous tick so the end of an interval is noticed when it is crossed.
 */
package com.rennolix.efw.controller;

import com.rennolix.efw.game.ISprite;
import com.rennolix.efw.ui.Component;
import com.rennolix.efw.util.ColorEx;
import com.rennolix.efw.util.FP;
import com.rennolix.efw.util.ImageEx;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Executes all the animations
 */
public class AnimationHolder {

    private static final AnimationHolder instance = new AnimationHolder();
    /**
     * Active animations by id; Hashtable enumeration order is unspecified, so effects on one
     * target run in no fixed order.
     */
    private Hashtable animations;
    private Hashtable suspended;
    /**
     * World time wraps at this value; the default of 1 turns every time above 1 into 0.
     */
    private int worldTimeLimit;
    private int lastWorldTime;
    private boolean enabled;  
    
    //Make instance
    public static AnimationHolder getInstance() {
        return instance;
    }

    private AnimationHolder() {

        animations = new Hashtable();
        suspended = new Hashtable();
        worldTimeLimit = 1;
        lastWorldTime = 0;
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getLastWorldTime() {
        return lastWorldTime;
    }

    public int getWorldTimeLimit() {
        return worldTimeLimit;
    }

    public void setWorldTimeLimit(int worldTimeLimit) {
        this.worldTimeLimit = worldTimeLimit;
    }

    public void addAnimation(Animation a) {
        // An animation with the same id replaces the earlier one.
        animations.put(a.id, a);
    }

    public void removeAnimation(String id) {
        animations.remove(id);
    }

    public int getSize() {
        return animations.size();
    }

    public Animation getAnimation(String id) {
        return (Animation) animations.get(id);
    }

    public void suspendAnimations() {
        // Copies every active animation into the parked table and empties the active one; animate
        // stops because enabled turns false.
        enabled = false;
        Enumeration e = animations.keys();
        String id;
        while (e.hasMoreElements()) {
            id = (String) e.nextElement();
            suspended.put(id, animations.get(id));
        }
        animations.clear();
    }

    public void restoreSuspended() {
        Enumeration e = suspended.keys();
        String id;
        while (e.hasMoreElements()) {
            id = (String) e.nextElement();
            // A parked animation overwrites any active one added under the same id since the
            // suspend.
            animations.put(id, suspended.get(id));
        }
        suspended.clear();
        enabled = true;
    }

    public void removeAllAnimations() {
        animations.clear();
    }

    public Animation[] getAllAnimations() {
        Animation[] allAnimations = new Animation[animations.size()];
        Enumeration e = animations.elements();
        int i = 0;
        while (e.hasMoreElements()) {
            allAnimations[i++] = (Animation) e.nextElement();
        }
        return allAnimations;
    }

    // Get animations which effects the Graphics object
    public Animation[] getAnimations(Graphics obj) {
        Vector animationsList = new Vector();
        Enumeration e = animations.elements();
        while (e.hasMoreElements()) {
            Animation a = (Animation) e.nextElement();
            // obj must be non-null; animations aimed at sprites or components have a null graphics
            // field and never match.
            if (obj.equals(a.graphics)) {
                animationsList.addElement(a);
            }
        }
        Animation[] allAnimations = new Animation[animationsList.size()];
        animationsList.copyInto(allAnimations);
        return allAnimations;
    }

    // Get animations which effect the game object
    public Animation[] getAnimations(ISprite gameObject) {
        Vector animationsList = new Vector();
        Enumeration e = animations.elements();
        while (e.hasMoreElements()) {
            Animation a = (Animation) e.nextElement();
            if (gameObject.equals(a.gameObject)) {
                animationsList.addElement(a);
            }
        }
        Animation[] allAnimations = new Animation[animationsList.size()];
        animationsList.copyInto(allAnimations);
        return allAnimations;
    }

    // Get animations which effect the component
    public Animation[] getAnimations(Component component) {
        Vector animationsList = new Vector();
        Enumeration e = animations.elements();
        while (e.hasMoreElements()) {
            Animation a = (Animation) e.nextElement();
            if (component.equals(a.component)) {
                animationsList.addElement(a);
            }
        }
        Animation[] allAnimations = new Animation[animationsList.size()];
        animationsList.copyInto(allAnimations);
        return allAnimations;
    }

    public void animate(int worldTime) {
        // While disabled nothing runs, and lastWorldTime is left unchanged.
        if (!enabled) {
            return;
        }
        // Reset World Time
        boolean wrapped = false;
        if (worldTime > worldTimeLimit) {
            // Only times strictly above the limit wrap: a limit of 1000 maps 2500 to 500 but keeps
            // 1000.
            worldTime = worldTime % worldTimeLimit;
            // falling below the previous tick means the limit, and so every end time up to it,
            // was passed since then
            wrapped = worldTime < lastWorldTime;
        }
        int time;
        int interval;
        Enumeration e = animations.elements();
        while (e.hasMoreElements()) {
            Animation a = (Animation) e.nextElement();
            if (!a.enabled) {
                continue;
            }
            // Offset into this animation's interval; it is negative before the start.
            time = worldTime - a.startTime;
            interval = a.endTime - a.startTime;
            if (a.repeatMode == Animation.LOOP) {
                if (time <= 0) {
                    continue;
                }
                // The period is interval plus delay: start 100, end 300, delay 50 and world time
                // 620 give 520 % 250 = 20. In the last 50 of each period, time exceeds the
                // interval.
                time = time % (interval + a.loopDelay);
            }
            // Fires whenever the previous tick was at or before endTime and this one is at or
            // after it, or wrapped past the limit, using the absolute endTime rather than the
            // looped time. Time is then pinned to interval - 1, so the effect shows its last
            // in-range step.
            if (lastWorldTime <= a.endTime && (worldTime >= a.endTime || wrapped)) {
                a.onAnimationFinished();
                time = interval - 1;
            } else if (time < 0) {
                continue;
            }
            // Past the interval (a loop's delay, or after a single run's end) every effect holds
            // its last step; only VISIBILITY reads the overshoot.
            boolean past = time > interval;
            time = Math.min(time, interval - 1);
            
            switch (a.getType()) {
                case Animation.FRAME:
                	
                    ISprite gameObj = a.gameObject;
                    gameObj.setFrameSequence(a.frameSequence);
                    // Frame index = time × length / interval: length 4, interval 200 and time 150
                    // give 3. Pinning time to 199 keeps the index at 3, below the length.
                    gameObj.setFrame((time * gameObj.getFrameSequenceLength()) / interval);
                    break;
                    
                case Animation.TRANSLATION:
                    int x0 = a.typeParameters[0];
                    int y0 = a.typeParameters[1];
                    int x1 = a.typeParameters[2];
                    int y1 = a.typeParameters[3];
                    // Linear interpolation: x0 0, x1 100, interval 200 and time 50 give 25, and
                    // integer division truncates toward zero.
                    int x = ((time * (x1 - x0)) / interval) + x0;
                    int y = ((time * (y1 - y0)) / interval) + y0;
                    if (a.gameObject != null) {
                        a.gameObject.setPosition(x, y);
                    } else {
                        a.component.setPosition(x, y);
                    }
                    break;
                    
                case Animation.TRANSLATION_QUAD:
                    // A and B scale the angle, I_X and I_Y are the centre, S is a tilt passed
                    // through FP.toRadians, and A_X and A_Y are the radii, which go to FP.Mul
                    // without intToFP conversion.
                    int A = a.typeParameters[0];
                    int B = a.typeParameters[1];
                    int I_X = FP.intToFP(a.typeParameters[2]);
                    int I_Y = FP.intToFP(a.typeParameters[3]);
                    int S = FP.toRadians(FP.intToFP(a.typeParameters[4]));
                    int A_X = a.typeParameters[5];
                    int A_Y = a.typeParameters[6];
                    int t;
                    // The angle parameter grows as time × (B - A) / (interval + A) in fixed point,
                    // then passes through FP.toRadians.
                    t = (time * (B - A));
                    t = FP.Div(FP.intToFP(t), FP.intToFP(interval + A));
                    t = FP.toRadians(t);
                    // The point traces an ellipse with radii A_X and A_Y around (I_X, I_Y),
                    // rotated by S; y is subtracted, so positive angles move upward on screen.
                    x = FP.toInt(
                            I_X + FP.Mul(FP.Mul(A_X, FP.Cos(t)), FP.Cos(S))
                            - FP.Mul(FP.Mul(A_Y, FP.Sin(t)), FP.Sin(S)));
                    y = FP.toInt(
                            I_Y - FP.Mul(FP.Mul(A_X, FP.Cos(t)), FP.Sin(S))
                            - FP.Mul(FP.Mul(A_Y, FP.Sin(t)), FP.Cos(S)));
                    if (a.gameObject != null) {
                        a.gameObject.setPosition(x, y);
                    } else {
                        a.component.setPosition(x, y);
                    }
                    break;
                case Animation.ALPHA:
                    int alpha0 = a.typeParameters[0];
                    int alpha1 = a.typeParameters[1];
                    // Alpha is interpolated linearly and applied to the image kept under
                    // originalImageKey, and the result replaces the cache entry under the sprite's
                    // image id.
                    int alpha = ((time * (alpha1 - alpha0)) / interval) + alpha0;
                    Image image = ImageEx.setImageAlpha(a.originalImageKey, alpha);
                   	ImageHandler.getInstance().putImage(a.gameObject.getImageId(), image);
                    break;
                    
                case Animation.ORIENTATION:
                    int angle0 = a.typeParameters[0];
                    int angle1 = a.typeParameters[1];
                    int angle = ((time * (angle1 - angle0)) / interval) + angle0;
                    // Rotation always starts from the untouched image, so angles do not add up
                    // between ticks.
                    image = ImageEx.rotateImage(ImageHandler.getInstance().getImage(a.originalImageKey), angle);
                    ImageHandler.getInstance().putImage(a.gameObject.getImageId(), image);
                    break;
                    
                case Animation.COLOR:
                    int color0 = a.typeParameters[0];
                    int color1 = a.typeParameters[1];
                    // The weight is interval × (interval - time - 1) / (interval - 1): with
                    // interval 11 it runs from 11 at time 0 to 0 at time 10, so interval must
                    // exceed 1.
                    a.graphics.setColor(ColorEx.getMidColor(color0, color1, (interval * ((interval - time) - 1)) / (interval - 1), interval));
                    break;
                    
                case Animation.SHAKE:
                    int xd = a.typeParameters[0];
                    int yd = a.typeParameters[1];
                    int newX=0;
                    int newY=0;
                    // time * xd << 1 means 2 × time × xd, so the offset runs from -xd to +xd over
                    // the interval and replaces the one the last tick added to the position: xd 4,
                    // interval 100 and time 25 give -2.
                    int offX = ((time * xd << 1) / interval) - xd;
                    int offY = ((time * yd << 1) / interval) - yd;
                    if (a.gameObject != null) {
                         newX = a.gameObject.getX() + offX - a.shakeX;
                        newY = a.gameObject.getY() + offY - a.shakeY;
                        a.gameObject.setPosition(newX, newY);
                    } else {
                        newX = a.component.getX() + offX - a.shakeX;
                        newY = a.component.getY() + offY - a.shakeY;
                        a.component.setPosition(newX, newY);
                    }
                    a.shakeX = offX;
                    a.shakeY = offY;
                    break;
                    
                case Animation.SCALE:
                    int w0 = a.typeParameters[0];
                    int h0 = a.typeParameters[1];
                    int w1 = a.typeParameters[2];
                    int h1 = a.typeParameters[3];
                    int w = ((time * (w1 - w0)) / interval) + w0;
                    int h = ((time * (h1 - h0)) / interval) + h0;
                    // Scales from the untouched image to the interpolated size, caches the result
                    // under the sprite's image id, then hands the sprite that image with its new
                    // width and height.
                    Image img=ImageEx.resizeImage(ImageHandler.getInstance().getImage(a.originalImageKey),w,h,true);
                    ImageHandler.getInstance().putImage(a.gameObject.getImageId(),img);
                    a.gameObject.setImage(a.gameObject.getImageId(),ImageHandler.getInstance().getImage(a.gameObject.getImageId()).getWidth(),
                                            ImageHandler.getInstance().getImage(a.gameObject.getImageId()).getHeight());

                    break;
                case Animation.CLIP:
                    int cx0 = a.typeParameters[0];
                    int cy0 = a.typeParameters[1];
                    int cw0 = a.typeParameters[2];
                    int ch0 = a.typeParameters[3];

                    int cx1 = a.typeParameters[4];
                    int cy1 = a.typeParameters[5];
                    int cw1 = a.typeParameters[6];
                    int ch1 = a.typeParameters[7];
                    int cx = ((time * (cx1 - cx0)) / interval) + cx0;
                    int cy = ((time * (cy1 - cy0)) / interval) + cy0;
                    int cw = ((time * (cw1 - cw0)) / interval) + cw0;
                    int ch = ((time * (ch1 - ch0)) / interval) + ch0;
                    a.graphics.setClip(cx, cy, cw, ch);
                    break;
                    
                case Animation.VISIBILITY:
                    // A non-zero first parameter means visible; the state flips once time passes
                    // the interval, which for LOOP happens during loopDelay.
                    boolean visible = a.typeParameters[0] != 0;
                    if (past) {
                        visible = !visible;
                    }
                    if (a.gameObject != null) {
                        a.gameObject.setVisible(visible);
                    } else {
                        a.component.setVisible(visible);
                    }
                    break;
            }
        }
        // Stores the wrapped time for the next call's end-of-interval test.
        lastWorldTime = worldTime;

    }

}
