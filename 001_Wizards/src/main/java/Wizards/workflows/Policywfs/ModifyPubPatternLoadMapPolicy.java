/*
 * Edits the publication pattern load map policy. Action helper 130 opens the serial name type list
 * as a child state, and the screen can be printed. On Save, errorChecking requires at least one of
 * uf to uj.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayPubPatternLoadMap;

import Wizards.workflows.Policywfs.print.PubPatternLoadMapPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyPubPatternLoadMapPolicy extends ModifyPolicy
{
	public ModifyPubPatternLoadMapPolicy(boolean writable)
	{
        super(writable);
	}

    protected void startState()
    {
        addButtons();
        addHelpers();
        drawScreen(new DisplayPubPatternLoadMap(), writable);
    }

    protected void addHelpers()
    {
        addActionHelper(130, "0serialnametype",
			            "$<chronology_type:u>");
    }

    /**
     * Helper 130 flushes the cache for ue and then opens ListSerialNameTypePolicy. The inherited
     * startChildState saves the typed screen data first.
     */
    protected void handleActionHelpers(ActionObject actionObject)
    {
        switch (getNextStepActionId(actionObject))
        {
            case 130:
                this.flushCacheSimpleData("ue");
            startChildState(new ListSerialNameTypePolicy());
                break;
        }
    }

    /**
     * The error is raised only when all five codes are missing. MA gets the bare message with no
     * "$(code) :" prefix, and ModifyPolicy then shows it instead of saving.
     */
    protected boolean errorChecking()
    {
		int errorCode = 0;
        String message = null;

        if (missingRequiredSimpleData("uf") &&
            missingRequiredSimpleData("ug") &&
            missingRequiredSimpleData("uh") &&
            missingRequiredSimpleData("ui") &&
            missingRequiredSimpleData("uj"))
        {
            errorCode = 22;
            message = "$<at_least_one_chron_lvl_req>";
        }

        if (errorCode > 0)
        {
            setSimpleData("MA", message);
        }

		return(errorCode == 0);
    }

    public boolean isSupported()
    {
        return(true);
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return(new PubPatternLoadMapPrintTemplate());
    }
}
