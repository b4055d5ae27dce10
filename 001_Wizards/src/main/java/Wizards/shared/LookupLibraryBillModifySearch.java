package Wizards.shared;

/**
 * BILL_MODIFY lookup that shows the group itself as the all entry.
 */
public class LookupLibraryBillModifySearch extends LookupLibrary {
  /**
  * Default constructor
  **/
  public LookupLibraryBillModifySearch() {
      super(LookupLibrary.BILL_MODIFY, true);
  }
}
