/*
 * Builds a Swing search form of up to eight labelled text fields, each except the last followed by
 * an operator combo, with Search and Reset buttons and, when the _CFG_MULTI setting is one, a
 * library combo. The inner settings class pairs qualifiers flagged isForCat with the configured
 * index and operator properties, and its index count decides how many rows initializeIndex creates
 * and layoutComponents places. The caller's listener receives key, document and Search button
 * events, while this panel listens to its combos and to Reset so that enableButtons keeps both
 * buttons' enabled state current. getSearchQualifiers turns the filled fields into search
 * qualifiers, and removeListeners detaches every registration when the panel is discarded.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.item.lookup.SearchItemPartA;
import com.velsanix.hatwrapper.policies.LibraryInfo;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.util.Utils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

public class AdvancedLookupPanel extends JPanel implements ActionListener{

	private JButton						m_btnSearch = null;
	private JButton						m_btnReset = null;

	private JLabel						m_lbLookupExpression1 		= null;
	private JLabel						m_lbLookupExpression2 		= null;
	private JLabel						m_lbLookupExpression3 		= null;
	private JLabel						m_lbLookupExpression4 		= null;
	private JLabel						m_lbLookupExpression5 		= null;
	private JLabel						m_lbLookupExpression6 		= null;
	private JLabel						m_lbLookupExpression7 		= null;
	private JLabel						m_lbLookupExpression8 		= null;
	
	/**
	 * Text fields 1 to 8 belong to configured indices 0 to 7; slots above the configured count
	 * stay null, and every method null-checks them.
	 */
	private JTextField					m_txtLookupExpression1 		= null;
	private JTextField					m_txtLookupExpression2 		= null;
	private JTextField					m_txtLookupExpression3 		= null;
	private JTextField					m_txtLookupExpression4 		= null;
	private JTextField					m_txtLookupExpression5 		= null;
	private JTextField					m_txtLookupExpression6 		= null;
	private JTextField					m_txtLookupExpression7 		= null;
	private JTextField					m_txtLookupExpression8 		= null;
	
	/**
	 * There are only seven operator combos because the last configured field never gets one. Each
	 * combo sits to the right of its field, and its selected code is sent with that field's
	 * qualifier.
	 */
	private JComboBoxEx					m_cboOperator1 		= null;
	private JComboBoxEx					m_cboOperator2 		= null;
	private JComboBoxEx					m_cboOperator3 		= null;
	private JComboBoxEx					m_cboOperator4 		= null;
	private JComboBoxEx					m_cboOperator5 		= null;
	private JComboBoxEx					m_cboOperator6 		= null;
	private JComboBoxEx					m_cboOperator7 		= null;
	
	private JLabel						m_lbLocation 				= null;
	private JComboBoxEx					m_cboLocation 				= null;
	private JLabel						m_lbCurrent 				= null;

	private AdvancedLookupSettings 		m_advancedLookupSettings 	= null;
	/**
	 * One static list shared by all panels. Every operator combo is filled from it, so all combos
	 * hold the same LibraryInfo objects in the same order.
	 */
	private static ArrayList            operators                   = new ArrayList();
	private EventListener				m_eventListener 			= null;
	
	/**
	 * Grid row and column span reserved for the current-record control. layoutComponents sets them
	 * and addCurrent reads them, so addCurrent only works after layout.
	 */
	private int                         m_nCurrentGridY = 0;
	private int                         m_nCurrentWidth = 0;
	
	private LookupPanel.CurrentRecordControl m_CurrentRecord = null;
	
	/**
	 * Position of the default library in m_cboLocation. It stays -1 until setLibrary finds a
	 * matching code; resetLibrary and enableButtons compare against it.
	 */
	private int                         m_nDefaultLibrary = -1;
	
	static {
		operators.add(new LibraryInfo("$<and_uc>", "AND"));
		operators.add(new LibraryInfo("$<not_uc>", "NOT"));
		operators.add(new LibraryInfo("$<or_uc>", "OR"));
		operators.add(new LibraryInfo("$<xor>", "XOR"));
	}
	

	/**
	 * The listener is cast to KeyListener, DocumentListener and ActionListener during initialize,
	 * so it must implement all three or construction fails with a ClassCastException. The buttons
	 * are created before initialize because layoutComponents configures and places them.
	 */
	public AdvancedLookupPanel(EventListener eventListener) {
		super();
		m_btnSearch = new JButton(Translation.translate("$<search:u>"));
		m_btnReset = new JButton(Translation.translate("$<reset:u>"));

		m_eventListener = eventListener;
		initialize();
	}
	
	/**
	 * Order matters: the settings must exist before the loop, since they supply the count and the
	 * label names. All controls must exist before layoutComponents, which only adds the ones that
	 * are non-null.
	 */
	protected void initialize() {
		int nIndex = 0;
		m_advancedLookupSettings = new AdvancedLookupSettings();

		int nIndexCount = m_advancedLookupSettings.getIndexCount();

		setLayout(new GridBagLayout());
		for (nIndex = 0 ; nIndex < nIndexCount ; nIndex++) {
			initializeIndex(nIndex, nIndexCount);
		}

		// The library label and combo are created only under this setting. layoutComponents adds
		// them under the same check, so the two checks must stay in step.
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			m_lbLocation = new JLabel(Translation.translate("$<library:u3>"));
			m_cboLocation = new JComboBoxEx();
			m_cboLocation.addKeyListener((KeyListener)m_eventListener);
			m_cboLocation.addActionListener(this);
			
			m_cboLocation.setToolTipText(Translation.translate("$<tt_select_library>"));
			
			// Only the first character of the translation becomes the mnemonic, and an empty or
			// null translation leaves the label without one.
			String strMnemonic = Translation.translate("$<mnm_select_library>");
			if (strMnemonic != null && strMnemonic.length() > 0) {
				m_lbLocation.setDisplayedMnemonic(strMnemonic.charAt(0));
			}
			m_lbLocation.setLabelFor(m_cboLocation);
		}
		
		layoutComponents();
	}

	/**
	 * Appends items and never clears the combo, so a second call duplicates every library; callers
	 * can use isLibrariesPopulated to avoid this. Every item must be a LibraryInfo or the cast
	 * fails.
	 */
	public void populateLibraries(JComboBoxEx comboLibraries) {

		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			if (comboLibraries != null && m_cboLocation != null) {
				for (int nIndex = 0 ; nIndex < comboLibraries.getItemCount() ; nIndex++) {
					LibraryInfo lib = (LibraryInfo)comboLibraries.getItemAt(nIndex);
					m_cboLocation.addItem(lib);
				}
			}
		}
	}
	
	public boolean isLibrariesPopulated() {
		boolean bPopulated = false;
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			if (m_cboLocation != null && m_cboLocation.getItemCount() > 0) {
				bPopulated = true;
			}
		}
		return bPopulated;
	}
	
	/**
	 * Returns null when the setting is not one or when no libraries have been added yet.
	 */
	public ICodeValuePair getSearchLibrary() {
		ICodeValuePair lib = null;

		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			if (m_cboLocation != null && m_cboLocation.getItemCount() > 0) {
				lib = (ICodeValuePair)m_cboLocation.getSelectedItem();
			}
		}

		return lib;
	}
	
	/**
	 * The loop does not break, so if several items share the code, the last one becomes both the
	 * selection and the default that Reset returns to. A null or empty code leaves the selection
	 * and the default unchanged.
	 */
	public void setLibrary(String sLibraryCode) {

		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			if (sLibraryCode == null || sLibraryCode.length() == 0 || m_cboLocation == null) {
				return;
			}
			
			int nCount = m_cboLocation.getItemCount();
			for (int nIndex = 0 ; nIndex < nCount ; nIndex++) {
				Object o = m_cboLocation.getItemAt(nIndex);
				if (o instanceof ICodeValuePair) {
					ICodeValuePair item = (ICodeValuePair)o;
					if (Utils.equals(item.getCode(), sLibraryCode)) {
						m_cboLocation.setSelectedIndex(nIndex);
						m_nDefaultLibrary = nIndex;
					}
				}
			}	
		}
	}

	/**
	 * Does nothing until setLibrary has recorded a default. The count check guards against a
	 * default index that no longer exists in the combo.
	 */
	private void resetLibrary() {
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			if (m_cboLocation != null && m_nDefaultLibrary >= 0 && m_cboLocation.getItemCount() > m_nDefaultLibrary) {
				m_cboLocation.setSelectedIndex(m_nDefaultLibrary);
			}
		}
	}
	
	/**
	 * Builds the label as the translated display name with a colon after it for left-to-right
	 * stations and before it otherwise, for example "Title:" or ":Title". A combo is created only
	 * when another index follows: with three indices, indices 0 and 1 get combos and index 2 gets
	 * none.
	 */
	private void initializeIndex(int nIndex, int nCount) {
		StringBuffer sbLabel = new StringBuffer();

		if (StationPreference.getLeftToRight()) {
			sbLabel.append(Translation.translate(m_advancedLookupSettings.getIndexDisplayName(nIndex)));
			sbLabel.append(":");
		}
		else {
			sbLabel.append(":");
			sbLabel.append(Translation.translate(m_advancedLookupSettings.getIndexDisplayName(nIndex)));
		}

		JLabel lbLabel = new JLabel(sbLabel.toString());
		JTextField txtSearch = new JTextField();
		txtSearch.addKeyListener((KeyListener)m_eventListener);
		txtSearch.getDocument().addDocumentListener((DocumentListener)m_eventListener);
		JComboBoxEx cboOperator = null;
		if (nCount > nIndex+1) {
			cboOperator = new JComboBoxEx();
			cboOperator.addKeyListener((KeyListener)m_eventListener);
			cboOperator.addActionListener(this);
			cboOperator.addItems(operators.toArray());
			// Selects the operator whose code equals the configured one. When nothing matches, for
			// example because the property is unset, the combo keeps whatever selection it had
			// after addItems.
			String sOperator = m_advancedLookupSettings.getIndexOperator(nIndex);
			int nItem = 0;
			for (nItem = 0 ; nItem < operators.size() ; nItem++) {
				if (Clib.strEqual(sOperator, ((LibraryInfo)operators.get(nItem)).getCode())) {
					cboOperator.setSelectedIndex(nItem);
					break;
				}
			}
		}

		// Only eight cases exist. The settings make exactly eight addIndex calls, so the count
		// never exceeds eight.
		switch (nIndex) {
		case 0:
			m_lbLookupExpression1 = lbLabel;
			m_txtLookupExpression1 = txtSearch;
			m_cboOperator1 = cboOperator;
			break;
		case 1:
			m_lbLookupExpression2 = lbLabel;
			m_txtLookupExpression2 = txtSearch;
			m_cboOperator2 = cboOperator;
			break;
		case 2:
			m_lbLookupExpression3 = lbLabel;
			m_txtLookupExpression3 = txtSearch;
			m_cboOperator3 = cboOperator;
			break;
		case 3:
			m_lbLookupExpression4 = lbLabel;
			m_txtLookupExpression4 = txtSearch;
			m_cboOperator4 = cboOperator;
			break;
		case 4:
			m_lbLookupExpression5 = lbLabel;
			m_txtLookupExpression5 = txtSearch;
			m_cboOperator5 = cboOperator;
			break;
		case 5:
			m_lbLookupExpression6 = lbLabel;
			m_txtLookupExpression6 = txtSearch;
			m_cboOperator6 = cboOperator;
			break;
		case 6:
			m_lbLookupExpression7 = lbLabel;
			m_txtLookupExpression7 = txtSearch;
			m_cboOperator7 = cboOperator;
			break;
		case 7:
			m_lbLookupExpression8 = lbLabel;
			m_txtLookupExpression8 = txtSearch;
			break;
		}
	}

	/**
	 * Mirrors initializeIndex: it clears the text and reselects the configured operator. Searching
	 * the combo's own items gives the same result as the static list, because the combo was filled
	 * from that list.
	 */
	private void resetIndex(int nIndex) {
		JTextField txt = null;
		JComboBoxEx combo = null;

		switch (nIndex) {
		case 0:
			txt = m_txtLookupExpression1;
			combo = m_cboOperator1;
			break;
		case 1:
			txt = m_txtLookupExpression2;
			combo = m_cboOperator2;
			break;
		case 2:
			txt = m_txtLookupExpression3;
			combo = m_cboOperator3;
			break;
		case 3:
			txt = m_txtLookupExpression4;
			combo = m_cboOperator4;
			break;
		case 4:
			txt = m_txtLookupExpression5;
			combo = m_cboOperator5;
			break;
		case 5:
			txt = m_txtLookupExpression6;
			combo = m_cboOperator6;
			break;
		case 6:
			txt = m_txtLookupExpression7;
			combo = m_cboOperator7;
			break;
		case 7:
			txt = m_txtLookupExpression8;
			break;
		}

		if (txt != null) {
			txt.setText("");
		}

		if (combo != null) {
			String sOperator = m_advancedLookupSettings.getIndexOperator(nIndex);
			int nIndex2 = 0;
			for (nIndex2 = 0 ; nIndex2 < combo.getItemCount() ; nIndex2++) {
				if (Clib.strEqual(sOperator, ((LibraryInfo)combo.getItemAt(nIndex2)).getCode())) {
					combo.setSelectedIndex(nIndex2);
					break;
				}
			}
		}
	}
	
	/**
	 * Full layout with eight indices: row 0 holds fields 1 and 2 in columns 0 to 5 and Search in
	 * column 6. Rows 1 to 3 hold the field pairs 3/4, 5/6 and 7/8, with Reset in column 6 of row
	 * 1. These are followed by the optional library row and the current-record row.
	 */
	protected void layoutComponents() {
		int nY = 0;
		int nX = 0;
		int nAnchor = 0;
		
		if (StationPreference.getLeftToRight()) {
			nAnchor=GridBagConstraints.WEST;
		}
		else {
			nAnchor=GridBagConstraints.EAST;
		}

		// Row 0 uses the running column nX. After both fields with their operators, nX is 5, and
		// the pre-increment puts Search in column 6.
		if (m_lbLookupExpression1 != null && m_txtLookupExpression1 != null) {
			add(m_lbLookupExpression1     	, new GridBagConstraints(nX, nY, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			add(m_txtLookupExpression1    	, new GridBagConstraints(++nX, nY, 1, 1, 1.0, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			if (m_cboOperator1 != null) {
				add(m_cboOperator1 				, new GridBagConstraints(++nX, nY, 1, 1, 0.05, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			}
		}
		
		if (m_lbLookupExpression2 != null && m_txtLookupExpression2 != null) {
			add(m_lbLookupExpression2     	, new GridBagConstraints(++nX, nY, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			add(m_txtLookupExpression2    	, new GridBagConstraints(++nX, nY, 1, 1, 1.0, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			if (m_cboOperator2 != null) {
				add(m_cboOperator2 				, new GridBagConstraints(++nX, nY, 1, 1, 0.05, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			}
		}

		m_btnSearch.setToolTipText(Translation.translate("$<execute_search>"));
		m_btnSearch.setMnemonic(Translation.translate("$<mnm_search>").charAt(0));
		m_btnSearch.addActionListener((ActionListener)m_eventListener);
		// Search always sits in row 0 in the column just after the first row's controls. Reset
		// reuses that same column nX one row lower.
		add(m_btnSearch, new GridBagConstraints(++nX, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10, 0, 10), 0, 0));

		// Rows 1 to 3 use fixed columns 0 to 2 and 3 to 5, mirroring a full first row. A field
		// without an operator is the last field, so its text field can widen: a left-hand one
		// spans nX-1 columns (5 in the full layout, reaching column 5), and a right-hand one spans
		// 2.
		if (m_lbLookupExpression3 != null && m_txtLookupExpression3 != null) {
			add(m_lbLookupExpression3      	, new GridBagConstraints(0, ++nY, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			add(m_txtLookupExpression3     	, new GridBagConstraints(1, nY, m_cboOperator3==null?nX-1:1, 1, 1.0, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			if (m_cboOperator3 != null) {
				add(m_cboOperator3 				, new GridBagConstraints(2, nY, 1, 1, 0.05, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			}
		}
		if (m_lbLookupExpression4 != null && m_txtLookupExpression4 != null) {
			add(m_lbLookupExpression4      	, new GridBagConstraints(3, nY, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			add(m_txtLookupExpression4     	, new GridBagConstraints(4, nY, m_cboOperator4==null?2:1, 1, 1.0, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			if (m_cboOperator4 != null) {
				add(m_cboOperator4 				, new GridBagConstraints(5, nY, 1, 1, 0.05, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			}
		}

		m_btnReset.setToolTipText(Translation.translate("$<tt_isd_reset>"));
		m_btnReset.setMnemonic(Translation.translate("$<mnm_isd_reset>").charAt(0));
		// The listener is kept in a field so that removeListeners can detach it. It restores every
		// index and the library, then recomputes the buttons, which disables Reset, and focuses
		// the first field through the override below.
		m_btnReset.addActionListener(m_btnResetActionListener = new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				for (int nIndex = 0 ; nIndex < m_advancedLookupSettings.getIndexCount() ; nIndex++) {
					resetIndex(nIndex);
				}
				resetLibrary();
				enableButtons();
				requestFocus();
			}
		});
		add(m_btnReset, new GridBagConstraints(nX, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10, 0, 10), 0, 0));

		if (m_lbLookupExpression5 != null && m_txtLookupExpression5 != null) {
			add(m_lbLookupExpression5      	, new GridBagConstraints(0, ++nY, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			// Unlike the other text fields, field 5 is anchored CENTER rather than west or east.
			// The HORIZONTAL fill makes the anchor matter little while the field stretches.
			add(m_txtLookupExpression5     	, new GridBagConstraints(1, nY, m_cboOperator5==null?nX-1:1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			if (m_cboOperator5 != null) {
				add(m_cboOperator5 				, new GridBagConstraints(2, nY, 1, 1, 0.05, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			}
		}
		if (m_lbLookupExpression6 != null && m_txtLookupExpression6 != null) {
			add(m_lbLookupExpression6      	, new GridBagConstraints(3, nY, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			add(m_txtLookupExpression6     	, new GridBagConstraints(4, nY, m_cboOperator6==null?2:1, 1, 1.0, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			if (m_cboOperator6 != null) {
				add(m_cboOperator6 				, new GridBagConstraints(5, nY, 1, 1, 0.05, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			}
		}
		if (m_lbLookupExpression7 != null && m_txtLookupExpression7 != null) {
			add(m_lbLookupExpression7      	, new GridBagConstraints(0, ++nY, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			add(m_txtLookupExpression7     	, new GridBagConstraints(1, nY, m_cboOperator7==null?nX-1:1, 1, 1.0, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			if (m_cboOperator7 != null) {
				add(m_cboOperator7 				, new GridBagConstraints(2, nY, 1, 1, 0.05, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
			}
		}

		if (m_lbLookupExpression8 != null && m_txtLookupExpression8 != null) {
			add(m_lbLookupExpression8      	, new GridBagConstraints(3, nY, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			add(m_txtLookupExpression8     	, new GridBagConstraints(4, nY, 2, 1, 1.0, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
		}

		// The library row goes below the last field row and spans nX-1 columns from column 1,
		// which is the same width as the text fields.
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			nY++;
			add(m_lbLocation				, new GridBagConstraints(0, nY, 1, 1, 0.0, 0.0, nAnchor, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			add(m_cboLocation				, new GridBagConstraints(1, nY, nX-1, 1, 1.0, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 10, 0), 0, 0));
		}

		// Worked example for the full layout: nX is 6, so the current-record control spans 5
		// columns, from column 1 to column 5, in the row after the last one used.
		m_nCurrentGridY = ++nY;
		m_nCurrentWidth = nX - 1;
		
		m_lbCurrent = new JLabel(Translation.translate("$<current:u3>"));
		String strMnemonic = Translation.translate("$<cat_lkp_mnm_current_item>");
		if (strMnemonic != null && strMnemonic.length() > 0) {
			m_lbCurrent.setDisplayedMnemonic(strMnemonic.charAt(0));
		}
		if (StationPreference.getLeftToRight()) {
			add(m_lbCurrent, new GridBagConstraints(0, m_nCurrentGridY, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 10, 0), 0, 0));
		}
		else {
			add(m_lbCurrent, new GridBagConstraints(0, m_nCurrentGridY, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 10, 0), 0, 0));
		}
		
		// The fields are still empty at this point, so both buttons start disabled unless the
		// library selection already differs from the default.
		enableButtons();
	}

	
	/**
	 * Search is enabled when any text field is non-empty. Reset is enabled in that case too, and
	 * also when any operator differs from its configured value or the selected library differs
	 * from the default. In short, Reset is enabled whenever the form differs from its reset state.
	 */
	public void enableButtons() {
		boolean bEnabled = false;
		String sSearch = null;

		if (m_txtLookupExpression1 != null) {
			sSearch = m_txtLookupExpression1.getText();
			if (sSearch != null && sSearch.length() > 0) {
				bEnabled = true;
			}
		}
		if (!bEnabled) {
			if (m_txtLookupExpression2 != null) {
				sSearch = m_txtLookupExpression2.getText();
				if (sSearch != null && sSearch.length() > 0) {
					bEnabled = true;
				}
			}
		}
		if (!bEnabled) {
			if (m_txtLookupExpression3 != null) {
				sSearch = m_txtLookupExpression3.getText();
				if (sSearch != null && sSearch.length() > 0) {
					bEnabled = true;
				}
			}
		}
		if (!bEnabled) {
			if (m_txtLookupExpression4 != null) {
				sSearch = m_txtLookupExpression4.getText();
				if (sSearch != null && sSearch.length() > 0) {
					bEnabled = true;
				}
			}
		}
		if (!bEnabled) {
			if (m_txtLookupExpression5 != null) {
				sSearch = m_txtLookupExpression5.getText();
				if (sSearch != null && sSearch.length() > 0) {
					bEnabled = true;
				}
			}
		}
		if (!bEnabled) {
			if (m_txtLookupExpression6 != null) {
				sSearch = m_txtLookupExpression6.getText();
				if (sSearch != null && sSearch.length() > 0) {
					bEnabled = true;
				}
			}
		}
		if (!bEnabled) {
			if (m_txtLookupExpression7 != null) {
				sSearch = m_txtLookupExpression7.getText();
				if (sSearch != null && sSearch.length() > 0) {
					bEnabled = true;
				}
			}
		}
		if (!bEnabled) {
			if (m_txtLookupExpression8 != null) {
				sSearch = m_txtLookupExpression8.getText();
				if (sSearch != null && sSearch.length() > 0) {
					bEnabled = true;
				}
			}
		}
		
		// Search depends on text alone; changing only an operator or the library does not enable
		// it.
		m_btnSearch.setEnabled(bEnabled);
		
		// The loop stops one short of the index count because the last index has no operator
		// combo. It ends at the first operator that differs from its configured code.
		if (!bEnabled) {
			
			JComboBoxEx cbo = null;
			int nCount = m_advancedLookupSettings.getIndexCount()-1;
			for (int nIndex = 0 ; nIndex < nCount && !bEnabled ; nIndex++) {
				switch (nIndex) {
				case 0:
					cbo = m_cboOperator1;
					break;
				case 1:
					cbo = m_cboOperator2;
					break;
				case 2:
					cbo = m_cboOperator3;
					break;
				case 3:
					cbo = m_cboOperator4;
					break;
				case 4:
					cbo = m_cboOperator5;
					break;
				case 5:
					cbo = m_cboOperator6;
					break;
				case 6:
					cbo = m_cboOperator7;
					break;
				default:
					break;
				}
				if (cbo != null) {
					LibraryInfo item = (LibraryInfo)cbo.getSelectedItem();
					if (item != null) {
						if (!Clib.strEqual(item.getCode(), m_advancedLookupSettings.getIndexOperator(nIndex))) {
							bEnabled = true;
						}
					}
				}
			}
		}

		// Libraries are compared by value rather than by object, so an equal entry at another
		// position still counts as unchanged.
		if (!bEnabled) {
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
				if (m_cboLocation != null && m_cboLocation.getItemCount() > m_nDefaultLibrary) {
					LibraryInfo itemDef = (LibraryInfo)m_cboLocation.getItemAt(m_nDefaultLibrary);
					LibraryInfo itemSel = (LibraryInfo)m_cboLocation.getSelectedItem();
					if (itemDef != null && itemSel != null) {
						bEnabled = !Clib.strEqual(itemDef.getValue(), itemSel.getValue());
					}
				}
			}
		}

		m_btnReset.setEnabled(bEnabled);
	}
	
	public boolean isSearchEnabled() {
		return m_btnSearch.isEnabled();
	}

	/**
	 * Focuses only the first text field, and only when it exists; it does not call the inherited
	 * requestFocus.
	 */
	@Override
	public void requestFocus() {
		if (m_lbLookupExpression1 != null && m_txtLookupExpression1 != null) {
			m_txtLookupExpression1.requestFocus();
		}
	}

	private void populateOperator(JComboBoxEx combo, int nIndex) {
		if (combo != null) {
			combo.addItem(new LibraryInfo("$<and_uc>", "AND"));
			combo.addItem(new LibraryInfo("$<not_uc>", "NOT"));
			combo.addItem(new LibraryInfo("$<or_uc>", "OR"));
			combo.addItem(new LibraryInfo("$<xor>", "XOR"));
		}
	}
	
	/**
	 * Walks the fields in display order 0 to 7 and skips empty fields, so the list can be shorter
	 * than the index count, or empty. The last field is passed with no combo, so its operator is
	 * always empty.
	 */
	public ArrayList getSearchQualifiers() {
		ArrayList search = new ArrayList();
		
		SearchItemPartA.SearchQualifier expr = null;
		
		addSearchQualifier(m_txtLookupExpression1, m_cboOperator1, 0, search);
		addSearchQualifier(m_txtLookupExpression2, m_cboOperator2, 1, search);
		addSearchQualifier(m_txtLookupExpression3, m_cboOperator3, 2, search);
		addSearchQualifier(m_txtLookupExpression4, m_cboOperator4, 3, search);
		addSearchQualifier(m_txtLookupExpression5, m_cboOperator5, 4, search);
		addSearchQualifier(m_txtLookupExpression6, m_cboOperator6, 5, search);
		addSearchQualifier(m_txtLookupExpression7, m_cboOperator7, 6, search);
		addSearchQualifier(m_txtLookupExpression8, (JComboBoxEx)null, 7, search);
		
		return search;
	}
	
	/**
	 * Returns the selected library's code under _CFG_MULTI. The combo exists in that case because
	 * initialize created it under the same check.
	 */
	public String getLibrary() {
		String sLibrary = null;
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			ICodeValuePair info = (ICodeValuePair)m_cboLocation.getSelectedItem();
			if (info != null) {
				sLibrary = info.getCode();
			}
		}
		return sLibrary;
	}

	/**
	 * Replaces any earlier control rather than stacking one on top of another. The new control
	 * goes beside the "current" label in the row and span that layoutComponents reserved, and
	 * validate re-lays out the panel so it appears.
	 */
	public LookupPanel.CurrentRecordControl addCurrent(String sTitle, String sSubtitle) {
	   if (m_CurrentRecord != null) {
	      remove(m_CurrentRecord);
	      m_CurrentRecord = null;
	   }
	   
	   int nAnchor = 0;

		if (StationPreference.getLeftToRight()) {
		   nAnchor = GridBagConstraints.WEST;
		}
		else {
		   nAnchor = GridBagConstraints.EAST;
		}
		
       m_CurrentRecord = new LookupPanel.CurrentRecordControl(sTitle, sSubtitle);
       add(m_CurrentRecord, new GridBagConstraints(1, m_nCurrentGridY, m_nCurrentWidth, 1, 1.0, 0.0, nAnchor, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 15, 0), 0, 0));
       validate();
       
       return m_CurrentRecord;
	}
	
	public LookupPanel.CurrentRecordControl getCurrentRecordButton() {
	   return m_CurrentRecord;
	}
	
	// Adds a qualifier for a non-empty search field, joined by the operator selected in its combo.
	private void addSearchQualifier(JTextField search, JComboBoxEx operator, int idx, ArrayList list) {
		// Example: with the text "smith" and an operator selected, the qualifier gets "SMITH" and
		// that operator's code. With no combo, no selection or a null code, the operator is "".
		// Uppercasing uses the default locale.
		SearchItemPartA.SearchQualifier expr = null;
		
		if (search != null) {
			String sSearch = search.getText();
			if (sSearch != null && sSearch.length() > 0) {
				Qualifier qualifier = m_advancedLookupSettings.getIndexQualifier(idx);
				String sOperator = "";
				if (operator != null) {
					LibraryInfo item = (LibraryInfo)operator.getSelectedItem();
					if (item != null) {
						sOperator = item.getCode();
						if (sOperator == null) {
							sOperator = "";
						}
					}
				}
				expr = new SearchItemPartA.SearchQualifier(qualifier, sSearch.toUpperCase(), sOperator);
			}
		}
		if (expr != null) {
			list.add(expr);
		}
	}

	public void actionPerformed(ActionEvent e) {
		enableButtons();
	}
	
	/**
	 * Holds the configured indices in display order, each pairing a qualifier with its default
	 * operator code.
	 */
	private class AdvancedLookupSettings {
		private ArrayList indexList = new ArrayList();
		private HashMap qualifiers = new HashMap();
		
		/**
		 * Qualifiers are keyed by display name, so a later duplicate name replaces an earlier one.
		 * If reading the policy throws, the stack trace is printed and no addIndex call runs, so
		 * the count is zero and the panel shows no fields.
		 */
		public AdvancedLookupSettings() {
			Policies policies = HatWrapper.getPolicies();
			try {
				Policy plcy = policies.getQualifierList();
				for (int nIndex = 0 ; nIndex < plcy.size() ; nIndex++) {
					Qualifier q = (Qualifier)plcy.get(nIndex);
					if (q.isForCat()) {
						qualifiers.put(q.getDisplayName(), q);
					}
				}
	
				// create indices in the order they must be displayed
				addIndex(WizardProperties.getProperty("PROP_SR_ADVSEARCH_INDEX1_D", null),
						 WizardProperties.getProperty("PROP_SR_ADVSEARCH_OPERATOR1_D", null));
				addIndex(WizardProperties.getProperty("PROP_SR_ADVSEARCH_INDEX2_D", null),
						 WizardProperties.getProperty("PROP_SR_ADVSEARCH_OPERATOR2_D", null));
				addIndex(WizardProperties.getProperty("PROP_SR_ADVSEARCH_INDEX3_D", null),
						 WizardProperties.getProperty("PROP_SR_ADVSEARCH_OPERATOR3_D", null));
				addIndex(WizardProperties.getProperty("PROP_SR_ADVSEARCH_INDEX4_D", null),
						 WizardProperties.getProperty("PROP_SR_ADVSEARCH_OPERATOR4_D", null));
				addIndex(WizardProperties.getProperty("PROP_SR_ADVSEARCH_INDEX5_D", null),
						 WizardProperties.getProperty("PROP_SR_ADVSEARCH_OPERATOR5_D", null));
				addIndex(WizardProperties.getProperty("PROP_SR_ADVSEARCH_INDEX6_D", null),
						 WizardProperties.getProperty("PROP_SR_ADVSEARCH_OPERATOR6_D", null));
				addIndex(WizardProperties.getProperty("PROP_SR_ADVSEARCH_INDEX7_D", null),
						 WizardProperties.getProperty("PROP_SR_ADVSEARCH_OPERATOR7_D", null));
				addIndex(WizardProperties.getProperty("PROP_SR_ADVSEARCH_INDEX8_D", null),
						 WizardProperties.getProperty("PROP_SR_ADVSEARCH_OPERATOR8_D", null));
			}
			catch (HatWrapperException e) {
				e.printStackTrace();
			}
		}

		/**
		 * The property value is translated before the lookup, so it must translate to a
		 * qualifier's display name. An unmatched index is dropped and later ones move up, each
		 * keeping its own operator: if INDEX2 does not match, INDEX3 becomes index 1.
		 */
		private void addIndex(String sIndex, String sOperator) {
			String s = Translation.translate(sIndex);
			if (qualifiers.get(s) != null) {
				indexList.add(new Index(sOperator, (Qualifier)qualifiers.get(s)));
			}
		}

		/**
		 * nIndex must be below getIndexCount(), otherwise ArrayList.get throws.
		 */
		private Index getIndex(int nIndex) {
			return (Index)indexList.get(nIndex);
		}

		public String getIndexDisplayName(int nIndex) {
			Index idx = getIndex(nIndex);
			return (idx == null ? null : idx.qualifier.getDisplayName());
		}
		
		public Qualifier getIndexQualifier(int nIndex) {
			Index idx = getIndex(nIndex);
			return (idx == null ? null : idx.qualifier);
		}
		
		public String getIndexOperator(int nIndex) {
			Index idx = getIndex(nIndex);
			return (idx == null ? null : idx.operator);
		}
		
		public int getIndexCount() {
			return indexList.size();
		}

		private class Index {
			public Index(String operator, Qualifier qualifier) {
				this.operator = operator;
				this.qualifier = qualifier;
			}
			
			public String operator;
			public Qualifier qualifier;
		}
	}
	
	/**
	 * Undoes the registrations made in initializeIndex, initialize and layoutComponents, walking
	 * the indices in the same way. Afterwards the caller's listener is no longer referenced by
	 * this panel.
	 */
	public void removeListeners() {
		int nIndex = 0;
		int nCount = m_advancedLookupSettings.getIndexCount();
		
		JTextField txt = null;
		JComboBoxEx combo = null;
		
		for (nIndex = 0 ; nIndex < nCount ; nIndex++) {
			switch (nIndex) {
			case 0:
				txt = m_txtLookupExpression1;
				combo = m_cboOperator1;
				break;
			case 1:
				txt = m_txtLookupExpression2;
				combo = m_cboOperator2;
				break;
			case 2:
				txt = m_txtLookupExpression3;
				combo = m_cboOperator3;
				break;
			case 3:
				txt = m_txtLookupExpression4;
				combo = m_cboOperator4;
				break;
			case 4:
				txt = m_txtLookupExpression5;
				combo = m_cboOperator5;
				break;
			case 5:
				txt = m_txtLookupExpression6;
				combo = m_cboOperator6;
				break;
			case 6:
				txt = m_txtLookupExpression7;
				combo = m_cboOperator7;
				break;
			case 7:
				txt = m_txtLookupExpression8;
				break;
			}
			if (txt != null) {
				txt.removeKeyListener((KeyListener)m_eventListener);
				txt.getDocument().removeDocumentListener((DocumentListener)m_eventListener);
			}
			if (combo != null) {
				combo.removeKeyListener((KeyListener)m_eventListener);
				combo.removeActionListener(this);
			}
		}
		
		if (m_btnSearch != null) {
			m_btnSearch.removeKeyListener((KeyListener)m_eventListener);
			m_btnSearch.removeActionListener((ActionListener)m_eventListener);
		}

		if (m_btnReset != null) {
			if (m_btnResetActionListener != null) {
				m_btnReset.removeActionListener(m_btnResetActionListener);
				m_btnResetActionListener = null;
			}
		}

		if (m_cboLocation != null) {
			m_cboLocation.removeKeyListener((KeyListener)m_eventListener);
			m_cboLocation.removeActionListener(this);
		}

		m_eventListener = null;
	}
	
	/**
	 * Set by layoutComponents and cleared by removeListeners.
	 */
	private ActionListener m_btnResetActionListener = null;
}
