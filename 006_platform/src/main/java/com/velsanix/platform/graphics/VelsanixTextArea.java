package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.WizardActionEvent;

import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * This extension of JTextArea exists for a few reasons: <UL>
 * <LI> ENTER key processing
 * <LI> limiting the text length and translating between internal values and display strings
 * </UL>
 * 
 */
public class VelsanixTextArea extends JTextArea
{
	/**
	 * 0 means not yet measured; getColumnWidth fills it once and keeps it.
	 */
	private int columnWidth = 0;
	/**
	 * Cap applied by setText(Object). It stays 0 with the Document-only constructor or with null
	 * text, and then setText stores an empty string.
	 */
	private int maxSize = 0;

	/**
	 * Cache key of the verify list; while it is null, no value/display mapping takes place.
	 */
	private Object validString = null;

	private String displayDelimiter = null;

	private String internalDelimiter = null;

	private StackSpace stack = null;

	/**
	 * Loaded on first use by conversionData and dropped only by flushCache.
	 */
	private VerifyList verifyList = null;

	/**
	 * Initializes the new TextArea instance.
	 *
	 * @param size
	 *            the maximal size in chars
	 */
	public VelsanixTextArea(int size)
	{
		super();

		maxSize = size;

		this.setCaret(new VelsanixDefaultCaret());
		Font internalFont = FontPropertyFile.getWritefieldFont();
		this.setFont(internalFont);
	}

	/**
	 * Initializes the new TextArea instance.
	 * 
	 * @param inDoc
	 *            the model to use
	 */
	public VelsanixTextArea(Document inDoc)
	{
		super(inDoc);

		this.setCaret(new VelsanixDefaultCaret());
		Font internalFont = FontPropertyFile.getWritefieldFont();
		this.setFont(internalFont);
	}

	/**
	 * Initializes the new TextArea instance.
	 * 
	 * @param inDoc
	 *            the model to use
	 * @param text
	 *            the text to display
	 * @param rows
	 *            the number of rows >= 0
	 * @param columns
	 *            the number of columns >= 0
	 */
	public VelsanixTextArea(Document inDoc, String text, int rows, int columns)
	{
		super(inDoc, text, rows, columns);

		if (text != null)
		{
			// The length of the initial text becomes the cap, so later setText calls are cut to
			// that length.
			maxSize = text.length();
		}

		this.setCaret(new VelsanixDefaultCaret());
		Font internalFont = FontPropertyFile.getWritefieldFont();
		this.setFont(internalFont);
	}

	/**
	 * Initializes the new TextArea instance.
	 * 
	 * @param rows
	 *            the number of rows >= 0
	 * @param size
	 *            the number of columns >= 0, also used as the maximal size in chars
	 */
	public VelsanixTextArea(int rows, int size)
	{
		super(rows, size);

		// One number serves as both the column count and the cap.
		maxSize = size;

		this.setCaret(new VelsanixDefaultCaret());
		Font internalFont = FontPropertyFile.getWritefieldFont();
		this.setFont(internalFont);
	}

	/**
	 * Initializes the new TextArea instance.
	 * 
	 * @param rows
	 *            the number of rows >= 0
	 * @param columns
	 *            the number of columns >= 0
	 * @param size
	 *            the maximal size in chars
	 */
	public VelsanixTextArea(int rows, int columns, int size)
	{
		super(rows, columns);

		maxSize = size;

		this.setCaret(new VelsanixDefaultCaret());
		Font internalFont = FontPropertyFile.getWritefieldFont();
		this.setFont(internalFont);
	}

	/**
	 * Initializes the new TextArea instance.
	 * 
	 * @param text
	 *            the initial text to display
	 */
	public VelsanixTextArea(String text)
	{
		super(text);

		if (text != null)
		{
			maxSize = text.length();
		}

		this.setCaret(new VelsanixDefaultCaret());
		Font internalFont = FontPropertyFile.getWritefieldFont();
		this.setFont(internalFont);
	}

	/**
	 * Initializes the new TextArea instance.
	 * 
	 * @param text
	 *            the text to display
	 * @param rows
	 *            the number of rows >= 0
	 * @param columns
	 *            the number of columns >= 0
	 */
	public VelsanixTextArea(String text, int rows, int columns)
	{
		super(text, rows, columns);

		if (text != null)
		{
			maxSize = text.length();
		}

		this.setCaret(new VelsanixDefaultCaret());
		Font internalFont = FontPropertyFile.getWritefieldFont();
		this.setFont(internalFont);
	}

	/**
	 * Returns false (not managing focus) so that focus traversal keys are not consumed by this component.
	 */
	public boolean isManagingFocus()
	{
		return (false);
	}

	/**
	 * Process standard Key events; the ENTER key activates the OK button instead of being inserted.
	 * 
	 * @param evt
	 *            the Key event
	 */
	protected void processKeyEvent(KeyEvent evt)
	{
		// KEY_TYPED events carry VK_UNDEFINED as key code, so they take the else branch. Both
		// pressed and released ENTER are consumed, and only the press sends the action.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// look for enter key
			if (evt.getID() == KeyEvent.KEY_PRESSED)
			{
				// enter was pressed, activate OK button
				WizardActionEvent action = new WizardActionEvent("$<nsbutton_ok:u>");
				Subroutine.getCurrentState().gotAction(action);
			}
			// swallow enter key
			evt.consume();
		}
		else
		{
			// pass all other keys to base class
			super.processKeyEvent(evt);
		}
	}

	protected int getColumnWidth()
	{
		// Cached after the first call, so later font or editable changes do not alter it. An
		// editable area measures the upper-case sample, a read-only one the mixed-case sample.
		if (columnWidth == 0)
		{
			columnWidth = VelsanixTextField.calculateCharWidth(this, this.isEditable());
		}
		return columnWidth;
	}

	/**
	 * Maps an internal value to its display form, translates it and cuts it to maxSize; a null
	 * argument keeps the text and only moves the caret. A call with a String-typed argument binds
	 * to JTextComponent.setText(String) and skips all of this.
	 */
	public void setText(Object inText)
	{
		if (inText != null)
		{
			String internalVersion = resolveInternalString(inText.toString());
			String textToSet = null;
			if (internalVersion != null)
				textToSet = Translation.translate(internalVersion);
			else
				textToSet = Translation.translate(inText.toString());

			// For example, with maxSize 5, "Library" is stored as "Libra".
			if (textToSet.length() > maxSize)
			{
				textToSet = textToSet.substring(0, maxSize);
			}

			super.setText(textToSet);
		}
		// Caret at 0 so the start of long text is in view.
		setCaretPosition(0);
	}

	/**
	 * This method will return the input value as a String.
	 */
	public String getText()
	{
		// Because getText() is overridden, every caller that reads the text sees internal values
		// where the verify list maps them.
		String text = super.getText();

		String returnValue = resolveExternalString(text);
		if (returnValue == null)
		{
			returnValue = text;
		}

		return (returnValue);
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
				// Elements the list cannot map keep their internal form; a null result sends
				// setText back to the untranslated input.
				returnValue = VelsanixTextField.resolveInternalStringList(verifyList, inValue, displayDelimiter,
						internalDelimiter);
			}
			else
			{
				returnValue = verifyList.getDisplay(inValue);
			}
		}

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
			if (displayDelimiter != null)
			{
				// The list branch follows displayDelimiter here, while resolveInternalString
				// follows internalDelimiter; the three-argument setValid sets both, so the two
				// directions agree.
				returnValue = VelsanixTextField.resolveExternalStringList(verifyList, inDisplay, displayDelimiter,
						internalDelimiter);
			}
			else
			{
				returnValue = verifyList.getValue(inDisplay);
			}
		}

		return (returnValue);
	}

	/**
	 * This method will free anything cached in the VerifyListCache that is associated with this object.
	 */
	public void flushCache()
	{
		// Cleared so the next resolve fetches the list again from VerifyListCache.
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
