package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * Subroutine for removing predicted checkins
 *
 */

public class RemovePredictionsState extends RemoveCheckinsState {

	/**
	 * Constructor.
	 */
	public RemovePredictionsState() {
		super(7);
		this.screenTitle = "$<selection_of_issues_to_remove_of_the_type_predicted>";
		this.title = "$<checkin_type_predicted_issues_removed>";
		this.buttonName = "$<delete_predictions_button>";
		this.warning = "$(21457)";
		this.commandCode = "fQ";
	}


	/**
     * sets the remove predictions flag to "Y".
	  * returns the parent's delete result.
     * @param entry Prediction object to be removed.
	 * @see Wizards.workflows.Serctlwfs.RemoveCheckinsState#deleteSingleCheckin(DataList)
     * @return Returns checkin result.
     */
	protected int deleteSingleCheckin(DataList entry) {
		// T1 is set before the parent clears and copies its codes. The parent deletes T1 only when
		// a warning is confirmed and the command is resent.
		this.setSimpleData("T1","Y");
	    return super.deleteSingleCheckin(entry);
	}   
}
