/*
 * Lists ENID policies filtered by a purpose and an optional entry type, shown on
 * DisplayENIDPolicies. The caller gives both values to the constructor. The start state writes the
 * inherited type and a filter string into data fields, sends gq, and turns the returned Lp list
 * into verifyList. getPolicyList has to finish before the screen is built, since the screen takes
 * verifyList in its constructor.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayENIDPolicies;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class SelectPolicies_ENID extends SelectPolicies
{
	private String purpose, entryType;

  public SelectPolicies_ENID(String purpose, String entryType)
  {
    super("$<P389>",
        "ENID",
	null);
	this.purpose = purpose;
	this.entryType = entryType;
  }

  protected
  GadgetStateObject gadgetStart(){
    return new SelectENIDPoliciesStart();
  }

  protected class SelectENIDPoliciesStart
	extends SelectPolicies.SelectPoliciesStart{
	public SelectENIDPoliciesStart()
		{ super(SelectPolicies_ENID.this); }

	protected
	void gadgetStartState(){
	    setScreenTitle(name);
	    getPolicyList();
	    screen = new DisplayENIDPolicies(verifyList);
	    drawScreen(screen, true);
	}

        protected
	void getPolicyList(){
 		int i;

   		StringBuffer tmpbuf = new StringBuffer();

		setSimpleData("WQ", type);	//policy type
		// The filter is 'PURPOSE|' plus the purpose, and ':TYPE|' plus the entry type is added
		// only when entryType is not null; purpose A with type B gives PURPOSE|A:TYPE|B.
		tmpbuf.append("PURPOSE|").append(purpose);
		if(entryType != null)
			tmpbuf.append(":TYPE|").append(entryType);
		setSimpleData("Wb", tmpbuf.toString());
		tmpbuf = new StringBuffer();
		// On any nonzero status no entries are added, so verifyList ends up as an empty string.
		if( sendCommand("gq") == 0 ){
			tmpbuf = new StringBuffer();
    			for( i = 0; i < getListSize("Lp"); i++){
				DataList tl =
				    getListEntry("Lp", i);
        			tmpbuf.append("+");
        			// When _CFG_DISP_POLDESC is '1' and ud is not empty, an entry reads '+', ud,
        			// ';', uc, '|'; in every other case it reads '+', uc, '|'.
        			if( Clib.strEqual(
        			    ConfigLib.getConfig("_CFG_DISP_POLDESC"),
        			    "1")){
        			  // only add the ';' if there is a description
          			  if( Clib.strLength(
			        getEntryData(tl, "ud")) > 0){
			    	    tmpbuf.append(getEntryData(tl,"ud"));
              			    tmpbuf.append(";");
	      			    tmpbuf.append(getEntryData(tl,"uc"));
        			  } else{
              			    tmpbuf.append(getEntryData(tl,"uc"));
            			  }
        			} else{
          			  tmpbuf.append(getEntryData(tl,"uc"));
        			}
        			tmpbuf.append("|");
    			}
		 } 
    		verifyList = tmpbuf.toString();
  	}
  } //end class
} // end class
