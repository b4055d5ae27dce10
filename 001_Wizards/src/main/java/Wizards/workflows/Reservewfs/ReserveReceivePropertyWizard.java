/*
 * Opens the receive-reserve property editor by returning a new ReserveReceiveProperty as the
 * wizard's first state.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReserveReceivePropertyWizard extends PropertyWizard
{
  //----------------------------------------------------------------------
  //--------------------------- Pseudo-Abstract --------------------------
  //----------------------------------------------------------------------
  protected StateObject wizardStart()
  {
    return (new ReserveReceiveProperty());
  }
}
