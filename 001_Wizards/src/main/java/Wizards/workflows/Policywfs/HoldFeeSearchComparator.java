/*
 * Search comparator over list code Lp that accepts an entry only when the item type input and then
 * the library input both match it. The three constructors differ only in the list item count and
 * display flag they forward to SearchPolicyComparator.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;

//=================================================
// class: HoldFeeSearchComparator
//=================================================
public class HoldFeeSearchComparator extends SearchPolicyComparator {
  public HoldFeeSearchComparator(StackSpace stack) {
    super(stack, "Lp");
  }

  public HoldFeeSearchComparator(StackSpace stack, int listItemCount) {
    super(stack, "Lp", listItemCount);
  }

  public HoldFeeSearchComparator(StackSpace stack, int listItemCount, boolean isFullyDisplayed) {
    super(stack, "Lp", listItemCount, isFullyDisplayed);
  }

  protected boolean matchEntry(DataList dl) {
    int  i = 0;
    // Search inputs are read from stack fields q0 (library) and q1 (item type) afresh for each
    // entry tested, so they reflect the current stack.
    String libraryInput = stack.finddata("q0").getData();
    String itemTypeInput = stack.finddata("q1").getData();

    //match field item_type
    boolean  itemTypeMatched = compare(itemTypeInput, StackSpaceAPI.getEntryData(dl, "uf"));

    //match field library
    boolean libraryMatched = itemTypeMatched ? compare(libraryInput, StackSpaceAPI.getEntryData(dl, "ue")) : false;

    // True only when item type (entry field uf) and library (entry field ue) both matched; once
    // item type fails, the library comparison is skipped and false is returned.
    return libraryMatched;
  }
}
