/*
 * Sets up the shared checkin-removal state for claimed issues by giving it claim texts and a
 * removal command.
 */
package Wizards.workflows.Serctlwfs;

/**
* Removes an issue as Claimed state.
*
*/
public class RemoveClaimsState extends RemoveCheckinsState {  
    
    /**
     * Constructor.
     */
    public RemoveClaimsState() {
        // Tab 4 makes the parent screens show the claim labels and the GB date-claimed column.
        super(4);
        screenTitle = "$<selection_of_issues_to_remove_of_the_type_claimed>";
        title = "$<checkin_type_claimed_issues_removed>";
        buttonName = "$<delete_claims_button>";
        commandCode = "FQ";
    }
}
