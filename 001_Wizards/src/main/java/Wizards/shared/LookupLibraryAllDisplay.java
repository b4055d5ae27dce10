package Wizards.shared;

/**
 * Library list showing only the LIBR section after the fixed all entry.
 */
public class LookupLibraryAllDisplay extends LookupLibraryAllAndGroupDisplay {

  /**
  * Default constructor
  **/
  public LookupLibraryAllDisplay() {
    super();
    setDisplayFlag(DISPLAYLIBS_ALL);
  }
}
