package Wizards.workflows.Outreachwfs;

/**
 * Property page for create template defaults. The two arrays hold 14 entries each and are always
 * passed together. An entry added to one needs its partner at the same position in the other.
 */
public class CreateTemplateProperty extends TemplateProperty
{
  // ----------------------- data members ---------------------------------
  
  protected static final String[]dataCodeList = new String[] {"wb", "wc", "wd", "we", "wf", "wg", "wh", "wi", "wj", "wk", "wl", "wm", "wp", "wn"};
  /**
   * The codes are not in alphabetical order at the end. wp sits 13th beside NUM_REQUESTED_D, and
   * wn is last beside PROP_ORCH_USER_ID.
   */
  protected static final String[]propertyList = new String[] {"PROP_ORCHTEMPCREATE_ACTIVE_STATUS_S",
                                                              "PROP_ORCHTEMPCREATE_REPEAT_S",
                                                              "PROP_ORCHTEMPCREATE_RANK_D",
                                                              "PROP_ORCHTEMPCREATE_INT_DAYS_D",
                                                              "PROP_ORCHTEMPCREATE_LANGUAGE_D",
                                                              "PROP_ORCHTEMPCREATE_ITEM_TYPE_D", 
                                                              "PROP_ORCHTEMPCREATE_ITEM_CAT1_D",                                                              
                                                              "PROP_ORCHTEMPCREATE_KEYWORD_INDEX_D",
                                                              "PROP_ORCHTEMPCREATE_FORMAT_D",
                                                              "PROP_ORCHTEMPCREATE_LOCATION_D", 
                                                              "PROP_ORCHTEMPCREATE_ITEM_CAT2_D",
                                                              "PROP_ORCHTEMPCREATE_SORT_RULE_D", 
                                                              "PROP_ORCHTEMPCREATE_NUM_REQUESTED_D",
                                                              "PROP_ORCH_USER_ID"
                                                              };   
   
  // ------------------------ protected methods ---------------------------
        
  /**
   * Indicates whether or not we have default values available for display.
   * @return boolean now always true
   */
  @Override
  public boolean isPresentDefaults() { return(true);}
  
  /**
   * Get the components of the selected property category.
   * These will be displayed to the user so they can be changed
   * in any way desired.
   */
  @Override
  public void initializeProperty()
  {
    // get the properties
    getProperties(dataCodeList, propertyList);
  }

  /**
   * Put back the components of the property if any changes are
   * acceptable.
   * @return boolean (true) if the properties were updated.
   */
  @Override
  protected boolean finalizeProperty()
  {
    // set the properties with save
    setProperties(dataCodeList, propertyList);
    // return success
    return(true);
  }

}
