/*
 * Base for the app's compat activities: it keeps the activity in _this and a Utils helper in _u
 * for subclasses, and can place a banner ad in the layout's footer.
 */
package com.welredex.ip;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.welredex.ip.application.App;
import com.welredex.ip.common.Utils;

public class BaseActivity extends AppCompatActivity {

	/**
	 * Set in onCreate, so it stays null until super.onCreate has run, and loadAd depends on it.
	 */
	Activity _this;
	Utils _u = new Utils();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_this = this;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void loadAd() {
		AdView adView = new AdView(_this);
		adView.setAdUnitId(App.ad_id);
		adView.setAdSize(AdSize.BANNER);

		// The subclass's content view must already be set and must contain a LinearLayout with id
		// footer, or findViewById yields null here.
		LinearLayout footer = findViewById(R.id.footer);
		footer.addView(adView);

		// 構成と広告リクエストを表す AdRequest を作成。
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest); // ここで広告を読み込む
	}

}
