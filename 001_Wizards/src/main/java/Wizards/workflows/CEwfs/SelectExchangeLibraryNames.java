/*
 * Offers a two-list picker over exchange libraries with a contains / does-not-contain switch,
 * storing the picked names as gadget data. gadgetStart creates the one state; its start state
 * builds a DisplayPolicies screen from a BuildExchangeLibraryList, fills the chosen list from any
 * stored data, and routes add, remove, up and down buttons to that screen. OK fetches and stores
 * the result, and Cancel closes. The stored text is the base screen's result, with a leading '~'
 * when negated, and it is parsed back as comma-separated names.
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

public class SelectExchangeLibraryNames extends BasicGadget {
	
    /**
     * These are compared with getScreenButtonActionId in the screen button branch below.
     */
    public static final int BUTTON_ACTION_ADD = 1;
    public static final int BUTTON_ACTION_REMOVE = 2;
    public static final int BUTTON_ACTION_UP = 3;
    public static final int BUTTON_ACTION_DOWN = 4;

	/**
	 * A new SelectLibraryNamesStart is made on every call, so nothing carries over between runs.
	 */
	protected GadgetStateObject gadgetStart() {
		return new SelectLibraryNamesStart();
	}
					
	protected class SelectLibraryNamesStart extends GadgetStateObject {
		
		/**
		 * Created in gadgetStartState; the screen-button handling uses it, so those buttons depend
		 * on that state having started.
		 */
		protected DisplayPolicies screen;
		
		public SelectLibraryNamesStart() {
			
		}
		
		protected void gadgetStartState() {
			setScreenTitle("$<Exchange_Libraries>");
			BuildExchangeLibraryList list = new BuildExchangeLibraryList();
			// The subclass layers the operator radio button and the '~' prefix onto the standard
			// list screen.
			screen = new DisplayPolicies(list) {
			    
			    // Used both as the radio option values and as the values compared with data code
			    // q0.
			    public static final String CONTAIN = "CONTAIN";
			    public static final String NOT_CONTAIN = "NOT_CONTAIN";
			    // Filled in by drawOperatorSelection; initializeList calls setValue on it, so the
			    // button has to exist before a negated selection is restored.
			    RadioButtonUnit operator = null; 
			    
                // The operator box is drawn before the base lists, and list caching is switched
                // off on both lists once they are drawn.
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
                    // Options use label;value pairs joined by '|', with CONTAIN selected at the
                    // start.
                    operator = createRadioButtonInGroupBox(unit, "$<contains_selected_policies:u>;CONTAIN|$<not_contains_selected_policies:u>;NOT_CONTAIN", CONTAIN, false);
                    // Data code q0 is the shared key through which the return and restore methods
                    // see the choice.
                    setDatacodeRadioButton(operator, "q0");
                    setTransparentRadioButton(operator);
                    addRadioButton(operator);
                    packGroupBox(unit);
                    newline();
                }
                
                protected Object getGadgetReturnData() {
                    Object retval = null;
                    // Example: a base result of "X,Y" is returned unchanged for CONTAIN and as
                    // "~X,Y" for NOT_CONTAIN.
                    if (Clib.strEqual(getSimpleData("q0"), CONTAIN)) {
                        retval = super.getGadgetReturnData();
                    } else {
                        // a leading '~' marks the selection as negated
                        retval = "~" + super.getGadgetReturnData();
                    }
                    return retval;
                }
                
                // Reads stored data back into the screen. When it starts with '~', the operator
                // becomes NOT_CONTAIN and the marker is removed, keeping the text from index 1 on.
                // Each comma-separated name is then looked up in the source list and added to the
                // chosen list when found; unknown names are skipped. Because charAt(0) is read
                // first, stored data must not be empty.
                protected void initializeList() {
                    if ( isGadgetDataPresent() ) {
                        String libs = getGadgetData();
                        if ( libs.charAt(0) == '~' ) {
                            // Setting the data code and the widget together keeps the stored
                            // choice and the shown button in step.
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
		 * Next-step and screen-button actions are the only types acted on; others pass through
		 * untouched.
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
							// Fetching comes first so the data stored by setGadgetData matches
							// what is on screen.
							this.fetchScreenData();
							this.setGadgetData();
							break;
						}
						case 10008:
						{
							// Cancel closes without storing any data.
							this.close();
							break;
						}
					}
					break;
				}
				
				case ActionObject.ACTION_SCREEN_BUTTON:
				{
				    // An unrecognized button ID matches no case and has no effect.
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
