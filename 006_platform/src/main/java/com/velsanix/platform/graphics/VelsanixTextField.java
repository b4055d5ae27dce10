package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;

import java.awt.Component;
import java.awt.FontMetrics;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * This extension of JTextField limits the text length and translates between internal values and display strings using a
 * verify list.
 * 
 */
public class VelsanixTextField extends JTextField
{
	/**
	 * Cap applied by setText(Object); it stays 0 for the no-argument constructor, and setText then
	 * stores an empty string.
	 */
	protected int maxSize = 0;
	/**
	 * 0 means not yet measured.
	 */
	protected int columnWidth = 0;

	private Object validString = null;

	private String displayDelimiter = null;

	private String internalDelimiter = null;

	private StackSpace stack = null;

	private VerifyList verifyList = null;

	/**
	 * Constructs a new TextField. A default model is created, the initial string is null, and the number of columns is set to 0.
	 */
	public VelsanixTextField()
	{
		super();
	}

	/**
	 * Constructs a new TextField initialized with the specified text, columns, and Document model. If the text argument is null,
	 * a default model is created with the text initialized to the empty string "".
	 * 
	 * @param doc
	 *            the model to use
	 * @param text
	 *            the text to display
	 * @param columns
	 *            the number of columns
	 */
	public VelsanixTextField(Document doc, String text, int columns)
	{
		super(doc, text, columns);
		// The column count doubles as the cap.
		maxSize = columns;

	}

	/**
	 * Constructs a new empty TextField with the specified number of columns. A default model is created, and the initial string is
	 * set to null.
	 * 
	 * @param columns
	 *            the number of columns
	 */
	public VelsanixTextField(int columns)
	{
		super(columns);
		maxSize = columns;
	}

	/**
	 * Constructs a new empty TextField with the specified number of columns and maximal size. A default model is created.
	 * 
	 * @param columns
	 *            the number of columns
	 * @param size
	 *            the maximal size in chars
	 */
	public VelsanixTextField(int columns, int size)
	{
		super(columns);
		maxSize = size;
	}

	/**
	 * Constructs a new TextField initialized with the specified text. A default model is created.
	 * 
	 * @param text
	 *            the text to display
	 */
	public VelsanixTextField(String text)
	{
		super(text);
		if (text != null)
		{
			// The initial text length becomes the cap.
			maxSize = text.length();
		}
	}

	/**
	 * Constructs a new TextField initialized with the specified text and columns. A default model is created.
	 * 
	 * @param text
	 *            the text to display
	 * @param size
	 *            the number of columns, also used as the maximal size in chars
	 */
	public VelsanixTextField(String text, int size)
	{
		super(text, size);
		maxSize = size;
	}

	/**
	 * A low-level means of determining the character width of a component based on a font.
	 * 
	 * @param c
	 *            a Component, typically, which is the component calling this method.
	 * @param showBlanks
	 *            selects the upper case sample string when true, the mixed case one otherwise
	 * 
	 * @return the character width as an integer
	 */
	public static int calculateCharWidth(Component c, boolean showBlanks)
	{
		return calculateCharWidth(c, showBlanks, null);
	}

	/**
	 * A low-level means of determining the character width of a component based on a font.
	 * 
	 * @param c
	 *            a Component, typically, which is the component calling this method.
	 * @param showBlanks
	 *            selects the upper case sample string when true and no string is given, the mixed case one otherwise
	 * @param inString
	 *            the sample string to measure, or null for a default one
	 * 
	 * @return the character width as an integer
	 */
	public static int calculateCharWidth(Component c, boolean showBlanks, String inString)
	{
		// Average advance width of the sample, plus one. For example, a 36-character upper-case
		// sample measuring 290 pixels gives 290 / 36 = 8 by integer division, then 9.
		String defaultUpperChars = null;

		FontMetrics fontInfo = c.getFontMetrics(c.getFont());

		if (inString == null)
		{
			if (showBlanks)
			{
				defaultUpperChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
			}
			else
			{
				defaultUpperChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
			}
		}
		else
		{
			defaultUpperChars = inString;
		}

		int methodReturn = fontInfo.charsWidth(defaultUpperChars.toCharArray(), 0, defaultUpperChars.length());

		// Guards the division for an empty sample string, which then yields 1.
		if (defaultUpperChars.length() != 0)
		{
			methodReturn = methodReturn / defaultUpperChars.length();
		}
		else
		{
			methodReturn = 0;
		}

		// The added 1 offsets the truncating division and keeps the result at least 1.
		methodReturn++;
		return methodReturn;
	}

	/**
	 * Gets the column width. The columns property is not used if the preferred size is set by the UI.
	 * 
	 * @return the columns >= 0
	 */
	protected int getColumnWidth()
	{
		if (columnWidth == 0)
		{
			// Always the upper-case sample here, and cached after the first call, so later font
			// changes do not alter it.
			columnWidth = calculateCharWidth(this, true);
		}
		return columnWidth;
	}

	/**
	 * This method will stored the Verify list to use when translating between internal and external display strings.
	 * 
	 * @param inStack
	 *            the StackSpace to get the verify list from
	 * @param validKey
	 *            the key used to cache the verify list
	 * @param inDelim
	 *            the delimiter that delimits multiple elements
	 */
	public void setValid(StackSpace inStack, Object validKey, String inDelim)
	{
		setValid(inStack, validKey, inDelim, inDelim);
	}

	/**
	 * This method will store the Verify list to use when translating between internal and external display strings.
	 * 
	 * @param inStack
	 *            the StackSpace to get the verify list from
	 * @param validKey
	 *            the key used to cache the verify list
	 * @param inExternalDelim
	 *            the delimiter that delimits multiple elements externally
	 * @param inInternalDelim
	 *            the delimiter that delimits multiple elements internally
	 */
	public void setValid(StackSpace inStack, Object validKey, String inExternalDelim, String inInternalDelim)
	{
		// An already loaded verifyList is kept; a new key takes effect only after flushCache.
		stack = inStack;
		validString = validKey;
		displayDelimiter = inExternalDelim;
		internalDelimiter = inInternalDelim;
	}

	/**
	 * This method generates the verifyList from the stack space using the setValid information.
	 */
	private void conversionData()
	{
		// Does nothing if the verifyList is already loaded OR if the validString
		// is not
		// loaded either.
		if ((verifyList == null) && (validString != null))
		{
			verifyList = VerifyListCache.get(stack, validString);
		}
	}

	/**
	 * Splits inValue on the internal delimiter, maps each element to its display form and joins
	 * them with the external delimiter. With elements A and B where only A maps to X, the result
	 * is X, the external delimiter, then B.
	 */
	public static String resolveInternalStringList(VerifyList list, String inValue, String inExternalDelim,
			String inInternalDelim)
	{
		String returnValue = null;
		StringBuffer buffer = new StringBuffer();

		for (ScanToken scan = new ScanToken(inValue, inInternalDelim); scan.more();)
		{
			String value = scan.getString();

			String display = list.getDisplay(value);

			// Unmapped elements pass through unchanged.
			if (display == null)
			{
				display = value;
			}

			if (buffer.length() > 0)
				buffer.append(inExternalDelim);
			buffer.append(display);
		}
		// An empty result is returned as null, so callers fall back to the raw text.
		if (buffer.length() > 0)
			returnValue = buffer.toString();
		return (returnValue);
	}

	/**
	 * This method will convert a Value to a Display, after generating the information needed from the stack.
	 * 
	 * @param inValue
	 *            the input element to translate
	 * 
	 * @return the translated item
	 */
	public String resolveInternalString(String inValue)
	{
		// Get the stack information, if not already recorded.
		conversionData();

		String returnValue = null;

		if ((verifyList != null) && (inValue != null))
		{
			if (internalDelimiter != null)
			{
				returnValue = resolveInternalStringList(verifyList, inValue, displayDelimiter, internalDelimiter);
			}
			else
			{
				returnValue = verifyList.getDisplay(inValue);
			}
		}

		return (returnValue);
	}

	public static String resolveExternalStringList(VerifyList list, String inDisplay, String inDelim)
	{
		return (resolveExternalStringList(list, inDisplay, inDelim, inDelim));
	}

	/**
	 * Reverse of resolveInternalStringList. Zero-length tokens are dropped, and unmapped displays
	 * pass through unchanged.
	 */
	public static String resolveExternalStringList(VerifyList list, String inDisplay, String inExternalDelim,
			String inInternalDelim)
	{
		String returnValue = null;
		StringBuffer buffer = new StringBuffer();

		for (ScanToken scan = new ScanToken(inDisplay, inExternalDelim); scan.more();)
		{
			String display = scan.getString();

			if (Clib.strLength(display) > 0)
			{
				String value = null;
				// A leading '~' is kept as a prefix: the rest is looked up and "~" is put back on
				// the value, so "~X" with X mapping to A gives "~A".
				if (display.charAt(0) != '~')
					value = list.getValue(display);
				else
				{
					value = list.getValue(display.substring(1));
					if (value != null)
						value = "~" + value;
				}

				if (buffer.length() > 0)
					buffer.append(inInternalDelim);
				if (value != null)
				{
					buffer.append(value);
				}
				else
				{
					buffer.append(display);
				}
			}
		}
		// null rather than an empty string, so getText falls back to the displayed text.
		if (buffer.length() > 0)
			returnValue = buffer.toString();
		return (returnValue);
	}

	/**
	 * This method will convert a Display to a Value, after generating the information needed from the stack.
	 * 
	 * @param inDisplay
	 *            the input element to translate
	 * 
	 * @return the translated item
	 */
	public String resolveExternalString(String inDisplay)
	{
		// Get the stack information, if not already recorded.
		conversionData();

		String returnValue = null;

		if ((verifyList != null) && (inDisplay != null))
		{
			// The list branch follows displayDelimiter here but internalDelimiter in
			// resolveInternalString; the three-argument setValid sets both.
			if (displayDelimiter != null)
			{
				returnValue = resolveExternalStringList(verifyList, inDisplay, displayDelimiter, internalDelimiter);
			}
			else
			{
				returnValue = verifyList.getValue(inDisplay);
			}
		}

		return (returnValue);
	}

	/**
	 * This method will convert the display text to a Value, after generating the information needed from the stack.
	 * 
	 * @return the translated item
	 */
	public String getText()
	{
		String text = super.getText();

		String returnValue = resolveExternalString(text);
		if (returnValue == null)
		{
			returnValue = text;
		}

		return (returnValue);
	}

	/**
	 * This method will set the display text to the input, after get it resolved from a value to display, using the stack.
	 */
	public void setText(Object inText)
	{
		// A call with a String-typed argument binds to JTextComponent.setText(String) and skips
		// the mapping, translation and cut to maxSize.
		if (inText != null)
		{
			String internalVersion = resolveInternalString(inText.toString());
			String textToSet = null;
			if (internalVersion != null)
				textToSet = Translation.translate(internalVersion);
			else
				textToSet = Translation.translate(inText.toString());

			// For example, with maxSize 3, "ABCDE" is stored as "ABC".
			if (textToSet.length() > maxSize)
			{
				textToSet = textToSet.substring(0, maxSize);
			}

			super.setText(textToSet);
		}
		// Runs even for null input, so the caret always returns to the start.
		setCaretPosition(0);
	}

	/**
	 * This method will free anything cached in the VerifyListCache that is associated with this object.
	 */
	public void flushCache()
	{
		// Cleared so the next resolve fetches the list again.
		verifyList = null;

		VerifyListCache.flush(validString);
	}

	/**
	 * Returns the maximum dataset length
	 * 
	 * @return the maximal size in chars
	 */
	public int getMaxLength()
	{
		return (maxSize);
	}
}
