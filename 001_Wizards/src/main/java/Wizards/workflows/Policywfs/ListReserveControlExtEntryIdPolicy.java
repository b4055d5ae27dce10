package Wizards.workflows.Policywfs;

/**
 Lists Reserve Control Ext Entry Id policies.
 **/
public class ListReserveControlExtEntryIdPolicy extends ListEntryIdPolicy {
    /**
     * Initializes ListReserveControlExtEntryIdPolicy object.
     */
	public ListReserveControlExtEntryIdPolicy() {
		// RESCTL_EXT is the policy type. Everything else comes from ListEntryIdPolicy.
		super("RESCTL_EXT");
	}
}
