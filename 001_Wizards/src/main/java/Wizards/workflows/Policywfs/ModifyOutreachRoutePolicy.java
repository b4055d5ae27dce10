/*
 * Gives the outreach route policy an edit screen that can be printed. startState adds the buttons
 * and draws DisplayOutreachRoute. A transparent action on data code ue re-reads and redraws the
 * screen. On Save, errorChecking decides which delivery-date fields are required from the current
 * ue value.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayOutreachRoute;

import Wizards.workflows.Policywfs.print.OutreachRoutePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

public class ModifyOutreachRoutePolicy extends ModifyPolicy
{
	public ModifyOutreachRoutePolicy(boolean writable)
	{
        super(writable);
	}

    protected void startState()
    {
        addButtons();
        drawScreen(new DisplayOutreachRoute(), writable);
    }

    /**
     * Only a transparent action whose data code is ue does anything. The typed values are fetched
     * first so the redraw keeps them.
     */
    protected void handleTransparentAction(ActionObject actionObject)
    {
        TransparencyActionObject tran = (TransparencyActionObject)actionObject;

        if (Clib.strEqual(tran.getActionDatacode(), "ue"))
        {
            fetchScreenData();
            refreshScreen();
        }
    }

    protected void processDataAction()
    {
    }

    /**
     * When ue is DATELIST, the error is raised only if all eight of ug to un are missing, so one
     * of them is enough. Any other ue requires uf alone. On error MA holds, for example, "$(22) :
     * $<delivery_dates>", which ModifyPolicy shows in place of a save.
     */
    protected boolean errorChecking()
    {
        int errorCode = 0;
        String extraData = null;

        if (Clib.strEqual(getSimpleData("ue"), "DATELIST"))
        {
            if (missingRequiredSimpleData("ug") &&
                missingRequiredSimpleData("uh") &&
                missingRequiredSimpleData("ui") &&
                missingRequiredSimpleData("uj") &&
                missingRequiredSimpleData("uk") &&
                missingRequiredSimpleData("ul") &&
                missingRequiredSimpleData("um") &&
                missingRequiredSimpleData("un"))
            {
                errorCode = 22;
                extraData = "$<delivery_dates>";
            }
        }
        else
        {
            if (missingRequiredSimpleData("uf"))
            {
                errorCode = 22;
                extraData = "$<delivery_dates>";
            }
        }

        if (errorCode > 0)
        {
            setSimpleData("MA", "$(" + errorCode + ")" + " : " + extraData);
        }

        return(errorCode == 0);
    }

    public boolean isSupported()
    {
        return(true);
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return(new OutreachRoutePrintTemplate());
    }
}
