package Wizards.workflows.Outreachwfs;

/**
 * Property page for removing history. The methods below pass this class's own arrays, so any
 * same-named superclass field is not used by them.
 */
public class DeleteHistoryProperty extends HistoryProperty
{
  // ----------------------- data members ---------------------------------
  
  protected String[]dataCodeList = new String[] {"wa", "wb", "cn", "wy", "wz"};
  /**
   * Five codes listed in the same order as five properties: wa display, wb all or selected, cn
   * user lookup, wy library, wz lost card.
   */
  protected String[]propertyList =  new String[] {"PROP_ORCHHISTREMOVE_DISPLAY_RBD",
                                                  "PROP_ORCHHISTREMOVE_ALL_OR_SEL_RBD",
                                                  "PROP_ORCHHISTREMOVE_USER_LKUP_RBD", 
                                                  "PROP_ORCHHISTREMOVE_USER_LKUP_LIBR_D",
                                                  "PROP_ORCHHISTREMOVE_USER_LOST_CARD_H"};
   
  // ------------------------ protected methods ---------------------------
        
  /**
   * Indicates whether or not we have behavior values available for display.
   * @return boolean now always false 
   */
  @Override
  public boolean isPresentBehaviors() { return(false);}
  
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
