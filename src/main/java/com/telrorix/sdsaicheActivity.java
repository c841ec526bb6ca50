/*
 * Adds the same advertising setup as the game activity on top of the level screen base class. It
 * waits ten seconds before the bottom banner appears and calls Zos.kksa right after the base
 * onCreate. The back key is intercepted: it shows the myweigo non-full ad and hands exiting to
 * wxcs.quit instead of the default back behaviour. onDestroy ends the whole process once the base
 * teardown has finished.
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
import com.lorlara.farmlib.LevelScreen;
import com.ui.localAdView;
import com.wvnn.pYMp.Zos;
import com.wxcs.wxcs;

public class sdsaicheActivity extends LevelScreen {
	Handler mHandler = new Handler();
	View mAdView = null;
	@Override
	public void onResume() {
		myweigo.instance().shownofull(this);
		super.onResume();
	}
			public void ShowFacebook() {
			}
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
			}

			public void postMessageOnWall(String message) {
			}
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
		// Returning true consumes the back press, so the base class never sees it; every other key
		// passes through unchanged.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			myweigo.instance().shownofull(this);
			wxcs.quit(this);
			return true;
		}
		return super.onKeyDown(keyCode, evt);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Terminates the process after the base cleanup has run, which also discards any task
		// still queued on mHandler.
		System.exit(0);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Zos.kksa(this);
		wxcs.onCreate(this);
		myofferwall.instance().init(this, new Handler());
		myofferwall.sdelaytime = 200;
		kgnotify.nposition = 0;
		localAdView.sIsShowNoFull = false;
		localAdView.sbisshowclose = true;
		wxcs.sbIsshowDelay = true;
		// Ten seconds after creation, AddAdview is called with a null view, which makes it build
		// its own localAdView.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				AddAdview(sdsaicheActivity.this, null);
			}
		}, 10000);
		myweigo.instance().init(this, "YOUR_WEIGO_APP_ID");
	}

}
