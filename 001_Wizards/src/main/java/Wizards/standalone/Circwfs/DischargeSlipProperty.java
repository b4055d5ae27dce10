package Wizards.standalone.Circwfs;

import Screens.workflows.Circwfs.SlipPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * Circulation : Wizard : Discharge slip properties (property wizard)
 *
 */
public class DischargeSlipProperty extends SubroutineProperty {

  /**
   * Option passed to the slip property screen to display the total returned field
   */
  private int displayTotalReturnedOption = 2;     // display Number checked in long box field

  public DischargeSlipProperty()
  {
    super();
  }

  @Override
  public void initializeProperty()
  {
    // Copy current property values (if any) into wftmp
    setSimpleData("wf", getProperty("PROP_TOTAL_ITEMS_RETURNED_PRT"));
    // wf, wc, wd and we mirror the four properties, and finalizeProperty writes the same fields
    // back.
    setSimpleData("wc", getProperty("PROP_DISCHARGE_RECEIPT_HEADER"));
    setSimpleData("wd", getProperty("PROP_DISCHARGE_RECEIPT_FIELDS"));
    setSimpleData("we", getProperty("PROP_DISCHARGE_RECEIPT_FOOTER"));
  }

  @Override
  protected void drawPropertyScreen()
  {

    String Date = "+$<date_discharged:u>;DATEDISCHARGED";

    String PatronField = "";
    String Header = "";
    String screenTitle = "$<set_properties>";

    setScreenTitle(screenTitle);

    // Set up the label text to include item ID, discharge date and current time.
    // Note: should be the same as that in the actual transaction screen.
    PatronField = "+$<itemID:u>;ITEMID|";
    // Entries take the form "+label;KEY" joined by "|". The result is
    // "+$<itemID:u>;ITEMID|+$<date_discharged:u>;DATEDISCHARGED|+$<D159:u>;CURRENTTIME".
    PatronField = PatronField + Date + "|";
    PatronField = PatronField + "+$<D159:u>;CURRENTTIME";

    drawScreen(new SlipPropertyScreen(displayTotalReturnedOption,PatronField,
    "Wizards.workflows.Gadgets.SelectStringList_DischargeReceiptOff"), true);
  }

  @Override
  protected boolean finalizeProperty()
  {
    // Set the property with new values from wftmp as necessary:
    setProperty("PROP_TOTAL_ITEMS_RETURNED_PRT", getSimpleData("wf"));
    setProperty("PROP_DISCHARGE_RECEIPT_HEADER", getSimpleData("wc"));
    setProperty("PROP_DISCHARGE_RECEIPT_FIELDS", getSimpleData("wd"));
    setProperty("PROP_DISCHARGE_RECEIPT_FOOTER", getSimpleData("we"));
    return true;
  }

  public boolean isPresentDefaults()
  {
    return true;  // yes, present default button
  }

  public boolean isPresentHelpers()
  {
    return false; // no, don't present helpers button
  }

  public boolean isPresentBehaviors()
  {
    return false; // no, don't present behaviors button
  }

}
