/*
 * Edits a credit rule policy linked to a library in ue and a user profile in uf. Both datacodes
 * are flushed after the screen is drawn. Helper ids 102 and 117 flush the matching one again
 * before opening the library or user profile list as a child state.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayCreditRule;

import Wizards.workflows.Policywfs.print.CreditRulePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyCreditRulePolicy extends ModifyPolicy
{
    private BasicScreen screen;

    public ModifyCreditRulePolicy( boolean writable )
    {
        super( writable );

    }

    protected void startState()
    {
        screen = new DisplayCreditRule();
        addButtons();
        addHelpers();
        drawScreen( screen, writable );
        // Flushed after drawing, so neither value keeps a cached copy from before the screen.
        flushCacheSimpleData( "ue" );
        flushCacheSimpleData( "uf" );
    }

    protected void addHelpers()
    {
        addActionHelper( 117, "0userprofile", "$<P1218:c>" );
        addActionHelper( 102, "0librarypolicy", "$<library:u>" );
    }

    protected void handleActionHelpers( ActionObject object )
    {
        // 102 flushes ue for the library list and 117 flushes uf for the user profile list; other
        // ids are ignored.
        switch( getNextStepActionId( object ) )
        {
        case 102:
            flushCacheSimpleData( "ue" );
            ListPolicies lpolicyWizard = new ListLibraryPolicy();
            startChildState( lpolicyWizard );
            break;
        case 117:
            flushCacheSimpleData( "uf" );
            ListUserProfilePolicy listUserProfilePolicy = new ListUserProfilePolicy();
            startChildState( listUserProfilePolicy );
            break;
        }
    }

    public boolean isSupported()
    {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new CreditRulePrintTemplate();
    }
}
