package Screens.workflows.Policywfs;

/**
 * An organisation unit attribute policy: type, format, trash bin and site, icons, children and style sheet ("ue" to "ul").
 */
public class DisplayOrgunitAttr extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<type:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.OrgunitAttrType");
		addChoiceRow("$<format:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.HyperionExtendedAttrFORM");
		addCheckRow("$<trash_bin:3u>", "ug");
		addCheckRow("$<trash_site:3u>", "uh");
		addChoiceRow("$<icon:3u>", "ui", "*RFIL:archconfig:Bmp:");
		addChoiceRow("$<webcat_icon:3u>", "uj", "*RFIL:archconfig:Web:");
		addChoiceRow("$<children:3u>", "uk", "*ORGA");
		addChoiceRow("$<style_sheet:3u>", "ul", "FLOW:StyleSheetList");
	}
}
