/*
 * Bridges a view animation to navigation: once the animation ends, the stored target is passed to
 * the activity's openDelayed method.
 */
package com.daldabex.AnimalsQuiz;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class AnimationEndListener implements AnimationListener
{
	final MainActivity activity;
	final String target;

	AnimationEndListener(MainActivity activity, String target)
	{
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Runs only at the end, so the animation plays out in full first.
		this.activity.openDelayed(target);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}

}
