package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
 * Gadget for the RESCTL_STATUS policy type that keeps all base class behaviour.
 */
public class ReserveControlStatus extends MultiplePolicy
{
  public ReserveControlStatus()
  {
    super("$<reserve_control_status_policy>", "RESCTL_STATUS", null);
  }
}
