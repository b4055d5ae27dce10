package Wizards.shared;

/**
 * USER_MODIFY lookup that shows the group itself as the all entry.
 */
public class LookupLibraryUserModifySearch extends LookupLibrary
{

  /**
   * Default constructor
   */
  public LookupLibraryUserModifySearch() 
  {
    super(LookupLibrary.USER_MODIFY, true);
  }
}
