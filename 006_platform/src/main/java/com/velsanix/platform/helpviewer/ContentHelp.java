/*
 * Menu macro that opens the help viewer on the station's default help topic if a help webserver is
 * configured. Otherwise it shows a warning dialog. getValue and setValue carry no data.
 */
package com.velsanix.platform.helpviewer;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.wizard.WizardMacro;

public class ContentHelp implements WizardMacro {
	
	public void runMacro() {
		if(StationPreference.isHelpWebserverConfigured()) {
			ClassLoader.getSystemClassLoader();
			//Load the Content Help
			HelpViewer.setInitialString(StationPreference.getDefaultHelpTopic());			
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

/* [End of file ContentHelp.java] */
