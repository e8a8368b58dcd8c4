/*
 * Handles clicks for the five main-menu buttons of CnLLK by matching the clicked view against the
 * activity's button fields: one opens a type chooser, one shows the stored sound settings in a
 * checkbox dialog, and three start other activities.
 */
package com.evvetec;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/** 游戏首页按钮监听*/
final class MenuClickListener implements View.OnClickListener {
	final CnLLK activity;

	MenuClickListener(CnLLK cnllk) {
		activity = cnllk;
	}

	@Override
	public final void onClick(View v) {
		// 类型设置 单机事件
		if (v == activity.practiceButton) {
			// The chosen item index goes to TypeChoiceListener, which starts the practice screen
			// with that index plus one.
			new AlertDialog.Builder(activity).setTitle(R.string.menu_title)
			.setItems(R.array.menu_items, new TypeChoiceListener(this))
			.show();
		}
		// 主界面按钮二 单机事件
		else if (v == activity.levelsButton) {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
			activity.getText(R.string.loading), Toast.LENGTH_SHORT);
			toast.show();
			Intent it = new Intent(activity.getApplicationContext(), list.class);
			activity.startActivity(it);
		}
		// 主界面按钮三 单机事件
		else if (v == activity.soundButton) {
			// Settings are read again from the "setup" preferences on every click, with both
			// options defaulting to true, so the checkboxes show stored values and not anything
			// left unsaved.
			activity.prefs = activity.getSharedPreferences("setup", Context.MODE_PRIVATE);
			activity.isSound = activity.prefs.getBoolean("isSound", true);
			activity.isMusic = activity.prefs.getBoolean("isMusic", true);
			new AlertDialog.Builder(activity)
			.setIcon(R.drawable.sound)
			.setTitle(R.string.setup_title)
			.setMultiChoiceItems(R.array.sound_setup,
					new boolean[] { activity.isSound, activity.isMusic },
					new SoundOptionListener(this))          
			.setPositiveButton(R.string.alert_dialog_ok,
					new SettingsSaveListener(this))
			.setNegativeButton(R.string.alert_dialog_cancel, new CancelClickListener(this))
			.show();
		}
		// 主界面按钮四 单机事件
		else if (v == activity.searchButton) {
			Intent it = new Intent(activity.getApplicationContext(),
			search.class);
			activity.startActivity(it);
		}
		// 主界面按钮五 单机事件
		else if (v == activity.helpButton) {
			Intent it = new Intent(activity.getApplicationContext(),
			help.class);
			activity.startActivity(it);
		}
	}
}
