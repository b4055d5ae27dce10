package Wizards.shared;

/**
 * Library lookup keyed by USER_DISPLAY, with an all entry valued ALL_LIBS.
 */
public class LookupLibraryUserDisplayAll extends LookupLibrary
{
  /**
   * Default constructor
   */
  public LookupLibraryUserDisplayAll()
  {
    super(LookupLibrary.USER_DISPLAY);
    includeALL(true);
  }
}
