/*
 * Base state for property screens. startState runs a fixed setup sequence around the subclass
 * hooks initializeProperty and drawPropertyScreen. Next-step actions either save through
 * finalizeProperty and close, or cancel.
 */
package Wizards.shared;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.PropertyStateObject;
import com.velsanix.platform.wizard.StateObject;

public abstract class SubroutineProperty extends PropertyStateObject
{
    public SubroutineProperty() {}

    public SubroutineProperty(StateObject parent)
    {
    }

    protected void startState()
    {
        // Clears old data first and loads the subclass fields, then binds zz to
        // PROP_DISP_PROPERTY. Helpers are updated after folders exist, and focus is set only after
        // the screen is drawn.
        clearData();
        initializeProperty();
        setSimpleData("zz", getProperty( "PROP_DISP_PROPERTY" ));
        addHelpers();
        addFolders();
        updateHelpers();
        addButtons();
        drawPropertyScreen();
        focusSimpleDataField("zz");
    }

    public boolean isPropertyShowing()
    {
        // True when the top tab index is anything other than zero.
        return getTopTab() != 0 ? true : false;
    }

    protected void handleNextStepButton(ActionObject ao)
    {
        switch ( getNextStepActionId(ao) )
        {
            case 10003:
            {
                fetchScreenData();
                // zz is saved before finalizeProperty runs. The state closes only if
                // finalizeProperty returns true, and otherwise stays open.
                setProperty( "PROP_DISP_PROPERTY", getSimpleData("zz") );
                if ( finalizeProperty() )
                {
                    clearData();
                    close();
                }
                break;
            }

            case 10008:
            {
                // Action 10008 discards the fields and cancels; other action ids do nothing here.
                clearData();
                cancel();
                break;
            }
        }
    }
}
