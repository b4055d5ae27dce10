package Screens.workflows.Policywfs;

/**
 * A browse index policy: whether it rotates ("ue") and its use attribute ("uf").
 */
public class DisplayBrowseIndex extends PolicyScreen {

	protected void drawFields() {
		addCheckRow("$<rotate:u>", "ue");
		addChoiceRow("$<use_attribute:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyUseAttribute");
	}
}
