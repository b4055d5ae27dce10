/*
 * Text field for a currency amount kept between min and max. Its CurrencyNumberDocument checks
 * every insertion. It keeps digits, grouping separators, and at most one decimal separator and one
 * currency symbol. It builds the text that would result and parses it with
 * convertCurrencyStringToDouble. The insertion is refused with a beep, plus an error dialog for
 * range errors, if the amount is out of range, has more than two fraction digits, or has a
 * currency symbol that is not first. Values enter and leave through the Subroutine amount parse
 * and format helpers, the text is reformatted on focus loss, and fetch returns the server-format
 * amount and stores it in the datacode.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.NumberFormat;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 *
 * Given a pre-init'd currency number value, this component enforces min and max values,
 * allows at most two digits after the decimal separator, and returns the new value after you
 * enter it into the field.
 *
 */
@SuppressWarnings("serial")
public class CurrencyNumberField extends NumberField {
  private final static NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
  private final static NumberFormat doubleFormatter = NumberFormat.getNumberInstance();
  /**
   * The currency symbol is read from configuration once per class load; typed characters are
   * compared with its first character.
   */
  private static String currencySymbol = ConfigLib.getConfig("_CFG_CURRENCY");
  /**
   * Supplies the grouping and decimal separators used both to filter keystrokes and to parse the
   * candidate text.
   */
  private static DecimalFormatSymbols symbols = Subroutine.getNativeCurrencySymbols();
  static {
    currencyFormatter.setMaximumFractionDigits(2);
    currencyFormatter.setMinimumFractionDigits(0);
  }
  private double min;
  private double max;

  public CurrencyNumberField(double min, double max) {
    super();

    this.min = min;
    this.max = max;

    // Width comes from the integer part of max: for max 5000.75 the text is "5000", the symbol is
    // not found, so 4 + 3 = 7 columns.
    String maxText = new Long(((Double)max).longValue()).toString();
    if(maxText.indexOf(currencySymbol) != -1) {
      setColumns(maxText.length() + 1);
    } else {
      setColumns(maxText.length() + 3);
    }
  }

  public double getValue() {
    // Parses whatever is displayed, including any currency label or grouping, through
    // Subroutine.parseAmount.
    return Subroutine.parseAmount(null,getText());
  }

  public void setValue(double d) {
    setText((Object) Subroutine.formatAmount(null,d));
  }

  protected Document createDefaultModel() {
    return new CurrencyNumberDocument();
  }

  /** Returns the amount in server format, without the currency label, and stores it in the datacode. */
  public String fetch() {
    // parse the displayed text so any currency label is stripped
    String returnValue = Subroutine.formatAmountServerFormat(Subroutine.parseAmount(null,getText()));
    // The datacode is updated only when one is attached; the server-format string is returned
    // either way.
    if (datacode != null) {
      datacode.setData(returnValue);
    }
    return returnValue;
  }

  public void setValue(String value) {
    if( value != null && value.length() > 0) {
      // The incoming server-format string is parsed and redisplayed in display format; a null or
      // empty value clears the field.
      setText((Object) Subroutine.formatAmount(null,Subroutine.parseAmountServerFormat(value)));
    } else {
      setText((Object) "");
    }
  }

  /**
   * Drops everything up to and including the currency symbol, removes grouping separators, and
   * swaps the locale decimal separator for '.', then parses. With ',' grouping, '.' decimal and
   * "$", the text "$1,234.5" has currencyIndex 0 and decimalIndex 6, which gives "1234" + "." +
   * "5" = 1234.5.
   */
  private static double convertCurrencyStringToDouble(int currencyIndex, int decimalIndex, StringBuffer textBuffer) {
    double value = 0;
    StringBuffer amountBuffer = new StringBuffer();
    int textSubstringOffset = 0;
    if(currencyIndex > -1) {
      textSubstringOffset = currencyIndex+1;
    }
    String grouping = Character.toString(symbols.getGroupingSeparator());
    if(decimalIndex > -1) {
      amountBuffer.append(textBuffer.substring(textSubstringOffset,decimalIndex).replace(grouping, ""));
      amountBuffer.append(".");
      amountBuffer.append(textBuffer.substring(decimalIndex+1).replace(grouping, ""));
    } else {
      amountBuffer.append(textBuffer.substring(textSubstringOffset).replace(grouping, ""));
    }
    try {
      value = Double.parseDouble(amountBuffer.toString());
    } catch(Exception x) {
      Subroutine.printDebug("string: "+amountBuffer);
      Subroutine.printException(x);
    } /* end catch */

    return value;
  }
  
  protected void processFocusEvent(FocusEvent e) {
    super.processFocusEvent(e);
    if(e.getID()==FocusEvent.FOCUS_LOST) {
    	// When focus leaves, the field reformats its own text, for example to restore grouping
    	// typed out of place.
    	setText((Object) Subroutine.formatAmount(null,getValue()));
    }
  }

  protected class CurrencyNumberDocument extends PlainDocument {
    public void insertString(int offset, String text, AttributeSet a) throws BadLocationException {
      char[] source   = text.toCharArray();
      char[] cleaned  = new char[ source.length ];
      int    nclean   = 0;
      StringBuffer buf = new StringBuffer(getText(0,getLength()));
      // Positions in the text before this insertion decide whether another currency symbol or
      // decimal separator may still be accepted.
      int currencyIndex = buf.indexOf(currencySymbol);
      int decimalIndex  = buf.indexOf(Character.toString(symbols.getDecimalSeparator()));
      // The candidate text is built by inserting at the caret, while the real insertion below uses
      // offset.
      int startPosition = getCaretPosition();
      boolean isCurrencyIndex = false;
      boolean isDecimalIndex = false;

      if (currencyIndex != -1) isCurrencyIndex = true;
      if (decimalIndex != -1)  isDecimalIndex = true;

      // Keep digits, grouping separators and at most one decimal separator and currency symbol
      StringBuffer sb = new StringBuffer();
      DecimalFormat format  = new DecimalFormat("##############.##", symbols);
      // Rejected characters beep and are dropped one by one; the remaining characters of the same
      // insertion are still kept.
      for( int i=0; i<source.length; ++i ) {
        if( Character.isDigit(source[i]) ||
            source[i] == symbols.getGroupingSeparator() ) {
          cleaned[nclean++] = source[i];
        } else if (source[i] == symbols.getDecimalSeparator() && !isDecimalIndex){
          cleaned[nclean++] = source[i];
          isDecimalIndex = true;
        } else if (source[i] == currencySymbol.charAt(0) && !isCurrencyIndex){
          cleaned[nclean++] = source[i];
          isCurrencyIndex = true;
        } else {
          Toolkit.getDefaultToolkit().beep();
        }
      }
      // Candidate text is the current content plus the filtered characters, and all checks below
      // run on it rather than on the document.
      buf.insert(startPosition, new String(cleaned, 0, nclean));
      currencyIndex = buf.indexOf(currencySymbol);
      decimalIndex  = buf.indexOf(Character.toString(symbols.getDecimalSeparator()));

      // An empty candidate, such as letters pasted into an empty field, inserts nothing.
      if(buf.length()>0) {
        try {
          double bufValue = convertCurrencyStringToDouble(currencyIndex, decimalIndex, buf);
          // Every keystroke must leave a value in range. With min 10, typing "5" into an empty
          // field is refused because 5 < 10, even if "50" was intended.
          if(bufValue > max) {
            Toolkit.getDefaultToolkit().beep();
            // The bound is shown after the currency symbol with at most two fraction digits, so
            // max 99.5 shows as 99.5 and max 100 as 100.
            BuiltinDialog.displayErrorMessage(null,"$<error:u>","$(16852) "+currencySymbol+format.format(max,sb,new FieldPosition(0)));
          } else if(bufValue < min) {
            Toolkit.getDefaultToolkit().beep();
            BuiltinDialog.displayErrorMessage(null,"$<error:u>","$(16853) "+currencySymbol+format.format(min,sb,new FieldPosition(0)));
          } else if((decimalIndex > -1) && buf.substring(decimalIndex+1,buf.length()).length() > 2) {
            // we allow a maximum of two characters after our decimal
            Toolkit.getDefaultToolkit().beep();
          } else if(isCurrencyIndex && (buf.charAt(0) != currencySymbol.charAt(0)) ) {
            // Refuses a currency symbol that is not the first character, for example "$" typed
            // after "12".
            Toolkit.getDefaultToolkit().beep();
          } else {
            // Only the filtered characters are inserted, and only when every check above has
            // passed.
            super.insertString(offset, new String(cleaned, 0, nclean), a);
          }
        } catch( Exception x ) {
          // Any failure during the checks is logged and the insertion is dropped with a beep.
          Subroutine.printException(x);
          Toolkit.getDefaultToolkit().beep();
        }
      }
    }
  }
}
