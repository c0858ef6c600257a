/*
 * Steps the AllNumbers countdown one lower and plays it while the value is above 1; once the value
 * is 1 or below, it clears countingDown.
 */
package com.daldabex.AnimalsQuiz;

class ResetRunnable  implements Runnable
{
	final SoundCompleteListener listener;
	  
	ResetRunnable(SoundCompleteListener listener)
	  {
	    this.listener = listener;
	  }
	
	@Override
	public void run()
	{
		if ( this.listener.numbers.countDownValue > 1)
		{
			this.listener.numbers.countDownValue = this.listener.numbers.countDownValue - 1;
			this.listener.numbers.playCountDown();
		}
		else
		{
			this.listener.numbers.countingDown = false;
		}
	}

}
