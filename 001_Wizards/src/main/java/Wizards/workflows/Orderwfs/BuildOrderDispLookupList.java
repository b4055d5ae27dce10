/*
 * Appends order ID and packing list entries to the parent's verify list, each as "+label|", giving
 * "+$<orderID_cs>|+$<packlist_cs>|" after the base text.
 */
package Wizards.workflows.Orderwfs;

import Wizards.shared.BuildAcqLookupList;

public class BuildOrderDispLookupList extends BuildAcqLookupList
{
    public Object buildVerifyList() {
        // The parent's return value is ignored; only its entries in the shared buffer are kept.
        super.buildVerifyList();
        this.searchMethodVerifyList.append("+");
        this.searchMethodVerifyList.append("$<orderID_cs>");
        this.searchMethodVerifyList.append("|+");
        this.searchMethodVerifyList.append("$<packlist_cs>");
        this.searchMethodVerifyList.append("|");
        return this.searchMethodVerifyList.toString();
    }
}
