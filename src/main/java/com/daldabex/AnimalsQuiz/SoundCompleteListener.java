package com.daldabex.AnimalsQuiz;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;

/**
 * When each countdown sound ends, schedules ResetRunnable 800 ms later to play the next number.
 */
class SoundCompleteListener  implements OnCompletionListener
{
	final AllNumbers numbers;
	
	  SoundCompleteListener(AllNumbers n)
	  {
	    super();
	    this.numbers = n;
	  }
	
	@Override
	public void onCompletion(MediaPlayer arg0)
	{
		this.numbers.fallbackHandler = new Handler();
		this.numbers.fallbackHandler.postDelayed(new ResetRunnable(this), 800);
	}

}
