package Wizards.shared;

/**
 * Library lookup keyed by BILL_MODIFY, with no all entry.
 */
public class LookupLibraryBillModify extends LookupLibrary {

  /**
  * Default constructor
  **/
  public LookupLibraryBillModify() {
      super(LookupLibrary.BILL_MODIFY);
  }
}
