package com.daldabex.AnimalsQuiz;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class LaunchAppRunnable implements Runnable
{
	final MainActivity activity;
	final String packageName;
	
	LaunchAppRunnable(MainActivity activity, String packageName)
	{
		this.activity = activity;
		this.packageName = packageName;
	}

	@Override
	public void run()
	{
		Context ctx = activity;
		// Starts the app for packageName in a new task if it has a launch intent. Otherwise, runs
		// MissingAppRunnable after 700 ms and tracks a "/RelatedApp/" screen.
		Intent LaunchIntent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
		if (LaunchIntent != null)
		{
		    LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    ctx.startActivity(LaunchIntent);
		}
		else
		{
			// App is not installed
			new Handler().postDelayed(new MissingAppRunnable(this), 700);
			activity.app.trackScreen("/RelatedApp/"+packageName);			
		}
	}
}
