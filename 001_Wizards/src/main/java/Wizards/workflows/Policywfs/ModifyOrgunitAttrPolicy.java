/*
 * Edits an orgunit attribute policy with one helper that opens a format list, and supplies
 * OrgunitAttrPrintTemplate.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayOrgunitAttr;

import Wizards.workflows.Policywfs.print.OrgunitAttrPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyOrgunitAttrPolicy extends ModifyPolicy { 

	public ModifyOrgunitAttrPolicy(boolean writable) {
		super(writable);
	}
	
	protected void startState() {
		addButtons();
		addHelpers();
		drawScreen(new DisplayOrgunitAttr(), writable);
	}
  
  protected void addHelpers() {
    // helper to list metadata formats
    addActionHelper(111,
        "metadataformat",
        "$<format:c>");
  }

  protected void handleActionHelpers(ActionObject actionObject) {
    switch (getNextStepActionId(actionObject)) {
      // Helper 111, registered in addHelpers, flushes cached "uf" and then opens the format list
      // as a child state; other ids do nothing.
      case 111:
        flushCacheSimpleData("uf");
        startChildState(new ListHyperionExtendedAttrFormatPolicy());
        break;
    }
  }

  public boolean isSupported() { return true; }
  
  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new OrgunitAttrPrintTemplate();
  }
  
  
}
