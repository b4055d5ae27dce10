/*
 * Wizard that starts on a ModifyCatZserverPolicy state, passing true to its constructor.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class CatZserverConfiguration extends BasicWizard
{
  protected StateObject wizardStart()
  {
    return new ModifyCatZserverPolicy(true);
  }
}
