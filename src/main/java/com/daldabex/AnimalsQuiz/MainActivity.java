package com.daldabex.AnimalsQuiz;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.a.u;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends u  {

    //region Private Properties
    protected FedApplication app;
    private Context context;
    private MediaPlayer player;                 //used for selector sounds
    private AdView adView;                      //Ads view
    private boolean initialized = false;
    //endregion

    //region Methods

    //Play a sound when an image is selected
    private void playSound(String name){
        // Release the media player if it currently exists
        releasePlayer();
        // For example, "pick" resolves the raw resource sound_pick.
        int resId = context.getResources().getIdentifier("sound_" + name.toLowerCase() , "raw", context.getPackageName());
        player = MediaPlayer.create(getApplicationContext(), resId);
        // Start the audio
        player.start();
    }



    //Release a sound
    private void releasePlayer() {
        // Release the media player if it currently exists
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }
    //endregion

    //region Click Methods

    //Open the Quiz Activity
    public void ButtonQuiz(View v){
        playSound("pick");
        Intent intent = new Intent(getApplicationContext(), QuizActivity.class);
        startActivity(intent);
    }

    public void OpenRelatedApp(View v) {
        ImageView img = (ImageView) v;
        // The tags "2", "3" and "4" select their own app_rel string, any other tag falls back to
        // app_rel_1, and a null tag throws NullPointerException in the string switch.
        String tag = (String) img.getTag();
        int packageNameId = R.string.app_rel_1;
        switch (tag) {
            case "2":
                packageNameId = R.string.app_rel_2;
                break;
            case "3":
                packageNameId = R.string.app_rel_3;
                break;
            case "4":
                packageNameId = R.string.app_rel_4;
                break;
            // "more_apps" skips the animation, posts a MoreAppsRunnable 50 ms later and is the
            // only path here that records a screen view.
            case "more_apps":
                Handler handler = new Handler();
                handler.postDelayed(new MoreAppsRunnable(this), 50);
                app.trackScreen("/RelatedApp/" + tag);
                return;
        }
        // The string resource holds the package name that is handed to the listener.
        String packageName = getResources().getString(packageNameId);
        Animation wiggleAnim = AnimationUtils.loadAnimation(context, R.anim.wiggle);
        // The app is opened by the listener once the wiggle animation ends.
        wiggleAnim.setAnimationListener(new AnimationEndListener(this, packageName));
        img.startAnimation(wiggleAnim);
    }

    public void openDelayed(String packageName) {
        Handler handler = new Handler();
        // new Handler() binds to the calling thread's looper, so the runnable runs on that thread
        // after 100 ms.
        handler.postDelayed(new LaunchAppRunnable(this, packageName), 100);
    }

    //Expands the activity to full screen without a title bar.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView; requestWindowFeature throws
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        app =  (FedApplication)getApplication();
        context = this;
        setContentView(R.layout.activity_main);
        app.trackScreen("/");   //home screen

        //find the ad view and load the ad
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        //small animations
        ImageButton btnLearn = (ImageButton)findViewById(R.id.imgButton_Learn);
        // Each entry button gets its own animation instance, loaded from slide_left and
        // slide_right.
        Animation animEntry = AnimationUtils.loadAnimation(context, R.anim.slide_left);
        btnLearn.startAnimation(animEntry);
        ImageButton btnQuiz = (ImageButton)findViewById(R.id.imgButton_Quiz);
        animEntry = AnimationUtils.loadAnimation(context, R.anim.slide_right);
        btnQuiz.startAnimation(animEntry);

    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed and the player released before the superclass teardown.
        if(adView!=null) {
            adView.destroy();
        }
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if(adView!=null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(adView!=null) {
            adView.resume();
        }
    }

    //endregion

    public void openFBPage(View v) {
        // The event is logged before any check that the page can be opened.
        app.trackEvent("App", "open FB page", "home", null);
        String fbLink = getString(R.string.url_FB);
        Intent intent = null;
        Toast.makeText(this, getString(R.string.message_open_fb), Toast.LENGTH_LONG).show();
        Uri fbUri = Uri.parse(fbLink);
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (info.enabled) {
                fbUri = Uri.parse("fb://facewebmodal/f?href=" + fbLink);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        intent = new Intent(Intent.ACTION_VIEW, fbUri);
        // Unlike openRating, this call has no ActivityNotFoundException handling.
        startActivity(intent);

    }

    public void openRating(View v) {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(gotoPlayStore);
            // The toast shows only after startActivity returns without throwing.
            Toast.makeText(this, R.string.rate_message, Toast.LENGTH_LONG).show();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " Unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    public void openShareHome(View v) {
        Resources resources = getResources();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_title));
        shareIntent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.share_home));
        startActivity(Intent.createChooser(shareIntent, "Share using"));
    }

    public void openSite(View v) {
        TextView tv = (TextView) v;
        String sitelink = "http://" + tv.getText().toString();
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(sitelink));
        startActivity(intent);
    }

    public void show_numbers_all(View v){
        playSound("pick");
        Intent intent = new Intent(getApplicationContext(), AllNumbers.class);
        startActivity(intent);
    }

    public void show_numbers_learn(View v){
        playSound("pick");
        Intent intent = new Intent(getApplicationContext(), LearnNumbers.class);
        startActivity(intent);
    }
}
