package Wizards.shared;

/**
 * Library lookup keyed by CALL_MODIFY, with no all entry.
 */
public class LookupLibraryCallModify extends LookupLibrary {

  /**
  * Default constructor
  **/
  public LookupLibraryCallModify() {
      super(LookupLibrary.CALL_MODIFY);
  }
}
