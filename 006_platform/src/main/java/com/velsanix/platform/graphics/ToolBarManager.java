/*
 * Tracks open group toolbar windows on a static stack shared by all listeners, together with the
 * button that opened the latest one. Pushing adds a window, while passing null disposes every
 * window, newest first. Each call replaces the recorded button, including with null.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.subroutine.Clib;

import java.util.Stack;

import javax.swing.JWindow;

public class ToolBarManager {
	private static Stack currentToolbar = new Stack();
	private static ToolBarButton button = null;

	private ToolBarManager(){}

	private static synchronized Stack getCurrentToolbar() {
		return currentToolbar;
	}

	/**
	 * Compares by the tools' alias wizard names, so two buttons for the same group match; the
	 * result is false when the recorded button is null or either name is null. Any non-null button
	 * must carry a tool.
	 */
	public static boolean alreadyOpened(ToolBarButton otherButton) {
		boolean equal = false;
		String currentWizard = null;
		String nextWizard = null;

		if (button != null) {
			currentWizard = button.getTool().getAliasWizardName();
		}
		if (otherButton != null) {
			nextWizard = otherButton.getTool().getAliasWizardName();
		}
		if (currentWizard != null && nextWizard != null) {
			equal = Clib.strEqual(currentWizard, nextWizard);
		}

		return equal;
	}
	
	public static void setToolbar(JWindow toolbar){
		setToolbar(toolbar, null);
	}

	public static void setToolbar(JWindow toolbar, ToolBarButton button) {
		JWindow window;

		/*
		 * A new window is pushed on the stack. A null window disposes all
		 * open toolbar windows.
		 */
		if (toolbar != null) {
			getCurrentToolbar().push(toolbar);
		} else {
			while (!getCurrentToolbar().empty()) {
				window = (JWindow) getCurrentToolbar().pop();
				window.dispose();
				window = null;
			}
		}
		// The one-argument form passes null, so clearing the stack also forgets the button.
		ToolBarManager.button = button;
	}

	public static boolean isEmpty() {
		return getCurrentToolbar().empty();
	}
	
}
