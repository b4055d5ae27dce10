package com.velsanix.platform.graphics;

import com.velsanix.platform.subroutine.Ulib;

import java.awt.Toolkit;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * WholeNumberField is a <code>NumberField</code> for the creation
 * and editing of default format integer values. 
 */

public class WholeNumberField extends NumberField
                              implements Transparency,
                                         FocusField {
                                              	
  /**
   * Digit cap for the constructors without columns. Nine digits always fit an int, since 999999999
   * is below 2147483647.
   */
  protected int maxNumberDigits=9;
                                              	
  /**
   * Constructor. Constructs a default <code>WholeNumerField</code> 
   * that has no grouping used. The default behavior has the user viewing and editing
   * integers without any formatting. The style used is the default 
   * integer format for the default locale, which could be ####00. 
   * 
   */  
  public WholeNumberField() {
    this(false);	
  }
  
  /**
   * Constructor. Constructs a default <code>WholeNumerField</code> 
   * and sets the grouping for the field to true or false.
   * 
   * @param groupingUsed sets the grouping for the <code>WholeNumberField</code> 
   * DecimalFormat to true or false
   */  
  public WholeNumberField(boolean groupingUsed) {
    this(0, groupingUsed);
  }
  
  /**
   * Constructor. Constructs a default <code>WholeNumerField</code> 
   * that has no grouping used. The intialValue is the value of the field.
   * 
   * @param initialValue sets the intial value of the field.
   */  
  public WholeNumberField(int initialValue) {
    this(initialValue, false);
  }  
  
  /**
   * Constructor. Constructs a default <code>WholeNumerField</code> 
   * and sets the initial value of the field.
   * It has the ability to set the grouping separator.
   * 
   * @param initialValue sets the intial value of the field.
   * @param groupingUsed sets the grouping for the <code>WholeNumberField</code> 
   * DecimalFormat to true or false.
   */  
  public WholeNumberField(int initialValue, boolean groupingUsed) {
    // The default locale number format. With integer-only parsing, parsing stops at the decimal
    // separator, so "12.5" reads as 12.
    formatter = NumberFormat.getNumberInstance();
    formatter.setParseIntegerOnly(true);    
    setGroupingUsed(groupingUsed);    
    // The document reads formatter.isGroupingUsed() on every insert, so the formatter is set up
    // before the document and the initial value.
    setDocument(new WholeNumberDocument(maxNumberDigits));
    setValue(initialValue);
  }
  
  /**
   * Constructor. Constructs a default <code>WholeNumerField</code> 
   * and sets the value and number of columns the <code>WholeNumberField</code> can hold.
   * The default behavior has no grouping used.  
   * 
   * @param initialValue sets the intial value of the field.
   * @param columns the field has width equivalent to the number of columns
   * and holds at most that many digits.
   */ 
  public WholeNumberField(int initialValue, int columns) {
    this(initialValue, columns, false);
  }
  
  /**
   * Constructor. Constructs a default <code>WholeNumerField</code> 
   * while setting the value and number of columns the <code>WholeNumberField</code> 
   * can hold. 
   * 
   * @param initialValue sets the intial value of the field.
   * @param columns the field has width equivalent to the number of columns. 
   * @param groupingUsed sets the grouping for the <code>WholeNumberField</code> 
   * DecimalFormat to true or false.
   * @param maxNumber sets the maximum running total of the data after the user has entered  
   * the data. If the running total is greater than the maxNumber it beeps.
   */ 
  public WholeNumberField(int initialValue, int columns, 
                          boolean groupingUsed, int maxNumber) {                          	
    // Here the column count is the digit cap and maxNumber is the value cap checked on each
    // insert.
    super(columns);    
    formatter = NumberFormat.getNumberInstance();
    formatter.setParseIntegerOnly(true);
    setGroupingUsed(groupingUsed);
    setDocument(new WholeNumberDocument(columns, maxNumber));
    setValue(initialValue);
  } 
  
  /**
   * Constructor. Constructs a default <code>WholeNumerField</code> 
   * while setting the value and number of columns the <code>WholeNumberField</code> 
   * can hold. It has the ability to set the grouping separator.
   * 
   * @param initialValue sets the intial value of the field.
   * @param columns the field has width equivalent to the number of columns
   * and holds at most that many digits.
   * @param groupingUsed sets the grouping for the <code>WholeNumberField</code> 
   * DecimalFormat to true or false.
   */ 
  public WholeNumberField(int initialValue, int columns, boolean groupingUsed) {
    super(columns);
    formatter = NumberFormat.getNumberInstance();
    formatter.setParseIntegerOnly(true);
    setGroupingUsed(groupingUsed);
    setDocument(new WholeNumberDocument(columns));
    setValue(initialValue);
  }
  
	/** 
	 * Sets the property of this format to use grouping 
	 * separators.
	 * 
	 * @param groupingUsed sets the grouping for the <code>NumberField</code> 
	 * DecimalFormat to true or false.
	 */
	public void setGroupingUsed(boolean groupingUsed) {
	  formatter.setGroupingUsed(groupingUsed);       
	} 
	
	/**
	 * Gets the integer value of the data in the field.
	 */
	public double getValue() {
	  // The result is a whole number even though the return type is double. Empty text gives
	  // 0, and a parse failure beeps and also gives 0.
	  double value = 0;
	  try {
	    String text = getText();
	    if (text.length() > 0) { 
	      value = formatter.parse(text).doubleValue();
	    }
	  }
	  catch (ParseException e) {
      Toolkit.getDefaultToolkit().beep();
    }
	  return value;
	}
	
	/**
   * Checks to see if the value in the field is empty.
   * Checks to see if the value in the field parses properly as an
   * integer.
   */
	public boolean hasValue() {
    boolean hasValue = false;

    try {
      String text = getText();
      if (text.length() > 0) {
        // The parsed number is discarded. Only whether parsing succeeds matters.
        formatter.parse(text).intValue();
        hasValue = true;
      }
    }
    catch (ParseException e) {
    }
    return hasValue;
  }
	
	/** 
	 * Gets the string representation of the integer value.
	 */
	public String getText() {
	  // Text is normalized through the formatter. With grouping, "1,234" comes back as "1234", and
	  // trailing non-digits are dropped, so "12ab" becomes "12". Text that does not start like a
	  // number gives "" and a beep.
	  String text="";
	  try {
	    text=super.getText();
        if (text != null && text.length() > 0) { 
          text = formatter.parse(text).toString();
        }
        else if (text == null) {
          text="";
        }
	  }
	  catch (ParseException e) {
	    text="";
	    Toolkit.getDefaultToolkit().beep();
	  }
      
	  return text;		
	}
	
	/**
	 * Sets the value of the text property.
	 * 
	 * @param value sets the startup value of the integer number field.
	 */
	public void setValue(double value) {
	  // The value is formatted in the default locale, so with grouping 1234 is shown as "1,234".
	  setText((Object) formatter.format(value));
	}
  
  /**
   * Gets the string value of the field.      
   */
  public String fetch() {
    // Stores the normalized text in the data object as a side effect.
    String value=getText();
    if (datacode != null) {
      datacode.setData(value);
    }
    return value;
  }
 
  /**
   * Sets the Text in the field.
   * 
   * @param value input string.
   */
  public void setValue(String value) {  
    // Null or empty clears the field. A value that does not parse is ignored silently and the old
    // text stays.
    if (value == null || value.equals("")) {
      setText((Object) "");
    }
    else {
      try {
        formatter.parse(value);   
        setText((Object) value);
      }
      catch (ParseException e) {  
      }      
    }
  }
  
  /**
   * Document that limits both the count of digits and the numeric value of the field.
   */
  protected class WholeNumberDocument extends 
                              PlainDocument {
    private int maxDigits;
    private int maxNumber;
      
    WholeNumberDocument(int maxDigits) {
      // No value cap: any count of digits up to maxDigits is accepted.
      this(maxDigits, Integer.MAX_VALUE);
    }
      
    WholeNumberDocument(int maxDigits, int maxNumber) {
      this.maxDigits=maxDigits;
      this.maxNumber=maxNumber;
    }
	  
    /**
     * Only digits are counted, so grouping separators and minus signs never count toward
     * maxDigits.
     */
    private int getNumberOfDigits(String text) {
      int size=0;
	  for (int i=0; i < text.length(); i++) {
	    if (Character.isDigit(text.charAt(i))) {
	      size++;
	    }
	  }  
	  return size;
	}
    
		/** 
	   * Inserts content from the given string, keeping only digits,
	   * grouping separators (when grouping is used) and minus signs.
	   * Beeps on rejected characters or when the digit or value
	   * limits would be exceeded.
	   *
	   * @param offset the starting offset >= 0
	   * @param str the string to insert
	   * @param attrs the attributes for the inserted content
	   */
      public void insertString(int offset, String str,
	                           AttributeSet attrs) throws BadLocationException {

		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		char[] input = str.toCharArray();
		char[] output = new char[input.length];
		int count = 0;

	    // The digit cap is checked against all digits in the insert before any character is
	    // filtered.
	    if (getNumberOfDigits(getText(0, getLength())) + 
		    getNumberOfDigits(str) <= maxDigits) {
          if ((Ulib.atoi(getText(0, offset)+str+getText(offset, getLength()-offset))<=maxNumber)) {
            for (int i = 0; i < input.length; i++) {
	          // Kept characters are digits, minus signs, and grouping separators only while
	          // grouping is on. All of these come from the default locale.
	          if (Character.isDigit(input[i]) ||
		          ((formatter.isGroupingUsed() && 
				   (input[i] == symbols.getGroupingSeparator())))||
				   input[i]==symbols.getMinusSign()) {
			      output[count++] = input[i];
		        }
                else {
		          // A rejected character is dropped with a beep, and the rest of the string is
		          // still inserted.
		          Toolkit.getDefaultToolkit().beep();
		        }
	          } 
	      }
		  else { 
		    Toolkit.getDefaultToolkit().beep();
          }
        }
	    else {
	      Toolkit.getDefaultToolkit().beep();
	    } 
	
      // When either limit fails, count stays 0 and an empty string is inserted, so the text is
      // unchanged.
      super.insertString(offset, new String(output, 0, count), attrs);
    }
  }
}
