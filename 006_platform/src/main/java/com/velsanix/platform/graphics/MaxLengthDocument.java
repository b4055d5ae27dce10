package com.velsanix.platform.graphics;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyItem;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.SimpleAttributeSet;

/*
 * Subclass document so that we can determine whether or not to insert
 * text into the text document
 *
 * Class:		com.velsanix.platform.graphics.MaxLengthDocument.java
 * Description:	Subclass document so that we can determine whether or not
 * 				to insert text into the text document
*/

/**
*	This class enforces a character limit for a text document using an int
*	as input for the maximum limit
*
*/

public class MaxLengthDocument extends PlainDocument 
{
	
		/**
		 * This is the limit on the whole document's length, not on one insert.
		 */
		private int maxChars;
		private Object[] items = null;
		private boolean upper = false;

		public MaxLengthDocument(int max) {
			this(max, null);
		}

		public MaxLengthDocument(int max, Object[] items) {
			this(max, items, false);
		}
		
		public MaxLengthDocument(int max, Object[] items, boolean upper) {
			maxChars = max;
			this.items = items;
			this.upper = upper;
		}
		
		private VerifyItem findVerifyItem(String s) {
			VerifyItem f = null;
			if (items != null) {
				for (int i=0; i<items.length; ++i) {
					Object o = items[i];
					if (o instanceof VerifyItem) {
						VerifyItem q = (VerifyItem)o;
						if (Clib.strEqual(s, q.getValue()) || Clib.strEqual(s, Translation.translate(q.getDisplay()))) {
							f = q;
							break;
						}
					}
				}
			}
			return f;
		}

		public void insertString(int offset, String str, AttributeSet a) 
		throws BadLocationException 
		{
			VerifyItem f = null;
			
			if (str != null) {
				if (upper) 
					str = Clib.toUpperCase(str);
				// Upper-casing happens before the lookup, so items are matched against the
				// upper-cased text.
				f = findVerifyItem(str);
			}
			// For a matching item, the length checked is the item value's length, but str itself
			// is inserted. Example: limit 10, length 6, str of 6 chars whose item value is "AB":
			// 6+2=8 fits, so str is inserted.
			if (f != null) {
				if (f.getValue() != null && ((getLength() + f.getValue().length()) > maxChars)) {
					Toolkit.getDefaultToolkit().beep();
				} else
					super.insertString(offset, str, a);	
			} else if (str != null && ((getLength() + str.length()) > maxChars)) {
				Toolkit.getDefaultToolkit().beep();
			} else
				super.insertString(offset, str, a);
		}
		
		public void insertString(int offs, String str) throws
		BadLocationException {
			insertString(offs, str, new SimpleAttributeSet());
		}

		public int getMaximumSize() {
			return maxChars;
		}
		
		public void upperCase() {
			upper = true;
		}
		
	}
