/*
 * Edits four shipping-package lookup properties through simple data wx, wy, wa and wb, read in
 * initializeProperty and written back in finalizeProperty. Screen buttons 1 and 2 open the item
 * and user lookup helper property editors as child states. The constructor flag decides whether
 * the defaults section is offered.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.LookupShippingPackageHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

public class LookupShippingPackageHelperProperty extends SubroutineProperty
{
    /**
     * Starts as true, but the only constructor always sets it from its argument.
     */
    boolean bShowPrintDefaults = true;

    public LookupShippingPackageHelperProperty(boolean bShowPrintDefaults)
    {
        this.bShowPrintDefaults = bShowPrintDefaults;
    }

    public void initializeProperty()
    {
        setSimpleData("wx", getProperty("PROP_LOOKUPSHIPPINGPACKAGE_LOOKUPUSER_H"));
        setSimpleData("wy", getProperty("PROP_LOOKUPSHIPPINGPACKAGE_LOOKUPITEM_H"));
        setSimpleData("wa", getProperty("PROP_LOOKUPSHIPPINGPACKAGE_PREVIEW_D"));
        setSimpleData("wb", getProperty("PROP_LOOKUPSHIPPINGPACKAGE_LABELTEMPLATE_D"));
     }

    protected void drawPropertyScreen()
    {
        setScreenTitle("$<set_properties>");

        drawScreen(new LookupShippingPackageHelperPropertyScreen(), true);
    }

    protected boolean finalizeProperty()
    {
        setProperty("PROP_LOOKUPSHIPPINGPACKAGE_LOOKUPUSER_H", getSimpleData("wx"));
        setProperty("PROP_LOOKUPSHIPPINGPACKAGE_LOOKUPITEM_H", getSimpleData("wy"));
        setProperty("PROP_LOOKUPSHIPPINGPACKAGE_PREVIEW_D", getSimpleData("wa"));
        setProperty("PROP_LOOKUPSHIPPINGPACKAGE_LABELTEMPLATE_D", getSimpleData("wb"));
        return true;
    }

    protected void handleUserAction(ActionObject action)
    {
        // The parent handles every action first; the screen-button cases below then run as well.
        super.handleUserAction(action);
        switch(getActionType(action))
        {
            case ActionObject.ACTION_SCREEN_BUTTON: // screen button
            {
                // Screen data is fetched before a child state starts, so the values typed so far
                // are already in simple data.
                fetchScreenData();

                switch(getScreenButtonActionId(action))
                {
                    case 1: // lookup item properties
                    {
                        startChildState(new LookupItemHelperProperty());
                        break;
                    }

                    case 2: // lookup user properties
                    {
                        startChildState(new LookupUserHelperProperty());
                        break;
                    }
                }
                
                break;
            }
        }
    }

    public boolean isPresentDefaults()
    {
        // Returns the flag passed to the constructor, so the caller decides whether defaults
        // appear.
        return bShowPrintDefaults;
    }

    public boolean isPresentHelpers()
    {
        return true;
    }

    public boolean isPresentBehaviors()
    {
        return false;
    }
}
