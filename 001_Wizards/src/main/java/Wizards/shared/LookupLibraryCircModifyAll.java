package Wizards.shared;

/**
 * Library lookup keyed by CIRC_MODIFY, with an all entry valued ALL_LIBS.
 */
public class LookupLibraryCircModifyAll extends LookupLibrary {

  /**
  * Default constructor
  **/
  public LookupLibraryCircModifyAll() {
      super(LookupLibrary.CIRC_MODIFY);
      includeALL(true);

  }
}
