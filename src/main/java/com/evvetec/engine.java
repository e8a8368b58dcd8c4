/*
 * Checks whether two cells of a 10×10 board can be joined by a path with at most two turns through
 * empty cells inside the grid. It also finds a joinable pair and shifts rows or columns around
 * chosen cells. The board is a flat int array indexed row*10+col, where 0 means empty, and two
 * cells match only when their values sum to zero. islink tries a straight line, then one corner
 * through linkByCorner, then two corners by walking outward from the start; with reset it records
 * the path shape in lineType, break1 and break2 for the getters. Impasse calls islink without
 * reset over occupied pairs and keeps the first hit in link1 and link2. resetMap turns a layout
 * number and the cells' halves or quadrants into a shiftLine mode, and shiftLine moves values in
 * place.
 */
package com.evvetec;

public class engine {
 
    /**
     * Turns in the last path found by islink with reset true: 0 straight, 1 one corner, 2 two
     * corners.
     */
    private int lineType;
	/**
	 * Corner reached just before the end cell, set for one- and two-turn paths. A straight link
	 * leaves break1 and break2 as they were, so only lineType tells which of them belong to the
	 * latest path.
	 */
	private int[] break1={-1,-1}; 
	/**
	 * First turn of a two-turn path, on the start cell's row or column.
	 */
	private int[] break2={-1,-1}; 
	/**
	 * Pair found by Impasse; {-1,-1} until a first hit, and not cleared when a later call finds
	 * nothing.
	 */
	private int[] link1={-1,-1}; 
	private int[] link2={-1,-1}; 
	
	//----------------------------------------------------------------------------------------
	// ho de verifier que les case entre entre 2 points sont libre
    private static boolean isStraightClear(int[] start, int[] end, int[] map) {
	    // Recursive walk: each call moves one cell from start toward end and fails at the first
	    // occupied cell, so only the cells strictly between the two are tested, never start or end
	    // themselves. Recursion depth is at most 9 on this grid.
	    int[] cur_case={-1,-1};
        int dx = Math.abs(end[0] - start[0]);
        int dy = Math.abs(end[1] - start[1]);
        if (start[0] != end[0] && start[1] != end[1]) { //confirmer que c une ligne drite
            return false;
        }
        // A distance of 0 (same cell) also returns true here.
        if (dx + dy <= 1) {//si a cote rien a verifier
            return true;
        }

        // Steps one cell along the axis that differs: (end-start)/d is +1 or -1 when d>0, while a
        // zero distance leaves that coordinate unchanged. E.g. start (2,3), end (2,6): dx=0, dy=3,
        // so the step lands on (2,4).
        int step_x = (end[0]-start[0]) * dx == 0 ? start[0] : start[0] + (end[0]-start[0]) / dx;
        int step_y = (end[1]-start[1]) * dy == 0 ? start[1] : start[1] + (end[1]-start[1]) / dy;

        cur_case[0]=step_x;
        cur_case[1]=step_y;
        
        // Continuing the example, (2,4) and then (2,5) are checked; the call from (2,5) has
        // distance 1 and returns true without reading (2,6).
        if (map[(step_x*10) + step_y] != 0) {//verifie si la case est vive
            return false;
        } else {
            return isStraightClear(cur_case, end, map);
        }
    }

    /**
     * Tries the two L-shaped paths, first through (start row, end column) and then through (end
     * row, start column). The corner must itself be empty and both legs clear. When start and end
     * share a row or column, one corner falls on end, which is occupied and so rejected. On
     * success with reset true, the corner is stored in break1.
     */
    private boolean linkByCorner(int[] start, int[] end, boolean reset,int[] map) {
	    int[] corner={-1,-1};

        corner[0] = start[0]; corner[1] = end[1];//Prends un point en diagonale
        if (map[(corner[0]*10)+corner[1]] == 0          
            && isStraightClear(start, corner,map) //et verifier si c possible de faire une ligne a partir de c point
            && isStraightClear(corner, end, map)) {
            if (reset) {
                // corner is a new array on each call, and break1 is assigned only on a returning
                // branch, so the reuse of corner below never alters a stored break1.
                break1=corner;
            }
            return true;
        }

        corner[0] = end[0];//faire la meme chose mais de l'autre sens
        corner[1] = start[1];
        if (map[(corner[0]*10)+corner[1]] == 0
            && isStraightClear(start, corner,map)
            && isStraightClear(corner, end,map)) {
            if (reset) {
                break1=corner;
            }
            return true;
        }

        return false;
    }

    /**
     * Returns whether start and end form a pair that can be joined with at most two turns. Cases
     * run in the order straight, one corner, two corners, so lineType holds the fewest turns
     * found. With reset false no field is written, which lets Impasse probe the board without
     * changing the last recorded path.
     */
    public boolean islink(int[] start, int[] end, boolean reset, int[] map){
	
        if (start == end) {
            return false;
        }

        // Both cells must be occupied before any path search.
        if (map[start[0]*10+start[1]] == 0) {
			return false;

        }
		
        if (map[end[0]*10+end[1]] == 0) {
			return false;

        }

        // E.g. values 3 and -3 pass; 3 and 3, or 3 and -2, fail.
        if (map[start[0]*10+start[1]] + map[end[0]*10+end[1]] != 0) {
			return false;
        }

		//------------------------------------------------
		//premier cas direct
        if (isStraightClear(start,end,map)) {
            if (reset){
				lineType = 0;
			}
		return true;
		}
		
		//si le premier ne fonctionne pas, second cas => 1 brisure
		if (linkByCorner(start, end, reset,map)) {
            if (reset){
				lineType = 1;
			}
		return true;
		}
		 
		//------------------------------
		//si c vraiment impossible, on va cherh avec 2 brisures
				  //reinitialise la coordonee de debut entre 0 et 9
			  int[] cur = {start[0],start[1]};
				
			//--------------------------------------
				// en haut
				boolean canLink=false;
		// Two-turn search: cur slides up from start one row at a time over empty cells only, and
		// from each one a one-corner link to end is tried. The first occupied cell or the grid
		// edge stops this direction, so no path leaves the grid. Because cur only crosses empty
		// cells, the leg from start to cur needs no separate check.
		do {//recommence en haut jusqu 'a ce que la case change
					cur[0]-=1;
					if (cur[0]>=0){
						if (map[(cur[0]*10)+cur[1]]==0){
							//lignedroite est possible ?
							if(linkByCorner(cur, end,reset,map) ) {
								canLink=true;
								if (reset) {
									// break2 keeps a reference to cur; the later direction blocks
									// are guarded by !canLink, so cur is not moved again after a
									// match.
									break2=cur;
								}
								break;
								}
						} else { //si case pas vide
							break;
                        }
					} else { //si hors de la grille
						break;
					}
					
				} while (true);

//parcour en haut sans case vide
		if (!canLink ){ //si on n'a pas encore trouve
			// cur restarts from start for each direction. The order is up, right, down, left, and
			// the first direction with a match decides break2.
			cur[0]=start[0];
			cur[1]=start[1];
				//-----------------------------------
				// a droite
			do {//recommence a droite 
					cur[1]+=1;
					if (cur[1]<=9){
						if (map[(cur[0]*10)+cur[1]]==0){ //vérifie si ligne est possible 
							if(linkByCorner(cur, end,reset,map) ){
								canLink=true;
								if (reset) {
									break2=cur;
								}
							       break;
							       }
						} else { //si case pas vide 
							break;
                        }
					} else { //si hors de la grille
						break;
					}
				} while (true );
			}

        //------------------------------
		 // en bas
			if (!canLink) {//si on n'a pas encore trouve
				cur[0]=start[0];
				cur[1]=start[1];
			
							do {//recommence en bas 
									cur[0]+=1;
									if (cur[0]<=9) {
										if (map[(cur[0]*10)+cur[1]]==0){
											if(linkByCorner(cur, end,reset,map) ){
												canLink=true;
												if (reset) {
													break2=cur;
												}
										    		break;}
										} else { //si case pas vide
											break;
                                        }
                                    } else { //si hors de la grille
										break;
									}
								} while (true);
			}
			
     //-------
	 //a gauche
	
				if (!canLink) {//si on n'a pas encore trouve
					 cur[0]=start[0];
					 cur[1]=start[1];
				
								do {//recommence a gauche
										cur[1]-=1;
										if (cur[1]>=0) {
                                            if (map[(cur[0] * 10) + cur[1]] == 0) {
                                                if (linkByCorner(cur, end, reset, map)) {
                                                    canLink = true;
                                                    if (reset) {
                                                        break2 = cur;
                                                    }
                                                    break;

                                                }
                                            } else { //si case pas vide 
                                                break;
                                            }
                                        } else { //si hors de la grille
                                            break;
                                        }
									} while (true);
				}

				// lineType 2 is set only when one of the four walks matched.
				if (canLink) {
	                if (reset){
		                lineType = 2;
		            }

                    return true;
			}
        return false;
    }

    /**
     * Returns true when no occupied pair can be linked, and false when one can, saving it in link1
     * and link2; it also returns false when size is 0. size must be at least the number of
     * occupied cells, or the fill loop writes past the end of rmap, and rows beyond that count
     * stay {0,0,0}.
     */
    public boolean Impasse(int size, int[] map) {
        int[][] rmap=new int[size][3];		
        int ii=0;
        
		
		
		// Scans row by row, so rmap lists occupied cells in row-major order as {row, col, value}.
		for(int i=0; i<10; i++){
			for(int j=0; j<10; j++){
				if(map[(i*10)+j] != 0){
					rmap[ii] = new int[]{i,j,map[(i*10)+j]};
					ii++;
				}
			}
		}
		
		
        if (rmap.length != 0) { //verifier si ya pas d'erreur
			for(int i=0; i<rmap.length; i++){
				  //-----------------------------------
				  for(int j=i+1; j<rmap.length; j++){
					  // Each unordered pair is tried once because j starts at i+1, and the cheap
					  // sum test runs before the path search.
					  if((rmap[i][2]+rmap[j][2])==0){ //verifier si on peut connecter  
						  // reset false leaves lineType, break1 and break2 unchanged.
						  if (islink(new int[]{rmap[i][0],rmap[i][1]}, new int[]{rmap[j][0],rmap[j][1]}, false,map)){
							  link1=new int[]{rmap[i][0],rmap[i][1]};
							  link2=new int[]{rmap[j][0],rmap[j][1]};
							  // The first linkable pair in scan order is the one kept.
							  return false;
						  }
					  }	   
				  }
			}        
        
        return true;
        
        }
	return false;
	}
/**
 * The getters return the field arrays themselves, so a caller that writes into one changes this
 * object's state.
 */
public int[] getLink1() {
    	return link1;
	}
public int[] getLink2() {
    	return link2;
	}
public int[] getBreak1() {
    	return break1;
	}
public int[] getBreak2() {
    	return break2;
	}
public int getLinetype() {
    	return lineType;
	}
    
    /**
     * Moves the contents of map around begin_pos and end_pos with the shiftLine mode chosen by lt,
     * writing in place and returning the same array. lt 1-4 map straight to modes 1-4. lt 5-10
     * check whether both cells share a row half (0-4 or 5-9) or a column half and pick a
     * one-direction mode, or a split mode when they don't. lt 11 and 12 check both halves to pick
     * quadrant modes 11-17 or 18-24. Any other lt leaves map untouched.
     */
    public int[] resetMap(int lt, int[] map, int[] begin_pos, int[] end_pos) {
    	switch (lt) {
    	// Mode 1 with 0 writes rows down to 1, mode 2 with 9 rows up to 8, mode 3 with 9 columns
    	// up to 8, mode 4 with 0 columns down to 1.
    	case 1:
    		map=shiftLine(lt,map,begin_pos,end_pos,0);
    		break;
    	case 2://9
    		map=shiftLine(lt,map,begin_pos,end_pos,9);
    		break;
    	case 3://9
    		map=shiftLine(lt,map,begin_pos,end_pos,9);
    		break;
    	case 4://0
    		map=shiftLine(lt,map,begin_pos,end_pos,0);
    		break;
    	case 5:
    		// Rows only: e.g. cells in rows 2 and 3 use mode 2 with stop 5, so rows up to 4 take
    		// values from below. Rows 6 and 8 use mode 1 with stop 4, and rows 2 and 7 use mode 5.
    		if (begin_pos[0]<5 && end_pos[0]<5) {
    			map=shiftLine(2,map,begin_pos,end_pos,5);
    		} else if (begin_pos[0]>4 && end_pos[0]>4) {
    			map=shiftLine(1,map,begin_pos,end_pos,4);
    		} else {
    			map=shiftLine(lt,map,begin_pos,end_pos,0);
    			}
    		break;
    	case 6:
    		// Column counterpart of lt 5: the left half uses mode 3 up to column 4, the right half
    		// mode 4 down to column 5.
    		if (begin_pos[1]<5 && end_pos[1]<5) {
    			map=shiftLine(3,map,begin_pos,end_pos,5);
    		} else if (begin_pos[1]>4 && end_pos[1]>4) {
    			map=shiftLine(4,map,begin_pos,end_pos,4);
    		} else {
    			map=shiftLine(lt,map,begin_pos,end_pos,0);
    		}
    		break;
    	case 7:
    		// Same row test as lt 5 but toward the outer rows: the top half uses mode 1 down to
    		// row 1, the bottom half mode 2 up to row 8, and split cells use mode 7.
    		if (begin_pos[0]<5 && end_pos[0]<5) {
    			map=shiftLine(1,map,begin_pos,end_pos,0);
    		} else if (begin_pos[0]>4 && end_pos[0]>4) {
    			map=shiftLine(2,map,begin_pos,end_pos,9);
    		} else {
    			map=shiftLine(lt,map,begin_pos,end_pos,0);
    			}
    		break;
    	case 8:
    		// Column counterpart of lt 7: left cells pull from the left edge side with mode 4,
    		// right cells from the right with mode 3, and split cells use mode 8.
    		if (begin_pos[1]<5 && end_pos[1]<5) {
    			map=shiftLine(4,map,begin_pos,end_pos,0);
    		} else if (begin_pos[1]>4 && end_pos[1]>4) {
    			map=shiftLine(3,map,begin_pos,end_pos,9);
    		} else {
    			map=shiftLine(lt,map,begin_pos,end_pos,0);
    		}
    		break;
    	case 9:
    		// The split is by row half, but the movement is horizontal: top-half cells use mode 3
    		// with 9, bottom-half cells mode 4 with 0, and split cells mode 9.
    		if (begin_pos[0]<5 && end_pos[0]<5) {
    			map=shiftLine(3,map,begin_pos,end_pos,9);
    		} else if (begin_pos[0]>4 && end_pos[0]>4) {
    			map=shiftLine(4,map,begin_pos,end_pos,0);
    		} else {
    			map=shiftLine(lt,map,begin_pos,end_pos,0);
    			}
    		break;
    	case 10:
    		// The split is by column half, but the movement is vertical: left cells use mode 1
    		// with 0, right cells mode 2 with 9, and split cells mode 10.
    		if (begin_pos[1]<5 && end_pos[1]<5) {
    			map=shiftLine(1,map,begin_pos,end_pos,0);
    		} else if (begin_pos[1]>4 && end_pos[1]>4) {
    			map=shiftLine(2,map,begin_pos,end_pos,9);
    		} else {
    			map=shiftLine(lt,map,begin_pos,end_pos,0);
    			}
    		break;
    	case 11:
    		// The row half is tested first, then the column half: top rows give 11 (left), 12
    		// (right) or 15 (split), bottom rows give 13, 14 or 16, and cells in different row
    		// halves give 17.
    		if (begin_pos[0]<5 && end_pos[0]<5) {
    			if (begin_pos[1]<5 && end_pos[1]<5) {
    				map=shiftLine(11,map,begin_pos,end_pos,0);
    			} else if (begin_pos[1]>4 && end_pos[1]>4) {
    				map=shiftLine(12,map,begin_pos,end_pos,0);
    			} else {
    				map=shiftLine(15,map,begin_pos,end_pos,0);
    				}
    			} else if (begin_pos[0]>4 && end_pos[0]>4) {
    				if (begin_pos[1]<5 && end_pos[1]<5) {
    					map=shiftLine(13,map,begin_pos,end_pos,0);
    				} else if (begin_pos[1]>4 && end_pos[1]>4) {
    					map=shiftLine(14,map,begin_pos,end_pos,0);
    				} else {
    					map=shiftLine(16,map,begin_pos,end_pos,0);
    					}
    			} else {
    				map=shiftLine(17,map,begin_pos,end_pos,0);
    				}
    		break;
    	case 12:
    		// Same quadrant test as lt 11, mapping to modes 18-24, which move values toward the
    		// outer rows and columns instead of the middle lines.
    		if (begin_pos[0]<5 && end_pos[0]<5) {
    			if (begin_pos[1]<5 && end_pos[1]<5) {
    				map=shiftLine(18,map,begin_pos,end_pos,0);
    			} else if (begin_pos[1]>4 && end_pos[1]>4) {
    				map=shiftLine(19,map,begin_pos,end_pos,0);
    			} else {
    				map=shiftLine(22,map,begin_pos,end_pos,0);
    				}
    			} else if (begin_pos[0]>4 && end_pos[0]>4) {
    				if (begin_pos[1]<5 && end_pos[1]<5) {
    					map=shiftLine(20,map,begin_pos,end_pos,0);
    				} else if (begin_pos[1]>4 && end_pos[1]>4) {
    					map=shiftLine(21,map,begin_pos,end_pos,0);
    					} else {
    						map=shiftLine(23,map,begin_pos,end_pos,0);
                        
                        }
    			} else {
    				map=shiftLine(24,map,begin_pos,end_pos,0);
    				}
    		break;
            }
    	return map;
        }

    /**
     * Each branch makes the given cells take a neighbour's value and passes the shift along a row
     * or column up to a stop line: i for modes 1-4 and fixed rows or columns for the others.
     * Swapping begin and end only reorders the local references, not the caller's arrays. In every
     * mode the cell on the side the loop ends toward is shifted first, so the other cell's index
     * still points at its own position.
     */
    private static int[] shiftLine(int lt, int[] map, int[] begin, int[] end, int i) {
    	switch(lt) {
    	case 1:
    		// Mode 1: rows from each cell down to i+1 take the value of the row above. E.g. same
    		// column, cells at rows 3 and 6, i=0: row 3 is handled first from rows 2..0, leaving
    		// row 6 as it was; rows 6..1 then shift. In the opposite order, the first shift would
    		// move row 3's content to row 4 before the second pass ran.
    		if( begin[0]<=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j>i;j--) { map[end[1]+(j*10)]=  map[i==4 && j==5 ? 0 : end[1]+((j-1)*10)] ; }
    		for (int j=begin[0];j>i;j--) { map[begin[1]+(j*10)]=  map[i==4 && j==5 ? 0 : begin[1]+((j-1)*10)] ; }
    		break;
    	case 2:
    		// Mode 2 mirrors mode 1: end holds the larger row and goes first, and rows up to i-1
    		// take the value of the row below.
    		if( begin[0]>=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j<i;j++) { map[end[1]+(j*10)]=  map[i==5 && j==4 ? 0 : end[1]+((j+1)*10)] ; }
    		for (int j=begin[0];j<i;j++) { map[begin[1]+(j*10)]=  map[i==5 && j==4 ? 0 : begin[1]+((j+1)*10)] ; }
    		break;
    	case 3:
    		// Mode 3: columns up to i-1 take the value to their right, larger column first.
    		if( begin[1]>=end[1] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[1];j<i;j++) { map[(end[0]*10)+j]=  map[i==5 && j==4 ? 0 : (end[0]*10)+(j+1)] ; }
    		for (int j=begin[1];j<i;j++) { map[(begin[0]*10)+j]=  map[i==5 && j==4 ? 0 : (begin[0]*10)+(j+1)] ; }
    		break;
    	case 4:
    		// Mode 4: columns down to i+1 take the value to their left, smaller column first.
    		if( begin[1]<=end[1] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[1];j>i;j--) { map[(end[0]*10)+j]=  map[i==4 && j==5 ? 0 : ((end[0]*10)+(j-1))] ; }
    		for (int j=begin[1];j>i;j--) { map[(begin[0]*10)+j]=  map[i==4 && j==5 ? 0 : ((begin[0]*10)+(j-1))] ; }
    		break;
    	case 5:
    		// Swaps only when end is in the top half and begin in the bottom, so begin is the top
    		// cell. The top column takes values from below up to row 4, and the bottom column
    		// takes values from above down to row 5.
    		if( end[0]<5 && begin[0]>4 ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int j=begin[0];j<5;j++) { map[begin[1]+(j*10)]=  map[j==4 ? 0 : begin[1]+((j+1)*10)] ; }
    		for (int j=end[0];j>4;j--) { map[end[1]+(j*10)]=  map[j==5 ? 0 : end[1]+((j-1)*10)] ; }
    		break;
    	case 6:
    		// Column form of mode 5: the left cell's row pulls from the right up to column 4, and
    		// the right cell's row pulls from the left down to column 5.
    		if( end[1]<5 && begin[1]>4 ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int j=begin[1];j<5;j++) { map[(begin[0]*10)+j]=  map[j==4 ? 0 : (begin[0]*10)+(j+1)] ; }
    		for (int j=end[1];j>4;j--) { map[(end[0]*10)+j]=  map[j==5 ? 0 : (end[0]*10)+(j-1)] ; }
    		break;
    	case 7:
    		// The top cell's column takes values from above down to row 1, and the bottom cell's
    		// column takes values from below up to row 8, so both move toward the middle rows.
    		if( end[0]<5 && begin[0]>4 ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int j=begin[0];j>0;j--) { map[(j*10)+begin[1]]=  map[((j-1)*10)+begin[1]] ; }
    		for (int j=end[0];j<9;j++) { map[(j*10)+end[1]]=  map[((j+1)*10)+end[1]] ; }
    		break;
    	case 8:
    		// Column form of mode 7: the left row shifts right down to column 1, and the right row
    		// shifts left up to column 8.
    		if( end[1]<5 && begin[1]>4 ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int j=begin[1];j>0;j--) { map[(begin[0]*10)+j]=  map[(begin[0]*10)+(j-1)] ; }
    		for (int j=end[1];j<9;j++) { map[(end[0]*10)+j]=  map[(end[0]*10)+(j+1)] ; }
    		break;
    	case 9:
    		// Swaps by row, so begin is the top cell; its row shifts left up to column 8, while
    		// the bottom cell's row shifts right down to column 1.
    		if( end[0]<5 && begin[0]>4 ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int j=begin[1];j<9;j++) { map[(begin[0]*10)+j]=  map[(begin[0]*10)+(j+1)] ; }
    		for (int j=end[1];j>0;j--) { map[(end[0]*10)+j]=  map[(end[0]*10)+(j-1)] ; }
    		break;
    	case 10:
    		if( end[1]<5 && begin[1]>4 ) { int[] tmp=begin; begin=end; end=tmp; }
    		// The swap above is by column. The left cell's column slides toward row 9 and the
    		// right cell's column toward row 0.
    		for (int j=begin[0];j>0;j--) { map[(j*10)+begin[1]]=  map[((j-1)*10)+begin[1]] ; }
    		for (int j=end[0];j<9;j++) { map[(j*10)+end[1]]=  map[((j+1)*10)+end[1]] ; }
    		break;
    	case 11:
    		// Mode 11, both cells top-left: the vertical pass pulls each column up from below
    		// through row 4, larger row first.
    		if( begin[0]>=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j<5;j++) { map[end[1]+(j*10)]=  map[j==4 ? 0 : end[1]+((j+1)*10)] ; }
    		for (int j=begin[0];j<5;j++) { map[begin[1]+(j*10)]=  map[j==4 ? 0 : begin[1]+((j+1)*10)] ; }
    		// Horizontal pass, larger column first: for each cell, every row from its row to row 4
    		// whose entry in that column is now 0 pulls from the right through column 4.
    		if( end[1]>=begin[1] ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int k=begin[0];k<5;k++) {
    			if (map[(k*10)+begin[1]] == 0) {
    				for (int j=begin[1];j<5;j++) { map[(k*10)+j]=  map[j==4 ? 0 : (k*10)+(j+1)] ; }
    				}
    			}
    		for (int k=end[0];k<5;k++) {
    			if (map[(k*10)+end[1]] == 0) {
    				for (int j=end[1];j<5;j++) { map[(k*10)+j]=  map[j==4 ? 0 : (k*10)+(j+1)] ; }
    				}
    			}
    		break;
    	case 12:
    		// Mode 12, both top-right: the vertical pass is as in mode 11, and the horizontal pass
    		// pulls from the left down to column 5, smaller column first.
    		if( begin[0]>=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j<5;j++) { map[end[1]+(j*10)]=  map[j==4 ? 0 : end[1]+((j+1)*10)] ; }
    		for (int j=begin[0];j<5;j++) { map[begin[1]+(j*10)]=  map[j==4 ? 0 : begin[1]+((j+1)*10)] ; }
    		if( end[1]<=begin[1] ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int k=begin[0];k<5;k++) {
    			if (map[(k*10)+begin[1]] == 0) {
    				for (int j=begin[1];j>4;j--) { map[(k*10)+j]=  map[j==5 ? 0 : (k*10)+(j-1)] ; }
    				}
    			}
    		for (int k=end[0];k<5;k++) {
    			if (map[(k*10)+end[1]] == 0) {
    				for (int j=end[1];j>4;j--) { map[(k*10)+j]=  map[j==5 ? 0 : (k*10)+(j-1)] ; }
    				}
    			}
    		break;
    	case 13:
    		// Mode 13, both bottom-left: columns pull from above down to row 5, smaller row first,
    		// then rows from each cell's row down to 5 pull left as in mode 11.
    		if( begin[0]<=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j>4;j--) { map[end[1]+(j*10)]=  map[j==5 ? 0 : end[1]+((j-1)*10)] ; }
    		for (int j=begin[0];j>4;j--) { map[begin[1]+(j*10)]=  map[j==5 ? 0 : begin[1]+((j-1)*10)] ; }
    		if( end[1]>=begin[1] ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int k=begin[0];k>4;k--) {
    			if (map[(k*10)+begin[1]] == 0) {
    				for (int j=begin[1];j<5;j++) { map[(k*10)+j]=  map[j==4 ? 0 : (k*10)+(j+1)] ; }
    				}
    			}
    		for (int k=end[0];k>4;k--) {
    			if (map[(k*10)+end[1]] == 0) {
    				for (int j=end[1];j<5;j++) { map[(k*10)+j]=  map[j==4 ? 0 : (k*10)+(j+1)] ; }
    				}
    			}
    		break;
    	case 14:
    		// Mode 14, both bottom-right: the vertical pass is as in mode 13, the horizontal as in
    		// mode 12.
    		if( begin[0]<=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j>4;j--) { map[end[1]+(j*10)]=  map[j==5 ? 0 : end[1]+((j-1)*10)] ; }
    		for (int j=begin[0];j>4;j--) { map[begin[1]+(j*10)]=  map[j==5 ? 0 : begin[1]+((j-1)*10)] ; }
    		if( end[1]<=begin[1] ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int k=begin[0];k>4;k--) {
    			if (map[(k*10)+begin[1]] == 0) {
    				for (int j=begin[1];j>4;j--) { map[(k*10)+j]=  map[j==5 ? 0 : (k*10)+(j-1)] ; }
    				}
    			}
    		for (int k=end[0];k>4;k--) {
    			if (map[(k*10)+end[1]] == 0) {
    				for (int j=end[1];j>4;j--) { map[(k*10)+j]=  map[j==5 ? 0 : (k*10)+(j-1)] ; }
    				}
    			}
    		break;
    	case 15:
    		// Mode 15, top rows with columns split: the vertical pass is as in mode 11, then begin
    		// is the left cell, whose rows pull toward column 4, while the right cell's rows pull
    		// toward column 5.
    		if( begin[0]>=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j<5;j++) { map[end[1]+(j*10)]=  map[j==4 ? 0 : end[1]+((j+1)*10)] ; }
    		for (int j=begin[0];j<5;j++) { map[begin[1]+(j*10)]=  map[j==4 ? 0 : begin[1]+((j+1)*10)] ; }
    		if( end[1]<=begin[1] ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int k=begin[0];k<5;k++) {
    			if (map[(k*10)+begin[1]] == 0) {
    				for (int j=begin[1];j<5;j++) { map[(k*10)+j]=  map[j==4 ? 0 : (k*10)+(j+1)] ; }
    				}
    			}
    		for (int k=end[0];k<5;k++) {
    			if (map[(k*10)+end[1]] == 0) {
    				for (int j=end[1];j>4;j--) { map[(k*10)+j]=  map[j==5 ? 0 : (k*10)+(j-1)] ; }
    				}
    			}
    		break;
    	case 16:
    		// Mode 16 is the bottom-row counterpart of mode 15, using mode 13's vertical pass.
    		if( begin[0]<=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j>4;j--) { map[end[1]+(j*10)]=  map[j==5 ? 0 : end[1]+((j-1)*10)] ; }
    		for (int j=begin[0];j>4;j--) { map[begin[1]+(j*10)]=  map[j==5 ? 0 : begin[1]+((j-1)*10)] ; }
    		if( end[1]<=begin[1] ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int k=begin[0];k>4;k--) {
    			if (map[(k*10)+begin[1]] == 0) {
    				for (int j=begin[1];j<5;j++) { map[(k*10)+j]=  map[j==4 ? 0 : (k*10)+(j+1)] ; }
    				}
    			}
    		for (int k=end[0];k>4;k--) {
    			if (map[(k*10)+end[1]] == 0) {
    				for (int j=end[1];j>4;j--) { map[(k*10)+j]=  map[j==5 ? 0 : (k*10)+(j-1)] ; }
    				}
    			}
    		break;
    	case 17:
    		// Mode 17, cells in different row halves: begin is the lower cell, pulling from above
    		// down to row 5, and end is the upper cell, pulling from below up to row 4.
    		if( begin[0]<=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j<5;j++) { map[end[1]+(j*10)]=  map[j==4 ? 0 : end[1]+((j+1)*10)] ; }
    		for (int j=begin[0];j>4;j--) { map[begin[1]+(j*10)]=  map[j==5 ? 0 : begin[1]+((j-1)*10)] ; }
    		// Each cell's own column half picks its horizontal direction, since the two cells may
    		// share a column half or not.
    		if( end[1]<5 ) {
    			for (int k=end[0];k<5;k++) {
        			if (map[(k*10)+end[1]] == 0) {
        				for (int j=end[1];j<5;j++) { map[(k*10)+j]=  map[j==4 ? 0 : (k*10)+(j+1)] ; }
        				}
        			}
    			} else {
    				for (int k=end[0];k<5;k++) {
					if (map[(k*10)+end[1]] == 0) {
						for (int j=end[1];j>4;j--) { map[(k*10)+j]=  map[j==5 ? 0 : (k*10)+(j-1)] ; }
						}
					}
    			}
    		if( begin[1]<5 ) {
    			for (int k=begin[0];k>4;k--) {
        			if (map[(k*10)+begin[1]] == 0) {
        				for (int j=begin[1];j<5;j++) { map[(k*10)+j]=  map[j==4 ? 0 : (k*10)+(j+1)] ; }
        				}
        			}
    			} else {
    				for (int k=begin[0];k>4;k--) {
					if (map[(k*10)+begin[1]] == 0) {
						for (int j=begin[1];j>4;j--) { map[(k*10)+j]=  map[j==5 ? 0 : (k*10)+(j-1)] ; }
						}
					}
    			}
    		break;
    	case 18:
    		// Mode 18, both top-left: columns take values from above down to row 1, then rows take
    		// values from the left down to column 1, smaller index first in each pass.
    		if( begin[0]<=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j>0;j--) { map[end[1]+(j*10)]=  map[j==1 ? 0 : end[1]+((j-1)*10)] ; }
    		for (int j=begin[0];j>0;j--) { map[begin[1]+(j*10)]=  map[j==1 ? 0 : begin[1]+((j-1)*10)] ; }
    		if( end[1]<=begin[1] ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int k=begin[0];k>0;k--) {
    			if (map[(k*10)+begin[1]] == 0) {
    				for (int j=begin[1];j>0;j--) { map[(k*10)+j]=  map[j==1 ? 0 : (k*10)+(j-1)] ; }
    				}
    			}
    		for (int k=end[0];k>0;k--) {
    			if (map[(k*10)+end[1]] == 0) {
    				for (int j=end[1];j>0;j--) { map[(k*10)+j]=  map[j==1 ? 0 : (k*10)+(j-1)] ; }
    				}
    			}
    		break;
    	case 19:
    		// Mode 19, both top-right: the vertical pass is as in mode 18, and rows take values
    		// from the right up to column 8, larger column first.
    		if( begin[0]<=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j>0;j--) { map[end[1]+(j*10)]=  map[j==1 ? 0 : end[1]+((j-1)*10)] ; }
    		for (int j=begin[0];j>0;j--) { map[begin[1]+(j*10)]=  map[j==1 ? 0 : begin[1]+((j-1)*10)] ; }
    		if( end[1]>=begin[1] ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int k=begin[0];k>0;k--) {
    			if (map[(k*10)+begin[1]] == 0) {
    				for (int j=begin[1];j<9;j++) { map[(k*10)+j]=  map[j==8 ? 0 : (k*10)+(j+1)] ; }
    				}
    			}
    		for (int k=end[0];k>0;k--) {
    			if (map[(k*10)+end[1]] == 0) {
    				for (int j=end[1];j<9;j++) { map[(k*10)+j]=  map[j==8 ? 0 : (k*10)+(j+1)] ; }
    				}
    			}
    		break;
    	case 20:
    		// Mode 20, both bottom-left: columns take values from below up to row 8, larger row
    		// first, and rows from each cell down to row 8 shift as in mode 18.
    		if( begin[0]>=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j<9;j++) { map[end[1]+(j*10)]=  map[j==8 ? 0 : end[1]+((j+1)*10)] ; }
    		for (int j=begin[0];j<9;j++) { map[begin[1]+(j*10)]=  map[j==8 ? 0 : begin[1]+((j+1)*10)] ; }
    		if( end[1]<=begin[1] ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int k=begin[0];k<9;k++) {
    			if (map[(k*10)+begin[1]] == 0) {
    				for (int j=begin[1];j>0;j--) { map[(k*10)+j]=  map[j==1 ? 0 : (k*10)+(j-1)] ; }
    				}
    			}
    		for (int k=end[0];k<9;k++) {
    			if (map[(k*10)+end[1]] == 0) {
    				for (int j=end[1];j>0;j--) { map[(k*10)+j]=  map[j==1 ? 0 : (k*10)+(j-1)] ; }
    				}
    			}
    		break;
    	case 21:
    		// Mode 21, both bottom-right: the vertical pass is as in mode 20, the horizontal as in
    		// mode 19.
    		if( begin[0]>=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j<9;j++) { map[end[1]+(j*10)]=  map[j==8 ? 0 : end[1]+((j+1)*10)] ; }
    		for (int j=begin[0];j<9;j++) { map[begin[1]+(j*10)]=  map[j==8 ? 0 : begin[1]+((j+1)*10)] ; }
    		if( end[1]>=begin[1] ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int k=begin[0];k<9;k++) {
    			if (map[(k*10)+begin[1]] == 0) {
    				for (int j=begin[1];j<9;j++) { map[(k*10)+j]=  map[j==8 ? 0 : (k*10)+(j+1)] ; }
    				}
    			}
    		for (int k=end[0];k<9;k++) {
    			if (map[(k*10)+end[1]] == 0) {
    				for (int j=end[1];j<9;j++) { map[(k*10)+j]=  map[j==8 ? 0 : (k*10)+(j+1)] ; }
    				}
    			}
    		break;
    	case 22:
    		// Mode 22, top rows with columns split: the vertical pass is as in mode 18, then the
    		// left cell's rows take from the left and the right cell's rows take from the right.
    		if( begin[0]<=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j>0;j--) { map[end[1]+(j*10)]=  map[j==1 ? 0 : end[1]+((j-1)*10)] ; }
    		for (int j=begin[0];j>0;j--) { map[begin[1]+(j*10)]=  map[j==1 ? 0 : begin[1]+((j-1)*10)] ; }
    		if( end[1]<=begin[1] ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int k=begin[0];k>0;k--) {
    			if (map[(k*10)+begin[1]] == 0) {
    				for (int j=begin[1];j>0;j--) { map[(k*10)+j]=  map[j==1 ? 0 : (k*10)+(j-1)] ; }
    				}
    			}
    		for (int k=end[0];k>0;k--) {
    			if (map[(k*10)+end[1]] == 0) {
    				for (int j=end[1];j<9;j++) { map[(k*10)+j]=  map[j==8 ? 0 : (k*10)+(j+1)] ; }
    				}
    			}
    		break;
    	case 23:
    		// Mode 23 is the bottom-row counterpart of mode 22, using mode 20's vertical pass.
    		if( begin[0]>=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j<9;j++) { map[end[1]+(j*10)]=  map[j==8 ? 0 : end[1]+((j+1)*10)] ; }
    		for (int j=begin[0];j<9;j++) { map[begin[1]+(j*10)]=  map[j==8 ? 0 : begin[1]+((j+1)*10)] ; }
    		if( end[1]<=begin[1] ) { int[] tmp=begin; begin=end; end=tmp; }
    		for (int k=begin[0];k<9;k++) {
    			if (map[(k*10)+begin[1]] == 0) {
    				for (int j=begin[1];j>0;j--) { map[(k*10)+j]=  map[j==1 ? 0 : (k*10)+(j-1)] ; }
    				}
    			}
    		for (int k=end[0];k<9;k++) {
    			if (map[(k*10)+end[1]] == 0) {
    				for (int j=end[1];j<9;j++) { map[(k*10)+j]=  map[j==8 ? 0 : (k*10)+(j+1)] ; }
    				}
    			}
    		break;
    	case 24:
    		// Mode 24, rows split: the upper cell's column takes from above down to row 1, and the
    		// lower cell's from below up to row 8; each cell's column half then picks its
    		// horizontal direction.
    		if( begin[0]<=end[0] ) { int[] tmp=end; end=begin; begin=tmp; }
    		for (int j=end[0];j>0;j--) { map[end[1]+(j*10)]=  map[j==1 ? 0 : end[1]+((j-1)*10)] ; }
    		for (int j=begin[0];j<9;j++) { map[begin[1]+(j*10)]=  map[j==8 ? 0 : begin[1]+((j+1)*10)] ; }
    		if( end[1]<5 ) {
    			for (int k=end[0];k>0;k--) {
        			if (map[(k*10)+end[1]] == 0) {
        				for (int j=end[1];j>0;j--) { map[(k*10)+j]=  map[j==1 ? 0 : (k*10)+(j-1)] ; }
        				}
        			}
    			} else {
    				for (int k=end[0];k>0;k--) {
					if (map[(k*10)+end[1]] == 0) {
						for (int j=end[1];j<9;j++) { map[(k*10)+j]=  map[j==8 ? 0 : (k*10)+(j+1)] ; }
						}
					}
    			}
    		if( begin[1]<5 ) {
    			for (int k=begin[0];k<9;k++) {
        			if (map[(k*10)+begin[1]] == 0) {
        				for (int j=begin[1];j>0;j--) { map[(k*10)+j]=  map[j==1 ? 0 : (k*10)+(j-1)] ; }
        				}
        			}
    			} else {
    				for (int k=begin[0];k<9;k++) {
					if (map[(k*10)+begin[1]] == 0) {
						for (int j=begin[1];j<9;j++) { map[(k*10)+j]=  map[j==8 ? 0 : (k*10)+(j+1)] ; }
						}
					}
    			}
    		break;
        }
    	// Returns the same array that was passed in, now changed in place.
    	return map;
    }
}
