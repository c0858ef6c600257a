/*
 * Advances the AllNumbers count-up by one and plays the new value, or clears countingUp once the
 * value has reached 10.
 */
package com.daldabex.AnimalsQuiz;

class NextStepRunnable  implements Runnable
{
	final NextStepListener listener;
	
	NextStepRunnable(NextStepListener listener)
	  {
	    this.listener = listener;
	  }
	
	@Override
	public void run()
	{
		if ( this.listener.numbers.countUpValue < 10)
		{
			this.listener.numbers.countUpValue = this.listener.numbers.countUpValue + 1;
			this.listener.numbers.playCountUp();
		}
		else
		{
			this.listener.numbers.countingUp = false;
		}		
	}

}
