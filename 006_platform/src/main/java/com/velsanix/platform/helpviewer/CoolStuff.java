package com.velsanix.platform.helpviewer;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * Display the HTML/CoolStuff Page for cool things about Workflows.
 *
 */
public class CoolStuff implements WizardMacro {
	
	/**
	 * Opens the viewer on the fixed "Cool_Stuff" page, but only when a help webserver is
	 * configured. Otherwise it shows a warning.
	 */
	public void runMacro() {
		if(StationPreference.isHelpWebserverConfigured()) {
			ClassLoader.getSystemClassLoader();
			//Load the Cool Stuff page
			HelpViewer.setInitialString("Cool_Stuff");
			new HelpViewer();
		} else {
			BuiltinDialog.displayWarningMessage(null, "$<help:u>", "Webserver for Help files is not configured.");
		}
	}

	public String getValue(){
		return null;
	}
	
	public void setValue(String val){
		return;
	}
	

}

/* [End of file CoolStuff.java] */
