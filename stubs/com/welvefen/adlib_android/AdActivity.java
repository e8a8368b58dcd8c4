/* Stand-in for the ad SDK's ad screen: it shows the address of the ad that it was started for. */
package com.welvefen.adlib_android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText(String.valueOf(getIntent().getData()));
		setContentView(view);
	}
}
