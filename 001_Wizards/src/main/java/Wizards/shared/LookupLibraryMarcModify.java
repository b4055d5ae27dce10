package Wizards.shared;

/**
 * Library lookup keyed by MARC_MODIFY, with no all entry.
 */
public class LookupLibraryMarcModify extends LookupLibrary
{
  /** Default constructor
   */
  public LookupLibraryMarcModify()
  {
    super(MARC_MODIFY);
  }
}
