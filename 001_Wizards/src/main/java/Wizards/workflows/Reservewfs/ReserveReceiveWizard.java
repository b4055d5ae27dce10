/*
 * Starts the receive-reserve workflow by returning a new ReserveReceiveState as the wizard's first
 * state.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReserveReceiveWizard extends BasicWizard
{
  //----------------------------------------------------------------------
  //--------------------------- Pseudo-Abstract --------------------------
  //----------------------------------------------------------------------
  protected StateObject wizardStart()
  {
    return (new ReserveReceiveState());
  }
}
