/*
 * Launches template-profile creation, building a fresh CreateTemplateState each time the wizard
 * starts.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class CreateTemplateWizard extends BasicWizard
{
  // ----------------------- protected methods -----------------------------

  protected StateObject wizardStart()
  {
    // That state may in turn start a create or modify outreach child state, depending on the
    // returned code.
    return(new CreateTemplateState());
  } 

}//end of class CreateTemplateWizard
