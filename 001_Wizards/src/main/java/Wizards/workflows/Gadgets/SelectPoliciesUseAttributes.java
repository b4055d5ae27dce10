/*
 * Shows use attributes on DisplayUseAttributes in place of the base policy screen. Its start state
 * sets the title, fills verifyList and then draws. verifyList holds no policy entries, only a
 * FLOW: prefix and a qualified class name, which the screen receives unchanged.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayUseAttributes;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPoliciesUseAttributes extends SelectPolicies
{
  public SelectPoliciesUseAttributes()
    { super("$<use_attribute_list:c>",
	"USE_ATTR",
        null); }

  protected
  GadgetStateObject gadgetStart(){
    return new SelectPoliciesUseAttributesStart();
  }

  protected class SelectPoliciesUseAttributesStart
	extends SelectPolicies.SelectPoliciesStart{
	public SelectPoliciesUseAttributesStart()
		{ super(SelectPoliciesUseAttributes.this); }

	protected
	void gadgetStartState(){
	    setScreenTitle(name);
	    // Must run before the screen is built, because the screen takes verifyList in its
	    // constructor.
	    getPolicyList();
	    screen = new DisplayUseAttributes(verifyList);
	    drawScreen(screen, true);
	}
        protected
	void getPolicyList(){
	  verifyList =
		"FLOW:Wizards.workflows.Verifywfs.VerifyAllUseAttribute";
	}
  } //end class
} // end class
