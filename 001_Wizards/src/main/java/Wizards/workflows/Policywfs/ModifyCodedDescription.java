/*
 * Edits one coded description held in a DataList entry, copying its ua and uc values into WQ and
 * WP before the policy is displayed. Writable mode keeps the standard buttons, while read-only
 * mode shows just an OK button. Saving edits, saves and unlocks the policy, and discards it if the
 * save or unlock fails.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayCodedDescription;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyCodedDescription extends ModifyPolicy
{
    private DataList entry;

    public ModifyCodedDescription( DataList entry )
    {
        // Writable by default.
        this( entry, true );
    }

    public ModifyCodedDescription( DataList entry, boolean writable )
    {
        super( writable );
        this.entry = entry;
    }
    
    protected void startState( )
    {
        setSimpleData( "WQ", getEntryData( entry, "ua" ) );
        setSimpleData( "WP", getEntryData( entry, "uc" ) );
        displayPolicy();
        addButtons();
        drawScreen( new DisplayCodedDescription(), writable );
    }

    protected void addButtons( )
    {
        if ( writable )
        {
            super.addButtons();
        }
        else
        {
            // Read-only mode gets only OK, which is also the default button.
            addNextStep( 10003, "$<nsbutton_ok:u>" );
            setDefaultButton( 10003 );
        }
    }

    protected void handleNextStepButtons( ActionObject actionObject )
    {
        switch ( getNextStepActionId( actionObject ) )
        {
        case 10002:
            fetchScreenData();
            if( !Clib.strEqual( getSimpleData( "ue" ), "Y" ) )
            {
                // ul is blanked unless ue is exactly "Y", so a value in ul is saved only when ue
                // is "Y".
                setSimpleData( "ul", "" );
            }
            saveAction();
            break;
        case 10003:
            close();
            break;
        case 10008:
            close();
            break;
        }
    }
    
    protected void saveAction( )
    {
        // The wizard closes only when editPolicy returned 0; if it failed, the wizard stays open
        // and nothing is discarded.
        int status = editPolicy();
        if ( status == 0 )
        {
            status = savePolicy();
            if ( status == 0 )
            {
                status = unlockPolicy();
            }
            // Reached when the save or the unlock returned nonzero.
            if ( status != 0 )
            {
                discardPolicy();
            }                
            close();
        }
    }
}
