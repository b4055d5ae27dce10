package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;

/*
 *  Wizard to browse the organization unit hierarchy, returning names.
 */
public class BrowseOrgunitName extends BrowseOrgunitWizard
{
    protected GadgetStateObject gadgetStart() 
    {
        return new BrowseOrgunitNameState();
    }


    /**
     * Class that implements only the active states for
     * the wizard.
     */
    protected class BrowseOrgunitNameState extends BrowseOrgunitState 
    {

        public BrowseOrgunitNameState() 
        {
            super();
        }


        /**
         * Browse settings for this gadget: browse on NAME starting at "START", with "DC" set to
         * 15. An empty "lt" is created to hold selections.
         */
        protected void initializeDatacodes()
        {
            setSimpleData( "EA", "0" );        //EA is the BROWSETYPE field
            setSimpleData( "EB", "NAME" );   //EB is the BROWSEON field
            setSimpleData( "DA", "START" );
            setSimpleData( "DC", "15" );

            setSimpleData( "aw", "1" );        //this will put you in gadget mode

            createList("lt");

            setSimpleData( "w0", "NAME" );
            clearSimpleData( "w1" );
        }



        /**
         * Override the superclass. We will pass back the NAME as follows:
         * 
         * NAME1,NAME2,NAME3,Name4 ...
         * 
         */
        protected void setGadgetData()
        {
            // The names ("Pk") of the "lt" entries are joined with commas in list order, for
            // example "N1,N2". An empty list returns an empty string.
            StringBuffer buff = new StringBuffer();
            DataList alias;

            for ( int i=0 ; i < getListSize("lt") ; i++ )
            {
                alias = getListEntry("lt", i );

                // check for comma, don't want on first entry
                if ( i > 0 )
                   buff.append( "," );
                
                buff.append( getNameData( alias ) );
            }

            // The return data is stored before the gadget closes.
            BrowseOrgunitName.this.setGadgetReturnData( buff.toString() );
            close();
        }

    }
}
