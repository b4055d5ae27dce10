package Wizards.shared;

/**
 * Library lookup keyed by CIRC_DISPLAY, with an all entry valued ALL_LIBS.
 */
public class LookupLibraryCircDisplayAll extends LookupLibrary {

  /**
  * Default constructor
  **/
  public LookupLibraryCircDisplayAll() {
      super(LookupLibrary.CIRC_DISPLAY);
      includeALL(true);
  }
}
