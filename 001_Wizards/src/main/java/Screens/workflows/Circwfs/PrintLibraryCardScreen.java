package Screens.workflows.Circwfs;

/**
 * The print library card screen: the user (UO) with the current user button (507), and the card
 * template (wb) and printer (wc) the card is printed with.
 */
public class PrintLibraryCardScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.user("UO");
		r.button(507, "$<current_user:u>");
		r.write("$<template:3u>", "wb", 30);
		r.write("$<printer:3u>", "wc", 30);
	}
}
