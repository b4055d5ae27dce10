/*
 * Adapts the checkin removal flow to received issues by setting its labels, its warning and
 * command "fQ". It also sets "T1" before each single deletion and records which issue keys ("GA")
 * were deleted in this run.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.dataspace.DataList;

import java.util.HashSet;

public class DeleteReceivedIssuesState extends RemoveCheckinsState {

    /**
     * Holds the "GA" value of each entry whose deletion returned zero; result 0x000000AF on a key
     * already in the set becomes zero.
     */
    private HashSet deletedIssuesSet = new HashSet( );

	public DeleteReceivedIssuesState() {
        super(14);
		screenTitle = "$<selection_of_received_issues_to_delete>";
		title = "$<checkin_type_received_issues_removed>";
        buttonName = "$<delete_issues_button>";
        warning = "$(21456)";
        commandCode = "fQ";
	}
	
    @Override
    protected int deleteSingleCheckin( DataList item ) {
        setSimpleData( "T1", "Y" );
        int result = super.deleteSingleCheckin( item );
        if ( result == 0 ) {
            deletedIssuesSet.add( getEntryData( item, "GA" ) );
        }
        // An error on an issue already deleted in this run counts as success.
        else if ( result == 0x000000AF && deletedIssuesSet.contains( getEntryData( item, "GA" ) ) ) {
            result = 0;
        }
        return result;
    }
	
    @Override
    protected void removeCheckinsComplete( ) {
        // "a1" and "a2" are set only for the parent's completion step and are deleted after it.
        setSimpleData( "a1", "$(21453)" );
        setSimpleData( "a2", "$(21455)" );
        super.removeCheckinsComplete( );
        deleteSimpleData( "a1" );
        deleteSimpleData( "a2" );
    }
}
