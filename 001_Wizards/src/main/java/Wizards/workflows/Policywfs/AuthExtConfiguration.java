/*
 * Wizard that opens on a ModifyExtendedInfo state built with the key "AUTH_EXT".
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class AuthExtConfiguration extends BasicWizard
{
  protected StateObject wizardStart ()
  {
    return new ModifyExtendedInfo("AUTH_EXT");
  }
}
