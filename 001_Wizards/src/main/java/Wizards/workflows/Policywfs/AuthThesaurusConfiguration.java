/*
 * Configuration wizard that begins by showing a new ListAuthThesaurusPolicy state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class AuthThesaurusConfiguration extends BasicWizard
{
  protected StateObject wizardStart ()
  {
    return new ListAuthThesaurusPolicy();
  }
}
