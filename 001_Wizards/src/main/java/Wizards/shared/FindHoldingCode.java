/*
 * Lets the user search holding codes by library, location and item type, page through the results,
 * and hand back the chosen row's "uc" value as the gadget's return data. The inner state object
 * draws FindHoldingCodeScreen and reacts to buttons. For searches it calls listHoldingCodes, which
 * turns the entered fields into qualifiers, sends "mo" with START, FORWARD or BACKWARD, and leaves
 * the rows in list "Lp". The library field and qualifier appear only when "_CFG_MULTI" is
 * configured to one. nState moves to SELECT_STATE once a search returns rows and back on any
 * transparent action, deciding what next-step id 10003 does.
 */
package Wizards.shared;

import Screens.shared.BrowsePolicyTableUnit;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
*	The FindHoldingCode Gadget is used to look for holding codes.
* The gadget is pre-configured for search by library, item type, or location.
* If multi-library is not licensed, then the library field will be hidden 
* from the user.
**/
public class FindHoldingCode extends com.velsanix.platform.builtin.gadgets.BasicGadget
{

//------------------------------------------------------------------------------
// CONSTANTS
//------------------------------------------------------------------------------

   public static final int SEARCH_BUTTON = 100;
   /**
    * These ids come back through getScreenButtonActionId for the screen buttons handled under
    * screen button actions.
    */
   public static final int BACK_BUTTON = 101;
   public static final int FORWARD_BUTTON = 102; 
   public static final int UNDEFINED = -1;
   /**
    * These module values pick which property supplies the default library in gadgetStartState.
    */
   public static final int SERIALS_MODULE = 1;
   public static final int ACQ_MODULE = 2;


//------------------------------------------------------------------------------
// PRIVATE DATA
//------------------------------------------------------------------------------

   private static final int SEARCH_STATE           = 1;
   /**
    * Reached once a search fills "Lp"; in this state next-step 10003 returns the selected row
    * instead of searching again.
    */
   private static final int SELECT_STATE           = 2;
   /**
    * Number of visible table rows; paging pads "Lp" up to ROWS_TO_DISPLAY+1 rows taken from the
    * previous page.
    */
   private static final int ROWS_TO_DISPLAY        = 10;

   private int module;
   private int nState;

//------------------------------------------------------------------------------
//  OPTIONAL CONSTRUCTORS - Constructing the gadget without specifying the
//                          module will default the module to the ACQ_MODULE.
//------------------------------------------------------------------------------
   public FindHoldingCode()
   {
      this(ACQ_MODULE);
   }

   public FindHoldingCode(int module)
   {
      // The field keeps whatever was passed; only SERIALS_MODULE and ACQ_MODULE select a default
      // library later, so any other value gets no default library.
      this.module = module;
      if (module != ACQ_MODULE && module != SERIALS_MODULE)
      {
         module = UNDEFINED;
      }

      // Every gadget starts in SEARCH_STATE, so the first 10003 runs a search.
      this.nState = SEARCH_STATE;
   }

   protected GadgetStateObject gadgetStart()
   {
      return new FindHoldingCodeGadget();
   }

   class FindHoldingCodeGadget extends GadgetStateObject
   {
      protected void gadgetStartState()
      {
        
         // This clearing runs before the default library is stored below, so it cannot remove that
         // value.
         removeList("Lp");
         deleteSimpleDataExcept((String) null);

         if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
         {
            switch (module)
            {
               case SERIALS_MODULE:
                  // The serials default is read from the properties of the serials control create
                  // wizard; the acquisitions default comes from this gadget's own properties.
                  setSimpleData("uf", getProperty("Wizards.workflows.Serctlwfs.SerctlCreateWizard", "PROP_CONTROLNEW_FINDHLDC_LIBR_D"));
                  break;

               case ACQ_MODULE:
                  setSimpleData("uf", getProperty("PROP_ACQSESSION_FINDHLDC_LIBR_D"));
                  break;
            }
         }

         drawScreen(new FindHoldingCodeScreen(), true);

         // With rows present, the first one is selected; with none, the cursor goes to the library
         // field.
         if (!isListEmpty("Lp"))
         {
            setSelectedIndex("Lp", 0);
         }
         else
         {
            focusSimpleDataField("uf");
         }
      }
      
      protected void addButtons()
      {
         // 10001 and 10008 are handled under next-step button actions in gadgetHandleUserAction.
         addNextStep(10001, "$<nsbutton_ok:u>");
         addNextStep(10008, "$<nsbutton_cancel:u>");
      }

//_______________________________________________________________________________
//
//  Handle button clicks from the screen
//_______________________________________________________________________________
      protected void gadgetHandleUserAction( ActionObject ao )
      {
         // Holds the selected row for the two paths that return it.
         DataList dl;
         // Next-step actions, screen buttons, and transparent actions (which reset the state to
         // SEARCH_STATE) are handled.
         switch (getActionType(ao))
         {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
               switch (getNextStepActionId(ao))
               {
                  // OK returns the selected row's "uc" and closes. With an empty list it does
                  // nothing; with no selection it shows please_select and stays open.
                  case 10001:
                     if (!isListEmpty("Lp"))
                     {
                        dl = getSelected("Lp");
                        if (dl != null)
                        {
                           FindHoldingCode.this.setGadgetReturnData(getEntryData(dl, "uc"));
                           close();
                        }
                        else
                        {
                           displayErrorMessage("$<please_select>");									
                        }
                     }
                     break;

                  // This id searches while in SEARCH_STATE and acts like OK in SELECT_STATE.
                  // fetchScreenData runs first so that buildQualifiers reads the values just
                  // typed. The first row is selected even when the search failed or found nothing.
                  case 10003:
                     if( nState == SEARCH_STATE )
                     {
                        fetchScreenData();
                        listHoldingCodes("START");
                        refreshScreen();
                        setSelectedIndex("Lp", 0);
                     }
                     else if( nState == SELECT_STATE && !isListEmpty("Lp") )
                     {
                        dl = getSelected("Lp");
                        if (dl != null)
                        {
                           FindHoldingCode.this.setGadgetReturnData(getEntryData(dl, "uc"));
                           close();
                        }
                        else
                        {
                           displayErrorMessage("$<please_select>");									
                        }
                     }
                     break;

                  // Cancel closes without setting return data.
                  case 10008:
                     close();
                     break;
               }
               break;

            case ActionObject.ACTION_SCREEN_BUTTON:
               switch (getScreenButtonActionId(ao))
               {
                  // Searches regardless of nState, unlike 10003.
                  case SEARCH_BUTTON:
                     fetchScreenData();
                     listHoldingCodes("START");
                     refreshScreen();
                     setSelectedIndex("Lp", 0);
                     break;

                  
                  // Pages back only when "ci" is "Y", then selects the last row of the padded
                  // list.
                  case BACK_BUTTON:
                     if( Clib.strEqual( "Y", getSimpleData( "ci" ) ) )
                     {
                        listHoldingCodes( "BACKWARD" );
                        refreshScreen();
                        if ( !isListEmpty( "Lp" ) )
                           setSelectedIndex( "Lp", getList( "Lp" ).size()-1 );
                     }
                     break;
                  case FORWARD_BUTTON:

                     // Pages forward only when "ch" is "Y", then selects the row at index 1.
                     if( Clib.strEqual( "Y", getSimpleData( "ch" ) ) )
                     {
                        listHoldingCodes( "FORWARD" );
                        refreshScreen();
                        if ( !isListEmpty( "Lp" ) )
                           setSelectedIndex( "Lp", 1 );

                     }
                     break;
               }
               break;
            // The verify fields are set transparent, so editing a search field lands here.
            // Returning to SEARCH_STATE makes the next 10003 run a new search instead of returning
            // a row from the old results.
            case ActionObject.ACTION_TRANSPARENT:
               nState = SEARCH_STATE;
               break;
         }
      }

      /** Return a string of the qualifiers configured for the gadget 
       *
       **/
      public String buildQualifiers()
      {
         // Joins the filled fields in the order library, location, item type, each as NAME|value
         // and separated by ":". For example, library MAIN and item type BOOK with no location
         // give "LIBRARY|MAIN:ITEM_TYPE|BOOK"; no filled field gives an empty string.
         StringBuffer qualifiers = new StringBuffer();
         // The library qualifier is used only with multi-library configured, matching the screen,
         // which shows that field only then.
         if( ConfigLib.isConfiguredToOne( "_CFG_MULTI" ) && !missingRequiredSimpleData( "uf" ))
         {
            qualifiers.append( "LIBRARY|" );
            qualifiers.append( getSimpleData( "uf" ));
         }
         if( !missingRequiredSimpleData( "ug" ))
         {
            if( qualifiers.length( ) > 0 )
               qualifiers.append( ":" );

            qualifiers.append( "LOCATION|" );
            qualifiers.append( getSimpleData( "ug" ));
         }
         if( !missingRequiredSimpleData( "uh" ))
         {
            if( qualifiers.length( ) > 0 )
               qualifiers.append( ":" );
            qualifiers.append( "ITEM_TYPE|" );
            qualifiers.append( getSimpleData( "uh" ));
         }

         return qualifiers.toString( );
      }

      /**
       * Runs one search or page step and leaves the rows in "Lp". On success with rows it sets
       * SELECT_STATE and, when paging, pads the page with rows from the page being left.
       */
      private void listHoldingCodes( String action )
      {
         String qualifiers = buildQualifiers();
         String key = null;
         // Wraps the current "Lp" as PREVIOUS before removeList, because the padding below needs
         // the rows of the page being left.
         ListData dlPrevious = new ListData("PREVIOUS", getList("Lp"));
         int rc = 0;
         removeList( "Lp" );
         deleteSimpleData( "Wz" );
         setSimpleData( "WQ", "HLDC" );
         setSimpleData( "Wf", "Y" );
         // This is the same 1000 that drawHoldingCodeList and drawForwardBackwardButtons compare
         // the list size with.
         setSimpleData( "DC", String.valueOf( 1000 ) );
         setSimpleData( "DA", action );

         // A new search with no qualifier sets rc to 407, so no command is sent and the error path
         // reports that code. Paging with no qualifiers still sends "mo", just without "Wb".
         if ( Clib.strIsEmpty( qualifiers ) )
         {
            if( Clib.strEqual( "START", action ))
            {
               // A search qualifier is required.
               rc = 407;
            }
         }
         else
            setSimpleData( "Wb", qualifiers );

         // Paging takes its key from "ck" going forward and "cj" going backward; for START the key
         // stays null and "Vk" is not set.
         if( Clib.strEqual( "FORWARD", action ) )
         {
            key = getSimpleData( "ck" );
         }
         else if( Clib.strEqual( "BACKWARD", action ) )
         {
            key = getSimpleData( "cj" );
         }


         if( rc == 0 )
         {
            if( key != null )
            {

               setSimpleData( "Vk", key );
            }

            rc = sendCommand( "mo" );
         }

         if ( rc != 0 )
         {
            // A message in "MA" is shown in preference to the generic message for rc. nState is
            // left unchanged on failure and when no rows come back.
            if( isSimpleDataPresent( "MA" ))
               displayErrorMessage( getSimpleData( "MA"));
            else
               displayExceptionMessage(rc);
         }
         else
         {
            if( !isListEmpty("Lp"))
            {
               ListData dl;
               int nIndex;
               int nSize;
               nState = SELECT_STATE;
               if( Clib.strEqual( "FORWARD", action ) || Clib.strEqual( "BACKWARD", action ) )
               {
                  dl = getList( "Lp" );
                  nSize = dl.size();
                  // Pads the new page from the end of the previous one going forward, or from its
                  // start going backward, keeping the order, until it has ROWS_TO_DISPLAY+1 rows.
                  // For example, with 4 new rows and 10 previous rows going forward, the last 7
                  // previous rows are added, giving 11.
                  /*
                   * Since when previous list was displayed, it could have contained less than ROWS_TO_DISPLAY.
                   * Try to keep it aligned by adding to the beginnning going forward, or to the end going
                   * backward, and ending at ROWS_TO_DISPLAY+1 (top row).
                   */
                  if( Clib.strEqual( "FORWARD", action ) )
                  {
                     nIndex = dlPrevious.size()-1;
                     for( ;nSize <= ROWS_TO_DISPLAY && nIndex >= 0; nIndex--, nSize++)
                     {
                         dl.add(0, dlPrevious.getEntry( nIndex ) );
                     }
                  }
                  else
                  {
                     // Backward example: 3 new rows and 10 previous rows append the first 8
                     // previous rows, giving 11; a page already holding 11 or more rows gets none.
                     nIndex = 0;
                     for( ;nSize <= ROWS_TO_DISPLAY && nIndex < dlPrevious.size(); nIndex++, nSize++)
                     {
                         dl.add(dl.size(), dlPrevious.getEntry( nIndex ) );
                     }
                  }
               }
            }
         }

      }

      /**
       * This screen returns no data itself; the selected "uc" is set on the outer gadget instead.
       */
      class FindHoldingCodeScreen extends com.velsanix.platform.builtin.gadgets.BasicGadgetScreen
      {
         protected Object getGadgetReturnData()
         {
            return null;
         }
	 /**
	  * With multi-library, the library row carries the search button, and the item type row has no
	  * read-only field; without it, both move to the item type row. Every verify field is made
	  * transparent to the state, which feeds ACTION_TRANSPARENT.
	  */
	 protected void drawScreen( )
	 {
		 
	 	GroupBoxUnit gb;
		GroupBoxUnit itemBox;
		LabelFieldUnit dfl;
		VerifyFieldUnit vfit;
 	     	ReadFieldUnit rf;

	 	gb = createGroupBox( null, GROUPBOX_STYLE_FLAT );
     		setExpandableGroupBox( gb );
		gb.setAnchor( TOP_LEFT );
     		addGroupBox( gb );
		
		// Create space for the input of the search criteria.		
 	     	itemBox = createGroupBoxInGroupBox( gb, null, GROUPBOX_STYLE_NONE );

		itemBox.setAnchor( LEFT );
	     		addGroupBox(itemBox);

		if( ConfigLib.isConfiguredToOne( "_CFG_MULTI" ) )
		{
			// Library
			dfl = createLabelFieldInGroupBox( itemBox, "$<library:1u>" );
			setAnchorLabelField( dfl, LEFT );
			addLabelField( dfl );
		
			// Library Verify
		     	vfit = createVerifyFieldInGroupBox( itemBox, "FLOW:Wizards.workflows.Verifywfs.VerifyLIBR", 15 );
			// Bound to "uf", which buildQualifiers reads as the library.
			setDatacodeVerifyField( vfit, "uf" );
	     		vfit.setFill( SIZE_HORIZONTAL );
 			vfit.setTransparent( state );
	     		addVerifyField( vfit );

			// Library Read Only field
	     		rf = createReadFieldInGroupBox( itemBox, 3 );
	     		rf.setFill( SIZE_HORIZONTAL );
			addReadField( rf );

			// Search Button
			addButton( createButtonInGroupBox( itemBox, SEARCH_BUTTON, "$<search:c>" ));
	
			newlineToGroupBox( itemBox );
		}

		// Item Type
		dfl = createLabelFieldInGroupBox( itemBox, "$<item_type:1u>" );
		setAnchorLabelField( dfl, LEFT );
		addLabelField( dfl );
		
		// Item Type Verify
	     	vfit = createVerifyFieldInGroupBox( itemBox, "FLOW:Wizards.workflows.Verifywfs.VerifyITYP", 15 );
		// Bound to "uh", which buildQualifiers reads as the item type.
		setDatacodeVerifyField( vfit, "uh" );
	     	vfit.setFill( SIZE_HORIZONTAL );
 		vfit.setTransparent( state );
	     	addVerifyField( vfit );
	    
		if( !ConfigLib.isConfiguredToOne( "_CFG_MULTI" ) )
		{
			// Item Type Read Only
		     	rf = createReadFieldInGroupBox( itemBox, 3 );
		     	rf.setFill( SIZE_HORIZONTAL );
			addReadField( rf );
	
			// Search Button
			addButton( createButtonInGroupBox( itemBox, SEARCH_BUTTON, "$<search:c>" ));
		}
		newlineToGroupBox( itemBox );

		// Locn
		dfl = createLabelFieldInGroupBox( itemBox, "$<locn:1u>" );
		setAnchorLabelField( dfl, LEFT );
		addLabelField( dfl );
		
		// Location Verify
	     	vfit = createVerifyFieldInGroupBox( itemBox, "FLOW:Wizards.workflows.Verifywfs.VerifyLOCN", 15 );
		// Bound to "ug", which buildQualifiers reads as the location.
		setDatacodeVerifyField( vfit, "ug" );
	     	vfit.setFill( SIZE_HORIZONTAL );
 		vfit.setTransparent( state );
	     	addVerifyField( vfit );
	
		newline();
		
		// Search Results
		drawHoldingCodeList();

		// Back and Forward buttons dependent on CI and CH
		drawForwardBackwardButtons();
 	    }
      

      /*
       * Draws the list of holding codes.
       */
	protected void drawHoldingCodeList()
   	{
      	    GroupBoxUnit groupBox;
      	    BrowsePolicyTableUnit table;
      	    ListData dl;
	    boolean removeSort;
	      
	    // removeSort is false only when the list holds 1000 or more rows; for example, 999 rows or
	    // a null list give true. The value is passed to sortTable.
	    dl = getList( "Lp" );

	    // easy way to tell if more might still come, if the list size is >= 1000 items then
	    // there is more on the DB
	    removeSort = dl != null && dl.size( ) >= 1000 ? false : true;

      	    // create group box for the table
      	    groupBox = createGroupBox( null, GROUPBOX_STYLE_FLAT );
      	    setExpandableGroupBox( groupBox );
      	    addGroupBox( groupBox );
	    
	    // create the table for the passed in list
	    table = new BrowsePolicyTableUnit( (StateObject) state, dl, ((StateObject) state).getTableSortBy( "Lp" ),
					       ((StateObject) state).getTableSortOrder( "Lp" ), ROWS_TO_DISPLAY );
	    // The table above is built on "Lp" with the state's saved sort column and order for that
	    // list and shows ROWS_TO_DISPLAY rows.
	    table.setGroupBox( groupBox );
	    table.setGridPosition( groupBox.getNextPositionX( ), groupBox.getNextPositionY( ) );
	    setExpandableTable( table );
	    sortTable( table, removeSort );
	    retainFocusTable( table, true );
	    addTableColumns( table );
	    addTable( table );
	    table.setMultipleSelectionMode( false );
      	}

      /**
       * Both buttons are drawn when the list holds 1000 or more rows or when "ch" or "ci" is "Y".
       * The handler checks the matching flag again, so a button whose flag is not "Y" does
       * nothing.
       */
      protected void drawForwardBackwardButtons()
      {
         GroupBoxUnit gbTemp;
         String ch, ci;
         ListData dl;

         dl = getList( "Lp" );
         ch = getSimpleData( "ch" );
         ci = getSimpleData( "ci" );

         // The backward and forward buttons are only necessary when
         // there are more entries
         if( dl != null &&
             ( dl.size( ) >= 1000 || Clib.strEqual( "Y", ch ) || Clib.strEqual( "Y", ci )))
         {
            // make sure the buttons go on a new line
            newline( );

            gbTemp = createGroupBox( null, GROUPBOX_STYLE_NONE );
            setAnchorGroupBox(gbTemp, CENTER);
            addGroupBox( gbTemp );

            drawBackwardButton( gbTemp );

            drawForwardButton( gbTemp );
         }
         return;	
      }

      /**
       * When the station is not left-to-right, back and forward swap image, anchor and key between
       * the two directions.
       */
      private void drawBackwardButton( GroupBoxUnit gb )
      {
         ImageButtonUnit btnBack;

         if ( StationPreference.getLeftToRight() )
         {
            btnBack = createImageButtonInGroupBox( gb, BACK_BUTTON, "Images/Left.gif" );
            setAnchorImageButton( btnBack, RIGHT );
            assignKeyImageButton(BACK_BUTTON, 37);
         }
         else
         {
            btnBack = createImageButtonInGroupBox( gb, BACK_BUTTON, "Images/Right.gif" );
            setAnchorImageButton( btnBack, LEFT );
            assignKeyImageButton(BACK_BUTTON, 39);
         }
         addImageButton( btnBack );
         return;
      }

      private void drawForwardButton( GroupBoxUnit gb )
      {
         ImageButtonUnit btnForward;

         if ( StationPreference.getLeftToRight() )
         {
            btnForward = createImageButtonInGroupBox( gb, FORWARD_BUTTON, "Images/Right.gif" );
            setAnchorImageButton( btnForward, LEFT );
            assignKeyImageButton(FORWARD_BUTTON, 39);
         }
         else
         {
            btnForward = createImageButtonInGroupBox( gb, FORWARD_BUTTON, "Images/Left.gif" );
            setAnchorImageButton( btnForward, RIGHT );
            assignKeyImageButton(FORWARD_BUTTON, 37);

         }
         addImageButton( btnForward );
         return;
      }

      /*
       * Sets the columns in the table.
       */
	protected void addTableColumns(TableUnit t)
	{
            t.addColumn("$<name:u>", "uc", 0, false );
            t.addColumn("$<code:u>", "ue", 0, false );

            if ( ConfigLib.isConfiguredToOne( "_CFG_MULTI" ) )
            {
		t.addColumn("$<library:u>", "uf", 0, false );
            }

            t.addColumn("$<locn:u>",       "ug", 0, false);
            t.addColumn("$<item_type:u>",  "uh", 0, false);
            t.addColumn("$<P530:u>",       "ui", 0, false);
            t.addColumn("$<P531:u>",       "uj", 0, false);
            t.addColumn("$<D117:u>",       "uk", 1, false);

	}
      }
   }
}
