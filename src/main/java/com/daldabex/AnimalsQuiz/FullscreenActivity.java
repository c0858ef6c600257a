/*
 * Shows one animal picture full screen with a caption, both taken from the launching intent's
 * "caption" and "image" extras; tapping the picture plays a wiggle animation on it.
 */
package com.daldabex.AnimalsQuiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.a.u;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class FullscreenActivity extends u {
    private String drawablePrefix = "animal_";
    private Context context;

    public void BtnFlagClick(View imgView) {
        Animation wiggleAnim = AnimationUtils.loadAnimation(context, R.anim.wiggle);
        imgView.startAnimation(wiggleAnim);
    }

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        // context is set before anything else so BtnFlagClick can load its animation with it.
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        Intent i = getIntent();
        String caption = i.getStringExtra("caption");
        String imageName = i.getStringExtra("image");

        TextView txCaption = (TextView) findViewById (R.id.txCaption);
        txCaption.setText(caption);

        // For the image "Lion" this builds @drawable/animal_lion; getIdentifier with a null type
        // accepts this full form, while a null image extra throws before the try block.
        String resName = "@drawable/" + drawablePrefix +  imageName.toLowerCase();
        int imageResource = 0;
        try {
            imageResource = getResources().getIdentifier(resName, null, getPackageName());
            Drawable res = getResources().getDrawable(imageResource);
            ImageView imageView = (ImageView) findViewById(R.id.imFullscreen);
            imageView.setImageDrawable(res);
        }catch (Exception ex) {}



    }
}
