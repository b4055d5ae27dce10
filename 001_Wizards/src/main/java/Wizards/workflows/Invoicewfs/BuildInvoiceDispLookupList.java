/*
 * Extends the acquisitions lookup list with seven more search entries, used to decide whether a
 * search goes by an index.
 */
package Wizards.workflows.Invoicewfs;

import Wizards.shared.BuildAcqLookupList;

public class BuildInvoiceDispLookupList extends BuildAcqLookupList {
  
 
  public Object buildVerifyList() {
  	 // build a list that will be used to verify whether to search by an index or not
      super.buildVerifyList();
      // The superclass call runs first and its return value is dropped. Each entry added here
      // takes the form "+token|", so the buffer ends with
      // "+$<orderID_cs>|+$<invoice_control_number:c>|…|+$<P224_cs>|".
      searchMethodVerifyList.append("+");
      searchMethodVerifyList.append("$<orderID_cs>");
      searchMethodVerifyList.append("|+");
      searchMethodVerifyList.append("$<invoice_control_number:c>");
      searchMethodVerifyList.append("|+");
      searchMethodVerifyList.append("$<P518_cs>");
      searchMethodVerifyList.append("|+");
      searchMethodVerifyList.append("$<P171_cs>");
      searchMethodVerifyList.append("|+");
      searchMethodVerifyList.append("$<P1240_cs>");
      searchMethodVerifyList.append("|+");
      searchMethodVerifyList.append("$<P1245_cs>");
      searchMethodVerifyList.append("|+");
      searchMethodVerifyList.append("$<P224_cs>");
      searchMethodVerifyList.append("|");
      return searchMethodVerifyList.toString();
  }
  
}
