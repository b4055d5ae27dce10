package Screens.workflows.Policywfs;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.VarlenFieldUnit;
import com.velsanix.platform.graphics.VarlenField;

/**
 * A patron card template policy (ModifyPatronCardTemplatePolicy): its file ("ue"), card printer
 * ("uf"), the start, separator and end characters ("ug" to "ui") and the template's text, read
 * from the server's file and given back for the upload.
 */
public class DisplayPatronCardTemplate extends PolicyScreen {

	private String template;

	private VarlenFieldUnit text;

	public DisplayPatronCardTemplate(String template) {
		this.template = template == null ? "" : template;
	}

	protected void drawFields() {
		addWriteRow("$<file:3u>", "ue", 20);
		addChoiceRow("$<patron_card_printer:3u>", "uf", "*PATRON_CARD_PRINTER");
		addWriteRow("$<start_character:3u>", "ug", 1);
		addWriteRow("$<separator:3u>", "uh", 1);
		addWriteRow("$<end_character:3u>", "ui", 1);
		newline();
		LabelFieldUnit label = createLabelField("$<template:3u>");
		setAnchorLabelField(label, LEFT);
		addLabelField(label);
		newline();
		text = createVarlenField(60, 8192);
		addVarlenField(text);
		((VarlenField) text.getComponent()).setText(template);
	}

	/**
	 * The template's text as it stands.
	 */
	public String getTemplate() {
		template = ((VarlenField) text.getComponent()).getText();
		return template;
	}
}
