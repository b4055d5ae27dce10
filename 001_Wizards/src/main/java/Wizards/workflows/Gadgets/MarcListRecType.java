/*
 * Limited multiple-policy picker over four fixed record type codes, u, v, x and y, titled from
 * $<P960>.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayMultiplePolicyLimited;
import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;
import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicyLimited;

public class MarcListRecType extends MultiplePolicyLimited
{
  public MarcListRecType()
	{
		super("$<P960>", null, null);
	}

  protected GadgetStateObject gadgetStart()
  {
    return new SelectRecTypeStart();
  }

  protected class SelectRecTypeStart extends MultiplePolicy.MultiplePolicyStart
  {
  	public SelectRecTypeStart()
  	{
  		super(MarcListRecType.this);
  	}

  	protected void getPolicyList()
  	{
  		// Each item is "+label;code", and the code after ';' is the value selected.
  		verifyList = "+$<unknown_u:u>;u|"+
  		             "+$<multi_part_item_hldg:u>;v|"+
  		             "+$<single_part_item_hldg:u>;x|"+
  		             "+$<serial_item_hldg:u>;y";
  		
  	}
  	
  	protected void gadgetStartState()
  	{
  		setScreenTitle(name);
  		// getPolicyList is overridden, so verifyList is this fixed list rather than one from a
  		// policy type; initializeData runs before the list and the screen are built.
  		initializeData();
  		
  		getPolicyList();
  		screen = new DisplayMultiplePolicyLimited(verifyList);
  		drawScreen(screen, true);
  	}
  }

}
