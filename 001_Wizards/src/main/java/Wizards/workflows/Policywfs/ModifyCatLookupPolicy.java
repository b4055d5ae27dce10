/*
 * Edits a catalog lookup policy by drawing its screen with the standard buttons. It offers helper
 * actions for loan period, location and library group lists, and returns to the policy list on
 * start-over. When authorities are configured on, it refuses a save that has no thesaurus value in
 * uh.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayCatLookup;

import Wizards.workflows.Policywfs.print.CatLookupPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.ConfigLib;

public class ModifyCatLookupPolicy extends ModifyPolicy
{
    private BasicScreen screen;

    public ModifyCatLookupPolicy( boolean writable )
    {
        super( writable );
    }

    protected void startState()
    {
        screen = new DisplayCatLookup();
        addButtons();
        drawScreen( screen, writable );
    }

    protected void addHelpers()
    {
        addActionHelper( 100, "0loanperiod", "$<P607:c>" );
        addActionHelper( 101, "0locationpolicy", "$<locn:u>" );
        addActionHelper( 103, "0librarygroup", "$<library_group>" );
    }

    public void startOver()
    {
        // Starting over goes to the catalog lookup policy list rather than redrawing this screen.
        ListCatLookupPolicy wiz = new ListCatLookupPolicy();
        call( wiz );
    }

    protected boolean errorChecking()
    {
        int status = 0;
        String textKey = null;
        // The uh requirement applies only when _CFG_AUTHORITIES is configured to one; otherwise
        // this check always passes.
        if( ConfigLib.isConfiguredToOne( "_CFG_AUTHORITIES" ) )
        {
            if( missingRequiredSimpleData( "uh" ) )
            {
                status = 22;
                textKey = "$<thesaurus:u>";
            }
        }
        // A failure puts "$(22) : $<thesaurus:u>" into MA and returns false.
        if( status > 0 )
        {
            setSimpleData( "MA", "$(" + status + ") : " + textKey );
        }
        return status == 0;
    }

    public boolean isSupported()
    {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new CatLookupPrintTemplate();
    }
}
