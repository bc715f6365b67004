/*
 * Runs the playing screen of a tile puzzle in which coloured box sprites (green, red and blue
 * heroes) are picked up with a cursor, moved sideways, pulled down by gravity and then either
 * fixed into the map as solid tiles or settled on a portal of their own colour. levelChanged
 * builds a level from per-level data tables: the map, the layers, the cursor, the heroes and the
 * portals. At level 0 it builds a level list instead. tick advances one frame of play, keyPressed
 * moves the cursor or the held box and grabs or fixes boxes, and paint draws the layers. tick,
 * input and paint all need levelChanged to have run for the current level first. Best scores are
 * kept in the framework's Settings under per-level keys.
 */
package core;

import animation.AnimationElements;

import background.BackGround;
import background.FonForAllGame;

import border.Border;

import camera.Camera;

import checkCollision.ChekCollision;

import com.rennolix.efw.controller.ImageHandler;
import com.rennolix.efw.controller.ResolutionHandler;
import com.rennolix.efw.game.LevelHolder;
import com.rennolix.efw.io.KeyValuePair;
import com.rennolix.efw.manager.Action;
import com.rennolix.efw.manager.EGameCanvas;
import com.rennolix.efw.manager.EMidlet;
import com.rennolix.efw.manager.Settings;
import com.rennolix.efw.text.TextWriter;

import hero.BlueHero;
import hero.BluePortal;
import hero.Box;
import hero.Cursor;
import hero.GameElementFactory;
import hero.GreenHero;
import hero.GreenPortal;
import hero.RedHero;
import hero.RedPortal;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

import vars.BlueDataXY;
import vars.GreenDataXY;
import vars.IVars;
import vars.PortalXY;
import vars.RedDataXY;

/**
 * Holds all state of the level being played in fields that levelChanged resets together. The flags
 * greenSelected, redSelected and blueSelected keep at most one colour selected, because each
 * select method only takes a hero while the other two flags are clear.
 */
public class BoxCanvas extends EGameCanvas {
    /**
     * Static and public, so it is shared across instances and visible outside the class.
     * levelChanged copies it from LevelHolder, and it drives every per-level switch in this class.
     */
    public static int          level;
    /**
     * Tile grid of the current level, indexed map[row][column]. Fixing a box or settling it on a
     * portal writes TILE_STOP into it, and barierLeft and barierRight read it to block sideways
     * moves.
     */
    private int[][]            map;
    private LayerManager       layers;
    /**
     * Hero sprites still in play, added in the order green, red, blue. hasBoxOverlap and
     * hitsPortal cast every element to Box. A hero leaves the vector when it is fixed into the map
     * or settled on a portal, and an empty vector on an unfinished level triggers the game-over
     * screen.
     */
    private Vector             elements;
    private AnimationElements  animation;
    private TiledLayer         backGround;
    private TiledLayer         boxLayer;
    private Cursor             cursor;
    private BluePortal         bluePortal;
    private RedPortal          redPortal;
    private GreenPortal        greenPortal;
    private GreenHero          greenHero;
    private RedHero            redHero;
    private BlueHero           blueHero;
    private Image              cursorImage;
    /**
     * Set once the game-over screen has been opened, so tick does not open it again each frame.
     * isLevelComplete returns false while it is set.
     */
    private boolean            gameOver;
    /**
     * Set once the final level's win screen has been shown, so that level's score is saved only
     * once.
     */
    private boolean            levelWon;
    private boolean            hasGreenPortal;
    private boolean            hasRedPortal;
    private boolean            hasBluePortal;
    private boolean            greenEnabled;
    private boolean            redEnabled;
    private boolean            blueEnabled;
    /**
     * False while levelChanged rebuilds the level, so tick skips any frame that would see
     * half-built state.
     */
    private boolean            levelReady;
    /**
     * Toggled by each press of the grab keys. True means the selected box is held and the cursor
     * is hidden.
     */
    private boolean            cursorHeld;
    private boolean            greenSelected;
    private boolean            redSelected;
    private boolean            blueSelected;
    /**
     * Starts at 5000 and drops by one per tick while the level is unfinished. currentScore turns a
     * value of zero or below into 100.
     */
    private int                score;
    /**
     * Incremented on each successful sideways move of a held box. levelChanged resets it to 1.
     */
    private int                moveCount;
    /**
     * Level selection screen, present only while the current level is 0. levelChanged sets it to
     * null on entering a real level.
     */
    private ListLevels         levelList;

    /**
     * Called with the new level number. 0 releases the game objects and shows the level list, any
     * positive value rebuilds the playing field, and a negative value changes nothing.
     */
    public void levelChanged(int newLevel) {
        // Level 0 is the selection screen: game objects are released, then a new ListLevels is
        // built and initialised.
        if (newLevel == 0) {
            destroyGameElement();

            levelList = new ListLevels("level_select");
            levelList.init();
        }
        if (newLevel > 0) {
            destroyGameElement();
            levelReady = false;
            levelList = null;
            // The level is read from LevelHolder's current level rather than from newLevel, and
            // every per-level table below is indexed by it.
            level = LevelHolder.getInstance().getCurrentLevel();

            // If the image cannot be loaded, the message is printed and cursorImage stays null
            // (destroyGameElement has just cleared it) when the Cursor is built.
            try {
                cursorImage = Image.createImage(IVars.str_Cursor_path);// CURSOR ON FREE CAMERA
            } catch (IOException ex) {
                System.out.println("NOT FOUND IMAGE CURSOR");
            }
            // Every per-level flag is reset here because the fields outlive a level. A portal flag
            // left true from the previous level would make tick and hitsPortal touch a portal this
            // level never created.
            score = 5000;
            moveCount = 1;
            levelWon = false;
            gameOver = false;
            cursorHeld = false;
            hasBluePortal = false;
            hasRedPortal = false;
            hasGreenPortal = false;
            greenEnabled = false;
            redEnabled = false;
            blueEnabled = false;
            greenSelected = false;
            redSelected = false;
            blueSelected = false;

            // The returned array is written to in place later, as boxes become solid tiles.
            map = FonForAllGame.getCurrentFon(level);

            // LayerManager draws the layer at index 0 on top. The append order that follows
            // (cursor, heroes, portals, box tiles, background) therefore sets the draw order from
            // front to back.
            layers = new LayerManager();

            BackGround.getInstance().initImageBG();
            backGround = BackGround.getInstance().createBackGround();
            // boxLayer shows the level's map tiles. It is the layer whose cells change to
            // TILE_STOP as boxes become fixed, and tick passes it to ChekCollision each frame.
            boxLayer = BackGround.getInstance().createBackGroundSecond(map);

            // elements is replaced for each level, so heroes from the previous level are not
            // carried over.
            elements = new Vector();
            cursor = new Cursor(cursorImage, IVars.tiledWidth, IVars.tiledHeight);
            cursor.setPosition(IVars.tiledWidth, IVars.tiledHeight);
            cursor.setFirePress(false);
            cursor.setActiveCursor(true);
            // Appended first, so the cursor is drawn above everything else.
            layers.append(cursor);

            // Heroes are appended before the portals, so they are drawn in front of them.
            createGreenHeroes();
            createRedHeroes();
            createBlueHeroes();

            int x_greenPort = PortalXY.getGreenX(level);
            int y_greenPort = PortalXY.getGreenY(level);
            // Levels in this list have a green portal. The coordinates are read for every level
            // but are used only when the flag is set.
            switch (level) {
                case 1:
                case 2:
                case 3:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    hasGreenPortal = true;
                    break;
            }
            // The portal is created only when the flag is set. tick and hitsPortal test the same
            // flag before touching greenPortal.
            if (hasGreenPortal) {
                greenPortal = (GreenPortal) GameElementFactory.createGameElement(IVars.GREEN_PORTAL_ELEMENT);
                greenPortal.setPosition(x_greenPort, y_greenPort);
                layers.append(greenPortal);
            }

            int x_red = PortalXY.getRedX(level);
            int y_red = PortalXY.getRedY(level);

            // Every level from 2 to 15 except 6 has a red portal.
            switch (level) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    hasRedPortal = true;
                    break;
            }

            // The red portal is created only when the level is at least 2 and the switch above
            // marked it.
            if (level >= 2) {
                if (hasRedPortal) {
                    redPortal = (RedPortal) GameElementFactory.createGameElement(IVars.RED_PORTAL_ELEMENT);
                    redPortal.setPosition(x_red, y_red);
                    layers.append(redPortal);
                }
            }

            int x_blue = PortalXY.getBlueX(level);
            int y_blue = PortalXY.getBlueY(level);

            switch (level) {
                case 3:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                case 12:
                case 13:
                case 15:
                    hasBluePortal = true;
                    break;
            }
            // Blue follows the same rule with a lower bound of 3. For example, level 6 gets a blue
            // portal but neither a red nor a green one.
            if (level >= 3) {
                if (hasBluePortal) {
                    bluePortal = (BluePortal) GameElementFactory.createGameElement(IVars.BLUE_PORTAL_ELEMENT);
                    bluePortal.setPosition(x_blue, y_blue);
                    layers.append(bluePortal);
                }
            }

            // The tile layers go last, so the background sits at the bottom with boxLayer just
            // above it.
            layers.append(boxLayer);
            layers.append(backGround);
            // Only obtains the collision singleton here. The result is discarded, and tick fetches
            // it again each frame.
            ChekCollision.getInstance();
            // Marks the field as complete, so tick starts working from the next frame.
            levelReady = true;
        }
    }

    /**
     * Places one green hero for each entry of the level's green coordinate tables, for levels 1 to
     * 15. The X and Y arrays are read at the same index, so they must be the same length.
     * greenHero keeps only the last hero created, while elements and layers hold all of them.
     */
    private void createGreenHeroes() {
        if (level > 0 && level <= 15) {
            greenEnabled = true;
        }
        if (greenEnabled) {
            for (int i = 0; i < GreenDataXY.getX(level).length; i++) {
                int green_i = GreenDataXY.getX(level)[i];
                int green_j = GreenDataXY.getY(level)[i];
                greenHero = (GreenHero) GameElementFactory.createGameElement(IVars.GREEN_ELEMENT);
                greenHero.setPosition(green_i, green_j);
                greenHero.setFrameSequence(IVars.GREEN_FRSQ);
                elements.addElement(greenHero);
                layers.append(greenHero);
            }
        }
    }

    /**
     * Works like createGreenHeroes, for red heroes from level 2 on. Each hero starts with
     * setActiveRed(false), so none is selected until the cursor lands on it.
     */
    private void createRedHeroes() {
        if (level >= 2 && level <= 15) {
            redEnabled = true;
        }
        if (redEnabled) {
            for (int i = 0; i < RedDataXY.getX(level).length; i++) {
                int red_i = RedDataXY.getX(level)[i];
                int red_j = RedDataXY.getY(level)[i];
                redHero = (RedHero) GameElementFactory.createGameElement(IVars.RED_ELEMENT);
                redHero.setPosition(red_i, red_j);
                redHero.setActiveRed(false);
                elements.addElement(redHero);
                layers.append(redHero);
            }
        }

    }

    /**
     * Same pattern for blue heroes from level 3 on; each is also created inactive.
     */
    private void createBlueHeroes() {
        if (level >= 3 && level <= 15) {
            blueEnabled = true;
        }
        if (blueEnabled) {
            for (int i = 0; i < BlueDataXY.getX(level).length; i++) {
                int blue_i = BlueDataXY.getX(level)[i];
                int blue_j = BlueDataXY.getY(level)[i];
                blueHero = (BlueHero) GameElementFactory.createGameElement(IVars.BLUE_ELEMENT);
                blueHero.setPosition(blue_i, blue_j);
                blueHero.setActiveBlue(false);
                elements.addElement(blueHero);
                layers.append(blueHero);
            }
        }
    }

    /**
     * Scans elements from the end for a green hero whose position equals the cursor's exactly, and
     * selects the first one found if no red or blue hero is selected. Returns true on a match.
     * tick calls it every frame and keyPressed calls it several times per press, so its side
     * effects run repeatedly.
     */
    private boolean selectGreen() {
        for (int i = elements.size() - 1; i >= 0; i--) {
            Sprite sp = (Sprite) elements.elementAt(i);
            if (sp instanceof GreenHero) {
                GreenHero hero = (GreenHero) elements.elementAt(i);
                // Selection needs an exact pixel match. Cursor moves are whole tiles, so cursor
                // and hero must sit on the same tile position.
                if ((cursor.getX() == hero.getX()) && (cursor.getY() == hero.getY())
                    && (!redSelected)
                    && (!blueSelected)) {
                    greenSelected = true;
                    redSelected = false;
                    blueSelected = false;
                    hero.setActiveGreen(true);
                    cursor.setActiveCursor(false);
                    // With the cursor hidden the box is held: an AnimationElements is created for
                    // the hero and its run() is called directly. With the cursor shown, the hero
                    // is reset to frame 0 and any animation is dropped.
                    if (!cursor.isVisible()) {
                        animation = new AnimationElements(hero);
                        animation.run();
                    } else if (cursor.isVisible()) {
                        hero.setFrame(0);
                        animation = null;
                    }
                    return true;
                } else {
                    hero.setActiveGreen(false);
                    greenSelected = false;
                }
            }
        }
        return false;
    }

    /**
     * Mirror of selectGreen for red heroes, blocked while green or blue is selected.
     */
    private boolean selectRed() {
        for (int i = elements.size() - 1; i >= 0; i--) {
            Sprite sp = (Sprite) elements.elementAt(i);
            if (sp instanceof RedHero) {
                RedHero hero = (RedHero) elements.elementAt(i);
                if ((cursor.getX() == hero.getX()) && (cursor.getY() == hero.getY())
                    && (!greenSelected)
                    && (!blueSelected)) {
                    greenSelected = false;
                    redSelected = true;
                    blueSelected = false;
                    hero.setActiveRed(true);
                    cursor.setActiveCursor(false);
                    if (!cursor.isVisible()) {
                        animation = new AnimationElements(hero);
                        animation.run();
                    } else if (cursor.isVisible()) {
                        hero.setFrame(0);
                        animation = null;
                    }
                    return true;
                } else {
                    hero.setActiveRed(false);
                    redSelected = false;
                }
            }
        }
        return false;
    }

    /**
     * Mirror of selectGreen for blue heroes, blocked while red or green is selected.
     */
    private boolean selectBlue() {
        for (int i = elements.size() - 1; i >= 0; i--) {
            Sprite sp = (Sprite) elements.elementAt(i);
            if (sp instanceof BlueHero) {
                BlueHero hero = (BlueHero) elements.elementAt(i);
                if ((cursor.getX() == hero.getX()) && (cursor.getY() == hero.getY())
                    && (!redSelected)
                    && (!greenSelected)) {
                    blueSelected = true;
                    greenSelected = false;
                    redSelected = false;
                    hero.setActiveBlue(true);
                    cursor.setActiveCursor(false);
                    if (!cursor.isVisible()) {
                        animation = new AnimationElements(hero);
                        animation.run();
                    } else if (cursor.isVisible()) {
                        hero.setFrame(0);
                        animation = null;
                    }
                    return true;
                } else {
                    hero.setActiveBlue(false);
                    blueSelected = false;
                }
            }
        }
        return false;
    }

    /**
     * Settles the first green hero found exactly on the green portal, but only once its
     * isGravitation() returns true. Its cell becomes TILE_STOP in both map and boxLayer, it leaves
     * layers and elements, and the cursor reappears. The portal is then hidden and moved to 0,0.
     * Returns after one hero.
     */
    public void matingWithGreenPortal() {
        for (int i = elements.size() - 1; i >= 0; i--) {
            Sprite sp = (Sprite) elements.elementAt(i);
            // The flags are tested for each element, so on a level without a green portal the loop
            // only walks the vector.
            if (hasGreenPortal && greenEnabled && sp instanceof GreenHero) {
                GreenHero hero = (GreenHero) elements.elementAt(i);
                // The hero must be exactly on the portal's position, not merely overlapping it.
                if (hero.getX() == greenPortal.getX() && hero.getY() == greenPortal.getY()) {
                    if (hero.isGravitation()) {
                        // Converts pixels to a cell. With 16-pixel tiles, a hero at x=48, y=80
                        // lands in column 3, row 5, which is map[5][3].
                        int onMapX = hero.getX() / IVars.tiledWidth;
                        int onMapY = hero.getY() / IVars.tiledHeight;
                        map[onMapY][onMapX] = IVars.TILE_STOP;
                        boxLayer.setCell(onMapX, onMapY, IVars.TILE_STOP);
                        layers.remove(hero);
                        elements.removeElementAt(i);
                        cursor.setVisible(true);
                        cursorHeld = false;
                        greenSelected = false;
                        // Hiding the portal marks this colour as done for isLevelComplete. It also
                        // takes the portal out of hitsPortal's tests, because Sprite.collidesWith
                        // ignores invisible sprites.
                        greenPortal.setVisible(false);
                        greenPortal.setPosition(0, 0);
                        return;
                    }
                }
            }
        }

    }

    /**
     * Red counterpart of matingWithGreenPortal, with the same steps against redPortal.
     */
    public void matingWithRedPortal() {
        for (int i = elements.size() - 1; i >= 0; i--) {
            Sprite sp = (Sprite) elements.elementAt(i);
            if (hasRedPortal && redEnabled && sp instanceof RedHero) {
                RedHero hero = (RedHero) elements.elementAt(i);
                if (hero.getX() == redPortal.getX() && hero.getY() == redPortal.getY()) {
                    if (hero.isGravitation()) {
                        int onMapX = hero.getX() / IVars.tiledWidth;
                        int onMapY = hero.getY() / IVars.tiledHeight;
                        map[onMapY][onMapX] = IVars.TILE_STOP;
                        boxLayer.setCell(onMapX, onMapY, IVars.TILE_STOP);
                        layers.remove(hero);
                        elements.removeElementAt(i);
                        cursor.setVisible(true);
                        cursorHeld = false;
                        redSelected = false;
                        redPortal.setVisible(false);
                        redPortal.setPosition(0, 0);
                        return;
                    }
                }
            }
        }

    }

    /**
     * Blue counterpart of matingWithGreenPortal, with the same steps against bluePortal.
     */
    public void matingWithBluePortal() {
        for (int i = elements.size() - 1; i >= 0; i--) {
            Sprite sp = (Sprite) elements.elementAt(i);
            if (hasBluePortal && blueEnabled && sp instanceof BlueHero) {
                BlueHero hero = (BlueHero) elements.elementAt(i);
                if (hero.getX() == bluePortal.getX() && hero.getY() == bluePortal.getY()) {
                    if (hero.isGravitation()) {
                        int onMapX = hero.getX() / IVars.tiledWidth;
                        int onMapY = hero.getY() / IVars.tiledHeight;
                        map[onMapY][onMapX] = IVars.TILE_STOP;
                        boxLayer.setCell(onMapX, onMapY, IVars.TILE_STOP);
                        layers.remove(hero);
                        elements.removeElementAt(i);
                        cursor.setVisible(true);
                        cursorHeld = false;
                        blueSelected = false;
                        bluePortal.setVisible(false);
                        bluePortal.setPosition(0, 0);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns true if any two distinct heroes in elements overlap by bounding box (collidesWith
     * with pixel-level set to false). Pairs of different classes are always tested. Pairs of the
     * same class are tested only when their hashCode values differ, which keeps an element from
     * being compared with itself. keyPressed uses the result to refuse fixing a held box that
     * overlaps another hero.
     */
    private boolean hasBoxOverlap() {
        for (int i = elements.size() - 1; i >= 0; i--) {
            Box b1 = (Box) elements.elementAt(i);
            for (int j = elements.size() - 1; j >= 0; j--) {
                Box b2 = (Box) elements.elementAt(j);
                if (b1.getClass() != b2.getClass()) {
                    if (b1.collidesWith(b2, false)) {

                        return true;
                    }
                } else if (b1.getClass() == b2.getClass()) {
                    if (b1.hashCode() != b2.hashCode()) {
                        if (b1.collidesWith(b2, false)) {

                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true when any hero touches a portal that exists in this level. Each portal's flag is
     * tested before its collidesWith call, so a portal that was never created is not used.
     * keyPressed uses the result to refuse fixing a box onto a portal.
     */
    private boolean hitsPortal() {
        for (int i = elements.size() - 1; i >= 0; i--) {
            Box b1 = (Box) elements.elementAt(i);
            if (hasGreenPortal && b1.collidesWith(greenPortal, false)
                || hasRedPortal && b1.collidesWith(redPortal, false)
                || hasBluePortal && b1.collidesWith(bluePortal, false)) {

                return true;
            }
        }
        return false;
    }

    /**
     * The level is complete when every portal of that level is hidden, meaning each has had its
     * hero settled. The cases mirror the portal lists in levelChanged: level 7 needs red and blue,
     * and level 6 needs only blue. Returns false once the level is won or over, and for any level
     * number not listed.
     */
    private boolean isLevelComplete() {
        if (!levelWon && !gameOver) {
            switch (level) {
                case 1:
                    if (!greenPortal.isVisible()) {
                        return true;
                    }
                    break;
                case 2:
                case 10:
                case 14:
                    if (!greenPortal.isVisible() && !redPortal.isVisible()) {
                        return true;
                    }
                    break;
                case 3:
                case 8:
                case 9:
                case 12:
                case 15:
                    if (!greenPortal.isVisible() && !redPortal.isVisible() && !bluePortal.isVisible()) {
                        return true;
                    }
                    break;
                case 4:
                case 5:
                    if (!redPortal.isVisible()) {
                        return true;
                    }
                    break;
                case 6:
                    if (!bluePortal.isVisible()) {
                        return true;
                    }
                    break;
                case 7:
                case 11:
                case 13:
                    if (!bluePortal.isVisible() && !redPortal.isVisible()) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Gives the score used for saving. A countdown at zero or below is raised to 100 and stored
     * back, so a slow finish, for example after 5200 ticks, still records 100.
     */
    private int currentScore() {
        if (score <= 0) {
            score = 100;
        }
        return score;
    }

    /**
     * Drops references to the level's objects and asks for garbage collection. elements and
     * levelList are left as they are, and levelChanged rebuilds what it needs afterwards.
     */
    public void destroyGameElement() {
        layers = null;
        backGround = null;
        boxLayer = null;
        cursor = null;
        redHero = null;
        blueHero = null;
        greenHero = null;
        redPortal = null;
        bluePortal = null;
        greenPortal = null;
        cursorImage = null;
        animation = null;
        map = null;
        System.gc();
    }

    /**
     * Handles keys by numeric code. Two pairs of codes move the cursor vertically, two pairs move
     * the cursor and any held box sideways, one pair picks up or releases the box under the
     * cursor, and one code fixes a held box into the map.
     */
    public void keyPressed(int keyCode) {
        // At level 0 every key goes to the level list.
        if (LevelHolder.getInstance().getCurrentLevel() == 0) {
            levelList.keyPressed(keyCode);
            return;
        }
        // Keys act only while all three static flags in Box are true. tick clears a colour's flag
        // while that colour's active hero reports isGravitation() as false, so input is ignored
        // during that time.
        if (Box.activeGravitationGreen && Box.activeGravitationRed && Box.activeGravitationBlue) {
        	// break keys leaves the whole switch from inside the element loops once one held hero
        	// has been handled.
        	keys:
            switch (keyCode) {
                // These codes move a visible cursor one tile up and let Camera follow it. While a
                // box is held, nothing moves vertically.
                case 202:
                case 221:
                    if (cursor.isVisible()) {
                        cursor.setPosition(cursor.getX(), cursor.getY() - IVars.tiledHeight);
                        Camera.moveMap(cursor, backGround, layers);
                    }
                    break;
                // barierLeft only reports a block for an active hero while the cursor is hidden.
                // With the cursor shown, the cursor always moves one tile left. With a box held
                // and not blocked, the hidden cursor moves along with it.
                case 204:
                case 223:
                    if (!barierLeft()) {
                        cursor.setPosition(cursor.getX() - IVars.tiledWidth, cursor.getY());
                        Camera.moveMap(cursor, backGround, layers);
                    }
                    // Finds the held hero (its colour selected, the hero active, the cursor
                    // hidden), moves it one tile left unless blocked, counts the move and lets
                    // Camera follow the hero. Only the first match is handled.
                    for (int i = elements.size() - 1; i >= 0; i--) {
                        Sprite sp = (Sprite) elements.elementAt(i);
                        if (sp instanceof GreenHero) {
                            GreenHero hero = (GreenHero) elements.elementAt(i);
                            if (!cursor.isVisible() && greenSelected && hero.isActiveGreen()) {
                                if (hero.isActiveGreen()) {
                                    if (!barierLeft()) {
                                        hero.moveLeft();
                                        moveCount++;
                                    }
                                }
                                Camera.moveMap(hero, backGround, layers);
                                break keys;
                            }
                        }
                        if (sp instanceof RedHero) {
                            RedHero hero = (RedHero) elements.elementAt(i);
                            if (!cursor.isVisible() && redSelected && hero.isActiveRed()) {
                                if (hero.isActiveRed()) {
                                    if (!barierLeft()) {
                                        hero.moveLeft();
                                        moveCount++;
                                    }
                                }
                                Camera.moveMap(hero, backGround, layers);
                                break keys;
                            }
                        }
                        if (sp instanceof BlueHero) {
                            BlueHero hero = (BlueHero) elements.elementAt(i);
                            if (!cursor.isVisible() && blueSelected && hero.isActiveBlue()) {
                                if (hero.isActiveBlue()) {
                                    if (!barierLeft()) {
                                        hero.moveLeft();
                                        moveCount++;
                                    }
                                }
                                Camera.moveMap(hero, backGround, layers);
                                break keys;
                            }
                        }
                    }
                    break;
                // Same as the left case, to the right, using barierRight and moveRight.
                case 206:
                case 224:
                    if (!barierRight()) {
                        cursor.setPosition(cursor.getX() + IVars.tiledWidth, cursor.getY());
                        Camera.moveMap(cursor, backGround, layers);
                    }
                    for (int i = elements.size() - 1; i >= 0; i--) {
                        Sprite sp = (Sprite) elements.elementAt(i);
                        if (sp instanceof GreenHero) {
                            GreenHero hero = (GreenHero) elements.elementAt(i);
                            if (!cursor.isVisible() && greenSelected && hero.isActiveGreen()) {
                                if (hero.isActiveGreen()) {
                                    if (!barierRight()) {
                                        hero.moveRight();
                                        moveCount++;
                                    }
                                }
                                Camera.moveMap(hero, backGround, layers);
                                break keys;
                            }
                        }
                        if (sp instanceof RedHero) {
                            RedHero hero = (RedHero) elements.elementAt(i);
                            if (!cursor.isVisible() && redSelected && hero.isActiveRed()) {
                                if (hero.isActiveRed()) {
                                    if (!barierRight()) {
                                        hero.moveRight();
                                        moveCount++;
                                    }
                                }
                                Camera.moveMap(hero, backGround, layers);
                                break keys;
                            }
                        }
                        if (sp instanceof BlueHero) {
                            BlueHero hero = (BlueHero) elements.elementAt(i);
                            if (!cursor.isVisible() && blueSelected && hero.isActiveBlue()) {
                                if (hero.isActiveBlue()) {
                                    if (!barierRight()) {
                                        hero.moveRight();
                                        moveCount++;
                                    }
                                }
                                Camera.moveMap(hero, backGround, layers);
                                break keys;
                            }
                        }
                    }
                    break;
                // Moves a visible cursor one tile down.
                case 208:
                case 222:
                    if (cursor.isVisible()) {
                        cursor.setPosition(cursor.getX(), cursor.getY() + IVars.tiledHeight);
                        Camera.moveMap(cursor, backGround, layers);
                    }
                    break;
                // Confirm key. On a completed level it first saves the score and requests the next
                // level, then it toggles cursorHeld and selects the hero under the cursor.
                case 205:
                case 225:
                    if (isLevelComplete()) {
                        LevelHolder.getInstance().getLevel(level).setCurrentScore(currentScore());
                        LevelHolder.getInstance().getLevel(level).saveLevelInfo();
                        putScore(level, currentScore());
                        // Unlocks the next level only when this level is the newest one reached
                        // and more map tables exist. A lastLevelValue of 3 on level 3 becomes 4,
                        // but replaying level 2 leaves it at 3.
                        if (BoxMidlet.lastLevelValue < FonForAllGame.FONS.length && BoxMidlet.lastLevelValue <= level) {
                            BoxMidlet.lastLevelValue++;
                        }

                        // The unlocked level is written to Settings under lastlevel before the
                        // next level is requested.
                        Settings settings = EMidlet.getInstance().getSettings();
                        settings.add(new KeyValuePair("lastlevel", Integer.toString(BoxMidlet.lastLevelValue)));
                        new Action(this, "SETCURRENTLEVEL", "next").doAction();
                    }
                    cursorHeld = !cursorHeld;
                    // Short-circuit evaluation: red is tried only if green fails, and blue only if
                    // red fails. With no hero under the cursor, the toggle is undone and the key
                    // does nothing more.
                    if (!selectGreen() && !selectRed() && !selectBlue()) {
                        cursorHeld = false;
                        return;
                    }
                    if (greenSelected) {
                        redSelected = false;
                        blueSelected = false;
                    } else if (redSelected) {
                        greenSelected = false;
                        blueSelected = false;

                    } else if (blueSelected) {
                        greenSelected = false;
                        redSelected = false;
                    }

                    // Each check calls a select method again. When a hero is under the cursor, the
                    // held state hides the cursor and the released state shows it, so two presses
                    // pick up and put back the same box.
                    if (selectGreen() && cursorHeld) {
                        cursor.setVisible(false);
                    }
                    if (selectGreen() && !cursorHeld) {
                        cursor.setVisible(true);
                    }
                    if (selectRed() && cursorHeld) {
                        cursor.setVisible(false);
                    }
                    if (selectRed() && !cursorHeld) {
                        cursor.setVisible(true);
                    }
                    if (selectBlue() && cursorHeld) {
                        cursor.setVisible(false);
                    }
                    if (selectBlue() && !cursorHeld) {
                        cursor.setVisible(true);
                    }
                    break;
                // Only a held box (cursor hidden) that overlaps no other hero and touches no
                // portal can be fixed. The first matching hero in the backward scan is the one
                // affected.
                case 212:
                    // fix the held box into the map as a solid tile
                    for (int i = elements.size() - 1; i >= 0; i--) {
                        Sprite sp = (Sprite) elements.elementAt(i);
                        if (sp instanceof GreenHero) {
                            GreenHero hero = (GreenHero) elements.elementAt(i);
                            if (hero.isActiveGreen() && !cursor.isVisible() && !hasBoxOverlap() && !hitsPortal()) {
                                int onMapX = hero.getX() / IVars.tiledWidth;
                                int onMapY = hero.getY() / IVars.tiledHeight;
                                // The cell changes in both map, which barierLeft and barierRight
                                // read, and boxLayer, which tick passes to ChekCollision, so later
                                // moves see it as a solid tile.
                                map[onMapY][onMapX] = IVars.TILE_STOP;
                                boxLayer.setCell(onMapX, onMapY, IVars.TILE_STOP);
                                layers.remove(hero);
                                elements.removeElementAt(i);
                                cursor.setVisible(true);
                                cursorHeld = false;
                                greenSelected = false;
                                break keys;
                            }
                        }
                        if (sp instanceof RedHero) {
                            RedHero hero = (RedHero) elements.elementAt(i);
                            if (hero.isActiveRed() && !cursor.isVisible() && !hasBoxOverlap() && !hitsPortal()) {
                                int onMapX = hero.getX() / IVars.tiledWidth;
                                int onMapY = hero.getY() / IVars.tiledHeight;
                                map[onMapY][onMapX] = IVars.TILE_STOP;
                                boxLayer.setCell(onMapX, onMapY, IVars.TILE_STOP);
                                layers.remove(hero);
                                elements.removeElementAt(i);
                                cursor.setVisible(true);
                                cursorHeld = false;
                                redSelected = false;
                                break keys;
                            }
                        }
                        if (sp instanceof BlueHero) {
                            BlueHero hero = (BlueHero) elements.elementAt(i);
                            if (hero.isActiveBlue() && !cursor.isVisible() && !hasBoxOverlap() && !hitsPortal()) {
                                int onMapX = hero.getX() / IVars.tiledWidth;
                                int onMapY = hero.getY() / IVars.tiledHeight;
                                map[onMapY][onMapX] = IVars.TILE_STOP;
                                boxLayer.setCell(onMapX, onMapY, IVars.TILE_STOP);
                                layers.remove(hero);
                                elements.removeElementAt(i);
                                cursor.setVisible(true);
                                cursorHeld = false;
                                blueSelected = false;
                                break keys;
                            }
                        }
                    }
                    break;
            }
        }
    }
    
    /**
     * Pointer input goes to the superclass first, then to the level list at level 0. During play,
     * pointer events trigger nothing else here.
     */
    public void pointerPressed(int x, int y) {
    	super.pointerPressed(x, y);
        if (LevelHolder.getInstance().getCurrentLevel() == 0) {
            levelList.pointerPressed(x, y);
            return;
        }
    }
    
    /**
     * Same delegation for drags.
     */
    public void pointerDragged(int x, int y) {
    	super.pointerDragged(x, y);
        if (LevelHolder.getInstance().getCurrentLevel() == 0) {
            levelList.pointerDragged(x, y);
            return;
        }
    }
    
    /**
     * Same delegation for releases.
     */
    public void pointerReleased(int x, int y) {
    	super.pointerReleased(x, y);
        if (LevelHolder.getInstance().getCurrentLevel() == 0) {
            levelList.pointerReleased(x, y);
            return;
        }
    }


    /**
     * Shifts the origin by half the difference between the canvas size and the framework's current
     * resolution. A 176-pixel-wide layout on a 240-pixel-wide screen therefore starts at x=32,
     * centred.
     */
    public void paint(Graphics g) {
    	g.translate((getWidth() - ResolutionHandler.getInstance().getCurrentWidth()) / 2, (getHeight() - ResolutionHandler.getInstance().getCurrentHeight()) / 2);
    	
        // The level list also draws in the translated coordinates.
        if (LevelHolder.getInstance().getCurrentLevel() == 0) {
            levelList.paint(g);
            return;
        }
        TextWriter.getInstance().setFont(TextWriter.getInstance().getFont("space"));

        // Draws every layer in LayerManager order, from the background up to the cursor.
        layers.paint(g, 0, 0);

        g.setColor(0xffff66);
        // Overlays the completion image while all portals of the level are hidden, until the
        // confirm key leaves the level.
        if (isLevelComplete()) {
            g.drawImage(ImageHandler.getInstance().getImage("/res/framework/images/levelComplite.png"), 0, 0, 0);
        }
    }
    /**
     * Reads the saved best score for a level from the Settings key "scorelevel" followed by the
     * level number. A missing or unparsable value gives 0.
     */
    public static int getScore(int level) {
        int score = 0;
        try {
            score = Integer.parseInt(EMidlet.getInstance().getSettings().get("scorelevel" + level));
        } catch (Exception e) {
        }
        return score;
    }

    /**
     * Keeps the best score per level. The new score is written only when it beats the stored one,
     * with a missing or unparsable stored value counted as 0. For example, 4200 replaces 3900 but
     * 3000 does not.
     */
    public void putScore(int level, int score) {
        Settings settings = EMidlet.getInstance().getSettings();
        String key = "scorelevel" + level;
        int oldScore = 0;
        try {
            oldScore = Integer.parseInt(settings.get(key));
        } catch (Exception e) {
        }
        if (score > oldScore) {
            settings.add(new KeyValuePair(key, Integer.toString(score)));
        }
    }

    /**
     * Sums the saved scores for levels 1 to 29, skipping any key that is missing or not a number.
     */
    public int getTotalScore() {
        Settings settings = EMidlet.getInstance().getSettings();
        int result = 0;

        for (int i = 1; i < 30; i++) {
            try {
                result += Integer.parseInt(settings.get("scorelevel" + i));
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Tells whether the held box is blocked on its right. For the first active hero found while
     * the cursor is hidden, it returns whether the map cell in the hero's row, one box width
     * further right, is TILE_STOP. With the cursor shown, or with no active hero, it returns
     * false.
     */
    public boolean barierRight() {
        for (int i = elements.size() - 1; i >= 0; i--) {
            Sprite sp = (Sprite) elements.elementAt(i);
            if (sp instanceof GreenHero) {
                GreenHero hero = (GreenHero) elements.elementAt(i);
                int indexY = hero.getY() / IVars.tiledHeight;
                // Column of the right neighbour. With 16-pixel tiles and boxes, a hero at x=32
                // checks column (32+16)/16 = 3.
                int indexX = (hero.getX() + hero.getWidth()) / IVars.tiledWidth;
                // Both branches need an active hero and a hidden cursor. Inactive heroes therefore
                // fall through, and the scan continues.
                if (hero.isActiveGreen() && !cursor.isVisible() && map[indexY][indexX] == IVars.TILE_STOP) {
                    return true;
                } else if (hero.isActiveGreen() && !cursor.isVisible() && map[indexY][indexX] != IVars.TILE_STOP) {

                    return false;
                }
            }
            if (sp instanceof RedHero) {
                RedHero hero = (RedHero) elements.elementAt(i);
                int indexY = hero.getY() / IVars.tiledHeight;
                int indexX = (hero.getX() + hero.getWidth()) / IVars.tiledWidth;
                if (hero.isActiveRed() && !cursor.isVisible() && map[indexY][indexX] == IVars.TILE_STOP) {
                    return true;
                } else if (hero.isActiveRed() && !cursor.isVisible() && map[indexY][indexX] != IVars.TILE_STOP) {

                    return false;
                }
            }
            if (sp instanceof BlueHero) {
                BlueHero hero = (BlueHero) elements.elementAt(i);
                int indexY = hero.getY() / IVars.tiledHeight;
                int indexX = (hero.getX() + hero.getWidth()) / IVars.tiledWidth;
                if (hero.isActiveBlue() && !cursor.isVisible() && map[indexY][indexX] == IVars.TILE_STOP) {
                    return true;
                } else if (hero.isActiveBlue() && !cursor.isVisible() && map[indexY][indexX] != IVars.TILE_STOP) {

                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Left counterpart of barierRight, checking the cell one box width to the left.
     */
    public boolean barierLeft() {
        for (int i = elements.size() - 1; i >= 0; i--) {
            Sprite sp = (Sprite) elements.elementAt(i);
            if (sp instanceof GreenHero) {
                GreenHero hero = (GreenHero) elements.elementAt(i);
                int indexY = hero.getY() / IVars.tiledHeight;
                // With 16-pixel tiles and boxes, a hero at x=32 checks column (32-16)/16 = 1.
                int indexX = (hero.getX() - hero.getWidth()) / IVars.tiledWidth;
                if (hero.isActiveGreen() && !cursor.isVisible() && map[indexY][indexX] == IVars.TILE_STOP) {
                    return true;
                } else if (hero.isActiveGreen() && !cursor.isVisible() && map[indexY][indexX] != IVars.TILE_STOP) {

                    return false;
                }
            }
            if (sp instanceof RedHero) {
                RedHero hero = (RedHero) elements.elementAt(i);
                int indexY = hero.getY() / IVars.tiledHeight;
                int indexX = (hero.getX() - hero.getWidth()) / IVars.tiledWidth;
                if (hero.isActiveRed() && !cursor.isVisible() && map[indexY][indexX] == IVars.TILE_STOP) {
                    return true;
                } else if (hero.isActiveRed() && !cursor.isVisible() && map[indexY][indexX] != IVars.TILE_STOP) {

                    return false;
                }
            }
            if (sp instanceof BlueHero) {
                BlueHero hero = (BlueHero) elements.elementAt(i);
                int indexY = hero.getY() / IVars.tiledHeight;
                int indexX = (hero.getX() - hero.getWidth()) / IVars.tiledWidth;
                if (hero.isActiveBlue() && !cursor.isVisible() && map[indexY][indexX] == IVars.TILE_STOP) {
                    return true;
                } else if (hero.isActiveBlue() && !cursor.isVisible() && map[indexY][indexX] != IVars.TILE_STOP) {

                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Runs one frame of play, skipped at level 0 and while levelReady is false. The steps run in a
     * fixed order: pass cursor and heroes to Border.border, resolve hero collisions with boxLayer,
     * start gravity for active heroes, refresh selection, settle heroes on portals, animate
     * portals, update the score and game-over state, and finally show the win screen on the last
     * level.
     */
    public void tick() {
        if (LevelHolder.getInstance().getCurrentLevel() == 0) {
            return;
        }
        // levelReady is false while levelChanged runs, so a frame that arrives during a rebuild
        // does nothing.
        if (!levelReady) {
            return;
        }
        if (LevelHolder.getInstance().getCurrentLevel() != 0) {
            Border.border(cursor, backGround);
            for (int i = 0; i < elements.size(); i++) {
                Sprite sp = (Sprite) elements.elementAt(i);
                if (sp instanceof GreenHero) {

                    GreenHero hero = (GreenHero) elements.elementAt(i);
                    Border.border(hero, backGround);
                }
                if (sp instanceof RedHero) {

                    RedHero hero = (RedHero) elements.elementAt(i);
                    Border.border(hero, backGround);
                }
                if (sp instanceof BlueHero) {

                    BlueHero hero = (BlueHero) elements.elementAt(i);
                    Border.border(hero, backGround);
                }
            }
            // Each hero is passed, together with boxLayer, to the ChekCollision method for its
            // colour, scanning from the end of elements.
            for (int i = elements.size() - 1; i >= 0; i--) {
                Sprite sp = (Sprite) elements.elementAt(i);
                if (sp instanceof GreenHero) {
                    GreenHero hero = (GreenHero) elements.elementAt(i);
                    ChekCollision.getInstance().collTiledLayerGreen(hero, boxLayer);
                }
                if (sp instanceof RedHero) {
                    RedHero hero = (RedHero) elements.elementAt(i);
                    ChekCollision.getInstance().collTiledLayerRed(hero, boxLayer);

                }
                if (sp instanceof BlueHero) {
                    BlueHero hero = (BlueHero) elements.elementAt(i);
                    ChekCollision.getInstance().collTiledLayerBlue(hero, boxLayer);

                }
            }

            // For an active hero whose isGravitation() is false, the colour's static flag in Box
            // is cleared, which makes keyPressed ignore keys. Then hero.gravitation() and
            // cursor.gravitationCursor() are called, and Camera follows the hero.
            for (int i = elements.size() - 1; i >= 0; i--) {
                Sprite sp = (Sprite) elements.elementAt(i);
                if (sp instanceof GreenHero) {
                    GreenHero hero = (GreenHero) elements.elementAt(i);
                    if (!hero.isGravitation()) {
                        if (hero.isActiveGreen()) {
                            Box.activeGravitationGreen = false;
                            hero.gravitation();
                            cursor.gravitationCursor();
                            Camera.moveMap(hero, backGround, layers);
                        }
                    }
                }
                if (sp instanceof RedHero) {
                    RedHero hero = (RedHero) elements.elementAt(i);
                    if (!hero.isGravitation()) {
                        if (hero.isActiveRed()) {
                            Box.activeGravitationRed = false;
                            hero.gravitation();
                            cursor.gravitationCursor();
                            Camera.moveMap(hero, backGround, layers);
                        }
                    }
                }
                if (sp instanceof BlueHero) {
                    BlueHero hero = (BlueHero) elements.elementAt(i);
                    if (!hero.isGravitation()) {
                        if (hero.isActiveBlue()) {
                            Box.activeGravitationBlue = false;
                            hero.gravitation();
                            cursor.gravitationCursor();
                            Camera.moveMap(hero, backGround, layers);
                        }
                    }
                }
            }
            // Selection is refreshed every frame, so a hero becomes active as soon as the cursor
            // stands on it, without a key press.
            selectGreen();
            selectRed();
            selectBlue();
            hitsPortal();
            // Portal matching runs after selection and gravity, so a hero settled this frame is
            // gone before the completion check below.
            matingWithGreenPortal();
            matingWithRedPortal();
            matingWithBluePortal();
            if (hasGreenPortal) {
                greenPortal.animGreen();
            }
            if (hasRedPortal) {
                redPortal.animRed();
            }
            if (hasBluePortal) {
                bluePortal.animBlue();
            }
            barierRight();
            barierLeft();
            // While the level is unfinished, the score drops by one per frame. If every hero has
            // left elements by then, the game-over screen opens.
            if (!isLevelComplete()) {
                score--;
                // gameOver is set so the screen opens only once. It is cleared again whenever
                // heroes remain.
                if (elements.isEmpty() && !gameOver) {
                    new Action(this, "OPENMENU", "gameoverscreen").doAction();
                    gameOver = true;
                } else {
                    gameOver = false;
                }
            }
            // On the last level, whose number equals the count of map tables, completion saves the
            // score once and opens the win screen. Other levels advance through the confirm key in
            // keyPressed instead.
            if (LevelHolder.getInstance().getCurrentLevel() == FonForAllGame.FONS.length) {
                if (isLevelComplete()) {
                    if (!levelWon) {
                        LevelHolder.getInstance().getLevel(level).setCurrentScore(currentScore());
                        LevelHolder.getInstance().getLevel(level).saveLevelInfo();
                        putScore(level, currentScore());
                        new Action(this, "OPENMENU", "youwinscreen").doAction();
                        levelWon = true;
                    }
                }
            }
        }
    }

}
