package com.velsanix.uiextensions.controls;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * UpperCaseDocument
 * Converts inserted text to upper case.
 */
public class UpperCaseDocument extends PlainDocument 
{


	/* (non-Javadoc)
	 * @see javax.swing.text.Document#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
	 */
	public void insertString(int offset, String  str, AttributeSet attr) 
		throws BadLocationException
	{

		// A null string is ignored. toUpperCase() uses the default locale, so the result can vary
		// with it.
		if (str != null)
			super.insertString(offset, str.toUpperCase(), attr);
	}

}
