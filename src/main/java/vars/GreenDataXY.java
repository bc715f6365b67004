/*
 * Holds the start positions of the green blocks for each of 15 levels. Level n pairs arrays xn and
 * yn of equal length, one entry per block, and getX and getY select them by a 1-based level
 * number. Every x is a multiple of the 16-pixel tile width and every y a multiple of the 20-pixel
 * tile height.
 */
package vars;

public class GreenDataXY {

	private static final int [] x1 = {16};
	private static final int [] y1 = {200};
	
	private static final int [] x2 = {32};
	private static final int [] y2 = {200};
	
	private static final int [] x3 = {32};
	private static final int [] y3 = {40};
	
	private static final int [] x4 = {224 ,32 , 96};
	private static final int [] y4 = {20, 80 , 80};
	
	private static final int [] x5 = {80, 160 };
	private static final int [] y5 = {20 , 20 };
	
	private static final int [] x6 = {48 ,80 , 64 };
	private static final int [] y6 = {60 ,60 , 260};
	
	private static final int [] x7 = {32 , 64};
	private static final int [] y7 = {180 ,180};
	
	private static final int [] x8 = {48};
	private static final int [] y8 = {60};
	
	/**
	 * Level 9 places four blocks, at (32, 40), (32, 120), (256, 80) and (112, 160).
	 */
	private static final int [] x9 = {32 ,32 , 256 , 112 };
	private static final int [] y9 = {40 ,120 , 80 , 160 };
	
	private static final int [] x10 = {192};
	private static final int [] y10 = {160};
	
	private static final int [] x11 = {128 , 256 , 176};
	private static final int [] y11 = {80 , 160 , 60};
	
	private static final int [] x12 = {16 , 288 , 16};
	private static final int [] y12 = {40 , 220 , 260};
	
	private static final int [] x13 = {32 , 96 , 64 , 64};
	private static final int [] y13 = {20 , 20 , 140 , 200};
	
	private static final int [] x14 = {272 , 256};
	private static final int [] y14 = {20 , 100};
	
	private static final int [] x15 = {288 , 64 , 96 , 176};
	private static final int [] y15 = {20 , 80 , 80 , 100};
		

	/**
	 *Statiche 2-D Array Koordinaten Tabellen
	 */
	private static final int[][] xTable 		= new int[][]{ x1 , x2, x3 , x4 , x5 , x6 , x7 , x8 , x9 , x10 , x11 , x12 , x13 , x14 , x15};
	/**
	 * Must list levels in the same order as xTable, so that one index gives one level's x and y.
	 */
	private static final int[][] yTable 		= new int[][]{ y1 , y2, y3 , y4 , y5 , y6 , y7 , y8 , y9 , y10 , y11 , y12 , y13 , y14 , y15};

	/**
	 * Level 9 reads index 8; 0 or anything above 15 throws ArrayIndexOutOfBoundsException. The
	 * stored array itself is returned, so writing into it alters the table for later calls.
	 */
	public static int[] getX(int LevelPlayerIndex) {
		return xTable[LevelPlayerIndex-1];
	}
	
	public static int[] getY(int LevelPlayerIndex) {
		return yTable[LevelPlayerIndex-1];
	}
	
	
}
