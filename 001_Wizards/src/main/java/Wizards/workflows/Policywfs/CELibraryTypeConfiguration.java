package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/** Let the user manipulate a CE Library Type list. */
public class CELibraryTypeConfiguration extends BasicWizard
{
  /** Begin with a CE Library Type list. */
  protected StateObject wizardStart()
  {
    // A new list state object is created on every wizard start.
    return new ListCELibraryTypePolicy();
  }
}
