package Wizards.workflows.Outreachwfs;

/**
 * Property page for removing interests. It uses the same code-to-property pairing as
 * DeleteHistoryProperty, listed in a different order.
 */
public class DeleteInterestProperty extends InterestProperty
{
  // ----------------------- data members ---------------------------------
  
  protected String[]dataCodeList = new String[] {"cn", "wy", "wa", "wb", "wz"};
  /**
   * Entries pair by position with dataCodeList: cn lookup, wy library, wa display, wb all or
   * selected, wz lost card.
   */
  protected String[]propertyList =  new String[] {"PROP_ORCHINTREMOVE_USER_LKUP_RBD",
                                                  "PROP_ORCHINTREMOVE_USER_LKUP_LIBR_D",
                                                  "PROP_ORCHINTREMOVE_DISPLAY_RBD",
                                                  "PROP_ORCHINTREMOVE_ALL_OR_SEL_RBD",
                                                  "PROP_ORCHINTREMOVE_USER_LOST_CARD_H"};
   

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

}//end of class DeleteInterestProperty
