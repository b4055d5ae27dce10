/*
 * Property editor for the suggestion report helper. initializeProperty copies five stored
 * properties into data codes w1 to w5 for the screen, and finalizeProperty writes those codes back
 * to the same property names. It reports defaults and behaviors as present and helpers as absent.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.SuggReportHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class SuggReportHelperProperty extends SubroutineProperty {

    public void initializeProperty() {
		setSimpleData("w1", getProperty("PROP_SUGG_REPORT_READ_ONLY_FIELDS"));
        setSimpleData("w2", getProperty("PROP_SUGG_REPORT_BELOW_PERF"));
		setSimpleData("w3", getProperty("PROP_SUGG_REPORT_AT_PERF"));
        setSimpleData("w4", getProperty("PROP_SUGG_REPORT_OVER_PERF"));
		setSimpleData("w5", getProperty("PROP_SUGG_REPORT_SORTING"));
	
	}   
	
	/**
	 * Returns true in every case; the code-to-property pairs must stay identical to
	 * initializeProperty, or a value would be saved under the wrong name.
	 */
	protected boolean finalizeProperty() {
	
    	setProperty("PROP_SUGG_REPORT_READ_ONLY_FIELDS", getSimpleData("w1"));
		setProperty("PROP_SUGG_REPORT_BELOW_PERF", getSimpleData("w2"));
		setProperty("PROP_SUGG_REPORT_AT_PERF", getSimpleData("w3"));
		setProperty("PROP_SUGG_REPORT_OVER_PERF", getSimpleData("w4"));
		setProperty("PROP_SUGG_REPORT_SORTING", getSimpleData("w5"));
		
		return true;
	
	}
	
	protected void drawPropertyScreen() {
	
		setScreenTitle("$<suggestion_helper_config>");
		drawScreen( new SuggReportHelperPropertyScreen(), true );
	
	}
	
	protected boolean isPresentDefaults() {
		return true;
	}
	
	protected boolean isPresentBehaviors() {
		return true;
	}
	
	protected boolean isPresentHelpers() {
		return false;
	}

}
