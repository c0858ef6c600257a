/*
 * Opens the URL held in the url_more_apps string resource with an ACTION_VIEW intent, started from
 * the activity passed in.
 */
package com.daldabex.AnimalsQuiz;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store's list of the maker's apps.
 */
class MoreAppsRunnable implements Runnable
{
	final MainActivity activity;

	MoreAppsRunnable(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		Uri uri = Uri.parse(activity.getString(R.string.url_more_apps));
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
