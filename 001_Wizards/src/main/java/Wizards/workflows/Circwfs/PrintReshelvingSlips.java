/*
 * Prints reshelving slips on the receipt printer for a set of item ids. startState reads the
 * header, footer, fields and optional date free-text properties, starts a background PrintThread
 * and closes the state at once. The thread rechecks each item with "hD" and prints a
 * ReshelvingSlip only for items still reported as ONSHELF. The state and the thread use the same
 * stack data.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashSet;
import java.util.Iterator;

public class PrintReshelvingSlips extends StateObject

{
    /**
     * HashSet order is unspecified, so slips print in no fixed order.
     */
    private HashSet sItemId        = null;

    private static final String ONSHELF_STATUS_STRING = "ONSHELF";

    // Item data codes reset before each status check
    static final String[]   itemDataCodes = { "NQ", "IQ", "I4", "IS", "NS", "IL", "IA", "IB" };

    private String          propHeader    = null;
    private String          propFooter    = null;
    private String          propFields    = null;
    private String          propFreeText  = null;

    /**
     * items must be non-null and hold only Strings. Copying keeps later changes to the caller's
     * set away from the thread.
     */
    public PrintReshelvingSlips( HashSet items )
    {
       // Work on a copy of the item ids
       sItemId = new HashSet();
       Iterator i = items.iterator();
       while ( i.hasNext() )
          sItemId.add( (String)i.next() );
    }

    protected void startState()
    {
        // Header, footer and fields are read for the parent's wizard. With no parent or no wizard
        // name, nothing prints, but the state still closes.
        StateObject parent = getParentState();
        String wizard = ( parent != null ) ? parent.getAssociatedWizard() : null;
        if( ( wizard != null) && ( wizard.length() >  0 ))
        {
            // Load receipt info here - once.
            propHeader = getProperty( wizard, "PROP_RESHELVING_RECEIPT_HEADER" );
            propFooter = getProperty( wizard, "PROP_RESHELVING_RECEIPT_FOOTER" );
            propFields = getProperty( wizard, "PROP_RESHELVING_RECEIPT_FIELDS" );

            // The free-text property is read only when allowed, otherwise it stays null; both
            // calls here omit the wizard name.
            if ( Clib.strEqual( getProperty( "PROP_RESHELVING_RECEIPT_ALLOW_DATE_FREE_TEXT" ),
                                "Y" ))
                propFreeText  =  getProperty( "PROP_RESHELVING_RECEIPT_DATE_FREE_TEXT" );

            // The thread is named from getContext, and the state closes right after starting it.
            new PrintThread( getContext() ).start();
        }

        close();
    }

    protected void handleUserAction( ActionObject action )
    {
    }

    public class PrintThread extends Thread
    {
        /*-------------------------------------------------
         *
         *  Methods:
         *      private boolean itemOnShelf( String )
         *      public  void    run()
         *
         *-------------------------------------------------*/

       public PrintThread( String id )
       {
           super( id );
       }

      /*-------------------------------------------------
       *   Check that the item is still on shelf, there
       *   could be a change from when the OnShelf Screen
       *   was displayed and now.
       *-------------------------------------------------*/
      private boolean itemOnShelf( String itemid )
      {
          boolean onshelf = false;
          DataList entry;

          // Reset data references in this session
          deleteSimpleData( itemDataCodes );
          removeList( "lt" );

          // Check status
          setSimpleData( "NQ", itemid );

          // The scan stops at the first "lt" entry whose "nq" is ONSHELF. A non-zero reply counts
          // as not on shelf.
          if ( sendCommand( "hD" ) == 0 )
          {
             int counter = getListSize( "lt" );
             for ( int i = 0; !onshelf && ( i < counter ); i++ )
             {
                entry = getListEntry( "lt", i );
                if ( Clib.strEqual(StackSpaceAPI.getEntryData( entry, "nq"),
                                   ONSHELF_STATUS_STRING ))
                   onshelf = true;
             }
          }
          return onshelf;
      }

      public void run()
      {
          // Nothing prints when the set is empty or the station has no receipt printer set.
          if (( sItemId != null ) && !sItemId.isEmpty() )
          {
             if ( StationPreference.getReceiptPrinter() )
             {
                 ReshelvingSlip slip = new ReshelvingSlip(  stack,
                                                            propHeader, 
                                                            propFooter, 
                                                            propFields, 
                                                            propFreeText );

                 Iterator iterator = sItemId.iterator();

                 while( iterator.hasNext() )
                 {
                    if ( itemOnShelf( (String)iterator.next() ))
                    {
                        // populateBody runs right after the status check for the same item, before
                        // the next check resets the item data codes.
                        slip.populateBody();
                        slip.print();
                    }
                 }
             }
          }
      }
   }
}
