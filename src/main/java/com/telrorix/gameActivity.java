/*
 * Extends the farm game activity with advertising and notification setup. onCreate initialises the
 * wxcs, myofferwall and myweigo helpers and sets their static display flags, then schedules a
 * bottom-docked banner five seconds later through mHandler. onResume asks myweigo to show its
 * non-full ad each time the screen returns. onDestroy clears mHandler so the delayed banner cannot
 * be added after teardown. The social-sharing and activity-result hooks are empty overrides.
 */
package com.telrorix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.imgview.AdViewLayout;
import com.notify.kgnotify;
import com.notify.myofferwall;
import com.notify.myweigo;
import com.lorlara.farmlib.AngryFarm;
import com.ui.localAdView;
import com.wxcs.wxcs;

public class gameActivity extends AngryFarm {
	Handler mHandler = new Handler();
	View mAdView = null;
	
	public void ShowFacebook() {
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void postMessageOnWall(String message) {
	}
	/**
	 * Builds a banner only when adview is null, and the passed view itself is never attached.
	 * Callers pass null to get a fresh localAdView that spans the width and is pinned to the
	 * bottom of the content.
	 */
	public static void AddAdview(Activity ctx,View adview){
		if(ctx != null && adview == null){
			adview = new localAdView(ctx,null);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);  
			layoutParams.bottomMargin = 0;
			layoutParams.gravity=Gravity.BOTTOM;
			ctx.addContentView(adview, layoutParams);
		}
	}
		
	public void toStart() {
		LinearLayout li = new LinearLayout(this);
		final AdViewLayout adViewLayout = new AdViewLayout(this, "YOUR_ADVIEW_SDK_KEY");
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		li.addView(adViewLayout, lp);
		li.invalidate();
		addContentView(li, lp);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt) {
		return super.onKeyDown(keyCode, evt);
	}
	@Override
	public void onDestroy() {
		// Drops the pending five-second banner task so it does not run against a destroyed
		// activity.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxcs.onCreate(this);
		myofferwall.instance().init(this, new Handler());
		myofferwall.sdelaytime = 200;
		kgnotify.nposition = 0;
		localAdView.sIsShowNoFull = false;
		localAdView.sbisshowclose = true;
		wxcs.sbIsshowDelay = true;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				AddAdview(gameActivity.this, null);
			}
		}, 5000);
		myweigo.instance().init(this, "YOUR_WEIGO_APP_ID");
	}

	@Override
	public void onResume() {
		myweigo.instance().shownofull(this);
		super.onResume();
	}

	
}
