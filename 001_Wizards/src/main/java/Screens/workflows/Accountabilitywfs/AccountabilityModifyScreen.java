package Screens.workflows.Accountabilitywfs;

/**
 * The accountability record being created or modified: the classifications of the title (gE,
 * hm) and the access restrictions, need to know and notes written.
 */
public class AccountabilityModifyScreen extends AccountabilityCompositeScreen {

	public AccountabilityModifyScreen() {
		editable = true;
	}
}
