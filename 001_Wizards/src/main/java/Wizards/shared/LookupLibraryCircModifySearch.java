package Wizards.shared;

/**
 * CIRC_MODIFY lookup that shows the group itself as the all entry.
 */
public class LookupLibraryCircModifySearch extends LookupLibrary {
  /**
  * Default constructor
  **/
  public LookupLibraryCircModifySearch() {
    super(LookupLibrary.CIRC_MODIFY, true);
  }
}
