package Wizards.shared;

/**
 * Library lookup keyed by BILL_DISPLAY whose all entry saves an empty value.
 */
public class LookupLibraryBillDisplayAll extends LookupLibrary {

  /**
  * Default constructor
  **/
  public LookupLibraryBillDisplayAll() {
      super(LookupLibrary.BILL_DISPLAY);
      includeAllEmpty();
  }
}
