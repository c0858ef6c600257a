/*
 * Runs on the UI thread and starts the next quiz round through resetRound.
 */
package com.daldabex.AnimalsQuiz;

class ResetOnUiRunnable implements Runnable
{
	final PostResetRunnable parent;

	ResetOnUiRunnable(PostResetRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		this.parent.activity.resetRound();
	}
}
