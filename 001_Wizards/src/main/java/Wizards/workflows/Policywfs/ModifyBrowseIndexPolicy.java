/*
 * Edits a browse index policy on the standard modify screen and, after the action, runs the
 * createbind search order with the policy's ub value.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBrowseIndex;

import Wizards.workflows.Policywfs.print.BrowseIndexPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyBrowseIndexPolicy extends ModifyPolicy
{
    public ModifyBrowseIndexPolicy( boolean writable )
    {
        super( writable );
    }

    protected void startState()
    {
        addButtons();
        drawScreen( new DisplayBrowseIndex(), writable );
    }

    protected void postAction()
    {
        // Each step runs only while the previous one returned 0: load createbind, pass it ub, then
        // run it, so any nonzero status skips the rest.
        int status = getSearchOrder( "createbind" );
        if( status == 0 )
        {
            status = setSearchOrder( "createbind", getSimpleData( "ub" ) );
        }
        if( status == 0 )
        {
            runSearchOrder();
        }
    }

    public boolean isSupported()
    {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new BrowseIndexPrintTemplate();
    }
}
