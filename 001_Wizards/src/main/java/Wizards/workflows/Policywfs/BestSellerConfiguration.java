/*
 * Configuration wizard whose first and only state is a new ListBestSellerPolicy.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class BestSellerConfiguration extends BasicWizard
{
  protected StateObject wizardStart ()
  {
    return new ListBestSellerPolicy();
  }
}
