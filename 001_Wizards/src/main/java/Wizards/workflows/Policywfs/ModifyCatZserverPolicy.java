/*
 * Edits the single catalog Z-server policy inside one folder, loading it by its CZSV code before
 * the screen is drawn. Helper actions open list wizards for environment and user access. They also
 * open authority thesaurus and clearance lists when those features are configured on. Choosing a
 * helper flushes the cached value of the datacode linked to it, then starts the matching list
 * wizard as a child state.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayCatZserver;

import Wizards.workflows.Policywfs.print.CatZserverPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyCatZserverPolicy extends ModifySingleInstancePolicy
{
    /**
     * Id of the one folder this wizard adds.
     */
    public static final int FOLDER_ID = 1;

    public ModifyCatZserverPolicy( boolean writable )
    {
        super( writable );
    }

    protected void startState()
    {
        addButtons();
        addFolder( FOLDER_ID, "$<catalog_zserver>" );
        addHelpers();
        // Loaded before drawScreen, so the screen is built after the policy data is in place.
        getSingleInstancePolicy( "CZSV" );
        drawScreen( new DisplayCatZserver(), writable );
    }

    protected void addHelpers()
    {
        addActionHelper( 114, "0environment", "$<envn:u>" );
        addActionHelper( 115, "0useraccess", "$<user_access:c>" );
        // Helpers 108 and 116 are added only when their configuration flags are set to one.
        if( ConfigLib.isConfiguredToOne( "_CFG_AUTHORITIES" ) )
        {
            addActionHelper( 108, "0auththesaurus", "$<authority_thesaurus>" );
        }
        if( ConfigLib.isConfiguredToOne( "_CFG_ACCOUNTABILITY" ) )
        {
            addActionHelper( 116, "clearancepolicy", "$<clrnc:u>" );
        }
    }

    protected void handleActionHelpers( ActionObject object )
    {
        // Each case flushes one datacode before opening its list: 102 flushes uo (library), 108
        // ui, 114 ug, 115 uh and 116 up; any other id does nothing.
        switch( getNextStepActionId( object ) )
        {
        case 102:
            flushCacheSimpleData( "uo" );
            ListPolicies lpolicyWizard = new ListLibraryPolicy();
            startChildState( lpolicyWizard );
            break;
        case 108:
            flushCacheSimpleData( "ui" );
            ListAuthThesaurusPolicy listAuthThesaurusPolicy = new ListAuthThesaurusPolicy();
            startChildState( listAuthThesaurusPolicy );
            break;
        case 114:
            flushCacheSimpleData( "ug" );
            ListEnvironmentPolicy listEnvironmentPolicy = new ListEnvironmentPolicy();
            startChildState( listEnvironmentPolicy );
            break;
        case 115:
            flushCacheSimpleData( "uh" );
            ListUserAccessPolicy listUserAccessPolicy = new ListUserAccessPolicy();
            startChildState( listUserAccessPolicy );
            break;
        case 116:
            flushCacheSimpleData( "up" );
            ListClearancePolicy listClearancePolicy = new ListClearancePolicy();
            startChildState( listClearancePolicy );
            break;
        }
    }

    public boolean isSupported()
    {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new CatZserverPrintTemplate();
    }
}
