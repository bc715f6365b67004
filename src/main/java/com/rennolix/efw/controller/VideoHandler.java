/*
 * Each play call loads the named resource, realizes a player and, only if it offers a
 * VideoControl, records it under that name, draws it directly on the canvas given to
 * initializeVideosOn and starts it. End-of-media events come back through playerUpdate, which maps
 * the player back to its name for the listener; the other methods act on recorded players by name
 * or on all of them.
 */
package com.rennolix.efw.controller;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VideoControl;

/**
 * Plays videos from resources straight onto a Canvas through MMAPI, one player per video name.
 * The listener hears when a video reaches its end; a video the device cannot play counts as ended
 * at once.
 */
public class VideoHandler implements PlayerListener {

	private static final VideoHandler instance = new VideoHandler();
	// players by video name
	private Hashtable players = new Hashtable();
	private IVideoListener listener;
	private Canvas canvas;

	public static VideoHandler getInstance() {
		return instance;
	}

	private VideoHandler() {
	}

	public void setListener(IVideoListener listener) {
		this.listener = listener;
	}

	public void initializeVideosOn(Canvas canvas) {
		this.canvas = canvas;
	}

	public void play(String name) {
		Player p = null;
		try {
			// The name is a resource path; a missing resource leaves p null, which falls through
			// to the ended path below.
			InputStream in = getClass().getResourceAsStream(name);
			if (in != null) {
				// The extension picks the type: intro.3gp gives video/3gpp, intro.mp4 gives
				// video/mp4, anything else video/mpeg.
				p = Manager.createPlayer(in, name.endsWith(".3gp") ? "video/3gpp"
						: name.endsWith(".mp4") ? "video/mp4" : "video/mpeg");
			}
			if (p != null) {
				p.realize();
				VideoControl vc = (VideoControl) p.getControl("VideoControl");
				if (vc != null) {
					// Recorded before the listener is added and the player started, so an
					// END_OF_MEDIA event can already be matched to this name.
					players.put(name, p);
					p.addPlayerListener(this);
					// Direct video mode draws onto the canvas set by initializeVideosOn, so that
					// must be called before play.
					vc.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, canvas);
					vc.setVisible(true);
					p.start();
					return;
				}
			}
		} catch (MediaException e) {
		} catch (IOException e) {
		}
		// cannot play: drop the player and count the video as ended
		players.remove(name);
		if (p != null) {
			p.close();
		}
		ended(name);
	}

	/**
	 * The event carries only the Player, so the name is found by comparing each recorded player by
	 * identity.
	 */
	public void playerUpdate(Player player, String event, Object data) {
		if (END_OF_MEDIA.equals(event)) {
			Enumeration e = players.keys();
			while (e.hasMoreElements()) {
				String name = (String) e.nextElement();
				if (players.get(name) == player) {
					ended(name);
				}
			}
		}
	}

	private void ended(String name) {
		if (listener != null) {
			listener.videoEnded(name);
		}
	}

	private VideoControl control(String name) {
		Player p = (Player) players.get(name);
		return p == null ? null : (VideoControl) p.getControl("VideoControl");
	}

	public int getVideoWidth(String name) {
		VideoControl vc = control(name);
		// 0 when no player is recorded under the name, for example after clear.
		return vc == null ? 0 : vc.getSourceWidth();
	}

	public int getVideoHeight(String name) {
		VideoControl vc = control(name);
		return vc == null ? 0 : vc.getSourceHeight();
	}

	// moves every playing video
	public void setDisplayLocation(int x, int y) {
		Enumeration e = players.keys();
		while (e.hasMoreElements()) {
			control((String) e.nextElement()).setDisplayLocation(x, y);
		}
	}

	public void setFullScreen(boolean fullScreen) {
		Enumeration e = players.keys();
		while (e.hasMoreElements()) {
			try {
				control((String) e.nextElement()).setDisplayFullScreen(fullScreen);
			} catch (MediaException me) {
			}
		}
	}

	/**
	 * Stopping keeps the player recorded, so its size can still be read; only clear closes and
	 * forgets it.
	 */
	public void stop(String name) {
		Player p = (Player) players.get(name);
		if (p != null) {
			try {
				p.stop();
			} catch (MediaException e) {
			}
		}
	}

	// closes and forgets every player
	public void clear() {
		Enumeration e = players.elements();
		while (e.hasMoreElements()) {
			((Player) e.nextElement()).close();
		}
		// Emptied only after every player is closed, so no closed player stays reachable by name.
		players.clear();
	}
}
