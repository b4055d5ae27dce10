/*
 * Wizard whose start-up hands control to a new ListCirculationRulePolicy state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class CirculationRuleConfiguration extends BasicWizard
{
  protected StateObject wizardStart ()
  {
    return new ListCirculationRulePolicy();
  }
}
