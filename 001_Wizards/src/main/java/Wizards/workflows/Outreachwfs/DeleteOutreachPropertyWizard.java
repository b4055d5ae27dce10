/*
 * Opens the property editor for outreach-removal settings, starting on a DeleteOutreachProperty
 * state.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DeleteOutreachPropertyWizard extends PropertyWizard
{
  // ----------------------- protected methods ----------------------------

  protected StateObject wizardStart()
  {
    // That state writes back its three lookup and lost-card properties and always reports success.
    return(new DeleteOutreachProperty());
  }

}//end of class DeleteOutreachPropertyWizard
