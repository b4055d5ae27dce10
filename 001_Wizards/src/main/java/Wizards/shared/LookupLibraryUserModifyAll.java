package Wizards.shared;

/**
 * Library lookup keyed by USER_MODIFY, with an all entry valued ALL_LIBS.
 */
public class LookupLibraryUserModifyAll extends LookupLibrary
{

  /**
   * Default constructor
   */
  public LookupLibraryUserModifyAll()
  {
    super(LookupLibrary.USER_MODIFY);
    includeALL(true);
  }
}
