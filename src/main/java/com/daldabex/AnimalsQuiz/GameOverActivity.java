/*
 * Shows the final quiz score passed in the intent's "score" extra and lets the player start a new
 * quiz.
 */
package com.daldabex.AnimalsQuiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.u;
import android.view.View;
import android.widget.TextView;

public class GameOverActivity extends u {

    public void ButtonClick_again(View v){

            Intent intent = new Intent(getApplicationContext(), QuizActivity.class);
            // Calling finish before startActivity still launches the quiz, and it takes this
            // screen off the back stack, so Back from the new quiz skips it.
            finish();
            startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);

        Intent i = getIntent();

        String score =   i.getStringExtra("score");

        // The extra must be a decimal integer string; null or non-numeric text throws
        // NumberFormatException.
        int parsedScore = Integer.parseInt(score);

        TextView txScore = (TextView)findViewById(R.id.txScore);
        txScore.setText(parsedScore + "");

    }

}
