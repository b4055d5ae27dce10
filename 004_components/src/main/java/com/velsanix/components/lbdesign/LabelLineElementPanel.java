/*
 * Edits one element of a label line: the user picks an element type and a value, and for some
 * types also free text or field and subfield codes. Each pick or keystroke is written into the
 * shared LabelLineElement, and into the MARCElement it holds, and then change listeners are
 * notified through the inherited UpdateLDListeners. UpdateValue rebuilds every control from the
 * model and clears m_bInitialized while it does so. Every handler returns early while that flag is
 * false, so filling the controls from code never writes back into the model. setLineElement must
 * be called before edits have any effect, and setUserLabel or setBarcodeLabel can replace the list
 * of offered element types.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.cat.displaypolicy.DPEntry;
import com.velsanix.cat.displaypolicy.DPEntryWrapper;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.EditingListener;
import com.velsanix.uiextensions.controls.JButtonEx;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Swing panel placed in a two-column GridBagLayout: a heading row on top, a left block with type
 * and value pickers, and a right block with the text, field and subfield inputs.
 */
final class LabelLineElementPanel extends BaseLDPanel
{
	/**
	 * Translated captions for the type combo. m_cboElementType_actionPerformed and UpdateValue use
	 * them to map between the selected string and the numeric element type, so each caption must
	 * stay unique.
	 */
	private final static String TEXT_ELEMENT = Translation.translate("$<text_element>");
	private final static String BIBLIOGRAPHIC_ENTRIES = Translation.translate("$<bibliographic_entries>");
	private final static String CALL_COPY = Translation.translate("$<call_copy>");
	private final static String HOLDINGS = Translation.translate("$<ld_holdings>");
	private final static String SERIALS_CHECKIN = Translation.translate("$<check_in_cs>");
	private final static String ITEM_EXT_INFO = Translation.translate("$<item_extended_info>");
	private final static String USER_INFO = Translation.translate("$<ld_user>");
	private final static String USER_ADDR_INFO = Translation.translate("$<ld_user_primary_addr>");
	private final static String USER_EXT_INFO = Translation.translate("$<ld_user_extended_info>");
	private final static String USER_IMAGE = Translation.translate("$<ld_user_image>");
	private final static String BARCODE = Translation.translate("$<ld_barcode:u>");
	private final static String BIBLIOGRAPHIC_MARC = Translation.translate("$<marc_field_subfield>");
	private final static String BIBLIOGRAPHIC_CENDI = Translation.translate("$<cendi>");
	private final static String USER_URL_IMAGE = Translation.translate("$<ld_user_url_image>");
	
	/**
	 * Two captions for lbText. EnableButtons picks the URL caption only when isURLImageEntry is
	 * true.
	 */
	private final static String TEXT_LABEL_URL = Translation.translate("$<url:3>");
	private final static String TEXT_LABEL_TEXT = Translation.translate("$<text:3>");
	
	/**
	 * The value combo holds plain strings for types 1 and 3 and display-policy entries for the
	 * other non-text types. Handlers cast its selection to DPEntry only for the latter.
	 */
	private JComboBoxEx m_cboElementType = new JComboBoxEx();
	private JComboBoxEx m_cboElementValue = new JComboBoxEx();
	private JTextFieldEx m_tfText = new JTextFieldEx(256);
	private JTextFieldEx m_tfField = new JTextFieldEx(4);
	private JTextFieldEx m_tfSubField = new JTextFieldEx(1);
	private JButtonEx m_btnFieldInstance = new JButtonEx(Translation.translate("$<instance:9>"));
	private JButtonEx m_btnSubFieldInstance = new JButtonEx(Translation.translate("$<instance:9>"));
	private JButtonEx m_btnConfigure = new JButtonEx(Translation.translate("$<configure:9>"));
	/**
	 * The element being edited. It is null until setLineElement runs, and most methods return
	 * early or disable controls while it is null.
	 */
	private LabelLineElement m_lineElement = null;
	/**
	 * Cached from m_lineElement.getMARCElement(). The field, subfield and instance controls read
	 * and write it for element types 1 and 3.
	 */
	private MARCElement m_marcElement = null;
	/**
	 * Guard flag. It is false while UpdateValue or the label-type setters repopulate controls, so
	 * the resulting combo and text events are ignored.
	 */
	private boolean m_bInitialized = false;
	/**
	 * Kept as a field because EnableButtons switches its caption between the URL and Text wording.
	 */
	JLabel lbText;
	
	/**
	 * Builds the controls. If jbInit throws, the stack trace is printed and the panel is still
	 * constructed, possibly only partly laid out.
	 */
	public LabelLineElementPanel()
	{
		try {
			jbInit();
		}
		catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Creates the labels, wires every listener to the handlers below, and lays out two sub-panels.
	 * It ends with everything disabled.
	 */
	private void jbInit() throws Exception
	{
		JLabel lb;
		JLabel lbCallNum,lbElType,lbVal,lbElField,lbElSubField,lbArr,lbArrSub;
		JLabel lbTmp1,lbTmp2;
		
		lb = new JLabel(Translation.translate("$<configure_element>"));
		lbTmp1 = new JLabel();
		lbTmp2 = new JLabel();
		
		lbElType = new JLabel(Translation.translate("$<ld_type:3>"));
		lbText = new JLabel(TEXT_LABEL_URL);
		lbElField = new JLabel(Translation.translate("$<ld_field:3>"));
		lbElSubField = new JLabel(Translation.translate("$<ld_subfield:3>"));
		lbVal = new JLabel(Translation.translate("$<ld_value:3>"));
		lbCallNum = new JLabel(Translation.translate("$<ld_call_num>"));
		
		
		// Arrow labels point toward the instance buttons, which sit to the right in left-to-right
		// layouts and to the left otherwise.
		if ( StationPreference.getLeftToRight() ) {
			lbArr = new JLabel("->");
			lbArrSub = new JLabel("->");
		} else {
			lbArr = new JLabel("<-");
			lbArrSub = new JLabel("<-");
		}

		setLayout(new GridBagLayout());
		// The empty labels get a black line border. Because they are filled horizontally with -1
		// padding, they draw as thin rules next to the heading and the call-number caption.
		lbTmp1.setBorder(BorderFactory.createLineBorder(Color.black));
		lbTmp2.setBorder(BorderFactory.createLineBorder(Color.black));

		m_cboElementType.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_cboElementType_actionPerformed(e);
			}
		});

		m_cboElementValue.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_cboElementValue_actionPerformed(e);
			}
		});

		// Free text is stored only for text elements (type 0) or for a user-image element whose
		// value is the URL entry. In all other cases edits stay in the field only.
		m_tfText.addEditingListener(new EditingListener()
		{
			public void focusLost(EventObject eo)
			{
			}

			public void enterPressed(EventObject eo)
			{
			}

			public void valueChanged(EventObject eo)
			{
				if( !m_bInitialized ) return;
				if( m_lineElement.getElementType() == 0 ||  isURLImageEntry()) {
					m_lineElement.setTextElement(m_tfText.getText());
					// Focus is requested again later through invokeLater, so that it runs after
					// the work started by the listener notification. The caret stays in the field
					// while the user types.
					UpdateLDListeners(0);
					// Restore focus
					javax.swing.SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							m_tfText.requestFocus();
						}
					});
				}
			}
		});

		m_tfField.addEditingListener(new EditingListener()
		{
			public void focusLost(EventObject eo)
			{
			}

			public void enterPressed(EventObject eo)
			{
			}

			public void valueChanged(EventObject eo)
			{
				if( !m_bInitialized ) return;
				// Field codes apply only to bibliographic (1) and holdings (3) elements. Other
				// types ignore field edits.
				switch( m_lineElement.getElementType() ) {
					case 1:
					case 3:
						m_marcElement.setField(m_tfField.getText());
						UpdateLDListeners(0);
						// Restore focus
						javax.swing.SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								m_tfField.requestFocus();
							}
						});
						break;
				}
			}
		});

		m_tfSubField.addEditingListener(new EditingListener()
		{
			public void focusLost(EventObject eo)
			{
			}

			public void enterPressed(EventObject eo)
			{
			}

			public void valueChanged(EventObject eo)
			{
				if( !m_bInitialized ) return;
				// Subfield edits are accepted for holdings always, and for bibliographic only when
				// the MARC element is in MARC mode (type 1). In CENDI mode (type 2) the subfield
				// is not stored.
				boolean bEnabled = false;
				switch( m_lineElement.getElementType() ) {
					case 1:
						bEnabled = (m_marcElement.getElementType() == 1);
						break;
					case 3:
						bEnabled = true;
						break;
				}
				if( bEnabled ) {
					m_marcElement.setSubField(m_tfSubField.getText());
					UpdateLDListeners(0);
					// Restore focus
					javax.swing.SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							m_tfSubField.requestFocus();
						}
					});
				}
			}
		});

		// The three buttons share a 90x27 minimum size and tight margins.
		m_btnFieldInstance.setMinimumSize(new Dimension(90, 27));
		m_btnFieldInstance.setMargin(new Insets(2, 2, 2, 2));
		m_btnFieldInstance.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_btnFieldSubfieldInstance_actionPerformed(e, true);
			}
		});

		m_btnSubFieldInstance.setMinimumSize(new Dimension(90, 27));
		m_btnSubFieldInstance.setMargin(new Insets(2, 2, 2, 2));
		m_btnSubFieldInstance.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_btnFieldSubfieldInstance_actionPerformed(e, false);
			}
		});

		m_btnConfigure.setMinimumSize(new Dimension(90, 27));
		m_btnConfigure.setMargin(new Insets(2, 2, 2, 2));
		m_btnConfigure.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_btnConfigure_actionPerformed(e);
			}
		});


		// setColumns sets the visible widths after construction: 14 columns for text and 3 each
		// for field and subfield.
		m_tfText.setColumns(14);
		m_tfField.setColumns(3);
		m_tfSubField.setColumns(3);

		add(lb,           new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		// RELATIVE x with gridwidth 0 makes the rule take the rest of the heading row.
		add(lbTmp1,           new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 0, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 5), -1, -1));
		
		// Left block: type, value, call-number caption with rule, and the configure button. In
		// right-to-left mode the anchors are swapped between WEST and EAST.
		JPanel panel = new JPanel(new GridBagLayout());
		if ( StationPreference.getLeftToRight() ) {
			panel.add(lbElType,     new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));			
		} else {
			panel.add(lbElType,     new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		panel.add( m_cboElementType, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		if ( StationPreference.getLeftToRight() ) {
			panel.add(lbVal,     new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));			
		} else {
			panel.add(lbVal,     new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		panel.add( m_cboElementValue, new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
		if ( StationPreference.getLeftToRight() ) {
			panel.add(lbCallNum,     new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		} else {
			panel.add(lbCallNum,     new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		panel.add(lbTmp2,           new GridBagConstraints(1, 2, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), -1, -1));
		if ( StationPreference.getLeftToRight() ) {
			panel.add(m_btnConfigure, new GridBagConstraints(1, 3, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		} else {
			panel.add(m_btnConfigure, new GridBagConstraints(1, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		// The left block spans grid columns 0 and 1 under the heading. The right block is added at
		// column 2 of the same row.
		add(panel,        new GridBagConstraints(0, 1, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		
		// Right block: text, then the field and subfield rows, each followed by an arrow and its
		// instance button.
		panel = new JPanel(new GridBagLayout());
		
		if ( StationPreference.getLeftToRight() ) {
			panel.add(lbText, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		} else {
			panel.add(lbText, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));			
		}
		
		panel.add(m_tfText, new GridBagConstraints(1, 0, 3, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		if ( StationPreference.getLeftToRight() ) {
			panel.add(lbElField,     new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		} else {
			panel.add(lbElField,     new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		panel.add(m_tfField,        new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		if ( StationPreference.getLeftToRight() ) {
			panel.add(lbArr,         new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
			panel.add(m_btnFieldInstance, new GridBagConstraints(3, 1, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		}
		else {	
			panel.add(lbArr,         new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
			panel.add(m_btnFieldInstance, new GridBagConstraints(3, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		}
		if ( StationPreference.getLeftToRight() ) {
			panel.add(lbElSubField,     new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		} else {
			panel.add(lbElSubField,     new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		panel.add(m_tfSubField,        new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		panel.add(lbArrSub,         new GridBagConstraints(2, 2, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		
		if ( StationPreference.getLeftToRight() ) {
			panel.add(m_btnSubFieldInstance, new GridBagConstraints(3, 2, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		} else {
			panel.add(m_btnSubFieldInstance, new GridBagConstraints(3, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));			
		}
		
		add(panel, new GridBagConstraints(2, 1, 1, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));

		// Default type list for item labels. setUserLabel and setBarcodeLabel load other lists.
		String strElTypes[] = {TEXT_ELEMENT, CALL_COPY, ITEM_EXT_INFO, BIBLIOGRAPHIC_ENTRIES, SERIALS_CHECKIN};
		m_cboElementType.addItems(strElTypes, true);

		// Configure data fields
		m_tfField.setAllowedSymbols(6);
		m_tfSubField.setAllowedSymbols(6);

		// Everything starts disabled. m_lineElement is still null here, so bEnable becomes false
		// and the short-circuits skip every m_marcElement access.
		EnableButtons(false);
	}

	/**
	 * Attaches the element to edit, or null. It refreshes the controls without notifying
	 * listeners, because loading a model is not an edit.
	 */
	void setLineElement(LabelLineElement lineElement)
	{
		m_lineElement = lineElement;
		m_marcElement = (m_lineElement != null) ? m_lineElement.getMARCElement() : null;
		UpdateValue(false);
	}

	/**
	 * True only when the element is a user image (type 9) and the selected value combo entry is
	 * the DPEntry whose label equals the URL-image caption. An empty combo or no selection gives
	 * false.
	 */
	private boolean isURLImageEntry(){
		boolean result = false;
		if ( this.m_lineElement != null && 9 == this.m_lineElement.getElementType() ) {
			if ( m_cboElementValue.getItemCount() > 0 ){
				DPEntry dpEntry = (DPEntry) m_cboElementValue.getSelectedItem();
				if ( dpEntry != null && USER_URL_IMAGE.equals(dpEntry.getLabel()) )
					result = true;
			}	
		}
		return result;
	}
	
	/**
	 * Enables each control according to the element type. Any control needing an element is
	 * disabled when bEnable is false or no element is set.
	 */
	void EnableButtons(boolean bEnable)
	{
		byte elementType = 0;
		if( m_lineElement != null ) elementType = m_lineElement.getElementType();
		bEnable = bEnable && (m_lineElement != null);
		m_cboElementType.setEnabled(bEnable);
		// Example: with type 9 and the URL entry selected, the text field is enabled and lbText
		// shows the URL caption. With any other user-image entry, the text field is disabled.
		m_tfText.setEnabled(bEnable && ((elementType == 0) || isURLImageEntry()));
		if (isURLImageEntry()) {
			lbText.setText(TEXT_LABEL_URL);
		} else {
			lbText.setText(TEXT_LABEL_TEXT);
		}
		m_cboElementValue.setEnabled(bEnable && (m_cboElementValue.getItemCount() > 0));
		// The field input is for types 1 and 3. When it is disabled, the && short-circuits below
		// skip m_marcElement, so m_marcElement must be non-null whenever type 1 or 3 is enabled.
		m_tfField.setEnabled(bEnable && ((elementType == 1) || (elementType == 3)));
		// The subfield needs a non-empty field and either holdings or MARC mode. For example,
		// bibliographic with field "245" in MARC mode enables it, while CENDI mode keeps it
		// disabled.
		m_tfSubField.setEnabled(m_tfField.isEnabled() && m_tfField.getText().length() > 0 &&
		                        ((m_marcElement.getElementType() == 1) ||
		                         (elementType == 3)));
		// Instance buttons need text in their own input. The field button is also disabled in
		// CENDI mode (MARC element type 2).
		m_btnFieldInstance.setEnabled(m_tfField.isEnabled() && m_tfField.getText().length() > 0 && (m_marcElement.getElementType() != 2));
		m_btnSubFieldInstance.setEnabled(m_tfSubField.isEnabled() && m_tfSubField.getText().length() > 0);
		m_btnConfigure.setEnabled(bEnable && m_lineElement.IsCallNumber());
	}

	/**
	 * Maps the selected caption to a numeric element type and then rebuilds the controls with
	 * notification. A caption that matches none of them returns without changing anything.
	 */
	void m_cboElementType_actionPerformed(ActionEvent e)
	{
		if( !m_bInitialized ) return;
		String elementType = (String)m_cboElementType.getSelectedItem();
		if( elementType.equals(TEXT_ELEMENT) ) m_lineElement.setElementType((byte) 0);
		else if( elementType.equals(BIBLIOGRAPHIC_ENTRIES) ) m_lineElement.setElementType((byte) 1);
		else if( elementType.equals(CALL_COPY) ) m_lineElement.setElementType((byte) 2);
		else if( elementType.equals(SERIALS_CHECKIN) ) m_lineElement.setElementType((byte) 4);
		else if( elementType.equals(HOLDINGS) ) {
			// Holdings also forces the MARC element into MARC mode, because UpdateValue shows
			// holdings only as MARC with both field and subfield.
			m_lineElement.setElementType((byte) 3);
			m_marcElement.setElementType((byte) 1);
		}
		else if( elementType.equals(ITEM_EXT_INFO) ) m_lineElement.setElementType((byte) 5);
		else if( elementType.equals(USER_INFO) ) m_lineElement.setElementType((byte) 6);
		else if( elementType.equals(USER_ADDR_INFO) ) m_lineElement.setElementType((byte) 7);
		else if( elementType.equals(USER_EXT_INFO) ) m_lineElement.setElementType((byte) 8);
		else if( elementType.equals(USER_IMAGE) ) m_lineElement.setElementType((byte) 9);
		else if( elementType.equals(BARCODE) ) m_lineElement.setElementType((byte) 10);
		else return;
		// The rebuild loads the value list that fits the new type and notifies listeners once.
		UpdateValue(true);
	}

	/**
	 * Clears all inputs and refills them from the model for the current element type. It sets
	 * m_bInitialized at the end and notifies listeners only when asked.
	 */
	void UpdateValue(boolean bUpdateListeners)
	{
		if( m_lineElement == null ) return;
		// The flag is cleared first, so removeAllItems and the setSelectedItem calls below, which
		// fire combo events, are ignored by the handlers.
		m_bInitialized = false;
		m_cboElementValue.removeAllItems();
		m_tfText.setText("");
		m_tfField.setText("");
		m_tfSubField.setText("");

		List listItems;
		switch( m_lineElement.getElementType() ) {
			case 0:
				m_cboElementType.setSelectedItem(TEXT_ELEMENT);
				m_tfText.setText(m_lineElement.getTextElement());
				break;
			// Bibliographic offers MARC and CENDI. CENDI is the default, and MARC (MARC element
			// type 1) also shows the subfield. Example: type 2 selects CENDI and shows only the
			// field.
			case 1:
				m_cboElementType.setSelectedItem(BIBLIOGRAPHIC_ENTRIES);
				String strValues[] = { BIBLIOGRAPHIC_MARC, BIBLIOGRAPHIC_CENDI };
				m_cboElementValue.addItems(strValues, true);
				String strValue = BIBLIOGRAPHIC_CENDI;
				m_tfField.setText(m_marcElement.getField());
				if( m_marcElement.getElementType() == 1 ) {
					strValue = BIBLIOGRAPHIC_MARC;
					m_tfSubField.setText(m_marcElement.getSubField());
				}
				m_cboElementValue.setSelectedItem(strValue);
				break;
			// Display-policy types load their entries from the DPEntryWrapper singleton and select
			// the entry stored on the element.
			case 2:
				m_cboElementType.setSelectedItem(CALL_COPY);
				listItems = DPEntryWrapper.getInstance().getDPCallCopyEntryValues();
				m_cboElementValue.addItems(listItems.toArray(), true);
				m_cboElementValue.setSelectedItem(m_lineElement.getDisplayPolicy());
				break;
			// Holdings lists only the MARC choice and always shows both field and subfield.
			case 3:
				m_cboElementType.setSelectedItem(HOLDINGS);
				m_cboElementValue.addItem(BIBLIOGRAPHIC_MARC);
				m_tfField.setText(m_marcElement.getField());
				m_tfSubField.setText(m_marcElement.getSubField());
				break;
			case 4:
				m_cboElementType.setSelectedItem(SERIALS_CHECKIN);
				listItems = DPEntryWrapper.getInstance().getDPSerialsEntryValues();
				m_cboElementValue.addItems(listItems.toArray(), true);
				m_cboElementValue.setSelectedItem(m_lineElement.getDisplayPolicy());
				break;
			case 5:
				m_cboElementType.setSelectedItem(ITEM_EXT_INFO);
				listItems = DPEntryWrapper.getInstance().getDPEntryListItemExtendedInfoValues();
				m_cboElementValue.addItems(listItems.toArray(), true );
				m_cboElementValue.setSelectedItem(m_lineElement.getDisplayPolicy());
				break;
			case 6:
				m_cboElementType.setSelectedItem(USER_INFO);
				listItems = DPEntryWrapper.getInstance().getDPEntryListUserValues();
				m_cboElementValue.addItems(listItems.toArray(), true);
				m_cboElementValue.setSelectedItem(m_lineElement.getDisplayPolicy());
				break;
			case 7:
				m_cboElementType.setSelectedItem(USER_ADDR_INFO);
				listItems = DPEntryWrapper.getInstance().getDPEntryListUserAddressValues();
				m_cboElementValue.addItems(listItems.toArray(), true);
				m_cboElementValue.setSelectedItem(m_lineElement.getDisplayPolicy());
				break;
			case 8:
				m_cboElementType.setSelectedItem(USER_EXT_INFO);
				listItems = DPEntryWrapper.getInstance().getDPEntryListUserExtendedInfoValues();
				m_cboElementValue.addItems(listItems.toArray(), true);
				m_cboElementValue.setSelectedItem(m_lineElement.getDisplayPolicy());
				break;
			case 9:
				m_cboElementType.setSelectedItem(USER_IMAGE);
				listItems = DPEntryWrapper.getInstance().getDPEntryListUserImageValues();
				m_cboElementValue.addItems(listItems.toArray(), true);
				m_cboElementValue.setSelectedItem(m_lineElement.getDisplayPolicy());
				// The text is shown only when the stored display policy is the URL-image entry.
				// Otherwise the field stays empty.
				if (isURLImageEntry()) {
					m_tfText.setText(m_lineElement.getTextElement());
				} else {
					m_tfText.setText("");
				}
				break;
			case 10:
				m_cboElementType.setSelectedItem(BARCODE);
				listItems = DPEntryWrapper.getInstance().getDPEntryListBarcodeValues();
				m_cboElementValue.addItems(listItems.toArray(), true);
				m_cboElementValue.setSelectedItem(m_lineElement.getDisplayPolicy());
				break;
			// Unknown type codes return with m_bInitialized still false, so every later edit
			// handler ignores input until the type is valid.
			default:
				return;
		}
		m_bInitialized = true;
		if( bUpdateListeners ) UpdateLDListeners(0);
	}

	/**
	 * Writes the chosen value back into the model. Types 1 and 9 also rebuild the panel, because
	 * the choice changes which text, field or subfield inputs hold data.
	 */
	void m_cboElementValue_actionPerformed(ActionEvent e)
	{
		if( !m_bInitialized ) return;
		switch( m_lineElement.getElementType() ) {
			// The choice is compared by reference to the caption constant, the same instance that
			// UpdateValue added. Anything else is treated as CENDI (type 2).
			case 1:
				if( m_cboElementValue.getSelectedItem() == BIBLIOGRAPHIC_MARC )
					m_marcElement.setElementType((byte) 1);
				else
					m_marcElement.setElementType((byte) 2);
				UpdateValue(true);
				break;
			case 9:
				m_lineElement.setDisplayPolicy((DPEntry)m_cboElementValue.getSelectedItem());
				UpdateValue(true);
				break;
			// For these display-policy types the selected DPEntry is stored and listeners are
			// notified, with no rebuild.
			case 2:
			case 6:
			case 7:
			case 8:
			case 5:
			case 4:
			case 10:
				m_lineElement.setDisplayPolicy((DPEntry)m_cboElementValue.getSelectedItem());
				UpdateLDListeners(0);
				break;
		}
	}

	/**
	 * Opens the instance dialog for the MARC element, for the field when bField is true and
	 * otherwise for the subfield.
	 */
	void m_btnFieldSubfieldInstance_actionPerformed(ActionEvent e, boolean bField)
	{
		// Get the window containing this panel
		Window parentWnd = SwingUtilities.windowForComponent(this);
		FieldSubfieldInstanceDlg dlgInstance = null;
		// The enclosing Dialog or Frame, if any, becomes the owner. Otherwise the ownerless
		// constructor is used, for example when the panel is not yet in a window.
		if( parentWnd instanceof Dialog ) dlgInstance = new FieldSubfieldInstanceDlg((Dialog)parentWnd, m_marcElement, bField);
		else if( parentWnd instanceof Frame ) dlgInstance = new FieldSubfieldInstanceDlg((Frame)parentWnd, m_marcElement, bField);
		else dlgInstance = new FieldSubfieldInstanceDlg(m_marcElement, bField);

		// Position next to the pressed button
		dlgInstance.setLocationRelativeTo((bField)?m_btnFieldInstance:m_btnSubFieldInstance);
		dlgInstance.setVisible(true);
	}

	/**
	 * Opens the call-number splitting dialog on the line element and notifies listeners if the
	 * element reports it was modified.
	 */
	void m_btnConfigure_actionPerformed(ActionEvent e)
	{
		boolean bSplit = true;
		boolean bHide = true;
		// Get the window containing this panel
		Window parentWnd = SwingUtilities.windowForComponent(this);
		JDialog dlgCallNumberSplit = null;

		// Holdings uses the dialog that takes split and hide flags. Any other type uses the
		// one-argument variant.
		if( m_lineElement.getElementType() == 3 ) {
			// Example: subfield "i" gives bSplit false and bHide true, and any other subfield
			// gives bSplit true and bHide false. The subfield must be non-null here.
			if( m_marcElement.getSubField().equals("i") ) bSplit = false;
			else bHide = false;
			if( parentWnd instanceof Dialog ) dlgCallNumberSplit = new CallNumberSplittingDlg((Dialog)parentWnd, m_lineElement, bSplit, bHide);
			else if( parentWnd instanceof Frame ) dlgCallNumberSplit = new CallNumberSplittingDlg((Frame)parentWnd, m_lineElement, bSplit, bHide);
			else dlgCallNumberSplit = new CallNumberSplittingDlg(m_lineElement, bSplit, bHide);
		}
		else {
			if( parentWnd instanceof Dialog ) dlgCallNumberSplit = new CallNumberSplittingDlg1((Dialog)parentWnd, m_lineElement);
			else if( parentWnd instanceof Frame ) dlgCallNumberSplit = new CallNumberSplittingDlg1((Frame)parentWnd, m_lineElement);
			else dlgCallNumberSplit = new CallNumberSplittingDlg1(m_lineElement);
		}

		// Center on screen
		dlgCallNumberSplit.setLocationRelativeTo(null);
		dlgCallNumberSplit.setVisible(true);
		// isModified is read once setVisible returns. Listeners are notified only on a reported
		// change.
		if( m_lineElement.isModified() ) UpdateLDListeners(0);
	}
	
	/**
	 * Switches the type combo to the user-label element types. The flag is cleared first so events
	 * from loading the items are ignored.
	 */
	public void setUserLabel (){
		m_bInitialized = false;
		String strElTypes[] = {TEXT_ELEMENT, USER_INFO, USER_ADDR_INFO, USER_EXT_INFO, USER_IMAGE};
		m_cboElementType.addItems(strElTypes, true);
		m_cboElementType.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_cboElementType_actionPerformed(e);
			}
		});
		// Re-syncs the controls with the current element, if any. With no element, UpdateValue
		// returns at once and the flag stays false.
		UpdateValue(false);
	}
	
	/**
	 * Same as setUserLabel, but offers only text and barcode element types.
	 */
	public void setBarcodeLabel (){
		m_bInitialized = false;
		String strElTypes[] = {TEXT_ELEMENT, BARCODE};
		m_cboElementType.addItems(strElTypes, true);
		m_cboElementType.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_cboElementType_actionPerformed(e);
			}
		});
		UpdateValue(false);
	}
}
