/*
 * Edits a circulation rule policy. A transparent action on datacode uk re-reads the screen and
 * redraws it. Helpers open the loan period and billing structure lists, flushing their datacodes
 * first. Before saving, errorChecking requires a set of fields in a fixed order and reports the
 * first missing one in MA.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayCircRule;

import Wizards.workflows.Policywfs.print.CirculationRulePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

public class ModifyCirculationRulePolicy extends ModifyPolicy
{
    public ModifyCirculationRulePolicy( boolean writable )
    {
        super( writable );
    }

    protected void startState()
    {
        addButtons();
        addHelpers();
        drawScreen( new DisplayCircRule(), writable );
    }

    protected void handleTransparentAction( ActionObject actionObject )
    {
        // The cast throws ClassCastException if the action is not a TransparencyActionObject;
        // actions on any datacode other than uk are ignored.
        if( Clib.strEqual( ((TransparencyActionObject)actionObject).getActionDatacode(), "uk" ) )
        {
            fetchScreenData();
            refreshScreen();
        }
    }

    protected void addHelpers()
    {
        addActionHelper( 100, "0loanperiod", "$<P607:c>" );
        addActionHelper( 120, "0billingstructure", "$<billing_structure:c>" );
    }

    protected void handleActionHelpers( ActionObject object )
    {
        switch( getNextStepActionId( object ) )
        {
        case 100:
            // A loan period pick flushes ue together with um and un, the recall and alternate loan
            // period fields that errorChecking also requires.
            flushCacheSimpleData( "ue" );
            flushCacheSimpleData( "um" );
            flushCacheSimpleData( "un" );
            ListLoanPeriodPolicy listLoanPeriodPolicy = new ListLoanPeriodPolicy();
            startChildState( listLoanPeriodPolicy );
            break;
        case 120:
            flushCacheSimpleData( "uf" );
            // A billing structure pick flushes only uf.
            ListBillStructurePolicy lpolicyWizard = new ListBillStructurePolicy();
            startChildState( lpolicyWizard );
            break;
        }
    }

    protected boolean errorChecking()
    {
        int status = 0;
        String textKey = null;
        // Each check runs only while status is still 0, so only the first missing field is
        // reported; for example, with ug filled and uq empty, textKey becomes
        // $<unseen_renew_limit> and the rest are skipped.
        if( status == 0 && missingRequiredSimpleData( "ug" ) )
        {
            status = 22;
            textKey = "$<renew_limit>";
        }
        if( status == 0 && missingRequiredSimpleData( "uq" ) )
        {
            status = 22;
            textKey = "$<unseen_renew_limit>";
        }
        if( status == 0 && missingRequiredSimpleData( "uo" ) )
        {
            status = 22;
            textKey = "$<maximum_charges>";
        }
        if( status == 0 && missingRequiredSimpleData( "uo" ) )
        {
            status = 22;
            textKey = "$<maximum_charges>";
        }
        if( status == 0 && missingRequiredSimpleData( "ui" ) )
        {
            status = 22;
            textKey = "$<grace_periods>";
        }
        if( status == 0 && missingRequiredSimpleData( "um" ) )
        {
            status = 22;
            textKey = "$<recall_loan_period>";
        }
        if( status == 0 && missingRequiredSimpleData( "un" ) )
        {
            status = 22;
            textKey = "$<alternate_loan_period>";
        }
        if( status > 0 )
        {
            // The message is "$(22) : " followed by the text key of the missing field.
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
        return new CirculationRulePrintTemplate();
    }
}
