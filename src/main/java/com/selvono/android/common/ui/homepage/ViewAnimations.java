/*
 * Static helpers that start animations on a view: a short rotation, an endless spin, and a slide
 * loaded from an animation resource.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.selvono.android.tongshiquan.R;

public class ViewAnimations {

	public static void rotate(View view, float fromDegrees,
			float toDegrees) {
		// Pivots at half the view's own width and height, so the view turns about its center;
		// fillAfter keeps the end angle after the 60 ms run.
		Animation rotateAnimation = new RotateAnimation(fromDegrees,
				toDegrees, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		rotateAnimation.setDuration(60L);
		rotateAnimation.setFillAfter(true);
		view.startAnimation(rotateAnimation);
	}

	public static void spin(View view, float fromDegrees) {
		// Goes one full turn backwards, for example from 90 to -270. A repeat count of -1 repeats
		// without end, and the linear interpolator keeps the speed even across repeats.
		Animation rotateAnimation = new RotateAnimation(fromDegrees,
				fromDegrees - 360.0F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		rotateAnimation.setDuration(700L);
		rotateAnimation.setRepeatCount(-1);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		view.startAnimation(rotateAnimation);
	}

	public static void slideOutToTop(Context context, View view,
			Animation.AnimationListener animationListener) {
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.tran_to_top);
		animation.setAnimationListener(animationListener);
		view.startAnimation(animation);
	}
}
