/*
 * Shows number buttons that each play a spoken number when tapped, and can count aloud from 1 to
 * 10 or from 10 to 1. A tap on a number goes through playNumberSound and uses numberPlayer. The
 * count buttons reset the start value, set one of the countingUp or countingDown flags and clear
 * the other, then call playCountUp or playCountDown. Those play the current value on countPlayer
 * and attach a completion listener built with this activity. Back press clears both flags, so any
 * later call to the play methods does nothing. Both players are released before a new one is
 * created and again in onDestroy.
 */
package com.daldabex.AnimalsQuiz;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.a.u;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;

public class AllNumbers extends u {

    //region Properties
    protected FedApplication app;
    private MediaPlayer numberPlayer;           //keep reference to the number to play
    private MediaPlayer countPlayer;           //player used while counting
    private Context context;                    //keep reference to the context
    private AdView adView;                      //Ads view
    //endregion

    //region Private
    int countUpValue;
    int countDownValue;
    boolean countingUp;
    boolean countingDown;
    /**
     * Any callbacks still pending on these handlers are dropped in onDestroy when the handler is
     * non-null.
     */
    Handler countUpHandler = null;
    Handler countDownHandler = null;
    //endregion

    //region Methods

    private void setButtonSelection(boolean downSelected,boolean upSelected){
        // Each call looks up the buttons named btnNum_DOWN and btnNum_UP, so the pair (true,false)
        // marks only the down button and (false,true) marks only the up button.
        ImageButton btnDown = (ImageButton) findViewById(getResources().getIdentifier("btnNum_" + "DOWN", "id", getPackageName()));
        btnDown.setSelected(downSelected);
        ImageButton btnUp = (ImageButton) findViewById(getResources().getIdentifier("btnNum_" + "UP", "id", getPackageName()));
        btnUp.setSelected(upSelected);

    }

    private void releaseNumberPlayer() {
        // Release the media player if it currently exists
        if (numberPlayer != null) {
            // Reset and then release frees the player, and the null assignment makes a second call
            // skip the block, so calling this twice is harmless.
            numberPlayer.reset();
            numberPlayer.release();
            numberPlayer = null;
        }
    }

    private void releaseCountPlayer() {
        if (countPlayer != null) {
            countPlayer.reset();
            countPlayer.release();
            countPlayer = null;
        }
    }

    //starts the count down from 10
    public void PlaySound_CountDown(View v) {
        // A restart always begins at 10, even while a count is running, and clearing countingUp
        // keeps an up count from going on.
        countDownValue = 10;
        setButtonSelection(true,false);
        countingDown = true;
        countingUp = false;
        playCountDown();
    }

    //starts counting up from 1
    public void PlaySound_CountUP(View v) {
        countUpValue = 1;
        countingUp = true;
        countingDown = false;
        setButtonSelection(false,true);
        playCountUp();
    }

    //Plays the sound that corresponds to the clicked number
    public void PlaySound_Number(View view) {
        // The view's tag must be a String naming the number; for example, the tag "Seven" resolves
        // the raw resource number_seven, and a null tag throws on toLowerCase.
        String resName = (String) view.getTag();
        int resId = context.getResources().getIdentifier("number_" + resName.toLowerCase(), "raw", context.getPackageName());
        playNumberSound(view, resId);
    }



    //Play a sound with the id resId
    public void playNumberSound(View v, int resId) {
        // The previous player is released first, so rapid taps cut off the earlier number instead
        // of overlapping with it.
        releaseNumberPlayer();
        numberPlayer = MediaPlayer.create(getApplicationContext(), resId);
        numberPlayer.start();
        // Each tap flips the view between selected and unselected.
        if (v.isSelected())
            v.setSelected(false);
        else
            v.setSelected(true);
        Animation bounceAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
        v.startAnimation(bounceAnim);
    }

    //Starts a number from 10 to 1  timed automatically when current number completes
    public boolean playCountDown() {
        if (countingDown) {
            // Values below 1 end the count without playing or highlighting anything.
            if (countDownValue >= 1) {
                //Show the image
                ImageButton btnNum = (ImageButton) findViewById(getResources().getIdentifier("btnNum_" + countDownValue, "id", getPackageName()));
                btnNum.setSelected(true);
                Animation bounceAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                btnNum.startAnimation(bounceAnim);
                //set the next sound
                releaseNumberPlayer();
                releaseCountPlayer();
                try {
                    int resId = context.getResources().getIdentifier("number_" + countDownValue, "raw", context.getPackageName());
                    countPlayer = MediaPlayer.create(this.getApplicationContext(), resId);
                    countPlayer.start();
                    // The completion listener receives this activity as its argument; this method
                    // never changes countDownValue itself.
                    countPlayer.setOnCompletionListener(new SoundCompleteListener(this));
                } catch (Exception ex) {
                    // If the lookup or the player fails, counting down is switched off, so later
                    // calls return without playing.
                    countingDown = false;
                }
            }
        }
        // The result is false on every path.
        return false;
    }

    //Count the numbers one at a time automatically when current number completes
    public boolean playCountUp() {
        if (countingUp) {
            // Values above 10 end the count; unlike playCountDown there is no try block here, so a
            // failure while creating the player reaches the caller.
            if (countUpValue <= 10) {
                //Show the image
                ImageButton btn = (ImageButton) findViewById(getResources().getIdentifier("btnNum_" + countUpValue, "id", getPackageName()));
                btn.setSelected(true);
                Animation bounceAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                btn.startAnimation(bounceAnim);
                //set the next sound
                int resId = context.getResources().getIdentifier("number_" + countUpValue, "raw", context.getPackageName());
                releaseNumberPlayer();
                releaseCountPlayer();
                countPlayer = MediaPlayer.create(this.getApplicationContext(), resId);
                countPlayer.start();
                countPlayer.setOnCompletionListener(new NextStepListener(this));
            }
        }
        return false;
    }
    //endregion

    @Override
    public void onBackPressed() {
        // Both flags are cleared before leaving, so any later playCountUp or playCountDown call
        // does nothing.
        countingDown = false;
        countingUp = false;
        super.onBackPressed();
    }

    //region life cycle overrides
    //region OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (FedApplication) getApplication();
        context = this;
        setContentView(R.layout.activity_all_numbers);
        app.trackScreen("/AllAnimals");

    }
    //endregion

    @Override
    public void onDestroy() {
        // The ad view is released, then pending handler callbacks, then both players, all before
        // the superclass teardown.
        if (adView != null) {
            adView.destroy();
        }

        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }

        if (countUpHandler != null) {
            countUpHandler.removeCallbacksAndMessages(null);
        }
        releaseNumberPlayer();
        releaseCountPlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    //endregion
}
