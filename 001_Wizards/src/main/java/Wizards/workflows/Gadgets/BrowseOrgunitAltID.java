package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;

/*
 *  Wizard to browse the organization unit hierarchy, returning alternate IDs.
 */
public class BrowseOrgunitAltID extends BrowseOrgunitWizard
{
    protected GadgetStateObject gadgetStart() 
    {
        return new BrowseOrgunitAltIDState();
    }


    /**
     * Class that implements only the active states for
     * the wizard.
     */
    protected class BrowseOrgunitAltIDState extends BrowseOrgunitState 
    {

        public BrowseOrgunitAltIDState() 
        {
            super();
        }


        /**
         * Browse settings for this gadget: browse on ALT_ID starting at "START", with "DC" set to
         * 15. An empty "lt" is created to hold selections.
         */
        protected void initializeDatacodes()
        {
            setSimpleData( "EA", "0" );        //EA is the BROWSETYPE field
            setSimpleData( "EB", "ALT_ID" );   //EB is the BROWSEON field
            setSimpleData( "DA", "START" );
            setSimpleData( "DC", "15" );

            setSimpleData( "aw", "1" );        //this will put you in gadget mode

            createList("lt");

            setSimpleData( "w0", "ALT_ID" );
            clearSimpleData( "w1" );
        }



        /**
         * Override the superclass. We will pass back the ALT_ID as follows:
         * 
         * ALT_ID1,ALT_ID2,ALT_ID3,ALT_ID4 ...
         * 
         */
        protected void setGadgetData()
        {
            // The ids ("Pq") of the "lt" entries are joined with commas in list order, for example
            // "A1,A2". An empty list returns an empty string.
            StringBuffer buff = new StringBuffer();
            DataList alias;

            for ( int i=0 ; i < getListSize("lt") ; i++ )
            {
                alias = getListEntry("lt", i );

                // check for comma, don't want on first entry
                if ( i > 0 )
                   buff.append( "," );
                
                buff.append( getIdData( alias ) );
            }

            // The return data is stored before the gadget closes.
            BrowseOrgunitAltID.this.setGadgetReturnData( buff.toString() );
            close();
        }

    }
}
