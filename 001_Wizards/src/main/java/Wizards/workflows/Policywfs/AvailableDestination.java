package Wizards.workflows.Policywfs;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;

/**
 * This gadget handles selection of a gateway destination.
 */
public class AvailableDestination extends BasicGadget
{
  /**
   * Every gadget run builds a new SelectGatewayElement state; none is reused.
   */
  protected GadgetStateObject gadgetStart()
  {
    return new SelectGatewayElement();
  }
}
