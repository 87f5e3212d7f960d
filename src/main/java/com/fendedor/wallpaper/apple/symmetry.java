/*
 * Shows a screen of eight app entries, each made of a label and an image, over a background
 * bitmap. Each image's click handler reads a package name from a string resource and passes it to
 * openStoreListing. openStoreListing opens that app's page in the Play Store app, or at the
 * store's web address when the store app is absent. The options menu adds a share action that
 * sends this app's own store link as plain text, and exits closes the screen.
 */
package com.fendedor.wallpaper.apple;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class symmetry extends Activity {
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	/**
	 * Takes a View, the signature Android requires for a method named in a layout's onClick
	 * attribute.
	 */
	public void exits(View view) {
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bucks);
		preferences = this.getSharedPreferences("craps", Context.MODE_PRIVATE);
		TextView link=findViewById(R.id.regis);
		link.setText(R.string.glossy);
		ImageView img=findViewById(R.id.infousa);
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The resource's value is appended after "details?id=", so it must be a package
				// name, not a full address.
				String url=getString(R.string.action);
				openStoreListing(symmetry.this,url);
			}
		});
		TextView link1=findViewById(R.id.renewed);
		link1.setText(R.string.oppilmani);
		ImageView img1=findViewById(R.id.tour);
		img1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url=getString(R.string.fraser);
				openStoreListing(symmetry.this,url);
			}
		});
		TextView link2=findViewById(R.id.designate);
		link2.setText(R.string.bears);
		ImageView img2=findViewById(R.id.departure);
		img2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url=getString(R.string.momma);
				openStoreListing(symmetry.this,url);
			}
		});
		TextView link3=findViewById(R.id.does);
		link3.setText(R.string.akshar);
		ImageView img3=findViewById(R.id.pmid);
		img3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url=getString(R.string.misty);
				openStoreListing(symmetry.this,url);
			}
		});
		TextView link4=findViewById(R.id.chitrarath);
		link4.setText(R.string.sequel);
		ImageView img4=findViewById(R.id.effort);
		img4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url=getString(R.string.cleared);
				openStoreListing(symmetry.this,url);
			}
		});
		TextView link5=findViewById(R.id.muze);
		link5.setText(R.string.rodgers);
		ImageView img5=findViewById(R.id.relying);
		img5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url=getString(R.string.solutions);
				openStoreListing(symmetry.this,url);
			}
		});
		TextView link6=findViewById(R.id.high);
		link6.setText(R.string.mauritania);
		ImageView img6=findViewById(R.id.grande);
		img6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url=getString(R.string.garrison);
				openStoreListing(symmetry.this,url);
			}
		});
		TextView link7=findViewById(R.id.retention);
		link7.setText(R.string.shachin);
		ImageView img7=findViewById(R.id.bother);
		img7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url=getString(R.string.holds);
				openStoreListing(symmetry.this,url);
			}
		});
		// The layout R.layout.bucks must contain a view with the id mainLL, or findViewById
		// returns null and the next line throws.
		RelativeLayout mainLL=findViewById(R.id.mainLL);
		// The bitmap drawable set two lines below replaces this color as the background.
		mainLL.setBackgroundColor(Color.rgb(0, 0, 0));
		Bitmap mBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.compost);
		mainLL.setBackgroundDrawable(new BitmapDrawable(mBitmap));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_share:
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			// Uses this app's own package name, so the shared link points to this app's store
			// page, not to any of the listed apps.
			sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
			sharingIntent.setType("text/plain");
			startActivity(sharingIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	/** Opens the app page in the Play Store app, or in the browser if the store app is missing. */
	public static void openStoreListing(Context context, String appPackage){
	    boolean marketFound = false;
	 
	    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));    
	    final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(intent, 0);
	    for (ResolveInfo otherApp: otherApps) {
	        if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {       
	            final ActivityInfo otherAppActivity = otherApp.activityInfo;
	            // Naming the component explicitly sends the intent straight to the Play Store,
	            // with no app chooser.
	            final ComponentName componentName = new ComponentName(otherAppActivity.applicationInfo.packageName,otherAppActivity.name );
	            // NEW_TASK lets startActivity work even when context is not an activity.
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);    
	            intent.setComponent(componentName); 
	            context.startActivity(intent);
	            marketFound = true;
	            // Stops at the first Play Store match, so the page opens only once.
	            break;
	       }
	    }
	    // Without the Play Store, falls back to the https store page. If nothing handles that
	    // either, startActivity throws ActivityNotFoundException.
	    if (!marketFound) {
	    	Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ appPackage));
	    	context.startActivity(urlIntent);
	    }
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
