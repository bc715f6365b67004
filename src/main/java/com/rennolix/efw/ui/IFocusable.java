package com.rennolix.efw.ui;

/**
 * A component that can be selected and, once focused, takes the keys itself.
 */
public interface IFocusable {
	public void setFocused(boolean focused);
	public boolean isFocused();
	public void setSelected(boolean selected);
	public boolean isSelected();
}
