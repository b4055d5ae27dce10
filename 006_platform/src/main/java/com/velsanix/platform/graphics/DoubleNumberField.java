/*
 * Number field for decimal values shown with at most two fraction digits. Its DoubleNumberDocument
 * lets through only digits, grouping separators and one decimal separator. Values are read and
 * written through one shared NumberFormat, and setText(String) parses and reformats, so set text
 * ends up in formatter form. fetch reads the value and returns it formatted, also storing it in
 * the datacode.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Toolkit;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 *
 * Number field for decimal values, displayed with up to two fraction digits,
 * which returns the new value after you enter it into the field.
 *
 */
@SuppressWarnings("serial")
public class DoubleNumberField extends NumberField {

  /**
   * Static and shared by all instances; every constructor applies the same 0–2 fraction-digit
   * settings to it.
   */
  private final static NumberFormat doubleFormatter  = NumberFormat.getNumberInstance();

    public DoubleNumberField() {
      this(0.00);
    }

    public DoubleNumberField(double value) {
      super();

      doubleFormatter.setMinimumFractionDigits(0);
      doubleFormatter.setMaximumFractionDigits(2);
      // The default value 0.00 displays as "0", because no fraction digits are required.
      setValue(value);
    }

    public DoubleNumberField(double value, int c) {
        super(c);

        doubleFormatter.setMinimumFractionDigits(0);
        doubleFormatter.setMaximumFractionDigits(2);
        setValue(value);
    }

    public double getValue() {
        double value = 0;
        try {
            // NumberFormat.parse reads the leading number and ignores the rest, so "12abc" gives
            // 12. Text with no leading number, such as an empty field, beeps and returns 0.
            value = doubleFormatter.parse(getText()).doubleValue();
        } catch (ParseException e) {
            Toolkit.getDefaultToolkit().beep();
        }
        return value;
    }

    public void setValue(double value) {
         // Rounds to two fraction digits in the default locale, for example 3.14159 becomes "3.14"
         // and 2.5 stays "2.5".
         setText((Object) doubleFormatter.format(value));
    }

    public void setText( String t ) {
      try {
        // Reformats the given text, for example "7.456" becomes "7.46"; text that does not parse
        // is ignored and the field keeps its old text.
        setValue(doubleFormatter.parse(t).doubleValue());
      }catch(ParseException e){
      }
    }

    protected Document createDefaultModel() {
        return new DoubleNumberDocument();
    }

  /** Returns the formatted value and stores it in the datacode. */
  public String fetch() {
    double value = getValue();
    // The value makes a parse-then-format round trip, so the stored string matches what setValue
    // would display.
    String returnValue = doubleFormatter.format(value);
    if (datacode != null) {
      datacode.setData(returnValue);
    }
    return returnValue;
  }

  public void setValue( String value ) {
    if( value != null && value.length() > 0) {
      // Unlike setValue(double), this path uses the Subroutine amount parser and formatter rather
      // than doubleFormatter.
      setText((Object) Subroutine.formatAmount(null,Subroutine.parseAmount(null,value)));
    } else {
      setText((Object) "");
    }
  }

    protected class DoubleNumberDocument extends PlainDocument {
        public void insertString(int offset, String text, AttributeSet a) throws BadLocationException {
            char[] source   = text.toCharArray();
            char[] cleaned  = new char[source.length];
            int    nclean   = 0;
            boolean isDecimalIndex = false;
            // Separators come from the default locale and are looked up again on each insertion.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            // If the existing text already has a decimal separator, every further one is refused;
            // the number of fraction digits is not limited here.
            if (super.getText(0,getLength()).indexOf(symbols.getDecimalSeparator()) != -1) {
              isDecimalIndex = true;
            }

                        // Keep digits, grouping separators and at most one decimal separator
                        for( int i=0; i<source.length; ++i ) {
                                if( Character.isDigit(source[i]) || source[i] == symbols.getGroupingSeparator() ) {
                                        cleaned[nclean++] = source[i];
                                } else if (source[i] == symbols.getDecimalSeparator() ){
                                        if (!isDecimalIndex) {
                                                cleaned[nclean++] = source[i];
                                                isDecimalIndex = true;
                                        } else {
                                            Toolkit.getDefaultToolkit().beep();
                                        }
                                } else {
                                  Toolkit.getDefaultToolkit().beep();
                                }
                        }

            // Whatever survives filtering is inserted, which may be an empty string.
            super.insertString(offset, new String(cleaned, 0, nclean), a);
        }
    }
}
