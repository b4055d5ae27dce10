/*
 * Starts the mark-item-lost workflow by returning a new MarkItemLostState as its first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class MarkItemLostWizard extends BasicWizard
{
  protected StateObject wizardStart(){return new MarkItemLostState();}
}
