/*
 * Configuration wizard that begins by showing a freshly built ListCitizenshipPolicy state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class CitizenshipConfiguration extends BasicWizard
{
  protected StateObject wizardStart ()
  {
    return new ListCitizenshipPolicy();
  }
}
