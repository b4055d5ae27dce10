package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowseOrderLineScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.BrowseWizard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

/**
* Wizard that handles browse orderline gadget screens. See BrowseWizard and
* GadgetWizard for general descriptions.
*/
public class BrowseOrderLineWizard extends BrowseWizard 
{

   protected GadgetStateObject gadgetStart()      
   {
      return new BrowseOrderLineState();
   }

   class BrowseOrderLineState extends BrowseStartState 
   {
      /**
       * Constructor
       */
      public BrowseOrderLineState() 
      {
         super();
      }

      /**
       * Sets up the screen data then draw the screen
       */
      public void drawBrowseScreen()
      {
         setScreenTitle("$<browse_order_line:c>");
         setSimpleData("w0", "REQNUM");
         screen = new BrowseOrderLineScreen();
         drawScreen( screen, true );
      }

      protected int sendBrowseCommand()
      {
         return sendCommand("Yd");
      }

      /**
       * Send command to get initial
       * browsable list.
       * 
       * @return status of command
       */
      protected int getInitialList()
      {
         setSimpleData("EB", "REQNUM");    //EB is the BROWSEON field
         return sendBrowseCommand();
      }

      /**
       * Get the data that defines the 'name' of a found entry.
       */
      protected String getNameData( DataList browse_entry) 
      {
         return getEntryData( browse_entry, "Sd" );
      }


      /**
       * Get the data that defines the 'id' of a found entry.
       */
        protected String getIdData( DataList browse_entry) 
        {
            return getEntryData( browse_entry, "Sd" );
        }


        /**
         * Get any additional data that might also be part of the 
         * 'item returned'.
         */
        protected String getOtherData( DataList browse_entry) 
        {
            return getEntryData( browse_entry, "Sd" );
        }


        protected String[] getEntrycodes()
        {
            return BrowseOrderLineScreen.entrycodes;
        }


        protected String getResultListcode()
        {
            return "Lu";
        }


        /**
         * Override the superclass so that we can read the gadget data. It is
         * passed as follows:
         * 
         * field1|field2,field3|field4,...fieldn|fieldm  
         * 
         * like:   GIFTENDOWMENT|FCA1,BDGEXPENSE|FIN1.
         */
        protected void initializeGadgetData()
        {
            // Without gadget data, no entries are added to "lt".
            String gadget_data;
            if ( isGadgetDataPresent() )
            {
                gadget_data = getGadgetData();
                // Each comma-separated pair becomes one "lt" entry, created with LAST, in the
                // order the pairs appear.
                ScanToken tokens = new ScanToken( gadget_data , "," );

                while( tokens.more() )
                {
                    //populate the browse list with data
                    DataList lt = createListEntry( "lt" , LAST );
                    // The two getString calls read the pair in order: the first value goes to "QT"
                    // and the second to "Sd".
                    ScanToken data = new ScanToken( tokens.getString() );

                    // Use the entry data as the 'browse' columns.
                    setEntryData( lt, "QT", data.getString() );
                    setEntryData( lt, "Sd", data.getString() );
                }
            }
        }


        /**
         * Override the superclass so that we can change the way that we get the gadget
         * data. When we are setting the data, we will pass back something as follows:
         * 
         * field1|field2,field3|field4,...fieldn|fieldm  
         * 
         * like:   GIFTENDOWMENT|FCA1,BDGEXPENSE|FIN1.
         * 
         */
        protected void setGadgetData()
        {
           // This writes the same field|id format that initializeGadgetData reads, so the return
           // data can be read back into "lt".
           String part1;
           StringBuffer buff = new StringBuffer();
           DataList lt;

           // This is the fallback for entries whose own "QT" is empty. It uses the screen's "QT",
           // or "FE" when "QT" is empty too.
           if ( Clib.strLength( getSimpleData( "QT" ) ) == 0 )
              part1 = getSimpleData( "FE" );
           else
              part1 = getSimpleData( "QT" );

           // Pairs are joined with commas in list order. For example, two entries give "A|X,B|Y".
           // An empty "lt" returns an empty string.
           for ( int i=0 ; i < getListSize("lt") ; i++ )
           {
               lt = getListEntry("lt", i );

               // check for comma, don't want on first entry
               if ( i > 0 )
                   buff.append( "," );

               if ( Clib.strLength( getEntryData( lt, "QT" ) ) == 0 )
                   buff.append( part1 );
               else
                   buff.append( getEntryData( lt, "QT" ) );
               buff.append( "|" );
               // The id is read from "Sd", the code that initializeGadgetData fills.
               buff.append( getIdData( lt ) );
           }

           // The return data is stored first, then the gadget is closed.
           BrowseOrderLineWizard.this.setGadgetReturnData( buff.toString() );
           close();
        }


        /**
         * Overrides the superclass, because the list is a 'multiple' list
         * and we use all of the keys to determine whether or not an entry 
         * is present.
         * 
         * @param container please see superclass for details
         * 
         * @return please see superclass for details
         */
        protected boolean findEntryFromSelected(DataList container)
        {
            // An entry counts as present only when every entry code matches one "lt" entry.
            int i, l;
            String[] field = getEntrycodes();
            DataList lt;
            boolean result = false;
            
            // A null code list means nothing is ever found, so every entry would be added again.
            if (field != null)
            {
                // The search stops at the first matching entry.
                for ( i = 0 ; !result && (i < getListSize("lt")) ; i++ )
                {
                     lt = getListEntry("lt", i);
                     boolean match = true;

                     for (l=0 ; match && (l < field.length) ; l++)
                        if (!Clib.strEqual(getEntryData(container,field[l]), getEntryData(lt,field[l])))
                           match = false;

                     if (match)
                        result = true;
                }
            }

	        return result;
        }
    }
}
