/*
 * Keeps the LIBR setup of SelectPolicies_LIBR but swaps in a start state that draws an anonymous
 * DisplayPolicies screen, which calls sortListTo(false) before its drawing steps. getPolicyList
 * runs before the screen is built, because the screen takes verifyList in its constructor.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_LIBRSorted extends SelectPolicies_LIBR
{
  protected
  GadgetStateObject gadgetStart(){
    return new SelectPolicies_LIBRSortedState();
  }

  protected class SelectPolicies_LIBRSortedState
	extends SelectPolicies.SelectPoliciesStart{
	protected SelectPolicies_LIBRSortedState()
		{ super(SelectPolicies_LIBRSorted.this); }

	protected
	void gadgetStartState(){
	    setScreenTitle(name);
	    getPolicyList();
	    screen = new DisplayPolicies(verifyList) {
	      protected
	      void drawScreen(){
		sortListTo(false);
		drawMessage();
		drawListSelectFrom();
		drawButtons();
		drawListSelected();
		drawMoveButtons();
		newline();
		initializeList();
	      }
	    };
	    drawScreen(screen, true);
	}
  }
}
