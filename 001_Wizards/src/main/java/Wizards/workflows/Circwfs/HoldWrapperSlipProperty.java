/*
 * Edits the hold wrapper slip settings as a wizard property. initializeProperty copies each stored
 * PROP_HOLD_WRAPPER_RECEIPT_* value into a short-keyed simple data field, drawPropertyScreen shows
 * those fields on a SlipPropertyScreen, and finalizeProperty writes the fields back to the same
 * properties. Besides the fixed settings, the header and footer carry one numbered layout and one
 * font per tab-separated entry, so the number of these per-line settings follows how many entries
 * the header or footer text holds. The short keys are the only link between the two copy
 * directions, so a key renamed in one method must be renamed in the other.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SlipPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Gadgets.SelectStringList_HoldWrapperSlip;

import com.velsanix.platform.subroutine.ScanToken;

public class HoldWrapperSlipProperty extends SubroutineProperty {

  public HoldWrapperSlipProperty() {
    super();
  }

  public boolean isPresentDefaults() { return true; }
  public boolean isPresentHelpers() { return false; }
  public boolean isPresentBehaviors() { return true; }

  /**
   * Each key here must pair with the same property in finalizeProperty. The keys do not follow the
   * order of the property names: MAX_ID goes to w15 but ID_LIMITING goes to w17.
   */
  public void initializeProperty() {
    setSimpleData("wc", getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER"));
    setSimpleData("wd", getProperty("PROP_HOLD_WRAPPER_RECEIPT_FIELDS"));
    setSimpleData("we", getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER"));
    setSimpleData("w17", getProperty("PROP_HOLD_WRAPPER_RECEIPT_ID_LIMITING"));
    setSimpleData("w18", getProperty("PROP_HOLD_WRAPPER_RECEIPT_NAME_LIMITING"));
    setSimpleData("w15", getProperty("PROP_HOLD_WRAPPER_RECEIPT_MAX_ID"));
    setSimpleData("w16", getProperty("PROP_HOLD_WRAPPER_RECEIPT_MAX_NAME"));
    setSimpleData("w19", getProperty("PROP_HOLD_WRAPPER_RECEIPT_ALLOW_DATE_FREE_TEXT"));
    setSimpleData("w20", getProperty("PROP_HOLD_WRAPPER_RECEIPT_DATE_FREE_TEXT"));
    setSimpleData("w21", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERID_LAYOUT"));
    setSimpleData("w22", getProperty("PROP_HOLD_WRAPPER_RECEIPT_HOLD_NAME_LAYOUT"));
    setSimpleData("w23", getProperty("PROP_HOLD_WRAPPER_RECEIPT_ITEMID_LAYOUT"));
    setSimpleData("w24", getProperty("PROP_HOLD_WRAPPER_RECEIPT_TITLE_LAYOUT"));
    setSimpleData("w25", getProperty("PROP_HOLD_WRAPPER_RECEIPT_EXPIRES_LAYOUT"));
    setSimpleData("w26", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_1_LAYOUT"));
    setSimpleData("w27", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_2_LAYOUT"));
    setSimpleData("w28", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_3_LAYOUT"));
    setSimpleData("w29", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_4_LAYOUT"));
    setSimpleData("w30", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_5_LAYOUT"));
    setSimpleData("w31", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERID_FONT"));
    setSimpleData("w32", getProperty("PROP_HOLD_WRAPPER_RECEIPT_HOLD_NAME_FONT"));
    setSimpleData("w33", getProperty("PROP_HOLD_WRAPPER_RECEIPT_ITEMID_FONT"));
    setSimpleData("w34", getProperty("PROP_HOLD_WRAPPER_RECEIPT_TITLE_FONT"));
    setSimpleData("w35", getProperty("PROP_HOLD_WRAPPER_RECEIPT_EXPIRES_FONT"));
    setSimpleData("w36", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_1_FONT"));
    setSimpleData("w37", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_2_FONT"));
    setSimpleData("w38", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_3_FONT"));
    setSimpleData("w39", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_4_FONT"));
    setSimpleData("w40", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_5_FONT"));
    setSimpleData("w41", getProperty("PROP_HOLD_WRAPPER_RECEIPT_DATE_FREE_TEXT_SIZE"));

    // Copies one layout per tab-separated footer entry, numbered from 1. With a footer of three
    // entries, FOOTER_LAYOUT1 to FOOTER_LAYOUT3 land in footer_layout1 to footer_layout3, and a
    // footer with no entries copies nothing.
    int i = 1;
    ScanToken token = new ScanToken(getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER"), "\t");
    while (token.more()) {
      setSimpleData("footer_layout" + i, getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER_LAYOUT" + i));
      i++;
      // The token value is not used; reading it only advances the scanner, so the loop runs once
      // per entry.
      token.getString();
    }
    // The counter restarts at 1 so header numbering is independent of the footer loop above.
    i = 1;
    token = new ScanToken(getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER"), "\t");
    while (token.more()) {
      setSimpleData("header_layout" + i, getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER_LAYOUT" + i));
      i++;
      token.getString();
    }
    // Fonts are counted and numbered the same way as layouts, so entry n of a list has its layout
    // and font under the same n.
    i = 1;
    token = new ScanToken(getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER"), "\t");
    while (token.more()) {
      setSimpleData("footer_font" + i, getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER_FONT" + i));
      i++;
      token.getString();
    }
    i = 1;
    token = new ScanToken(getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER"), "\t");
    while (token.more()) {
      setSimpleData("header_font" + i, getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER_FONT" + i));
      i++;
      token.getString();
    }
  }

  protected void drawPropertyScreen() {
    setScreenTitle("$<set_properties>");
    // The gadget class is named here as a string as well as referenced directly, so renaming that
    // class means changing this literal too.
    SlipPropertyScreen screen =
      new SlipPropertyScreen(
        SelectStringList_HoldWrapperSlip.getFieldList(),
        "Wizards.workflows.Gadgets.SelectStringList_HoldWrapperSlip");
    setTopTab(2);
    drawScreen(screen, true);
  }

  /**
   * Header, fields and footer are written first because the loops below count entries from the
   * stored header and footer. They therefore save as many numbered layouts and fonts as the edited
   * text now holds: a footer cut from three entries to two saves FOOTER_LAYOUT1 and FOOTER_LAYOUT2
   * only, and any stored FOOTER_LAYOUT3 is not touched.
   */
  protected boolean finalizeProperty() {
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER", getSimpleData("wc"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_FIELDS", getSimpleData("wd"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER", getSimpleData("we"));
    int i = 1;
    ScanToken token = new ScanToken(getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER"), "\t");
    while (token.more()) {
      setProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER_LAYOUT" + i, getSimpleData("footer_layout" + i));
      i++;
      token.getString();
    }
    i = 1;
    token = new ScanToken(getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER"), "\t");
    while (token.more()) {
      setProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER_LAYOUT" + i, getSimpleData("header_layout" + i));
      i++;
      token.getString();
    }
    i = 1;
    token = new ScanToken(getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER"), "\t");
    while (token.more()) {
      setProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER_FONT" + i, getSimpleData("footer_font" + i));
      i++;
      token.getString();
    }
    i = 1;
    token = new ScanToken(getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER"), "\t");
    while (token.more()) {
      setProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER_FONT" + i, getSimpleData("header_font" + i));
      i++;
      token.getString();
    }

    // Each of these writes a separate property, so their order among themselves has no effect.
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_ID_LIMITING", getSimpleData("w17"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_NAME_LIMITING", getSimpleData("w18"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_MAX_ID", getSimpleData("w15"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_MAX_NAME", getSimpleData("w16"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_ALLOW_DATE_FREE_TEXT", getSimpleData("w19"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_DATE_FREE_TEXT", getSimpleData("w20"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_USERID_LAYOUT", getSimpleData("w21"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_HOLD_NAME_LAYOUT", getSimpleData("w22"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_ITEMID_LAYOUT", getSimpleData("w23"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_TITLE_LAYOUT", getSimpleData("w24"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_EXPIRES_LAYOUT", getSimpleData("w25"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_1_LAYOUT", getSimpleData("w26"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_2_LAYOUT", getSimpleData("w27"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_3_LAYOUT", getSimpleData("w28"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_4_LAYOUT", getSimpleData("w29"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_5_LAYOUT", getSimpleData("w30"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_USERID_FONT", getSimpleData("w31"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_HOLD_NAME_FONT", getSimpleData("w32"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_ITEMID_FONT", getSimpleData("w33"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_TITLE_FONT", getSimpleData("w34"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_EXPIRES_FONT", getSimpleData("w35"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_1_FONT", getSimpleData("w36"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_2_FONT", getSimpleData("w37"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_3_FONT", getSimpleData("w38"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_4_FONT", getSimpleData("w39"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_5_FONT", getSimpleData("w40"));
    setProperty("PROP_HOLD_WRAPPER_RECEIPT_DATE_FREE_TEXT_SIZE", getSimpleData("w41"));

    // Reports success without checking any of the values written above.
    return true;
  }
  
}
