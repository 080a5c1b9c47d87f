/*
 * Moves the share dialog's upper layout on each animation frame: an animated value of 0 offsets it
 * 20 pixels down, 1 leaves it at rest, and 0.5 gives 10 pixels.
 */
package com.privirix.qcsdk.support;

import android.animation.ValueAnimator;

public class SlideAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShareDialog2 container;

    public SlideAnimationListener(ShareDialog2 shareDialog) {
        this.container = shareDialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.container.upLayout.setTranslationY(20.0f * (1.0f - floatValue));
    }
}
