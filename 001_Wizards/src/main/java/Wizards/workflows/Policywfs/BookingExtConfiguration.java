/*
 * Wizard that opens on a ModifyExtendedInfo state built with the key "BOOKINGXINFO".
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class BookingExtConfiguration extends BasicWizard
{
  protected StateObject wizardStart ()
  {
    return new ModifyExtendedInfo("BOOKINGXINFO");
  }
}
