package Wizards.shared;

/**
 * Library lookup keyed by BILL_MODIFY, with an all entry valued ALL_LIBS.
 */
public class LookupLibraryBillModifyAll extends LookupLibrary {
  /**
  * Default constructor
  **/
  public LookupLibraryBillModifyAll() {
      super(LookupLibrary.BILL_MODIFY);
      includeALL(true);
  }
}
