/*
 * Keeps the per-level grids for the front layer and hands out fresh copies, so a level can edit
 * its grid without changing the shared data.
 */
package background;

public class FonForAllGame {
	public static int[][][] FONS = { ArrData.LEVEL_1, ArrData.LEVEL_2,
		ArrData.LEVEL_3, ArrData.LEVEL_4, ArrData.LEVEL_5, ArrData.LEVEL_6,
		ArrData.LEVEL_7, ArrData.LEVEL_8, ArrData.LEVEL_9, ArrData.LEVEL_10,
		ArrData.LEVEL_11, ArrData.LEVEL_12, ArrData.LEVEL_13,
		ArrData.LEVEL_14, ArrData.LEVEL_15};

public static int[][] getCurrentFon(int level){
	// Level is 1-based: level 1 reads FONS[0], and values outside 1..15 throw
	// ArrayIndexOutOfBoundsException.
	return copyArray(FONS[level - 1]);
}

//===============метод копирования массива=================//
public static int[][] copyArray(int[][] from){
	// Every row is taken to be as long as row 0.
	int[][] to = new int[from.length][from[0].length];
	for(int i = 0; i < to.length; i++){
		for(int j = 0; j < to[0].length; j++){
			to[i][j] = from[i][j];
		}
	}
	return to;
}

}
