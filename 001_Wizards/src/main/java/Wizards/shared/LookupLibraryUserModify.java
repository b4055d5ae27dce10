package Wizards.shared;

/**
 * Library lookup keyed by USER_MODIFY, with no all entry.
 */
public class LookupLibraryUserModify extends LookupLibrary
{
  /**
   * Default constructor
   */
  public LookupLibraryUserModify()
  {
    super(LookupLibrary.USER_MODIFY);
  }
}
