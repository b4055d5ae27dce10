/*
 * Property page for the item inventory workflow that edits whether its two helpers are enabled.
 * initializeProperty copies the two stored properties into "wn" and "wp" for the screen, and
 * finalizeProperty writes them back under the same keys and returns true. Screen buttons 2 and 3
 * open the configuration pages of the lookup-item and change-barcode helpers. Only the helpers
 * section is reported present.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemUsePropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ItemInventoryProperty extends SubroutineProperty
{
    public ItemInventoryProperty(StateObject startState) {}

    public void initializeProperty()
    {
        // These are the keys ItemInventoryState.addHelpers compares with "Y" to decide whether
        // each helper button is added.
        setSimpleData("wn", getProperty("PROP_ITEMINV_LOOKUPITEM_H"));
        setSimpleData("wp", getProperty("PROP_ITEMINV_BARCODE_H"));
    }

    protected void drawPropertyScreen()
    {
        this.setScreenTitle("$<set_properties>");

        // Attach our screen to the state
        drawScreen( new ItemUsePropertyScreen(), true );
    }

    protected boolean finalizeProperty()
    {
        setProperty("PROP_ITEMINV_LOOKUPITEM_H", getSimpleData("wn"));
        setProperty("PROP_ITEMINV_BARCODE_H",    getSimpleData("wp"));

        // Return 'true' to indicate that the property wizard can be
        // popped off the screen
        return true;
    }

    protected void handleUserAction(ActionObject actionobject)
    {
        // Base handling runs first; screen buttons then pull the current screen values into the
        // data before a child page is started.
        super.handleUserAction(actionobject);

        switch (getActionType( actionobject )) {
            case ActionObject.ACTION_SCREEN_BUTTON: // screen button pressed
            {
                this.fetchScreenData();
                switch (getScreenButtonActionId(actionobject)) {
                    case 2:
                    {
                        this.startChildState(new LookupItemHelperProperty());
                        break;
                    }
                    case 3:
                    {
                        this.startChildState(new ChangeItemBarcodeHelperProperty());
                        break;
                    }
                }
                break;
            }
        }
    }

    public boolean isPresentDefaults()
    {
        return false;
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
