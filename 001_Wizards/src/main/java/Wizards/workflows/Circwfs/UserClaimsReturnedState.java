/*
 * Configures the claims-returned variant of the user-charges state, state number 37, by overriding
 * UserChargesState methods. These overrides supply button labels, the screen and the lookup
 * property. Two optional helpers are added, each controlled by a property flag. setupUserKeys
 * fills the user-lookup display flags from properties and system settings. editUserKeys then
 * forces four of them. displayList copies each usable entry's IL barcode into wl.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserClaimsReturnedScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class UserClaimsReturnedState extends UserChargesState {
  public UserClaimsReturnedState() {
    editCellNumber = 2;
  }
  protected void addHelpers() {
    // Each helper is added only when its property is exactly "Y"; any other value leaves it out.
    // updateHelpers runs either way.
    if (Clib.strEqual(getProperty("PROP_USERCLAIMSRET_USERLOOKUP_H"), "Y"))
      addActionHelper(1, "1lookusr", "$<circ_all_wfs3_balloon>");
    if (Clib.strEqual(getProperty("PROP_USERCLAIMSRET_USERDISP_H"), "Y"))
      addActionHelper(2, "1usrdsp", "$<circ_all_wfs1_balloon>");
    updateHelpers();
  }
   protected String getActionButtonName() {
    return "$<mark_items_claimed_returned_button>";
  }
    protected String  getAnotherButtonName() {
    return "$<mark_another_users_claims_returned_button>";
  }
  protected String getAnotherButtonLongName() {
    return "$<mark_another_users_claims_returned>";
  }
  protected String getLookupProperty() {
    return getProperty("PROP_USERCLAIMSRET_LOOKUP_FIRST");
  }
   protected String getNonEditableDataCode() {
    return "CI";
  }
  protected int getState () {
    return 37;
  }
  protected boolean updateSelectedEntry(DataList listEntry, int cellNumber) {
    return false; //there is no edit form for this screen.
  }
  protected boolean isEntryEdited(DataList listEntry) {
    // Edits are tracked on the CQ data code, which differs from the CI code that
    // getNonEditableDataCode returns.
    return isEntryDataEdited(listEntry, "CQ");
  }
  protected void setupUserKeys() {
    // Most display flags come straight from their properties; DP and dd are forced to "N" and d8
    // to "Y".
    setSimpleData("gx", getProperty("PROP_SR_USERLOOKUP_ACNT_D"));
    // When the dspuseraddress_global system setting is "Y", it overrides the per-property address
    // flag.
    if (Clib.strEqual(ConfigLib.getSystem("dspuseraddress_global"), "Y"))
      setSimpleData("DK", "Y");
    else
      setSimpleData("DK", getProperty("PROP_SR_USERLOOKUP_ADDR_D"));
    setSimpleData("DD", getProperty("PROP_SR_USERLOOKUP_BILLS_D"));
    setSimpleData("DF", getProperty("PROP_SR_USERLOOKUP_CHARGES_D"));
    setSimpleData("DG", getProperty("PROP_SR_USERLOOKUP_HOLDS_D"));
    setSimpleData("d6", getProperty("PROP_SR_USERLOOKUP_ORINT_D"));
    setSimpleData("d7", getProperty("PROP_SR_USERLOOKUP_ORHIST"));
    setSimpleData("DP", "N"); //PINs
    setSimpleData("dd", "N"); //do not display User Image (CI)
    setSimpleData("Dn", getProperty("PROP_SR_USERLOOKUP_BOOKING_D"));
    setSimpleData("Dz", getProperty("PROP_SR_USERLOOKUP_ROUTING_D"));
    setSimpleData("de", getProperty("PROP_SR_USERLOOKUP_EXTNINFO_D"));    
    setSimpleData("d8", "Y");  /* get user name details */
  }
  protected void editUserKeys() {
    // Overrides four flags that setupUserKeys may have set from properties: DF is forced on, while
    // gx, DK and de are forced off.
    setSimpleData("DF", "Y");
    setSimpleData("gx", "N");
    setSimpleData("DK", "N");
    setSimpleData("de", "N");
  }
  protected void displayList() {
    // getListSize is read again on each pass. Entries with no IL, or with IL "CHECKEDOUT", are
    // skipped and keep their data codes. For example, IL values "123", missing and "CHECKEDOUT"
    // copy only "123" into wl and reset only that entry.
    for (int i = 0; i < getListSize("LE"); i++) {
      DataList listEntry = getListEntry("LE", i);
      if (missingRequiredEntryData(listEntry, "IL"))
        continue;
      String barcode = getEntryData(listEntry, "IL");
      if (Clib.strEqual(barcode, "CHECKEDOUT")) //reserved
        continue;
      setEntryData(listEntry, "wl", barcode);
      listEntry.resetDatacodes("_ALL");
    }
  }
    protected BasicScreen getScreen() {
    return new UserClaimsReturnedScreen();
  }
}
