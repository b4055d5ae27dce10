/*
 * Edits the add-sets workflow settings in a property dialog. initializeProperty copies stored
 * properties into screen data codes, drawPropertyScreen shows AddSetsPropertyScreen over those
 * codes, and finalizeProperty copies the edited codes back into the properties and reports
 * success. While the dialog is open, screen buttons 1 to 3 open helper property dialogs, and
 * screen data is read before each one starts. The three isPresent methods return true, so
 * defaults, helpers and behaviors are reported as present to the framework.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.AddSetsPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class AddSetsProperty extends SubroutineProperty
// ---------------------------------------------
{

    //--------------------------------------------------------------
    public AddSetsProperty  ( StateObject state ) 
    //--------------------------------------------------------------
    {
    }

    //--------------------------------------------------------------
    public void initializeProperty ( )
    //--------------------------------------------------------------
    {
        AddSetsProperty po = this;


        // Each property maps to a screen data code. finalizeProperty writes the same pairs back
        // (zl, on no screen field, only mirrors wa), so both lists must change together when a
        // setting is added.
        po.setSimpleData ( "we",   po.getProperty ( "PROP_ADD_SETS_HIDE_CURRENT_ITEM" ) );
        po.setSimpleData ( "YO",   po.getProperty ( "PROP_ADD_SETS_GRP_CIRC" ) );
        po.setSimpleData ( "BC",   po.getProperty ( "PROP_ADD_SETS_GRP_PARENTAL" ) );
        po.setSimpleData ( "YW",   po.getProperty ( "PROP_ADD_SETS_GRP_CATEGORY" ) );
        po.setSimpleData ( "YV",   po.getProperty ( "PROP_ADD_SETS_GRP_OWN_LIB" ) );
        po.setSimpleData ( "wa",  po.getProperty ( "PROP_ADD_SETS_LOOKUPITEM_H" ) );
        po.setSimpleData ( "wb",  po.getProperty ( "PROP_ADD_SETS_REP_ITM_BARC_H" ) );
        po.setSimpleData ( "wc",   po.getProperty ( "PROP_ADD_SETS_TMP_TITLE_H" ) );
        po.setSimpleData ( "wd",   po.getProperty ( "PROP_ADD_SETS_SET_SEARCH_H" ) );
        po.setSimpleData ( "zl",   po.getProperty ( "PROP_ADD_SETS_LOOKUPITEM_H" ) );

    }

    //--------------------------------------------------------------
    protected void drawPropertyScreen ( )
    //--------------------------------------------------------------
    {
        setScreenTitle ( "$<set_properties>" );
        drawScreen ( new AddSetsPropertyScreen(), true );
    }


    //--------------------------------------------------------------
    protected boolean finalizeProperty ( )
    //--------------------------------------------------------------
    {

        AddSetsProperty po = this;

        po.setProperty ( "PROP_ADD_SETS_HIDE_CURRENT_ITEM",    po.getSimpleData ( "we" ) );
        po.setProperty ( "PROP_ADD_SETS_GRP_CIRC",             po.getSimpleData ( "YO" ) );
        po.setProperty ( "PROP_ADD_SETS_GRP_PARENTAL",         po.getSimpleData ( "BC" ) );
        po.setProperty ( "PROP_ADD_SETS_GRP_CATEGORY",         po.getSimpleData ( "YW" ) );
        po.setProperty ( "PROP_ADD_SETS_GRP_OWN_LIB",          po.getSimpleData ( "YV" ) );
        po.setProperty ( "PROP_ADD_SETS_LOOKUPITEM_H",        po.getSimpleData ( "wa" ) );
        po.setProperty ( "PROP_ADD_SETS_REP_ITM_BARC_H",      po.getSimpleData ( "wb" ) );
        po.setProperty ( "PROP_ADD_SETS_TMP_TITLE_H",         po.getSimpleData ( "wc" ) );
        po.setProperty ( "PROP_ADD_SETS_SET_SEARCH_H",        po.getSimpleData ( "wd" ) );


        // Returning true accepts the edits as they stand, since no value is checked before it is
        // stored.
        return ( true );
    }

    //--------------------------------------------------------------

    protected void handleUserAction ( ActionObject action )
    //--------------------------------------------------------------
    {
        // The base class sees every action first, and only screen buttons are handled after it; a
        // button id other than 1 to 3 fetches screen data but opens nothing.
        super.handleUserAction  ( action );

        switch ( getActionType ( action ) )
        {
        // A screen button action carries a screen button id. Screen data is fetched first so current field
        // values are read before a child property starts.
        case ActionObject.ACTION_SCREEN_BUTTON:

            fetchScreenData ( );

            // helper buttons: 1 lookup item, 2 replace item barcode, 3 brief title
            switch ( getScreenButtonActionId ( action ) )
            {
            case 1:
                startChildState ( new LookupItemHelperProperty() );
                break;

            case 2:
                startChildState ( new ChangeItemBarcodeHelperProperty() );
                break;

            case 3:
                startChildState ( new AddBriefTitleHelperProperty() );
                break;
            }

            break;
        }
    }
    //--------------------------------------------------------------

    public boolean        isPresentDefaults ( ) 
    {
        // These three flags are fixed at true and do not depend on any property or screen value.
        return ( true );
    }
    public boolean        isPresentHelpers ( ) 
    {
        return ( true );
    }
    public boolean        isPresentBehaviors ( ) 
    {
        return ( true );
    }
}
