package Wizards.workflows.Policywfs;

/**
 Lists Request Entry Id policies.
 **/
public class ListRequestEntryIdPolicy extends ListEntryIdPolicy {
    /**
     * Initializes ListRequestEntryIdPolicy object.
     */
    public ListRequestEntryIdPolicy() {
	// REQUEST is shared with ListRequestFormatPolicy. The rest is inherited from
	// ListEntryIdPolicy.
	super("REQUEST");
    }
}
