package com.velsanix.platform.helpviewer;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * Display the HTML/AJAX Help File.
 *
 */
public class ContextHelp implements WizardMacro {
	
	public void runMacro() {
		if(StationPreference.isHelpWebserverConfigured()) {
			//use the current help string, falling back to the default topic
			String contextString = Subroutine.getCurrentHelpString();
			// With no current help string, the viewer falls back to the station's default topic.
			if(contextString != null) {
				HelpViewer.setInitialString(contextString);
			} else {
				HelpViewer.setInitialString(StationPreference.getDefaultHelpTopic());
			}
			new HelpViewer();
		} else {
			BuiltinDialog.displayWarningMessage(null, "$<help:u>", "Webserver for Help files is not configured.");
		}
	}

	/**
	 * Unlike runMacro(), this overload and runMacro(String) open the viewer without checking
	 * whether a help webserver is configured.
	 */
	public void runMacro(BasicWizard wizard) {
		//get the context given the WorkflowsWizard
			HelpViewer.setInitialString(wizard.getContextHelpTopic());
			new HelpViewer();

	}
	
	public void runMacro(String context) {
		//get the context based on the macro string
		HelpViewer.setInitialString(context);
		new HelpViewer();

	}

	public String getValue(){
		return null;
	}
	
	public void setValue(String val){
		return;
	}
}

/* [End of file ContextHelp.java] */
