package Screens.workflows.Outreachwfs;

import Wizards.workflows.Outreachwfs.TemplateDef;

/**
 * The interest template property screen: the outreach user whose interests are the templates
 * (wn) and, removing, whether every template is selected (wa); creating, the new template's
 * defaults (active wb, repeat wc, rank wd, interval days we, language wf, item type wg, item
 * categories wh and wl, keyword index wi, format wj, location wk, sort rule wm, number requested
 * wp).
 */
public class TemplatePropertyScreen extends OutreachPropertyRows {

	protected String[][][] getRows(String stateName) {
		String[][] rows = {{"1", "D", "$<template_user_id:3u>", "wn"}};
		if (stateName.startsWith("Delete"))
			return new String[][][] {rows, {{"1", "S", "$<select_all>", "wa"}}};
		if (!stateName.startsWith("Create"))
			return new String[][][] {rows};
		return new String[][][] {rows, {
			{"2", "S", "$<active_uc>", "wb"},
			{"2", "S", "$<repeat>", "wc"},
			{"2", "D", "$<rank:3u>", "wd"},
			{"2", "D", "$<interval_days:3u>", "we"},
			{"2", "V", "$<language:3u>", "wf", "*LANG"},
			{"2", "V", "$<item_type:3u>", "wg", "*ITYP"},
			{"2", "V", "$<item_cat1:3u>", "wh", "*ICT1"},
			{"2", "V", "$<keyword_index:3u>", "wi", TemplateDef.VERIFY_KIND},
			{"2", "D", "$<format:3u>", "wj"},
			{"2", "V", "$<location:3u>", "wk", "*LOCN"},
			{"2", "V", "$<item_cat2:3u>", "wl", "*ICT2"},
			{"2", "V", "$<sort_rule:3u>", "wm", TemplateDef.VERIFYLOOKUPSORTENTRIES},
			{"2", "D", "$<number_requested:3u>", "wp"}}};
	}
}
