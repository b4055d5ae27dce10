package Wizards.shared;

/**
 * Library lookup keyed by BILL_DISPLAY, with no all entry.
 */
public class LookupLibraryBillDisplay extends LookupLibrary {

  /**
  * Default constructor
  **/
  public LookupLibraryBillDisplay() {
      super(LookupLibrary.BILL_DISPLAY);
  }
}
