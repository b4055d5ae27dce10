package Screens.workflows.Circwfs;

/**
 * The properties of PrintLibraryCardProperty.
 */
public class PrintLibraryCardPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 2) {
			rows.check("$<disp_prt_selection>", "wa");
			rows.write("$<template>", "wb", 20);
			rows.write("$<printer>", "wc", 20);
			rows.check("$<lookup_first>", "zl");
		} else if (folder == 3) {
			rows.helper("$<lookup_h>", "wy", 1);
		}
	}
}

