package com.rennolix.efw.manager;

/**
 * Told of what happens to a component or screen: its action, selection, value, showing and closing.
 */
public interface IActionListener {
	public void addAction(int index, Action a);
	public void actionPerformed();
	public void onSelected();
	public void onDeselected();
	public void onValueChange(String newValue);
	public void onShown();
	public void onClose();
	public void onAnimationTimeChange();
}
