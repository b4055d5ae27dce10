package Screens.workflows.Outreachwfs;

import Wizards.workflows.Outreachwfs.TemplateDef;

/**
 * The interest template screen. The templates are the interests of the outreach template user
 * (the PROP_ORCH_USER_ID property), so there is no user lookup: without folders it lists the
 * templates ("TemplateHitList", wx marks them all); with the template folder it shows the
 * template's interest profile.
 */
public class TemplateCompositeScreen extends OutreachUserScreen {

	protected void drawLookup(OutreachRows r) {
		r.marked("TemplateHitList", "wx", OutreachRows.INTEREST_COLUMNS);
	}

	protected void drawRecord(OutreachRows r) {
		r.group(" $<template:u> ");
		r.interest(TemplateDef.VERIFY_KIND, TemplateDef.VERIFYLOOKUPSORTENTRIES);
	}
}
