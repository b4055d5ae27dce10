/*
 * Combo box that loads its items from arrays, lists or policies, optionally sorted and led by a
 * NullObject entry, and adds incremental key search, type-ahead completion when editable, and
 * multi-line tooltips. The addItems overloads funnel into the array or list loader, which clears
 * the model first and disables the box when given an empty source. A customized Policy source
 * records its element type in m_elementType, which selectValue later uses to add entries for codes
 * missing from the list. Mouse presses are dropped while the focus owner's input verifier will not
 * yield.
 */
package com.velsanix.uiextensions.controls;

import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.ObjectToStringComparator;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.PolicyElement;
import com.velsanix.platform.graphics.ComboBoxAlignmentRenderer;
import com.velsanix.platform.graphics.VelsanixDefaultKeySelectionManager;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.plaf.metal.MetalComboBoxIcon;
import javax.swing.plaf.metal.MetalComboBoxUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class JComboBoxEx extends JComboBox implements FocusListener{

	/**
	 * Read by Initialize; when false, no focus listener or key selection manager is installed.
	 */
	private boolean m_incrementalSearch = true;
	/**
	 * Element type of the last customized Policy loaded; later loads of plain lists leave it set,
	 * and it turns on the placeholder handling in selectValue.
	 */
	private PolicyElement m_elementType;
	
	public JComboBoxEx() {
		super();
		Initialize();
	}

	public JComboBoxEx(boolean bIncrementalSearch) {
		super();
		// Must be assigned before Initialize, which reads it; the field initializer has already
		// set it to true by this point.
		m_incrementalSearch = bIncrementalSearch;
		Initialize();
	}

	public JComboBoxEx(Object[] items) {
		super(items);
		Initialize();
	}

	public JComboBoxEx(List srcList) {
		super();
		Initialize();
		addItems(srcList);
	}

	public JToolTip createToolTip() {
		MultiLineToolTip theTip = new MultiLineToolTip();
		theTip.setComponent(this);
		return theTip;
	}

	/**
	 * Swaps in the Vista combo UI when that platform is detected, installs the alignment renderer,
	 * and with incremental search on registers this object as its own focus listener so
	 * focusGained can reset the search state.
	 */
	private void Initialize() {
		if (VelsanixProperties.isWindowsVista()){
			WindowsVistaComboBoxUI ui = new WindowsVistaComboBoxUI();
			setUI(ui);
		}
		setRenderer(new ComboBoxAlignmentRenderer());
		
		if (m_incrementalSearch) {
			addFocusListener(this);
			setKeySelectionManager(new VelsanixDefaultKeySelectionManager());
		}
	}
	
	/**
	 * Clears the model and appends each element in order. A null array leaves the box empty with
	 * its enabled state unchanged; an empty array disables it, and neither case enables it again.
	 */
	public void addItems(Object[] items) {
		removeAllItems();
		if (items != null) {
			int nLength = items.length;
			for (int ii = 0 ; ii < nLength ; ii++) {
				addItem(items[ii]);
			}
			//If there is nothing to pick, the control should be disabled
			if (nLength == 0)
				setEnabled(false);
		}
	}

	public void addItems(Object[] items, boolean sort) {
		// Sorts the caller's array in place, passing the flag straight to
		// ObjectToStringComparator, then loads it.
		Arrays.sort(items, new ObjectToStringComparator(sort));
		addItems(items);
	}
	
	public void addItems(List srcList) {
		removeAllItems();
		
		if (srcList != null) {
			
			// Only a customized Policy updates m_elementType; any other list keeps the earlier
			// value.
			if ((srcList instanceof Policy)){
				if (((Policy)srcList).isCustomized() == true)
					m_elementType = ((Policy)srcList).getElementType();
			}
			
			// Items are added by index, so the list's own order is kept; an empty list disables
			// the box, a null list only clears it.
			int ii = 0, nMax = srcList.size();
			for ( ; ii < nMax; ii++) {
				addItem(srcList.get(ii));
			}
			//If there is nothing to pick, the control should be disabled
			if (nMax == 0)
			setEnabled(false);
		}
	}

	public void addItems(List srcList, boolean sort) {
		if (null != srcList) {
			if ((srcList instanceof Policy)) {
				if (((Policy)srcList).isCustomized() == true)
					m_elementType = ((Policy)srcList).getElementType();
			}
			// toArray hands a new array to the sorting overload, so the caller's list keeps its
			// order.
			addItems(srcList.toArray(), sort);
		}
	}

	public void addItems(List srcList, Object objSelectedItem) {
		addItems(srcList);
		// Selection is attempted only when something was loaded and a target was given; otherwise
		// JComboBox's own selection after loading stands.
		if (objSelectedItem != null && getItemCount() > 0) {
			setSelectedItem(objSelectedItem);
		}
	}

	public void addItems(List srcList,
						 Object objSelectedItem,
						 boolean sort) {
		addItems(srcList, sort);
		if (objSelectedItem != null && getItemCount() > 0) {
			setSelectedItem(objSelectedItem);
		}
	}

	public void addItems(List srcList,
						 NullObject nullObject,
						 Object objSelectedItem) {
		addItems(srcList);
		// The NullObject is put in front only when the source was non-empty, and becomes the
		// selection when none is given. Example: items A, B with a null selection give
		// [nullObject, A, B] showing nullObject.
		if ((getItemCount() > 0) && (nullObject != null)) {
			insertItemAt(nullObject, 0);
			setSelectedItem((objSelectedItem == null) ? nullObject : objSelectedItem);
		}
	}

	public void addItems(List srcList,
						 NullObject nullObject,
						 Object objSelectedItem, boolean sort) {
		addItems(srcList, sort);
		if ((getItemCount() > 0) && (nullObject != null)) {
			insertItemAt(nullObject, 0);
			setSelectedItem((objSelectedItem == null) ? nullObject : objSelectedItem);
		}
	}

	/**
	 * Like getSelectedItem, but answers null when the NullObject entry is selected.
	 */
	public Object getSelectedObject() {
		Object objSelected = super.getSelectedItem();
		return (objSelected instanceof NullObject) ? null : objSelected;
	}

	/*(non-Javadoc)
	 * @see java.awt.Component#processMouseEvent(java.awt.event.MouseEvent)
	 */
	protected void processMouseEvent(MouseEvent e) {
		// don't let the click take focus from a component whose input verifier refuses to yield
		if (e.getID() == MouseEvent.MOUSE_PRESSED && !canGrabFocus()) {
			// Dropping the press keeps this combo's own mouse listeners from reacting while the
			// focus owner's verifier rejects its input.
			return;
		}
		super.processMouseEvent(e);
	}

	/**
	 * True unless the box is enabled, unfocused, verifies input on focus, and the focus owner's
	 * verifier refuses to yield; a focus owner that is null or not a JComponent gives true.
	 */
	public boolean canGrabFocus() {
		if (isEnabled() && !hasFocus() && getVerifyInputWhenFocusTarget()) {
			Component theFocusOwner = SwingUtilities.windowForComponent(this).getFocusOwner();
			if (theFocusOwner != null && theFocusOwner instanceof JComponent) {
				JComponent theOwner = (JComponent)theFocusOwner;
				if (theOwner != null) {
					InputVerifier theVerifier = theOwner.getInputVerifier();
					if (theVerifier != null && !theVerifier.shouldYieldFocus(theOwner)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/*(non-Javadoc)
	 * @see javax.swing.JComboBox#setEditable(boolean)
	 */
	public void setEditable(boolean aFlag) {
		super.setEditable(aFlag);
		
		if (aFlag) {
			// The editor component exists once super.setEditable has run; each call with true adds
			// one more select-all focus listener and installs a fresh AutoCompleteDocument.
			final Component component = this.getEditor().getEditorComponent();
			
			component.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent arg0) {
					Document doc = ((JTextComponent)JComboBoxEx.this.getEditor().getEditorComponent()).getDocument();
			
					// On focus, all existing text is selected so typing replaces it; an empty
					// editor is left untouched.
					if (doc != null && doc.getLength() > 0) {
						((JTextComponent)component).setCaretPosition(0);
						((JTextComponent)component).setSelectionStart(0);
						((JTextComponent)component).setSelectionEnd(doc.getLength());
					}
				}
			});

			// Replacing the document routes every insert through
			// AutoCompleteDocument.insertString, where completion happens.
			if (component instanceof JTextComponent) {
				((JTextComponent)component).setDocument(new AutoCompleteDocument());
			}
		}

	}

	/**
	 * Selects the item whose code matches the given value. If no item matches and the
	 * list came from a customized policy, a placeholder element with that code is added
	 * and selected.
	 *
	 * @param strValue Code of the item to select.
	 */
	public void selectValue(String strValue) {
		// Scans from the last item back to the first and stops at the first match, so with
		// duplicate codes the later item wins. While m_elementType is set, items whose value
		// equals the marker string and that are met before a match are removed; going backwards
		// keeps the indices still to be visited valid.
		boolean selected = false;
		
		if (strValue != null) {
			
			for (int ii=getItemCount()-1 ; ii>=0 && !selected ; ii--) {
				Object item = getItemAt(ii);
				if (item instanceof ICodeValuePair) {
					if (m_elementType != null && Utils.equals(((ICodeValuePair)item).getValue(), "**********"))
						removeItemAt(ii);
					else if (Utils.equals(((ICodeValuePair)item).getCode(),strValue)) {
						setSelectedIndex(ii);
						selected = true;
					}
				}
				else if ((item instanceof String) && Utils.equals(item, strValue)) {
					setSelectedIndex(ii);
					selected = true;
				}
			}

			// A null or empty code selects nothing new. Otherwise the new element is flagged
			// excluded and appended at the end of the list.
			if (!selected && strValue.length()> 0 && m_elementType != null) {
				try {
					PolicyElement newItem = m_elementType.createEmptyElement();
					newItem.setCode(strValue);
					newItem.setDescription("**********");
					newItem.setExcluded(true);	// marks the value as not part of the policy
					addItem(newItem);
					setSelectedItem(newItem);
				}
				catch (Exception e) {
					// Any exception is printed and not rethrown.
					e.printStackTrace();
				}
			}
			
		}
	}

	/**
	 * Editor document that completes typed text from the translated values of ICodeValuePair
	 * items. After each insert it takes the whole text, finds values that start with it ignoring
	 * case, and keeps the shortest, the first one on a tie. The editor then shows that value with
	 * the completed tail selected, so further typing replaces the tail. Example: typing "ca" with
	 * values "Canada" and "Cat" gives "Cat" with "t" selected.
	 */
	private class AutoCompleteDocument extends PlainDocument {
		public void insertString(int arg0, String arg1, AttributeSet arg2) throws BadLocationException {
			
			// The insert is done first so the search sees the full text, including what was just
			// typed.
			super.insertString(arg0, arg1, arg2);
	
			int size = getItemCount();
			
			if (size == 0)
				return;
			
			String text = this.getText(0, this.getLength());
			
			if (text.length() == 0) {
				return;
			}
			
			String lowerText = text.toLowerCase();
			
			boolean hasFound = false;
			String foundItem = "";
			for (int i = 0; i < size; i++) {
	
				Object item = JComboBoxEx.this.getItemAt(i);
				
				if (item == null || item.toString() == null)
					continue;
				String translatedItem = null;
				
				if (item instanceof ICodeValuePair)
					translatedItem = ((ICodeValuePair)item).getValue();
				
				// Scanning stops at the first item that is not an ICodeValuePair or has a null
				// value; items after it are not considered.
				if (translatedItem == null)
					break;
				
				translatedItem = Translation.translate(translatedItem);
				
				if (translatedItem == null || translatedItem.length() == 0)
					continue;
				
				if (translatedItem.toLowerCase().startsWith(lowerText)) {
					
					if (hasFound) {
						// A strictly shorter match replaces the current one, so equal lengths keep
						// the earlier item.
						foundItem = (translatedItem.length() < foundItem
							.length()) ? translatedItem : foundItem;
					} else {
						foundItem = translatedItem;
						hasFound = true;
					}
				}
			}
			if (hasFound) {
				JTextComponent theComponent = (JTextComponent)JComboBoxEx.this.getEditor().getEditorComponent();
				theComponent.setText(foundItem);
				theComponent.setCaretPosition(foundItem.length());
				// The selection runs from the end of the typed text to the end of the completion.
				theComponent.setSelectionStart(text.length());
				theComponent.setSelectionEnd(foundItem.length());
			}
		}	
	}
	
	// called when the combo box loses focus
	public void focusLost(FocusEvent e) {
	}

	// called when the combo box receives focus
	public void focusGained(FocusEvent e) {
		// Resets the buffer of the Velsanix key selection manager each time the box gains focus;
		// any other manager is left alone.
		if (keySelectionManager instanceof VelsanixDefaultKeySelectionManager) {	
			((VelsanixDefaultKeySelectionManager)keySelectionManager).clearBuffer();
		}
	}
		
	/**
	 * Metal UI variant whose arrow button applies the same focus-verifier check as the combo
	 * itself, with a narrower margin.
	 */
	public class MetalComboBoxUIEx extends MetalComboBoxUI implements Serializable{
		/*(non-Javadoc)
		 * @see javax.swing.plaf.basic.BasicComboBoxUI#createArrowButton()
		 */
		protected JButton createArrowButton() {
			JButton button = new MetalComboBoxButton( comboBox, 
					new MetalComboBoxIcon(), comboBox.isEditable(), currentValuePane, listBox ) {
				protected void processMouseEvent(MouseEvent e) {
					// don't let the click take focus from a component whose input verifier refuses to yield
					if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled() && !hasFocus() && getVerifyInputWhenFocusTarget()) {
						Component theFocusOwner = SwingUtilities.windowForComponent(this).getFocusOwner();
						if (theFocusOwner != null && theFocusOwner instanceof JComponent) {
							JComponent theOwner = (JComponent)theFocusOwner;
							// The verifier is skipped when the focus owner shares the arrow
							// button's parent, such as an editor inside this same combo, so the
							// arrow is not blocked by its own combo's field.
							if (theOwner != null && getParent() != theOwner.getParent()) {
								InputVerifier theVerifier = theOwner.getInputVerifier();
								if (theVerifier != null && !theVerifier.shouldYieldFocus(theOwner)) {
									return;
								}
							}
						}
					}
					super.processMouseEvent(e);
				}
			};
			button.setMargin(new Insets(0, 1, 1, 3));
			return button;
		}

	}
}
