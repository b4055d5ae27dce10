package com.velsanix.platform.graphics;

import java.awt.Toolkit;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Integer-only number field whose document caps how many digits can be typed, including digits
 * already in the field.
 */
public class YearNumberField extends NumberField {
    /**
     * Digit cap for the constructors that take no column count, so at most 4 digits can be
     * entered, e.g. "2024".
     */
    protected int maxNumberDigits = 4;

    public YearNumberField() {
        this(false);
    }

    public YearNumberField(boolean groupingUsed) {
        this(0, groupingUsed);
    }

    public YearNumberField(int value) {
        this(value, false);
    }

    public YearNumberField(int value, boolean groupingUsed) {
        super();
        formatter = NumberFormat.getNumberInstance();
        // Parsing stops at the decimal separator, so "2024.5" reads as 2024.
        formatter.setParseIntegerOnly(true);
        setGroupingUsed(groupingUsed);
        // The cap here is maxNumberDigits, not the column count.
        setDocument(new YearNumberDocument(maxNumberDigits));
        setValue(value);
    }

    public YearNumberField(int value, int numberOfColumns) {
        this(value, numberOfColumns, false);
    }

    /**
     * Constructs a new <code>YearNumberField</code> that is initialized to
     * <code>value</code> and has <code>numberOfColumns</code>
     * columns.
     */
    public YearNumberField(int value, int numberOfColumns, boolean groupingUsed) {
        super(numberOfColumns);
        formatter = NumberFormat.getNumberInstance();
        formatter.setParseIntegerOnly(true);
        setGroupingUsed(groupingUsed);
        // This constructor uses the column count as the digit cap, so 6 columns allow 6 digits
        // rather than 4.
        setDocument(new YearNumberDocument(numberOfColumns));
        setValue(value);
    }

    public void setGroupingUsed(boolean groupingUsed) {
        formatter.setGroupingUsed(groupingUsed);
    }
    
    /**
     * Parses the field's text as an integer. Beeps and returns 0 if the
     * text can't be parsed.
     */
    public double getValue() {
        // Empty text yields 0, the same as unparseable text, but only unparseable text beeps.
        int retVal = 0;
        try {
            String text = getText();
            if (text.length() > 0) {
                retVal = formatter.parse(text).intValue();
            }
        } catch (ParseException e) {
            Toolkit.getDefaultToolkit().beep();
        }
        return retVal;
    }

    public boolean hasValue() {
        boolean hasValue = false;
        try {
            String text = getText();
            if (text.length() > 0) {
                formatter.parse(text).intValue();
                hasValue = true; 
            }
        } catch (ParseException e) {
            // not a number
        }
        return hasValue;
    }

    public String getText() {
        String retVal;
        try {
            String val = super.getText();
            if (val != null && val.length() > 0) {
                // Returns the parsed number rather than the raw text, so a grouping separator is
                // dropped: "1,999" comes back as "1999".
                retVal = formatter.parse(val).toString();
            } else if (val == null) {
                retVal = "";
            } else {
                retVal = val;
            }    
        } catch (ParseException e) {
            retVal = "";
            Toolkit.getDefaultToolkit().beep();
        }
        return retVal;
    }

    /**
     * Sets the field text to the string representation of 
     * <code>value</code> using the current number format.
     */
    public void setValue(double value) {
        setText((Object) formatter.format(value));
    }

    /**
     * Fetches the text from the swing component and returns it
     * so that the caller (classes that extend the BasicWizard/GadgetStateObject) can
     * further massage the data, if needed.
     */
    public String fetch() {
        String data = this.getText();

        if (datacode != null) {
            datacode.setData(data);
        }
        return data;
    }

    public void setValue(String value) {
        if (value == null || value.equals("")) {
            setText((Object) "");
        } else {
            try {
                // A value that does not parse leaves the current text unchanged, with no beep.
                formatter.parse(value);
                setText((Object) value);
            } catch(ParseException e) {
                //ignore
            }
        }
    }

    public void setTransparent(Object state) {
        // Only the first state is kept, but each call adds another key listener.
        if (this.state == null) {
            this.state = state;
        }
        TransparencyListener listener = new TransparencyListener(state, datacode);
        addKeyListener(listener);
        return;
    }
    
    public void setData() {
        if (datacode != null) {
            // fetch() has already passed this text to datacode, so setData receives it a second
            // time here.
            String data = fetch();
            // Have the common library do it's thing.
            datacode.setData(data);
        }
    }

    protected class YearNumberDocument extends PlainDocument {
        private int maxDigits;

        YearNumberDocument(int maxDigits) {
            this.maxDigits = maxDigits;
        }

        private int getNumberOfDigits(String text) {
            int numberOfDigits = 0; 
            for (int i = 0; i < text.length(); i++) {         
                if (Character.isDigit(text.charAt(i))) {
                    numberOfDigits++;
                }    
            }    
            return numberOfDigits;
        }

        /**
         * Inserts only digits, grouping separators (if grouping is used)
         * and minus signs, as long as the total number of digits stays
         * within the limit; beeps on anything rejected.
         */
        public void insertString(int offset, String text, AttributeSet attr) throws BadLocationException {
            // Built from the default locale, so the accepted grouping separator and minus sign
            // follow that locale.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            char[] chars = text.toCharArray();
            char[] newChars = new char[chars.length];
            int newCharsIndex = 0;

            // Only digits count toward the cap. Separators and minus signs are not counted. With
            // "199" present, inserting "45" makes 5 digits against a cap of 4, so the whole insert
            // is refused.
            if (getNumberOfDigits(getText(0, getLength())) + getNumberOfDigits(text) <= maxDigits) { 
                for (int i = 0; i < chars.length; i++) {
                    // Characters are filtered one by one. Rejected ones are dropped and the
                    // remaining ones are still inserted.
                    if (Character.isDigit(chars[i]) || ( (formatter.isGroupingUsed()) && (chars[i] == symbols.getGroupingSeparator())) || ( chars[i] == symbols.getMinusSign())) {
                        newChars[newCharsIndex++] = chars[i];
                    } else {
                        Toolkit.getDefaultToolkit().beep();
                    }
                }
            } else { 
                Toolkit.getDefaultToolkit().beep();
            }
            // Always called. It inserts an empty string when everything was rejected or the cap
            // was exceeded.
            super.insertString(offset, new String(newChars, 0, newCharsIndex), attr);
        }
    }
}
/* [End of file YearNumberField.java] */
