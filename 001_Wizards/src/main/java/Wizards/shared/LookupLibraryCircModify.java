package Wizards.shared;

/**
 * Library lookup keyed by CIRC_MODIFY, with no all entry.
 */
public class LookupLibraryCircModify extends LookupLibrary {

  /**
  * Default constructor
  **/
  public LookupLibraryCircModify() {
      super(LookupLibrary.CIRC_MODIFY);
  }
}
