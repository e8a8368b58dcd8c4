/*
 * Reads the highest reached level from the setup prefs under guan, default 1, and lists that many
 * entries; tapping one starts pass with type 4, the chosen level and the full map list.
 */
package com.evvetec;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** 闯关模式：列出已经到达的关卡 */
public class list extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		int highest = getSharedPreferences("setup", MODE_PRIVATE).getInt("guan", 1);
		// Sized from the saved value, so a stored 0 gives an empty list and a negative value
		// throws.
		String[] levels = new String[highest];
		for (int i = 0; i < highest; i++) {
			levels[i] = getText(R.string.level) + String.valueOf(i + 1) + getText(R.string.mission);
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, levels));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent it = new Intent(getApplicationContext(), pass.class);
		it.putExtra("type", 4);
		// Positions start at 0 and levels at 1: the third entry, position 2, starts level 3.
		it.putExtra("guan", position + 1);
		it.putExtra("game_maps", getResources().getStringArray(R.array.game_maps));
		startActivity(it);
	}
}
