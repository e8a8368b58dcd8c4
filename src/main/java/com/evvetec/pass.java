/*
 * Runs one screen of a pair-matching tile game on a 10×10 grid, held in board and shown in
 * cellViews, both indexed 10*row+col. onCreate reads the level and map strings from the launching
 * Intent, loads a cell mask, picks a tile-name set, deals pairs (a positive value and its
 * negation), builds the views and starts a background thread running run(). Taps reach SelectObj,
 * which asks the engine whether two chosen cells connect, draws the path, clears them and then
 * calls checkBoardState. checkBoardState advances the level when the board is empty, and
 * reshuffles or offers a dialog when the engine reports an impasse. The background thread counts
 * timeLeft down and sends level steps and time-outs to handler as messages 0 and 3, while sound,
 * music, preferences and a Renren screenshot upload share the same activity state.
 */
package com.evvetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.renren.api.connect.android.AsyncRenren;
import com.renren.api.connect.android.Renren;
import com.renren.api.connect.android.photos.PhotoUploadRequestParam;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

public class pass extends Activity implements Runnable {

	private TableLayout boardLayout;
	private TableRow currentRow;
	/**
	 * One TextView per board cell, indexed like board; it stays null until initViews runs, and
	 * reshuffleBoard checks for that.
	 */
	TextView[] cellViews;
	// 游戏地图
	int[] board;
	// 游戏中各种信息
	Button extraButton, bonusButton0, bonusButton1, bonusButton2, bonusButton3,
			hintButton;

	/**
	 * Goes up by one per cleared pair, down by 50 (not below 0) on reStart, and down by one for
	 * each paid reshuffle in game type 4.
	 */
	int score = 0;
	private TextView levelView;
	private ProgressBar timerBar; // 计时器

	private MediaPlayer musicPlayer; // 音乐

	private SoundPool soundPool;// 音效

	/**
	 * Maps the keys 1–7 that playSound takes to the SoundPool sample ids loaded in onCreate.
	 */
	private HashMap soundIds;
	/**
	 * Music-stream volume read once in onCreate and passed as both channel volumes on every play
	 * call.
	 */
	private int streamVolume;

	/**
	 * A positive cell value v shows tileNames[v] and a negative one shows specialNames[-v]; dealt
	 * values run from 1 to tileTypeCount-1 (for a count of at least two), so entry 0 of each list
	 * never labels a tile.
	 */
	String[] tileNames, specialNames;
	SharedPreferences prefs;
	Resources resources;
	/**
	 * Also acts as run()'s stop signal: the loop continues only while this is non-null, and
	 * onDestroy clears it.
	 */
	private volatile Thread timerThread;

	private int gameType; // 游戏类型
	/**
	 * Map strings from the Intent; level n uses entry n-1 up to level 60, and every later level
	 * reuses entry 59.
	 */
	private String[] levelMaps; // 关卡地图
	TextView scoreView; // 分数

	// Renren
	final String renrenApiKey = "YOUR_RENREN_API_KEY";
	final String renrenSecretKey = "YOUR_RENREN_SECRET_KEY";
	final String renrenAppId = "YOUR_RENREN_APP_ID";
	Renren renren;

	ProgressDialog uploadDialog;
	// 图片上传相关定义
	String cacheDir = Environment.getExternalStorageDirectory() + "/cnllk";
	String tmpFileName = "~tmp.png";

	public static final int EXIT = 1;
	/**
	 * playableCell marks a dealt cell in playableCells; horizontalLine and verticalLine are also
	 * the setCellState codes 2 and 3 for straight path segments.
	 */
	private final int playableCell = 1;
	private final int horizontalLine = 2;
	private final int verticalLine = 3;
	boolean soundEnabled = true; // 音效
	boolean musicEnabled = true; // 音乐
	/**
	 * True while musicPlayer holds a started player; stopMusic checks it before stopping and
	 * releasing.
	 */
	boolean musicPlaying = true;
	/**
	 * Set by onPause and by run() on a time-out; while it is set, SelectObj only shows a toast and
	 * ChangeTimer leaves timeLeft alone.
	 */
	volatile boolean paused = false;
	/**
	 * Set through markGameOver; it stops selection, progress updates, the countdown in run() and
	 * the retry loop in reshuffleBoard.
	 */
	volatile boolean gameOver = false;

	private int[] musicIds = { R.raw.background0, R.raw.background1,
			R.raw.background2, R.raw.background3 }; // 音乐集合

	/**
	 * Row-major 10×10 mask where 1 marks a cell that shuffleTiles deals a tile into. The initial
	 * value is an 8×8 block of 64 ones inside a zero border, but onCreate overwrites it through
	 * getGameMaps before the first deal.
	 */
	private int[] playableCells = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1,
			1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1,
			0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1,
			1, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1,
			1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	private Random random;

	/**
	 * Tiles still on the board. It must be even and equal the number of 1s in playableCells when
	 * dealing, and equal the number of non-zero cells when reshuffling, because both size their
	 * arrays from it.
	 */
	private int remaining = 64; // 剩余多少块

	/**
	 * Row and column of the first selected cell, {-1,-1} when nothing is selected; secondCell
	 * holds the candidate partner while a link is tested.
	 */
	int[] selectedCell = { -1, -1 };

	int[] secondCell = { -1, -1 };

	/**
	 * Counts shown on the four bonus buttons; entry 0 pays for reshuffles on an impasse, and one
	 * random entry grows by one for each cleared level.
	 */
	int[] bonusCounts = { 1, 1, 1, 1 };// 奖励次数

	private int maxScore = 0; // 最高分
	/**
	 * Milliseconds run() sleeps per tick. From level 72 on, each cleared board takes 50 off while
	 * it is above 100, so 1000 becomes 950, then 900, and so on, stopping at 100.
	 */
	private int timerDelay = 1000; // 计时间隔

	/**
	 * Countdown shown on timerBar; every match, reStart, resetTimeLeft and the time-out branch of
	 * run() set it back to 100.
	 */
	volatile int timeLeft = 100; // 时间限制

	int level = 1;

	private int highestLevel = 1;// 最高级别

	/**
	 * Set by SelectObj after a match in levels 60–71, so that run() posts message 0 instead of
	 * SelectObj checking the board itself; inputBlocked holds off taps until that message is
	 * queued.
	 */
	private volatile boolean levelAdvancePending = false;

	private volatile boolean inputBlocked = false;

	private long refreshDelay = 50L;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
		setContentView(R.layout.activity_game);

		// 初始化renren
		renren = new Renren(renrenApiKey, renrenSecretKey, renrenAppId, this);

		// 初始化某些变量
		Intent intent = getIntent();
		// type and guan must be present as Integer extras, because unboxing a missing one throws.
		// Loading the map first sets playableCells and remaining, which shuffleTiles deals into.
		gameType = (Integer) intent.getSerializableExtra("type");
		level = (Integer) intent.getSerializableExtra("guan");
		levelMaps = (String[]) intent.getSerializableExtra("game_maps");
		// Levels above 60 reuse the 60th map: level 65 reads levelMaps[59].
		if (level < 61) {
			getGameMaps(levelMaps[level - 1]);
		} else {
			getGameMaps(levelMaps[59]);
		}
		// The engine must exist before shuffleTiles, which asks it whether the deal is stuck.
		gameEngine = new engine();
		random = new Random();

		prefs = getSharedPreferences("setup", Activity.MODE_PRIVATE);
		soundEnabled = prefs.getBoolean("isSound", true);
		musicEnabled = prefs.getBoolean("isMusic", true);
		highestLevel = prefs.getInt("guan", 1);
		maxScore = prefs.getInt("maxPoint", 0);

		musicPlaying = musicEnabled;

		resources = getResources();
		winMessages = resources.getStringArray(R.array.win);

		// genericLevel needs resources and sets tileTypeCount for shuffleTiles; initViews reads
		// the dealt board and the name lists, so it comes last.
		genericLevel(level); // 生成随机关卡
		shuffleTiles(); // 打乱关卡
		initViews(); // 初始化布局
		// Samples are loaded after the deal and views, and the first playSound call comes only
		// once all seven keys are registered.
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap();

		AudioManager audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);// 获得当前音量
		streamVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		soundIds.put(1, soundPool.load(this, R.raw.dianji, 1));
		soundIds.put(2, soundPool.load(this, R.raw.win, 2));
		soundIds.put(3, soundPool.load(this, R.raw.disconnect, 3));
		soundIds.put(4, soundPool.load(this, R.raw.connect, 4));
		soundIds.put(5, soundPool.load(this, R.raw.refresh, 5));
		soundIds.put(6, soundPool.load(this, R.raw.start, 6));
		soundIds.put(7, soundPool.load(this, R.raw.error, 7));

		playSound(6); // 播放开始音乐
		startMusic(); // 播放背景音乐

		// The thread runs run() for the lifetime of the activity and stops once onDestroy nulls
		// timerThread.
		timerThread = new Thread(this); // 启用循环线程
		timerThread.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST, 0, getText(R.string.sound)).setIcon(
				R.drawable.sound);
		menu.add(Menu.NONE, Menu.FIRST + 1, 0, getText(R.string.quit))
				.setIcon(R.drawable.exit);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu.FIRST opens the sound choices handled by SoundSettingListener; Menu.FIRST + 1
		// finishes the activity.
		if (item.getItemId() == Menu.FIRST) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.sound)
					.setItems(R.array.sound, new SoundSettingListener(this))
					.show();
		}
		if (item.getItemId() == Menu.FIRST + 1) {
			finish(); // 退出
		}

		return super.onOptionsItemSelected(item);
	}

	private void initViews() {
		
		// Each bonus button shows its count from bonusCounts, and each gets a TileClickListener
		// built without a cell position, as the extra button does.
		bonusButton0 = (Button) findViewById(R.id.bonus0);
		bonusButton0.setText(String.valueOf(bonusCounts[0]));
		bonusButton0.setTextColor(Color.WHITE);
		bonusButton0.setTextSize(12);
		bonusButton0.setPadding(3, 2, 0, 0);
		bonusButton0.setGravity(Gravity.LEFT | Gravity.TOP);
		bonusButton0.setOnClickListener(new TileClickListener(this));
		bonusButton1 = (Button) findViewById(R.id.bonus1);
		bonusButton1.setText(String.valueOf(bonusCounts[1]));
		bonusButton1.setTextColor(Color.WHITE);
		bonusButton1.setTextSize(12);
		bonusButton1.setPadding(3, 2, 0, 0);
		bonusButton1.setGravity(Gravity.LEFT | Gravity.TOP);
		bonusButton1.setOnClickListener(new TileClickListener(this));
		bonusButton2 = (Button) findViewById(R.id.bonus2);
		bonusButton2.setText(String.valueOf(bonusCounts[2]));
		bonusButton2.setTextColor(Color.WHITE);
		bonusButton2.setTextSize(12);
		bonusButton2.setPadding(3, 2, 0, 0);
		bonusButton2.setGravity(Gravity.LEFT | Gravity.TOP);
		bonusButton2.setOnClickListener(new TileClickListener(this));
		bonusButton3 = (Button) findViewById(R.id.bonus3);
		bonusButton3.setText(String.valueOf(bonusCounts[3]));
		bonusButton3.setTextColor(Color.WHITE);
		bonusButton3.setTextSize(12);
		bonusButton3.setPadding(3, 2, 0, 0);
		bonusButton3.setGravity(Gravity.LEFT | Gravity.TOP);
		bonusButton3.setOnClickListener(new TileClickListener(this));
		extraButton = (Button) findViewById(R.id.more);
		extraButton.setOnClickListener(new TileClickListener(this));
		LinearLayout topbarlayout = (LinearLayout) findViewById(R.id.topbar);
		topbarlayout.setVisibility(1);
		levelView = (TextView) findViewById(R.id.level);
		levelView.setTextColor(resources.getColor(R.color.color_level));
		levelView.setText(getText(R.string.level) + String.valueOf(level)
				+ getText(R.string.mission));
		timerBar = (ProgressBar) findViewById(R.id.timer);
		scoreView = (TextView) findViewById(R.id.score);
		scoreView.setTextColor(Color.WHITE);
		scoreView.setText(String.valueOf(score));
		scoreView.setGravity(Gravity.CENTER);
		// 初始化游戏板
		cellViews = new TextView[100];
		boardLayout = (TableLayout) findViewById(R.id.game_board);
		// Builds ten TableRows of ten 31-pixel TextViews. Cells empty in the first deal get no
		// text, background or listener. Filled cells get the tile background, their label and a
		// TileClickListener bound to their row and column, and they keep that listener after being
		// cleared, while SelectObj ignores zero cells.
		for (int row = 0; row < 10; row++) {
			currentRow = new TableRow(this);
			currentRow.setGravity(Gravity.CENTER);

			for (int col = 0; col < 10; col++) {
				if (board[10 * row + col] == 0) {
					cellViews[10 * row + col] = new TextView(this);
					cellViews[10 * row + col].setWidth(31);
					cellViews[10 * row + col].setHeight(31);
				} else {
					cellViews[10 * row + col] = new TextView(this);
					cellViews[10 * row + col]
							.setBackgroundResource(R.drawable.tile);
					// A negative value is the second member of a pair and indexes specialNames by
					// its magnitude; for example, -3 shows specialNames[3].
					if (board[10 * row + col] < 0) {
						cellViews[10 * row + col]
								.setText(specialNames[Math.abs(board[10 * row
										+ col])]);
					} else {
						cellViews[10 * row + col]
								.setText(tileNames[board[10 * row + col]]);
					}
					cellViews[10 * row + col].setTextColor(Color.BLACK);
					cellViews[10 * row + col].setGravity(Gravity.CENTER);
					cellViews[10 * row + col].setTextSize(20);
					cellViews[10 * row + col].setWidth(31);
					cellViews[10 * row + col].setHeight(31);
					cellViews[10 * row + col]
							.setOnClickListener(new TileClickListener(this, row, col));
				}
				currentRow.addView(cellViews[10 * row + col]);// 动态添加按钮

			}
			boardLayout.addView(currentRow, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));// 动态生成单元格
		}
	}

	/**
	 * Picks one of 35 level_maps arrays by level band: levels 1–20 draw maps 0–8, levels 21–40
	 * maps 10–23 and levels 41–60 maps 25–33. Levels above 60 always get map 0, and the 0 that
	 * reStartGame passes falls in the first band. Entry 0 of the chosen array is split into
	 * tileNames and entry 1 into specialNames.
	 */
	private void genericLevel(int level) {
		int levelMapsCode = 0;
		if (level < 21) { // 简单
			levelMapsCode = randomInt(9);
		} else if (level > 20 && level < 41) { // 一般
			levelMapsCode = randomInt(14) + 10;
		} else if (level > 40 && level < 61) {// 困难
			levelMapsCode = randomInt(9) + 25;
		}
		int levelId[] = { R.array.level_maps0, R.array.level_maps1,
				R.array.level_maps2, R.array.level_maps3, R.array.level_maps4,
				R.array.level_maps5, R.array.level_maps6, R.array.level_maps7,
				R.array.level_maps8, R.array.level_maps9, R.array.level_maps10,
				R.array.level_maps11, R.array.level_maps12, R.array.level_maps13,
				R.array.level_maps14, R.array.level_maps15, R.array.level_maps16,
				R.array.level_maps17, R.array.level_maps18, R.array.level_maps19,
				R.array.level_maps20, R.array.level_maps21, R.array.level_maps22,
				R.array.level_maps23, R.array.level_maps24, R.array.level_maps25,
				R.array.level_maps26, R.array.level_maps27, R.array.level_maps28,
				R.array.level_maps29, R.array.level_maps30, R.array.level_maps31,
				R.array.level_maps32, R.array.level_maps33, R.array.level_maps34 };
		String[] levelNames = resources.getStringArray(levelId[levelMapsCode]);
		tileNames = levelNames[0].split(",");
		specialNames = levelNames[1].split(",");
		// tileTypeCount bounds the values shuffleTiles deals, so it comes from the same set whose
		// names label the tiles.
		tileTypeCount = tileNames.length;
	}

	public void reStart() {
		playSound(6);
		// gameOver is cleared before the redeal because reshuffleBoard, reached through
		// shuffleTiles, loops only while gameOver is false.
		gameOver = false;
		// Restarting costs 50 points, with a floor of zero: a score of 30 becomes 0 and a score of
		// 120 becomes 70.
		if (score < 50) {
			score = 0;
		} else {
			score = score - 50;
		}
		scoreView.setText(String.valueOf(score));
		reStartGame();
		timeLeft = 100;
		paused = false;

	}

	/**
	 * Redeals the current level without advancing it: it picks a new name set, reloads the map
	 * (whose count replaces the 64 set here) and shuffles. It then redraws every cell that holds a
	 * tile and restarts music with a newly drawn track. Only the first selection is cleared here.
	 */
	public void reStartGame() {
		genericLevel(0); // 生成随机关卡
		remaining = 64;
		selectedCell[0] = -1;
		selectedCell[1] = -1;
		if (level < 61) {
			getGameMaps(levelMaps[level - 1]);
		} else {
			getGameMaps(levelMaps[59]);
		}
		shuffleTiles();
		// Only cells that hold a tile in the new deal are redrawn and given a fresh
		// TileClickListener; empty cells keep whatever view state they had.
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (board[10 * row + col] != 0) {
					cellViews[10 * row + col]
							.setBackgroundResource(R.drawable.tile);
					if (board[10 * row + col] < 0) {
						cellViews[10 * row + col]
								.setText(specialNames[Math.abs(board[10 * row
										+ col])]);
					} else {
						cellViews[10 * row + col]
								.setText(tileNames[board[10 * row + col]]);
					}
					cellViews[10 * row + col].setTextColor(Color.BLACK);
					cellViews[10 * row + col].setGravity(Gravity.CENTER);
					cellViews[10 * row + col].setTextSize(20);
					cellViews[10 * row + col]
							.setOnClickListener(new TileClickListener(this, row, col));
				}
			}
		}
		playSound(6);
		// Stopping first releases the old player, so startMusic can create one for another
		// randomly drawn track.
		stopMusic();
		startMusic();
	}

	/**
	 * Left-pads a binary string to eight digits and wraps it in a 0 on each side, giving one
	 * 10-cell mask row: "111100" becomes "0001111000". A string longer than eight digits gets no
	 * padding.
	 */
	private static String padBinary(String in) {
		if (in.length() != 8) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < 8 - in.length(); i++) {
				sb.append("0");
			}
			return ("0" + sb.toString() + in + "0");
		}
		return ("0" + in + "0");
	}

	/**
	 * Sets a cell's look by code: 0 selected, 1 plain tile, 2 and 3 straight path segments, 4–7
	 * corner pieces, 8 cleared (text removed, board background) and 9 the hint mark; other codes
	 * change nothing. For animated codes the background is read back as an AnimationDrawable, so
	 * those resources must be animation lists. Calling stop() before start() restarts an animation
	 * that is already running, since start() alone has no effect then.
	 */
	private void setCellState(final int row, final int col, final int state) {
		final int idx = 10 * row + col;

		switch (state) {
		case 0:
			cellViews[idx].setBackgroundResource(R.drawable.tile_selected);
			break;
		case 1:
			cellViews[idx].setBackgroundResource(R.drawable.tile);
			break;
		case 2:
			cellViews[idx].setBackgroundResource(R.anim.lianxiaxian);
			AnimationDrawable itemAnim=(AnimationDrawable) cellViews[idx].getBackground();
			itemAnim.stop();
			itemAnim.start();
			break;// 水平连线
		case 3:
			cellViews[idx]
					.setBackgroundResource(R.anim.lianshuxian);
			AnimationDrawable itemAnim2=(AnimationDrawable) cellViews[idx].getBackground();
			itemAnim2.stop();
			itemAnim2.start();
			break;// 垂直连线
		case 4:
			cellViews[idx]
					.setBackgroundResource(R.anim.line5);
			AnimationDrawable itemAnim3=(AnimationDrawable) cellViews[idx].getBackground();
			itemAnim3.stop();
			itemAnim3.start();
			break;
		case 5:
			cellViews[idx]
					.setBackgroundResource(R.anim.line6);
			AnimationDrawable itemAnim5=(AnimationDrawable) cellViews[idx].getBackground();
			itemAnim5.stop();
			itemAnim5.start();
			break;
		case 6:
			cellViews[idx]
					.setBackgroundResource(R.anim.line3);
			AnimationDrawable itemAnim6=(AnimationDrawable) cellViews[idx].getBackground();
			itemAnim6.stop();
			itemAnim6.start();
			break;
		case 7:
			cellViews[idx]
					.setBackgroundResource(R.anim.line4);
			AnimationDrawable itemAnim7=(AnimationDrawable) cellViews[idx].getBackground();
			itemAnim7.stop();
			itemAnim7.start();
			break;
		case 8:
			cellViews[idx].setText("");
			cellViews[idx].setBackgroundResource(R.drawable.background); // 背景图片
			break;
		case 9:
			cellViews[idx].setBackgroundResource(R.anim.lian8);
			AnimationDrawable itemAnim8=(AnimationDrawable) cellViews[idx].getBackground();
			itemAnim8.stop();
			itemAnim8.start();
			break;
		}
	}

	/**
	 * Takes {row, col} and skips code -1, which cornerType returns when its first and third points
	 * share neither a row nor a column.
	 */
	private void setCellStateAt(final int[] coords, final int state) {
		if (state != -1) {
			setCellState(coords[0], coords[1], state);
		}
	}

	/**
	 * Animates the cells strictly between two points on one row (code 2) or one column (code 3),
	 * walking in either direction, and leaves the endpoints to the caller. From {2,1} to {2,5} it
	 * marks columns 2, 3 and 4; points that share neither a row nor a column mark nothing.
	 */
	private void markStraightPath(final int[] from, final int[] to) {
		int lineType = -1;
		if (from[0] == to[0]) {
			lineType = horizontalLine;
		} else if (from[1] == to[1]) {
			lineType = verticalLine;
		}
		if (lineType == horizontalLine) {
			if (from[1] > to[1]) {
				for (int col = from[1] - 1; col > to[1]; col--) {
					setCellStateAt(new int[] { from[0], col }, horizontalLine);
				}
			} else {
				for (int col = from[1] + 1; col < to[1]; col++) {
					setCellStateAt(new int[] { from[0], col }, horizontalLine);
				}
			}
		} else if (lineType == verticalLine) {
			if (from[0] > to[0]) {
				for (int row = from[0] - 1; row > to[0]; row--) {
					setCellStateAt(new int[] { row, from[1] }, verticalLine);
				}
			} else {
				for (int row = from[0] + 1; row < to[0]; row++) {
					setCellStateAt(new int[] { row, from[1] }, verticalLine);
				}
			}
		}
	}

	// 根据拐点两侧的位置选择拐角的连线样式
	private static int cornerType(final int[] corner, final int[] a,
			final int[] b) {
		// Every caller passes the bend cell as the third argument and the segment ends on either
		// side of it as the first two. The result depends only on which sides the two ends lie:
		// right and below give 7, right and above 5, left and below 6, left and above 4. Example:
		// bend {3,3} with ends {3,6} and {7,3} gives 7. A first end on neither the bend's row nor
		// its column gives -1.
		int curveType = 5;
		if (corner[0] == b[0]) {
			if (corner[1] > b[1]) {
				if (a[0] > b[0]) {
					curveType = 7;
				}
			} else {
				curveType = a[0] > b[0] ? 6 : 4;
			}
		} else if (corner[1] == b[1]) {
			if (corner[0] > b[0]) {
				curveType = a[1] > b[1] ? 7 : 6;
			} else if (a[1] <= b[1]) {
				curveType = 4;
			}
		} else {
			curveType = -1;
		}

		return curveType;
	}

	/**
	 * Runs after each match, either directly or through resetMapByLevel in levels 60–71. It drops
	 * both selections, advances the level if every cell is empty, then reshuffles or shows a
	 * dialog if the engine's Impasse check reports true.
	 */
	final void checkBoardState() {
		selectedCell[0] = -1;
		selectedCell[1] = -1;
		secondCell[0] = -1;
		secondCell[1] = -1;
		// 判断游戏是否完成
		outerloop: for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (board[10 * row + col] != 0) {
					break outerloop;
				} else if (row == 9 && col == 9) {
					playSound(2);
					ShowWinMessage();
					// level stops rising at 72, and the highest level saved under "guan" is
					// written here only when the new level exceeds it.
					if (level < 72) {
						level = level + 1;
						if (level > highestLevel) {
							prefs.edit().putInt("guan", level).commit();
							highestLevel = level;
						}
					}
					levelView.setText(getText(R.string.level)
							+ String.valueOf(level)
							+ getText(R.string.mission));

					if (level < 61) {
						getGameMaps(levelMaps[level - 1]);
					} else {
						getGameMaps(levelMaps[59]);
					}
					// 随机分配奖励工具
					int bonus = randomInt(4);
					bonusCounts[bonus] += 1;
					switch (bonus) {
					case 0:
						bonusButton0.setText(String.valueOf(bonusCounts[0]));
						break;
					case 1:
						bonusButton1.setText(String.valueOf(bonusCounts[1]));
						break;
					case 2:
						bonusButton2.setText(String.valueOf(bonusCounts[2]));
						break;
					case 3:
						bonusButton3.setText(String.valueOf(bonusCounts[3]));
						break;
					}

					// Deals the next level's board with the level already incremented; the Impasse
					// test below then runs against this new board.
					reStartGame();
					// Calling ChangeTimer here also takes one unit off timeLeft when the game is
					// not paused.
					if (level == 72 && timerDelay > 100) {
						timerDelay = timerDelay - 50;
						ChangeTimer();
					}
				}
			}
		}
		// 判断游戏是否结束
		if (gameEngine.Impasse(remaining, board)) {
			if (bonusCounts[0] > 0) {
				playSound(5);
				if (gameType == 4 && bonusCounts[0] > 0) {
					bonusCounts[0] = bonusCounts[0] - 1;
					if (score > 0) {
						score = score - 1;
					}
					scoreView.setText(String.valueOf(score));
					bonusButton0.setText(String.valueOf(bonusCounts[0]));
				}
				// 重新打乱直到有解
				reshuffleBoard();
			} else if (bonusCounts[0] == 0) {
				new AlertDialog.Builder(this)
						.setMessage(R.string.addbyqq)
						.setPositiveButton(R.string.ok,
								new PositiveClickListener(this))
						.setNegativeButton(R.string.cancel,
								new NegativeClickListener(this))
						.show();
			}
		}
	}

	// 播放声音
	private void playSound(int sound) {
		// Keys are those put into soundIds in onCreate: 6 on start, 4 on a match, 2 on a win and 5
		// on a reshuffle. Nothing plays while soundEnabled is false.
		if (soundEnabled) {
			soundPool.play((Integer) soundIds.get(sound), streamVolume,
					streamVolume, 1, 0, 1);
		}
	}

	// 显示文本信息
	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	// 获取随机数
	private static int randomInt(int mod) {
		// Returns 0 to mod-1 from a fresh Random on each call, so randomInt(4) yields 0–3.
		return Math.abs(new Random().nextInt()) % mod;
	}

	/**
	 * Deals remaining tiles as remaining/2 pairs, each made of a value v from
	 * randomNonZero(tileTypeCount) and its negation -v. It permutes them and places them row-major
	 * into the cells playableCells marks. The new array replaces board only after the whole deal,
	 * and a stuck deal is handed to reshuffleBoard.
	 */
	private void shuffleTiles() {
		int[] board = new int[100];
		int[] tiles = new int[this.remaining];

		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				board[10 * row + col] = 0;
			}
		}

		// The loop writes two entries per step, so an odd remaining would index past the end of
		// tiles.
		for (int i = 0; i < remaining; i += 2) {
			tiles[i] = randomNonZero(tileTypeCount);
			tiles[i + 1] = tiles[i] * -1;
		}

		for (int i = 0; i < tiles.length; i++) {
			// Each position swaps with an index from randomNonZero(len - 1), which lies between 1
			// and len-2.
			int swapIndex = randomNonZero(tiles.length - 1);
			int temp = tiles[i];
			tiles[i] = tiles[swapIndex];
			tiles[swapIndex] = temp;
		}

		int i = 0;
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				// Tiles are used in order, so the mask must mark no more cells than remaining, or
				// tiles[i] runs past its end.
				if (playableCell == this.playableCells[10 * row + col]) {
					board[10 * row + col] = tiles[i];
					i++;
				}
			}
		}

		this.board = board;

		if (gameEngine.Impasse(remaining, this.board)) {
			reshuffleBoard();
		}
	}

	/**
	 * Like randomInt but maps 0 to 1, giving 1 to mod-1 when mod is at least 2 (mod 5 gives 1–4);
	 * dealt values therefore never use 0, which stands for an empty cell.
	 */
	private int randomNonZero(final int mod) {
		final int r = Math.abs(random.nextInt()) % mod;
		return r == 0 ? 1 : r;
	}

	/**
	 * Leaves every occupied cell occupied and only permutes the values among those cells,
	 * redrawing their views. It repeats until the engine's Impasse check reports false or gameOver
	 * is set. Because only values move, the pairs and the empty cells stay the same.
	 */
	final void reshuffleBoard() {
		while (!gameOver) {
			// Sized by remaining, so remaining must equal the number of non-zero cells, or the
			// collection loop overruns the array.
			final int[][] tiles = new int[remaining][3];
			int i = 0;

			for (int row = 0; row < 10; row++) {
				for (int col = 0; col < 10; col++) {
					if (board[10 * row + col] != 0) {
						tiles[i] = new int[] { row, col, board[10 * row + col] };
						i++;
					}
				}
			}

			for (int j = 0; j < tiles.length; j++) {
				// k runs from 1 to len-1, so k - 1 picks a swap partner between 0 and len-2.
				int k = randomNonZero(tiles.length);
				int temp = tiles[j][2];
				tiles[j][2] = tiles[k - 1][2];
				tiles[k - 1][2] = temp;
			}

			for (int j = 0; j < tiles.length; j++) {
				board[10 * tiles[j][0] + tiles[j][1]] = tiles[j][2];
				final int row = tiles[j][0];
				final int col = tiles[j][1];
				final int v = tiles[j][2];
				final int idx = 10 * row + col;
				// onCreate deals before initViews makes the views, which then show the board.
				if (cellViews == null) {
					continue;
				}
				if (v < 0) {
					cellViews[idx].setText(specialNames[Math.abs(v)]);
				} else {
					cellViews[idx].setText(tileNames[v]);
				}
				cellViews[idx].setBackgroundResource(R.drawable.tile);
			}

			if (!gameEngine.Impasse(remaining, board)) {
				return;
			}
		}
	}

	final void startMusic() {
		// Picks one of the four background tracks at random and loops it; with music disabled it
		// does nothing.
		if (musicEnabled) {
			int index = randomInt(musicIds.length);
			// 随机获取音乐
			musicPlayer = MediaPlayer.create(this, musicIds[index]);
			// 指定循环播放
			musicPlayer.setLooping(true);
			musicPlayer.start();
			musicPlaying = true;
		}
	}

	final void stopMusic() {
		// Releases the player, so music plays again only after startMusic creates a new one.
		if (musicPlaying) {
			musicPlayer.setLooping(false);
			musicPlayer.stop();
			musicPlayer.release();
			musicPlaying = false;
		}

	}

	// 60到71关消除后按关卡变换地图
	void resetMapByLevel() {
		// Levels 60–71 pass mode level - 59 (1–12; level 63 gives 4) to the engine's resetMap,
		// which returns the new board; at other levels the board is only redrawn. Every cell's
		// view is rebuilt from board, with empty cells cleared, before checkBoardState tests for a
		// win or an impasse.
		if (level >= 60 && level <= 71) {
			board = gameEngine.resetMap(level - 59, board, selectedCell,
					secondCell);
		}
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				final int idx = 10 * row + col;
				if (board[idx] != 0) {
					if (board[idx] < 0) {
						cellViews[idx].setText(specialNames[Math.abs(board[idx])]);
					} else {
						cellViews[idx].setText(tileNames[board[idx]]);
					}
					cellViews[idx].setBackgroundResource(R.drawable.tile);
				} else {
					cellViews[idx].setText("");
					cellViews[idx].setBackgroundResource(R.drawable.background);
				}
			}
		}
		checkBoardState();
	}

	void markGameOver() {
		gameOver = true;
	}

	void onShareItemSelected(int which) {
		switch (which) {
		case 0:
			renren.authorize(this, new ShareAuthListener(this));
			break;
		default:
			break;
		}
	}

	// 标出一对可以相连的块
	void showHint() {
		// Any first selection is dropped and redrawn plain before the two cells from the engine's
		// getLink1 and getLink2 get the hint mark, code 9.
		if (selectedCell[0] >= 0) {
			setCellState(selectedCell[0], selectedCell[1], 1);
			selectedCell[0] = -1;
			selectedCell[1] = -1;
		}
		int[] link1 = gameEngine.getLink1();
		int[] link2 = gameEngine.getLink2();
		setCellState(link1[0], link1[1], 9);
		setCellState(link2[0], link2[1], 9);
	}

	void resetTimeLeft() {
		timeLeft = 100;
	}

	// 截屏并上传到人人
	void shareScreenshot() {
		// Runs only when a Renren client exists. It grabs the window's drawing cache and crops off
		// the status bar (frame.top), giving an image of display width by display height minus
		// that bar. It writes the image as a PNG under cacheDir, then starts an asynchronous photo
		// upload and shows a progress dialog.
		if (renren != null) {
			View decorView = getWindow().getDecorView();
			decorView.setDrawingCacheEnabled(true);
			decorView.buildDrawingCache();
			Bitmap drawingCache = decorView.getDrawingCache();
			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			int statusBarHeight = frame.top;
			Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0,
					statusBarHeight, getWindowManager().getDefaultDisplay()
							.getWidth(), getWindowManager().getDefaultDisplay()
							.getHeight()
							- statusBarHeight);
			decorView.destroyDrawingCache();
			File dir = new File(cacheDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
			try {
				FileOutputStream out = new FileOutputStream(cacheDir
						+ File.separator + tmpFileName);
				// PNG is lossless, so the quality argument of 90 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			PhotoUploadRequestParam param = new PhotoUploadRequestParam();
			param.setCaption("\u7b80\u7e41\u6c49\u5b57\u8fde\u8fde\u770b\uff0c\u5a31\u4e50\u5b66\u4e60\u4e24\u4e0d\u8bef\uff0c\u9886\u7565\u4e2d\u534e\u6c49\u5b57\u7684\u9b45\u529b\u3002");
			param.setFile(new File(cacheDir + File.separator + tmpFileName));
			new AsyncRenren(renren).publishPhoto(param,
					new ScreenshotUploadListener(this));
			uploadDialog = ProgressDialog.show(this,
					"\u6b63\u5728\u4e0a\u4f20\u622a\u56fe", "Wating...");
		}
	}

	public void ChangeTimer() {
		// Called once per tick from run()'s thread, and once more when a level-72 win shortens the
		// delay. While paused the count holds, but the bar is still refreshed unless gameOver is
		// set.
		if (!paused) {
			timeLeft = timeLeft - 1;
		}
		if (!gameOver) {
			timerBar.setProgress(timeLeft);
		}
	}

	public void SelectObj(int row, int col) {
		// Taps are ignored while a levels-60–71 step is pending, while gameOver is set and on
		// empty cells; while paused they only show a toast.
		if (inputBlocked) {
			return;
		}
		if (!gameOver) {
			if (board[10 * row + col] == 0) {
				return;
			}
			if (!paused) {
				// The first tap stores the cell and shows it selected, and tapping the same cell
				// again deselects it.
				if (selectedCell[0] == -1) {
					selectedCell[0] = row; // 选中第一个
					selectedCell[1] = col;
					setCellState(row, col, 0);
				} else {
					if (selectedCell[0] == row && selectedCell[1] == col) {
						selectedCell[0] = -1; // 同一个
						selectedCell[1] = -1;
						setCellState(row, col, 1);
						return;
					}
					secondCell[0] = row; // 选中第二个
					secondCell[1] = col;
					setCellState(row, col, 0);// 设置单元背景，表示选中
					// drawLine runs only after a successful islink and reads the engine's line
					// type and bend points through its getters.
					if (gameEngine.islink(selectedCell, secondCell, true, board)) {
						playSound(4);
						// 显示连接动画
						drawLine(selectedCell, secondCell);
						// 清除图片
						board[10 * selectedCell[0] + selectedCell[1]] = 0;
						board[10 * secondCell[0] + secondCell[1]] = 0;
						// 设置状态
						setCellState(selectedCell[0], selectedCell[1], 8);
						// 设置状态
						setCellState(secondCell[0], secondCell[1], 8);
						
						// Each match removes two tiles, refills the timer and scores one point.
						remaining = remaining - 2;
						timeLeft = 100;
						score = score + 1;
						scoreView.setText(String.valueOf(score));
						// In levels 60–71 the board check is deferred to run() through
						// levelAdvancePending, and inputBlocked stops further taps until then.
						if (level > 59 && level < 72) {
							levelAdvancePending = true;
							inputBlocked = true;
						} else {
							checkBoardState();
						}
					} else {
						// A failed link makes the second cell the new first selection, still shown
						// selected, so the next tap is tested against it.
						setCellState(selectedCell[0], selectedCell[1], 1); // 状态回到最初
						selectedCell[0] = secondCell[0];
						selectedCell[1] = secondCell[1];
						secondCell[0] = -1;
						secondCell[1] = -1;
						return;
					}
				}
			} else {
				showToast(resources.getString(R.string.game_paused));
			}
		}
	}

	private String[] winMessages; // 胜利提示语集合

	public void ShowWinMessage() {
		// Shows one random entry from the win array loaded in onCreate.
		int rand = randomInt(winMessages.length);
		Toast.makeText(this, winMessages[rand], Toast.LENGTH_SHORT).show();
	}

	public void WritePoint() {
		// Compares against the best score read in onCreate, so only a score above that stored
		// value is saved under "maxPoint".
		if (score > maxScore) {
			prefs.edit().putInt("maxPoint", score).commit();
		}
	}

	public void drawLine(int[] a, int[] b) {
		// Line type 0 is a straight link, type 1 turns once at break1, and type 2 turns twice,
		// leaving a toward break2 and reaching b from break1. Each straight run is marked between
		// its ends, and each bend gets its corner piece from cornerType with the bend passed last.
		final int linetype = gameEngine.getLinetype();
		final int[] break1 = gameEngine.getBreak1();
		final int[] break2 = gameEngine.getBreak2();

		switch (linetype) {
		case 0:
			markStraightPath(a, b);
			break;
		case 1:
			markStraightPath(a, break1);
			setCellStateAt(break1, cornerType(a, b, break1));
			markStraightPath(b, break1);
			break;
		case 2:
			markStraightPath(a, break2);
			setCellStateAt(break2, cornerType(a, break1, break2));
			markStraightPath(break2, break1);
			setCellStateAt(break1, cornerType(break2, b, break1));
			markStraightPath(break1, b);
			break;
		}
	}

	public void getGameMaps(String range) {
		// A map string has the form "count|hex,hex,...": the count becomes remaining and each hex
		// code becomes one 10-cell row built by padBinary, with a row of ten zeros added above and
		// below. Eight codes give 10 + 80 + 10 = 100 mask cells, and code ff becomes 0111111110.
		// The mask must be at least 100 characters long, since every playableCells entry reads one
		// of them.
		String[] maps = range.split("\\|");
		String[] codes = maps[1].split(",");
		String binary = "0000000000";
		int code = 0;
		for (int i = 0; i < codes.length; i++) {
			code = Integer.parseInt(codes[i], 16);
			binary = binary + padBinary(Integer.toBinaryString(code));
		}
		binary = binary + "0000000000";
		for (int i = 0; i < playableCells.length; i++) {
			playableCells[i] = Integer.parseInt(String.valueOf(binary.charAt(i)));
		}
		remaining = Integer.parseInt(maps[0]);
	}

	@Override
	protected void onDestroy() {
		// Music is stopped and the score saved before the fields they use are nulled; nulling
		// timerThread ends the loop in run().
		stopMusic();
		WritePoint();// 保存分数
		soundPool.release();
		soundPool = null;
		soundIds = null;
		prefs = null;
		cellViews = null;
		boardLayout = null;
		currentRow = null;
		gameEngine = null;
		hintButton = null;
		bonusButton0 = null;
		bonusButton1 = null;
		extraButton = null;
		winMessages = null;
		tileNames = null;
		specialNames = null;
		resources = null;
		playableCells = null;
		board = null;
		random = null;
		selectedCell = null;
		secondCell = null;
		musicPlayer = null;
		musicIds = null;
		levelMaps = null;
		timerThread = null;
		handler = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The timer stops counting down while the activity is hidden.
		paused = true;
		stopMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Music restarts only if paused is set, and this also clears a pause set by a time-out.
		if (paused) {
			paused = false;
			startMusic();
		}
	}

	/**
	 * Size of tileNames for the current set; shuffleTiles deals values from 1 to this minus one.
	 */
	private int tileTypeCount;

	engine gameEngine;

	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper; run()
	 * posts its messages 0 and 3 here.
	 */
	Handler handler = new MessageHandler(this);

	/**
	 * The background loop: it posts message 0 for a deferred level step, ticks timeLeft once every
	 * timerDelay ms, and posts message 3 when time runs out. It ends once onDestroy drops the thread.
	 */
	@Override
	public void run() {
		while (timerThread != null) {
			if (levelAdvancePending) {
				levelAdvancePending = false;
				// 等待动画显示完成
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					// Restores the interrupt flag instead of dropping it.
					Thread.currentThread().interrupt();
				}
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
				// inputBlocked is cleared only after message 0 is queued, so taps resume once the
				// deferred step is on its way.
				inputBlocked = false;
			}
			// While paused with time left, neither branch sleeps, so the loop keeps polling until
			// paused clears.
			if (timeLeft > 0 && !gameOver) {
				if (!paused) {
					try {
						Thread.sleep(timerDelay);
					} catch (InterruptedException e) {
					}
					ChangeTimer();
				}
			} else if (timeLeft <= 0 && !gameOver && !paused) {// 时间到
				Message msg = new Message();
				msg.what = 3;
				handler.sendMessage(msg);
				// Setting paused keeps the time-out from being posted again, and timeLeft is
				// already refilled for when play resumes.
				paused = true;
				timeLeft = 100;
			}
		}
	}
}
