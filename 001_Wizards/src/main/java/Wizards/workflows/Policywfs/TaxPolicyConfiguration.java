/*
 * Starts the wizard with a fresh ListTaxPolicy as its first state each time.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class TaxPolicyConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ListTaxPolicy();
  }
}
