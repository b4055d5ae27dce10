/*
 * Lets the user move exchange libraries from a source list into a chosen list, pick whether the
 * result means "contains" or "does not contain", and store that as gadget data. gadgetStart
 * creates the single state, whose start state builds a DisplayPolicies screen over a
 * BuildExchangeLibraryList and restores any earlier selection. The action handler sends add,
 * remove and reorder buttons to that screen. OK fetches and stores the data, and Cancel closes.
 * Stored data is the base screen's result, prefixed with '~' for the negated choice, and
 * initializeList reads it back as comma-separated names.
 */
package Wizards.workflows.CEwfs;

import com.velsanix.hatwrapper.collectionexchange.BuildExchangeLibraryList;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.wizard.ActionObject;

public class SelectExchangeLibraries extends BasicGadget {
	
    /**
     * Matched against getScreenButtonActionId in the screen button branch of gadgetHandleUserAction.
     */
    public static final int BUTTON_ACTION_ADD = 1;
    public static final int BUTTON_ACTION_REMOVE = 2;
    public static final int BUTTON_ACTION_UP = 3;
    public static final int BUTTON_ACTION_DOWN = 4;

	/**
	 * Each call returns a new SelectLibrariesStart, so each run of the gadget starts from fresh
	 * state.
	 */
	protected GadgetStateObject gadgetStart() {
		return new SelectLibrariesStart();
	}
					
	protected class SelectLibrariesStart extends GadgetStateObject {
		
		/**
		 * Set in gadgetStartState; the screen-button branch calls into it, so those buttons depend
		 * on the start state having run.
		 */
		protected DisplayPolicies screen;
		
		public SelectLibrariesStart() {
			
		}
		
		protected void gadgetStartState() {
			setScreenTitle("$<Exchange_Libraries>");
			BuildExchangeLibraryList list = new BuildExchangeLibraryList();
			// The anonymous subclass adds the operator radio button and the '~' encoding on top of
			// the plain list screen.
			screen = new DisplayPolicies(list) {
			    
			    // These strings serve both as the radio button values and as what is compared with
			    // data code q0.
			    public static final String CONTAIN = "CONTAIN";
			    public static final String NOT_CONTAIN = "NOT_CONTAIN";
			    // Assigned in drawOperatorSelection and used by initializeList, so the radio
			    // button must be drawn before a saved NOT_CONTAIN can be restored onto it.
			    RadioButtonUnit operator = null; 
			    
                // The operator choice is drawn ahead of the standard lists; caching on both lists
                // is turned off only after the base screen is drawn.
                protected void drawScreen() {
                    drawOperatorSelection();
                    super.drawScreen();
                    listTo.setCacheList(false);
                    listFrom.setCacheList(false);
                }
                
                protected void drawOperatorSelection() {
                    GroupBoxUnit unit = createGroupBox(null, GROUPBOX_STYLE_NONE);
                    setGridSizeGroupBox(unit, 3, 1);
                    setExpandableGroupBox(unit);
                    addGroupBox(unit);
                    // The options string holds label;value pairs separated by '|', and CONTAIN is
                    // the value selected at first.
                    operator = createRadioButtonInGroupBox(unit, "$<contains_selected_policies:u>;CONTAIN|$<not_contains_selected_policies:u>;NOT_CONTAIN", CONTAIN, false);
                    // Binding to data code q0 lets getGadgetReturnData and initializeList read and
                    // write the choice by code.
                    setDatacodeRadioButton(operator, "q0");
                    setTransparentRadioButton(operator);
                    addRadioButton(operator);
                    packGroupBox(unit);
                    newline();
                }
                
                protected Object getGadgetReturnData() {
                    Object retval = null;
                    Object lib = null;
                    // Example: if the base screen returns "A,B", CONTAIN gives "A,B" and
                    // NOT_CONTAIN gives "~A,B".
                    if (Clib.strEqual(getSimpleData("q0"), CONTAIN)) {
                        retval = super.getGadgetReturnData();
                    } else {
                        // a leading '~' marks the selection as negated
                        retval = "~" + super.getGadgetReturnData();
                    }
                    return retval;
                }
                
                // Restores saved data. A leading '~' switches the operator to NOT_CONTAIN and is
                // removed, keeping the text from index 1 on. Then each comma-separated name found
                // in the source list is added to the chosen list, and names not found are skipped.
                // The first character is read at once, so stored data must be non-empty.
                protected void initializeList() {
                    if ( isGadgetDataPresent() ) {
                        String libs = getGadgetData();
                        if ( libs.charAt(0) == '~' ) {
                            // Both the data code and the widget are set, so the stored value and
                            // the visible button agree.
                            setSimpleData("q0", NOT_CONTAIN);
                            operator.setValue(NOT_CONTAIN);
                            libs = Clib.substring(libs, 1, -1);
                        }
                      
                        ScanToken tok = new ScanToken( libs, "," );
                      
                        while ( tok.more() ) {
                            String policyItem = tok.getString();
                            VerifyItem vi = listFrom.findItem( policyItem );
                            if ( vi != null ) {
                                listTo.addValue( vi );
                            } 
                        }
                    }
                }
			};
			this.drawScreen(screen, true);			
		}
		
		/**
		 * Only next-step and screen-button actions are handled; any other action type is ignored.
		 */
		protected void gadgetHandleUserAction(ActionObject action)
		{ 
			switch(this.getActionType(action))
			{ 
			
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
				{  
					switch(this.getNextStepActionId(action))
					{ 
						case 10003:
						{
							// Screen values are fetched first so setGadgetData stores the current
							// selection.
							this.fetchScreenData();
							this.setGadgetData();
							break;
						}
						case 10008:
						{
							// Cancel closes without calling setGadgetData.
							this.close();
							break;
						}
					}
					break;
				}
				
				case ActionObject.ACTION_SCREEN_BUTTON:
				{
				    // Button IDs other than the four constants do nothing.
				    switch( getScreenButtonActionId(action) ) {
				        case BUTTON_ACTION_ADD:
				            screen.addItems();
				            break;
				        case BUTTON_ACTION_REMOVE:
				            screen.removeItems();
				            break;
				        case BUTTON_ACTION_UP:
				            screen.moveUp();
				            break;
				        case BUTTON_ACTION_DOWN:
				            screen.moveDown();
				            break;
				    }
				    break;
				}
			}
		}
	}

}
