/*
 * Runs on the Handler after the answer delay and forwards the round reset to the UI thread.
 */
package com.daldabex.AnimalsQuiz;

class PostResetRunnable  implements Runnable
{
	final QuizActivity activity;
	  
	PostResetRunnable(QuizActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.runOnUiThread(new ResetOnUiRunnable(this));
	}
}
