package com.daldabex.AnimalsQuiz;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;

/**
 * When each count-up sound ends, schedules NextStepRunnable 800 ms later to play the next number.
 */
class NextStepListener  implements OnCompletionListener
{
	final AllNumbers numbers;
	
	  NextStepListener(AllNumbers n)
	  {
	    super();
	    this.numbers = n;
	  }
	
	@Override
	public void onCompletion(MediaPlayer arg0)
	{
		this.numbers.callbackHandler = new Handler();
		this.numbers.callbackHandler.postDelayed(new NextStepRunnable(this), 800);		
	}

}
