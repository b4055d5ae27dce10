/*
 * Sets up the hold slip state for the wrapper slip. startState reads the wrapper receipt
 * properties into fields and maps, then hands over to the inherited start-up; createHoldSlip later
 * passes all of them to a HoldWrapperSlip. Per-field layouts and fonts are keyed by field code
 * such as TITLE or USERCAT1, while the header and footer get arrays with one element per
 * tab-separated entry. Font settings are text of the form name:size:style turned into
 * java.awt.Font objects, and layout settings are kept as raw text.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;

import java.awt.Font;
import java.util.HashMap;

public class HoldWrapperSlipState extends HoldSlipState {
  /**
   * Raw property text, passed on to the slip with no parsing.
   */
  private String propIDLimiting;
  private String propNameLimiting;
  private String propMaxId;
  private String propMaxName;

  /**
   * One font per header or footer entry, with index i matching numbered property i+1. The array is
   * null when the text has no entries, and an element is null when its property is unset.
   */
  private Font headerFont[] = null;
  private Font footerFont[] = null;

  /**
   * Filled in startState; a value is null when that field's font property is unset.
   */
  private HashMap<String, Font> receiptFontMap = new HashMap<String, Font>();
  private String headerLayout[] = null;
  private String footerLayout[] = null;
  private HashMap<String, String> receiptLayoutMap = new HashMap<String, String>();

  public HoldWrapperSlipState(String stack, String header, String footer) {
    super(stack, header, footer);
  }

  protected void startState() {
    propIDLimiting = getProperty("PROP_HOLD_WRAPPER_RECEIPT_ID_LIMITING");
    propNameLimiting = getProperty("PROP_HOLD_WRAPPER_RECEIPT_NAME_LIMITING");
    propMaxId = getProperty("PROP_HOLD_WRAPPER_RECEIPT_MAX_ID");
    propMaxName= getProperty("PROP_HOLD_WRAPPER_RECEIPT_MAX_NAME");
    // The free text is only taken when the allow flag equals Y; otherwise propFreeText keeps
    // whatever value it already had.
    if ( Clib.strEqual( getProperty("PROP_HOLD_WRAPPER_RECEIPT_ALLOW_DATE_FREE_TEXT"), "Y" ) ) {
      propFreeText = getProperty("PROP_HOLD_WRAPPER_RECEIPT_DATE_FREE_TEXT");
    }
    readFreeText = false;

    // Get item field layout and font information from properties
    receiptLayoutMap.put( "HOLDUSERID", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERID_LAYOUT"));
    receiptLayoutMap.put( "HOLDUSERNAME", getProperty("PROP_HOLD_WRAPPER_RECEIPT_HOLD_NAME_LAYOUT"));
    receiptLayoutMap.put( "ITEMID", getProperty("PROP_HOLD_WRAPPER_RECEIPT_ITEMID_LAYOUT"));
    receiptLayoutMap.put( "TITLE", getProperty("PROP_HOLD_WRAPPER_RECEIPT_TITLE_LAYOUT"));
    receiptLayoutMap.put( "HOLDPICKUPEXPIRES", getProperty("PROP_HOLD_WRAPPER_RECEIPT_EXPIRES_LAYOUT"));
    receiptLayoutMap.put( "USERCAT1", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_1_LAYOUT"));
    receiptLayoutMap.put( "USERCAT2", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_2_LAYOUT"));
    receiptLayoutMap.put( "USERCAT3", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_3_LAYOUT"));
    receiptLayoutMap.put( "USERCAT4", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_4_LAYOUT"));
    receiptLayoutMap.put( "USERCAT5", getProperty("PROP_HOLD_WRAPPER_RECEIPT_USERCAT_5_LAYOUT"));

    receiptFontMap.put( "HOLDUSERID", getReceiptFieldFont( "PROP_HOLD_WRAPPER_RECEIPT_USERID_FONT"));
    receiptFontMap.put( "HOLDUSERNAME", getReceiptFieldFont( "PROP_HOLD_WRAPPER_RECEIPT_HOLD_NAME_FONT"));
    receiptFontMap.put( "ITEMID", getReceiptFieldFont( "PROP_HOLD_WRAPPER_RECEIPT_ITEMID_FONT"));
    receiptFontMap.put( "TITLE", getReceiptFieldFont( "PROP_HOLD_WRAPPER_RECEIPT_TITLE_FONT"));
    receiptFontMap.put( "HOLDPICKUPEXPIRES", getReceiptFieldFont( "PROP_HOLD_WRAPPER_RECEIPT_EXPIRES_FONT"));
    receiptFontMap.put( "USERCAT1", getReceiptFieldFont( "PROP_HOLD_WRAPPER_RECEIPT_USERCAT_1_FONT"));
    receiptFontMap.put( "USERCAT2", getReceiptFieldFont( "PROP_HOLD_WRAPPER_RECEIPT_USERCAT_2_FONT"));
    receiptFontMap.put( "USERCAT3", getReceiptFieldFont( "PROP_HOLD_WRAPPER_RECEIPT_USERCAT_3_FONT"));
    receiptFontMap.put( "USERCAT4", getReceiptFieldFont( "PROP_HOLD_WRAPPER_RECEIPT_USERCAT_4_FONT"));
    receiptFontMap.put( "USERCAT5", getReceiptFieldFont( "PROP_HOLD_WRAPPER_RECEIPT_USERCAT_5_FONT"));

    // Get extra free text layout positions and fonts
    headerLayout = getFreeTextLayout( getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER"), "PROP_HOLD_WRAPPER_RECEIPT_HEADER_LAYOUT");
    footerLayout = getFreeTextLayout( getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER"), "PROP_HOLD_WRAPPER_RECEIPT_FOOTER_LAYOUT");
    headerFont = getFreeTextFont( getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER"), "PROP_HOLD_WRAPPER_RECEIPT_HEADER_FONT");
    footerFont = getFreeTextFont( getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER"), "PROP_HOLD_WRAPPER_RECEIPT_FOOTER_FONT");

    // Called last so every wrapper field is already set when the inherited start-up runs.
    super.startState();
  }

  // Get positions for extra free text fields
  private String[] getFreeTextLayout( String propTokens, String prefix ) {
    int i;
    String layout[] = null;

    ScanToken token = new ScanToken( propTokens, "\t" );
    if ( token.size() > 0 ) {
      layout = new String[ token.size() ];
      for( i = 0; token.more(); i++ ) {
        // Only advances the scanner; the entry text itself is not kept.
        token.getString();
        layout[i] = getProperty( prefix + (i+1) );
      }
    }
    return( layout );
  }

  // Get font for extra free text fields
  private Font[] getFreeTextFont( String propTokens, String prefix ) {
    int i;
    Font font[] = null;

    ScanToken token = new ScanToken( propTokens, "\t" );
    if ( token.size() > 0 ) {
      font = new Font[ token.size() ];
      for ( i = 0; token.more(); i++ ) {
        token.getString();
        if ( getProperty( prefix + (i+1) ) != null ) {
          // The spec holds name, size and style, separated by colons and in that order.
          // java.awt.Font takes style before size, so Arial:12:1 becomes new Font("Arial", 1, 12),
          // a 12-point bold Arial.
          ScanToken t1 = new ScanToken( getProperty( prefix + (i+1) ), ":" );
          String fontName = t1.getString();
          int fontSize = t1.getInteger();
          int fontAttr = t1.getInteger();

          font[i] = new Font( fontName, fontAttr, fontSize );
        }
        else {
          font[i] = null;
        }
      }
    }
    return( font );
  }

  /**
   * Uses the same name:size:style parsing for a single field font and returns null when the
   * property is unset.
   */
  private Font getReceiptFieldFont( String prop ) {
    Font font = null;
    if ( getProperty(prop) != null ) {
      ScanToken t1 = new ScanToken( getProperty(prop), ":" );
      String fontName = t1.getString();
      int fontSize = t1.getInteger();
      int fontAttr = t1.getInteger();

      font = new Font( fontName, fontAttr, fontSize );
    }
    return font;
  }

  // Replace regular slip data with data for the wrapper slip
  protected HoldSlip createHoldSlip() {
    // Depends on startState having run first; before that, this class's strings and arrays are
    // still null and its maps empty.
    return new HoldWrapperSlip( stack,
                                propHeader,
                                propFooter,
                                propFields,
                                propIDLimiting,
                                propNameLimiting,
                                propMaxId,
                                propMaxName,
                                propFreeText,
                                receiptLayoutMap,
                                headerLayout,
                                footerLayout,
                                receiptFontMap,
                                headerFont,
                                footerFont
                              );

  }

  // this state does not handle user actions
  protected void handleUserAction(ActionObject event) {
  }
}
