/*
 * Edits the renew-privilege workflow properties through a property screen, and also serves as a
 * unit-test fixture. initializeProperty copies each of nine properties into a simple data code.
 * RenewPrivilegePropertyScreen edits those codes, and finalizeProperty writes them back and
 * returns true. handleUserAction reads screen data on any button press and opens the user lookup
 * helper's property state for button 1. On transparent actions it turns off the lookup-first flag
 * when the lookup helper is off. For tests, initUnitTest builds the property wizard and property
 * layers, initTest sets the stack, and initProperties and initDataCodes expose the property names
 * with their values and their codes.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RenewPrivilegePropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashMap;

public class RenewPrivilegeProperty extends SubroutineProperty implements CircUnitTestInterface {

   public RenewPrivilegeProperty(StateObject _pStateObject) {
   }

   /**
    * Sets the inherited wizard field to a property wizard tied to RenewPrivilegeWizard. It then
    * loads the Velsanix properties, points the workstation base directory at Velsanix/Workflows
    * under the home directory, and creates the system, site and local property layers.
    */
   public void initUnitTest() {
      wizard = new RenewPrivilegePropertyWizard ();
      ((PropertyWizard)wizard).setAssociatedWizard (new RenewPrivilegeWizard());

      VelsanixProperties.loadProperty();
      WorkstationSettings.setBaseDirectory(new BaseDirectory(VelsanixProperties.getHomeDirectory() + "/Velsanix/Workflows"));
      new WizardProperties("system", WizardProperties.SYSTEM_PROPERTY);
      new WizardProperties("site", WizardProperties.SITE_PROPERTY);
      new WizardProperties("property", WizardProperties.LOCAL_PROPERTY);
   }

   /**
    * Runs the property on the given stack space, the one the test fills.
    */
   public void initTest(StackSpace sp) {
      this.stack = sp;
   }
   
   /**
    * Maps each of the nine property names to its current value. initDataCodes uses the same nine
    * keys, so a test can pair a property's value with the simple data code that carries it.
    */
   @SuppressWarnings({"unchecked", "rawtypes"})
   public HashMap initProperties() {
	   HashMap propertyName = new HashMap();
	   propertyName.put("PROP_USERPRIV_USERDISP_H", getProperty("PROP_USERPRIV_USERDISP_H"));
	   propertyName.put("PROP_USERPRIV_USERLOOKUP_H", getProperty("PROP_USERPRIV_USERLOOKUP_H"));
	   propertyName.put("PROP_USERPRIV_LOOKUP_FIRST", getProperty("PROP_USERPRIV_LOOKUP_FIRST"));
	   propertyName.put("PROP_USERPRIV_NORMPRIV_D", getProperty("PROP_USERPRIV_NORMPRIV_D"));
	   propertyName.put("PROP_USERPRIV_WIZEND_ANOTHER_NS", getProperty("PROP_USERPRIV_WIZEND_ANOTHER_NS"));
	   propertyName.put("PROP_USERPRIV_WIZEND_CHANGE_NS", getProperty("PROP_USERPRIV_WIZEND_CHANGE_NS"));
	   propertyName.put("PROP_USERPRIV_WIZEND_CLOSE_NS", getProperty("PROP_USERPRIV_WIZEND_CLOSE_NS"));
	   propertyName.put("PROP_USERPRIV_PAYMENT_TYPE", getProperty("PROP_USERPRIV_PAYMENT_TYPE"));
	   propertyName.put("PROP_USERPRIV_CREDIT_REASON", getProperty("PROP_USERPRIV_CREDIT_REASON"));

	   return propertyName;
   }
   
   @SuppressWarnings({"unchecked", "rawtypes"})
	public HashMap initDataCodes() {
	   HashMap propertyName = new HashMap();
	   propertyName.put("PROP_USERPRIV_USERDISP_H", "we");
	   propertyName.put("PROP_USERPRIV_USERLOOKUP_H", "wm");
	   propertyName.put("PROP_USERPRIV_LOOKUP_FIRST", "zl");
	   propertyName.put("PROP_USERPRIV_NORMPRIV_D", "wo");
	   propertyName.put("PROP_USERPRIV_WIZEND_ANOTHER_NS", "zn");
	   propertyName.put("PROP_USERPRIV_WIZEND_CHANGE_NS", "zp");
	   propertyName.put("PROP_USERPRIV_WIZEND_CLOSE_NS", "zq");
	   propertyName.put("PROP_USERPRIV_PAYMENT_TYPE", "BE");
	   propertyName.put("PROP_USERPRIV_CREDIT_REASON", "z2");

	   return propertyName;
	}

   /**
    * Copies each property into the simple data code that initDataCodes lists for it.
    * finalizeProperty writes the same nine pairs back, so any code added here must also be added
    * there and in initDataCodes.
    */
   public void initializeProperty() {
	setSimpleData("we",getProperty("PROP_USERPRIV_USERDISP_H"));
   	setSimpleData("wm",getProperty("PROP_USERPRIV_USERLOOKUP_H"));
   	setSimpleData("zl",getProperty("PROP_USERPRIV_LOOKUP_FIRST"));
   	setSimpleData("BE",getProperty("PROP_USERPRIV_PAYMENT_TYPE"));
   	setSimpleData("z2",getProperty("PROP_USERPRIV_CREDIT_REASON"));
   	setSimpleData("wo",getProperty("PROP_USERPRIV_NORMPRIV_D"));
	setSimpleData("zn",getProperty("PROP_USERPRIV_WIZEND_ANOTHER_NS"));
   	setSimpleData("zp",getProperty("PROP_USERPRIV_WIZEND_CHANGE_NS"));
   	setSimpleData("zq",getProperty("PROP_USERPRIV_WIZEND_CLOSE_NS"));
   }

   protected void drawPropertyScreen() {
    	setScreenTitle("$<set_properties>");  	
	// Passes false, where the helper variant in this package passes true to the same screen class.
	drawScreen(new RenewPrivilegePropertyScreen(false), true);
   }
    
   public boolean finalizeProperty() {
	setProperty("PROP_USERPRIV_USERDISP_H",getSimpleData("we"));
	setProperty("PROP_USERPRIV_USERLOOKUP_H",getSimpleData("wm"));
	setProperty("PROP_USERPRIV_LOOKUP_FIRST",getSimpleData("zl"));
	setProperty("PROP_USERPRIV_PAYMENT_TYPE",getSimpleData("BE"));
	setProperty("PROP_USERPRIV_CREDIT_REASON",getSimpleData("z2"));
	setProperty("PROP_USERPRIV_NORMPRIV_D",getSimpleData("wo"));
	setProperty("PROP_USERPRIV_WIZEND_ANOTHER_NS",getSimpleData("zn"));
	setProperty("PROP_USERPRIV_WIZEND_CHANGE_NS",getSimpleData("zp"));
	setProperty("PROP_USERPRIV_WIZEND_CLOSE_NS",getSimpleData("zq"));
	return(true);
   }

   protected void handleUserAction(ActionObject _actionObject) {
	super.handleUserAction(_actionObject);

	switch(getActionType(_actionObject)) {
	case ActionObject.ACTION_SCREEN_BUTTON:
		// Screen values are fetched before the button id is checked, so the simple data already
		// holds what is on screen when a child state is started.
		fetchScreenData();
		switch(getScreenButtonActionId(_actionObject)) {
		case 1:
 			startChildState(new LookupUserHelperProperty());
			return;
		}
		// Other buttons end here rather than falling through to the transparent-action check.
		return;
	case ActionObject.ACTION_TRANSPARENT:
		// Lookup first is only allowed while the user lookup helper is on
		if (Clib.strEqual(getSimpleData("wm"),"N") && Clib.strEqual(getSimpleData("zl"),"Y")) {
			setSimpleData("zl","N");
			refreshScreen();
		}
		return;
	}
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
   
}
