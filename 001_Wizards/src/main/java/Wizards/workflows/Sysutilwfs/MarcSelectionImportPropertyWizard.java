/*
 * Property wizard entry point whose starting state is a new MarcSelectionImportProperty page.
 */
package Wizards.workflows.Sysutilwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class MarcSelectionImportPropertyWizard extends PropertyWizard
{
  protected StateObject wizardStart()
  {
    return new MarcSelectionImportProperty();
  }
}
