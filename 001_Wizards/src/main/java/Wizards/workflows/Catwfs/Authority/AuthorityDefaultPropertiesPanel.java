/*
 * Builds a Swing panel of authority default settings whose sections depend on a bit flag given to
 * the constructor, and ties each control to a property key. initControls tests m_nFlag and stacks
 * the chosen sections as rows of one GridBagLayout panel: lookup defaults, fixed-field display
 * options, an extended-info checkbox that is always present, and default data for new records.
 * mapControls pairs the string constants below with those controls, and any control whose section
 * was not built is still null. The radio listeners and enableControls keep the fixed-fields
 * checkbox checked and disabled in descriptive view. Combo contents come from HatWrapper policies,
 * so building can throw HatWrapperException.
 */
package Wizards.workflows.Catwfs.Authority;

import com.velsanix.components.lookup.DefaultPropertiesPanel;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.authority.AuthorityLookupType;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * This class extends DefaultPropertiesPanel and implements specific functionality for Authority wizards.
 * 
 * @see com.velsanix.components.lookup.DefaultPropertiesPanel
 */
public class AuthorityDefaultPropertiesPanel extends DefaultPropertiesPanel
{
	/**
	 * constructor
	 * @param nFlag combination of flags specifying which UI elements and logic to implement
	 */
	public AuthorityDefaultPropertiesPanel(int nFlag)
	{
		super();
		
		// Only initControls reads this value, and it tests each bit on its own. For example, 7
		// (1|2|4) builds the lookup, display and new-record sections without a format combo, and
		// 13 (1|4|8) builds the lookup and new-record sections with the format combo.
		m_nFlag = nFlag;
	}
	
	//-------------------------------------------------------------------------
	//                 Base Class Methods Implementations
	//-------------------------------------------------------------------------
	
	/*
	 * @see com.velsanix.components.lookup.DefaultPropertiesPanel#mapControls()
	 */
	protected void mapControls()
	{
		// Each key names the property stored from its control; fields of sections left out by the
		// flags are passed here as null.
		mapControl(MARC_VIEW, m_rdMarcView);
		mapControl(DESCRIPTIVE_VIEW, m_rdDescriptiveView);
		mapControl(DESCRIPTIVE_LBLS, m_chkDescriptiveLabels);
		mapControl(FIXED_FIELDS, m_chkFixedFields);
		mapControl(EXTINFO, m_chkExtendedInfo);
		mapControl(LKUP_RBD, m_cboPreferredSearchType);
		mapControl(AUTHINDEX, m_cboAuthorityIndex);
		mapControl(FORMAT, m_cboAuthorityFormat);
		mapControl(LVL, m_cboAuthorizationLevel);
		mapControl(SRC, m_tfSource);
	}
	
	/*
	 * @see com.velsanix.components.lookup.DefaultPropertiesPanel#initControls()
	 */
	protected void initControls()
		throws Exception
	{
		// A leading FlowLayout keeps the grid panel at its preferred size against the start edge
		// instead of stretching it across the panel.
		setLayout(new FlowLayout(FlowLayout.LEADING));

		// Each section that is built takes the next row, so the rows stay contiguous when sections
		// are skipped; with flag 4 alone, extended info is row 0 and new-record data is row 1.
		int iRow = 0;
		JPanel pnlDefault = new JPanel(new GridBagLayout());
		
		// Each flag is a single positive bit, so the AND is either 0 or that bit's value and the
		// test against 0 is enough.
		if ((m_nFlag & LOOKUP_DEFAULTS) > 0)
			addLookupDefaults(pnlDefault, iRow++);
		
		if ((m_nFlag & DISPLAY_DEFAULTS) > 0)
			addFixedFieldsDisplayOptions(pnlDefault, iRow++);
		
		// Added whatever the flags are, so this checkbox exists after every call to initControls.
		m_chkExtendedInfo = new JCheckBox(Translation.translate("$<ext_info_s:u>"));
		m_chkExtendedInfo.setToolTipText(Translation.translate("$<cat_auth_tt_extended_info>"));
		// The first character of the translated string is used as the mnemonic, so the key letter
		// can change per language.
		m_chkExtendedInfo.setMnemonic(Translation.translate("$<cat_auth_mnm_disp_extended_info>").charAt(0));
		pnlDefault.add(m_chkExtendedInfo, new GridBagConstraints(0, iRow++, 1, 1, 1, 0,
																 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
																 new Insets(0, 0, 0, 0), 0, 0));
		
		// iRow is not advanced because this is the last row. The AUTHORITY_FORMAT bit only takes
		// effect together with this bit.
		if ((m_nFlag & DEFAULT_DATA_FOR_NEW_RECORDS) > 0)
			addDefaultDataForNewRecords(pnlDefault, iRow, ((m_nFlag & AUTHORITY_FORMAT) > 0));
			
		add(pnlDefault);
	}
	
	/*
	 * @see com.velsanix.components.lookup.DefaultPropertiesPanel#enableControls()
	 */
	protected void enableControls()
	{
		// The MARC radio exists only when DISPLAY_DEFAULTS was set, and the fixed-fields checkbox
		// is built in the same method, so a non-null radio means the checkbox is non-null too.
		if (m_rdMarcView != null)
		{
			boolean bEnable = m_rdMarcView.isSelected();
			m_chkFixedFields.setEnabled(bEnable);
			
			// Mirrors the descriptive-view listener, so the fixed-fields box cannot stay unchecked
			// while descriptive view is selected.
			if (!bEnable)
				m_chkFixedFields.setSelected(true);
		}
	}
	
	//-------------------------------------------------------------------------
	//                 UI Configuration Methods
	//-------------------------------------------------------------------------
	
	/**
	 * adds preferred search type and authority index comboboxes 
	 * @param pnlParent - container panel
	 * @param nRow - parent panel row
	 * @throws HatWrapperException
	 */
	private void addLookupDefaults(JPanel pnlParent, int nRow)
		throws HatWrapperException
	{
		m_cboPreferredSearchType = new JComboBoxEx();
		m_cboAuthorityIndex = new JComboBoxEx();
		
		JLabel lblPreferredSearchType = new JLabel(Translation.translate("$<preferred_search_type:u3>"));
		JLabel lblAuthorityIndex = new JLabel(Translation.translate("$<authority_index:u3>"));
		lblPreferredSearchType.setDisplayedMnemonic(Translation.translate("$<auth_mnm_preferred_search_type>").charAt(0));
		lblAuthorityIndex.setDisplayedMnemonic(Translation.translate("$<auth_mnm_index>").charAt(0));
		m_cboPreferredSearchType.setToolTipText(Translation.translate("$<cat_auth_tt_preferred_search_type>"));
		m_cboAuthorityIndex.setToolTipText(Translation.translate("$<cat_auth_tt_auth_index>"));
		
		JPanel pnlLookup = new JPanel(new GridBagLayout());
		pnlLookup.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.WHITE,
										 new Color(148, 145, 140)), 
										 Translation.translate("$<lookup_defaults>")));
		
		// Labels align WEST for left-to-right stations and EAST otherwise; the constraints are the
		// same apart from that.
		if (StationPreference.getLeftToRight())
			pnlLookup.add(lblPreferredSearchType, new GridBagConstraints(0, 0, 1, 1, 0, 0,
														GridBagConstraints.WEST, GridBagConstraints.NONE, 
														new Insets(0, 0, 0, 0), 0, 0));
		else
			pnlLookup.add(lblPreferredSearchType, new GridBagConstraints(0, 0, 1, 1, 0, 0,
														GridBagConstraints.EAST, GridBagConstraints.NONE, 
														new Insets(0, 0, 0, 0), 0, 0));
			// Despite its indentation this call sits outside the else, because the if/else has no
			// braces, so the combo is added for both text directions.
			pnlLookup.add(m_cboPreferredSearchType, new GridBagConstraints(1, 0, 1, 1, 1, 0,
																GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
																new Insets(0, 30, 0, 0), 0, 0));
			
		// Second row; the top inset of 5 spaces it below the search-type row.
		if (StationPreference.getLeftToRight())
			pnlLookup.add(lblAuthorityIndex, new GridBagConstraints(0, 1, 1, 1, 0, 0,
															GridBagConstraints.WEST, GridBagConstraints.NONE, 
															new Insets(5, 0, 0, 0), 0, 0));
		else
			pnlLookup.add(lblAuthorityIndex, new GridBagConstraints(0, 1, 1, 1, 0, 0,
															GridBagConstraints.EAST, GridBagConstraints.NONE, 
															new Insets(5, 0, 0, 0), 0, 0));
	
		pnlLookup.add(m_cboAuthorityIndex, new GridBagConstraints(1, 1, 1, 1, 1, 0,
																  GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
																  new Insets(5, 30, 0, 0), 0, 0));
		// The titled lookup box fills row nRow of the parent horizontally.
		pnlParent.add(pnlLookup, new GridBagConstraints(0, nRow, 1, 1, 1, 0,
												GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
												new Insets(0, 0, 0, 0), 0, 0));
		
		// load combos
		m_cboPreferredSearchType.addItems(AuthorityLookupType.getAvailableValues(), true);
		
		// get authority index list
		Policy polAuthIndex = HatWrapper.getPolicies(null).getAuthorityIndexList();
		// The entry is looked up before the combo is filled. If the policy has it, it becomes the
		// initial choice; otherwise the combo keeps whatever selection addItems leaves.
		ICodeValuePair pairLCSubject = polAuthIndex.find("LCSUBJECT");
		m_cboAuthorityIndex.addItems(polAuthIndex, true);
		if (pairLCSubject != null)
			m_cboAuthorityIndex.setSelectedItem(pairLCSubject);
	}

	/**
	 * adds controls that specify fixed fields display options
	 * @param pnlParent - container panel
	 * @param nRow - parent panel row
	 */
	private void addFixedFieldsDisplayOptions(JPanel pnlParent, int nRow)
	{
		// design controls
		JPanel pnlFixedFields = new JPanel(new GridBagLayout());
		pnlFixedFields.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.WHITE,
										 new Color(148, 145, 140)), 
										 Translation.translate("$<cattb_tmprop_fixed_fields_display_options:c>")));
		
		// The group makes MARC and descriptive view mutually exclusive; the descriptive button
		// joins it further down, before any selection is made.
		ButtonGroup rdViews = new ButtonGroup();
		m_rdMarcView = new JRadioButton(Translation.translate("$<cattb_tmprop_marc_view>"));
		m_rdMarcView.setToolTipText(Translation.translate("$<cat_auth_tt_marc_view>"));
		m_rdMarcView.setMnemonic(Translation.translate("$<cat_auth_mnm_marc_view>").charAt(0));
		rdViews.add(m_rdMarcView);

		m_rdDescriptiveView = new JRadioButton(Translation.translate("$<cattb_tmprop_descriptive_view>"));
		m_rdDescriptiveView.setToolTipText(Translation.translate("$<cat_auth_tt_descriptive_view>"));
		m_rdDescriptiveView.setMnemonic(Translation.translate("$<cat_auth_mnm_descriptive_view>").charAt(0));
		
		m_chkDescriptiveLabels = new JCheckBox(Translation.translate("$<cattb_tmprop_display_descriptive_labels>"));
		m_chkDescriptiveLabels.setToolTipText(Translation.translate("$<cat_auth_tt_descriptive_labels>"));
		m_chkDescriptiveLabels.setMnemonic(Translation.translate("$<cat_auth_mnm_disp_descr_lbls>").charAt(0));
		m_chkFixedFields = new JCheckBox(Translation.translate("$<cattb_tmprop_display_fixed_fields>"));
		m_chkFixedFields.setToolTipText(Translation.translate("$<cat_auth_tt_fixed_fields>"));
		m_chkFixedFields.setMnemonic(Translation.translate("$<cat_auth_mnm_disp_fixed_fields>").charAt(0));
		
		rdViews.add(m_rdDescriptiveView);
		
		// add listeners
		m_rdMarcView.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Switching to MARC view re-enables the fixed-fields box and checks it, after
				// which the user may uncheck it.
				m_chkFixedFields.setSelected(true);
				m_chkFixedFields.setEnabled(true);
			}
		});

		m_rdDescriptiveView.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Descriptive view forces fixed fields on and locks the box.
				m_chkFixedFields.setSelected(true);
				m_chkFixedFields.setEnabled(false);
			}
		});
		
		// default values
		m_rdDescriptiveView.setSelected(true);
		// setSelected does not fire action listeners, so the descriptive listener does not run
		// here and the box stays enabled until enableControls disables it.
		m_chkFixedFields.setSelected(true);
		m_chkDescriptiveLabels.setSelected(true);

		// attach controls to container panel
		pnlFixedFields.add(m_rdMarcView, new GridBagConstraints(0, 0, 1, 1, 1, 0,
								GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            		 			new Insets(0, 0, 0, 0), 0, 0));
		// Radios go in column 0; rows 0 and 1 hold MARC and descriptive view.
		pnlFixedFields.add(m_rdDescriptiveView, new GridBagConstraints(0, 1, 1, 1, 1, 0,
								GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            		 			new Insets(0, 0, 0, 0), 0, 0));
		// The descriptive-labels checkbox sits beside the descriptive radio at column 1, row 1.
		pnlFixedFields.add(m_chkDescriptiveLabels, new GridBagConstraints(1, 1, 1, 1, 1, 0,
								GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            		 			new Insets(0, 0, 0, 0), 0, 0));
		// The fixed-fields checkbox sits beside the MARC radio at column 1, row 0, since MARC view
		// is the only view in which it can be toggled.
		pnlFixedFields.add(m_chkFixedFields, new GridBagConstraints(1, 0, 1, 1, 1, 0,
								GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            		 			new Insets(0, 0, 0, 0), 0, 0));
		// The display-options box fills row nRow of the parent horizontally.
		pnlParent.add(pnlFixedFields, new GridBagConstraints(0, nRow, 1, 1, 1, 0,
								GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            		 			new Insets(0, 0, 0, 0), 0, 0));
	}
	
	/**
	 * adds controls that specify default data for new authority records
	 * @param pnlParent - container panel
	 * @param nRow - parent panel row
	 * @param bIncludeFormat - set true to add a combobox where to select authority format
	 */
	private void addDefaultDataForNewRecords(JPanel pnlParent, int nRow, boolean bIncludeFormat)
		throws HatWrapperException
	{
		// design controls
		m_tfSource = new JTextFieldEx(20);
		m_cboAuthorizationLevel = new JComboBoxEx();
		
	 	JLabel lblFormat = new JLabel(Translation.translate("$<authority_format:u3>"));
	 	JLabel lblAuthorizationLevel = new JLabel(Translation.translate("$<D57:u3>"));
	 	JLabel lblSource = new JLabel(Translation.translate("$<source:u3>"));
		JPanel pnlDefaultData = new JPanel(new GridBagLayout());
		
		lblAuthorizationLevel.setDisplayedMnemonic(Translation.translate("$<cat_auth_mnm_authorization_level>").charAt(0));
		lblSource.setDisplayedMnemonic(Translation.translate("$<cat_auth_mnm_source>").charAt(0));
		lblFormat.setDisplayedMnemonic(Translation.translate("$<cat_auth_mnm_format>").charAt(0));
		pnlDefaultData.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.WHITE,
										 new Color(148, 145, 140)), 
										 Translation.translate("$<default_data_for_new_records>")));
		m_cboAuthorizationLevel.setToolTipText(Translation.translate("$<cat_auth_tt_auth_level>"));
		m_tfSource.setToolTipText(Translation.translate("$<cat_auth_tt_auth_source>"));

		// attach controls to container panel
		int iRow = 0;
		
		// The format row exists only when bIncludeFormat is true; otherwise m_cboAuthorityFormat
		// stays null while still mapped under FORMAT.
		if (bIncludeFormat)
		{
			m_cboAuthorityFormat = new JComboBoxEx();
			m_cboAuthorityFormat.setToolTipText(Translation.translate("$<cat_auth_tt_auth_format>"));
			m_cboAuthorityFormat.addItems(HatWrapper.getPolicies(null).getFormatList("PURPOSE|AUTHORITY"));
			
			if (StationPreference.getLeftToRight())
				pnlDefaultData.add(lblFormat, new GridBagConstraints(0, iRow, 1, 1, 0, 0,
																 GridBagConstraints.WEST, GridBagConstraints.NONE, 
																 new Insets(0, 0, 0, 0), 0, 0));
			else
				pnlDefaultData.add(lblFormat, new GridBagConstraints(0, iRow, 1, 1, 0, 0,
																 GridBagConstraints.EAST, GridBagConstraints.NONE, 
																 new Insets(0, 0, 0, 0), 0, 0));

			// Incrementing here shifts the later rows: with the format combo, level is row 1 and
			// source is row 2; without it, they are rows 0 and 1.
			pnlDefaultData.add(m_cboAuthorityFormat, new GridBagConstraints(1, iRow++, 1, 1, 1, 0,
																 GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
																 new Insets(0, 30, 0, 0), 0, 0));
		}
		
		m_cboAuthorizationLevel.addItems(HatWrapper.getPolicies(null).getAuthorizationLevel(), true);
		
		// Same direction rule as in the lookup box, with a top inset of 5 to separate this row
		// from the one above.
		if (StationPreference.getLeftToRight())
			pnlDefaultData.add(lblAuthorizationLevel, new GridBagConstraints(0, iRow, 1, 1, 0, 0,
				 									GridBagConstraints.WEST, GridBagConstraints.NONE, 
				 									new Insets(5, 0, 0, 0), 0, 0));
		else
			pnlDefaultData.add(lblAuthorizationLevel, new GridBagConstraints(0, iRow, 1, 1, 0, 0,
				 									GridBagConstraints.EAST, GridBagConstraints.NONE, 
				 									new Insets(5, 0, 0, 0), 0, 0));
														
		// The combo's left inset of 30 keeps a gap between it and its label.
		pnlDefaultData.add(m_cboAuthorizationLevel, new GridBagConstraints(1, iRow++, 1, 1, 1, 0,
																 GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
																 new Insets(5, 30, 0, 0), 0, 0));


		if (StationPreference.getLeftToRight())
			pnlDefaultData.add(lblSource, new GridBagConstraints(0, iRow, 1, 1, 0, 0,
														GridBagConstraints.WEST, GridBagConstraints.NONE, 
														new Insets(5, 0, 0, 0), 0, 0));
		else
			pnlDefaultData.add(lblSource, new GridBagConstraints(0, iRow, 1, 1, 0, 0,
				 									GridBagConstraints.EAST, GridBagConstraints.NONE, 
				 									new Insets(5, 0, 0, 0), 0, 0));
			
		pnlDefaultData.add(m_tfSource, new GridBagConstraints(1, iRow++, 1, 1, 1, 0,
																 GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
																 new Insets(5, 30, 0, 0), 0, 0));
		// The box of new-record defaults fills row nRow, the last row initControls uses.
		pnlParent.add(pnlDefaultData, new GridBagConstraints(0, nRow, 1, 1, 1, 0,
												GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
												new Insets(0, 0, 0, 0), 0, 0));
	}

	//-------------------------------------------------------------------------
	//                       Data Members
	//-------------------------------------------------------------------------

	// property fields
	public static final String AUTHINDEX = "AUTHINDEX";
	/**
	 * Property keys that mapControls pairs with controls; each key's value is its own name.
	 */
	public static final String EXTINFO = "EXTINFO";
	public static final String LKUP_RBD = "LKUP_RBD";
	public static final String LVL = "LVL";
	public static final String SRC = "SRC";
	public static final String FORMAT = "FORMAT";
	public static final String MARC_VIEW = "MARC_VIEW";
	public static final String FIXED_FIELDS = "FIXED_FIELDS";
	public static final String DESCRIPTIVE_VIEW = "DESCRIPTIVE_VIEW";
	public static final String DESCRIPTIVE_LBLS = "DESCRIPTIVE_LBLS";
	
	// flags specifying which UI elements and logic should be implemented
	protected static final int LOOKUP_DEFAULTS = 1;
	/**
	 * The flags are distinct powers of two (1, 2, 4, 8), so callers combine them with | and
	 * initControls tests them with &.
	 */
	protected static final int DISPLAY_DEFAULTS = 1 << 1;
	protected static final int DEFAULT_DATA_FOR_NEW_RECORDS = 1 << 2;
	protected static final int AUTHORITY_FORMAT = 1 << 3;

	// UI controls
	// display defaults
	private JRadioButton m_rdMarcView = null;
	/**
	 * The two radio buttons and both display checkboxes are created only with DISPLAY_DEFAULTS;
	 * the extended-info checkbox is always created.
	 */
	private JRadioButton m_rdDescriptiveView = null;
	private JCheckBox m_chkDescriptiveLabels = null;
	private JCheckBox m_chkExtendedInfo = null;
	private JCheckBox m_chkFixedFields = null;

	// lookup defaults
	private JComboBoxEx m_cboPreferredSearchType = null;
	/**
	 * Created only with LOOKUP_DEFAULTS.
	 */
	private JComboBoxEx m_cboAuthorityIndex = null;

	// default data for new records
	private JComboBoxEx m_cboAuthorityFormat = null;
	/**
	 * Created only with DEFAULT_DATA_FOR_NEW_RECORDS; the format combo also needs
	 * AUTHORITY_FORMAT.
	 */
	private JComboBoxEx m_cboAuthorizationLevel = null;
	private JTextFieldEx m_tfSource = null;
	
	/**
	 * Set once in the constructor and only read by initControls.
	 */
	private int m_nFlag;
}
