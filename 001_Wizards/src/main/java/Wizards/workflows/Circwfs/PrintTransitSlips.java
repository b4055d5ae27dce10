/*
 * Prints transit slips on a background thread for a set of item ids. The constructor copies the
 * given ids into a set owned by this state. startState reads header, footer, field and optional
 * date free-text properties, starts a PrintThread and then closes the state without waiting for
 * it. The thread reads those fields through the enclosing instance, so they must be set before
 * start() is called. For each id it runs the "hD" command and prints a slip only when a returned
 * "lt" entry has "nq" equal to "INTRANSIT".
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

public class PrintTransitSlips extends StateObject
{
   private HashSet sItemId = null;

   private static final String INTRANSIT_STATUS_STRING = "INTRANSIT";

   /**
    * Codes cleared before each lookup so values left from the previous item cannot feed into the
    * next "hD" query.
    */
   static final String [] transitDataCodes = 
   {
              "NQ", 
              "IQ",
              "I4",
              "IS",
              "NS",
              "IL",
              "IA",
              "IB",
              "nw",
              "nt",
              "nu",
              "nx",
              "nv"
   };
   
   private String propHeader = null;
   private String propFooter = null;
   private String propFields = null;

   private String propFreeText = null;

   public PrintTransitSlips(HashSet sItemId)
   {
      // Each element is cast to String while copying, so a non-String element throws
      // ClassCastException here and a null set throws NullPointerException.
      this.sItemId = new HashSet();

      Iterator iter = sItemId.iterator();
      while (iter.hasNext()) {
        this.sItemId.add((String)iter.next());
      }
   }

   public class PrintThread extends Thread 
   {
      public PrintThread(String aName)
      {
	 super(aName);
      }

      private boolean itemInTransit(String iId)
      {
	 boolean result = false;
	 DataList sList = null;

	 // Clearing the old data and the "lt" list first means a failed command cannot leave the
	 // previous item's entries to be matched.
	 deleteSimpleData(transitDataCodes);
	 removeList("lt");

	 setSimpleData("NQ", iId);

	 if (sendCommand("hD") == 0)
	 {
	    int n = getListSize("lt");
	    int idx = 0;
	    // Stops at the first matching entry; a non-zero command result or an empty list leaves the
	    // result false.
	    while (result == false && idx < n)
	    {
	       sList =  getListEntry("lt", idx++);
	       if (Clib.strEqual(StackSpaceAPI.getEntryData(sList,"nq"), INTRANSIT_STATUS_STRING))
		  result = true;
	    }
	 }
	 return(result);
      }

      public void run()
      {
       
	 if ((sItemId != null && !sItemId.isEmpty())
             &&(StationPreference.getReceiptPrinter()))
	 {
	    // One TransitSlip serves every item; populateBody is called before each print so that each
	    // slip reflects the current item's data.
	    TransitSlip aTS = 
		new TransitSlip(stack, propHeader, propFooter, propFields, propFreeText);
	    Iterator iter = sItemId.iterator();

	    while (iter.hasNext())
	    {
	       String iId = (String)iter.next();

	       if (itemInTransit(iId))
	       {
		  aTS.populateBody();
		  aTS.print();
	       }
	    }
	 }
      }
   }


   protected void  startState()
   {
      StateObject parent = getParentState();
      String wizName = null;

      if (parent != null)
         wizName = parent.getAssociatedWizard();

      // With no parent or an empty wizard name, no properties are read and no thread starts, so
      // nothing prints.
      if (wizName != null && wizName.length() > 0)
      {
	 propHeader    = getProperty(wizName,  "PROP_TRANSIT_RECEIPT_HEADER");
	 propFooter    = getProperty(wizName,  "PROP_TRANSIT_RECEIPT_FOOTER");
	 propFields    = getProperty(wizName,  "PROP_TRANSIT_RECEIPT_FIELDS");

         // Free text is read only when the allow property is exactly "Y"; otherwise propFreeText
         // stays null.
         if (Clib.strEqual(getProperty("PROP_TRANSIT_RECEIPT_ALLOW_DATE_FREE_TEXT"), "Y"))
	    propFreeText  = getProperty("PROP_TRANSIT_RECEIPT_DATE_FREE_TEXT");

	 (new PrintThread(super.getContext())).start();
      }
      
      // Closes in every case; when a thread was started, printing continues after the state has
      // closed.
      close();

   }

   protected void handleUserAction(ActionObject aObj)
   {
   }
}
