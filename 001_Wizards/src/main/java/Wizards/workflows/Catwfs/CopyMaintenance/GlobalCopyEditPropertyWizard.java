/*
 * Supplies the global copy edit wizard's property set: an anonymous BasicProperty keyed by that
 * wizard's class name, whose initializeProperty installs that wizard's behavior, defaults and
 * helpers objects.
 */
package Wizards.workflows.Catwfs.CopyMaintenance;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.PropertyWizardAdapter;

public class GlobalCopyEditPropertyWizard extends PropertyWizardAdapter {

  @Override
  protected BasicProperty createBasicProperty()
  {
    return new BasicProperty("Wizards.workflows.Catwfs.CopyMaintenance.GlobalCopyEditWizard")
    {
      @Override
      public void initializeProperty()
      {
        setBehavior(new GlobalCopyEditBehaviorProperties());
        setDefaults(new GlobalCopyEditDefaultPropertiesPanel());
        setHelpers(new GlobalCopyEditHelpersProperties());
      }
    };
  } 
}
