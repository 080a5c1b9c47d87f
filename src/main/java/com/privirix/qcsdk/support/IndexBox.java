package com.privirix.qcsdk.support;

import android.animation.ValueAnimator;
import android.view.View;

// Brings one share icon of the share sheet in: it rises from 600 px below and fades in as the value goes from 1 to 0
public class IndexBox implements ValueAnimator.AnimatorUpdateListener {
    public final ShareDialog2 container;
    public final View child;

    public IndexBox(ShareDialog2 shareDialog, View child) {
        this.container = shareDialog;
        this.child = child;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.child.setTranslationY(600.0f * value);
        this.child.setAlpha(1.0f - value);
    }
}
