/*
 * An EditText that can shake sideways when setShakeAnimation is called.
 */
package com.valnora.sunshine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * 输入框，内容不合要求时左右晃动提示
 */
public class ClearWriteEditText extends EditText {

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShakeAnimation() {
        // The target offset is 10 px on X only. The interpolator below drives it both ways.
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator(5) follows a sine over 5 cycles. The box swings between -10 and +10
        // px, each cycle takes 200 ms of the 1000 ms, and it ends back at 0.
        animation.setInterpolator(new CycleInterpolator(5));
        animation.setDuration(1000);
        startAnimation(animation);
    }
}
