/*
 * Holds the start positions of the red blocks for each of 15 levels. Level n pairs arrays xn and
 * yn of equal length, one entry per block, and getX and getY select them by a 1-based level
 * number. Every x is a multiple of the 16-pixel tile width and every y a multiple of the 20-pixel
 * tile height.
 */
package vars;

public final class RedDataXY  {
	
	private static final int [] x1 = {0};
	private static final int [] y1 = {0};

	private static final int [] x2 = {176};
	private static final int [] y2 = {120};
	
    private static final int [] x3 = {192};
	private static final int [] y3 = {80};
			
	private static final int [] x4 = {64, 144};
	private static final int [] y4 = {140, 80};

	private static final int [] x5 = {32};
	private static final int [] y5 = {180};

	private static final int [] x6 = {112, 144};
	private static final int [] y6 = {60, 60};

	/**
	 * Level 7 places three blocks in one row, at (64, 60), (112, 60) and (160, 60).
	 */
	private static final int [] x7 = {64 , 112, 160};
	private static final int [] y7 = {60 , 60, 60};

	private static final int [] x8 = {176};
	private static final int [] y8 = {100};

	private static final int [] x9 = {80};
	private static final int [] y9 = {40};

	private static final int [] x10 = {128};
	private static final int [] y10 = {60};

	private static final int [] x11 = {64};
	private static final int [] y11 = {140};

	private static final int [] x12 = {96 , 112 , 144};
	private static final int [] y12 = {40 , 40 , 40};

	private static final int [] x13 = {192};
	private static final int [] y13 = {80};

	private static final int [] x14 = {64 , 160 , 128};
	private static final int [] y14 = {20 , 20 , 100};

	private static final int [] x15 = {64 , 112 , 240};
	private static final int [] y15 = {40 , 40 , 40};
	

	/**
	 *Statiche 2-D Array Koordinaten Tabellen
	 */
	private static final int[][] xTable 		= new int[][]{ x1 , x2, x3 , x4 , x5 , x6 , x7 , x8 , x9 , x10 , x11 , x12 , x13 , x14 , x15};
	/**
	 * Levels must appear in the same order as xTable so that one index yields one level's x and y.
	 */
	private static final int[][] yTable 		= new int[][]{ y1 , y2, y3 , y4 , y5 , y6 , y7 , y8 , y9 , y10 , y11 , y12 , y13 , y14 , y15};

	/**
	 * Subtracts one because levels count from 1, so 0 or above 15 throws
	 * ArrayIndexOutOfBoundsException. The stored array itself is returned, so writes into it
	 * change the table.
	 */
	public static int[] getX(int RedPlayerIndex) {
		return xTable[RedPlayerIndex-1];
	}

	public static int[] getY(int RedPlayerIndex) {
		return yTable[RedPlayerIndex-1];
	}
}
