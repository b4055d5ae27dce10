/*
 * Wizard that opens on a ListCatalogEntryIdPolicy state, passing true to its constructor.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class CatalogEntryIdConfiguration extends BasicWizard
{
  protected StateObject wizardStart ()
  {
    return new ListCatalogEntryIdPolicy(true);
  }
}
