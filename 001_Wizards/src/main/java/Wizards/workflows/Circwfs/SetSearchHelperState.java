/*
 * Helper dialog for searching by set name. The user types a value into 4y, and Search sends the ds
 * command, whose results appear in the LY table. Choosing a row, with the Display this set button
 * or a double-click, copies that row's 4y back into simple data and closes the dialog. Cancel
 * blanks 4y and closes.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.CEwfs.SetSearchHelperScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

public class SetSearchHelperState
    extends
        StateObject
{

    /**
     * Action id of the Search button, which stays the default button until a search succeeds.
     */
    public static final int NEXT_STEP_ACTION_GET_SET_INFO = 14;
    
    protected void handleUserAction(ActionObject action)
    {
        switch (getActionType(action))
        {
        case ActionObject.ACTION_TABLE_ROW:
            handleTableRow(action);
            break;
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
        {
            // Screen values are fetched before any button is handled, so 4y holds what the user
            // last typed.
            fetchScreenData();
            switch (getNextStepActionId(action))
            {
            case NEXT_STEP_ACTION_GET_SET_INFO:
                setSimpleData("NQ", "");
                setSimpleData("cr", "Y");
                setSimpleDataEdited("cr");
                // An empty 4y never reaches the server; the error message is shown instead.
                if (!Clib.strEqual(getSimpleData("4y"), ""))
                {
                    {
                        int err = sendCommand("ds"); 
                        // Failure is judged by whether MA is present, not by err. On failure the
                        // returned code is shown and focus goes back to 4y. On success Display
                        // this set becomes the default button, so Enter picks the selected row.
                        if (isSimpleDataPresent("MA"))
                        {
                            displayExceptionMessage(err);
                            focusSimpleDataField("4y");
                        }
                        else
                        {
                            setDefaultButton(10003);
                           
                        }
                        refreshScreen();
                    }
                }
                else
                {
                    displayErrorMessage("$(19294)");
                }               
                break;
            case 10003:
            {
                // With no row selected in LY this button does nothing and the dialog stays open.
                DataList row = getSelected("LY");  
                if (row != null)
                {
                   setSimpleData("4y", getEntryData(row, "4y"));
                   close();  
                }                             
               
                break;
            }
            case 10008:
            {
                // Cancel blanks 4y rather than restoring an earlier value, so 4y is empty after
                // close.
                setSimpleData("4y", "");
                close();
                break;
            }
            default:
                break;
            }
            
            handleTableRow(action);
            break;
        }       
        default:
        {
            break;
        }
        }
    }

    protected void startState()
    {                      
        setScreenTitle("$<search_by_set_name>");
        
        // 4y is cleared on start so a value from an earlier search is neither shown nor reused.
        clearSimpleData("4y");
        focusSimpleDataField("4y");    
        addNextStep(NEXT_STEP_ACTION_GET_SET_INFO,      "$<search>");
        addNextStep(10003,     "$<display_this_set>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
        setDefaultButton(NEXT_STEP_ACTION_GET_SET_INFO);
        setDismissButton(10008);
        drawScreen(new SetSearchHelperScreen(), true);
    }

    protected void handleTableRow(ActionObject action)
    {
        switch (getTableRowActionId(action))
        {
        // A double-clicked row copies the selected set name and closes, like Display this set.
        case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
        {
           DataList row = getSelected("LY");  
            // A double-click with no selected row is ignored.
            if (row != null)
            {
               setSimpleData("4y", getEntryData(row, "4y"));
               close();  
            }        
           
            break;
        }
        default:
            break;
        }
    }
}
