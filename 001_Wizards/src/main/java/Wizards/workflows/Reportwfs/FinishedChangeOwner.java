package Wizards.workflows.Reportwfs;

/**
  * Changes the owner of a finished report in report workflow.
  */
public class FinishedChangeOwner 
extends ChangeOwner
{
    /**
     * Sends "hQ" in place of the owner-change command used by ChangeOwner.
     */
    protected int sendChangeOwnerCommand()
    {
	return sendCommand("hQ");
    }
}
