/*
 * Opens the ERMS address from the workstation settings with the shell's document opener. It does
 * so only when _CFG_ERESOURCE is configured to one and the address is not empty; otherwise err
 * stays 0 and nothing is shown. A nonzero result from opening is reported in an exception dialog
 * titled with the erms label.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * Macro that opens the ERMS URL defined in the workstation settings.
 */
public class SerialsSolutionERMSWizard implements WizardMacro {
	/**
	 * Implements main of this macro. 
	 */
	public void runMacro() {
		String sURL;
		int err = 0;

		if( ConfigLib.isConfiguredToOne("_CFG_ERESOURCE") ){
			sURL = WorkstationSettings.getERMSURL();

				if( Clib.strLength(sURL) > 0 ){
					StringBuffer sbURL = new StringBuffer();
	
					sbURL.append(sURL);
					if( Clib.strLength(WorkstationSettings.getERMSAccount()) > 0 ){
					}
					if( Clib.strLength(WorkstationSettings.getERMSPassword()) > 0 ){
					}
	
					err = ShellLib.openDocument( sbURL.toString() );
				}
		}

		if( err != 0 ){
			BuiltinDialog.displayExceptionMessage( null, "$<erms>", err );
		}
	}

	/**
	 * getValue always returns null and setValue ignores its argument, so the macro holds no value.
	 */
	public String getValue() {
		return null;
	}
	
	public void setValue(String value) {
	}
}
