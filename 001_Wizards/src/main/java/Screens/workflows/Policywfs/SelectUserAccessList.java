package Screens.workflows.Policywfs;

/**
 * The user access policies ("Lp", with the wizard access policy of each in "ur"), ticked to have
 * the wizards chosen added or removed (ManageGlobalWizardAccess).
 */
public class SelectUserAccessList extends WizardAccessListScreen {

	public SelectUserAccessList() {
		super("Lp");
	}
}
