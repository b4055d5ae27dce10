/*
 * Edits an order type policy: startState adds the buttons and draws DisplayOrderType, and
 * errorChecking rejects a missing "ue".
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayOrderType;

import Wizards.workflows.Policywfs.print.OrderTypePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyOrderTypePolicy extends ModifyPolicy {

	public ModifyOrderTypePolicy(boolean writable) {
		super(writable);
	}

	protected void startState() {
		addButtons();
		drawScreen(new DisplayOrderType(), writable);
	}

	protected boolean errorChecking() {
    boolean isValid = true;
    int errorMessage = 0;
    String arg = null;

    // the type field is required and is checked here explicitly
    if (missingRequiredSimpleData("ue")) {
      errorMessage = 22;
      arg = "$<type:u>";
    }
    if (errorMessage > 0) {
      // On failure "MA" becomes "$(22) : $<type:u>" and false is returned.
      setSimpleData("MA", "$(" + errorMessage + ") : " + arg);
    }
    isValid = (errorMessage == 0);
    return isValid;
  }
	
  public boolean isSupported() { return true; }
  
  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new OrderTypePrintTemplate();
  }
}
