package com.velsanix.platform.graphics;

import com.velsanix.platform.subroutine.Ulib;

import java.awt.Toolkit;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * PercentNumberField is a number field that shows its value as a percentage
 * and supports double access functions (getValue, setValue).
 * Only digits, grouping separators, minus signs, one decimal separator and one
 * percent sign are accepted as input.
 * However, it does not validate the input,
 * if validation is required, use the TextField class.
 */
public class PercentNumberField extends NumberField {
    /**
     * Shared by all instances and built for the default locale when the class loads.
     */
    private static final NumberFormat percentFormatter = NumberFormat.getPercentInstance();
    private static final NumberFormat doubleFormatter = NumberFormat.getNumberInstance();
    static {
        // Shows up to two decimals of the percentage: 0.1234 shows as "12.34%" and 0.5 as "50%".
        percentFormatter.setMaximumFractionDigits(2);
        percentFormatter.setMinimumFractionDigits(0);
    }
  
  /**
   * Create a percent field with 0.0 value
   *
   * @see #PercentNumberField(double, int)
   * @see #setValue
   */
  public PercentNumberField() {
    this(0.0);
  }

  /**
   * Create a percent field with the specified value
   *
   * @see #PercentNumberField(double, int)
   * @see #setValue
   */
  public PercentNumberField(double value) {
    setValue(value);
  }

  /**
   * Create a percent field with the specified value and width
   *
   * <p>The number of columns represent the visible width of the text field.
   * This does not put a limit on the number of characters entered.
   *
   * @param value the number for the field
   * @param columns the number of columns for the visible are of the field
   *
   * @see #setValue
   */
  public PercentNumberField(double value, int columns) {
    super(columns);
    setValue(value);
  }


  /**
   * Get the double value of the field.
   * Text without a percent sign is read as a plain number divided by 100.
   *
   * @return the double value
   */
  public double getValue() {
      // "12.5%" and "12.5" both give 0.125. Text that neither formatter reads, including an empty
      // field, beeps and gives 0.0.
      double d = 0.0;
      try {
          d= percentFormatter.parse(getText()).doubleValue();
      } catch (ParseException e) {
          try {
              d= doubleFormatter.parse(getText()).doubleValue()/100;
          } catch (ParseException pe1) {
              Toolkit.getDefaultToolkit().beep();
          }
      }
      return d;
  }


  /**
   * Set the text of the field to the percentage represented by the value.
   *
   * @param value the double value to be set
   *
   * @see #setText
   */
  public void setValue(double value) {
     setText((Object) percentFormatter.format(value));
  }  
  
  /**
   * Format the value as a percentage, drop the trailing percent sign
   * and return the resulting number multiplied by 100 as an int.
   *
   * @param value the double value to be converted
   */
  public int getPercentAsInt(double value) {
     // Works on the argument, not on the field: 0.125 becomes "12.5%", then 12.5, then 1250. The
     // last character is taken to be the percent sign. A result with a grouping separator, such as
     // "1,250%", makes parseDouble throw NumberFormatException. The cast truncates toward zero.
     String percentageAsString= percentFormatter.format(value);
     double percentageAsDouble= Double.parseDouble(percentageAsString.substring(0, percentageAsString.length()-1));
     return (int) (percentageAsDouble *100);
  }

  //--------------------------------------------
  // Override superclass
  //--------------------------------------------

  /**
   * Create the default model for holding the text data.
   *
   * <p>Create and return a PlainDocument with the PercentNumberDocument override
   * as the default model.
   *
   * @see PlainDocument
   */
  protected Document createDefaultModel() {
    // JTextField calls this from its constructor, so the filter is in place before the first
    // setValue.
    return new PercentNumberDocument();
  }

  /**
   * Set the text of the field to the percentage represented by the string,
   * or clear it when the string is null or empty.
   *
   * @param s the number as text
   */
  public void setValue(String s) {
    // null or "" clears the field.
    if (s != null && s.length() > 0) {
      double value = Ulib.atod(s);
      setText((Object) percentFormatter.format(value));
    } else {
      setText((Object) "");
    }
  }

  public String fetch() {
    // Stores the fraction, not the shown text: "12.5%" is stored as Ulib.dtoa(0.125).
    String newData = Ulib.dtoa(getValue());
    if (datacode != null)
      datacode.setData(newData);
    return newData;
  }


  //--------------------------------------------
  // PercentNumberDocument, override PlainDocument
  //--------------------------------------------

  /**
   * Only accept the following as new content to the field:
   * <ul>
   * <li>0-9
   * <li>the grouping separator
   * <li>the minus sign
   * <li>one decimal separator
   * <li>one percent sign
   * </ul>
   *
   * <p>Reject all other input.
   *
   * @see PlainDocument
   */
  protected class PercentNumberDocument extends PlainDocument {

    /**
     * Each rejected character beeps and is dropped, and the rest is inserted. The position is not
     * checked, so a percent sign may land before digits and a minus sign after them.
     */
    public void insertString(int offset, String s, AttributeSet attrs) throws BadLocationException {
      char[] source = s.toCharArray();
      char[] result = new char[source.length];
      int j = 0;
      boolean seenPercentSymbol= false, seenDot = false;
      DecimalFormatSymbols dfc = new DecimalFormatSymbols();
      String currentContent= getText(0, getLength());
      // Seeding the flags from the current text makes the one-per-field limit hold across separate
      // insertions.
      if (currentContent.indexOf(dfc.getPercent()) != -1) {
         seenPercentSymbol= true;
      }
      if (currentContent.indexOf(dfc.getDecimalSeparator()) != -1) {
         seenDot = true;
      }

      for (int i = 0; i < source.length; i++) {
          if (Character.isDigit(source[i]) || (source[i] == dfc.getGroupingSeparator()) || (source[i] == dfc.getMinusSign())) {
            result[j++] = source[i];
          } else if (source[i] == dfc.getDecimalSeparator() && !seenDot) {
            result[j++] = source[i];
            seenDot = true;
          } else if (source[i] == dfc.getPercent() && !seenPercentSymbol) {
            result[j++] = source[i];
            seenPercentSymbol= true;
          }
          else {
            Toolkit.getDefaultToolkit().beep();
          }
      }
      super.insertString(offset, new String(result, 0, j), attrs);
    }
  }
}
