/*
 * Converts the override codes held in "uf" between a packed form and a readable form for the
 * operator policy screen. startState runs initOverrides before drawing the screen, turning
 * consecutive two-character codes into a comma-separated list of display names. processDataAction
 * later turns those names back into packed codes. Both directions use the same verify list, which
 * getOverrides builds once per instance. The screen also gets action helper 115, which flushes
 * "ug" and opens ListUserAccessPolicy as a child state.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayOperator;

import Wizards.workflows.Policywfs.print.OperatorPrintTemplate;
import Wizards.workflows.Verifywfs.VerifyOverrides;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyOperatorPolicy extends ModifyPolicy
{

    /**
     * Null until the first getOverrides call, then reused for the life of this instance.
     */
    private OverrideVerifyList overrideList = null;

    public ModifyOperatorPolicy(boolean writable)
    {
        super(writable);
    }

    protected void startState()
    {
        addButtons();

        initOverrides();
        addHelpers();

        DisplayOperator screen = new DisplayOperator();
        drawScreen(screen, writable);
    }

    /**
     * Loads VerifyOverrides into a StackSpace over the current stack and parses its return data
     * into overrideList, but only on the first call; later calls skip the load.
     */
    private void getOverrides()
    {
        if (overrideList == null)
        {
            // cache overrides
            StackSpace stackSpace = new StackSpace(stack);
            VerifyOverrides overridesList = new VerifyOverrides();
            overridesList.init(stackSpace);

            overrideList = new OverrideVerifyList("Wizards.workflows.Verifywfs.VerifyOverrides"
                                ,overridesList);

            VerifyListCache.parseVerifyList(stackSpace, overrideList
                        ,overridesList.getVerifyReturnData().toString());

        }

        // Set on every call, including calls that reuse the cached list.
        setSimpleData("WQ", "OPER");
    }

    private void initOverrides()
    {
        String overrideCodes = getSimpleData("uf");

        StringBuffer overridesDisplay = new StringBuffer();

        String overrideDisplay;
        String overrideCode;

        getOverrides();

        // override codes are stored as consecutive two-character codes
        for (int i=0; i < overrideCodes.length()-1; i+=2)
        {
            overrideCode = Clib.substring(overrideCodes, i, (i + 2));
            overrideDisplay = overrideList.getDisplay(overrideCode);

            if (overrideDisplay == null) continue;

            if (overridesDisplay.length() > 0)
            {
                overridesDisplay.append(",");
            }
            overridesDisplay.append(overrideDisplay);
        }

        // If no code matched a display name, "uf" keeps its raw packed codes instead of being
        // blanked.
        if (overridesDisplay.length() > 0)
        {
            setSimpleData("uf", overridesDisplay.toString());
        }
    }

    /**
     * Reverses initOverrides: splits "uf" on commas, maps each name back to its code with
     * getValue, and joins the codes with no separator, so two names whose codes are "AB" and "CD"
     * become "ABCD".
     */
    protected void processDataAction()
    {
        String overrideDesc = getSimpleData("uf");
        String val = null;
        StringBuffer list = new StringBuffer();

        if (Clib.strLength(overrideDesc) > 0)
        {
            getOverrides();

            ScanToken st = new ScanToken(overrideDesc, ",");

            while(st.more())
            {
                val = overrideList.getValue(st.getString());
                if (val != null)
                {
                    list.append(val);
                }
            }
        }

        // Always written, so an empty or wholly unmatched "uf" is stored as an empty string.
        setSimpleData("uf", list.toString());
    }

    protected void addHelpers()
    {
        // The id 115 must match the case handled in handleActionHelpers.
        addActionHelper(115,
                    "0useraccess", "$<user_access:c>");
    }

    protected void handleActionHelpers(ActionObject action)
    {
        switch (getNextStepActionId(action))
        {

            case 115:
                flushCacheSimpleData("ug");   // Clear cache if exists
                startChildState(new ListUserAccessPolicy());
                break;
        }
    }
    /**
    * @return true if the current client supports this module properly;
    * and false, otherwise.
    */
    public boolean isSupported()
    {
        return true;
    }

    /**
      * Returns the print template for this screen.
      *
      * @return VelsanixScreenPrintTemplate - the template for this screen.
      */
      public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new OperatorPrintTemplate();
    }

    class OverrideVerifyList extends VerifyList
    {
        OverrideVerifyList(String name, Object parent)
        {
            super(name, parent);
        }

        /**
         * Linear scan that matches the name against either the raw or the translated display text;
         * the first hit wins, and null means no match, which processDataAction skips.
         */
        public String getValue(String display)
        {
           VerifyItem verifyItem;

           for (int i = 0; i < size (); i++)
           {
               verifyItem = (VerifyItem) get(i);
               if (Clib.strEqual(display, verifyItem.getDisplay()) ||
                   Clib.strEqual(display, Translation.translate(verifyItem.getDisplay())))
               {
                   return verifyItem.getValue();
               }
           }
           return null;
        }
    }
}
