package Screens.workflows.Outreachwfs;

import Wizards.workflows.Outreachwfs.TemplateDef;

/**
 * The interest template property screen: the outreach user whose interests are the templates
 * (wn) and, removing, whether every template is selected (wa, a default); creating, the new template's
 * defaults (active wb, repeat wc, rank wd, interval days we, language wf, item type wg, item
 * categories wh and wl, keyword index wi, format wj, location wk, sort rule wm, number requested
 * wp).
 */
public class TemplatePropertyScreen extends OutreachPropertyRows {

	protected String[][][] getRows(String stateName) {
		String[][] rows = {{"1", "D", "$<template_user_id:3u>", "wn"}};
		if (stateName.startsWith("Delete"))
			return new String[][][] {rows, {{"2", "S", "$<select_all>", "wa"}}};
		if (!stateName.startsWith("Create"))
			return new String[][][] {rows};
		return new String[][][] {rows,
			interestDefaults(TemplateDef.VERIFY_KIND, TemplateDef.VERIFYLOOKUPSORTENTRIES)};
	}
}
