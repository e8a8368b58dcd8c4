/*
 * Runs a tile-matching game on a 10x10 grid whose inner 8x8 cells hold 32 pairs, each pair stored
 * as a value v and its negative -v. onCreate loads a random category of names and labels, deals
 * the board, builds one TextView per cell and sets up sounds and looping music. Clicks reach
 * SelectObj through CellClickListener. SelectObj asks the engine whether two picked cells link,
 * draws the path from the engine's break points, empties both cells and reshuffles when the engine
 * reports an impasse. board, tiles, remainingTiles and the two selection arrays are shared state
 * that every step must keep in step.
 */
package com.evvetec;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Random;

public class educate extends Activity {

	public static final int EXIT = 1;
	
	private TableLayout boardTable;
	private TableRow currentRow;
	/**
	 * One view per grid cell, indexed row * 10 + col like board; it stays null until buildBoard
	 * runs.
	 */
	private TextView[] tiles;
	/**
	 * Cell values: 0 is empty, a positive v shows tileNames[v], and a negative -v shows
	 * tileLabels[v].
	 */
	private int[] board;
	private engine linkEngine;
	Button hintButton;
	Button settingsButton;
	Button shuffleButton;
	Button restartButton;
	SharedPreferences prefs;
	private String[] winMessages;
	private String[] tileNames;
	private String[] tileLabels;
	private int gameType;
	private Resources resources;
	/**
	 * Number of names in the loaded category; randomValue draws pair values from 1 to
	 * tileTypeCount - 1.
	 */
	private int tileTypeCount;
	// 1 marks the 8x8 playable cells inside the 10x10 grid
	private int[] cellMask = {
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 1, 1, 1, 1, 1, 1, 1, 1, 0,
			0, 1, 1, 1, 1, 1, 1, 1, 1, 0,
			0, 1, 1, 1, 1, 1, 1, 1, 1, 0,
			0, 1, 1, 1, 1, 1, 1, 1, 1, 0,
			0, 1, 1, 1, 1, 1, 1, 1, 1, 0,
			0, 1, 1, 1, 1, 1, 1, 1, 1, 0,
			0, 1, 1, 1, 1, 1, 1, 1, 1, 0,
			0, 1, 1, 1, 1, 1, 1, 1, 1, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0
			};
	/**
	 * Count of nonzero cells. reshuffleBoard sizes its array from it, so it must drop by 2 with
	 * every removed pair.
	 */
	private int remainingTiles = 64;
	/**
	 * Row and column of the highlighted first pick, or {-1, -1} when nothing is selected.
	 */
	private int[] firstSelected = {-1, -1};
	/**
	 * Second pick, set only while a pair is being tested.
	 */
	private int[] secondSelected = {-1, -1};
	private MediaPlayer music;
	boolean soundEffectsOn = true;
	boolean musicOn = true;
	/**
	 * Maps the sound numbers PlaySound receives (0 to 6) to the sample ids SoundPool returned when
	 * loading.
	 */
	private HashMap soundIds;
	private SoundPool soundPool;
	private int volume;
	/**
	 * True while a MediaPlayer is started; stopMusic and onResume check it to avoid stopping twice
	 * or starting twice.
	 */
	boolean musicPlaying = true;
	/**
	 * Tracks that playMusic picks from at random.
	 */
	private int[] musicIds = {
					R.raw.nhac, R.raw.blind_spot, R.raw.blue_star, R.raw.elevator_music
					};
	
	/**
	 * Shared generator for randomValue; randomIndex makes its own instead.
	 */
	private Random random;


	
	/**
	 * Creates the control buttons and the grid views. All four buttons share the one-argument
	 * CellClickListener, which tells them apart by view identity. board, tileNames and tileLabels
	 * must already be set, which is why onCreate calls this after initBoard.
	 */
	private void buildBoard() {
        shuffleButton = (Button)findViewById(R.id.shuffle_button);
        shuffleButton.setOnClickListener(new CellClickListener(this));
		hintButton = (Button)findViewById(R.id.hint_button);
        hintButton.setOnClickListener(new CellClickListener(this));
        restartButton = (Button)findViewById(R.id.music_button);
        restartButton.setOnClickListener(new CellClickListener(this));
        settingsButton = (Button)findViewById(R.id.setup);
        settingsButton.setOnClickListener(new CellClickListener(this));
        tiles = new TextView[100];
        boardTable = (TableLayout)findViewById(R.id.gameboard);
        for(int i = 0; i < 10; i++) {
            currentRow = new TableRow(this);
            currentRow.setGravity(Gravity.CENTER);
            for(int j = 0; j < 10; j++) {
                int k = i * 10 + j;
                // Empty cells become blank 31x31 spacers with no listener, so clicks on them never
                // reach SelectObj.
                if(board[k] == 0) {
                    tiles[k] = new TextView(this);
                    tiles[k].setWidth(31);
                    tiles[k].setHeight(31);
                } else {
                    tiles[k] = new TextView(this);
					tiles[k].setBackgroundResource(R.drawable.tile_button);
                    if(board[k] < 0) {
                        tiles[k].setText(tileLabels[Math.abs(board[k])]);
                    } else {
                        tiles[k].setText(tileNames[board[k]]);
                    }
                    tiles[k].setTextColor(Color.BLACK);
                    tiles[k].setGravity(Gravity.CENTER);
                    tiles[k].setTextSize(20F);
                    tiles[k].setWidth(31);
                    tiles[k].setHeight(31);
                    // Each tile gets its own listener that carries its row and column.
                    tiles[k].setOnClickListener(new CellClickListener(this, i, j));
                }
                currentRow.addView(tiles[k]);
            }

            boardTable.addView(currentRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * Picks a random tile category for the game type. Type 1 draws an index from 0 to 8, type 2
     * from 10 to 23 and type 3 from 25 to 33; any other type keeps index 0.
     */
    private void loadLevel(int i) {
        int[] ai = {
			R.array.cards, R.array.chars, R.array.flags, R.array.fruits, R.array.seasons, R.array.telephones, R.array.phones, R.array.clocks, R.array.musical_instruments, R.array.womens_clothing, R.array.mens_clothing, R.array.animals, R.array.colors, R.array.monkeys, R.array.greek_alphabet, R.array.zodiac, R.array.numbers, R.array.hindu_arabic_numerals, R.array.units_of_measurement, R.array.emotions, R.array.stationary, R.array.office_supplies, R.array.laundry_supplies, R.array.students_belongings, R.array.polygons, R.array.prefixes, R.array.suffixes, R.array.pets, R.array.the_senses, R.array.classical_elements, R.array.effects_of_mass, R.array.journalism, R.array.state_bodies, R.array.trigonometry
        };
        int j = 0;
        switch(i) {
        case 1:
            j = randomIndex(9);
            break;

        case 2:
            j = 10 + randomIndex(14);
            break;

        case 3:
            j = 25 + randomIndex(9);
            break;
        }
        String[] as = resources.getStringArray(ai[j]);
        // The first string holds comma-separated names and the second the matching labels; a board
        // value v shows names[v] or labels[v].
        tileNames = as[0].split(",");
        tileLabels = as[1].split(",");
        tileTypeCount = tileNames.length;
    }

   
	/**
	 * Sets the look of cell (i, j) from state code k: 0 selected, 1 normal, 2 horizontal path, 3
	 * vertical path, 4 to 7 corner pieces, 8 removed with its text cleared, and 9 hint border.
	 * Other codes change nothing.
	 */
	private void setTileState(int i, int j, int k) {
		
        int l = i * 10 + j;
		AnimationDrawable animationdrawable1;
		

        switch(k) {
        case 1:
			tiles[l].setBackgroundResource(R.drawable.tile_button);
			break;
        case 0:
			tiles[l].setBackgroundResource(R.drawable.tile_button_selected);
			break;
			
        case 2:
			
            tiles[l].setBackgroundResource(R.drawable.linkh);
            animationdrawable1 = (AnimationDrawable)tiles[l].getBackground();
			// Calling stop() before start() makes the animation run from its first frame each time
			// this state is applied.
			animationdrawable1.stop();
			animationdrawable1.start();
			break;
			
        case 3:
            tiles[l].setBackgroundResource(R.drawable.linkv);
            animationdrawable1 = (AnimationDrawable)tiles[l].getBackground();
			animationdrawable1.stop();
			animationdrawable1.start();
			
			break;

        case 4:
            tiles[l].setBackgroundResource(R.drawable.linkcornerr1);
			animationdrawable1 = (AnimationDrawable)tiles[l].getBackground();
			animationdrawable1.stop();
			animationdrawable1.start();
			break;
			
        case 5:
            tiles[l].setBackgroundResource(R.drawable.linkcornerr2);
            animationdrawable1 = (AnimationDrawable)tiles[l].getBackground();
			animationdrawable1.stop();
			animationdrawable1.start();		
			break;
			
        case 6:
           
		    tiles[l].setBackgroundResource(R.drawable.linkcornerv1);
            animationdrawable1 = (AnimationDrawable)tiles[l].getBackground();
			animationdrawable1.stop();
			animationdrawable1.start();		
			break;

        case 7:
            tiles[l].setBackgroundResource(R.drawable.linkcornerv2);
			animationdrawable1 = (AnimationDrawable)tiles[l].getBackground();
			animationdrawable1.stop();
			animationdrawable1.start();
			break;
			
        case 8:
            tiles[l].setText("");
            tiles[l].setBackgroundResource(R.drawable.tile_button_empty);
            break;
			
        case 9:
		    tiles[l].setBackgroundResource(R.drawable.borderlink);
            animationdrawable1 = (AnimationDrawable)tiles[l].getBackground();
			animationdrawable1.stop();
			animationdrawable1.start();		
            break;
        }
    }

    /**
     * Lets callers pass classifyBreak's result directly: -1 means no corner piece was found, and
     * the cell is left as it is.
     */
    private void setCellState(int ai[], int i) {
        if(i != -1) {
            setTileState(ai[0], ai[1], i);
        }
    }


    /**
     * Picks the corner piece for a break point k on a path from i to j. When i shares k's row, i's
     * column side and j's row side decide; when i shares k's column, i's row side and j's column
     * side decide; otherwise the result is -1. Example: i = (2,5), k = (2,3), j = (4,3) has a
     * shared row, i right of k and j below k, giving 7.
     */
    private static int classifyBreak(int i[], int j[], int k[]) {
        int l = 5;
        if(i[0] == k[0]) {
            if(i[1] > k[1]) {
                if(j[0] > k[0]) {
                    l = 7;
                }
            } else
               if(j[0] > k[0]) {
                l = 6;
            } else {
                l = 4;
            }
        } else
           if(i[1] == k[1]){
            if(i[0] > k[0]) {
                if(j[1] > k[1]) {
                    l = 7;
                } else {
                    l = 6;
                }
            } else
               if(j[1] > k[1]) {
                l = 5;
            } else {
                l = 4;
            }
        } else {
            l = -1;
        }
        return l;
    }

	/**
	 * Marks the cells strictly between two points that share a row (state 2) or a column (state
	 * 3). The end points keep their state, and points that share neither are ignored. Example:
	 * (3,1) to (3,4) marks (3,2) and (3,3).
	 */
	private void markPathBetween(int i[], int j[]) {
        int k = -1;
        int l;
        if(i[0] == j[0]) {
            k = 2;
        } else
           if(i[1] == j[1]) {
            k = 3;
        }
        if(k == 2) {
            // Both directions are walked, so the order of the two points does not matter.
            if(i[1] > j[1]) {
                l = i[1];
                for(l--; l > j[1]; l--) {
                    setCellState(new int[] {
                        i[0], l
                    }, 2);
				}

            } else {
                l = i[1] + 1;
                for(; l < j[1]; l++) {
                    setCellState(new int[] {
                        i[0], l
                    }, 2);
				}

            }
         } else  if(k == 3) {
            if(i[0] > j[0]) {
                l = i[0];
                for(l--; l > j[0]; l--) {
                    setCellState(new int[] {
                        l, i[1]
                    }, 3);
				}

            } else {
                l = i[0] + 1;
                for(; l < j[0]; l++) {
                    setCellState(new int[] {
                        l, i[1]
                    }, 3);
				}

            }
        }
    }

   
	/**
	 * Returns a value from 0 to i - 1 for a positive i, using a new Random on each call.
	 */
	private static int randomIndex(int i) {
        return Math.abs(new Random().nextInt()) % i;
    }

    /**
     * Starts a randomly chosen track on a new looping MediaPlayer, but only when music is enabled;
     * otherwise musicPlaying is left as it was.
     */
    final void playMusic() {
        if(musicOn) {
            int i = randomIndex(musicIds.length);
			
            music = MediaPlayer.create(this, musicIds[i]);
			
            music.setLooping(true);
			music.start();
            musicPlaying = true;
        }
    }

   
	/**
	 * Works like randomIndex but turns 0 into 1, giving 1 to i - 1 (or 1 when i is 1). initBoard
	 * relies on this so that no tile value is 0, which would mark an empty cell and make v equal
	 * to -v.
	 */
	private int randomValue(int i) {
        int j = Math.abs(random.nextInt()) % i;
        return j != 0 ? j : 1;
    }

    /**
     * Stops and releases the player. musicPlaying guards this so a released player is not stopped
     * again, and playMusic must create a new player afterwards.
     */
    final void stopMusic() {
        if(musicPlaying) {
			music.setLooping(false);
			music.stop();
			music.release();
            musicPlaying = false;
        }
    }

    
	/**
	 * Deals a fresh board by filling remainingTiles slots with (v, -v) pairs, swapping them
	 * around, then laying them in row-major order into the cells that cellMask marks with 1.
	 * remainingTiles must be even and equal to the 64 masked cells for every slot to be placed.
	 */
	private void initBoard() {
       	int[] ai = new int[100];
        int i = remainingTiles;
        int j = 0;
        int[] ai1 = new int[i];
        

        for(int i2 = 0; i2 < 10; i2++) {
            for(int l2 = 0; l2 < 10; l2++) {
                ai[i2 * 10 + l2] = 0;
            }

           
		}

		// Each pass writes one pair into two neighbouring slots; for example, v = 3 gives 3 then
		// -3, so 64 slots hold 32 pairs.
		for(int k1 = 0; k1 < remainingTiles; ) {
            int j2 = randomValue(tileTypeCount);
            ai1[k1] = j2;
			k1++;
            ai1[k1] = j2 * -1;
			k1++;
		}

		// Swaps each slot with one chosen by randomValue, which spreads the pairs across the list.
		for(int i1 = 0; i1 < ai1.length; i1++) {
            int k2 = randomValue(ai1.length - 1);
            int i3 = ai1[i1];
            ai1[i1] = ai1[k2];
            ai1[k2] = i3;
		}
		for(int j1 = 0; j1 < 10; j1++) {
            for(int i2 = 0; i2 < 10; i2++) {
                if(1 == cellMask[j1 * 10 + i2]) {
                    ai[j1 * 10 + i2] = ai1[j];
					j++;
                }
            }

		}
		board = ai;

		 // If the engine reports an impasse on the dealt board, reshuffleBoard rearranges it until
		 // the engine no longer does.
		 if(linkEngine.Impasse(remainingTiles, board)) {
            reshuffleBoard();
        }
    }

    /**
     * Keeps the occupied cells where they are but permutes their values, writes the values back
     * and refreshes the views. This repeats until the engine stops reporting an impasse. Each row
     * of ai is {row, col, value} for one nonzero cell, so remainingTiles must match the number of
     * nonzero cells.
     */
    final void reshuffleBoard() {
        do {
            int ai[][] = new int[remainingTiles][3];
            int j = 0;
            for(int k = 0; k < 10; k++) {
                for(int l = 0; l < 10; l++) {
                    if(board[k * 10 + l] != 0) {
                        ai[j] = (new int[] {k, l, board[k * 10 + l]});
						j++;
                    }

                }
            }

            // Only values move and positions stay fixed, so empty cells stay empty. randomValue
            // returns 1 to length - 1, hence the index i2 - 1.
            for(int i1 = 0; i1 < ai.length; i1++) {
                int i2 = randomValue(ai.length);
                int k2 = ai[i1][2];
                ai[i1][2] = ai[i2 - 1][2];
                ai[i2 - 1][2] = k2;
            }

            for(int j1 = 0; j1 < ai.length; j1++) {
                board[ai[j1][0] * 10 + ai[j1][1]] = ai[j1][2];
                int j2 = ai[j1][0];
                int l2 = ai[j1][1];
                int i3 = ai[j1][2];
                int j3 = j2 * 10 + l2;
                // onCreate deals before buildBoard makes the views, which then show the board.
                if(tiles == null) {
                    continue;
                }
                // Negative values show a label and positive ones a name, as in buildBoard.
                if(i3 < 0) {
                    tiles[j3].setText(tileLabels[Math.abs(i3)]);
                } else {
                    tiles[j3].setText(tileNames[i3]);
                }
				 // Resetting the background also clears any selection or path state left on the
				 // cell.
				 tiles[j3].setBackgroundResource(R.drawable.tile_button);
			}

        } while(linkEngine.Impasse(remainingTiles, board));
    }
	

	/**
	 * Plays sound number i at the stream volume read in onCreate, and only when sound effects are
	 * on. It needs soundPool and soundIds, which onCreate creates. The numbers used are 0 tile
	 * click, 1 board cleared, 3 hint, 4 reshuffle, 5 start and 6 link.
	 */
	public void PlaySound(int i) {
        if(soundEffectsOn) {
            soundPool.play(((Integer)soundIds.get(Integer.valueOf(i))).intValue(), volume, volume, 1, 0, 1.0F);
        }
    }


	/**
	 * Handles a click on cell (row, col) as a two-step selection. The first pick is highlighted,
	 * and picking it again clears it. A different second pick is tested with the engine: a linked
	 * pair is drawn, emptied and counted off. Otherwise the old pick returns to normal and the new
	 * pick becomes the first. Clicks on empty cells do nothing.
	 */
	public void SelectObj(int row, int col) {
		//neu khong phai la phan tu trong
        if(board[row * 10 + col] != 0) 
		{
            if(firstSelected[0] == -1) {
                firstSelected[0] = row;
                firstSelected[1] = col;
                setTileState(row, col, 0);
				
            } else
				 if(firstSelected[0] == row && firstSelected[1] == col) {
                firstSelected[0] = -1;
                firstSelected[1] = -1;
                setTileState(row, col, 1);
            } else {
                secondSelected[0] = row;
                secondSelected[1] = col;
                setTileState(row, col, 0);
				//neu co the noi duoc
                if(linkEngine.islink(firstSelected, secondSelected, true, board)) {
                    //them am thanh
					PlaySound(6);
					//ve duong noi
                    drawLine(firstSelected, secondSelected);
                    
			//xoa gach trong mang
					board[firstSelected[0] * 10 + firstSelected[1]] = 
					0;
					// The cells are zeroed only after drawLine, which reads the engine's break
					// points for this pair.
					board[secondSelected[0] * 10 + secondSelected[1]] = 
					0;
					//xoa gach tren man hinh
                    setTileState(firstSelected[0], firstSelected[1], 8);
                    setTileState(secondSelected[0], secondSelected[1], 8);
                 
			//bot  so gach
			   remainingTiles -= 2;
					// Both picks return to {-1, -1} so the next click starts a new pair.
					firstSelected[0] = -1;
                    firstSelected[1] = -1;
                    secondSelected[0] = -1;
                    secondSelected[1] = -1;

				    // Scans the grid for any remaining tile; flag stays true only when every cell
				    // is 0.
				    boolean flag = true;
					for(int l = 0; l < 10; l++) {
                       
						for(int l1 = 0; l1 < 10; l1++) {
						
						    if(board[l * 10 + l1] != 0) {
				
						        flag = false;
								break;
							}
						}
				
						if(!flag) {
                            break;
						}
					}

					//hien thi chuc mung khi het gach
				    if(flag) {
                        PlaySound(1);
				    	ShowWinMessage();
						//khoi tao lai ban co
						reStartGame();
					}
                    // After a removal, a board the engine reports as stuck is reshuffled at once.
                    if(linkEngine.Impasse(remainingTiles, board)) {
						//am thanh tron gach
                        PlaySound(4);
				        reshuffleBoard();
					}
                } else {
              
			   
			    // A failed pair unhighlights the first pick; the second pick stays highlighted and
			    // becomes the new first pick.
			    setTileState(firstSelected[0], firstSelected[1], 1);
 				firstSelected[0] = secondSelected[0];
                firstSelected[1] = secondSelected[1];
                secondSelected[0] = -1;
                secondSelected[1] = -1;
                
			    }
            }
        }
    }

	public void ShowWinMessage() {
        // Picks one of the win_messages strings at random.
        int i = randomIndex(winMessages.length);
        Toast.makeText(this, winMessages[i], Toast.LENGTH_SHORT).show();
    }


		
    /**
     * Hint: drops any current first pick, then gives the hint border (state 9) to the two cells
     * returned by the engine's getLink1 and getLink2.
     */
    public void drawBorder() {
        if(firstSelected[0] >= 0) {
            setTileState(firstSelected[0], firstSelected[1], 1);
            firstSelected[0] = -1;
            firstSelected[1] = -1;
        }
        int ai[] = linkEngine.getLink1();
        int ai1[] = linkEngine.getLink2();
        setTileState(ai[0], ai[1], 9);
		setTileState(ai1[0], ai1[1], 9);
	}

    /**
     * Draws the path between ai and ai1 from the engine's line type and break points, so SelectObj
     * calls it right after islink succeeds. Type 0 is straight. Type 1 turns once at break1. Type
     * 2 turns twice, running from ai to break2 to break1 to ai1. Each straight run marks only the
     * cells between its ends, and each break gets a corner piece from classifyBreak.
     */
    public void drawLine(int ai[], int ai1[]) {
        int i = linkEngine.getLinetype();
        int ai2[] = linkEngine.getBreak1();
        int ai3[] = linkEngine.getBreak2();
        switch(i) {
        case 0:
            markPathBetween(ai, ai1);
            break;

        case 1:
            markPathBetween(ai, ai2);
            setCellState(ai2, classifyBreak(ai, ai1, ai2));
            markPathBetween(ai1, ai2);
            break;

        case 2:
            markPathBetween(ai, ai3);
            setCellState(ai3, classifyBreak(ai, ai2, ai3));
            markPathBetween(ai3, ai2);
            setCellState(ai2, classifyBreak(ai3, ai1, ai2));
            markPathBetween(ai2, ai1);
            break;
		}
    }



	/**
	 * Sets up in a fixed order. loadLevel runs before initBoard because dealing needs
	 * tileTypeCount. initBoard runs before buildBoard because the views are built from board. The
	 * sounds are loaded before the first PlaySound.
	 */
	@Override
	public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
		// bo title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		 // bo cai dong hien thi tin tren man hinh
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
    	
		setContentView(R.layout.game);
		// The launching Intent must carry an Integer extra "type", the game type passed to
		// loadLevel; unboxing fails if it is missing.
		gameType = ((Integer)getIntent().getSerializableExtra("type")).intValue();


		linkEngine = new engine();
		random = new Random();
		prefs = getSharedPreferences("setup", MODE_PRIVATE);
		soundEffectsOn = prefs.getBoolean("isSound", true);
		musicOn = prefs.getBoolean("isMusic", true);
		// Matches musicPlaying to the saved setting; playMusic below sets it again when it starts
		// a track.
		musicPlaying = musicOn;
		resources = getResources();
        winMessages = resources.getStringArray(R.array.win_messages);

		loadLevel(gameType);
		initBoard();
        buildBoard();
      
	    // Up to 8 sounds can play at once on the music stream.
	    soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap();
		AudioManager audiomanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		volume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The key is the number PlaySound receives and the value is the pool's sample id.
		soundIds.put(Integer.valueOf(0), Integer.valueOf(soundPool.load(this, R.raw.atom, 0)));
		soundIds.put(Integer.valueOf(1), Integer.valueOf(soundPool.load(this, R.raw.poppopopop, 1)));
		soundIds.put(Integer.valueOf(2), Integer.valueOf(soundPool.load(this, R.raw.twang, 2)));
		soundIds.put(Integer.valueOf(3), Integer.valueOf(soundPool.load(this, R.raw.gun, 3)));
		soundIds.put(Integer.valueOf(4), Integer.valueOf(soundPool.load(this, R.raw.lasertwang, 4)));
		soundIds.put(Integer.valueOf(5), Integer.valueOf(soundPool.load(this, R.raw.bang, 5)));
		soundIds.put(Integer.valueOf(6), Integer.valueOf(soundPool.load(this, R.raw.woowoo, 6)));
		PlaySound(5);
		playMusic();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, EXIT, 0, getText(R.string.exit_game)).setIcon(R.drawable.exit);
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		stopMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts music after onPause stopped it; playMusic still checks musicOn, so a disabled
		// setting keeps the game silent.
		if(!musicPlaying) {
			playMusic();
		}
	}

	 @Override
    protected void onDestroy() {
        // Stops the music and releases the sound pool before the view and array references are
        // dropped.
        stopMusic();
        soundPool.release();
        soundPool = null;
        soundIds = null;
        prefs = null;
        tiles = null;
        boardTable = null;
        currentRow = null;
        linkEngine = null;
        restartButton = null;
        
		shuffleButton = null;
        hintButton = null;
        settingsButton = null;
        winMessages = null;
        tileNames = null;
        tileLabels = null;
        resources = null;
		cellMask = null;
		board = null;
        random = null;
        firstSelected = null;
        secondSelected = null;
        music = null;
        musicIds = null;
        System.gc();
        super.onDestroy();
    }

	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuitem) {
        // EXIT is the only item added in onCreateOptionsMenu, and choosing it closes the activity.
        if(menuitem.getItemId() == EXIT) {
            finish();
        }
        return super.onOptionsItemSelected(menuitem);
    }
	 /**
	  * Starts a new round in place. It picks a new random category, resets the tile count and
	  * first pick, deals a new board and redraws every occupied cell on the existing views. Then
	  * it plays the start sound and switches to a new random track. It needs the views that
	  * buildBoard created.
	  */
	 public void reStartGame()
    {
        loadLevel(gameType);
		remainingTiles = 64;
		firstSelected[0] = -1;
		firstSelected[1] = -1;
        initBoard();
        for(int i = 0; i < 10; i++) {
            for(int j = 0; j < 10; j++) {
                int k = i * 10 + j;
                // After a deal every masked cell is nonzero, so this refreshes all 64 tiles,
                // including ones emptied during play.
                if(board[k] != 0) {
					tiles[k].setBackgroundResource(R.drawable.tile_button);
					if(board[k] < 0) {
                        tiles[k].setText(tileLabels[Math.abs(board[k])]);
                    } else {
                        tiles[k].setText(tileNames[board[k]]);
                    }
                    tiles[k].setTextColor(Color.BLACK);
                    tiles[k].setGravity(Gravity.CENTER);
                    tiles[k].setTextSize(20F);
                    // Attaches a new listener per tile, the same kind buildBoard attaches.
                    tiles[k].setOnClickListener(new CellClickListener(this, i, j));
			    }

            }

        }

        PlaySound(5);
        stopMusic();
        playMusic();
    }


  
}
