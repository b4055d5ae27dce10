package Wizards.shared;

/**
 * Library list showing only the SRCL section after the fixed all entry.
 */
public class LookupLibraryGroupDisplay extends LookupLibraryAllAndGroupDisplay {

  /**
  * Default constructor
  **/
  public LookupLibraryGroupDisplay() {
      super();
      setDisplayFlag(DISPLAYLIBS_GROUPS);
  }
}
