/*
 * Animates a heart that rises from the bottom centre and fades out. Each addLoveView call adds a
 * new ImageView, so several hearts can float at once.
 */
package com.valnora.sunshine.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnora.sunshine.R;

/**
 * 点赞动画：每次 addLoveView 从底部飘起一颗心，结束后移除
 */
public class LoveLayout extends RelativeLayout {

    public LoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLoveView() {
        final ImageView love = new ImageView(getContext());
        love.setImageResource(R.drawable.icon_love);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(love, params);
        // The heart climbs by the full layout height over 1.5 s; for example, a 600 px layout
        // moves it up 600 px. Before the first layout getHeight is 0, so the heart only fades in
        // place.
        love.animate().translationY(-getHeight()).alpha(0f).setDuration(1500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removing the view when its animation ends keeps the child count from
                        // growing with every call.
                        removeView(love);
                    }
                }).start();
    }
}
