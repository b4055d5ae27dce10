package Wizards.workflows.Requestwfs;

import Screens.workflows.Requestwfs.RequestPropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.LookupItemHelperProperty;

import com.velsanix.platform.wizard.ActionObject;

/**
 * Define names that are common to all of the *requestProperty classes
 * It extends SubroutineProperty
 *
 */
public abstract class RequestProperty extends SubroutineProperty {
    
    /**
     * Serves as both the top tab to open and the button action ID that opens the item helper. The
     * bibliographic helper uses this value minus one, so changing it shifts both button IDs.
     */
    protected static final int DEFAULT_FOLDER_ID = 2;
        
    public boolean isPresentDefaults()
    {
        return true;
    }

    protected void drawPropertyScreen()
    {
        setScreenTitle("$<set_properties>");
        setTopTab(DEFAULT_FOLDER_ID);
        drawScreen(new RequestPropertyScreen(), true);  
    }
    
    protected void handleUserAction(ActionObject action)
    {
        super.handleUserAction(action);
        
        // Screen data is fetched before a helper child state is started. A screen button action with any
        // other button ID only fetches the data.
        switch(getActionType(action)) {
            case ActionObject.ACTION_SCREEN_BUTTON:
                fetchScreenData();
                
                switch(getScreenButtonActionId(action)) {
                    case DEFAULT_FOLDER_ID-1:
                        startChildState(new BibliographicDescriptionHelperProperty());
                        break;
                        
                    case DEFAULT_FOLDER_ID:
                        startChildState(new LookupItemHelperProperty());
                        break;
                }
                
            default:
                break;
        }    // switch
    }
}
