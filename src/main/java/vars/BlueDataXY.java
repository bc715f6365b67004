/*
 * Holds the start positions of the blue blocks for each of 15 levels. Level n has arrays xn and yn
 * of equal length, one entry per block, and getX and getY pick that pair by a 1-based level
 * number. Every x is a multiple of the 16-pixel tile width and every y a multiple of the 20-pixel
 * tile height.
 */
package vars;

public final class BlueDataXY {
	
	private static final int [] x1 = {0};
	private static final int [] y1 = {0};

	private static final int [] x2 = {0};
	private static final int [] y2 = {0};
	
    private static final int [] x3 = {64};
	private static final int [] y3 = {140};
			
	/**
	 * Level 4 places three blocks, at (144, 20), (192, 20) and (112, 140).
	 */
	private static final int [] x4 = {144 ,192 ,112};
	private static final int [] y4 = {20 , 20 , 140};

	private static final int [] x5 = {160};
	private static final int [] y5 = {180};

	private static final int [] x6 = {64};
	private static final int [] y6 = {140};

	private static final int [] x7 = {160 , 208};
	private static final int [] y7 = {180 , 180};

	private static final int [] x8 = {96};
	private static final int [] y8 = {60};

	private static final int [] x9 = {112 , 224};
	private static final int [] y9 = {40 , 80};

	private static final int [] x10 = {48 , 80 , 112};
	private static final int [] y10 = {120 , 120 , 120};

	private static final int [] x11 = {32};
	private static final int [] y11 = {140};

	private static final int [] x12 = {176 , 288};
	private static final int [] y12 = {40 , 40};

	private static final int [] x13 = {64 , 144 , 16 , 32 };
	private static final int [] y13 = {20 , 20 , 140 , 200};

	private static final int [] x14 = {112 , 16};
	private static final int [] y14 = {20 , 180};

	private static final int [] x15 = {144 , 208};
	private static final int [] y15 = {40 , 40};

	/**
	 *Statiche 2-D Array Koordinaten Tabellen
	 */
	private static final int[][] xTable 		= new int[][]{ x1 , x2, x3 , x4 , x5 , x6 , x7 , x8 , x9 , x10 , x11 , x12 , x13 , x14 , x15};
	/**
	 * Row order must match xTable, so index n-1 gives the same level's x and y.
	 */
	private static final int[][] yTable 		= new int[][]{ y1 , y2, y3 , y4 , y5 , y6 , y7 , y8 , y9 , y10 , y11 , y12 , y13 , y14 , y15};

	/**
	 * Subtracts one because levels count from 1, so 0 or anything above 15 throws
	 * ArrayIndexOutOfBoundsException. The stored array itself is returned, so writing into it
	 * changes the table.
	 */
	public static int[] getX(int LevelPlayerIndex) {
		return xTable[LevelPlayerIndex-1];
	}
	
	public static int[] getY(int LevelPlayerIndex) {
		return yTable[LevelPlayerIndex-1];
	}
}
