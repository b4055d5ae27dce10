package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserAlertPropertyScreen;

import Wizards.shared.SubroutineProperty;

// The User Alert Helper property wizard displays the combo boxes for the property of the user alert helper.
public class UserAlertHelperProperty extends SubroutineProperty
{
  /**
   * Copies the two properties into fields yb and yx for the property screen. finalizeProperty
   * writes them back from the same fields.
   */
  public void initializeProperty()
  {
    // property for setting PAYMENTOFBILL code
    setSimpleData("yb", getProperty("PROP_SR_USERALERTS_PAYBILL_NS"));

    // property for setting PRIVILEGE code
    setSimpleData("yx", getProperty("PROP_SR_USERALERTS_PRIVILEGE_NS"));
  }

  protected void drawPropertyScreen()
  {
    setScreenTitle("$<user_alert_helper:1>$<set_properties>");
    drawScreen(new UserAlertPropertyScreen(), true);
  }

  protected boolean finalizeProperty()
  {
    setProperty("PROP_SR_USERALERTS_PAYBILL_NS", getSimpleData("yb"));

    setProperty("PROP_SR_USERALERTS_PRIVILEGE_NS", getSimpleData("yx"));

    // Always accepts the values.
    return true;
  }

  /**
   * Only the behaviors page is offered.
   */
  public boolean isPresentDefaults()
  {
    return false;
  }

  public boolean isPresentHelpers()
  {
    return false;
  }

  public boolean isPresentBehaviors()
  {
    return true;
  }

}
