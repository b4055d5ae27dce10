/*
 * Shows the hierarchy policy screen, editable as the constructor's flag allows, and supplies a
 * matching print template.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayHierarchy;

import Wizards.workflows.Policywfs.print.HierarchyPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyHierarchyPolicy extends ModifyPolicy {
	public ModifyHierarchyPolicy(boolean writable) {
		super(writable);
	}
	
	protected void startState() {
		addButtons();
		drawScreen(new DisplayHierarchy(), writable);
	}
	
	public boolean isSupported() {
		return true;
	}
    
    public VelsanixScreenPrintTemplate getPrintTemplate() {
    	// A new template is built on each call.
    	return new HierarchyPrintTemplate();
    }
}
