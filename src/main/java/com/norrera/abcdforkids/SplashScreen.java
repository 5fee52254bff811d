/*
 * Shows the splash layout and slides its image with a translate animation. After 5000 ms a Handler
 * runnable starts a stop animation, opens MainActivity and finishes this screen, so back does not
 * return to it.
 */
package com.norrera.abcdforkids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SplashScreen extends Activity
{
	ImageView fdimg;
	/**
	 * Kept as a field so onDestroy can remove the runnable posted in onCreate.
	 */
	Handler h;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		fdimg=findViewById(R.id.fadeimg);
		
Animation animationTranslate = AnimationUtils.loadAnimation(this, R.anim.translate);
		
		fdimg.startAnimation(animationTranslate);
		 
final Animation animationStop = AnimationUtils.loadAnimation(this, R.anim.stop);
		 
		h=new Handler();
		h.postDelayed(new Runnable() {
			

			@Override
			public void run() {
				fdimg.startAnimation(animationStop);
				Intent in=new Intent(SplashScreen.this,MainActivity.class);
				startActivity(in);
				finish();
			}
		}, 5000);
		
	
	}

	// Leaving the splash screen before the 5000 ms pass cancels the opening of MainActivity.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		h.removeCallbacksAndMessages(null);
	}

	

	
}
