/*
 * Adds a "+$<P987_cs>|" entry after the parent's order ID and packing list entries and returns the
 * whole buffer as text.
 */
package Wizards.workflows.Orderwfs;

public class BuildOrderDispLookupListWithReqNbr extends BuildOrderDispLookupList
{
    public Object buildVerifyList() {
        super.buildVerifyList();
        this.searchMethodVerifyList.append("+");
        this.searchMethodVerifyList.append("$<P987_cs>");
        this.searchMethodVerifyList.append("|");
        return this.searchMethodVerifyList.toString();
    }
}
