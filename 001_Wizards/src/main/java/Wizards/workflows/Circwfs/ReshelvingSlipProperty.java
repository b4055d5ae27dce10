/*
 * Holds the reshelving slip's property settings. initializeProperty copies five stored properties
 * into screen data keys, the property screen lets the user edit them, and finalizeProperty writes
 * the same keys back. Each key must map to the same property in both methods, or an edit would be
 * saved under the wrong property. Only the Defaults tab is shown.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SlipPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class ReshelvingSlipProperty extends SubroutineProperty 
{
   
  
   // initializeProperty
   public void initializeProperty() 
   {
      setSimpleData("wc", getProperty("PROP_RESHELVING_RECEIPT_HEADER"));
      setSimpleData("wd", getProperty("PROP_RESHELVING_RECEIPT_FIELDS"));
      setSimpleData("we", getProperty("PROP_RESHELVING_RECEIPT_FOOTER"));
      setSimpleData("w19",  getProperty("PROP_RESHELVING_RECEIPT_ALLOW_DATE_FREE_TEXT"));
      setSimpleData("w20",  getProperty("PROP_RESHELVING_RECEIPT_DATE_FREE_TEXT"));      
   }
   
   // drawPropertyScreen
   protected void drawPropertyScreen() 
   {
      setScreenTitle("$<set_properties>");
      // The first argument lists the selectable fields as '|'-separated entries, each a label and
      // a field token split by ';'. The second argument names the gadget class used to pick among
      // them.
      drawScreen(new SlipPropertyScreen
         ("+$<itemID:u>;ITEMID|+$<call_num:u>;CALLNUMBER|+$<title:u>;TITLE|+$<author:u>;AUTHOR|+$<route_to:u>;ROUTETO|+$<D159:u>;CURRENTTIME"
         ,"Wizards.workflows.Gadgets.SelectStringList_ReshelvingSlip"), true);
   }
      
   // finalizeProperty
   protected boolean finalizeProperty() 
   {
      setProperty("PROP_RESHELVING_RECEIPT_HEADER", getSimpleData("wc"));
      setProperty("PROP_RESHELVING_RECEIPT_FIELDS", getSimpleData("wd"));
      setProperty("PROP_RESHELVING_RECEIPT_FOOTER", getSimpleData("we"));
      setProperty("PROP_RESHELVING_RECEIPT_ALLOW_DATE_FREE_TEXT", getSimpleData("w19"));
      setProperty("PROP_RESHELVING_RECEIPT_DATE_FREE_TEXT", getSimpleData("w20"));
      return true;
   }
   
	public boolean isPresentDefaults() 
	{
		return true;
	}
	
	public boolean isPresentHelpers() 
	{
		return false;
	}
	
	public boolean isPresentBehaviors() 
	{
		return false;
	}
   
}
