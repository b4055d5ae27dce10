package Screens.workflows.Policywfs;

/**
 * The hours of the station's library, as ModifyLibraryHoursPolicy reads it: its name ("uc").
 */
public class DisplayLibraryHours extends LibraryHoursScreen {

	protected void drawRows() {
		addWriteRow(box, "$<library:3u>", "uc", 20);
	}
}
