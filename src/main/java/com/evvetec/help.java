/*
 * Activity that only shows the help layout; it keeps no state and defines no handlers.
 */
package com.evvetec;

import android.app.Activity;
import android.os.Bundle;

/** 游戏帮助 */
public class help extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
