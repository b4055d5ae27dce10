package Screens.workflows.Policywfs;

/**
 * The web catalog installation policy (ModifyWebcatInstallPolicy): its name and description and the
 * gateway it starts with ("uh"); the paths and levels it also sends are the server's, set on save.
 */
public class DisplayWebcatInstall extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<gateway:3u>", "uh", "*GATE");
	}
}
