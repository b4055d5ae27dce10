package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.component.VelsanixFileChooser;
import com.velsanix.platform.builtin.gadgets.Screens.SelectFileScreen;

/**
 * The sound file to pick: a file chooser that adds the ".wav" of a sound file where the name
 * typed lacks it.
 */
public class SelectSoundFilenameScreen extends SelectFileScreen {

	protected void drawScreen() {
		setInitialDirectory(isGadgetDataPresent() ? getGadgetData() : null);
		panel = new VelsanixFileChooser(defaultDirectory, "wav");
		addComponent(createComponent(panel));
	}
}
