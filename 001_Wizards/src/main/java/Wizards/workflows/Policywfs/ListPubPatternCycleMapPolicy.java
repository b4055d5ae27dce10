package Wizards.workflows.Policywfs;

/**
 * List all Pub Pattern Cycle Map policies.
 *
 **/

public class ListPubPatternCycleMapPolicy extends ListPolicies
{
    /**
     * Identifier for the folders to add to the policy screen.
     */
    public static final int PUB_PATTERN_CYCLE_MAP_ID = 1;

    /**
     * Initializes ListPubPatternCycleMapPolicy object.
     */
    public ListPubPatternCycleMapPolicy() {
	// PPCM is the type string sent with every lock, list and default-policy request from this
	// list.
	super("PPCM");
    }

    /**
     * Add Pub Pattern Cycle Map Policy folders.
     */

    protected void addFolders() {
	addFolder(PUB_PATTERN_CYCLE_MAP_ID,"$<pub_pattern_cycle_map:c>");
    }
	protected void modify() {
		// The same wizard serves both actions; display passes false instead of true.
		call(new ModifyPubPatternCycleMapPolicy(true));
	}

    protected void display() {
	call(new ModifyPubPatternCycleMapPolicy(false));
    }
}
