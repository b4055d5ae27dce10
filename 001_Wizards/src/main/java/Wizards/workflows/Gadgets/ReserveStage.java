package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
 * Gadget for the RESERVE_STAGE policy type that keeps all base class behaviour.
 */
public class ReserveStage extends MultiplePolicy
{
  public ReserveStage()
  {
    super("$<P1081>", "RESERVE_STAGE", null);
  }
}
