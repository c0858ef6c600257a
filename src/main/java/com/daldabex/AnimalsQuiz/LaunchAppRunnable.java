/*
 * Launches another app by package name; if no launch intent exists, it schedules a
 * MissingAppRunnable after 700 ms and records a screen view for that package.
 */
package com.daldabex.AnimalsQuiz;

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
		// The package manager returns null when the package is absent or has no launchable
		// activity.
		Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
		if (launchIntent != null)
		{
		    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    activity.startActivity(launchIntent);
		}
		else
		{
			// App is not installed
			new Handler().postDelayed(new MissingAppRunnable(this), 700);
			activity.app.trackScreen("/RelatedApp/"+packageName);			
		}
	}
}
