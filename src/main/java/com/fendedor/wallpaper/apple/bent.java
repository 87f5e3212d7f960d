package com.fendedor.wallpaper.apple;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Shows a waiting screen for the given time, then returns RESULT_OK so the ad can be shown. */
public class bent extends Activity{
	/**
	 * Full-screen waiting screen that finishes with RESULT_OK after the wait, so
	 * AdHelper.onActivityResult shows the ad. A back press ends it with RESULT_CANCELED instead, and then no ad is shown.
	 */
	Bundle extras;
	long duration;
	CountDownTimer timer;
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no extras the wait is zero. getLong also returns zero when extras exist but the key
		// is missing.
		extras = getIntent().getExtras();
		if (extras == null) {
			duration = 0;
		} else {
			duration = extras.getLong("sarvanavel");
		}
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                      WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		RelativeLayout relativelayout=new RelativeLayout(this);
		TextView textview=new TextView(this);
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		relativelayout.setLayoutParams(layoutParams);
		textview.setText("Please wait, ad is loading...");
		textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		textview.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams textViewDetails=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		textViewDetails.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		relativelayout.addView(textview,textViewDetails);
		setContentView(relativelayout);
		// The interval equals the total, so onTick adds nothing and onFinish runs once, after
		// duration ms.
		timer = new CountDownTimer(duration, duration) {
			
			@Override
			public void onTick(long arg) {
			}
			@Override
			public void onFinish() {
				Intent intent = new Intent();
				
			    intent.putExtra("result", "");
			    // AdHelper.onActivityResult shows the ad only on RESULT_OK.
			    setResult(RESULT_OK, intent);
				finish();
			}
		}.start();	
	}
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
