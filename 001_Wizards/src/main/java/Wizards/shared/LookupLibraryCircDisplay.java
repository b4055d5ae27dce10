package Wizards.shared;

/**
 * Library lookup keyed by CIRC_DISPLAY, with no all entry.
 */
public class LookupLibraryCircDisplay extends LookupLibrary {

  /**
  * Default constructor
  **/
  public LookupLibraryCircDisplay() {
      super(LookupLibrary.CIRC_DISPLAY);
  }
}
