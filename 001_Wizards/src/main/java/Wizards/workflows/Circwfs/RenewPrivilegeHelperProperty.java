package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RenewPrivilegePropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Property state for the renew privilege helper. It edits four settings on the same screen that
 * RenewPrivilegeProperty uses.
 */
public class RenewPrivilegeHelperProperty extends SubroutineProperty {
  
   /** RenewPrivilegeHelperProperty - Default constructor */
   public RenewPrivilegeHelperProperty() {
   }
  
   public RenewPrivilegeHelperProperty(StateObject _stateObj) {
   	super();
   }
   public boolean isPresentDefaults() {
        return true;
   }

   public boolean isPresentHelpers() {
        return true;
   }
   
   public boolean isPresentBehaviors() {
        return true;
   }
  

   /**
    * Reads the values of the property file and calls setSimpleData for each 
    * property presented in the property screen.
    */
   public void initializeProperty() {
   	// Each simple data code here must match the one read back in finalizeProperty, or the edited
   	// value is not saved.
   	setSimpleData("we",getProperty("PROP_SR_USERPRIV_USERDISP_H"));
   	setSimpleData("BE",getProperty("PROP_SR_USERPRIV_PAYMENT_TYPE"));
   	setSimpleData("z2",getProperty("PROP_SR_USERPRIV_CREDIT_REASON"));
   	setSimpleData("wo",getProperty("PROP_SR_USERPRIV_NORMPRIV_D"));
   }

   /**
    * Draws the property screen.
    */
   protected void drawPropertyScreen() {
   	setScreenTitle("$<renew_priv_helper:1>$<set_properties>");  	
	// Passing true selects the helper layout of the shared screen; RenewPrivilegeProperty passes
	// false.
	drawScreen(new RenewPrivilegePropertyScreen(true), true);
   }
    
   /**
    * Called when the user OK's the property set; reads back all simple data 
    * objects into the properties.
    */   
   protected boolean finalizeProperty() {
   	setProperty("PROP_SR_USERPRIV_USERDISP_H",getSimpleData("we"));
   	setProperty("PROP_SR_USERPRIV_PAYMENT_TYPE",getSimpleData("BE"));
   	setProperty("PROP_SR_USERPRIV_CREDIT_REASON",getSimpleData("z2"));
   	setProperty("PROP_SR_USERPRIV_NORMPRIV_D",getSimpleData("wo"));
	return (true);
   }

   /**
    * Handles user actions after the default handling in the superclass.
    */ 
   protected void handleUserAction(ActionObject _actionObject) {
   	super.handleUserAction(_actionObject);

	switch(getActionType(_actionObject)) {
	case ActionObject.ACTION_SCREEN_BUTTON:
		// Screen data is fetched first so edits made so far are in simple data before the child
		// state starts.
		fetchScreenData();
		switch (getScreenButtonActionId(_actionObject)) {
		// Button 2 opens the display user helper properties. Other actions need only the
		// superclass handling.
		case 2:
			startChildState(new DisplayUserHelperProperty());
   			return;
		}
	default:
	}
   }

}
