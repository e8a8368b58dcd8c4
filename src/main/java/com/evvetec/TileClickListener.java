/*
 * One listener class serves both the tool buttons and the board cells of the pass game. It tells
 * them apart by comparing the clicked view with the activity's button fields, and a view that
 * matches none is treated as the cell given at construction. Each tool spends one unit through
 * spend first and acts only if stock remained. The extra button opens the sound dialog, whose
 * three listeners are built on this instance.
 */
package com.evvetec;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

/** 闯关模式的道具按钮和单元格监听 */
final class TileClickListener implements View.OnClickListener {
	final pass activity;
	int row, col;

	/**
	 * Button form: row and col stay 0 and are read only when the view matches no button.
	 */
	TileClickListener(pass game) {
		activity = game;
	}

	TileClickListener(pass game, int i, int k) {
		activity = game;
		row = i;
		col = k;
	}

	/** 道具还有剩余时用掉一个，并显示新的数目 */
	private boolean spend(int tool, Button button) {
		// With zero or a negative count the tool is refused and its label is left as it is.
		if (activity.bonusCounts[tool] <= 0) {
			return false;
		}
		activity.bonusCounts[tool] -= 1;
		button.setText(String.valueOf(activity.bonusCounts[tool]));
		return true;
	}

	@Override
	public final void onClick(View v) {
		if (v == activity.bonusButton0) {
			if (spend(0, activity.bonusButton0)) {
				activity.reshuffleBoard();
			}
		} else if (v == activity.bonusButton1) {
			if (spend(1, activity.bonusButton1)) {
				activity.showHint();
			}
		} else if (v == activity.bonusButton2) {
			if (spend(2, activity.bonusButton2)) {
				activity.resetTimeLeft();
			}
		} else if (v == activity.bonusButton3) {
			if (spend(3, activity.bonusButton3)) {
				// 消除引擎上次找到的可连一对
				if (activity.selectedCell[0] >= 0) {
					activity.SelectObj(activity.selectedCell[0], activity.selectedCell[1]);
				}
				// The pair then goes through SelectObj one cell after the other, just as two taps
				// would.
				int[] link1 = activity.gameEngine.getLink1();
				int[] link2 = activity.gameEngine.getLink2();
				activity.SelectObj(link1[0], link1[1]);
				activity.SelectObj(link2[0], link2[1]);
			}
		} else if (v == activity.extraButton) {
			// The boxes open checked from the current flags, so the dialog shows the live state.
			new AlertDialog.Builder(activity)
					.setIcon(R.drawable.sound)
					.setTitle(R.string.setup_title)
					.setMultiChoiceItems(R.array.sound_setup,
							new boolean[] { activity.soundEnabled, activity.musicEnabled },
							new SoundMusicChoiceListener(this))
					.setPositiveButton(R.string.ok, new SaveSettingsListener(this))
					.setNegativeButton(R.string.cancel, new ReloadSettingsListener(this))
					.show();
		} else {
			activity.SelectObj(row, col);
		}
	}
}
