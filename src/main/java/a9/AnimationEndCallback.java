/*
 * Restarts the AnimatedVectorDrawable given to the constructor each time an end is reported, so a
 * drawable that registers it keeps looping. The ended drawable passed in is not read.
 */
package a9;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Starts the animation again each time it ends.
 */
public class AnimationEndCallback extends Animatable2.AnimationCallback {
    private final AnimatedVectorDrawable drawable;

    public AnimationEndCallback(AnimatedVectorDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationEnd(Drawable ended) {
        drawable.start();
    }
}
