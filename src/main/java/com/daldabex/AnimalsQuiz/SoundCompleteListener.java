/*
 * When a MediaPlayer finishes, schedules a ResetRunnable 800 ms later on a new Handler stored in
 * countDownHandler, so each countdown sound triggers the next step.
 */
package com.daldabex.AnimalsQuiz;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;

class SoundCompleteListener  implements OnCompletionListener
{
	final AllNumbers numbers;
	
	  SoundCompleteListener(AllNumbers numbers)
	  {
	    this.numbers = numbers;
	  }
	
	@Override
	public void onCompletion(MediaPlayer player)
	{
		this.numbers.countDownHandler = new Handler();
		this.numbers.countDownHandler.postDelayed(new ResetRunnable(this), 800);
	}

}
