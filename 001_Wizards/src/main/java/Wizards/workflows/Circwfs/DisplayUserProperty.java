/*
 * Lets a user edit the stored settings for displaying a user, using a screen of simple-data
 * fields. initializeProperty copies each stored property into a simple-data key.
 * drawPropertyScreen shows DisplayUserPropertyScreen, and handleUserAction reacts to buttons and
 * field changes while the screen is open. finalizeProperty writes the keys back to the properties.
 * Several settings come as a pair: a LIBR flag of Y or N and a LIBRVAL value.
 * initializeLibraryProperty turns a flag of N into the value ALL_LIBS on load, and
 * getLibraryPropertyValue derives the flag from the value on save.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayUserPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Keeps no fields of its own; all working state lives in the base class's simple-data store and
 * its property store.
 */
public class DisplayUserProperty extends SubroutineProperty 

	{	
	/**
	 * These three overrides tell SubroutineProperty that defaults are absent while helpers and
	 * behaviors are present.
	 */
	public boolean 
	isPresentDefaults() { return false; };
	public boolean 
	isPresentHelpers() { return true; };
	public boolean 
	isPresentBehaviors() { return true; };

	/**
	 * Fills the simple data from the stored properties; keys and properties are paired one to one
	 * except where a library pair or a dependent field is involved.
	 */
	public void 
	initializeProperty() 
		{
		setSimpleData("wy",
			      getProperty( "PROP_USERDISP_LOOKUP_H" ) );	

        setSimpleData("wl",   
                      getProperty( "PROP_USERDISP_MODIFY_NS" ) );	
        
        setSimpleData("wc", 
                      getProperty( "PROP_USERDISP_PAYBILL_NS" ) );	
        
        setSimpleData("wv", 
                      getProperty( "PROP_USERDISP_UGRP_BILL_NS" ) );	
        
        setSimpleData("wt", 
                      getProperty( "PROP_USERDISP_UGRP_CHARGE_NS" ) );	
        
        setSimpleData("wu", 
                      getProperty( "PROP_USERDISP_UGRP_HOLD_NS" ) );	
        
		setSimpleData("wp",
			      getProperty( "PROP_USERDISP_PRINTUSER_H" ) );
		
		setSimpleData("wq",
			      getProperty( "PROP_USERDISP_PRINTUSERCARD_H" ) );
			
		setSimpleData("zl",
			      getProperty( "PROP_USERDISP_LOOKUP_FIRST" ) );
			
		setSimpleData("wd",
			      getProperty( "PROP_USERDISP_CREDIT_HIST" ) );	
			
		setSimpleData("wg",
			      getProperty( "PROP_USERDISP_CHARGEHIST_D" ) );	
			
		setSimpleData("wn",
			      getProperty( "PROP_USERDISP_ACNT_D" ) );				
			
		setSimpleData("wf",
			      getProperty( "PROP_USERDISP_ADDR_D" ) );	
			
		setSimpleData("wr",
			      getProperty( "PROP_USERDISP_BOOKING_D" ) );	
			
		setSimpleData("wj",
			      getProperty( "PROP_USERDISP_EXTNINFO_D" ) );	
			
		setSimpleData("ws",
			      getProperty( "PROP_USERDISP_ROUTING_D" ) );	
				
		setSimpleData("wm",
			      getProperty( "PROP_USERDISP_USERALERTS_H" ) );	
			
		setSimpleData("w0",
			      getProperty( "PROP_USERDISP_USERGROUPS_D" ) );	
			
		setSimpleData("y3",
			      getProperty( "PROP_USERDISP_DEFAULT_D" ) );	

		setSimpleData("DD",
			      getProperty( "PROP_USERDISP_BILLS_D" ) );	
		
		// Must run before the LIBRVAL property is read below, because it may rewrite that
		// property: a stored flag of "N" makes BS read "ALL_LIBS".
		initializeLibraryProperty("PROP_USERDISP_DSPBILL_LIBR", "PROP_USERDISP_DSPBILL_LIBRVAL");
		
		setSimpleData("BS",
			      getProperty( "PROP_USERDISP_DSPBILL_LIBRVAL" ) );	

		setSimpleData("DF",
			      getProperty( "PROP_USERDISP_CHARGES_D" ) );	

		initializeLibraryProperty("PROP_USERDISP_DSPCHG_LIBR", "PROP_USERDISP_DSPCHG_LIBRVAL");
		
		setSimpleData("dM",
			      getProperty( "PROP_USERDISP_DSPCHG_LIBRVAL" ) );	
			
		// The dependent key dJ is loaded only when dM holds a specific library, so with ALL_LIBS
		// the screen starts without it.
		if (!Clib.strEqual(getSimpleData("dM"), 
		                   "ALL_LIBS"))
		{
		    setSimpleData("dJ",
                          getProperty( "PROP_USERDISP_DSPCHGOWN" ) );    
		}

		setSimpleData("we",
		               getProperty( "PROP_USERDISP_DISP_SUSP_DATES_S" ) );	     
			
		setSimpleData("DG",
			      getProperty( "PROP_USERDISP_HOLDS_D" ) );	
					
		initializeLibraryProperty("PROP_USERDISP_DSPHLD_LIBR", "PROP_USERDISP_DSPHLD_LIBRVAL");
		
		setSimpleData("HR",
			      getProperty( "PROP_USERDISP_DSPHLD_LIBRVAL" ) );	
		
		// Same rule as dJ: HS is loaded only when HR is not ALL_LIBS.
		if (!Clib.strEqual(getSimpleData("HR"), 
                           "ALL_LIBS"))
		{
            setSimpleData("HS",
                          getProperty( "PROP_USERDISP_DSPHLDTYPE" ) );    
		}

		setSimpleData("r4",
			      getProperty( "PROP_USERDISP_SELLISTOWNER_D" ) );		
			
			
		setSimpleData("R2",
			      getProperty( "PROP_USERDISP_SELECTOR_D" ) );	

		initializeLibraryProperty("PROP_USERDISP_DSPBKG_LIBR", "PROP_USERDISP_DSPBKG_LIBRVAL");
		
		setSimpleData("bh",
			      getProperty( "PROP_USERDISP_DSPBKG_LIBRVAL" ) );		
			
		setSimpleData("bk",
			      getProperty( "PROP_USERDISP_DSPBKG_START_DATE" ) );		
		
		setSimpleData("bl",
			      getProperty( "PROP_USERDISP_DSPBKG_END_DATE" ) );		
			
		setSimpleData("DP",
			      getProperty( "PROP_USERDISP_ORDREQ_D" ) );	
			
		setSimpleData("dd",
			      getProperty( "PROP_USERDISP_ORDDIST_D" ) );			
			
        // The acquisition pair uses the value property name ending in LIBR_VAL rather than
        // LIBRVAL.
        initializeLibraryProperty("PROP_USERDISP_DSPACQ_LIBR", "PROP_USERDISP_DSPACQ_LIBR_VAL");
        
		setSimpleData("QT",
			      getProperty( "PROP_USERDISP_DSPACQ_LIBR_VAL" ) );		

		// QR receives the raw flag, but finalizeProperty derives the saved flag from QT and never
		// reads QR back.
		setSimpleData("QR",
			      getProperty( "PROP_USERDISP_DSPACQ_LIBR" ) );	

		setSimpleData("d8",
			      getProperty( "PROP_USERDISP_ORCH_FT" ) );
			
		setSimpleData("d6",
			      getProperty( "PROP_USERDISP_ORINT_D" ) );	
			
	    setSimpleData("d7",
	                  getProperty( "PROP_USERDISP_ORHIST_D" ) );	
	    
	    initializeLibraryProperty("PROP_USERDISP_ORCHUSER_LIBR", "PROP_USERDISP_ORCHUSER_LIBRVAL");
	    
	    setSimpleData("vR",
	                  getProperty( "PROP_USERDISP_ORCHUSER_LIBRVAL" ) );       
	     
	    initializeLibraryProperty("PROP_USERDISP_DSPSUSP_LIBR", "PROP_USERDISP_DSPSUSP_LIBRVAL");
	    
	    // Bq is an independent setting; only Bs and Br form the suspension library pair, with Bs
	    // as the value and Br as the flag.
	    setSimpleData("Bq",
                      getProperty( "PROP_USERDISP_SUSPTYPE" ) ); 
	    
	    setSimpleData("Bs",
                      getProperty( "PROP_USERDISP_DSPSUSP_LIBRVAL" ) );  

        setSimpleData("Br",
                      getProperty( "PROP_USERDISP_DSPSUSP_LIBR" ) ); 
	    
		} 

	
	protected void
	drawPropertyScreen() 
	    {
		setScreenTitle( "$<set_properties>" );	
		drawScreen( new DisplayUserPropertyScreen(), true);
	    }

	
	/**
	 * Saves every key back in the same pairings as initializeProperty. It returns false only when
	 * the booking date range fails validation, and in that case every property written before the
	 * date check stays written.
	 */
	protected boolean
	finalizeProperty() 
		{
		boolean bRet = true;
		
		setProperty("PROP_USERDISP_LOOKUP_H", getSimpleData("wy"));	
		
        setProperty("PROP_USERDISP_MODIFY_NS", getSimpleData("wl"));	

        setProperty("PROP_USERDISP_PAYBILL_NS", getSimpleData("wc"));	

        setProperty("PROP_USERDISP_UGRP_BILL_NS", getSimpleData("wv"));	

        setProperty("PROP_USERDISP_UGRP_CHARGE_NS", getSimpleData("wt"));	

        setProperty("PROP_USERDISP_UGRP_HOLD_NS", getSimpleData("wu"));	

		setProperty("PROP_USERDISP_PRINTUSER_H", getSimpleData("wp"));
		
		setProperty("PROP_USERDISP_PRINTUSERCARD_H", getSimpleData("wq"));
			
		setProperty("PROP_USERDISP_LOOKUP_FIRST", getSimpleData("zl"));
			
		setProperty("PROP_USERDISP_CREDIT_HIST", getSimpleData("wd"));	
			
		setProperty("PROP_USERDISP_CHARGEHIST_D", getSimpleData("wg"));	
			
		setProperty("PROP_USERDISP_ACNT_D", getSimpleData("wn"));				

		setProperty("PROP_USERDISP_ACNT_D", getSimpleData("wn"));	
			
		setProperty("PROP_USERDISP_ADDR_D", getSimpleData("wf"));	
			
		setProperty("PROP_USERDISP_BOOKING_D", getSimpleData("wr"));	
			
		setProperty("PROP_USERDISP_EXTNINFO_D", getSimpleData("wj"));	
			
		setProperty("PROP_USERDISP_ROUTING_D", getSimpleData("ws"));	
				
		setProperty("PROP_USERDISP_USERALERTS_H", getSimpleData("wm"));	
			
		setProperty("PROP_USERDISP_USERGROUPS_D", getSimpleData("w0"));	
			
		setProperty("PROP_USERDISP_DEFAULT_D", getSimpleData("y3"));	

		setProperty("PROP_USERDISP_BILLS_D", getSimpleData("DD"));

		// The value is saved first, then its flag is recomputed from that value, so a flag of Y
		// never sits beside an ALL_LIBS value.
		setProperty("PROP_USERDISP_DSPBILL_LIBRVAL", 
		            getSimpleData("BS"));
		
		setProperty("PROP_USERDISP_DSPBILL_LIBR", 
		            getLibraryPropertyValue("BS"));
			
		setProperty("PROP_USERDISP_CHARGES_D", getSimpleData("DF"));	
	        
		setProperty("PROP_USERDISP_DSPCHG_LIBRVAL", getSimpleData("dM"));	

		setProperty("PROP_USERDISP_DSPCHG_LIBR", 
		            getLibraryPropertyValue("dM"));

        // dJ is saved only when a specific library is chosen and dJ is present; otherwise the
        // stored PROP_USERDISP_DSPCHGOWN is left untouched.
        if (!Clib.strEqual(getSimpleData("dM"),
                                         "ALL_LIBS") &&
                                         !missingRequiredSimpleData("dJ"))
        {
            setProperty("PROP_USERDISP_DSPCHGOWN", getSimpleData("dJ"));    
        }
            
        setProperty("PROP_USERDISP_DISP_SUSP_DATES_S", getSimpleData("we"));
            
        setProperty("PROP_USERDISP_HOLDS_D", getSimpleData("DG"));	
				
		setProperty("PROP_USERDISP_DSPHLD_LIBRVAL", getSimpleData("HR"));	
		
		setProperty("PROP_USERDISP_DSPHLD_LIBR", 
		            getLibraryPropertyValue("HR"));

		// Same rule for HS and PROP_USERDISP_DSPHLDTYPE.
		if (!Clib.strEqual(getSimpleData("HR"),
		                                 "ALL_LIBS") &&
		                                 !missingRequiredSimpleData("HS"))
		{
		    setProperty("PROP_USERDISP_DSPHLDTYPE", getSimpleData("HS"));
		}

		setProperty("PROP_USERDISP_SELLISTOWNER_D", getSimpleData("r4"));		
			
			
		setProperty("PROP_USERDISP_SELECTOR_D", getSimpleData("R2"));	

		setProperty("PROP_USERDISP_DSPBKG_LIBRVAL", getSimpleData("bh"));		
					
		setProperty("PROP_USERDISP_DSPBKG_LIBR", 
		            getLibraryPropertyValue("bh"));

		setProperty("PROP_USERDISP_ORDREQ_D", getSimpleData("DP"));	
			
		setProperty("PROP_USERDISP_ORDDIST_D", getSimpleData("dd"));			
			
		setProperty("PROP_USERDISP_DSPACQ_LIBR_VAL", getSimpleData("QT"));		
		
        setProperty("PROP_USERDISP_DSPACQ_LIBR", 
                    getLibraryPropertyValue("QT"));
	    
		setProperty("PROP_USERDISP_ORCH_FT", getSimpleData("d8"));
			
		setProperty("PROP_USERDISP_ORINT_D", getSimpleData("d6"));
		
	    setProperty("PROP_USERDISP_ORHIST_D", getSimpleData("d7"));
	    
	    setProperty("PROP_USERDISP_ORCHUSER_LIBRVAL", getSimpleData("vR"));
	    
        setProperty("PROP_USERDISP_ORCHUSER_LIBR", 
                    getLibraryPropertyValue("vR"));
        
        setProperty("PROP_USERDISP_SUSPTYPE", getSimpleData("Bq"));
            
        setProperty("PROP_USERDISP_DSPSUSP_LIBRVAL", getSimpleData("Bs"));    
        
        setProperty("PROP_USERDISP_DSPSUSP_LIBR", 
                    getLibraryPropertyValue("Bs"));
	    
        /**
         * Validate the BOOKING start and end dates to make sure they're okay.
         */
        int errCode = DataTypeDateTime.validateDateRange(getSimpleData("bk"), 
                                                         getSimpleData("bl"), 
                                                          false);         
        
	    // A result of 0 means the range bk to bl was accepted; only then are both dates stored,
	    // and they are stored together.
	    if ( errCode == 0 ) 
	    {  	    	
	    	setProperty("PROP_USERDISP_DSPBKG_START_DATE", 
	    	            getSimpleData("bk"));
	    	
	    	setProperty("PROP_USERDISP_DSPBKG_END_DATE", 
	    	        getSimpleData("bl"));
	    }
	    else 
	    {  
	    	// Any nonzero result is shown to the user and makes this method return false, so the
	    	// two date properties keep their old values.
	    	displayExceptionMessage(errCode);
	    	bRet = false;
	    	
	    	// Focus for the correct field
	    	if (errCode == 17994 || errCode == 18193)
	    	{ 
	    		// Codes 17994 and 18193 move focus to the end date bl; every other nonzero code
	    		// focuses the start date bk.
	    		focusSimpleDataField("bl"); 
	    	}
	    	else 
	    	{    
	    		focusSimpleDataField("bk"); 
	    	}   
	    } 
	    
		return bRet;
		} 
	
	/**
	 * Helper function returning "Y" when a specific library is selected
	 * in the given simple data, and "N" for ALL_LIBS or an empty value
	 * @param refSD - String
	 * @return String
	 */
    protected String
    getLibraryPropertyValue(String refSD)
    {
        // Starts at "N" and switches to "Y" only for a value that is neither "ALL_LIBS" nor empty:
        // "ALL_LIBS" gives N, "" gives N, and any other string gives Y.
        String libraryValue = "N";
            
        if (!Clib.strEqual(getSimpleData(refSD), 
                "ALL_LIBS") && 
            !Clib.strEqual(getSimpleData(refSD), "")) 
        {
            libraryValue = "Y";
        }
        
        return libraryValue;
    }
    
	/**
	 * Helper function to set a library value property to ALL_LIBS
	 * when its master property says no library is designated
	 * @param MasterString - String
	 * @param DefaultValue - String
	 */
    protected void 
    initializeLibraryProperty(String MasterString, String DefaultValue)
    {
        /**
         * When no library is designated - default value will be all libraries
         */
        if (Clib.strEqual(getProperty(MasterString), "N")) 
        { 
            // Only the value property is rewritten; a flag other than "N" leaves the stored value
            // as it is.
            setProperty(DefaultValue, "ALL_LIBS"); 
        }
    }
    
    /**
     * Runs after the base class handling for every action; only screen-button and transparent
     * actions get extra work here.
     */
    protected void 
    handleUserAction(ActionObject action) 
    	{  	
    	// The base class handles the action first; only screen button and transparent actions get extra handling
    	// here.
    	super.handleUserAction( action );
    	
	    switch (getActionType(action)) 
		{	
	    	case ActionObject.ACTION_SCREEN_BUTTON:   
	    	{ 
	    		// screen button: open the matching helper property
	    		fetchScreenData(); 
	    		// Button ids 1, 3, 4 and 5 each open a helper child state; any other id falls
	    		// through with no effect here.
	    		switch (getScreenButtonActionId(action)) 
	    		{ 
					case 1: startChildState(new LookupUserHelperProperty()); break;
					
					case 3: startChildState(new PayingBillsHelperProperty()); break;
					
					case 4: startChildState(new PrintUserHelperProperty()); break;
					
					case 5: startChildState(new PrintUserCardHelperProperty()); break;
	    		} 
	    		break;
	    	}
			// A transparent action re-reads the screen, re-syncs the dependent fields, enforces
			// the wy/zl rule and redraws.
			case ActionObject.ACTION_TRANSPARENT: 
			{ 
			    // refresh the fields that depend on other selections
			    fetchScreenData();
			    
				// For example, if dM changes to ALL_LIBS then dJ is deleted; if it changes back
				// and dJ is missing, dJ is refilled from PROP_USERDISP_DSPCHGOWN.
				setLibraryTypeData("dM", 
				                   "dJ",   
				    		       "PROP_USERDISP_DSPCHGOWN");
				
				setLibraryTypeData("HR", 
	                               "HS",   
	                               "PROP_USERDISP_DSPHLDTYPE");
				
				// zl may be "Y" only while wy is not "N", so turning wy to "N" also turns zl to
				// "N".
				if (Clib.strEqual(getSimpleData("wy"), "N") &&
                    Clib.strEqual(getSimpleData("zl"), "Y")) 
				{
                    setSimpleData("zl", "N");
                }
				
				// The redraw is needed so that deleted, refilled or forced values appear on
				// screen.
				refreshScreen();
				break;
	    	}
	    } 
    } 
    
    /**
     * Helper function that removes the dependent value when the Library value is ALL_LIBS,
     * and otherwise fills it from the property when it is missing.
     * 
     * @param LibrarySDName - String
     * @param LibraryOptionalSDName - String
     * @param PropertyName - String
     */
    protected void
    setLibraryTypeData(String LibrarySDName, String LibraryOptionalSDName, String PropertyName)
    {
        // Any value other than ALL_LIBS counts as a specific library, including an empty one.
        if (!Clib.strEqual(getSimpleData(LibrarySDName), 
                           "ALL_LIBS")) 
        {
        	
            if (missingRequiredSimpleData(LibraryOptionalSDName)) { 
                // Refilling from the stored property brings back the saved choice when the user
                // leaves ALL_LIBS, without overwriting a value already entered.
                setSimpleData(LibraryOptionalSDName, getProperty(PropertyName)); 
            }
        }
        else 
        {
        	// Deleting the dependent key also means finalizeProperty, which checks ALL_LIBS again,
        	// will not save it.
        	deleteSimpleData(LibraryOptionalSDName);
        }
    }
    
    protected void 
    clearData() { 
	// Clears the simple data through deleteSimpleDataExcept, passing null as the exception
	// argument.
	deleteSimpleDataExcept((String) null); 
    } 
}
