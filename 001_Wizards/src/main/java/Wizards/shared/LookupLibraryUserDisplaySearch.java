package Wizards.shared;

/**
 * USER_DISPLAY lookup that shows the group itself as the all entry.
 */
public class LookupLibraryUserDisplaySearch extends LookupLibrary
{

  /**
   * Default constructor
   */
  public LookupLibraryUserDisplaySearch()
  {
    super(LookupLibrary.USER_DISPLAY, true);
  }
}
