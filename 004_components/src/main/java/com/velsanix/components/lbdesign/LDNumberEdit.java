/*
 * Edits an integer kept in fixed-point form: the int holds the number with a set count of implied
 * decimal digits, and the text shows it with a dot and, when decimals are used, a units mark.
 * getDisplayableEntry turns the stored int into text, and getDisplayedValue parses text back; in
 * inches mode they divide by 2.54 for display and multiply back when parsing. Key, mouse and focus
 * handlers filter characters and keep typing and the caret in front of the units mark. When focus
 * leaves, the input verifier runs Validate, which checks the bounds, shows a formatted error and
 * rewrites the text in normal form. Init must set the decimal count and display mode before
 * SetValue, since formatting reads both.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JTextFieldEx;

import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.Position;

/**
 * Text field for editing a numeric value with optional decimal digits, units mark and bounds.
 *
 */
class LDNumberEdit extends JTextFieldEx {


	/**
	 * Constant for EMPTY_IS_VALID  flag
	 */
	public static final int EMPTY_IS_VALID = 1;

	/**
	 * Display modes for m_nDisplayMode; INCHES divides by 2.54 for display, and each mode picks
	 * the units mark in getUnitsMark, with unknown values giving an empty mark.
	 */
	public static final int DEFAULT = 0;
	public static final int INCHES = 1;
	public static final int CENTIMETERS = 2;
	public static final int CUSTOM = 3;

    /**
     * Stored value in fixed-point form: with 2 digits after the dot, 125 means 1.25; in inches
     * mode it is divided by 2.54 before display.
     */
    private int m_nValue = 0;
    private int m_nLowerBound = 0;
    private int m_nUpperBound = 0;
    private int m_nDisplayMode = 0;
    private boolean m_bUnsigned = false;
    /**
     * Count of implied decimal digits in m_nValue; zero also leaves the units mark out of the
     * display text.
     */
    private byte m_nNumberOfSymbAfterDot = 0;
    /**
     * Cap on the typed length, counting sign and dot but not the units mark; set to 5 or 9 by
     * SetNumberOfSymbolsAfterDecimalDot.
     */
    private byte m_nMaximumDigitsNumber = 5;
    private boolean m_bUpperBound = false;
    private boolean m_bLowerBound = false;
    private boolean m_bIsUnsigned = true;
    /**
     * Set by accepted keystrokes, backspace and delete; once true, GetValue parses the text
     * instead of returning m_nValue.
     */
    private boolean m_bModified = false;
    private String m_strCustomUnitsMark = "";
    /**
     * Bit set tested by Validate; EMPTY_IS_VALID lets empty text pass without parsing.
     */
    private int m_nFlag = 0;

    private String m_strLowerMessage;
    private String m_strUpperMessage;
    /**
     * True only while Validate shows its error dialog, so the verifier does not validate again
     * when the dialog takes focus.
     */
    private boolean m_bMessageShowing = false;

    public LDNumberEdit() {
        // Validation is driven by focus transfer through this verifier, not by keystrokes.
        this.setInputVerifier(new NEInputVerifier());
    }

    /**
     * Constructor that sets the flag
     *
     * @param flag the flag
     */
    public LDNumberEdit(int flag) {
        this();
        this.m_nFlag = flag;
    }
    /**
     * Sets Unsigned property.
     * @param   bUnsigned       false,  if the number can be negative.
     */
    private void setUnsigned( boolean bUnsigned ){
        this.m_bUnsigned = bUnsigned;
    }

    public boolean HasUpperBound()     { return m_bUpperBound; }
    public boolean HasLowerBound()     { return m_bLowerBound; }
    public int GetUpperBound()          { return m_nUpperBound; }
    public int GetLowerBound()          { return m_nLowerBound; }

    /**
     * Sets the custom units mark
     */
    public void setCustomUnitsMark(String customUnitsMark)  { this.m_strCustomUnitsMark = customUnitsMark; }
    /**
     * Initializes property.
     * @param   nValue          Editable value.
     * @param   nLowestNumber   Lower boundary of numbers.
     * @param   nGreatestNumber Upper boundary of numbers.
     * @param   nDisplayMode    Metric type.
     * @param   bUnsigned       false,  if the number can be negative.
     * @param   nNumberOfSymbols    Number of symbols after decimal dot.
     * @param   strMessageOnLowerBound  String containing custom message of lower boundary.
     * @param   strMessageOnUpperBound  String containing custom message of upper boundary.
     */
    public void Init( int nValue, int nLowestNumber, int nGreatestNumber, 
                        int nDisplayMode, 
                        boolean bUnsigned, 
                        byte nNumberOfSymbols,
                        String strMessageOnLowerBound,
                        String strMessageOnUpperBound )
    {
        // init properties
        if (nNumberOfSymbols >= 0 || (nValue >= nLowestNumber && nValue <= nGreatestNumber)) {	
	        // Decimals and mode come first because SetValue formats the text with them, and bounds
	        // are always enabled here. The whole block is skipped when the symbol count is
	        // negative and the value lies outside the range.
	        SetNumberOfSymbolsAfterDecimalDot( nNumberOfSymbols );
	        SetDisplayMode( nDisplayMode, false );
	        setUnsigned( bUnsigned );
	        SetLowerBound( nLowestNumber, true );
	        SetUpperBound( nGreatestNumber, true );
	        SetValue( nValue );

	        m_strLowerMessage = strMessageOnLowerBound;
	        m_strUpperMessage = strMessageOnUpperBound; 
        }
    }

    /**
     * Sets number of symbs after dot.
     * @param   nNumberOfSymbols    Number of symbols after decimal dot.
     */
    public void SetNumberOfSymbolsAfterDecimalDot( byte nNumberOfSymbols ) {
        m_nNumberOfSymbAfterDot = nNumberOfSymbols;
        // Example: 2 decimals give a cap of 9, so "-1234.56" (8 characters) can still take one
        // more character.
        m_nMaximumDigitsNumber =  (byte)((m_nNumberOfSymbAfterDot == 0)? 5 : 9);
    }

    /**
     * Sets Display Mode property.
     * @param   nDisplayMode  New Metric property value.
     * @param   bReset  true, if the current value should be kept and redisplayed in the new mode.
     */
    public void SetDisplayMode( int nDisplayMode, boolean bReset){
        // The value is read before the mode changes because GetValue may parse the text with the
        // old mode's inches factor.
        int nValue = 0;
        if ( bReset ){
            nValue = GetValue();
        }
        m_nDisplayMode = nDisplayMode;
        // Without a reset, the text keeps its old formatting until the next SetValue.
        if (bReset) { 
            SetValue( nValue );
        }
    }

    /**
     * Specifies lower boundary of numbers.
     * @param   lBound  New lower bound.
     * @param   bSetRestriction   true,  if restriction of lower bound should be set.
     */
    public void SetLowerBound( int lBound, boolean bSetRestriction )
    {
        // Disabling keeps the old bound stored, but Validate ignores it.
        m_bLowerBound = bSetRestriction;
        if ( m_bLowerBound ) {
            m_nLowerBound = lBound;
        }
    }

    /**
     * Specifies upper boundary of numbers.
     * @param   lBound  New upper bound.
     */
    public void SetUpperBound( int lBound, boolean bSetRestriction ){
        m_bUpperBound = bSetRestriction;
        if ( m_bUpperBound ) {
            m_nUpperBound = lBound;
        }
    }

    /**
     * Sets new editable value.
     * @param   value    New editable value to set.
     */
    public void SetValue( int value ){
        // The text is only replaced when it differs; after a change the caret goes just before the
        // units mark.
        String actVal = getText();
        String newVal = getDisplayableEntry( value );
        m_nValue = value;
        if (!actVal.equals( newVal )) {
            setText(newVal);
            int pos = getUnitsMarkPosition();
            select(pos, pos);
        }
     }

    /**
     * Converts value to user representation.
     * @param   value   value to be converted into human representation.
     * @return              string  representation of numeric value
     */
    private String getDisplayableEntry( int value ){    
            String strText = new String();
            strText = "";
            // Inches: the value is divided by 2.54 and rounded by adding 0.5 before the cast, so
            // 254 becomes 100.
            if ( m_nDisplayMode == INCHES ){
             value = (int) ( ( ((float) value) / 2.54f  ) + 0.5f );
            };
            strText = String.valueOf( value );
            // With no decimals, the plain integer is returned without a units mark.
            if ( m_nNumberOfSymbAfterDot > 0 ){
                String strSign = "";
                if ( value < 0 ){
                    strSign = "-";
                    strText = strText.substring(1);
                }
                // Pads with zeros until at least one digit precedes the dot: with 2 decimals, "5"
                // becomes "005" and then "0.05", while "1234" needs no padding and becomes
                // "12.34". The sign is removed first and put back in front, giving "-0.05" for -5.
                for ( int i = m_nNumberOfSymbAfterDot - strText.length(); i >= 0; i-- ){
                    strText = '0' +  strText;
                };
                int iSeparatePos = strText.length() - m_nNumberOfSymbAfterDot;
                strText = strSign + strText.substring(0, iSeparatePos) + '.' 
                            + strText.substring(iSeparatePos, iSeparatePos + m_nNumberOfSymbAfterDot); // add dotted representation of a number
                strText += getUnitsMark();
            }
            return strText;
    }

    /**
     * Returns units mark for metric.
     * @return             String units mark.
     */
    private String getUnitsMark() {
        String strUnitsMark = new String();
        // The loop body runs once, since every branch clears bSwitchValue.
        for ( boolean bSwitchValue = true; bSwitchValue; ){
            switch ( m_nDisplayMode ){
                case DEFAULT:
                    strUnitsMark = "";
                    bSwitchValue = false;
                    break;
                case INCHES:
                    strUnitsMark = Translation.translate("$<inches_mark>");
                    bSwitchValue = false;
                    break;
                case CENTIMETERS:
                    strUnitsMark = Translation.translate("$<centimeter_mark>");
                    bSwitchValue = false;
                    break;
                case CUSTOM:
                    strUnitsMark = m_strCustomUnitsMark;
                    bSwitchValue = false;
                    break;
                default:
                    bSwitchValue = false;
                    break;
            }
        };
        
        return strUnitsMark;
    }

    /**
     * Returns internally represented editable value.
     * @return     integer internal representation of text in this window.
     */
    public int GetValue() { 
        // Returns the stored value unless a keystroke has marked the text modified, in which case
        // the current text is parsed.
        int nValue = m_nValue;
        if (m_bModified) {
            nValue = getDisplayedValue();
        }
    	return nValue; 
    }

    /**
     * Converts displayed value to internal representation.
     * @return     internal integer representation of the value.
     */
    private int getDisplayedValue() {
        String csText = getText();
        String csNumber, csDecimalPart;

        // The mark position is -1 when a non-empty mark is missing from the text, and then the
        // whole text is parsed.
        int nEnd = getUnitsMarkPosition();
    	if (nEnd >= 0) {
            csText = csText.substring(0, nEnd); // disregard units mark
        }
        int nDotPos = csText.indexOf( '.' );
    	csNumber = csText;
        csDecimalPart = new String();
        if (nDotPos >= 0){ // check if string contains digits after dot
            csNumber = csText.substring( 0, nDotPos );
            csDecimalPart = csText.substring( nDotPos + 1, csText.length() );
       }

        // adjust csDecimalPart
        if ( csDecimalPart.length() > m_nNumberOfSymbAfterDot ) {
            csDecimalPart = csDecimalPart.substring( 0, m_nNumberOfSymbAfterDot );
        } else {
            while ( csDecimalPart.length() != m_nNumberOfSymbAfterDot) {
                csDecimalPart += '0';
            }
        }
        // Joining both parts drops the dot and turns the text into the fixed-point integer.
        csNumber += (csDecimalPart);

        int nResult = 0;
    	// Empty text yields 0, since with decimals the padding zeros also parse to 0. With no
    	// decimals, a lone "-" is not a valid long and the Long constructor throws
    	// NumberFormatException.
    	if (csNumber.length() > 0) {
           nResult= (int)(new Long(csNumber)).longValue();
            if ( m_nDisplayMode == INCHES ) { // in case of Inches display convert to CM.
                // Reverses the display division: "1.00" in inches with 2 decimals parses to 100
                // and becomes 254.
                nResult = Math.round((float) nResult * 2.54f );
            }
        }

        return nResult;
    }

    /**
     * Checks if entered value is proper.
     * Checks if value falls inside lower and upper boundaries. 
     * @return          true, if value is valid.
     */
    public boolean Validate( ) {
        String strText;
        boolean bResult = true;
        bResult = true;
        strText = getText();
        // Parsing and the bounds checks run unless the text is empty and EMPTY_IS_VALID is set;
        // empty text without the flag parses to 0.
        if (strText != null && strText.length() != 0 || (m_nFlag & EMPTY_IS_VALID) <= 0) {
            int value = getDisplayedValue();
            // Bounds apply only when at least one is enabled, and an enabled pair with upper below
            // lower skips both checks.
            if ((m_bUpperBound && !m_bLowerBound) || (!m_bUpperBound && m_bLowerBound) || (m_bUpperBound && m_bLowerBound && m_nUpperBound >= m_nLowerBound)) {
                int nValueToCompare = 0;
                MessageFormat fmt = null;
                String strMessage = null;

                // The upper bound is checked first, and a breach fails validation only when the
                // matching message is non-null.
                if( m_bUpperBound && value > m_nUpperBound ) {
                    strMessage = m_strUpperMessage;
                    nValueToCompare = m_nUpperBound;
                } else if( m_bLowerBound && value < m_nLowerBound ){
                    strMessage = m_strLowerMessage;
                    nValueToCompare = m_nLowerBound;
                };
                if (strMessage != null) {
                    fmt = new MessageFormat(strMessage);
                    // The message pattern gets the bound in display form as {0} and a newline plus
                    // a translated hint as {1}; with 1 decimal and upper bound 100, typing 12.5
                    // parses to 125 and reports "10.0".
                    Object args[] = { getDisplayableEntry(nValueToCompare), "\n" + Translation.translate("$<msg_change_the_value>") };
                    // The flag makes the verifier return true while the dialog holds focus.
                    m_bMessageShowing = true;
                    BuiltinDialog.displayErrorMessage(this, "$<error:u>", fmt.format(args));
                    m_bMessageShowing = false;
                    bResult = false;
                }
            }

            if (bResult) {
                // Rewrites the text in normal form, then re-reads it so m_nValue matches what is
                // shown.
                SetValue(value);
                m_nValue = GetValue();
            }
        }

        return bResult;
    }

    /**
     * Handles key strokes.
     * Verifies entered character to be digit or a control key. Ignores other characters.
     * @param   event  key stroke.
     */
    protected void processKeyEvent(KeyEvent event) {
        boolean isValid = false;
        char keychar = event.getKeyChar();
        String text = getText();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // The length counts sign and dot but excludes the units mark, matching the cap in
        // m_nMaximumDigitsNumber.
        int length = text.length() - getUnitsMark().length();
        int ptdot = text.indexOf('.');

        if (Character.isDigit( keychar )) {
            // A digit is allowed before the dot, over a selection, or while fewer than the allowed
            // decimals follow the dot; with 2 decimals and text "1.23", typing at the end is
            // rejected.
            isValid = (ptdot < 0 || ptdot >= start || start != end || length - ptdot - 1 < m_nNumberOfSymbAfterDot);

            if (isValid && end == start) {
                // Without a selection, a digit is rejected once the length cap is reached or when
                // it would go in front of a leading minus.
                if (m_nMaximumDigitsNumber > 0 && length >= m_nMaximumDigitsNumber && start != -1) {
                        isValid = false;
                }
                else if (start == 0 && length > 0 && text.charAt(0) == '-')
                    isValid = false;
            }
        }
        else if (keychar == '-' && !m_bUnsigned && start == 0 &&  (text.indexOf('-') < 0 || end != 0)) {
            // A minus is accepted only in signed fields at position 0, when the text has no minus
            // yet or the selection reaches past it.
            isValid = true;
        }
        else if (keychar == '.' && m_nNumberOfSymbAfterDot > 0) {
            // A dot needs decimals enabled and is accepted only when there is no dot yet or a
            // selection covers the existing one; it may not go before a leading minus.
            isValid = (ptdot < 0 || (ptdot >= start && ptdot <= end && start != end));

            if (isValid && end == 0 && length > 0 && text.charAt(0) == '-') 
                isValid = false;
        } 
        else {
            // Keys other than digits, minus and dot go to processNonCharacterKeys and are consumed
            // when it returns false; the event still reaches the superclass.
            if (!processNonCharacterKeys(event)) event.consume();
            super.processKeyEvent(event); return;
        }

        // Accepted characters mark the text modified so GetValue parses it.
        if (isValid) 
            m_bModified = true;
        else 
            event.consume();
        super.processKeyEvent(event);
    }

    /**
     * Returns true to let a key through; false makes processKeyEvent consume it. Typed characters
     * arrive with an undefined key code and fall into the default branch, where only a backspace
     * with a selection end above 0 passes.
     */
    protected boolean processNonCharacterKeys(KeyEvent event) {
        boolean bReturn;
        bReturn = false;

        int nKeyCode = event.getKeyCode();
        char keychar = event.getKeyChar();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        int pt = getUnitsMarkPosition();

        switch (nKeyCode) 
        {   default:
                if (keychar != '\b' ||  end <= 0) break;
                m_bModified = true;
                bReturn = true;
                break;
            case KeyEvent.VK_TAB:
            case KeyEvent.VK_PAGE_UP:
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_LEFT: 
            case KeyEvent.VK_UP: 
            case KeyEvent.VK_DOWN: 
                bReturn = true;
                break;
            case KeyEvent.VK_END:
                // pt is -1 only when a non-empty mark is missing, and then End works normally;
                // otherwise the caret goes before the mark and the key is consumed.
                if (pt < 0) { 
                    bReturn = true;
                    break;
                }
                select(pt, pt);
                break;
            case KeyEvent.VK_RIGHT:
                // Right at or past the mark is consumed, and without Shift it only collapses the
                // selection to its end.
                if (pt >= 0 && end >= pt) {
                        if (!event.isShiftDown())
                            select(end,end);
                }
                else
                    bReturn = true;
                break;
            case KeyEvent.VK_DELETE:
                // Delete at or after the mark is consumed so the mark cannot be erased.
                if (pt >= 0 && start >= pt) 
                    break;
                m_bModified = true;
                bReturn = true;
                break;
        }
        return bReturn;
    }

    protected void processFocusEvent(FocusEvent e) {
        if (e.getID() == FocusEvent.FOCUS_GAINED) {
            int pt = getUnitsMarkPosition();
            // On focus gain, a selection reaching into the mark is replaced by a caret just before
            // it.
            if (pt > 0 && getSelectionEnd() > pt)
                select(pt, pt);
        }
        super.processFocusEvent(e);
    }
    
    /**
     * Returns the mark's index, the text length when the mark is empty, or -1 when a non-empty
     * mark is not in the text.
     */
    private int getUnitsMarkPosition() {
        int nEndText = 0;
        String text = getText();
        String mark = getUnitsMark();
        if (mark.length() > 0) 
            nEndText = text.indexOf(mark);
        else 
            nEndText = text.length();
        return nEndText;
    }

    private boolean isEditablePosition(Point pt) {
        boolean bOK = true;
        int pend = getUnitsMarkPosition();
        if (pend >= 0) {
            Position.Bias[] bias = new Position.Bias[1];
            // Maps the mouse point to a text offset; offsets up to the mark start are editable,
            // and with no mark found every point is.
            bOK = (getUI().viewToModel(this, pt, bias) <= pend);
        }
        return bOK;
    }
    
    protected void processMouseEvent(MouseEvent e) {
        int pend = getUnitsMarkPosition();
        if (pend >= 0) {
            switch (e.getID()) {
            case MouseEvent.MOUSE_CLICKED:
            case MouseEvent.MOUSE_RELEASED:
                // A double click selects only the number part, leaving the mark out, and skips the
                // default handling.
                if (e.getClickCount() > 1) {
                    setCaretPosition(pend);
                    select(0, pend);
                    return;
                }
                break;
            case MouseEvent.MOUSE_PRESSED:
                // A press over the mark focuses the field and puts the caret before the mark
                // instead of inside it.
                if (!isEditablePosition(e.getPoint())) {
                    requestFocus();
                    setCaretPosition(pend);
                    return;
                }
                break;
             }
        }
        super.processMouseEvent(e);
    }
    
    protected void processMouseMotionEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
            // Drags over the mark are dropped so a selection cannot extend into it.
            if (!isEditablePosition(e.getPoint())) return;
        }
        super.processMouseMotionEvent(e);
    }
    
    private class NEInputVerifier extends InputVerifier {
        public boolean verify(JComponent input) {
            // Returning true while the error dialog is up avoids a second validation as the dialog
            // takes focus.
            if(m_bMessageShowing) { return true;}
            LDNumberEdit ne = (LDNumberEdit)input;
            boolean bValid = Validate();
            // On failure, focus is requested back so the user stays in the field.
            if (!bValid) ne.requestFocus();

            return bValid;
        }

        public boolean shouldYieldFocus(JComponent input) {
            boolean bValid = verify(input);

            // fireEnterPressed runs only after the value passes validation.
            if (bValid) LDNumberEdit.this.fireEnterPressed();

            return bValid;
        }
    }


}
