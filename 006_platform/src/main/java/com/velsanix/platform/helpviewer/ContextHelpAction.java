/*
 * Menu action that creates the ContextHelp macro by class name and picks the runMacro overload
 * from the object it was built with. A BasicWizard opens that wizard's context help topic. Another
 * WizardMacro opens help keyed by that macro's class name. Anything else, including the
 * no-argument constructor's null, runs the plain macro.
 */
package com.velsanix.platform.helpviewer;

import com.velsanix.platform.graphics.MenuItemAction;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.WizardMacro;

import java.awt.event.ActionEvent;

public class ContextHelpAction extends MenuItemAction {
	private Object fromWizard = null;

	public ContextHelpAction(Object fromWizard) {
		super("com.velsanix.platform.helpviewer.ContextHelp");
		this.fromWizard = fromWizard;

	}

	public ContextHelpAction() {
		super("com.velsanix.platform.helpviewer.ContextHelp");
	}

	public void actionPerformed(ActionEvent action) {
		Object wizMacro = null;
		try {
			// The class named by the inherited wizard field is created reflectively. A failure to
			// find, create or access it is only printed, so no help window appears.
			wizMacro = Class.forName((String) wizard).newInstance();
			if(wizMacro instanceof ContextHelp) {
				if(fromWizard instanceof BasicWizard) {
					((ContextHelp)wizMacro).runMacro((BasicWizard)fromWizard);
				}
				else if (fromWizard instanceof WizardMacro){
					((ContextHelp)wizMacro).runMacro(fromWizard.getClass().getName());
					
				} else {
					((WizardMacro)wizMacro).runMacro();
				}
			}

		} catch (ClassNotFoundException e) {
			Subroutine.printDebug("The wizard "+wizard+" is not implemented yet");
			Subroutine.printException(e);
		} catch (InstantiationException ie) {
			Subroutine.printException(ie);
		} catch (IllegalAccessException iae) {
			Subroutine.printException(iae);
		}
	}

}
/* [End of file ContextHelpAction.java] */
