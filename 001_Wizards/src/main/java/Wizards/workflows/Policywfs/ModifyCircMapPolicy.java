/*
 * Edits a circulation map policy that links a library, user profile, item type and circulation
 * rule. Helpers 117 to 119 open the list wizards for the last three, and id 102 opens the library
 * list. Before each list starts, the cached value of its datacode is flushed: ue library, uf
 * profile, ug item type, uh rule.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayCircMap;

import Wizards.workflows.Policywfs.print.CircMapPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyCircMapPolicy extends ModifyPolicy
{
    public ModifyCircMapPolicy( boolean writable )
    {
        super( writable );
    }

    protected void startState()
    {
        addButtons();
        addHelpers();
        drawScreen( new DisplayCircMap(), writable );
        // All four linked datacodes are flushed after the screen is drawn, so none of them keeps a
        // cached value from before the screen.
        flushCacheSimpleData( "ue" );
        flushCacheSimpleData( "uf" );
        flushCacheSimpleData( "ug" );
        flushCacheSimpleData( "uh" );
    }

    protected void addHelpers()
    {
        addActionHelper( 117, "0userprofile", "$<P1218:c>" );
        addActionHelper( 118, "0itemtype", "$<item_type:c>" );
        addActionHelper( 119, "0circrulepolicy", "$<circ_rule:c>" );
    }

    protected void handleActionHelpers( ActionObject object )
    {
        // Ids not listed here are ignored.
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
        case 118:
            flushCacheSimpleData( "ug" );
            ListItemTypePolicy listItemTypePolicy = new ListItemTypePolicy();
            startChildState( listItemTypePolicy );
            break;
        case 119:
            flushCacheSimpleData( "uh" );
            ListCirculationRulePolicy listCirculationRulePolicy = new ListCirculationRulePolicy();
            startChildState( listCirculationRulePolicy );
            break;
        }
    }

    public boolean isSupported()
    {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new CircMapPrintTemplate();
    }
}
