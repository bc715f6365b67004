/*
 * Portal positions per level: one x and one y per colour for each of 15 levels, read with 1-based
 * level numbers.
 */
package vars;

public final class PortalXY {
	
	private static int[] greenX = {208, 224, 48, 0, 0, 0, 0, 192, 64, 176, 0, 208,0,240,240};  
	private static int[] greenY = {260, 240, 260, 0, 0, 0 ,0, 240,160, 240, 0, 120,0 ,180,160};
	
	/**
	 * Each X array pairs with the Y array of the same colour at the same index; every array has 15
	 * entries.
	 */
	private static int[] redX = {0, 64, 224, 64, 176, 0, 208, 112, 48, 16, 176, 128,192,112,96 };
	private static int[] redY = {0, 260, 260, 180, 180, 0, 240, 240, 220, 220, 260,240,180 ,200,120};
	                                                     
	private static int[] blueX = {0 , 0, 112, 0, 0, 96, 96 , 48, 256 , 0, 96, 96,160, 0 , 64};
	private static int[] blueY = {0 , 0, 260, 0, 0, 180, 240,160 , 200,0, 180, 200,240, 0, 220};
	
	public static int getGreenX(int level){
		// Level 2 reads index 1, so getGreenX(2) gives 224 and getGreenY(2) gives 240. Level 0 or
		// anything above 15 throws ArrayIndexOutOfBoundsException.
		return greenX[level-1];
	}                   
	
	public static int getGreenY(int level){
		return greenY[level-1];
	}
	
	public static int getRedX(int level){
		return redX[level-1];
	}

	public static int getRedY(int level){
		return redY[level-1];
	}
	
	public static int getBlueX(int level){
		return blueX[level-1];
	}
	
	public static int getBlueY(int level){
		return blueY[level-1];
	}
}
