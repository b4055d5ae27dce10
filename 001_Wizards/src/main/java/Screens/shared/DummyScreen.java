package Screens.shared;

import com.velsanix.platform.screen.BasicScreen;

/**
 * A placeholder screen with no fields, for states that draw a screen first and then put their
 * own panel in the frame (LookupDetailedDisplayState).
 */
public class DummyScreen extends BasicScreen {

	protected void drawScreen() {
	}
}
