/*
 * Action listener that runs its stored Action only while the button is enabled, so clicks on
 * disabled buttons do nothing. All other callbacks are empty.
 */
package core;

import com.rennolix.efw.manager.Action;
import com.rennolix.efw.manager.IActionListener;
import com.rennolix.efw.ui.Button;
import com.rennolix.efw.ui.Screen;

final class ButtonActionListener implements IActionListener {

	private final Button button;
	private final Action checkAction;
	
	ButtonActionListener(Screen levels, Button button, Action checkAction) {
		this.button = button;
		this.checkAction = checkAction;
	}

	public final void addAction(int index, Action a) {}

	public final void actionPerformed() {
		if (button.isEnabled())
			checkAction.doAction();
	}

	public final void onSelected() {}
	public final void onDeselected() {}
	public final void onValueChange(String newValue) {}
	public final void onShown() {}
	public final void onClose() {}
	public final void onAnimationTimeChange() {}
}
