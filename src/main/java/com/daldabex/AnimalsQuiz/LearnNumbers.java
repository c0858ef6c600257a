/*
 * Steps through a fixed list of animal names one at a time. For each, it shows the picture, plays
 * a raw sound named after the animal and fills a title and description parsed from a per-animal
 * JSON resource. index is the shared cursor: Next and Previous wrap it around the array, Random
 * picks any position, and each then runs refreshAnimal followed by the pick sound. showAnimal
 * copies the name into currentAnimal and lastAnimal, which loadAnimalData, the fullscreen button
 * and the share button read. One MediaPlayer field serves both name audio and effect sounds, so
 * each new sound releases the previous one.
 */
package com.daldabex.AnimalsQuiz;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.a.u;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class LearnNumbers extends u {

    //region Properties
    private String[] animalNames;
    private Context context;                    //keep reference to the context
    protected FedApplication app;
    private AdView adView;                      //Ads view
    private MediaPlayer player;                 //used for general animal sounds
    private Random random = new Random();       //used for random animals
    private TextView nameView;
    private TextView aboutView;
    /**
     * loadAnimalData overwrites these; when it returns early they keep the previous animal's text,
     * which showAnimal then writes back into the views.
     */
    private String title ="", about ="";
    /**
     * Always kept within 0 to animalNames.length-1, because navigation wraps and random draws stay
     * in range.
     */
    private int index =0;
    private String currentAnimal ="";
    /**
     * Set only in showAnimal, where it becomes equal to currentAnimal; loadAnimalData and the
     * share button read it.
     */
    private String lastAnimal;
    private String imagePrefix = "animal_";
    //endregion

    //region Methods

    //Play a sound when an animal is selected
    private void playSound(String name){
        // Release the media player if it currently exists
        releaseMediaPlayer();

        // For example, "pick" resolves the raw resource sound_pick.
        int resId = context.getResources().getIdentifier("sound_" + name.toLowerCase(), "raw", context.getPackageName());
        player = MediaPlayer.create(getApplicationContext(), resId);
        // Start the audio
        player.start();
    }

    //Set an animal to show whenever the Next or Previous buttons are clicked
    private void refreshAnimal() {
        // stopSound releases the player that showAnimal just started, so during navigation the
        // name audio is cut off and the caller's pick sound is what plays; only the first
        // showAnimal from onCreate lets the name audio run.
        showAnimal();
        stopSound();
    }

    private void showAnimal(){
        // This relies on callers keeping index in range; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        currentAnimal = animalNames[index];
        //Play the animal Name
        // Release the media player if it currently exists
        releaseMediaPlayer();
        try {
            // Audio comes from number_<animal>, for example number_bat; any failure is ignored so
            // the picture and text still update.
            int resId = context.getResources().getIdentifier("number_" + currentAnimal.toLowerCase(), "raw", context.getPackageName());
            player = MediaPlayer.create(getApplicationContext(), resId);
            // Start the audio
            player.start();
        }catch(Exception ex){ }

        //show the animal
        ImageView imageView = (ImageView) findViewById(R.id.imageViewMain);
        // For example, polar_bear resolves @drawable/animal_polar_bear; a missing drawable makes
        // getDrawable(0) throw, which is caught, and the previous image stays.
        String resName = "@drawable/" + imagePrefix + currentAnimal.toLowerCase();
        Log.e("FED",index + animalNames[index]);
        Log.e("FED", resName);
        int resId = 0;
        try {
            resId = context.getResources().getIdentifier(resName, null, getPackageName());
            imageView.setImageDrawable(context.getResources().getDrawable(resId));
        }catch (Exception ex){}
        // This must be set before loadAnimalData, which builds its resource name from lastAnimal.
        lastAnimal = currentAnimal;

        nameView.setText("");
        aboutView.setText("");

        try {
            // An IOException is only printed, and title and about then keep their earlier values.
            loadAnimalData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        nameView.setText(title);
        aboutView.setText(about);


    }

    //Stops the current sound
    private void stopSound(){
        releaseMediaPlayer();
    }

    private void releaseMediaPlayer() {
        // Release the media player if it currently exists
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }

    //picture has been tapped, go to fullscreen display
    public void BtnFullscreen(View v){
        Intent i = new Intent(this, FullscreenActivity.class);
        i.putExtra("caption", title);
        // FullscreenActivity adds the animal_ prefix itself, so only the bare name is passed.
        i.putExtra("image",currentAnimal.toLowerCase());
        startActivity(i);
        playSound("pick");
    }

    /**
     * This method is called when the Random animal button is clicked.
     */
    public void BtnRandom(View v) {
        // nextInt(length) returns a value from 0 to length-1 and can repeat the animal already
        // shown.
        index = random.nextInt(animalNames.length);
        refreshAnimal();
        playSound("pick");
    }

    public void BtnShareDetail(View v){
        //share the current item
        Resources resources = getResources();
        Intent shareIntent =  new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_title_detail));
        // The share text is the url_share_detail string followed by the animal name and a slash,
        // for example "bat/".
        shareIntent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.url_share_detail) + lastAnimal + "/");
        startActivity(Intent.createChooser(shareIntent, "Share using"));

        // The value argument is null, which the Long parameter allows.
        app.trackEvent("App", "Share Detail", lastAnimal, null);

    }

    /**
     * Stops the sound that is currently playing.
     */
    public void PlaySound(View v){
            // This only releases the player; nothing new is played.
            stopSound();
    }

    /**
     *This method is called when Next button is clicked
     */
    public void ShowNext(View v){
            index++;
            // From the last index, Next wraps to 0.
            if(index >= animalNames.length)
            {
                index=0;
            }
            refreshAnimal();
            playSound("pick");

    }

    /**
     *This method is called when Previous button is clicked
     */
    public void ShowPrevious(View v){
        index--;
        // From index 0, Previous wraps to length-1, the last animal.
        if(index<0) {
            index= animalNames.length -1;
        }
        refreshAnimal();
        playSound("pick");
    }

    void loadAnimalData() throws IOException {
        int dataId = 0;
        String resName = "data_" + lastAnimal;
        // The name is used as is, for example data_komodo_dragon; getIdentifier returns 0 for an
        // unknown name, and openRawResource(0) then throws Resources.NotFoundException.
        dataId = getResources().getIdentifier(resName, "raw", getPackageName());

        InputStream inputStream = getResources().openRawResource(dataId);
        Writer writer = new StringWriter();

        // The stream is copied in 1024-char chunks, decoded as UTF-8, until read returns -1.
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the underlying stream in finally also ends the reader that wraps it.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String jsonString = writer.toString();
        JSONObject json = null;
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
            // Malformed JSON returns early and leaves title and about unchanged.
            return;
        }

        JSONObject dataObject = null;
        try {
            // Expects an object of the form {"datas": {"title": ..., "a": ...}}, where "title"
            // fills the name view and "a" fills the about view.
            dataObject = json.getJSONObject("datas");
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
            e.printStackTrace();
        }

        try {
            title = dataObject.getString("title");
            about= dataObject.getString("a");
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
            e.printStackTrace();
        }
    }
    //endregion

    //region life cycle overrides
    //region OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app =  (FedApplication)getApplication();
        context = this;
        // Each name must match resource suffixes, because it is used in number_<name>,
        // animal_<name> and data_<name>; the names are already lowercase.
        animalNames = new String[] { "bat","bear","beaver","bobcat","carabao","cat","chicken","cow","crab","crocodile",
                "deer","dog","dolphin","donkey","duck","eagle","eel","elephant","fish","flamingo","fox","frog","giraffe",
                "goat","goldfish","gopher","hamster","hen","hippopotamus","horse","jaguar","jellyfish","kangaroo","koala",
                "komodo_dragon","lion","llama","lobster","meerkat","monkey","mouse","octopus","owl","panda","panther","parrot",
                "penguin","pig","platypus","polar_bear","rabbit","raccoon","ram","red_panda","rooster","seahorse","sheep",
                "shrimp","skunk","snake","starfish","stingray","tiger","urchin","whale","wombat","zebra"};


        // index is still 0 here, so the first animal shown is bat.
        currentAnimal = animalNames[index];
        setContentView(R.layout.activity_learn_numbers);
        // Both text views must be found before showAnimal, which writes into them.
        nameView = (TextView) findViewById(R.id.txName);
        aboutView = (TextView) findViewById(R.id.txAbout);
        showAnimal();


        //find the ad view and load the ad
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
               .build();
        adView.loadAd(adRequest);
        app.trackScreen("/LearnAnimals");

    }
    //endregion

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The shared player is released so that no sound keeps playing after the activity is gone.
        releaseMediaPlayer();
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
