/*
 * Search comparator over list code Lp whose entries pass only when item type, user profile and
 * library inputs all match, tested in that order. The three constructors differ only in the count
 * and display flag forwarded to SearchPolicyComparator.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;

//=================================================
// class: HoldMapSearchComparator
//=================================================
public class HoldMapSearchComparator extends SearchPolicyComparator {
  public HoldMapSearchComparator(StackSpace stack) {
    super(stack, "Lp");
  }

  public HoldMapSearchComparator(StackSpace stack, int listItemCount) {
    super(stack, "Lp", listItemCount);
  }

  public HoldMapSearchComparator(StackSpace stack, int listItemCount, boolean isFullyDisplayed) {
    super(stack, "Lp", listItemCount, isFullyDisplayed);
  }

  protected boolean matchEntry(DataList dl) {
    int  i = 0;
    String libraryInput = stack.finddata("q0").getData();
    String itemTypeInput = stack.finddata("q1").getData();
    // q0, q1 and q2 hold the library, item type and user profile search inputs, read again for
    // each entry checked.
    String uprfInput = stack.finddata("q2").getData();

    //match field item_type
    boolean  itemTypeMatched = compare(itemTypeInput, StackSpaceAPI.getEntryData(dl, "uf"));

    //match field user profile
    boolean uprfMatched = itemTypeMatched ? compare(uprfInput, StackSpaceAPI.getEntryData(dl, "ug")) : false;

    //match field library
    boolean libraryMatched = uprfMatched ? compare(libraryInput, StackSpaceAPI.getEntryData(dl, "ue")) : false;

    // True only if uf, ug and ue all matched; each later comparison runs only when the one before
    // succeeded, so the first failure decides the result.
    return libraryMatched;
  }
}
