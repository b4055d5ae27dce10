package Wizards.workflows.Outreachwfs;

/**
 * Property page for removing outreach data. The two arrays must stay the same length and order.
 */
public class DeleteOutreachProperty extends OutreachProperty
{
  // ----------------------- data members ---------------------------------
        
  protected String[]dataCodeList = new String[] {"cn", "ws", "wy"};
  /**
   * wy pairs with the lost card helper here, but with the library in the history and interest
   * pages.
   */
  protected String[]propertyList = new String[] {"PROP_ORCHREMOVE_USER_LKUP_RBD", "PROP_ORCHREMOVE_USER_LKUP_LIBR_D", "PROP_ORCHREMOVE_USER_LOST_CARD_H"};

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

}//end of class DeleteOutreachProperty
