/*
 * Opens the property editor for template-creation defaults, starting on a CreateTemplateProperty
 * state.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class CreateTemplatePropertyWizard extends PropertyWizard
{
  // ----------------------- protected methods ----------------------------

  protected StateObject wizardStart()
  {
    // That state loads fourteen data codes from matching properties and always reports its save as
    // successful.
    return(new CreateTemplateProperty());
  }

}//end of class CreateTemplatePropertyWizard
