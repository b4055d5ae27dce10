package Wizards.shared;

/**
 * Library lookup keyed by USER_DISPLAY, with no all entry.
 */
public class LookupLibraryUserDisplay extends LookupLibrary
{

  /**
   * Default constructor
   */
  public LookupLibraryUserDisplay()
  {
    super(LookupLibrary.USER_DISPLAY);
  }
}
