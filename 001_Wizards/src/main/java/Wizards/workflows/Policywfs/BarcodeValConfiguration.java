/*
 * Wizard whose start-up opens a new ListBarcodeValPolicy state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class BarcodeValConfiguration extends BasicWizard
{
  protected StateObject wizardStart ()
  {
    return new ListBarcodeValPolicy();
  }
}
