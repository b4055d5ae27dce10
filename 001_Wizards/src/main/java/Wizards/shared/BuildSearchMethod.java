/*
 * Builds a "|"-separated verify list of search methods for a catalog lookup and returns it from
 * buildVerifyList as a String. When addMoreQualifiers is set, the list begins with three fixed
 * entries. It then sends command "gq" with "WQ" set to CATLOOKUP and appends the "ue" field of
 * every row in list "Lp", each followed by "|". A row gets a "+" prefix when one of the inner
 * comparators accepts it. Each comparator checks one flag field of the row for "Y" together with
 * the itemLookupModule name given at construction.
 */
package Wizards.shared;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

public class BuildSearchMethod extends BuildVerifyList
{

   /**
    * Compared exactly with the module names in the inner comparators; a value matching none of
    * them means no "Lp" row gets the "+" prefix.
    */
   protected String itemLookupModule;
   private   boolean addMoreQualifiers;
   /**
    * Seeded with "+" so the first fixed entry carries the same prefix that the "|+" separators
    * give the other two.
    */
   protected StringBuffer searchMethodVerifyList = new StringBuffer("+");

   public BuildSearchMethod(String itemLookupModule)
   {
      // Defaults to including the fixed entries.
      this(itemLookupModule, true);   
   }
   
   public BuildSearchMethod(String itemLookupModule, boolean addMoreQualifiers)
   {
      this.itemLookupModule = itemLookupModule;
      this.addMoreQualifiers = addMoreQualifiers;  
   }

   public Object buildVerifyList()
   {
      // With the flag set, the list begins "+$<call_num_cs>|+$<itemID:u>|+$<title_control_cs>|";
      // otherwise the buffer is emptied, dropping even the seeded "+".
      if (addMoreQualifiers)
      {
         searchMethodVerifyList.append("$<call_num_cs>");
         searchMethodVerifyList.append("|+");
         searchMethodVerifyList.append("$<itemID:u>");
         searchMethodVerifyList.append("|+");
         searchMethodVerifyList.append("$<title_control_cs>");
         searchMethodVerifyList.append("|");
      }
      else
      {
         searchMethodVerifyList.setLength(0);
      }

      setSimpleData("WQ","CATLOOKUP");
      clearSimpleData("Wb");
      // A nonzero return from "gq" skips the loop, leaving only the fixed part, or an empty string
      // when there is none.
      if (sendCommand("gq") == 0 )
      {
         for (int i = 0; i < getListSize("Lp"); i++)
         {
            DataList dlItem = getListEntry("Lp", i);
            // The || chain stops at the first comparator that accepts the row. For example, with
            // module "SERIALS" a row whose "up" is "Y" is appended as "+code|", and one whose "up"
            // is "N" as "code|".
            if ((verifySelectedEntry(dlItem, new UseAcquisition())   ||
                verifySelectedEntry(dlItem, new UseBooking())        ||
		verifySelectedEntry(dlItem, new UseCataloging())     ||
                verifySelectedEntry(dlItem, new UseCirculation())    ||
                verifySelectedEntry(dlItem, new UseReserves())       ||
                verifySelectedEntry(dlItem, new UseSerials())        ||
                verifySelectedEntry(dlItem, new UseAll()))
            )
            {
               searchMethodVerifyList.append("+");
            }
            searchMethodVerifyList.append(getEntryData(dlItem, "ue"));
            searchMethodVerifyList.append("|");
         } 
      }
      return searchMethodVerifyList.toString();
   }

   class UseAcquisition implements SelectComparator
   {
      public boolean select(DataList list)
      {
         return (Clib.strEqual(StackSpaceAPI.getEntryData(list, "uk"),"Y") &&
                 Clib.strEqual(itemLookupModule, "ACQ"));
      }
   }

   class UseBooking implements SelectComparator
   {
      public boolean select(DataList list)
      {
         return (Clib.strEqual(StackSpaceAPI.getEntryData(list, "ul"),"Y") &&
                 Clib.strEqual(itemLookupModule, "BOOKING"));
      }
   }

   class UseCataloging implements SelectComparator
   {
      public boolean select(DataList list)
      {
         return (Clib.strEqual(StackSpaceAPI.getEntryData(list, "um"),"Y") &&
                 Clib.strEqual(itemLookupModule, "CATALOGING"));
      }
   }

   class UseCirculation implements SelectComparator
   {
      public boolean select(DataList list)
      {
         return (Clib.strEqual(StackSpaceAPI.getEntryData(list, "un"),"Y") &&
                 Clib.strEqual(itemLookupModule, "CIRCULATION"));
      }
   }

   class UseReserves implements SelectComparator
   {
      public boolean select(DataList list)
      {
         return (Clib.strEqual(StackSpaceAPI.getEntryData(list, "uo"),"Y") &&
                 Clib.strEqual(itemLookupModule, "RESERVES"));
      }
   }

   class UseSerials implements SelectComparator
   {
      public boolean select(DataList list)
      {
         return (Clib.strEqual(StackSpaceAPI.getEntryData(list, "up"),"Y") &&
                  Clib.strEqual(itemLookupModule, "SERIALS"));
      }
   }

   /**
    * Accepts a row when any of the six flags is "Y" and the module is "ALL".
    */
   class UseAll implements SelectComparator
   {
      public boolean select(DataList list)
      {
         return (( Clib.strEqual( StackSpaceAPI.getEntryData( list, "uk" ), "Y" ) ||
                   Clib.strEqual( StackSpaceAPI.getEntryData( list, "ul" ), "Y" ) ||
                   Clib.strEqual( StackSpaceAPI.getEntryData( list, "um" ), "Y" ) ||
                   Clib.strEqual( StackSpaceAPI.getEntryData( list, "un" ), "Y" ) ||
                   Clib.strEqual( StackSpaceAPI.getEntryData( list, "uo" ), "Y" ) ||
                   Clib.strEqual( StackSpaceAPI.getEntryData( list, "up" ), "Y" ))  && 
                 Clib.strEqual(itemLookupModule, "ALL"));
      }
   }
}
