package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * Compare circulation map list entries against search values.
 */
public class CircMapSearchComparator extends SearchPolicyComparator
{
// CONSTRUCTORS ////////////////////////////////////////////////////////////
  /**
   * Constructor searching list "Lp".
   *
   * @param mapEntry The stack holding the search values.
   */
  public CircMapSearchComparator(final StackSpace mapEntry)
  {
    // Every constructor fixes the list to "Lp", the same list the print template tables.
    super(mapEntry, "Lp");
  }

  /**
   * Constructor searching list "Lp" from a given position.
   *
   * @param mapEntry The stack holding the search values.
   * @param startPos Starting position in the list.
   */
  public CircMapSearchComparator(final StackSpace mapEntry,
                                 final int startPos)
  {
    super(mapEntry, "Lp", startPos);
  }

  /**
   * Constructor searching list "Lp" from a given position.
   *
   * @param mapEntry      The stack holding the search values.
   * @param startPos      Index in starting list.
   * @param insensiFlag   Flag for case insensitive comparisons.
   */
  public CircMapSearchComparator(final StackSpace mapEntry,
                                 final int startPos,
                                 final boolean insensiFlag)
  {
    super(mapEntry, "Lp", startPos, insensiFlag);
  }

  // Protected Methods ////////////////////////////////////////////////////////

  /** Perform matching of stack entry against list entry. */
  protected boolean matchEntry(final DataList listEntry)
  {
    boolean result;
    // Search values q0, q1, q2 and q3 are checked against list fields ue, uf, ug and uh
    // respectively.
    String library = ((stack.finddata("q0")).getData());
    String userProfile = ((stack.finddata("q1")).getData());
    String itemtype = ((stack.finddata("q2")).getData());
    String circrule = ((stack.finddata("q3")).getData());

    // The assignments inside the conditions are intended: result holds the last comparison made,
    // so the chain stops at the first mismatch. True means all four fields matched. Checks run in
    // the order item type, user profile, library, then circ rule.
    if (result = compare(itemtype, StackSpaceAPI.getEntryData(listEntry, "ug")))
      if (result = compare(userProfile, StackSpaceAPI.getEntryData(listEntry, "uf")))
        if (result = compare(library, StackSpaceAPI.getEntryData(listEntry, "ue")))
          result = compare(circrule, StackSpaceAPI.getEntryData(listEntry, "uh"));
    return result;
  }
}
