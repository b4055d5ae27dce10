/*
 * Edits the publication pattern cycle map policy. Action helper 129 opens the serial frequency
 * policy list as a child state, and the screen can be printed.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayPubPatternCycleMap;

import Wizards.workflows.Policywfs.print.PubPatternCycleMapPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyPubPatternCycleMapPolicy extends ModifyPolicy
{
	public ModifyPubPatternCycleMapPolicy(boolean writable)
	{
        super(writable);
	}

    protected void startState()
    {
        addButtons();
        addHelpers();
        drawScreen(new DisplayPubPatternCycleMap(), writable);
    }

    protected void addHelpers()
    {
        addActionHelper(129, "0serialfrequency",
			            "$<P443>");
    }

    /**
     * The id is the one registered in addHelpers. The cache for ue is flushed before the child
     * list opens, and the inherited startChildState fetches screen data first.
     */
    protected void handleActionHelpers(ActionObject actionObject)
    {
        switch (getNextStepActionId(actionObject))
        {
            case 129:
                this.flushCacheSimpleData("ue");
                startChildState(new ListSerialFrequencyPolicy());
                break;
        }
    }

    public boolean isSupported()
    {
        return(true);
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return(new PubPatternCycleMapPrintTemplate());
    }
}
