/*
 * Runs a four-choice picture quiz over a fixed list of animal keys. Each round, startRound
 * shuffles the list, takes the first four keys as choices with the first one as the answer, shows
 * them in shuffled order on four image buttons, and loads the question title from a raw JSON
 * resource named after the answer. ButtonClick scores a correct pick, locks the round and
 * schedules a reset through PostResetRunnable and ResetOnUiRunnable after delayMs. A wrong pick
 * costs a life, and at zero lives the score goes to GameOverActivity. The banner ad is paused,
 * resumed and destroyed along with the activity.
 */
package com.daldabex.AnimalsQuiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.a.u;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizActivity extends u
{
	/**
	 * Pool of animal keys; startRound shuffles it in place every round, and each key also names
	 * its animal_ image and data_ resource.
	 */
	private String[] animals;
	/**
	 * The four keys shown this round, in button order A to D.
	 */
	private String[] choices;
	/**
	 * Key whose data_ resource loadQuestion reads; it is set equal to correctKey.
	 */
	private String currentKey;
	private boolean loading = false;
	/**
	 * True from a correct answer until the next round starts; while set, clicks only wiggle the
	 * button.
	 */
	private boolean locked = false;
	private String title = "";
	private String imagePrefix = "animal_";
	private String correctKey;
	/**
	 * Remaining lives; the value also picks the lives_N drawable, so drawables lives_1 to lives_5
	 * are needed.
	 */
	private int lives = 5;
    private Handler handler;
    /**
     * Pending PostResetRunnable, kept so that game over can cancel it.
     */
    private Runnable resetTask;
    /**
     * Pause in milliseconds between a correct answer and the next round.
     */
    private int delayMs = 2100;
    private TextView scoreView;
    private TextView questionView;
    private ImageView buttonA;    
    private ImageView buttonB;
    private ImageView buttonC;
    private ImageView buttonD;
	private TextView labelA;
	private TextView labelB;
	private TextView labelC;
	private TextView labelD;
	private ImageView livesImage;
	private LinearLayout correctLayout;
	private Context context;
	private MediaPlayer player;
	private int score = 0;
	protected FedApplication app;
	private AdView adView;
	
	private Drawable loadDrawable(String name)
	{
		name = "@drawable/"+name.toLowerCase();
		int imageResource = getResources().getIdentifier(name, null, getPackageName());
		Drawable res = getResources().getDrawable(imageResource);		
		return res;
	}
	
    private void resetView(View view)
    {

    }	
	
	/**
	 * Shows one choice: the key as label text, its animal_ image, and the key as the button tag
	 * that ButtonClick compares against correctKey.
	 */
	private void showAnimal(String imgStr, ImageView view,TextView tv)
	{
		tv.setText(imgStr);
		Drawable dr = loadDrawable(imagePrefix+imgStr);
		
		try
		{
			view.setImageDrawable(dr);
			view.setTag(imgStr);
		}
		catch(Exception e)
		{}
		
	}
	
	/**
	 * Releases any earlier player, then plays the raw resource sound_<name>; for example,
	 * "correct" plays sound_correct. Only one player exists at a time.
	 */
	private void playSound(String name)
	{
		stopSound();
		name = name.toLowerCase();
		int resid = context.getResources().getIdentifier("sound_" +name, "raw", context.getPackageName());
		player=MediaPlayer.create(getApplicationContext(),resid);
		player.start();
	}
	
	/**
	 * Resets and releases the current player, then nulls the field so the next playSound starts
	 * fresh.
	 */
	private void stopSound()
	{
		if (player != null)
		{
			player.reset();
			player.release();
		    player = null;
		}
	}

	
	/**
	 * Handles clicks on the four choice buttons, judging each pick by the clicked ImageView's tag.
	 */
	public void ButtonClick(View view)
	{
		ImageView imgView = (ImageView) view;
		String tag = (String) imgView.getTag();
		
		// A choice already picked wrongly had its tag set to the empty literal below, so it only
		// wiggles and costs nothing.
		if (tag == "")
		{
			Animation anim = AnimationUtils.loadAnimation(context,R.anim.wiggle);
			imgView.startAnimation(anim);
			return;
		}

		if (locked)
		{
			Animation anim = AnimationUtils.loadAnimation(context,R.anim.wiggle);
			imgView.startAnimation(anim);
		}
		else
		{
			int id = imgView.getId();
			
			// correctKey and every tag come from the same animals array elements, so this
			// reference comparison matches only the answer button.
			if (tag == correctKey)
			{
				score = score +1;
				scoreView.setText(score + "");
				
				playSound("correct");
				// Shows the correct banner and reveals the picked button's label.
				correctLayout.setVisibility(View.VISIBLE);
				
				if (id == R.id.buttonA)
				{
					labelA.setVisibility(View.VISIBLE);
				}
				else if (id == R.id.buttonB)
				{
					labelB.setVisibility(View.VISIBLE);
				}
				else if (id == R.id.buttonC)
				{
					labelC.setVisibility(View.VISIBLE);
				}
				else if (id == R.id.buttonD)
				{
					labelD.setVisibility(View.VISIBLE);
				}
				
				// Dim the other three choices
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					if (id == R.id.buttonA)
					{
						buttonB.setAlpha(0.2f);
						buttonC.setAlpha(0.2f);
						buttonD.setAlpha(0.2f);
					}
					else if (id == R.id.buttonB)
					{
						buttonA.setAlpha(0.2f);
						buttonC.setAlpha(0.2f);
						buttonD.setAlpha(0.2f);
					}
					else if (id == R.id.buttonC)
					{
						buttonA.setAlpha(0.2f);
						buttonB.setAlpha(0.2f);
						buttonD.setAlpha(0.2f);
					}
					else if (id == R.id.buttonD)
					{
						buttonA.setAlpha(0.2f);
						buttonB.setAlpha(0.2f);
						buttonC.setAlpha(0.2f);
					}						
				}
	    	
				// Locking before the reset is scheduled blocks further scoring until startRound
				// clears the flag.
				locked = true;

				// The Handler and task are kept in fields so that a later game over can cancel the
				// pending reset.
				handler = new Handler();
				resetTask = new PostResetRunnable(this);
				handler.postDelayed(resetTask,delayMs);
			}
			else
			{
				
				playSound("wrong");
				// Each wrong pick costs one life; starting from 5, the fifth wrong pick reaches 0
				// and ends the game.
				lives = lives -1;
				
				if(lives < 1)
				{
				    // Cancels any queued reset so it cannot run after the activity finishes;
				    // handler stays null until the first correct answer.
				    if (handler != null)
				    {
				    	handler.removeCallbacks(resetTask);
				    }
				    Intent intent = new Intent(this, GameOverActivity.class);
				    // The score goes to the next screen as a string extra named "score".
				    intent.putExtra("score", score +"");
				    finish();
			    	startActivity(intent);
				}
				else
				{
					Animation anim = AnimationUtils.loadAnimation(context,R.anim.wiggle);
					imgView.startAnimation(anim);
					
							
					// Shows the image for the lives left; for example, 3 lives loads lives_3.
					Drawable dr = loadDrawable("lives_"+lives);					
					livesImage.setImageDrawable(dr); 
					
					Animation anim2 = AnimationUtils.loadAnimation(context,R.anim.wiggle);
					livesImage.startAnimation(anim2);
					
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					{
						// Fades the wrong picture and keeps its label fully opaque.
						imgView.setAlpha(0.4f);
						
						if (id == R.id.buttonA)
						{
							labelA.setAlpha(1.0f);
						}
						else if (id == R.id.buttonB)
						{
							labelB.setAlpha(1.0f);
						}
						else if (id == R.id.buttonC)
						{
							labelC.setAlpha(1.0f);
						}
						else if (id == R.id.buttonD)
						{
							labelD.setAlpha(1.0f);
						}						
					}	
					
					// Reveals the name of the wrongly picked animal.
					if (id == R.id.buttonA)
					{
						labelA.setVisibility(View.VISIBLE);
					}
					else if (id == R.id.buttonB)
					{
						labelB.setVisibility(View.VISIBLE);
					}
					else if (id == R.id.buttonC)
					{
						labelC.setVisibility(View.VISIBLE);
					}
					else if (id == R.id.buttonD)
					{
						labelD.setVisibility(View.VISIBLE);
					}					
					
					// Clearing the tag marks this choice as used, so later clicks on it only
					// wiggle.
					imgView.setTag("");
				}
			}
		}
	}
	
	/**
	 * Handles clicks on the lives image; it only plays the wiggle animation.
	 */
	public void ButtonLivesClick(View view)
	{
		ImageView imgView = (ImageView) view;
		Animation anim = AnimationUtils.loadAnimation(context,R.anim.wiggle);
		imgView.startAnimation(anim);
	}
	
	/**
	 * Called from ResetOnUiRunnable on the UI thread; clears leftover wiggle animations before a
	 * new round begins.
	 */
	public void resetRound()
	{
		buttonA.clearAnimation();
		buttonB.clearAnimation();
		buttonC.clearAnimation();
		buttonD.clearAnimation();
		
		startRound();
	}
	
	/**
	 * Restores the round's UI first: unlocks, hides labels and the banner, and resets button
	 * alpha, then picks new animals.
	 */
	public void startRound()
	{
		locked = false;
		
		labelA.setVisibility(View.GONE);
		labelB.setVisibility(View.GONE);
		labelC.setVisibility(View.GONE);
		labelD.setVisibility(View.GONE);
		
		correctLayout.setVisibility(View.GONE);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			buttonA.setAlpha(1.0f);
			buttonB.setAlpha(1.0f);
			buttonC.setAlpha(1.0f);
			buttonD.setAlpha(1.0f);
		}	
		
		// Arrays.asList is backed by the array, so shuffling the list reorders animals itself.
		Collections.shuffle(Arrays.asList(animals));
		
		// The list holds no duplicate keys, so the first four shuffled keys are distinct; the
		// first one becomes the answer.
		choices = new String[] { animals[0], animals[1], animals[2],animals[3] };
		
		correctKey = animals[0];
		currentKey = correctKey;
		
		// Shuffling only the copy spreads the answer over positions A to D while animals[0] still
		// holds it.
		Collections.shuffle(Arrays.asList(choices));
		
		showAnimal(choices[0], buttonA,labelA);
		showAnimal(choices[1], buttonB,labelB);
		showAnimal(choices[2], buttonC,labelC);
		showAnimal(choices[3], buttonD,labelD);
		
		// Cleared before loading, so an early return in loadQuestion leaves the question blank.
		questionView.setText("");
		
		// Read errors surface to the player as a short toast.
		try
		{
			loadQuestion();
		}
		catch(IOException e)
		{
			e.printStackTrace();
			Toast toast = Toast.makeText(this, "json err", Toast.LENGTH_SHORT);
			toast.show();
		}		
	}

	/**
	 * Reads the raw resource data_<currentKey> as UTF-8 text (for example, data_lion for lion),
	 * parses it as JSON and shows datas.title as the question.
	 */
	void loadQuestion() throws IOException
	{
		String jsonStr = null;
		int resid = getResources().getIdentifier("data_" +currentKey, "raw", getPackageName());
		InputStream is = getResources().openRawResource(resid);
	    
	    Writer writer = new StringWriter();
	    
	    // Copies the text in chunks of up to 1024 characters until read returns -1.
	    char[] buffer = new char[1024];
	    
	    try
	    {
	        Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
	        int n;
	        while ((n = reader.read(buffer)) != -1)
	        {
	            writer.write(buffer, 0, n);
	        }
	    }
	    catch(UnsupportedEncodingException e1)
	    {
			e1.printStackTrace();
		}
	    finally
	    {
	        // Closes the stream whether or not reading succeeded.
	        try
	        {
	        	is.close();
	        }
	        catch (IOException e)
	        {
				e.printStackTrace();
			}
	    }
	    
	    jsonStr = writer.toString();		
		
		JSONObject json = null;
		JSONObject dataObject = null;			

		
		try 
		{
            json = new JSONObject(jsonStr);
        } 
		catch (JSONException e) 
		{
            Log.e("JSON Parser", "Error parsing data " + e.toString());
            // On unparseable JSON it returns without setting a question.
            return;
        }
		
		
        try
        {
        	dataObject = json.getJSONObject("datas");
        }
        catch (JSONException e)
        {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
			e.printStackTrace();
        }
		
        
        try 
        {
        	// If datas has no title, the field keeps the previous round's title, which is then
        	// shown.
        	title =dataObject.getString("title");
        }
        catch (JSONException e)
        {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
			e.printStackTrace();
        }			
        
        questionView.setText(title);
				
	}
		
	/**
	 * Sets up the views, fills the animal pool and shows the full lives image, then starts the
	 * first round, tracks the screen and loads the banner ad.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (FedApplication) getApplication();
		setContentView(R.layout.activity_quiz);
		
		animals = new String[] { 
				"gopher",
				"ram",
				"koala",
				"urchin",
				"seahorse",
				"eel",
				"stingray",
				"flamingo",
				"penguin",
				"rooster",
				"hen",
				"bobcat",
				"fox",
				"platypus",
				"raccoon",
				"komodo_dragon",
				"wombat",
				"kangaroo",
				"deer",
				"beaver",
				"skunk",
				"cat",
				"dog",
				"panther",
				"elephant",
				"eagle",
				"bear",
				"polar_bear",
				"chicken",
				"cow",
				"crocodile",
				"duck",
				"hamster",
				"fish",
				"frog",
				"giraffe",
				"snake",
				"horse",
				"llama",
				"lion",
				"meerkat",
				"panda",
				"red_panda",
				"pig",
				"rabbit",
				"sheep",
				"zebra",
				"monkey",
				"carabao",
				"donkey",
				"goat",
				"octopus",
				"starfish",
				"crab",
				"jellyfish",
				"dolphin",
				"lobster",
				"shrimp",
				"whale",
						"jaguar",
						"tiger",
						"goldfish",
						"mouse",
						"parrot",
						"bat",
						"owl",
						"hippopotamus"															
		};

		
		// The activity itself serves as the context for animations and sound lookups.
		context = this;
		livesImage = (ImageView) findViewById(R.id.imLives);
		buttonA = (ImageView) findViewById(R.id.buttonA);
		buttonB = (ImageView) findViewById(R.id.buttonB);
		buttonC = (ImageView) findViewById(R.id.buttonC);		
		buttonD = (ImageView) findViewById(R.id.buttonD);
		scoreView = (TextView) findViewById(R.id.txScore);
		questionView = (TextView) findViewById(R.id.txQuestion);
		
		labelA = (TextView) findViewById(R.id.txCountryA);		
		labelB = (TextView) findViewById(R.id.txCountryB);
		labelC = (TextView) findViewById(R.id.txCountryC);
		labelD = (TextView) findViewById(R.id.txCountryD);
		correctLayout = (LinearLayout) findViewById(R.id.lnrCorrect);
		
		// Starts with lives_5, which matches the initial lives value.
		Drawable dr = loadDrawable("lives_"+lives);					
		livesImage.setImageDrawable(dr); 
		
		// startRound needs the views and the animals array set above.
		startRound();
		
		app.trackScreen("/Quiz");
		
		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);		
				
	}

	/**
	 * Destroys the ad view before the activity is torn down.
	 */
	@Override
	public void onDestroy(){
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		resetView(findViewById(R.id.RootView) );
		System.gc();
	}

	/**
	 * Pauses the ad before the activity pauses.
	 */
	@Override
	public void onPause() {
	    
	    if (adView != null) {
			adView.pause();
		}

		super.onPause();
	}


	/**
	 * Resumes the ad after the activity resumes.
	 */
	@Override
	public void onResume() {
		super.onResume();
	    if (adView != null) {
			adView.resume();
		}
	}		
	
}
