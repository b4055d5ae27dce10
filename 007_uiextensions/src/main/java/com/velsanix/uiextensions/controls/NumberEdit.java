package com.velsanix.uiextensions.controls;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.translation.Translation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;

/**
 * UI control allowing user to enter numeric value and, if necessary, display units mark 
 * next to numeric value. Supports the following numeric value types:
 * <UL>
 * <LI>short</LI>
 * <LI>int</LI>
 * <LI>double</LI>
 * </UL>
 */
public class NumberEdit extends JComponent {
	// Value type codes.
	private static final int SHORT = 1;

	private static final int INTEGER = 2;

	private static final int DOUBLE = 3;

	public static final int EMPTY_IS_VALID = 1;

	// Lower and upper bounds of the value, kept as strings.
	private String m_strLowerBound = null;

	/**
	 * Bounds stay null until an initialize overload runs, and hasUpperBound and hasLowerBound
	 * report exactly that.
	 */
	private String m_strUpperBound = null;

	private String m_strLowerBoundMessage = null;

	private String m_strUpperBoundMessage = null;

	// Units mark.
	private String m_strUnitsMark = null;

	/**
	 * Length of units mark.
	 */
	private int m_nUnitsMarkLength = 0;

	/**
	 * Number of symbols after dot allowed to be entered in line.
	 */
	private int m_nNumberOfSymbAfterDot = 0;

	/**
	 * Value type represents the primitive type which will be used to format the value.
	 */
	private int m_nValueType;

	/**
	 * Flag to indicate that the control text has been modified.
	 */
	private boolean m_bModified = false;

	/**
	 * Input verifier showing message flag.
	 */
	private boolean m_bMessageShowing = false;

	// Field where user can enter numeric value.
	private NumberField m_nfNumberControl;

	/**
	 * Flag indicating whether to display units mark at the beginning or at the end of value.
	 */
	private boolean m_bSetUnitsMarkAtTheBegining;

	/**
	 * Flag indicating whether to allow empty value to be accepted as valid.
	 */
	private boolean m_bAllowEmptyValue;

	/**
	 * The collection of EditingListeners
	 */
	private transient Vector editingListeners;

	/**
	 * Editable state of the component.
	 */
	private boolean m_bEditable = true;

	/**
	 * Text field that keeps the caret out of a trailing units mark when focus arrives.
	 */
	private class NumberField extends JTextFieldEx {

		/* (non-Javadoc)
		 * @see java.awt.Component#processFocusEvent(java.awt.event.FocusEvent)
		 */
		protected void processFocusEvent(FocusEvent fe) {
			if (fe.getID() == FocusEvent.FOCUS_GAINED) {
				// With a leading mark this is 0, and with no mark it is the text length, so only a
				// trailing mark can trigger the adjustment below.
				int nPosition = getUnitsMarkStartPosition();
				if (nPosition > 0) {
					if (m_nfNumberControl.getSelectionEnd() > nPosition) {
						// Asks for a collapsed selection at the start of the mark, for example
						// offset 2 for "12kg". The navigation filter still decides whether the
						// caret moves.
						m_nfNumberControl.select(nPosition, nPosition);
					}
				}
			}
			// The selection is adjusted first and the superclass dispatches after, so focus
			// listeners see the adjusted selection.
			super.processFocusEvent(fe);
		}
	}

	/**
	 * DocumentFilter for DefaultStyledDocument if there is m_strUnitsMark.
	 */
	private class NEDocumentFilter extends DocumentFilter {
		/* (non-Javadoc)
		 * @see javax.swing.text.DocumentFilter#remove(javax.swing.text.DocumentFilter.FilterBypass, int, int)
		 */
		public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {

			// A removal is judged by its start offset alone. A range starting inside the mark is
			// dropped whole, for example any removal at offset 0 when a leading "$" is set.
			boolean bRemove = true;
			if (m_nUnitsMarkLength > 0) {
				if ((length > 0) && (offset >= 0)) {
					if (m_bSetUnitsMarkAtTheBegining) {
						if (offset < m_nUnitsMarkLength) {
							bRemove = false;
						}
					}
					else if (offset >= getUnitsMarkStartPosition()) {
						bRemove = false;
					}
				}
			}
			if (bRemove) {
				// Only removals that go through count as a modification. Inserts and replaces
				// never set this flag.
				m_bModified = true;
				fb.remove(offset, length);
			}
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.DocumentFilter#insertString(javax.swing.text.DocumentFilter.FilterBypass, int, java.lang.String, javax.swing.text.AttributeSet)
		 */
		public void insertString(FilterBypass fb, int offset, String str, AttributeSet attr)
			throws BadLocationException {

			// The input is trimmed, and a null or all-blank string is dropped without an error.
			boolean bInsert = true;
			// if it is not a correct text
			if ((str == null) || ((str = str.trim()) == null) || (str.length() <= 0)) {
				bInsert = false;
			}
			else {
				try {
					// The inserted piece alone must parse, not the resulting text. A value type of
					// 0, before any initialize call, matches no case and accepts anything.
					switch (m_nValueType) {
						case SHORT:
							Short.parseShort(str);
							break;

						case INTEGER:
							Integer.parseInt(str);
							break;

						case DOUBLE :
							// This is the current text without the mark, checked so that a second
							// dot cannot enter through an insert.
							String oldValue= getValue(false);
							boolean isDotPresent = (oldValue != null ? oldValue.indexOf('.') >= 0 : false);
							if (isDotPresent && str.indexOf('.') >= 0){
								//not allowed to have two dots
								bInsert = false;
							}

							if(bInsert){//everything is OK before
								// Double.parseDouble accepts a trailing type suffix such as "1d"
								// or "2F", so these letters are refused before parsing.
								if(str.endsWith("d") || str.endsWith("D") || str.endsWith("f") || str.endsWith("F")){
									//this is not allowed
									bInsert = false;
								}
							}

							if(bInsert){
								Double.parseDouble(str);
							}
					}
				}
				catch (NumberFormatException e) {
					// not a number
					bInsert = false;
				}
			}
			if (bInsert) {
				// The trimmed string is what gets stored, not the original.
				fb.insertString(offset, str, attr);
			}
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.DocumentFilter#replace(javax.swing.text.DocumentFilter.FilterBypass, int, int, java.lang.String, javax.swing.text.AttributeSet)
		 */
		public void replace(FilterBypass fb, int offset, int length, String str, AttributeSet attrs)
			throws BadLocationException {

			boolean bReplace = true;

			// An empty or all-blank insertion is refused outright. An empty replacement of a range
			// is checked like any other edit.
			if ((str == null) || ((str = str.trim()) == null) || ((str.length() <= 0) && (length == 0)) || (offset < 0) || (length < 0)) {
				bReplace = false;
			}
			else {
				try {
					// Builds the candidate text: the part before offset, then str, then the rest of
					// the old text after the replaced range.
					String newString = m_nfNumberControl.getText();
					StringBuffer strBuf = new StringBuffer();
					if (offset > 0) {
						strBuf.append(newString.substring(0, offset));
					}
					strBuf.append(str);
					strBuf.append(newString.substring(offset + length));
					newString = strBuf.toString();

					if (m_nUnitsMarkLength > 0) {
						if (m_bSetUnitsMarkAtTheBegining) {
							// With a leading mark the candidate must start with it, and it is
							// stripped before parsing, so "$12" is parsed as "12".
							if (newString.indexOf(m_strUnitsMark) == 0) {
								newString = newString.substring(m_nUnitsMarkLength, newString.length());
							}
							else {
								bReplace = false;
							}
						}
						else {
							// With a trailing mark its first occurrence must sit at the very end,
							// so "12kg" is parsed as "12".
							if (newString.indexOf(m_strUnitsMark) == (newString.length() - m_nUnitsMarkLength)) {
								newString = newString.substring(0, newString.length() - m_nUnitsMarkLength);
							}
							else {
								bReplace = false;
							}

						}
					}
					if (bReplace) {
						switch (m_nValueType) {
							case SHORT :
								if (!m_bAllowEmptyValue || newString.length() > 0) {
									Short.parseShort(newString);
								}
								break;
							case INTEGER :
								if (!m_bAllowEmptyValue || newString.length() > 0) {
									Integer.parseInt(newString);
								}
								break;
							case DOUBLE:
								// This is the same suffix rule as in insertString, applied to the
								// whole candidate.
								if(newString.endsWith("d") || newString.endsWith("D") || newString.endsWith("f") || newString.endsWith("F")){
									// type suffixes are not allowed
									bReplace = false;
									break;
								}
								// An empty candidate passes only when empty values are allowed.
								// Otherwise parseDouble("") throws and the edit is rejected.
								if (!m_bAllowEmptyValue || newString.length() > 0) {
									Double.parseDouble(newString);
								}
						}
					}
				}
				catch (NumberFormatException e) {
					bReplace = false;
				}
				catch (StringIndexOutOfBoundsException e) {
					bReplace = false;
				}
			}
			if (bReplace) {
				// The trimmed str is forwarded. The candidate was built only for checking.
				fb.replace(offset, length, str, attrs);
			}
		}
	}

	/**
	 * NavigationFilter for DefaultStyledDocument if there is m_strUnitsMark.
	 */
	private class NENavigationFilter extends NavigationFilter {

		/**
		 * With a leading mark, offsets below its length are refused. With a trailing mark, offsets
		 * past its start are refused, so "12kg" refuses 3 to 4. Text shorter than the mark
		 * is not restricted.
		 */
		private boolean allowDotPosition(int dotOffset) {
			boolean bAllowed = true;
			if (m_nUnitsMarkLength != 0) {
				if (m_bSetUnitsMarkAtTheBegining) {
					if (dotOffset < m_nUnitsMarkLength) {
						bAllowed = false;
					}
				}
				else {
					String strNumberControlString = m_nfNumberControl.getText();
					if ((strNumberControlString != null)
						&& (strNumberControlString.length() >= m_nUnitsMarkLength)) {
						if (dotOffset > (strNumberControlString.length() - m_nUnitsMarkLength)) {
							bAllowed = false;
						}
					}
				}
			}
			return bAllowed;
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.NavigationFilter#setDot(javax.swing.text.NavigationFilter.FilterBypass, int, javax.swing.text.Position.Bias)
		 */
		public void setDot(FilterBypass fb, int dot, Position.Bias biasTo) {

			// A refused position is dropped, so the caret stays where it was.
			if (allowDotPosition(dot)) {
				fb.setDot(dot, biasTo);
			}
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.NavigationFilter#moveDot(javax.swing.text.NavigationFilter.FilterBypass, int, javax.swing.text.Position.Bias)
		 */
		public void moveDot(FilterBypass fb, int dot, Position.Bias biasTo) {

			// The same rule applies when extending a selection, so a drag cannot reach into the
			// mark.
			if (allowDotPosition(dot)) {
				fb.moveDot(dot, biasTo);
			}
		}
	}

	/**
	 * InputVerifier for DefaultStyledDocument if there is m_strUnitsMark.
	 */
	private class NEInputVerifier extends InputVerifier {

		/* (non-Javadoc)
		 * @see javax.swing.InputVerifier#verify(javax.swing.JComponent)
		 */
		public boolean verify(JComponent input) {
			boolean bVerified = true;
			// While validateValue shows its dialog, verification passes without checking, so focus
			// moves caused by the dialog do not raise a second message.
			if (!m_bMessageShowing && (m_nfNumberControl == input)) {
				bVerified = validateValue();
				if (!bVerified) {
					// Keeps the user in the field until the value is corrected.
					input.requestFocus();
				}
			}
			return bVerified;
		}
	}

	/**
	 * Constructor for NumberEdit.
	 */
	public NumberEdit(String strUnitsMark, boolean bSetUnitsMarkAtTheBegining, boolean bAllowEmptyValue) {
		super();

		// A null mark becomes "", so later code can call length() on it. Every mark check keys off
		// a length above zero.
		m_strUnitsMark = (strUnitsMark != null) ? strUnitsMark : "";
		m_nUnitsMarkLength = (m_strUnitsMark != null) ? m_strUnitsMark.length() : 0;
		m_bSetUnitsMarkAtTheBegining = bSetUnitsMarkAtTheBegining;
		m_bAllowEmptyValue = bAllowEmptyValue;

		setLayout(new BorderLayout());

		m_nfNumberControl = new NumberField();
		m_nfNumberControl.setInputVerifier(new NEInputVerifier());
		m_nfNumberControl.setBorder(null);
		Document docx = m_nfNumberControl.getDocument();
		// The filter is installed only on an AbstractDocument. Other document types get no input
		// checks.
		if ((docx != null) && (docx instanceof AbstractDocument)) {
			((AbstractDocument) docx).setDocumentFilter(new NEDocumentFilter());
		}
		// The length is never negative, so the navigation filter is always installed. With no mark
		// it allows every position.
		if (m_nUnitsMarkLength >= 0) {
			m_nfNumberControl.setNavigationFilter(new NENavigationFilter());
		}

		setBorder(BorderFactory.createLoweredBevelBorder());

		// Copy the container's enabled and editable state to the number field.
		m_nfNumberControl.setEnabled(isEnabled());
		// isEditable reads m_bEditable, which is already true here because field initializers run
		// before the constructor body.
		m_nfNumberControl.setEditable(isEditable());

		// Field events are re-fired from this component. Enter and value-changed get a new event
		// with this as source, while focus-lost passes the field's own event through.
		m_nfNumberControl.addEditingListener(new EditingListener() {
			public void focusLost(EventObject eo) {
				fireFocusLost(eo);
			}
			public void enterPressed(EventObject eo) {
				fireEnterPressed();
			}
			public void valueChanged(EventObject eo) {
				fireValueChanged();
			}
		});

		// With BorderLayout and no constraint, the field goes to CENTER and fills the area inside
		// the bevel border.
		add(m_nfNumberControl);
	}

	/**
	 * Constructor for NumberEdit.
	 * @param strUnitsMark String - units mark that is set next to the numeric
	 * field, or <code>null</code> if no units mark.
	 * @param bSetUnitsMarkAtTheBegining boolean <code>true</code>, if units mark should be at the beginning,
	 *                                           <code>false</code>, if units mark should be set at the end.
	 */
	public NumberEdit(String strUnitsMark, boolean bSetUnitsMarkAtTheBegining) {
		this(strUnitsMark, bSetUnitsMarkAtTheBegining, false);
	}

	/**
	 * Constructor for NumberEdit.
	 */
	public NumberEdit() {
		this("", true);
	}

	/**
	 * Sets the enabled state of the component.
	 * @param enabled boolean the new enabled state.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The field is null until the constructor assigns it, so overrides reached before then
		// skip it.
		if (m_nfNumberControl != null) {
			m_nfNumberControl.setEnabled(enabled);
		}
	}

	/**
	 * Sets the editable state of the component.
	 * @param editable boolean the new editable state.
	 */
	public void setEditable(boolean editable) {
		// JComponent has no editable state, so it is kept here and pushed to the field.
		m_bEditable = editable;
		if (m_nfNumberControl != null) {
			m_nfNumberControl.setEditable(editable);
		}
	}

	/**
	 * Indicates whether component is editable.
	 * @return <code>true</code> if component is editable and
	 *         <code>false</code> otherwise.
	 */
	public boolean isEditable() {
		return m_bEditable;
	}

	/**
	 * Initializes field with the value, minimum value and maximum value.
	 * @param nValue int entered value
	 * @param nLowerBound int minimum value
	 * @param nUpperBound int maximum value
	 * @param strLowerBoundMessage String - message that will be shown in case of value less then lowest boundary (if <code>null</code> will be shown default message)
	 * @param strUpperBoundMessage String - message that will be shown in case of value greater then highest boundary (if <code>null</code> will be shown default message)
	 */
	public void initialize(
		int nValue,
		int nLowerBound,
		int nUpperBound,
		String strLowerBoundMessage,
		String strUpperBoundMessage) {
		// Bounds are kept as decimal strings. Whole numbers are later parsed and compared
		// numerically.
		m_nValueType = INTEGER;
		m_strLowerBound = Integer.toString(nLowerBound);
		m_strUpperBound = Integer.toString(nUpperBound);
		m_strLowerBoundMessage = strLowerBoundMessage != null ? strLowerBoundMessage : "$<ui_value_greater_then>";
		m_strUpperBoundMessage = strUpperBoundMessage != null ? strUpperBoundMessage : "$<ui_value_less_then>";
		// Clears the modification flag. The setText below goes through replace, which never sets
		// it.
		m_bModified = false;
		m_nfNumberControl.setText(formatValue(Integer.toString(nValue), true));
		m_nfNumberControl.setAllowedSymbols(2);
		// The entry length is the character count of the upper bound, so 32767 gives 5 and
		// Integer.MAX_VALUE gives 10.
		m_nfNumberControl.setLength(Integer.toString(nUpperBound).length());
	}

	/**
	 * Initializes field with the value, minimum value and maximum value.
	 * @param nValue int entered value
	 * @param nLowerBound int minimum value
	 * @param nUpperBound int maximum value
	 */
	public void initialize(int nValue, int nLowerBound, int nUpperBound) {
		initialize(nValue, nLowerBound, nUpperBound, "$<ui_value_greater_then>", "$<ui_value_less_then>");
	}

	/**
	 * Initializes field with the value, using 0 and Integer.MAX_VALUE as bounds.
	 * @param nValue int initialized value
	 */
	public void initialize(int nValue) {
		initialize(nValue, 0, Integer.MAX_VALUE);
	}

	/**
	 * Initializes field with the value, minimum value and maximum value.
	 * @param nValue short entered value
	 * @param nLowerBound short minimum value
	 * @param nUpperBound short maximum value
	 * @param strLowerBoundMessage String - message that will be shown in case of value less then lowest boundary (if <code>null</code> will be shown default message)
	 * @param strUpperBoundMessage String - message that will be shown in case of value greater then highest boundary (if <code>null</code> will be shown default message)
	 */
	public void initialize(
		short nValue,
		short nLowerBound,
		short nUpperBound,
		String strLowerBoundMessage,
		String strUpperBoundMessage) {
		m_nValueType = SHORT;
		m_strLowerBound = Short.toString(nLowerBound);
		m_strUpperBound = Short.toString(nUpperBound);
		m_strLowerBoundMessage = strLowerBoundMessage != null ? strLowerBoundMessage : "$<ui_value_greater_then>";
		m_strUpperBoundMessage = strUpperBoundMessage != null ? strUpperBoundMessage : "$<ui_value_less_then>";
		m_bModified = false;
		m_nfNumberControl.setText(formatValue(Short.toString(nValue), true));
		m_nfNumberControl.setAllowedSymbols(2);
		m_nfNumberControl.setLength(Short.toString(nUpperBound).length());
	}

	/**
	 * Initializes field with the value, minimum value and maximum value.
	 * @param nValue short entered value
	 * @param nLowerBound short minimum value
	 * @param nUpperBound short maximum value
	 */
	public void initialize(short nValue, short nLowerBound, short nUpperBound) {
		initialize(nValue, nLowerBound, nUpperBound, "$<ui_value_greater_then>", "$<ui_value_less_then>");
	}

	/**
	 * Initializes field with the value, using 0 and Short.MAX_VALUE as bounds.
	 * @param nValue short initialized value
	 */
	public void initialize(short nValue) {
		initialize(nValue, (short) 0, Short.MAX_VALUE);
	}

	/**
	 * Initializes field with the value, minimum value, maximum value
	 * entry length and number of symbols after dot.
	 * @param dValue double entered value
	 * @param dLowerBound double minimum value
	 * @param dUpperBound double maximum value
	 * @param nLength int entry length
	 * @param nNumberOfSymbAfterDot int number of symbols after dot
	 * @param strLowerBoundMessage String - message that will be shown in case of value less then lowest boundary
	 * @param strUpperBoundMessage String - message that will be shown in case of value greater then highest boundary
	 */
	public void initialize(
		double dValue,
		double dLowerBound,
		double dUpperBound,
		int nLength,
		int nNumberOfSymbAfterDot,
		String strLowerBoundMessage,
		String strUpperBoundMessage) {
		m_nValueType = DOUBLE;
		m_strLowerBound = Double.toString(dLowerBound);
		m_strUpperBound = Double.toString(dUpperBound);
		// Unlike the whole-number overloads, a null message is stored as is, with no default key.
		m_strLowerBoundMessage = strLowerBoundMessage;
		m_strUpperBoundMessage = strUpperBoundMessage;
		m_nNumberOfSymbAfterDot = nNumberOfSymbAfterDot;
		m_bModified = false;
		// The Double.toString output goes through formatValue, so 2.5 with 2 places shows as
		// "2.50".
		m_nfNumberControl.setText(formatValue(Double.toString(dValue), true));
		m_nfNumberControl.setLength(nLength);
	}

	/**
	 * Initializes field with the value, minimum value, maximum value
	 * entry length and number of symbols after dot.
	 * @param dValue double entered value
	 * @param dLowerBound double minimum value
	 * @param dUpperBound double maximum value
	 * @param nLength int entry length
	 * @param nNumberOfSymbAfterDot int number of symbols after dot
	 */
	public void initialize(
		double dValue,
		double dLowerBound,
		double dUpperBound,
		int nLength,
		int nNumberOfSymbAfterDot) {
		initialize(
			dValue,
			dLowerBound,
			dUpperBound,
			nLength,
			nNumberOfSymbAfterDot,
			"$<ui_value_greater_then>",
			"$<ui_value_less_then>");
	}

	/**
	 * Initializes field with the value, entry length and number of symbols after dot,
	 * using 0 and Double.MAX_VALUE as bounds.
	 * @param dValue double initialized value
	 * @param nLength int entry length
	 * @param nNumberOfSymbAfterDot int number of symbols after dot
	 */
	public void initialize(double dValue, int nLength, int nNumberOfSymbAfterDot) {
		initialize(dValue, 0.0, Double.MAX_VALUE, nLength, nNumberOfSymbAfterDot);
	}

	/**
	 * Initializes field with the value, entry length 10 and no symbols after dot.
	 * @param dValue double initialized value
	 */
	public void initialize(double dValue) {
		initialize(dValue, 10, 0);
	}

	/**
	 * Checks whether Upper bound is set.
	 * @return <code>true</code> if upper bound for value is set and
	 *         <code>false</code> otherwise.
	 */
	public boolean hasUpperBound() {
		return m_strUpperBound != null;
	}

	/**
	 * Checks whether Lower bound is set.
	 * @return <code>true</code> if lower bound for value is set and
	 *         <code>false</code> otherwise.
	 */
	public boolean hasLowerBound() {
		return m_strLowerBound != null;
	}

	/**
	 * Gets highest boundary value.
	 * @return int highest boundary value.
	 */
	public java.lang.Integer getUpperBound() {
		// Double bounds are stored in a form like "10.0", which Integer.valueOf rejects. This
		// returns null for them even though hasUpperBound is true.
		return m_strUpperBound != null ? parseBound(m_strUpperBound) : null;
	}

	/**
	 * Gets lowest boundary value.
	 * @return int lowest boundary value.
	 */
	public java.lang.Integer getLowerBound() {
		return m_strLowerBound != null ? parseBound(m_strLowerBound) : null;
	}

	/**
	 * Parses a boundary as integer; returns <code>null</code> if it is not an integer.
	 */
	private static java.lang.Integer parseBound(String strBound) {
		try {
			return java.lang.Integer.valueOf(strBound);
		}
		catch (NumberFormatException nfe) {
			return null;
		}
	}

	/**
	 * Gets the value as formatted string, without units mark.
	 * @return Value.
	 */
	public String getValue() {
		return getValue(true);
	}

	/**
	 * Gets the value as string, without units mark.
	 * @param bAppendMeasureUnitMark Flag indicating that value needs to be formatted.
	 * @return Value.
	 */
	public String getValue(boolean bAppendMeasureUnitMark) {

		// Empty text is returned as is, without touching the mark.
		String strValue = m_nfNumberControl.getText();
		if (strValue.length() > 0) {
			int unitMarkBegin = m_strUnitsMark.length();
			int unitMarkEnd = getUnitsMarkStartPosition();
			if (m_bSetUnitsMarkAtTheBegining) {
				// The mark is stripped by position only. The text is not checked to contain it.
				strValue = strValue.substring(unitMarkBegin, strValue.length());
			} else {
				strValue = strValue.substring(0, unitMarkEnd);
			}
		}
		// The flag only selects formatting and the mark is never added here, so "007" comes back
		// as "7" for an int field.
		return bAppendMeasureUnitMark ? formatValue(strValue, false) : strValue;
	}

	/**
	 * Initializes control with the string.
	 * @param strValue
	 * @param bAppendUnitsMark Flag indicating that value needs to be formatted.
	 */
	public void setValue(String strValue, boolean bAppendUnitsMark) {
		String strOutput = strValue;
		if (bAppendUnitsMark) {
			// Formatting parses short and int values, so non-numeric input throws
			// NumberFormatException here.
			strOutput = formatValue(strOutput, true);
		}
		else {
			// On the unformatted path the mark is added, but the value is stored exactly as given.
			if (m_strUnitsMark.length() > 0) {
				if (m_bSetUnitsMarkAtTheBegining) {
					strOutput = m_strUnitsMark + strOutput;
				}
				else {
					strOutput += m_strUnitsMark;
				}
			}
		}
		m_nfNumberControl.setText(strOutput);
	}

	/**
	 * Initializes control with the string.
	 * @param strValue
	 */
	public void setValue(String strValue) {
		setValue(strValue, true);
	}

	/**
	 * Gets value parsed as float
	 * @return Value
	 */
	public float getValueAsFloat() {
		String strValue = getValue(false);
		// Empty text reads as 0. Unparsable text throws, unlike the int and short getters.
		return (strValue.length() > 0) ? Float.parseFloat(strValue) : 0;
	}

	public int getValueAsInteger() {
		int nValue = 0;
		try {
			String strValue = getValue(false);
			// Any parse failure yields 0, for example "12.5" or a value beyond int range.
			nValue = (strValue.length() > 0) ? Integer.parseInt(strValue) : 0;
		}
		catch (NumberFormatException nfe) {
		}
		return nValue;
	}

	/**
	 * Gets value parsed as short
	 * @return Value
	 */
	public short getValueAsShort() {
		short shValue = 0;
		try {
			String strValue = getValue(false);
			shValue = (strValue.length() > 0) ? Short.parseShort(strValue) : 0;
		}
		catch (NumberFormatException nfe) {
		}
		return shValue;
	}

	/**
	 * Gets value parsed as double.
	 * @return Value
	 */
	public double getValueAsDouble() {
		String strValue = getValue(false);
		return (strValue.length() > 0) ? Double.parseDouble(strValue) : 0;
	}

	/**
	 * Requests focus for the number field.
	 */
	public void requestFocus() {
		m_nfNumberControl.requestFocus();
	}

	/**
	 * Format value, adjust it according to the value type and add units mark.
	 * @param strValue String Value to format.
	 * @param bAppendMeasureUnitMark Flag indicating that units mark needs to be appended.
	 * @return String Formatted value.
	 */
	private String formatValue(String strValue, boolean bAppendMeasureUnitMark) {

		String strResultingValue = strValue;
		// Before any initialize call the type is 0, matches no case, and the value passes through
		// unchanged.
		switch (m_nValueType) {
			case SHORT :
				if (strResultingValue.length() > 0) {
					// The value round-trips through parsing to normalize it, so "007" becomes "7".
					// Non-numeric input throws.
					short shSomeValue = Short.parseShort(strValue);
					strResultingValue = Short.toString(shSomeValue);
				}
				break;

			case INTEGER :
				if (strResultingValue.length() > 0) {
					int nSomeValue = Integer.parseInt(strValue);
					strResultingValue = Integer.toString(nSomeValue);
				}
				break;

			case DOUBLE :
				// The value is split at the first dot. With no dot, the whole string is the
				// integer part.
				int index = strValue.indexOf('.');
				String strIntPart = index >= 0 ? strValue.substring(0, index) : strValue;
				String strFraction = index >= 0 ? strValue.substring(index + 1, strValue.length()) : "";

				// strip leading zeros from the integer part
				while (strIntPart.length() > 0) {
					// Leading zeros are dropped but one digit is kept, so "007" becomes "7" and
					// "000" becomes "0".
					int len = strIntPart.length();
					if (strIntPart.charAt(0) != '0' || len <= 1)
						break;
					strIntPart = strIntPart.substring(1, len);
				}

				// we need to check fraction to keep number of digits to be m_nNumberOfSymbAfterDot
				if (m_nNumberOfSymbAfterDot < strFraction.length()) {
					// Extra digits are cut, not rounded, so "1.239" with 2 places gives "1.23".
					strFraction = strFraction.substring(0, m_nNumberOfSymbAfterDot);
				}
				else {
					while (strFraction.length() != m_nNumberOfSymbAfterDot) {
						// The fraction is padded with zeros up to the required count, so "7.5"
						// with 3 places gives "7.500".
						strFraction += '0';
					}
				}
				strResultingValue = strIntPart + "." + strFraction;
		}
		if (bAppendMeasureUnitMark && (m_strUnitsMark.length() > 0)) {
			if (m_bSetUnitsMarkAtTheBegining) {
				strResultingValue = m_strUnitsMark + strResultingValue;
			}
			else {
				strResultingValue += m_strUnitsMark;
			}
		}
		return strResultingValue;
	}

	/**
	 * Default validation method.
	 * Shows an error message when the value is invalid.
	 * @return <code>true</code> - validation passes,
	 *         <code>false</code> otherwise.
	 */
	private boolean validateValue() {
		String strMessage = null;

		String strValue = getValue(false);
		// Empty input is accepted only when the control was built to allow it. The bound checks
		// are skipped either way.
		if (strValue.length() == 0) {
			if (m_bAllowEmptyValue) {
				return true;
			}
			else {
				strMessage = "Value can not be empty.\n Please enter a valid value.";
			}
		}

		if (strMessage == null) {
			if (m_nValueType == DOUBLE) {
				strMessage = validateAsDouble(strValue);
			}
			else {
				strMessage = validateWholeNumber(strValue);
			}
		}

		if (strMessage != null) {
			// The flag is set around the dialog so that NEInputVerifier.verify returns true while
			// it is shown.
			m_bMessageShowing = true;
			BuiltinDialog.displayErrorMessage(this, "$<error:u>", strMessage);
			m_bMessageShowing = false;
		}
		return strMessage == null;
	}

	/**
	 * Checks a whole number against the bounds and reformats the field if it is valid.
	 * @param strValue value to check
	 * @return error message, or <code>null</code> if the value is valid.
	 */
	private String validateWholeNumber(String strValue) {
		String strMessage = null;
		// The value and bounds are compared numerically. With bounds "1" and "100", "150" is
		// above "100" and "0" is below "1".
		BigInteger biValue = new BigInteger(strValue);
		if (biValue.compareTo(new BigInteger(m_strUpperBound)) > 0) {
			strMessage = buildExceedsPossibleValueMessage(m_strUpperBoundMessage, m_strUpperBound);
		}
		else if (biValue.compareTo(new BigInteger(m_strLowerBound)) < 0) {
			strMessage = buildExceedsPossibleValueMessage(m_strLowerBoundMessage, m_strLowerBound);
		}
		else {
			// On success the field is rewritten in normalized form with the mark.
			m_nfNumberControl.setText(formatValue(strValue, true));
		}
		return strMessage;
	}

	private String buildExceedsPossibleValueMessage(String aDelimBoundMessage, String aDelimBound) {
		// Formatting MessageFormat
		MessageFormat mfDelimBound = new MessageFormat(Translation.translate(aDelimBoundMessage));
		// The translated text is a MessageFormat pattern: {0} gets the bound string and {1} a
		// newline plus the change-the-value hint. Single quotes in it must be doubled to show.
		return mfDelimBound.format(new Object[] { aDelimBound, "\n" + Translation.translate("$<msg_change_the_value>")});
	}
	
	/**
	 * Checks a double value against the bounds and reformats the field if it is valid.
	 * @param strValue value to check
	 * @return error message, or <code>null</code> if the value is valid.
	 */
	private String validateAsDouble(String strValue) {
		String strMessage = null;
		try {
			// Double.compare ranks NaN above every number, so a pasted "NaN" is reported against
			// the upper bound.
			if (Double.compare(Double.parseDouble(strValue), Double.parseDouble(m_strUpperBound)) > 0) {
				strMessage = buildExceedsPossibleValueMessage(m_strUpperBoundMessage, m_strUpperBound);
			}
		}
		catch (NumberFormatException nfeExc) {
			strMessage = "Entered value doesn't contain a parsable double.";
		}

		// The lower check runs only if the upper check produced no message, so a parse failure is
		// reported once.
		if (strMessage == null) {
			try {
				if (Double.compare(Double.parseDouble(strValue), Double.parseDouble(m_strLowerBound)) < 0) {
					strMessage = buildExceedsPossibleValueMessage(m_strLowerBoundMessage, m_strLowerBound);
				}
			}
			catch (NumberFormatException nfeExc) {
				strMessage = "Entered value doesn't contain a parsable double.";
			}
		}

		if (strMessage == null) {
			m_nfNumberControl.setText(formatValue(strValue, true));
		}
		return strMessage;
	}

	/**
	 * Gets position in the component where unit mark starts
	 */
	private int getUnitsMarkStartPosition(){
		// This is the offset of the mark in the field text: 0 for a leading mark, and the length
		// minus the mark length for a trailing one (2 for "12kg"). With no mark it is the full
		// length.
		int nPosition = m_nfNumberControl.getText().length();
		if(m_strUnitsMark.length() > 0){
			if(m_bSetUnitsMarkAtTheBegining){
				nPosition = 0;
			}else{
				nPosition -= m_strUnitsMark.length();
			}
		}
		return nPosition;
	}

	// =========================================
	// EditingListener support methods.
	// =========================================

	/**
	 * Remove a EditingListener from the component
	 * @param el The EditingListener
	 */
	public synchronized void removeEditingListener(EditingListener el) {
		// The list is copy-on-write. The published Vector is never changed in place, so a fire
		// loop holding the old reference is unaffected.
		if ((editingListeners != null) && editingListeners.contains(el)) {
			Vector v = (Vector) editingListeners.clone();
			v.removeElement(el);
			editingListeners = v;
		}
	}

	/**
	 * Add a EditingListener to the component
	 * @param el The EditingListener
	 */
	public synchronized void addEditingListener(EditingListener el) {

		// Duplicates are ignored, and the list is replaced only when something was added.
		Vector v = editingListeners == null ? new Vector<EditingListener>(2) : (Vector) editingListeners.clone();
		if (!v.contains(el)) {
			v.addElement(el);
			editingListeners = v;
		}
	}

	/**
	 * Notifies listeners that focus was lost.
	 * @param eo the event
	 */
	protected void fireFocusLost(EventObject eo) {
		if (editingListeners != null) {
			// The loop iterates over a snapshot, so listeners added or removed during dispatch
			// take effect on the next event.
			Vector listeners = editingListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((EditingListener) listeners.elementAt(i)).focusLost(eo);
			}
		}
	}

	/**
	 * Notifies listeners that Enter was pressed.
	 */
	protected void fireEnterPressed() {
		EventObject eo = new EventObject(this);
		if (editingListeners != null) {
			Vector listeners = editingListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((EditingListener) listeners.elementAt(i)).enterPressed(eo);
			}
		}
	}

	/**
	 * Notifies listeners that the value changed.
	 */
	protected void fireValueChanged() {
		EventObject eo = new EventObject(this);
		if (editingListeners != null) {
			Vector listeners = editingListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((EditingListener) listeners.elementAt(i)).valueChanged(eo);
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#setPreferredSize(java.awt.Dimension)
	 */
	public void setPreferredSize(Dimension size) {
		// Size and layout calls are delegated to the inner field. This component's own values are
		// not set and super is not called.
		if (m_nfNumberControl != null) {
			m_nfNumberControl.setPreferredSize(size);
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#getPreferredSize()
	 */
	public Dimension getPreferredSize() {
		if (m_nfNumberControl != null) {
			// The field's size is reported, which does not include this component's bevel border.
			return m_nfNumberControl.getPreferredSize();
		}
		return null;

	}

	/* (non-Javadoc)
	 * @see java.awt.Component#setSize(java.awt.Dimension)
	 */
	public void setSize(Dimension d) {
		if (m_nfNumberControl != null) {
			m_nfNumberControl.setSize(d);
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#getSize()
	 */
	public Dimension getSize() {
		if (m_nfNumberControl != null) {
			return m_nfNumberControl.getSize();
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see java.awt.Container#validate()
	 */
	public void validate() {
		if (m_nfNumberControl != null) {
			m_nfNumberControl.validate();
		}
	}

}
