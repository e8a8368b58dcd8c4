/*
 * Sets up the character look-up screen: it loads the two matched character strings, finds the
 * input and result views, and gives the send button a SearchClickListener built on this activity.
 * The strings and views are all set before the listener is attached, so a click finds them in
 * place.
 */
package com.evvetec;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

/** 汉字查询：输入简体字，显示繁体字 */
public class search extends Activity {
	EditText input;
	TextView result;
	/** 简体字和繁体字，同一位置互相对应 */
	String sourceChars, targetChars;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		sourceChars = getString(R.string.source_chars);
		targetChars = getString(R.string.target_chars);
		input = (EditText) findViewById(R.id.Edit01);
		result = (TextView) findViewById(R.id.tv1);
		findViewById(R.id.send).setOnClickListener(new SearchClickListener(this));
	}
}
