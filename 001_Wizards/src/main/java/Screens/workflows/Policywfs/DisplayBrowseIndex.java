package Screens.workflows.Policywfs;

/**
 * A browse index policy: whether it rotates ("ue") and its use attribute ("uf").
 */
public class DisplayBrowseIndex extends PolicyScreen {

	protected void drawFields() {
		addCheckRow("$<rotate>", "ue");
		addChoiceRow("$<use_attribute:3>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyUseAttribute");
	}
}
