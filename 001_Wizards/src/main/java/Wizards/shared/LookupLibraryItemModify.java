package Wizards.shared;

/**
 * Library lookup keyed by ITEM_MODIFY, with no all entry.
 */
public class LookupLibraryItemModify extends LookupLibrary
{
  /** Default constructor
   */
  public LookupLibraryItemModify()
  {
    super(ITEM_MODIFY);
  }
}
