/*
 * Plays short view animations. Fades and the shake use the older view Animation class and keep the
 * running one in two static fields, so each new call cancels the one before it. Slides use
 * ObjectAnimator on the translationX and translationY properties. topToastAnimation chains a slide
 * down, a pause and a slide up. exitAndIn slides and fades two views at once, and
 * runLayoutAnimation gives a RecyclerView a layout animation loaded from a resource.
 */
package com.xl.zhongjuteng.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.xl.zhongjuteng.R;

public class AnimationUtils {
    /**
     * This field is shared by every call and every view, so starting a hide cancels a hide that is
     * still running on any other view.
     */
    private static Animation mHideAnimation;
    /**
     * Both setShowAnimation and setFailureAnimation store their animation here, so a shake cancels
     * a running fade-in, and a fade-in cancels a running shake.
     */
    private static Animation mShowAnimation;

    /**
     * 设置隐藏动画
     */
    public static void setHideAnimation(View view, int duration) {
        if (null == view) {
            return;
        }
        // A negative duration does nothing at all, while zero is accepted.
        if (duration < 0) {
            return;
        }
        if (mHideAnimation != null) {
            mHideAnimation.cancel();
        }
        // With fill-after the view stays fully transparent at the end, but its visibility flag is
        // never changed, so it still takes up layout space.
        mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        mHideAnimation.setDuration(duration);
        //保持动画结束时的状态
        mHideAnimation.setFillAfter(true);
        view.startAnimation(mHideAnimation);
    }

    /**
     * 设置显示动画
     */
    public static void setShowAnimation(View view, int duration) {
        if (null == view) {
            return;
        }
        if (duration < 0) {
            return;
        }
        if (mShowAnimation != null) {
            mShowAnimation.cancel();
        }
        mShowAnimation = new AlphaAnimation(0.0f, 1.0f);
        mShowAnimation.setDuration(duration);
        //保持动画结束时的状态
        mShowAnimation.setFillAfter(true);
        view.startAnimation(mShowAnimation);
    }


    /**
     * 设置失败(左右抖动)动画
     */
    public static void setFailureAnimation(View view, int duration) {
        if (null == view) {
            return;
        }
        if (duration < 0) {
            return;
        }
        if (mShowAnimation != null) {
            mShowAnimation.cancel();
        }
        // The view moves 20 px right and starts again from 0 on each of the 3 repeats, so it runs
        // 4 times in total (4 × duration ms). Without fill-after it snaps back to its place at the
        // end.
        mShowAnimation = new TranslateAnimation(0.0f, 20.0f, 0.0f, 0.0f);
        mShowAnimation.setDuration(duration);
        mShowAnimation.setRepeatCount(3);
        view.startAnimation(mShowAnimation);
    }

    public static void loginAnimation(View view, int duration) {
        // The view starts 300 px right of its layout position and slides to it. With auto-cancel
        // on, a later animator on the same view and property cancels this one.
        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationX", 300, 0);
        move.setDuration(duration);
        move.setAutoCancel(true);
        move.start();
    }

    public static void translationYAnimation(View view, float start, float end, int duration) {
        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationY", start, end);
        move.setDuration(duration);
        move.setAutoCancel(true);
        move.start();
    }

    /**
     * top toast 动画
     * 下滑，停留片刻，上升
     */
    public static void topToastAnimation(View view) {
        // The timeline is 888 ms to slide down from 120 px above, an 888 ms pause, then 500 ms to
        // slide back up, about 2276 ms in all.
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(view, "translationY", -120, 0);
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(view, "translationY", 0, -120);
        slideDown.setDuration(888);
        slideUp.setDuration(500);
        slideDown.setAutoCancel(true);
        slideUp.setAutoCancel(true);
        slideUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden only on a normal end, so a cancelled slide-up leaves it
                // visible.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        slideDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view is made visible when the slide starts, so it appears already moving in
                // from above.
                view.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The Handler is tied to the looper of the current thread, so this callback needs
                // a thread that has one, such as the main thread.
                new Handler().postDelayed(slideUp::start, 888);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        slideDown.start();
    }

    /**
     * 退出 & 进入动画
     * @param exit 需要退出的view
     * @param in 需要进入的view
     */
    public static void exitAndIn(View exit, View in) {
        // Both views travel a fixed 1188 px, not a distance taken from the screen width.
        ObjectAnimator toLeft = ObjectAnimator.ofFloat(exit, "translationX", 0, -1188);
        ObjectAnimator fromRight = ObjectAnimator.ofFloat(in, "translationX", 1188, 0);
        // 退出/进入为渐变动画
        ObjectAnimator exitAlpha = ObjectAnimator.ofFloat(exit, "alpha", 1, 0);
        ObjectAnimator inAlpha = ObjectAnimator.ofFloat(in, "alpha", 0, 1);

        AnimatorSet set = new AnimatorSet();
        // All four animators run in parallel, and the set's 500 ms duration replaces each child's
        // own duration.
        set.playTogether(toLeft, fromRight, exitAlpha, inAlpha);
        set.setDuration(500);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The incoming view must be visible from the first frame, or its slide and fade
                // would not be seen.
                in.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The outgoing view is removed from layout only after it has finished sliding
                // away.
                exit.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
        toLeft.start();
    }

    /**
     * 使用布局动画
     */
    public static void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                android.view.animation.AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        // This only schedules the animation; it runs on the RecyclerView's next layout pass.
        recyclerView.scheduleLayoutAnimation();
    }
}
