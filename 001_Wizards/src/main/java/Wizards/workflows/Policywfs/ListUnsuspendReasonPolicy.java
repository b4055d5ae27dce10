package Wizards.workflows.Policywfs;

/**
 * Modify and display are not overridden here; ListDescriptionPolicy supplies them for USUS
 * policies.
 */
public class ListUnsuspendReasonPolicy extends ListDescriptionPolicy
{

    /** Folder id associated with Edit Unsuspend Reason Template. */
    public final static int UNSUSPEND_REASON_ID = 1;

    /** set up type parameter for list screen */
    public ListUnsuspendReasonPolicy()
    {
        super("USUS");
    }

    /** add unsuspend reason folder to list */
    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(UNSUSPEND_REASON_ID, "$<unsuspend_reason:c>");
    }
}
