package Wizards.workflows.Selectionwfs;

import java.util.HashMap;

/**
 * Display state for a selection list. The static properties map is shared by every instance and
 * handed to the superclass with each construction.
 */
public class SelectionlistDisplayState extends SelectionlistStateObject {

  // properties for this state object
  private static final HashMap<String, String> properties = new HashMap<String, String>();

  static {
    // Populated once, when the class loads, before any instance can read it.
    properties.put("SHOW_BIBDESCRIPTION_HELPER",
        "PROP_SELECTLISTDISP_SHOW_BIB_DESC_HELPER_S");
  }

  public SelectionlistDisplayState() {
    super(3, properties);
  }

  /**
   * Get the available tools for this state.
   * 
   * @return an array of the available tools
   */
  protected Integer[] initializeToolsList() {
    Integer[] tools = new Integer[2];
    tools[0] = 1;
    tools[1] = 5;
    return tools;
  }

  /**
   * Set the default lookup properties to the default for this state.
   */
  protected void setLookupDefaults() {
    setDefaultSearchType("PROP_SELECTLISTDISP_LKUP_RBD");
    setDefaultIndex("PROP_SELECTLISTDISP_LKUP_TYPE_D");
    // Called after this state's search type and index are set, so the superclass runs with them
    // already in place.
    super.setLookupDefaults();
  }

  /**
   * Update the screen title to reflect the displayed selection list, or prompt for a search when no list is displayed.
   */
  protected void updateScreenTitle() {
    // Falls back to the search prompt when A1 is missing or no list is shown, even if the other
    // fields are present.
    if (missingRequiredSimpleData("A1") || !displayingSelectionlist) {
      setScreenTitle("$<select_search>");
    }

    else {
      StringBuffer screenTitle = new StringBuffer("$<displaying_information_for> ");
      screenTitle.append(getSimpleData("A1"));
      screenTitle.append("; ");
      // Example: with A1, A0 and QT all present the title reads "$<displaying_information_for> A1;
      // A0; QT". A0 and its separator are dropped when A0 is missing.
      if (!missingRequiredSimpleData("A0")) {
        screenTitle.append(getSimpleData("A0"));
        screenTitle.append("; ");
      }
      if (!missingRequiredSimpleData("QT"))
        screenTitle.append(getSimpleData("QT"));

      setScreenTitle(screenTitle.toString());
    }

    // Reached from both branches, so the title is redrawn on every update.
    drawScreenTitle();
  }

}
