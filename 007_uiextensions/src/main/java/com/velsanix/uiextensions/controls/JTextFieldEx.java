/*
 * Single-line text field that filters keys to digits, letters and an extra symbol string, caps
 * text length on insert, and reports edits to its own EditingListener list. Accepted keys and
 * inserts fire valueChanged, Enter fires enterPressed once the field's input verifier agrees, and
 * a permanent focus loss fires focusLost. A mouse press is dropped while the focused component's
 * input verifier refuses to yield focus.
 */
package com.velsanix.uiextensions.controls;

import com.velsanix.platform.graphics.VelsanixTransferHandler;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.Document;

/**
 * This class can be used to create a JTextField with prevention
 * of not allowed characters
 *
 */
public class JTextFieldEx extends JTextField {
	/**
	 * Bit flags for setAllowedSymbols; ALL overrides the others, and ALPHA_NUMERIC is NUMERIC |
	 * ALPHABETIC, so 6.
	 */
	public static final int ALL = 1;
	public static final int NUMERIC = 2;
	public static final int ALPHABETIC = 4;
	public static final int ALPHA_NUMERIC = NUMERIC | ALPHABETIC;

	private int m_nAllowedSymbols = ALL;
	private String m_strAllowedSymbols = "";

	/**
	 * Replaced by a fresh copy on every add or remove, so the fire methods can loop over the
	 * reference they read without being disturbed by listeners added or removed during dispatch.
	 */
	private transient Vector editingListeners;


	/**
	 * Maximum text length checked in replaceSelection; any value of 0 or less, including the
	 * default -1, means no limit.
	 */
	private int m_nLength = -1;

        public JTextFieldEx() {
		initTF();
	}
	public JTextFieldEx(String text) {
		super(text);
		initTF();
	}
        /**
         * Takes a maximum length, not a column count as JTextField(int) does.
         */
        public JTextFieldEx(int iVal) {
		this.m_nLength = iVal;
		initTF();
	}
	public JTextFieldEx(String text, int columns) {
		super(text, columns);
		initTF();
	}
	public JTextFieldEx(Document doc, String text, int columns) {
		super(doc, text, columns);
		initTF();
	}
	/**
	 * Exceptions from setup are printed and swallowed so construction still completes; on macOS
	 * the default transfer handler is kept.
	 */
	private void initTF()
	{
		try {
			jbInit();
			if(!VelsanixProperties.isMacOS())
				setTransferHandler(new VelsanixTransferHandler());
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit()
	{
		addFocusListener(
			new FocusAdapter() {
				public void focusLost(final FocusEvent e) {
                    // Temporary focus losses are ignored, so listeners only hear of a permanent
                    // move away.
                    if (!e.isTemporary())
                    {
                        fireFocusLost(new EventObject(e.getSource()));
                    }
                }
            }
        );
    }

	public void setLength(int iVal)
	{
		this.m_nLength = iVal;
	}
	public void setEnabled(boolean bEnabled)
	{
		super.setEnabled(bEnabled);
		if (isEnabled()) {
			setBackground(UIManager.getColor("TextField.background"));
		}
		else {
			if (!StationPreference.isVelsanixClassicLookAndFeel() ) {
			setBackground(ColorPropertyFile.get("wizardscreen.background"));
			}
			else {
				setBackground(UIManager.getColor("control.background"));
			}
		}
	}
	public void setEditable(boolean bEditable)
	{
		super.setEditable(bEditable);
		if (isEditable()){
			setBackground(UIManager.getColor("TextField.background"));
		}
		else{
			if (!StationPreference.isVelsanixClassicLookAndFeel() ) {
				setBackground(ColorPropertyFile.get("wizardscreen.background"));
			}
			else {
				setBackground(UIManager.getColor("control.background"));
			}
		}
	}
	public void setAllowedSymbols(int nAllowedSymbols)
	{
		// Any value with the ALL bit collapses to ALL, e.g. 3 becomes 1; a value of 0 leaves only
		// the symbol string and the always-allowed keys.
		if( (nAllowedSymbols & ALL) != 0 )
			m_nAllowedSymbols = ALL;
		else
			m_nAllowedSymbols = nAllowedSymbols;
	}
	public void setAllowedSymbols(String strAllowedSymbols)
	{
		m_strAllowedSymbols = strAllowedSymbols;
	}
	protected void processKeyEvent(KeyEvent e)
	{
		int iKeyCode = e.getKeyCode();
		char iKeyChar = e.getKeyChar();
		
		// If the field's own verifier refuses on Enter, the whole key event is dropped, so neither
		// listeners nor the superclass see it.
		if(e.getID() == KeyEvent.KEY_PRESSED && iKeyCode == KeyEvent.VK_ENTER && isEditable() && isEnabled())
		{
			InputVerifier verifier = getInputVerifier();
			if (verifier != null) {
				if (verifier.shouldYieldFocus(this) == false)		// Will be Input Verification
					return;		// return => No need to continue with Key processing
			}
			fireEnterPressed();
		}

		// Action keys, Alt or Ctrl combinations, Delete, Backspace, Tab and Enter always pass, so
		// shortcuts and focus traversal keep working under any filter.
		boolean bAllowed =
			m_nAllowedSymbols == ALL ||
			e.isActionKey() ||
			e.isAltDown() || e.isControlDown() || iKeyCode == KeyEvent.VK_DELETE || iKeyChar == KeyEvent.VK_BACK_SPACE ||
			iKeyCode == KeyEvent.VK_TAB || iKeyChar == KeyEvent.VK_TAB ||
			iKeyCode == KeyEvent.VK_ENTER || iKeyChar == KeyEvent.VK_ENTER;

		// Each flag or the symbol string is tried only if the earlier test failed; e.g. with
		// NUMERIC and symbols ".-", '5' passes by isDigit and '-' by the string lookup.
		if(!bAllowed){
			if( (m_nAllowedSymbols & NUMERIC) > 0 ) {
				bAllowed = Character.isDigit(iKeyChar);
			}
			if( (!bAllowed) && ( (m_nAllowedSymbols & ALPHABETIC) > 0 ) )	{
				bAllowed = Character.isLetter(iKeyChar);
			}
			if( (!bAllowed) && m_strAllowedSymbols.length() > 0 )	{
				bAllowed = m_strAllowedSymbols.indexOf(iKeyChar) >= 0;
			}
		}
		// Rejected events are swallowed entirely; accepted ones fire valueChanged for every event
		// type, pressed, typed and released, so listeners may hear several times per keystroke.
		if(bAllowed){
			super.processKeyEvent(e);
			fireValueChanged();
		}
	}
	public void replaceSelection(String content)
	{
		Document doc = getDocument();
		int nNewLength = content.length();
		// Only growth is checked: with limit 5, text length 4 and no selection, inserting "ab"
		// gives 4 - 0 + 2 = 6 > 5 and is silently ignored, while "a" gives 5 and passes; replacing
		// a selection at least as long as the new text is always allowed.
		if (this.getSelectionEnd()-this.getSelectionStart() < nNewLength && this.m_nLength > 0 && nNewLength > 0 && (doc.getLength() - (this.getSelectionEnd()-this.getSelectionStart()) +  nNewLength) > this.m_nLength){
			return; 	//don't call super nor throw the exception
		}
		super.replaceSelection(content);
		fireValueChanged();
	}
        protected void processMouseEvent(MouseEvent e) {
            if(e.getID() == MouseEvent.MOUSE_PRESSED) {
                if(!canGrabFocus())
                    return;
            }

            super.processMouseEvent(e);
        }
	/**
	 * False only when this enabled, unfocused field would take focus from a JComponent whose input
	 * verifier refuses to yield it; the verifier's shouldYieldFocus runs as part of the check.
	 */
	public boolean canGrabFocus() {
		if (isEnabled() && !hasFocus() && getVerifyInputWhenFocusTarget()) {
			Window w = SwingUtilities.windowForComponent(this);
			Component focusComp = w.getFocusOwner();
			if (focusComp != null && focusComp instanceof JComponent) {
				JComponent c = (JComponent)focusComp;
				if (c != null) {
					InputVerifier verifier = c.getInputVerifier();
					if (verifier != null && verifier.shouldYieldFocus(c) == false)
						return false;
				}
			}
		}
		return true;
	}
	public synchronized void removeEditingListener(EditingListener l)
	{
		if(editingListeners != null && editingListeners.contains(l))
		{
			Vector v = (Vector)editingListeners.clone();
			v.removeElement(l);
			editingListeners = v;
		}
	}
	public synchronized void addEditingListener(EditingListener l)
	{
		Vector v = editingListeners == null ? new Vector(2) : (Vector)editingListeners.clone();
		if(!v.contains(l))
		{
			v.addElement(l);
			editingListeners = v;
		}
	}
	protected void fireFocusLost(EventObject e)
	{
	    	if(editingListeners != null)
        	{
        		    Vector listeners = editingListeners;
            		int count = listeners.size();
            		for(int i = 0; i < count; i++)
                	    	((EditingListener)listeners.elementAt(i)).focusLost(e);
        	}
	}
	protected void fireEnterPressed()
	{
	    	EventObject e = new EventObject(this);
		if(editingListeners != null)
        	{
        		    Vector listeners = editingListeners;
            		int count = listeners.size();
            		for(int i = 0; i < count; i++)
                	    	((EditingListener)listeners.elementAt(i)).enterPressed(e);
        	}
	}
	protected void fireValueChanged()
	{
	    	EventObject e = new EventObject(this);
		if(editingListeners != null)
        	{
        		    Vector listeners = editingListeners;
            		int count = listeners.size();
            		for(int i = 0; i < count; i++)
                	    	((EditingListener)listeners.elementAt(i)).valueChanged(e);
        	}
	}
	public JToolTip createToolTip()
	{
		MultiLineToolTip tip = new MultiLineToolTip();
		tip.setComponent(this);
		return tip;
	}
}
