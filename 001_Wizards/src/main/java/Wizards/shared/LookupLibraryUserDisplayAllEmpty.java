package Wizards.shared;

/**
 * Library lookup keyed by USER_DISPLAY whose all entry saves an empty value.
 */
public class LookupLibraryUserDisplayAllEmpty extends LookupLibrary
{

  /**
   * Default constructor
   */
  public LookupLibraryUserDisplayAllEmpty()
  {
    super(LookupLibrary.USER_DISPLAY);
    includeAllEmpty();
  }
}
