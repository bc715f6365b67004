/*
 * Builds the two 20×16-cell tile layers of the play field from PNG tile sheets: one from the fixed
 * BACK_GROUND array and one from a per-level grid. initImageBG must run first, because both
 * builders read the images it loads. destroy drops both layers and the first image.
 */
package background;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

import vars.IVars;

public class BackGround {
	private Image tilesImage;
	// фон передней части игры
	private Image tilesImage2;

	private TiledLayer backGroundLayer;

	private TiledLayer secondLayer;

	// Получение ссылки на игровой фон
	public static BackGround getInstance() {
		return BackGroundHolder.get();
	}

	// ======================Инициализация
	// изображение BACKGROUND==========================//
	public void initImageBG() {
		try {
			tilesImage = Image.createImage(IVars.str_path_BG);

			tilesImage2 = Image.createImage(IVars.str_path_BG_2);
		} catch (IOException e) {
			System.out.println("NOT FOUN IMAGE BACKGROUND");
		}
	}

	// =======================Создание задней части
	// фона==================================//
	public TiledLayer createBackGround() {
		// Tiles are 16 px wide and 20 px high, so the layer spans 320×320 px.
		backGroundLayer = new TiledLayer(20, 16, tilesImage, IVars.tiledWidth, IVars.tiledHeight);
		int[] background_fon = ArrData.BACK_GROUND;
		for (int i = 0; i < background_fon.length; i++) {
			// The array is read row by row: i = 45 gives y = (45 - 5) / 20 = 2 and x = 5.
			int y = (i - (i % 20)) / 20; // позийция по Y
			int x = i % 20; // позийция по X

			backGroundLayer.setCell(x, y, background_fon[i]);

		}
		return backGroundLayer;

	}

	// =======================Создание передней
	// части фона==========================================//

	public TiledLayer createBackGroundSecond(int[][] secondFon) {
		secondLayer = new TiledLayer(20, 16, tilesImage2, IVars.tiledWidth, IVars.tiledHeight);

		for (int i = 0; i < secondFon.length; i++) {
			for (int j = 0; j < secondFon[i].length; j++) {
				// The outer index is the row, so secondFon[i][j] lands at column j, row i.
				secondLayer.setCell(j, i, secondFon[i][j]);
			}
		}
		return secondLayer;
	}
	
	//=========================Сборка мусора=======================//
	public void destroy(){
		tilesImage  = null;
		
		backGroundLayer = null;
		secondLayer = null;
	}

	BackGround() {
	}
}
