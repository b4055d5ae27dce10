/*
 * Basic wizard entry point that returns a new MarcSelectionImportState as its starting state.
 */
package Wizards.workflows.Sysutilwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class MarcSelectionImport extends BasicWizard
{
  protected StateObject wizardStart()
  {
    return new MarcSelectionImportState();
  }
}
