/*
 * When a MediaPlayer finishes, schedules a NextStepRunnable 800 ms later on a fresh Handler stored
 * in the AllNumbers countUpHandler field, so each sound triggers the next count-up step.
 */
package com.daldabex.AnimalsQuiz;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;

class NextStepListener  implements OnCompletionListener
{
	final AllNumbers numbers;
	
	  NextStepListener(AllNumbers numbers)
	  {
	    this.numbers = numbers;
	  }
	
	@Override
	public void onCompletion(MediaPlayer player)
	{
		this.numbers.countUpHandler = new Handler();
		this.numbers.countUpHandler.postDelayed(new NextStepRunnable(this), 800);		
	}

}
