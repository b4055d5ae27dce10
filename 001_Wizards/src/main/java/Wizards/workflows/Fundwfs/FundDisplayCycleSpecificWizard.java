package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Starts the cycle-specific fund display.
 *
 */
public class FundDisplayCycleSpecificWizard extends BasicWizard
{
  // BasicWizard methods
  protected StateObject wizardStart()
  {
    // Action code 4 is passed through to the lookup base state.
    return new FundDisplayCycleSpecificState(4);
  }
}
