package Screens.workflows.Policywfs;

/**
 * A station policy, the fields its print template prints.
 */
public class DisplayStation extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<type:3u>", "uh", "*STAT_TYPE");
		addChoiceRow("$<library:3u>", "ui", "*LIBR");
		addChoiceRow("$<locn:3u>", "uj", "*LOCN");
		addWriteRow("$<port:3u>", "uk", 20);
		addChoiceRow("$<terminal:3u>", "ue", "*TERMLIST");
		addCheckRow("$<color_workstation:3u>", "ug");
		addChoiceRow("$<platform:3u>", "uf", "+$<host>;HOST|+$<microstation>;MICRO|+$<xstation>;XSTATION");
		addCheckRow("$<receipt_printer_attached:3u>", "ul");
		addCheckRow("$<reader_attached:3u>", "un");
		addWriteRow("$<character_translation:3u>", "um", 20);
	}
}
