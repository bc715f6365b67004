/*
 * Stand-in for javax.microedition.media.control.VideoControl (MMAPI video, JSR 135), which
 * MicroEmulator lacks: only the members VideoHandler calls.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface VideoControl extends Control {
	public static final int USE_DIRECT_VIDEO = 1;

	public Object initDisplayMode(int mode, Object arg);
	public void setVisible(boolean visible);
	public void setDisplayLocation(int x, int y);
	public void setDisplayFullScreen(boolean fullScreenMode) throws MediaException;
	public int getSourceWidth();
	public int getSourceHeight();
}
