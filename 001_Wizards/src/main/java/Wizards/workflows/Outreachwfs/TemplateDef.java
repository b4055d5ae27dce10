/*
 * Holds constants shared by the template workflows: search data codes, class names of the create,
 * display, modify and delete states and their property classes, a sort specification and a lookup
 * kind.
 */
package Wizards.workflows.Outreachwfs;

public class TemplateDef {
	public final static String[] SearchOptions =  {
		"wa",
		"wb",
		"k0",
		"UM"
	};	
	
	//Names of the wizards
	public final static String CreateTemplate = "Wizards.workflows.Outreachwfs.CreateTemplateState";
	/**
	 * These class names are plain strings, so renaming or moving a class does not update them and
	 * the compiler will not catch it.
	 */
	public final static String CreateTemplateProperty = "Wizards.workflows.Outreachwfs.CreateTemplateProperty";

	public final static String DisplayTemplate = "Wizards.workflows.Outreachwfs.DisplayTemplateState";
	public final static String DisplayTemplateProperty = "Wizards.workflows.Outreachwfs.DisplayTemplateProperty";	
	
	public final static String ModifyTemplate = "Wizards.workflows.Outreachwfs.ModifyTemplateState";
	public final static String ModifyTemplateProperty = "Wizards.workflows.Outreachwfs.ModifyTemplateProperty";
	
	public final static String DeleteTemplate = "Wizards.workflows.Outreachwfs.DeleteTemplateState";
	public final static String DeleteTemplateProperty = "Wizards.workflows.Outreachwfs.DeleteTemplateProperty";

	public final static String VERIFYLOOKUPSORTENTRIES = "+-PBYR|+AU|+PBYR|+SU|+TI";
	
	public final static String VERIFY_KIND = "FLOW:Wizards.workflows.Outreachwfs.BuildOutreachIndexList";

	
}
