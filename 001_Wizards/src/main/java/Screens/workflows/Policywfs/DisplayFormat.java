package Screens.workflows.Policywfs;

import Wizards.workflows.Policywfs.Policy;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * A format policy (ModifyFormatPolicy, ModifyExtendedInfo) on its folders: basic (7: the rows of
 * its print template: format "ue", purpose "ui", attached holdings "uj", marking characters "ur"
 * under GBK, full, brief and template entries "uf" to "uh" but for load and RIM purposes), and the
 * lists its state fetches into "Lp": entries (8: entry ID "u4" and description), fixed fields (9)
 * and coded fields (32).
 */
public class DisplayFormat extends PolicyScreen {

	private String purpose;

	public DisplayFormat(String purpose) {
		this.purpose = purpose;
	}

	protected void drawScreen() {
		if (isTopTab(8))
			addList("u4", "$<entry_id:u>");
		else if (isTopTab(9) || isTopTab(32))
			addList("uc", "$<name:u>");
		else
			super.drawScreen();
	}

	private void addList(String code, String label) {
		TableUnit table = createTable("Lp", 0);
		sortTable(table, true, -1);
		addColumnTable(table, code, label, 0, false);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}

	protected void drawFields() {
		addChoiceRow("$<P960:3u>", "ue", "*FORM_TYPE_LIST");
		addChoiceRow("$<purpose:3u>", "ui", "*PURPOSE_LIST");
		addChoiceRow("$<attached_holdings:3u>", "uj", YES_NO);
		if (ConfigLib.isConfigCharacterSetGBK())
			addChoiceRow("$<marking_characters:3u>", "ur", "FLOW:Wizards.workflows.Verifywfs.VerifyMARK");
		if (!Policy.isLoadPurpose(purpose) && !Policy.isRimPurpose(purpose)) {
			String synonyms = "FLOW:Wizards.workflows.Verifywfs.SynonymENID_" + purpose;
			addChoiceRow("$<full_entries:3u>", "uf", synonyms);
			addChoiceRow("$<brief_entries:3u>", "ug", synonyms);
			addChoiceRow("$<template_entries:3u>", "uh", synonyms);
		}
	}
}
