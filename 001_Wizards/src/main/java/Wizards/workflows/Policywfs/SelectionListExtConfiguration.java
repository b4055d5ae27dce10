package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SelectionListExtConfiguration extends BasicWizard
{
    /**
     * SelectionListExtConfiguration is a standard Enterprise Policy configuration
     * wizard.
     * <p>
     * wizardStart returns an instance of
     * ModifyExtendedInfo.
     * </p>
     */
    
	protected StateObject wizardStart(  ) {
		// ModifyExtendedInfo is shared by several wizards, and only this string argument tells
		// them apart here.
		return new ModifyExtendedInfo( "SELECTIONLISTXINFO" );
	}
}
