/*
 * Picks LIBG policies on an anonymous DisplayPolicies screen. That screen's drawScreen sets list
 * sorting from listToSorted, then draws the message, both lists, the buttons and the move buttons,
 * and initializes the list. The start state fills verifyList first, because the screen takes it in
 * its constructor.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_LIBG extends SelectPolicies
{
  /**
   * Passed to sortListTo each time the screen draws.
   */
  private static final boolean listToSorted = false;

  public SelectPolicies_LIBG()
    { super("$<library_group:u>",
        "LIBG",
	null); }

  protected
  GadgetStateObject gadgetStart(){
    return new SelectPolicies_LIBGState();
  }

  protected class SelectPolicies_LIBGState
	extends SelectPolicies.SelectPoliciesStart{
	protected SelectPolicies_LIBGState()
		{ super(SelectPolicies_LIBG.this); }

	protected
	void gadgetStartState(){
	    setScreenTitle(name);
	    getPolicyList();
	    screen = new DisplayPolicies(verifyList) {
	      protected
	      void drawScreen(){
		sortListTo(listToSorted);	//sort according to listToSorted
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
  } //end class
} // end class
