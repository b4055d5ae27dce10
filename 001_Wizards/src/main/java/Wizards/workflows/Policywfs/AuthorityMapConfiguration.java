/*
 * Configuration wizard that starts with a newly created ListAuthorityMapPolicy state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class AuthorityMapConfiguration extends BasicWizard
{
  protected StateObject wizardStart ()
  {
    return new ListAuthorityMapPolicy();
  }
}
