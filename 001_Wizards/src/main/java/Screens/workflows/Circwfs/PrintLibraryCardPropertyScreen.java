package Screens.workflows.Circwfs;

/**
 * The properties of PrintLibraryCardProperty.
 */
public class PrintLibraryCardPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 2) {
			rows.write("$<disp_prt_selection>", "wa", 20);
			rows.write("$<template>", "wb", 20);
			rows.write("$<printer>", "wc", 20);
			rows.write("$<lookup_first>", "zl", 20);
		} else if (folder == 3) {
			rows.helper("$<lookup_h>", "wy", 1);
		}
	}
}

