/*
 * Opens the store's details page for the package named by the wrapped LaunchAppRunnable, through
 * an ACTION_VIEW intent started from that launcher's activity.
 */
package com.daldabex.AnimalsQuiz;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of a related app that is not installed.
 */
class MissingAppRunnable implements Runnable
{
	final LaunchAppRunnable launcher;

	MissingAppRunnable(LaunchAppRunnable launcher)
	{
		this.launcher = launcher;
	}

	@Override
	public void run()
	{
		Uri uri = Uri.parse("market://details?id=" + launcher.packageName);
		launcher.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
