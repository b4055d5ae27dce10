/*
 * Builds a form of default-property controls whose sections are picked by a bit mask given to the
 * constructor. Each section method appends a border title to m_borders and layout descriptors to
 * m_controls, and initControls hands both lists to a TablePanel in one call at the end.
 * mapControls, which reads the controls initControls created, binds each of them to a property
 * code. The updateValue and updateControl overrides convert between stored strings and the
 * search-index, search-type, library and active-tab controls. Combo contents come from HatWrapper
 * policy lists and verify lists, and a nested InputVerifier checks typed entry lists against the
 * entries of the selected format.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.cat.wizard.panes.CallNumberInfoPanel;
import com.velsanix.components.lookup.DefaultPropertiesPanel;
import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.policies.Entry;
import com.velsanix.hatwrapper.policies.LibraryInfo;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.item.BibliographicEntryTemplates;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;
import com.velsanix.uiextensions.controls.NumberEdit;
import com.velsanix.uiextensions.panels.TablePanel;
import com.velsanix.util.Utils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class BibliographicDefaultProperties extends	DefaultPropertiesPanel
{
	/**
	 * Section flags are combined with | into the constructor mask. Each one is a distinct power of
	 * two, so a section is tested with (mask & flag) != 0. INCLUDE_ALL evaluates to 1|2|4|8|64|256
	 * = 335. It leaves out review search, the limited and library call-number variants, empty
	 * entries, tab preference, tree defaults and paired entries.
	 */
	public static final int INCLUDE_SEARCH = 1;
	public static final int INCLUDE_TITLE = 2;
	public static final int INCLUDE_DISPLAY_OPTIONS = 4;	
	public static final int INCLUDE_CALL_NUMBER = 8;
	public static final int INCLUDE_CALL_NUMBER_LIMITED = 16;	
	public static final int INCLUDE_CALL_NUMBER_LIBRARY = 32;
	public static final int INCLUDE_ITEM = 64;
	public static final int INCLUDE_REVIEW_SEARCH = 128;
	public static final int INCLUDE_NOTE_DISPLAY_OPTIONS = 256;
	public static final int INCLUDE_EMPTY_ENTRIES = 512;
	public static final int INCLUDE_TAB_DISPLAY_PREFERENCE = 1024;
	public static final int INCLUDE_TREE_DEFAULTS = 2048;
	public static final int INCLUDE_ADD_PAIRED_ENTRIES = 4096;
	public static final int INCLUDE_ALL = INCLUDE_SEARCH | INCLUDE_TITLE |
			INCLUDE_DISPLAY_OPTIONS | INCLUDE_CALL_NUMBER |
			INCLUDE_ITEM | INCLUDE_NOTE_DISPLAY_OPTIONS ;	

	/**
	 * Codes under which control values are stored through mapControl. The updateValue and
	 * updateControl overrides compare an entry's code with these constants to pick their special
	 * handling.
	 */
	public static final String SEARCH_TYPE = "SEARCH_TYPE";
	public static final String SEARCH_INDEX = "SEARCH_INDEX";
	public static final String SEARCH_LIBRARY = "SEARCH_LIBRARY";
	public static final String REVIEW_STATUS = "REVIEW_STATUS";
	public static final String FORMAT = "FM";
	public static final String ENTRIES_TEMPLATE = "ET";
	public static final String ENTRIES = "EN";
	public static final String SHADOW_TITLE = "ST";
	public static final String SHADOW_CALL_NUMBER = "SC";
	public static final String SHADOW_ITEM = "SI";
	public static final String MARC_VIEW = "MV";
	public static final String DESCRIPTIVE_VIEW = "DV";
	public static final String FIXED_FIELDS = "FF";
	public static final String DESCRIPTIVE_LABELS = "DL";
	public static final String ADD_ITEM_W_TITLE = "AI";
	public static final String SHOW_SHELVING_KEY = "SSK";	
	public static final String LIBRARY = "LI";
	public static final String CLASS_SCHEME = "CS";
	public static final String TYPE = "TP";
	public static final String HOME_LOCATION = "HL";
	public static final String PERMANENT = "PM";
	public static final String CIRCULATE = "CI";
	public static final String PRICE = "PR";
	public static final String MEDIA_DESK = "MD";
	public static final String ITEM_CATEGORY_1 = "I1";
	public static final String ITEM_CATEGORY_2 = "I2";	

	public static final String FOUR_CORNER = "FC";
	public static final String FIVE_STROKE = "FS";
	public static final String CUTTER = "CU";
	public static final String BOOK_NUMBER = "BN";
	public static final String DISPLAY_STAFF_NOTE = "DSN";
	public static final String DISPLAY_PUBLIC_NOTE = "DPN";	
	
	/**
	 * Stored codes for the empty-entries checkbox, the selected tab radio button and the
	 * originating library combo of the collection-exchange section.
	 */
	public static final String ADD_EMPTY_ENTRIES = "ADD_EMPTY_ENTRIES";
	public static final String ACTIVE_TAB = "ACTIVE_TAB";
	public static final String DEFAULT_ORIGINATING_LIBRARY = "DEFAULT_ORIGINATING_LIBRARY";	

	/**
	 * Codes for the two tree radio buttons, mapped only when the tree section was built under a
	 * multi-library configuration.
	 */
	public static final String TREE_COLLAPSED = "TREECOLLAPSED";
	public static final String TREE_EXPANDED = "TREEEXPANDED";
	
	/**
	 * Codes for the paired-fields checkbox and its entry list, mapped only when addTitlePanel
	 * created them.
	 */
	public static final String INCLUDE_PAIRED_FIELDS="INCLUDE_PAIRED_FIELDS";
	public static final String ENTRIES_TO_PAIR="ENTRIES_TO_PAIR";
	/**
	 * Tab keys. Each is set as the action command of one tab radio button, and the selected
	 * command is the stored ACTIVE_TAB value; isValidTab accepts only these four.
	 */
	private static final String CONTROL_TAB = "CONTROL";
	private static final String BIBLIOGRAPHIC_TAB = "BIB";
	private static final String MARC_HOLDINGS_TAB ="MARCHOLD";
	private static final String CALLNUM_ITEM_TAB = "CALLNUMITEM";
	
	/**
	 * Section mask; the initial value is replaced by every constructor, since all of them chain to
	 * the four-argument one.
	 */
	private int m_includedPanels = INCLUDE_SEARCH;
	
	/**
	 * Controls stay null unless the section that creates them was built, so mapControls repeats
	 * the building conditions and enableControls checks for null.
	 */
	private JComboBoxEx m_searchType;
	private JComboBoxEx m_searchIndex;
	protected	JComboBoxEx m_searchLibrary;
	
	private JComboBoxEx m_reviewStatus;
	
	private JComboBoxEx m_format;
	private JComboBoxEx m_entriesTemplate;
	private JTextFieldEx m_entries;
	private JCheckBox m_shadowTitle;	
	
	private JCheckBox m_shadowCallNumber;
	private JCheckBox m_shadowItem;

	private JRadioButton m_marcView;
	private JRadioButton m_descriptiveView;
	private JCheckBox m_fixedFields;
	private JCheckBox m_descriptiveLabels;
	/**
	 * Created only by addDisplayOptionsPanel, and only when the empty-entries flag is set and the
	 * title section is not.
	 */
	private JCheckBox m_addEmptyEntries;
	
	private JCheckBox m_addItemWTitle;
	private JCheckBox m_showShelvingKey;
	private JCheckBox m_showStaffNote;
	private JCheckBox m_showPublicNote;
	
	private	JComboBoxEx m_library;
	private	JComboBoxEx m_classScheme;
	private JComboBoxEx m_type;
	private JComboBoxEx m_homeLocation;
	private JCheckBox m_permanent;
	private JCheckBox m_circulate;
	private NumberEdit m_price;
	private JComboBoxEx m_mediaDesk;
	private JComboBoxEx m_itemCat1;
	private JComboBoxEx m_itemCat2;
	/**
	 * Holds plain library name strings from the exchange location list rather than code/value
	 * pairs.
	 */
	private JComboBoxEx m_origLibrary;
	
	private JRadioButton m_fourCorner;
	private JRadioButton m_fiveStroke;
	private JRadioButton m_cutter;
	private JRadioButton m_bookNumber;

	private JRadioButton m_control;
	private JRadioButton m_bibliographic;
	private JRadioButton m_marcHoldings;
	private JRadioButton m_callNumberItem;
	/**
	 * Non-null only after addTabPreferencePanel; both ACTIVE_TAB overrides check it before walking
	 * the group.
	 */
	private ButtonGroup m_tabGroup;

	private JRadioButton m_treeCollapsed;
	private JRadioButton m_treeExpanded;
	private JCheckBox    m_includePairedFields;
	private JTextFieldEx  m_entriesToPair;
	
	
	/**
	 * Zero; used as column 0, as the first border index and as list index 0 for the blank combo
	 * entries.
	 */
	private static final int BORDER_ID0 = 0;
	private static final int SPAN_1_COLUMN = 1;
	
	/**
	 * Border title keys in index order; a control's border argument is its position in this list.
	 * Both lists are read once by TablePanel.init at the end of initControls.
	 */
	private List m_borders = new ArrayList();
	protected List m_controls = new ArrayList();

	/**
	 * The first flag drops the ALL choice from the title entries template; the second omits that
	 * combo and the entries field entirely, leaving only the shadow-title checkbox in that row.
	 */
	private boolean m_removeAllFromEntryTemplates = false;
	private boolean m_removeEntryTemplates = false;
       /**
        * One verifier shared by the entries field and the entries-to-pair field, so both are
        * checked against whichever format updateEntryListValidatorFormat last set.
        */
       EntryListValidator m_entryListValidator = new EntryListValidator(this);

	/**
	 * Read once when the object is created; later configuration changes do not affect which
	 * controls this instance builds or maps.
	 */
	private boolean m_bMultiLibrarySystem = ConfigLib.isConfiguredToOne("_CFG_MULTI");
	private boolean m_bCEEnabled = ConfigLib.isConfiguredToOne("_CFG_COLLECTION_EXCHANGE");
	
	
	/**
	 * Convenience constructor with no property and both entries-template flags false.
	 */
	public BibliographicDefaultProperties(int a_includedPanels)
	{
		this(null, a_includedPanels, false);
	}
	
	/**
	 * Same as the mask-only constructor but with a property passed through to the superclass.
	 */
	public BibliographicDefaultProperties(BasicProperty a_prop,
		int a_includedPanels)
	{
		this(a_prop, a_includedPanels, false);
	}

	/**
	 * Keeps the entries template combo but can drop its ALL choice.
	 */
	public BibliographicDefaultProperties(int a_includedPanels,
		boolean a_removeAllFromEntryTemplates)
	{
		this(null, a_includedPanels, a_removeAllFromEntryTemplates, false);
	}

	public BibliographicDefaultProperties(BasicProperty a_prop,
		int a_includedPanels,
		boolean a_removeAllFromEntryTemplates)
	{
		this(a_prop,  a_includedPanels, a_removeAllFromEntryTemplates, false);
	}

	/**
	 * Without a property; the last flag removes the entries template combo and entries field.
	 */
	public BibliographicDefaultProperties(int a_includedPanels,  
		boolean a_removeAllFromEntryTemplates,
		boolean a_removeEntryTemplates)
	{
		this(null, a_includedPanels, a_removeAllFromEntryTemplates, a_removeEntryTemplates);
	}


	/**
	 * All constructors end here; it only stores the flags, and the controls are built later in
	 * initControls.
	 */
	public BibliographicDefaultProperties(BasicProperty a_prop,
		int a_includedPanels,
		boolean a_removeAllFromEntryTemplates,
		boolean a_removeEntryTemplates)
	{
		super(a_prop);
		m_removeAllFromEntryTemplates = a_removeAllFromEntryTemplates;
		m_includedPanels = a_includedPanels;
		m_removeEntryTemplates  = a_removeEntryTemplates;
	}

	/**
	 * Validates the mask, builds the chosen sections in a fixed order and then lays them out. The
	 * order sets both border indices and rows, since each section reads the current border count
	 * and the highest row used so far.
	 */
	protected void initControls() throws Exception
	{
		setLayout(new BorderLayout());
		TablePanel pnlMain = new TablePanel();

		add(pnlMain, BorderLayout.WEST);

		// At least one of these eight flags must be set. For example, a mask of 256 (note display
		// only) or 1024 (tab preference only) throws here even though those sections exist.
		if ((m_includedPanels & INCLUDE_SEARCH) == 0 && 
				(m_includedPanels & INCLUDE_REVIEW_SEARCH) == 0 &&
				(m_includedPanels & INCLUDE_TITLE) == 0 &&
				(m_includedPanels & INCLUDE_DISPLAY_OPTIONS) == 0 &&
				(m_includedPanels & INCLUDE_CALL_NUMBER) == 0 &&
				(m_includedPanels & INCLUDE_CALL_NUMBER_LIMITED) == 0 &&
				(m_includedPanels & INCLUDE_CALL_NUMBER_LIBRARY) == 0 &&
				(m_includedPanels & INCLUDE_ITEM) == 0) 
	   {
			throw new IllegalArgumentException("Please use one of the defined constants");
		}
		
		if (((m_includedPanels & INCLUDE_CALL_NUMBER) != 0) && 
			((m_includedPanels & INCLUDE_CALL_NUMBER_LIBRARY) != 0) && 
			((m_includedPanels & INCLUDE_CALL_NUMBER_LIMITED) != 0) )
		{
			throw new IllegalArgumentException("These three options are mutualy exclusive");
		}
		
		// Search and review search each create m_searchIndex, so if both flags are set the second
		// call replaces the first combo and its layout entry is added as well.
		if ((m_includedPanels & INCLUDE_SEARCH) != 0)
			addSearchPanel(false);
					
		if ((m_includedPanels & INCLUDE_REVIEW_SEARCH) != 0)
			addSearchPanel(true);

		if ((m_includedPanels & INCLUDE_TITLE) != 0)
			addTitlePanel();
					
		if ((m_includedPanels & INCLUDE_DISPLAY_OPTIONS) != 0)
			addDisplayOptionsPanel();
						
		if ((m_includedPanels & INCLUDE_CALL_NUMBER) != 0)
			addCallNumberPanel();

		if ((m_includedPanels & INCLUDE_CALL_NUMBER_LIMITED) != 0)
			addCallNumberLimitedPanel();
						
		// The library-only call-number section needs a multi-library configuration; otherwise the
		// flag is silently ignored here and in mapControls.
		if ((m_includedPanels & INCLUDE_CALL_NUMBER_LIBRARY) != 0 && m_bMultiLibrarySystem)
			addCallNumberLibraryPanel();

		if ((m_includedPanels & INCLUDE_TREE_DEFAULTS) != 0)
			addTreePanel();
	
		if ((m_includedPanels & INCLUDE_NOTE_DISPLAY_OPTIONS) != 0)
			addNoteDisplayOptionPanel();		

		// The collection-exchange section is built only together with the item section and only
		// when collection exchange is configured.
		if ((m_includedPanels & INCLUDE_ITEM) != 0)
		{
			addItemPanel();
			if(m_bCEEnabled)
				addCEOptionPanel();
		}			

		if ((m_includedPanels & INCLUDE_TAB_DISPLAY_PREFERENCE) != 0)
			addTabPreferencePanel();		
					
		// Subclass hook run after all built-in sections, so an override can place controls below
		// them using getRowOffSet and getBorderOffset.
		addCustomControls();

		// Hands the accumulated titles and descriptors to the table panel; anything added to the
		// lists after this call is not laid out.
		pnlMain.init((String[])m_borders.toArray(new String[m_borders.size()]),
			(TablePanel.Control[])m_controls.toArray(new TablePanel.Control[m_controls.size()]));
	}
		
	/**
	 * Binds property codes to the controls built in initControls, repeating the same flag and
	 * configuration tests so only controls that exist are mapped.
	 */
	protected void mapControls()
	{
		if ((m_includedPanels & INCLUDE_SEARCH) != 0)
		{
			mapControl(SEARCH_TYPE, m_searchType);			
			mapControl(SEARCH_INDEX, m_searchIndex);
			if (m_bMultiLibrarySystem)
			{
				mapControl(SEARCH_LIBRARY, m_searchLibrary);		
			}
		}
					
		// Review search reuses the SEARCH_INDEX code and adds REVIEW_STATUS instead of
		// SEARCH_TYPE.
		if ((m_includedPanels & INCLUDE_REVIEW_SEARCH) != 0)
		{
			mapControl(SEARCH_INDEX, m_searchIndex);			
			mapControl(REVIEW_STATUS, m_reviewStatus);
			if (m_bMultiLibrarySystem)
			{
				mapControl(SEARCH_LIBRARY, m_searchLibrary);		
			}
		}

		if ((m_includedPanels & INCLUDE_TITLE) != 0)
		{
			mapControl(FORMAT, m_format);
			mapControl(ENTRIES_TEMPLATE, m_entriesTemplate);
			mapControl(ENTRIES, m_entries);
			mapControl(SHADOW_TITLE, m_shadowTitle);
			mapControl(ADD_ITEM_W_TITLE, m_addItemWTitle);
			// Same three conditions addTitlePanel uses to create the paired-fields controls: the
			// mask bit, a UTF8 station character set and the system setting paired_fields_global
			// equal to Y.
			if(((m_includedPanels & INCLUDE_ADD_PAIRED_ENTRIES) != 0) &&
			    Clib.strEqual(StationPreference.getCharacterSet(), "UTF8") && 
			    Clib.strEqual(ConfigLib.getSystem("paired_fields_global"), "Y"))
			{
				mapControl(INCLUDE_PAIRED_FIELDS,m_includePairedFields);
				mapControl(ENTRIES_TO_PAIR,m_entriesToPair);
			}
			
		}
		
		if ((m_includedPanels & INCLUDE_DISPLAY_OPTIONS) != 0)
		{
			mapControl(MARC_VIEW, m_marcView);
			mapControl(DESCRIPTIVE_VIEW, m_descriptiveView);
			mapControl(FIXED_FIELDS, m_fixedFields);
			mapControl(DESCRIPTIVE_LABELS, m_descriptiveLabels);

			// The display section's own entries template and empty-entries checkbox exist only
			// without the title section, so ENTRIES_TEMPLATE is never mapped twice.
			if((m_includedPanels & INCLUDE_EMPTY_ENTRIES) != 0 && (m_includedPanels & INCLUDE_TITLE) == 0)
			{
				 mapControl(ENTRIES_TEMPLATE, m_entriesTemplate);			
				 mapControl(ADD_EMPTY_ENTRIES, m_addEmptyEntries); 
			}	
		}
		if ((m_includedPanels & INCLUDE_CALL_NUMBER) != 0)
		{
			if(m_bMultiLibrarySystem)
				mapControl(LIBRARY, m_library);
			mapControl(CLASS_SCHEME, m_classScheme);
			mapControl(SHADOW_CALL_NUMBER, m_shadowCallNumber);
			mapControl(SHOW_SHELVING_KEY, m_showShelvingKey);
			
			// The four algorithm radio buttons are created only when this static flag of
			// CallNumberInfoPanel is set.
			if (CallNumberInfoPanel.m_bShowCallNumberGadget)
			{
				mapControl(FOUR_CORNER, m_fourCorner);				
				mapControl(FIVE_STROKE, m_fiveStroke);
				mapControl(CUTTER, m_cutter);				
				mapControl(BOOK_NUMBER, m_bookNumber);
			}			
		}

		if ((m_includedPanels & INCLUDE_CALL_NUMBER_LIBRARY) != 0 && m_bMultiLibrarySystem)
		{
			mapControl(LIBRARY, m_library);
		}
		
		if ((m_includedPanels & INCLUDE_CALL_NUMBER_LIMITED) != 0)
		{
			mapControl(SHOW_SHELVING_KEY, m_showShelvingKey);
			
			if (CallNumberInfoPanel.m_bShowCallNumberGadget)
			{
				mapControl(FOUR_CORNER, m_fourCorner);				
				mapControl(FIVE_STROKE, m_fiveStroke);
				mapControl(CUTTER, m_cutter);				
				mapControl(BOOK_NUMBER, m_bookNumber);
			}			
		}
		
		// Mirrors addTreePanel, which builds the tree section only under the same configuration.
		if ((m_includedPanels & INCLUDE_TREE_DEFAULTS) != 0 && ConfigLib.isConfiguredToOne("_CFG_MULTI") )
		{
			mapControl(TREE_COLLAPSED, m_treeCollapsed);
			mapControl(TREE_EXPANDED, m_treeExpanded);
		}
		
		if ((m_includedPanels & INCLUDE_NOTE_DISPLAY_OPTIONS) != 0)
		{
			mapControl(DISPLAY_STAFF_NOTE, m_showStaffNote);
			mapControl(DISPLAY_PUBLIC_NOTE, m_showPublicNote);
		}			

		if ((m_includedPanels & INCLUDE_ITEM) != 0)
		{
			mapControl(TYPE, m_type);
			mapControl(HOME_LOCATION, m_homeLocation);
			mapControl(PERMANENT, m_permanent);
			mapControl(CIRCULATE, m_circulate);
			mapControl(SHADOW_ITEM, m_shadowItem);
			mapControl(CIRCULATE, m_circulate);
			mapControl(PRICE, m_price);
			mapControl(MEDIA_DESK, m_mediaDesk);			
			mapControl(ITEM_CATEGORY_1, m_itemCat1);
			mapControl(ITEM_CATEGORY_2, m_itemCat2);
			// The originating library combo exists only when collection exchange was enabled at
			// construction.
			if (m_bCEEnabled)
			{
				mapControl(DEFAULT_ORIGINATING_LIBRARY, m_origLibrary);
			}
		}
		
		// All four tab buttons share ACTIVE_TAB; the overrides of updateValue and updateControl
		// treat them as one group value.
		if ((m_includedPanels & INCLUDE_TAB_DISPLAY_PREFERENCE) != 0)
		{
			mapControl(ACTIVE_TAB, m_control);
			mapControl(ACTIVE_TAB, m_bibliographic);
			mapControl(ACTIVE_TAB, m_marcHoldings);
			mapControl(ACTIVE_TAB, m_callNumberItem);
		}

	}
	
	/**
	 * Empty by default; subclasses add borders and controls here before layout.
	 */
	protected void addCustomControls()
	{
	}

	/**
	 * Appends a border title; the new border's index equals the list size before the call, which
	 * is what sections capture as nSize.
	 */
	protected void addBorder(String a_border)
	{
		m_borders.add(a_border);
	}
		
	/**
	 * Builds the first section, always at border 0 and rows 0 to 2. Review mode offers search
	 * index, review status and an optional library combo; normal mode offers lookup type, search
	 * index and an optional library combo.
	 */
	private void addSearchPanel(boolean a_review)
	{
		addBorder("$<cattb_lookup_preferences>");

		// Left-to-right places the combos in column 0, while right-to-left places them in column
		// 1; the library combo exists only in a multi-library configuration.
		if (StationPreference.getLeftToRight())
		{
			if(a_review)
			{
				m_searchIndex = new JComboBoxEx();
				m_reviewStatus = new JComboBoxEx();
				m_controls.add(new TablePanel.Control(m_searchIndex,
					"$<cattb_lkupprop_search_index:1>",
					"", "$<cattb_lkupprop_tt_search_index>",
					true, BORDER_ID0, 0, 0, SPAN_1_COLUMN));			
				m_controls.add(new TablePanel.Control(m_reviewStatus,
					"$<cattb_lkupprop_review_status>",
					"", "$<cattb_lkupprop_tt_review_status>",
					true, BORDER_ID0, 1, 0, SPAN_1_COLUMN));			
				if (m_bMultiLibrarySystem)
				{
					m_searchLibrary = new JComboBoxEx();
					m_controls.add(new TablePanel.Control(m_searchLibrary,
						"$<cattb_lkupprop_cataloging_library:1>",
						"", "$<cattb_lkupprop_tt_cataloging_library>",
						true, BORDER_ID0, 2, 0, SPAN_1_COLUMN));			
				}
			}
			else
			{
				m_searchType = new JComboBoxEx();
				m_searchIndex = new JComboBoxEx();	
				m_controls.add(new TablePanel.Control(m_searchType,
													  "$<cattb_lkupprop_lookup_type>",
													  "$<cattb_lkupprop_mnm_lookup_type>", 
													  "$<cattb_lkupprop_tt_lookup_type>",
													  true, BORDER_ID0, 0, 0, SPAN_1_COLUMN));			
				m_controls.add(new TablePanel.Control(m_searchIndex,
													  "$<cattb_lkupprop_search_index:1>",
													  "", "$<cattb_lkupprop_tt_search_index>",
													  true, BORDER_ID0, 1, 0, SPAN_1_COLUMN));		
				if(m_bMultiLibrarySystem)
				{
					m_searchLibrary = new JComboBoxEx();
					m_controls.add(new TablePanel.Control(m_searchLibrary,
														  "$<cattb_lkupprop_search_library:1>",
														  "", "$<cattb_lkupprop_tt_search_library>",
														  true, BORDER_ID0, 2, 0, SPAN_1_COLUMN));
				}	
			}
		}
		else
		{
			if(a_review)
			{
				m_searchIndex = new JComboBoxEx();
				m_reviewStatus = new JComboBoxEx();
				m_controls.add(new TablePanel.Control(m_searchIndex,
					"$<cattb_lkupprop_search_index:1>",
					"", "$<cattb_lkupprop_tt_search_index>",
					true, 1, 0, BORDER_ID0, SPAN_1_COLUMN));			
				m_controls.add(new TablePanel.Control(m_reviewStatus,
					"$<cattb_lkupprop_review_status>",
					"", "$<cattb_lkupprop_tt_review_status>",
					true, 1, 1, BORDER_ID0, SPAN_1_COLUMN));			
				if (m_bMultiLibrarySystem)
				{
					m_searchLibrary = new JComboBoxEx();
					m_controls.add(new TablePanel.Control(m_searchLibrary,
						"$<cattb_lkupprop_cataloging_library:1>",
						"", "$<cattb_lkupprop_tt_cataloging_library>",
						true, 1, 2, BORDER_ID0, SPAN_1_COLUMN));			
				}

			}
			else
			{
				m_searchType = new JComboBoxEx();
				m_searchIndex = new JComboBoxEx();	
				m_controls.add(new TablePanel.Control(m_searchType,
			         "$<cattb_lkupprop_lookup_type>",
			         "$<cattb_lkupprop_mnm_lookup_type>", 
							"$<cattb_lkupprop_tt_lookup_type>",
				         true, 1, 0, BORDER_ID0, SPAN_1_COLUMN));			
				m_controls.add(new TablePanel.Control(m_searchIndex,
			         "$<cattb_lkupprop_search_index:1>",
			         "", "$<cattb_lkupprop_tt_search_index>",
				         true, 1, 1, BORDER_ID0, SPAN_1_COLUMN));		
				if(m_bMultiLibrarySystem)
				{
					m_searchLibrary = new JComboBoxEx();
					m_controls.add(new TablePanel.Control(m_searchLibrary,
						"$<cattb_lkupprop_search_library:1>",
						"", "$<cattb_lkupprop_tt_search_library>",
						true, 1, 2, BORDER_ID0, SPAN_1_COLUMN));	
				}
			}
		}

		// Policy data fills the combos after they are laid out; if getPolicies or a list call
		// throws, the trace is printed and the combos keep whatever was added so far.
		try
		{
			Policies pls = HatWrapper.getPolicies(null);
			if (a_review)
			{
			  // Review mode lists only the two special qualifiers, with the first one selected.
			  m_reviewStatus.addItems(pls.getReviewStatusList());
			  m_reviewStatus.setSelectedIndex(0);
			  m_searchIndex.addItem(SpecialItemSearchQualifier.CALL_NUMBER);
			  m_searchIndex.addItem(SpecialItemSearchQualifier.TITLE_CONTROL_NUMBER);
			  m_searchIndex.setSelectedIndex(0);
			}
			else
			{
			  // Normal mode offers three lookup types and, as search indexes, the policy
			  // qualifiers flagged for this use followed by all special qualifiers.
			  m_searchType.addItem(ItemLookupType.KEYWORD);
			  m_searchType.addItem(ItemLookupType.BROWSE);	
			  m_searchType.addItem(ItemLookupType.EXACT);
			  Policy pl = null;
			  ArrayList searchIndexItemList = new ArrayList();
			  pl = pls.getQualifierList();
			  Qualifier q;
	
			  int searchIndexLength = pl.size();
	
			  // Keeps only qualifiers whose isForCat flag is set; the rest of the policy list is
			  // not offered.
			  for ( int i = 0;
			        i < searchIndexLength;
			        ++i )
			  {
			    q = (Qualifier) pl.get( i );
					//If the qualifier is searchable in CAT then add it to the searchindexlist
			    if ( q.isForCat() )
			      searchIndexItemList.add( q );
			  }
	
			  searchIndexItemList.addAll(SpecialItemSearchQualifier.getAvailableValues());
			  // Preselects the qualifier the policy finds under TITLE.
			  m_searchIndex.addItems(searchIndexItemList,pl.find("TITLE"), true);
			}
			
			// Load library list
			if (m_bMultiLibrarySystem)
			{
				// Loaded inside the same try block, so a failing qualifier lookup also leaves the
				// library combo empty.
				loadSearchLibrary();
				if (m_searchLibrary.getItemCount() > 0)
					m_searchLibrary.setSelectedIndex(0);
			}
		}
		catch (HatWrapperException a_exception)
		{
			a_exception.printStackTrace();
		}
	}
	
	/**
	 * Fills the search library combo from a verify list, wrapping each item's display text and
	 * value in a LibraryInfo. Items are appended to what the combo already holds, and nothing
	 * happens in a single-library configuration.
	 */
	public void loadSearchLibrary()
	{
		if (m_bMultiLibrarySystem)
		{
			StackSpace ssCurrent = new StackSpace(Subroutine.getBaseStackSpace());
			Object aobjects[] = VerifyListCache.get(ssCurrent, "+$<all_uc>;ALL||*LIBR").toArray();
			for(int i = 0; i < aobjects.length; i++)
				m_searchLibrary.addItem(new LibraryInfo(((VerifyItem)aobjects[i]).getDisplay(), ((VerifyItem)aobjects[i]).getValue()));
		}
	}
	
	/**
	 * Returns the row just below the lowest control added so far, or 0 when none exist. For
	 * example, controls at rows 0, 1 and 2 give 3, so the next section starts at row 3.
	 */
	protected int getRowOffSet()
	{
		int nRowOffset = 0;
		
		int nSize = m_controls.size();
		if(nSize > 0)
		{
		    int nYs = 0;
	    	TablePanel.Control control = null;
	    	
	    	for(Iterator iter = m_controls.iterator();iter.hasNext();)
	    	{
	    	    control = (TablePanel.Control) iter.next();
	    		nYs = control.getY();
	    		nRowOffset = nRowOffset<nYs?nYs:nRowOffset;
	    	}
			nRowOffset++;
		}
		return nRowOffset;
	}
	
	/**
	 * Builds the title section. Rows relative to the offset are: format and entries template on 0,
	 * shadow title and entries on 1, add-item on 2 (with paired fields beside it), and
	 * entries-to-pair on 3.
	 */
	private void addTitlePanel()
	{
		// Border index this section will get, captured before addBorder adds it; the same pattern
		// is used by every later section.
		final int nSize = m_borders.size();
		int nRowOffSet = getRowOffSet();
		
		// Paired-fields controls need both conditions; when either is false m_includePairedFields
		// and m_entriesToPair stay null.
		boolean bIsPairedFields = Clib.strEqual(StationPreference.getCharacterSet(), "UTF8") && Clib.strEqual(ConfigLib.getSystem("paired_fields_global"), "Y");
		boolean bEnablePairedFields = ((m_includedPanels & INCLUDE_ADD_PAIRED_ENTRIES) != 0);
		
		addBorder("$<cattb_tmprop_title_default_values>");
					
		m_format = new JComboBoxEx();
		m_entriesTemplate = new JComboBoxEx();
		
		if (StationPreference.getLeftToRight())
		{
			m_controls.add(new TablePanel.Control(m_format,
					"$<cattb_tmprop_format>",
			        "$<cattb_tmprop_mnm_format>", 
			        "$<cattb_tmprop_tt_format>",
			        true, BORDER_ID0 , 0 + nRowOffSet, BORDER_ID0 + nSize, 1));

			if(!m_removeEntryTemplates)
			{
				m_controls.add(new TablePanel.Control(m_entriesTemplate,
					 "$<cattb_tmprop_entries_template>",
					 "", "$<cattb_tmprop_tt_entries_template>",
					 true, 1, 0 + nRowOffSet, 0 + nSize, 1));
					
				// The template list is filled before the listener below is added, so no selection
				// event reaches the listener at this point.
				m_entriesTemplate.addItems(BibliographicEntryTemplates.getAvailableValues());
				if (m_removeAllFromEntryTemplates)
					m_entriesTemplate.removeItem(BibliographicEntryTemplates.ALL);
			}					
		}
		else
		{
			if(!m_removeEntryTemplates)
			{					
				m_controls.add(new TablePanel.Control(m_entriesTemplate,
					"$<cattb_tmprop_entries_template>",
					"", "$<cattb_tmprop_tt_entries_template>",
					true, BORDER_ID0, 0 + nRowOffSet, 0 + nSize, 1));
					
				m_entriesTemplate.addItems(BibliographicEntryTemplates.getAvailableValues());
				
				if (m_removeAllFromEntryTemplates)
					m_entriesTemplate.removeItem(BibliographicEntryTemplates.ALL);
			}
					
			m_controls.add(new TablePanel.Control(m_format,
					"$<cattb_tmprop_format>",
			        "$<cattb_tmprop_mnm_format>", 
			        "$<cattb_tmprop_tt_format>",
					true, 1, 0 + nRowOffSet, 0 + nSize, 1));
		}
		
		// The shadow-title checkbox is always created; the entries field only when the template
		// combo is kept.
		m_shadowTitle = new JCheckBox();
		if (!m_removeEntryTemplates)
		{	
			m_entries = new JTextFieldEx();
			
			if (StationPreference.getLeftToRight())
			{

				m_controls.add(new TablePanel.Control(m_shadowTitle,
					"$<cattb_tmprop_shadow_title>",
					"", "$<cattb_tmprop_tt_shadow_title>", true,
					BORDER_ID0, 1 + nRowOffSet, 0 + nSize, 1));
					
				m_controls.add(new TablePanel.Control(m_entries,
					"$<cattb_tmprop_entries>",
					"", "$<cattb_tmprop_tt_entries>",
					true, 1, 1 + nRowOffSet, 0 + nSize, 1));
			}
			else
			{
				m_controls.add(new TablePanel.Control(m_entries,
					"$<cattb_tmprop_entries>",
					"", "$<cattb_tmprop_tt_entries>",
					true, BORDER_ID0, 1 + nRowOffSet, 0 + nSize, 1));
					
				m_controls.add(new TablePanel.Control(m_shadowTitle,
					"$<cattb_tmprop_shadow_title>",
					"", "$<cattb_tmprop_tt_shadow_title>", true,
					1, 1 + nRowOffSet, 0 + nSize, 1));
			}
			// The entries field is usable only while the chosen template is SELECT_ENTRIES; any
			// other choice disables it, though its text is kept.
			m_entriesTemplate.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					if (((ICodeValuePair) m_entriesTemplate.getSelectedObject()).getCode() ==
						BibliographicEntryTemplates.SELECT_ENTRIES.getCode())
					{
						m_entries.setEnabled(true);
						m_entries.setEditable(true);
					}
					else
					{
						m_entries.setEnabled(false);
						m_entries.setEditable(false);
					}
				}
				});
	       // Starts disabled because the initial template selection is not SELECT_ENTRIES-driven
	       // at this point.
	       m_entries.setEditable(false);
		   m_entries.setEnabled(false);
		   // Entries are checked against the current format when the field loses focus.
		   m_entries.setInputVerifier(m_entryListValidator);
                   m_entries.setAllowedSymbols(6);
                   m_entries.setAllowedSymbols(",");
	
			m_shadowTitle.setSelected(false);
		}
		else
		{
			if (StationPreference.getLeftToRight())
			{
				m_controls.add(new TablePanel.Control(m_shadowTitle,
					"$<cattb_tmprop_shadow_title>",
					"", "$<cattb_tmprop_tt_shadow_title>",
					true, BORDER_ID0, 1 + nRowOffSet, 0 + nSize, 1));
					
			}
			else
			{
				m_controls.add(new TablePanel.Control(m_shadowTitle,
					"$<cattb_tmprop_shadow_title>",
					"", "$<cattb_tmprop_tt_shadow_title>",
					true, 1, 1 + nRowOffSet, 0 + nSize, 1));
			}
		}
		m_addItemWTitle = new JCheckBox();
		
		if (StationPreference.getLeftToRight())
		{
			m_controls.add(new TablePanel.Control(m_addItemWTitle,
				"$<cattb_tmprop_add_item_w_title>",
				"", "$<cattb_tmprop_tt_add_item_w_title>",
				true, BORDER_ID0, 2 + nRowOffSet, 0 + nSize, 1));
			// The checkbox sits beside add-item on the same row; the entry list goes one row
			// below.
			if(bIsPairedFields && bEnablePairedFields)
			{
			   m_includePairedFields = new JCheckBox();
			   m_entriesToPair = new JTextFieldEx();
					
			   m_controls.add(new TablePanel.Control(m_includePairedFields,
					   "$<cattb_tmprop_include_paired_fields>",
					   "", "$<cattb_tmprop_tt_include_paired_fields>",
					   true, 1, 2 +nRowOffSet, 0 + nSize, 1));
			   m_controls.add(new TablePanel.Control(m_entriesToPair,
					   "$<cattb_tmprop_entries_to_pair:3>",
					   "", "$<cattb_tmprop_tt_entries_to_pair>",
					   true, 1, 3 + nRowOffSet, 0 + nSize, 1));
			}
		}
		else
		{
			m_controls.add(new TablePanel.Control(m_addItemWTitle,
				"$<cattb_tmprop_add_item_w_title>",
				"", "$<cattb_tmprop_tt_add_item_w_title>",
				true, 1, 2 + nRowOffSet, 0 + nSize, 1));		
			if(bIsPairedFields && bEnablePairedFields)
			{
			   m_includePairedFields = new JCheckBox();
			   m_entriesToPair = new JTextFieldEx();

	           m_controls.add(new TablePanel.Control(m_includePairedFields,
	        		   "$<cattb_tmprop_include_paired_fields>",
					   "", "$<cattb_tmprop_tt_include_paired_fields>",
					   true, BORDER_ID0, 2 +nRowOffSet, 0 + nSize, 1));
	           m_controls.add(new TablePanel.Control(m_entriesToPair,
					   "$<cattb_tmprop_entries_to_pair:3>",
					   "", "$<cattb_tmprop_tt_entries_to_pair>",
	
					   true, BORDER_ID0, 3 + nRowOffSet, 0 + nSize, 1));
			}
	
		}
				
		// Adding an item together with the title is on by default.
		m_addItemWTitle.setSelected(true);

	    if(bIsPairedFields && bEnablePairedFields)
	    {
	    	// Entries-to-pair follows the checkbox state and starts disabled, matching the
	    	// unchecked box.
	    	m_includePairedFields.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					{
						m_entriesToPair.setEnabled(m_includePairedFields.isSelected());
						m_entriesToPair.setEditable(m_includePairedFields.isSelected());
					}
				}
			});
			m_entriesToPair.setEditable(false);
			m_entriesToPair.setEnabled(false);
			m_entriesToPair.setInputVerifier(m_entryListValidator);
		    m_entriesToPair.setAllowedSymbols(6);
		    m_entriesToPair.setAllowedSymbols(",");
		    
	    }
	    // Format choices are the catalog formats merged with the community-info formats, with MARC
	    // preselected. On a lookup failure the combo may stay empty.
	    try
		{
			Policies pls = HatWrapper.getPolicies(null);

			Policy pl;
			pl = pls.getFormatList("PURPOSE|CATALOG");
			Policy plFormats1 = pl;

			pl = pls.getFormatList("PURPOSE|COMMUNITY_INFO");
			pls.addPolicy(plFormats1, pl);

			m_format.addItems(plFormats1, plFormats1.find("MARC"), true);
		}
		catch (HatWrapperException a_exception)
		{
			a_exception.printStackTrace();
		}
		// Called once here so the verifier knows the initial format, and again on every format
		// change.
		updateEntryListValidatorFormat();
		// Keeps the verifier's format current. When paired fields exist, a non-MARC format clears
		// and disables the paired checkbox and its list; a MARC format enables the checkbox and
		// lets the list follow its state.
		m_format.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				updateEntryListValidatorFormat();
				
				if(bIsPairedFields && bEnablePairedFields)
			    {
		        	try
		        	{
		        	  Policies pls = HatWrapper.getPolicies(null);
		        	  boolean bIsMarc = Clib.strEqual(pls.getFormat(((ICodeValuePair) m_format.getSelectedObject()).getCode()).getRecordType(), "MARC")?true:false;
		        	  if(!bIsMarc)
		        	  {
		        		  m_includePairedFields.setSelected(false);
		        	  }
		        	  m_includePairedFields.setEnabled(bIsMarc);
		        	  m_entriesToPair.setEnabled(bIsMarc?m_includePairedFields.isSelected():false);
		        	}
			        catch(HatWrapperException exp)
		        	{
		        	  exp.printStackTrace();
		        	}
		          } 	
			}
		});
	}
	
	
	/**
	 * Passes the selected format's code and value to the verifier. Returns early when nothing is
	 * selected, which avoids the exception setCurrentFormat throws for a null code.
	 */
	private void updateEntryListValidatorFormat()
	{
		ICodeValuePair currFormat = (ICodeValuePair) m_format.getSelectedObject();
		if (currFormat == null)
			return;
		m_entryListValidator.setCurrentFormat(currFormat.getCode(), currFormat.getValue());
	}
	
	/**
	 * Builds the display section: MARC and descriptive views as radio buttons plus fixed-field and
	 * label checkboxes on two rows. A third row holds empty entries with a reduced template list,
	 * built only when the flags allow it.
	 */
	private void addDisplayOptionsPanel()
	{
		// True only when the empty-entries flag is set and the title section is not, since
		// otherwise m_entriesTemplate already belongs to the title section.
		boolean bAddEmptyEntries = (m_includedPanels & INCLUDE_EMPTY_ENTRIES) != 0 && (m_includedPanels & INCLUDE_TITLE) == 0;
		final int nSize = m_borders.size();
		int nRowOffSet = getRowOffSet();
		
		addBorder("$<cattb_tmprop_fixed_fields_display_options>");
		
		m_marcView =  new JRadioButton();
		m_descriptiveView = new JRadioButton();		
		m_fixedFields =  new JCheckBox();		
		m_descriptiveLabels = new JCheckBox();
		
		if (StationPreference.getLeftToRight())
		{
			m_controls.add(new TablePanel.Control(m_marcView,
				"$<cattb_tmprop_marc_view>",
				"$<cattb_tmprop_mnm_marc_view>", "$<cattb_tmprop_tt_marc_view>",
				true, BORDER_ID0, 0 + nRowOffSet, 0 + nSize, 1));
			m_controls.add(new TablePanel.Control(m_fixedFields,
				"$<cattb_tmprop_display_fixed_fields>",
				"", "$<cattb_tmprop_tt_display_fixed_fields>",
				true, 1,0 + nRowOffSet, 0 + nSize, 1));
			m_controls.add(new TablePanel.Control(m_descriptiveView,
				"$<cattb_tmprop_descriptive_view>",
				"", "$<cattb_tmprop_tt_descriptive_view>",
				true, BORDER_ID0, 1 + nRowOffSet, 0 + nSize, 1));
			m_controls.add(new TablePanel.Control(m_descriptiveLabels,
				"$<cattb_tmprop_display_descriptive_labels>",
				"", "$<cattb_tmprop_tt_display_descriptive_labels>",
				false, 1,1 + nRowOffSet, 0 + nSize, 1));
			
			if (bAddEmptyEntries)
			{
				m_addEmptyEntries = new JCheckBox();
				// Built only without the title section, which has its own entries template
				// combo. This list drops ALL and SELECT_ENTRIES, so the free entry list is never
				// offered here.
				m_entriesTemplate = new JComboBoxEx();
				m_controls.add(new TablePanel.Control(m_addEmptyEntries,
					"$<add_empty_entries:u>",
					"", "$<cattb_tmprop_tt_add_empty_entries>",
					true, BORDER_ID0, 2 + nRowOffSet, 0 + nSize, 1));
				m_controls.add(new TablePanel.Control(m_entriesTemplate,
					"$<cattb_tmprop_entries_template>",
					"", "$<cattb_tmprop_tt_entries_template1>",
					true, 1, 2 + nRowOffSet, 0 + nSize, 1));

				m_entriesTemplate.addItems(BibliographicEntryTemplates.getAvailableValues());
				m_entriesTemplate.removeItem(BibliographicEntryTemplates.ALL);
				m_entriesTemplate.removeItem(BibliographicEntryTemplates.SELECT_ENTRIES);
			}
		}
		else
		{
			m_controls.add(new TablePanel.Control(m_fixedFields,
				"$<cattb_tmprop_display_fixed_fields>",
				"", "$<cattb_tmprop_tt_display_fixed_fields>",
				true, BORDER_ID0, 0 + nRowOffSet, 0 + nSize, 1));
			m_controls.add(new TablePanel.Control(m_marcView,
				"$<cattb_tmprop_marc_view>",
				"$<cattb_tmprop_mnm_marc_view>", "$<cattb_tmprop_tt_marc_view>",
				true, 1,0 + nRowOffSet, 0 + nSize, 1));
			m_controls.add(new TablePanel.Control(m_descriptiveLabels,
				"$<cattb_tmprop_display_descriptive_labels>",
				"", "$<cattb_tmprop_tt_display_descriptive_labels>",
				false, BORDER_ID0,1 + nRowOffSet, 0 + nSize, 1));
			m_controls.add(new TablePanel.Control(m_descriptiveView,
				"$<cattb_tmprop_descriptive_view>",
				"", "$<cattb_tmprop_tt_descriptive_view>",
				true, 1,1 + nRowOffSet, 0 + nSize, 1));
						
			if (bAddEmptyEntries)
			{
				m_addEmptyEntries = new JCheckBox();
				m_entriesTemplate = new JComboBoxEx();
				m_controls.add(new TablePanel.Control(m_entriesTemplate,
					"$<cattb_tmprop_entries_template>",
					"", "$<cattb_tmprop_tt_entries_template1>",
					true, BORDER_ID0, 2 + nRowOffSet, 0 + nSize, 1));
				m_controls.add(new TablePanel.Control(m_addEmptyEntries,
					"$<add_empty_entries:u>",
					"", "$<cattb_tmprop_tt_add_empty_entries>",
					true, 1, 2 + nRowOffSet, 0 + nSize, 1));
	
				m_entriesTemplate.addItems(BibliographicEntryTemplates.getAvailableValues());
				m_entriesTemplate.removeItem(BibliographicEntryTemplates.ALL);
				m_entriesTemplate.removeItem(BibliographicEntryTemplates.SELECT_ENTRIES);
			}
		}
		
		// Makes the two views mutually exclusive. The descriptive view forces fixed fields on and
		// locks the checkbox; the MARC view turns it on and unlocks it.
		ButtonGroup group = new ButtonGroup();
		group.add(m_marcView);
		group.add(m_descriptiveView);
		m_marcView.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				m_fixedFields.setSelected(true);
				m_fixedFields.setEnabled(true);		
			}
		});
		m_descriptiveView.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				m_fixedFields.setSelected(true);
				m_fixedFields.setEnabled(false);		
			}
		});
		// setSelected fires no action events, so the fixed-fields checkbox is left enabled here;
		// enableControls applies the view rule from the current selection.
		m_descriptiveLabels.setSelected(true);
		m_descriptiveView.setSelected(true);
		m_fixedFields.setSelected(true);
	
		if (bAddEmptyEntries)
		{
			// Ties the template combo's enabled state to the checkbox on every state change.
			m_addEmptyEntries.addItemListener(new ItemListener()
			{

				public void itemStateChanged(ItemEvent event)
				{
				  m_entriesTemplate.setEnabled(m_addEmptyEntries.isSelected());
				}

			});			
			// The checkbox starts unselected, so this change fires the listener just added and the
			// template combo ends up enabled.
			m_addEmptyEntries.setSelected(true);
		}		
		
	}	
	
	/**
	 * Hook for subclasses; returning true changes only the border title used by
	 * addCallNumberLibraryPanel.
	 */
	protected boolean isCallNumberOnly()
	{
		return false;
	}
	
	/**
	 * Builds the full call-number section: optional library combo, class scheme, shadow call
	 * number and show shelving key on rows 0 and 1. When the gadget flag is set, four algorithm
	 * radio buttons take rows 2 to 5 in column 0.
	 */
	private void addCallNumberPanel()
	{
		final int nSize = m_borders.size();
		int nRowOffSet = getRowOffSet();
		
		addBorder("$<cattb_tmprop_call_number_default_value>");
		m_shadowCallNumber = new JCheckBox();
		m_classScheme = new JComboBoxEx();
		
		try
		{
			// The library combo is created and filled before the policy lookup, so a policy
			// failure still leaves it populated.
			if (m_bMultiLibrarySystem)
			{
				m_library = new JComboBoxEx();
				initializeCallNumberLibrary();
			}
		
			Policies pls = HatWrapper.getPolicies(null);
			Policy pl = pls.getShelvingSchemeList();
			// Class schemes come from the shelving scheme policy list, with LC preselected.
			m_classScheme.addItems(pl,pl.find("LC"), true);
		}
		catch (HatWrapperException a_exception)
		{
			a_exception.printStackTrace();
		}
		
		m_showShelvingKey = new JCheckBox();
		// With a library combo the section takes two rows of two columns. Without it, class scheme
		// and shadow share row 0 and show shelving key moves to row 1 in column 1 (left-to-right)
		// or column 0 (right-to-left).
		if (StationPreference.getLeftToRight())
		{
			if (m_bMultiLibrarySystem)
			{
				m_controls.add(new TablePanel.Control(m_library,
						"$<cattb_tmprop_library>",
					"$<cattb_tmprop_mnm_library>", "$<cattb_tmprop_tt_library>",
					true, BORDER_ID0, 0 + nRowOffSet, 0 + nSize, 1));
				m_controls.add(new TablePanel.Control(m_shadowCallNumber,
					"$<cattb_tmprop_shadow_call_number>",
					"", "$<cattb_tmprop_tt_shadow_call_number>",
					true, 1,0 + nRowOffSet, 0 + nSize, 1));
				m_controls.add(new TablePanel.Control(m_classScheme,
					"$<cattb_tmprop_class_scheme>",
					"", "$<cattb_tmprop_tt_class_scheme>",
					true, BORDER_ID0, 1 + nRowOffSet, 0 + nSize, 1));
				m_controls.add(new TablePanel.Control(m_showShelvingKey,
					"$<cattb_tmprop_show_shelving_key>",
					"$<cattb_tmprop_mnm_show_shelving_key>", "$<cattb_tmprop_tt_show_shelving_key>",
					false, 1,1 + nRowOffSet, 0 + nSize, 1));
			}
			else
			{

				m_controls.add(new TablePanel.Control(m_classScheme,
					"$<cattb_tmprop_class_scheme>",
					"", "$<cattb_tmprop_tt_class_scheme>",
					true, BORDER_ID0, 0 + nRowOffSet, 0 + nSize, 1));
				m_controls.add(new TablePanel.Control(m_shadowCallNumber,
					"$<cattb_tmprop_shadow_call_number>",
					"", "$<cattb_tmprop_tt_shadow_call_number>",
					true, 1,0 + nRowOffSet, 0 + nSize, 1));
				m_controls.add(new TablePanel.Control(m_showShelvingKey,
					"$<cattb_tmprop_show_shelving_key>",
					"$<cattb_tmprop_mnm_show_shelving_key>", "$<cattb_tmprop_tt_show_shelving_key>",
					false, 1,1 + nRowOffSet, 0 + nSize, 1));
			}
		}
		else
		{

			if (m_bMultiLibrarySystem)
			{
				m_controls.add(new TablePanel.Control(m_shadowCallNumber,
					"$<cattb_tmprop_shadow_call_number>",
					"", "$<cattb_tmprop_tt_shadow_call_number>",
					true, BORDER_ID0, 0 + nRowOffSet, 0 + nSize, 1));
				m_controls.add(new TablePanel.Control(m_library,
					"$<cattb_tmprop_library>",
					"$<cattb_tmprop_mnm_library>", "$<cattb_tmprop_tt_library>",
					true, 1, 0 + nRowOffSet, 0 + nSize, 1));
		   		m_controls.add(new TablePanel.Control(m_showShelvingKey,
					"$<cattb_tmprop_show_shelving_key>",
					"$<cattb_tmprop_mnm_show_shelving_key>", "$<cattb_tmprop_tt_show_shelving_key>",
					false, BORDER_ID0,1 + nRowOffSet, 0 + nSize, 1));
				m_controls.add(new TablePanel.Control(m_classScheme,
					"$<cattb_tmprop_class_scheme>",
					"", "$<cattb_tmprop_tt_class_scheme>",
					true, 1,1 + nRowOffSet, 0 + nSize, 1));
			}
			else
			{
				m_controls.add(new TablePanel.Control(m_shadowCallNumber,
					"$<cattb_tmprop_shadow_call_number>",
					"", "$<cattb_tmprop_tt_shadow_call_number>",
					true, BORDER_ID0, 0 + nRowOffSet, 0 + nSize, 1));
				m_controls.add(new TablePanel.Control(m_classScheme,
					"$<cattb_tmprop_class_scheme>",
					"", "$<cattb_tmprop_tt_class_scheme>",
					true, 1, 0 + nRowOffSet, 0 + nSize, 1));
				m_controls.add(new TablePanel.Control(m_showShelvingKey,
					"$<cattb_tmprop_show_shelving_key>",
					"$<cattb_tmprop_mnm_show_shelving_key>", "$<cattb_tmprop_tt_show_shelving_key>",
					false, BORDER_ID0,1 + nRowOffSet, 0 + nSize, 1));

			}
		}
		
		m_showShelvingKey.setSelected(true);

		// Exactly one algorithm can be chosen, and four corner is the default.
		if (CallNumberInfoPanel.m_bShowCallNumberGadget)
		{
		m_fourCorner = new JRadioButton();
		m_fiveStroke = new JRadioButton();
		m_cutter = new JRadioButton();
		m_bookNumber = new JRadioButton();
		
		m_controls.add(new TablePanel.Control(m_fourCorner,
							"$<four_corner_cs>",
							"", "",
							true, BORDER_ID0, 2 + nRowOffSet, 0 + nSize, 1));
		
		m_controls.add(new TablePanel.Control(m_fiveStroke,
								"$<five_stroke_cs>",
								"", "",
								true, BORDER_ID0, 3 + nRowOffSet, 0 + nSize, 1));
		
		m_controls.add(new TablePanel.Control(m_cutter,
							"$<cutter_cs>",
							"", "",
							true, BORDER_ID0, 4 + nRowOffSet, 0 + nSize, 1));
			
			m_controls.add(new TablePanel.Control(m_bookNumber,
							"$<book_number_cs>",
							"", "",
							true, BORDER_ID0, 5 + nRowOffSet, 0 + nSize, 1));
		
			ButtonGroup group = new ButtonGroup();
			group.add(m_fourCorner);
			group.add(m_fiveStroke);
			group.add(m_cutter);
			group.add(m_bookNumber);

			m_fourCorner.setSelected(true);
		}
		
	}
	
	/**
	 * Builds a section with only the library combo at row 0, filled from the same list as the full
	 * call-number section.
	 */
	private void addCallNumberLibraryPanel()
	{
		if (m_bMultiLibrarySystem)
		{
			final int nSize = m_borders.size();
			int nRowOffSet = getRowOffSet();
		
			// The border title depends on the isCallNumberOnly hook.
			if (isCallNumberOnly())
				addBorder("$<cattb_tmprop_call_number_default_value>");
			else
				addBorder("$<cattb_tmprop_call_number_item_default_value>");
		
			m_library = new  JComboBoxEx();
		
			if (StationPreference.getLeftToRight())
			{
				m_controls.add(new TablePanel.Control(m_library,
						"$<cattb_tmprop_library>",
					"$<cattb_tmprop_mnm_library>", "$<cattb_tmprop_tt_library>",
					true, BORDER_ID0, 0 + nRowOffSet, 0 + nSize, 1));
			}
			else
			{
				m_controls.add(new TablePanel.Control(m_library,
						"$<cattb_tmprop_library>",
					"$<cattb_tmprop_mnm_library>", "$<cattb_tmprop_tt_library>",
					true, 1, 0 + nRowOffSet, 0 + nSize, 1));
			}
			
			initializeCallNumberLibrary();	
		}
	}

	/**
	 * Fills m_library from a flow-based verify list, wrapping each item's display text and value
	 * in a LibraryInfo. The combo must already exist.
	 */
	private void initializeCallNumberLibrary()
	{
		StackSpace ssCurrent = new StackSpace(Subroutine.getBaseStackSpace());
		Object aobjects[] = VerifyListCache.get(ssCurrent, "FLOW:".concat("Wizards.shared.LookupLibraryCallModify")).toArray();
		for(int i = 0; i < aobjects.length; i++)
		{   
			m_library.addItem(new LibraryInfo(((VerifyItem)aobjects[i]).getDisplay(), 
					((VerifyItem)aobjects[i]).getValue()));
		}
	}
	
	/**
	 * Builds the reduced call-number section: show shelving key at row 0. When the gadget flag is
	 * set and addAlgorithm agrees, the four algorithm buttons are placed in the other column on
	 * rows 0 to 3.
	 */
	private void addCallNumberLimitedPanel()
	{
		final int nSize = m_borders.size();
		int nRowOffSet = getRowOffSet();
		
		addBorder("$<cattb_tmprop_call_number_default_value>");
			
		m_showShelvingKey = new JCheckBox();
		if (StationPreference.getLeftToRight())
		{
    		m_controls.add(new TablePanel.Control(m_showShelvingKey,
    			"$<cattb_tmprop_show_shelving_key>",
    			"$<cattb_tmprop_mnm_show_shelving_key>", "$<cattb_tmprop_tt_show_shelving_key>",
    			false, BORDER_ID0,0 + nRowOffSet, 0 + nSize, 1));
		}
		else
		{
			m_controls.add(new TablePanel.Control(m_showShelvingKey,
				"$<cattb_tmprop_show_shelving_key>",
				"$<cattb_tmprop_mnm_show_shelving_key>", "$<cattb_tmprop_tt_show_shelving_key>",
				false, 1,0 + nRowOffSet, 0 + nSize, 1));
		}
			
		m_showShelvingKey.setSelected(true);
		
		// Both the static gadget flag and the subclass hook must allow the algorithm buttons; four
		// corner is selected by default.
		if (CallNumberInfoPanel.m_bShowCallNumberGadget && addAlgorithm())
		{
			m_fourCorner = new JRadioButton();
			m_fiveStroke = new JRadioButton();
			m_cutter = new JRadioButton();
			m_bookNumber = new JRadioButton();
			if (StationPreference.getLeftToRight())
			{
				m_controls.add(new TablePanel.Control(m_fourCorner,
						"$<four_corner_cs>",
						"", "",
						true, 1, 0 + nRowOffSet, 0 + nSize, 1));
			
				m_controls.add(new TablePanel.Control(m_fiveStroke,
					"$<five_stroke_cs>",
					"", "",
					true, 1, 1 + nRowOffSet, 0 + nSize, 1));
			
				m_controls.add(new TablePanel.Control(m_cutter,
							"$<cutter_cs>",
							"", "",
							true, 1, 2 + nRowOffSet, 0 + nSize, 1));
				
				m_controls.add(new TablePanel.Control(m_bookNumber,
							"$<book_number_cs>",
							"", "",
							true, 1, 3 + nRowOffSet, 0 + nSize, 1));
			}
			else
			{
				m_controls.add(new TablePanel.Control(m_fourCorner,
						"$<four_corner_cs>",
						"", "",
						true, BORDER_ID0, 0 + nRowOffSet, 0 + nSize, 1));
			
				m_controls.add(new TablePanel.Control(m_fiveStroke,
					"$<five_stroke_cs>",
					"", "",
					true, BORDER_ID0, 1 + nRowOffSet, 0 + nSize, 1));
			
				m_controls.add(new TablePanel.Control(m_cutter,
							"$<cutter_cs>",
							"", "",
							true, BORDER_ID0, 2 + nRowOffSet, 0 + nSize, 1));
				
				m_controls.add(new TablePanel.Control(m_bookNumber,
							"$<book_number_cs>",
							"", "",
							true, BORDER_ID0, 3 + nRowOffSet, 0 + nSize, 1));
			
			}
			
			ButtonGroup group = new ButtonGroup();
			group.add(m_fourCorner);
			group.add(m_fiveStroke);
			group.add(m_cutter);
			group.add(m_bookNumber);

			m_fourCorner.setSelected(true);
		}
		
	}
	
	/**
	 * Subclass hook; returning false hides the algorithm buttons in the reduced call-number
	 * section only.
	 */
	protected boolean addAlgorithm()
	{
		return true;
	}

	/**
	 * Two checkboxes stacked in one column (column 0 left-to-right, column 1 right-to-left), both
	 * selected by default.
	 */
	private void addNoteDisplayOptionPanel()
	{
		final int nSize = m_borders.size();
		int nRowOffSet = getRowOffSet();
		
		addBorder("$<cattb_tmprop_note_display_options>");
		
		m_showStaffNote = new JCheckBox();
		m_showPublicNote = new JCheckBox();
		
		if (StationPreference.getLeftToRight())
		{
			m_controls.add(new TablePanel.Control(m_showStaffNote,
				"$<cattb_tmprop_show_staff_note>",
				"$<cattb_tmprop_mnm_show_staff_note>", "$<cattb_tmprop_tt_show_staff_note>",
				true, BORDER_ID0, 0 + nRowOffSet, 0 + nSize, 1));
				
			m_controls.add(new TablePanel.Control(m_showPublicNote,
				"$<cattb_tmprop_show_public_note>",
				"$<cattb_tmprop_mnm_show_public_note>", "$<cattb_tmprop_tt_show_public_note>",
				true, BORDER_ID0,1 + nRowOffSet, 0 + nSize, 1));
		}
		else
		{
			m_controls.add(new TablePanel.Control(m_showStaffNote,
				"$<cattb_tmprop_show_staff_note>",
				"$<cattb_tmprop_mnm_show_staff_note>", "$<cattb_tmprop_tt_show_staff_note>",
				true, 1,0 + nRowOffSet, 0 + nSize, 1));

			m_controls.add(new TablePanel.Control(m_showPublicNote,
				"$<cattb_tmprop_show_public_note>",
				"$<cattb_tmprop_mnm_show_public_note>", "$<cattb_tmprop_tt_show_public_note>",
				true, 1,1 + nRowOffSet, 0 + nSize, 1));
		}
			
		m_showStaffNote.setSelected(true);
		m_showPublicNote.setSelected(true);
	}		

	/**
	 * Builds the item section across two borders. Type, home location, permanent, circulate and
	 * shadow item go on rows 0 to 2 of the first. Price, media desk and both item categories go on
	 * rows 3 and 4 of the second.
	 */
	private void addItemPanel()
	{
		final int nSize = m_borders.size();
		int nRowOffSet = getRowOffSet();
		
		// Two borders are added, so controls with border nSize go in the first and those with 1 +
		// nSize in the second.
		addBorder("$<cattb_tmprop_item_required>");
		addBorder("$<cattb_tmprop_item_optional>");
			
		m_shadowItem = new JCheckBox();
		
		m_type = new JComboBoxEx();
		m_homeLocation = new JComboBoxEx();
		m_permanent = new JCheckBox();
		m_circulate = new JCheckBox();
		// The price editor uses the configured currency setting.
		m_price = new NumberEdit(ConfigLib.getConfig("_CFG_CURRENCY"), true, true);
		m_price.initialize(0.00,0.00,9999999.99,11,2);
		m_mediaDesk = new JComboBoxEx();
		m_itemCat1 = new JComboBoxEx();
		m_itemCat2 = new JComboBoxEx();
			
		if (StationPreference.getLeftToRight())
		{
			m_controls.add(new TablePanel.Control(m_type,
				"$<cattb_tmprop_type>",
				"$<cattb_tmprop_mnm_type>", "$<cattb_tmprop_tt_type>",
				true, BORDER_ID0, 0 + nRowOffSet, 0 + nSize, 1));
				
			m_controls.add(new TablePanel.Control(m_permanent,
				"$<cattb_tmprop_permanent>",
				"", "$<cattb_tmprop_tt_permanent>",
				true, 1,0 + nRowOffSet, 0 + nSize, 1));				
						
			m_controls.add(new TablePanel.Control(m_homeLocation,
				"$<cattb_tmprop_home_location>",
				"", "$<cattb_tmprop_tt_home_location>",
				true, BORDER_ID0, 1 + nRowOffSet, 0 + nSize, 1));
				
			m_controls.add(new TablePanel.Control(m_circulate,
				"$<cattb_tmprop_circulate>",
				"", "$<cattb_tmprop_tt_circulate>",
				true, 1, 1 + nRowOffSet, 0 + nSize, 1));
			m_controls.add(new TablePanel.Control(m_shadowItem,
				"$<cattb_tmprop_shadow_item>",
				"", "$<cattb_tmprop_tt_shadow_item>",
				true, 1, 2 + nRowOffSet, 0 + nSize, 1));
			m_controls.add(new TablePanel.Control(m_price,
				"$<cattb_tmprop_price>",
				"$<cattb_tmprop_mnm_price>", "$<cattb_tmprop_tt_price>", true,
				BORDER_ID0,						
				3 + nRowOffSet, 1 + nSize, 1));			
			
			m_controls.add(new TablePanel.Control(m_itemCat1,
				"$<cattb_tmprop_item_category_1>",
				"", "$<cattb_tmprop_tt_item_category_1>",
				true, 1, 3 + nRowOffSet, 1 + nSize, 1));
			
			m_controls.add(new TablePanel.Control(m_mediaDesk,
				"$<cattb_tmprop_media_desk>",
				"", "$<cattb_tmprop_tt_media_desk>",
				true, BORDER_ID0, 4 + nRowOffSet, 1 + nSize, 1));

			m_controls.add(new TablePanel.Control(m_itemCat2,
				"$<cattb_tmprop_item_category_2>",
				"", "$<cattb_tmprop_tt_item_category_2>",
				true, 1, 4 + nRowOffSet, 1 + nSize, 1));
		}
		else
		{
			m_controls.add(new TablePanel.Control(m_permanent,
				"$<cattb_tmprop_permanent>",
				"", "$<cattb_tmprop_tt_permanent>",
				true, BORDER_ID0,0 + nRowOffSet, 0 + nSize, 1));				

			m_controls.add(new TablePanel.Control(m_type,
					"$<cattb_tmprop_type>",
					"$<cattb_tmprop_mnm_type>", "$<cattb_tmprop_tt_type>",
					true, 1, 0 + nRowOffSet, 0 + nSize, 1));
				
			m_controls.add(new TablePanel.Control(m_circulate,
					"$<cattb_tmprop_circulate>",
					"", "$<cattb_tmprop_tt_circulate>",
					true, BORDER_ID0, 1 + nRowOffSet, 0 + nSize, 1));
				
			m_controls.add(new TablePanel.Control(m_homeLocation,
					"$<cattb_tmprop_home_location>",
					"", "$<cattb_tmprop_tt_home_location>",
					true, 1, 1 + nRowOffSet, 0 + nSize, 1));

			
			m_controls.add(new TablePanel.Control(m_shadowItem,
					"$<cattb_tmprop_shadow_item>",
					"", "$<cattb_tmprop_tt_shadow_item>",
					true, BORDER_ID0, 2 + nRowOffSet, 0 + nSize, 1));

			m_controls.add(new TablePanel.Control(m_itemCat1,
					"$<cattb_tmprop_item_category_1>",
					"", "$<cattb_tmprop_tt_item_category_1>",
					true, BORDER_ID0, 3 + nRowOffSet, 1 + nSize, 1));
							
			m_controls.add(new TablePanel.Control(m_price,
					"$<cattb_tmprop_price>",
					"$<cattb_tmprop_mnm_price>", "$<cattb_tmprop_tt_price>",
					true, 1,3 + nRowOffSet, 1 + nSize, 1));

			m_controls.add(new TablePanel.Control(m_itemCat2,
					"$<cattb_tmprop_item_category_2>",
					"", "$<cattb_tmprop_tt_item_category_2>",
					true, BORDER_ID0, 4 + nRowOffSet, 1 + nSize, 1));
			
			m_controls.add(new TablePanel.Control(m_mediaDesk,
				"$<cattb_tmprop_media_desk>",
				"", "$<cattb_tmprop_tt_media_desk>",
				true, 1, 4 + nRowOffSet, 1 + nSize, 1));

		}

		// Type preselects BOOK and home location preselects STACKS. A lookup failure prints the
		// trace and leaves the later combos empty.
		try
		{
			Policies pls = HatWrapper.getPolicies(null);
			
			Policy pl;

			pl = pls.getItemTypeList();
			m_type.addItems(pl,pl.find("BOOK"), true);
	
			pl = pls.getLocationList();
			m_homeLocation.addItems(pl,pl.find("STACKS"), true);

			// A blank code/value entry is inserted at index 0 and selected, so these optional
			// fields default to no value.
			m_mediaDesk.addItems(pls.getMediaDeskList());
			m_mediaDesk.insertItemAt(new ConcreteCodeValue("",""),BORDER_ID0);
			m_mediaDesk.setSelectedIndex(BORDER_ID0);

			m_itemCat1.addItems(pls.getItemCategory1List());
			m_itemCat1.insertItemAt(new ConcreteCodeValue("",""),BORDER_ID0);
			m_itemCat1.setSelectedIndex(BORDER_ID0);

			m_itemCat2.addItems(pls.getItemCategory2List());
			m_itemCat2.insertItemAt(new ConcreteCodeValue("",""),BORDER_ID0);
			m_itemCat2.setSelectedIndex(BORDER_ID0);
		}
		catch (HatWrapperException a_exception)
		{
			a_exception.printStackTrace();
		}
		
		// Defaults: shadow item off, permanent and circulate on.
		m_shadowItem.setSelected(false);
		m_permanent.setSelected(true);
		m_circulate.setSelected(true);

	}
	
    /**
     * Preference for which tab is active
     */
    private void addTabPreferencePanel()
	{
		// Lays out the four tab buttons in column 0, rows 0 to 3, with no right-to-left variant.
		final int nSize = m_borders.size();
		int nRowOffSet = getRowOffSet();
		
		addBorder("$<cattb_tmprop_tab_display_preference>");
		
		// The action command of each button is its tab key, which the ACTIVE_TAB overrides store
		// and compare.
		m_control =  new JRadioButton();
		m_control.setActionCommand(CONTROL_TAB);
		m_bibliographic = new JRadioButton();
		m_bibliographic.setActionCommand(BIBLIOGRAPHIC_TAB);
		m_marcHoldings = new JRadioButton();
		m_marcHoldings.setActionCommand(MARC_HOLDINGS_TAB);
		m_callNumberItem = new JRadioButton();
		m_callNumberItem.setActionCommand(CALLNUM_ITEM_TAB);
		
			m_controls.add(new TablePanel.Control(m_control,
				"$<cattb_tm_control_tab_name>",
				"", "$<cattb_tmprop_tt_control_tab_name>",
				true, BORDER_ID0,0 + nRowOffSet, 0 + nSize, 1));				

			m_controls.add(new TablePanel.Control(m_bibliographic,
					"$<cattb_tm_bib_tab_name>",
					"", "$<cattb_tmprop_tt_bib_tab_name>",
					true, BORDER_ID0,1 + nRowOffSet, 0 + nSize, 1));
				
			m_controls.add(new TablePanel.Control(m_marcHoldings,
					"$<cattb_tm_marc_hold_tab_name>",
					"", "$<cattb_tmprop_tt_marc_hold_tab_name>",
					true, BORDER_ID0,2 + nRowOffSet, 0 + nSize, 1));
				
			m_controls.add(new TablePanel.Control(m_callNumberItem,
					"$<cattb_tm_vol_copy_tab_name>",
					"", "$<cattb_tmprop_tt_vol_copy_tab_name>",
					true, BORDER_ID0,3 + nRowOffSet, 0 + nSize, 1));
		
		// Kept in a field because the ACTIVE_TAB overrides walk this group; the bibliographic tab
		// is the default.
		m_tabGroup = new ButtonGroup();
		m_tabGroup.add(m_control);
		m_tabGroup.add(m_bibliographic);
		m_tabGroup.add(m_marcHoldings);
		m_tabGroup.add(m_callNumberItem);

		m_bibliographic.setSelected(true);
		
	}

	/**
	 * Builds the collection-exchange section with a single originating library combo at row 0.
	 */
	private void addCEOptionPanel()
	{
		final int nSize = m_borders.size();
		int nRowOffSet = getRowOffSet();
		
		addBorder("$<cattb_ce_defaults>");
		
		m_origLibrary = new JComboBoxEx();
		
		if (StationPreference.getLeftToRight())
		{
			m_controls.add(new TablePanel.Control(m_origLibrary,
				"$<orig_ex_lib>",
				"$<cattb_ce_prop_mnm_orig_location>", "$<cattb_ce_prop_tt_orig_location>",
				true, BORDER_ID0, 0 + nRowOffSet, 0 + nSize, 1));				
		}
		else
		{
			m_controls.add(new TablePanel.Control(m_origLibrary,
					"$<orig_ex_lib>",
					"$<cattb_ce_prop_mnm_orig_location>", "$<cattb_ce_prop_tt_orig_location>",
					true, 1, 0 + nRowOffSet, 0 + nSize, 1));
		}
		initOriginatingLibrary();
	}
	
	/**
	 * Fills the combo with the names of the exchange locations. Arrays.sort orders them by their
	 * natural ordering, so the headings must be mutually comparable. On failure the trace is
	 * printed and the combo stays empty.
	 */
	private void initOriginatingLibrary()
	{
		try
		{
			StackSpace ssCurrent = new StackSpace(null);
			ExchangeLibraryHeading[] libraries = CEModule.getExchangeLocationList(ssCurrent).getLocations();
			Arrays.sort(libraries);
			for(int i = 0; i < libraries.length; i++)
			{   
			  m_origLibrary.addItem(libraries[i].getName());
			}
		}
		catch(HatWrapperException exp)
		{
        	exp.printStackTrace();
        } 
	}

    /**
     * Builds the tree section only in a multi-library configuration, with expanded as the default.
     * Left-to-right puts both buttons on one row; right-to-left stacks them in column 0.
     */
    private void addTreePanel()
    {
    	if(ConfigLib.isConfiguredToOne("_CFG_MULTI"))
    	{
			final int nSize = m_borders.size();
			int nRowOffSet = getRowOffSet();
			
			addBorder("$<item_tree_defaults>");
			
			m_treeCollapsed = new JRadioButton();
			m_treeExpanded = new JRadioButton();		
	
			if (StationPreference.getLeftToRight())
			{
				m_controls.add(new TablePanel.Control(m_treeCollapsed,
						"$<cattb_tmprop_tree_display_collapsed>",
						"", "$<cattb_tmprop_tt_tree_display_collapsed>",
						true, BORDER_ID0, 0 + nRowOffSet, 0 + nSize, 1));
				m_controls.add(new TablePanel.Control(m_treeExpanded,
						"$<cattb_tmprop_tree_display_expanded>",
						"", "$<cattb_tmprop_tt_tree_display_expanded>",
						true, 1,0 + nRowOffSet, 0 + nSize, 1));
			}
			else
			{
				m_controls.add(new TablePanel.Control(m_treeExpanded,
						"$<cattb_tmprop_tree_display_expanded>",
						"", "$<cattb_tmprop_tt_tree_display_expanded>",
						true, BORDER_ID0,0 + nRowOffSet, 0 + nSize, 1));
				m_controls.add(new TablePanel.Control(m_treeCollapsed,
						"$<cattb_tmprop_tree_display_collapsed>",
						"", "$<cattb_tmprop_tt_tree_display_collapsed>",
						true, BORDER_ID0,1 + nRowOffSet, 0 + nSize, 1));
			}		
			
			ButtonGroup group = new ButtonGroup();
			group.add(m_treeCollapsed);
			group.add(m_treeExpanded);
	
			m_treeExpanded.setSelected(true);
    	}
    }

	/**
	 * Index the next addBorder call will assign, for subclasses placing controls in their own
	 * border from addCustomControls.
	 */
	protected int getBorderOffset()
	{
		return m_borders.size();
	}
	
	/**
	 * Reapplies control dependencies from the current selections. Fixed fields are locked on
	 * unless MARC view is chosen, and entries-to-pair is enabled only while paired fields is
	 * checked.
	 */
	protected	void enableControls()
	{
		if(m_marcView != null)
		{
			boolean bEnable = m_marcView.isSelected();
			m_fixedFields.setEnabled(bEnable);		
			if (!bEnable)
				m_fixedFields.setSelected(true);
		}
		if(m_includePairedFields != null)
		{
			boolean bEnableEntries = m_includePairedFields.isSelected();
			if(m_entriesToPair != null)
			{
				m_entriesToPair.setEnabled(bEnableEntries);
			}
		}	
	}

	
  /**
   * Reads a combo into a stored value. For SEARCH_INDEX a Qualifier stores its display name and
   * another code/value pair stores its value. For SEARCH_TYPE the selected code is looked up in
   * ItemLookupType.typesMap1. In both cases a selection that is not a code/value pair stores an
   * empty string.
   */
  protected	void updateValue(DefaultProperties.DefaultPropertyEntry a_entry, JComboBox a_combo)
  {
  	if ((a_entry != null) && (a_entry.getCode() == SEARCH_INDEX) && (a_combo != null))
  	{
  		Object obj = a_combo.getSelectedItem();
  		String val = "";
  		
  		if (obj instanceof ICodeValuePair)
  		{ 
  			if (obj instanceof Qualifier)
  			{
  				val = ((Qualifier)obj).getDisplayName();
  			}
  			else
  			{
  				val = ((ICodeValuePair)obj).getValue();
  			}
				}
			a_entry.setValue(val);			
  		} 
		else if ((a_entry != null) && (a_entry.getCode() == SEARCH_TYPE) && (a_combo != null))
		{
			Object obj = a_combo.getSelectedItem();
			String val = "";
			if (obj instanceof ICodeValuePair)
			{
				val = (String)ItemLookupType.typesMap1.get(((ICodeValuePair)obj).getCode());
			}
			a_entry.setValue(val);			
		}
		else
  		super.updateValue(a_entry, a_combo);
  }
  
  /**
   * For ACTIVE_TAB the group is scanned and the first selected button's action command is stored.
   * If none is selected the entry is left unchanged.
   */
  protected	void updateValue(DefaultProperties.DefaultPropertyEntry a_entry, JRadioButton a_button)
  {
  	if ((a_entry != null) && (a_entry.getCode() == ACTIVE_TAB) && (m_tabGroup != null))
  	{
			boolean bDone = false;
			for (Enumeration it = m_tabGroup.getElements(); it.hasMoreElements() && !bDone;)
			{
				JRadioButton button = (JRadioButton)it.nextElement();
				if ((button != null) && button.isSelected())
				{
					a_entry.setValue(button.getActionCommand());
					bDone = true;
				}
			}
  			
  	} 
  	else
    		super.updateValue(a_entry, a_button);
  }

  /**
   * Selects the combo item that matches a stored value, the reverse of updateValue. Unmatched
   * SEARCH_INDEX and SEARCH_TYPE values fall back to the first item. LIBRARY defaults an empty or
   * null value to the station library before selection.
   */
  protected	void updateControl(DefaultProperties.DefaultPropertyEntry a_entry, JComboBox a_combo)
  {
  	if (a_entry.getCode() == SEARCH_INDEX)
		{
			if(a_combo!=null)
			{
			  String val = a_entry.getValue();
			  int iSZ = a_combo.getItemCount();
			  Object obj = null;
				boolean  bQualifier = false;
			  // The stored text is translated once so it can be compared with translated display
			  // texts.
			  String strDecodedVal = Translation.translate(val);
			   for (int i = 0; (i < iSZ); i++)
			   {
			    obj = a_combo.getItemAt(i);
									bQualifier = false;
									if (obj instanceof Qualifier)
									{							
										bQualifier = true;
					    }
			    if(obj instanceof ICodeValuePair)
			    {
				 		// An item matches on its code, or on the translated value compared with
				 		// its display name (qualifiers) or its value (other pairs). The first
				 		// match wins.
				 		if ( Utils.equals(val,((ICodeValuePair)obj).getCode()) ||
										    (!bQualifier && Utils.equals(strDecodedVal, ((ICodeValuePair)obj).getValue())) ||
										    ( bQualifier && Utils.equals(strDecodedVal, ((Qualifier)obj).getDisplayName())))
					   {
						   a_combo.setSelectedIndex(i);
								return ;
					   }   			
			    }
			   }
				   	if(iSZ > 0)
								a_combo.setSelectedIndex(0);
			}
		}  
		else if (a_entry.getCode() == SEARCH_TYPE)
		{
  		if(a_combo!=null)
  	  {
			  String val = a_entry.getValue();
			  int iSZ = a_combo.getItemCount();
			  Object obj = null;
			  boolean bDone = false;
			  for (int i = 0; (i < iSZ); i++)
			  {
			   obj = a_combo.getItemAt(i);
			   if(obj instanceof ICodeValuePair)
					{
						String code = ((ICodeValuePair)obj).getCode();
						// Accepts either the raw code or the typesMap1 name that updateValue
						// stores for it.
						if ( Utils.equals(val, code) || Utils.equals(val, ItemLookupType.typesMap1.get(code)))
						{
							a_combo.setSelectedIndex(i);
							bDone = true;
						}
			   }
			   if(bDone)
							break;
			  }
			  if(!bDone && iSZ > 0)
			   a_combo.setSelectedIndex(0);
  		}
		}
		else
		{
			// An empty or null library is replaced by the station library, and that value is
			// written back into the entry before the combo is set.
			if (a_entry.getCode() == LIBRARY)
			{
				String strCurrLib = a_entry.getValue();
				if ( (strCurrLib != null) && (strCurrLib.length() != 0) )
				{
					// nothing happens
				}
				else
				{
					a_entry.setValue(StationPreference.getStationLibrary());
				}
			}
			if (a_combo instanceof JComboBoxEx)
				((JComboBoxEx)a_combo).selectValue(a_entry.getValue());
			else
	    		super.updateControl(a_entry, a_combo);
		}
  }
  
  /**
   * Restores the tab selection. A missing or unknown stored value falls back to the bibliographic
   * tab, and the button whose action command equals it is selected.
   */
  protected	void updateControl(DefaultProperties.DefaultPropertyEntry a_entry, JRadioButton a_button)
  {
  	if ((a_entry != null) && (a_entry.getCode() == ACTIVE_TAB) && (m_tabGroup != null))
  	{
		boolean bDone = false;
		String sTabName = a_entry.getValue();
		if (sTabName == null || !isValidTab(sTabName))
			sTabName = BIBLIOGRAPHIC_TAB;
		for (Enumeration it = m_tabGroup.getElements(); it.hasMoreElements() && !bDone;)
		{
			JRadioButton button = (JRadioButton)it.nextElement();
			if ((button != null) && sTabName.equals(button.getActionCommand()))
			{
				button.setSelected(true);
				bDone = true;
			}
		}
  	} 
  	else
    		super.updateControl(a_entry, a_button);
  }
  
  /**
   * True only for the four tab keys; any other string, including null, is rejected.
   */
  private boolean isValidTab(String sTab)
  {
  	boolean bResult = false;
  	
  	if ( Utils.equals(sTab, CONTROL_TAB) ||
  		 Utils.equals(sTab, BIBLIOGRAPHIC_TAB) ||
  		 Utils.equals(sTab, MARC_HOLDINGS_TAB) ||
  		 Utils.equals(sTab, CALLNUM_ITEM_TAB) )
  	{
  		bResult = true;
  	}
  	return bResult;
  }
  
  /**
   * Converts a tab key to the number this class assigns it: CONTROL gives 1, MARCHOLD gives 4,
   * CALLNUMITEM gives 8. BIB and any unrecognized value give 2.
   */
  public static int getActiveTab(String sTabName)
  {
  	int iResult = 2;
  	
  	if (Utils.equals(sTabName, CONTROL_TAB))
  		iResult = 1;
  	else if (Utils.equals(sTabName, MARC_HOLDINGS_TAB))
  		iResult = 4;
  	else if(Utils.equals(sTabName, CALLNUM_ITEM_TAB))
  		iResult = 8; 
  	return iResult;
  }
    
  
  /**
   * Plain code/value pair used for the blank first entry of the optional item combos.
   */
  class ConcreteCodeValue extends CodeValuePairs 
  {

	  ConcreteCodeValue(String code, String value) 
	  {
		  super(code, value);
	  }
  }
  
  /**
   * Input verifier for comma- or space-separated entry lists. It accepts only entry ids found in
   * the current format's entry list and keeps a normalized copy of the accepted ones.
   */
  private static class EntryListValidator extends InputVerifier 
  {
  	/**
  	 * Rebuilt on every verify call; the parent is used for the busy cursor and as owner of the
  	 * message dialogs.
  	 */
  	ArrayList m_invalidEntries = null;
  	StringBuffer m_entriesNormalized = null;
  	String m_currentFormatCode = null;
  	String m_currentFormatValue = null;
  	BibliographicDefaultProperties m_parent = null;

  	EntryListValidator(BibliographicDefaultProperties parent)
  	{
  		m_parent = parent;
  	}
  	
  	/**
  	 * Requires a non-null value and a non-null, non-empty code; otherwise IllegalArgumentException
  	 * is thrown and the previous format is kept.
  	 */
  	void setCurrentFormat(String formatCode, String formatValue)
  	{
  		if (formatCode == null || formatValue == null || formatCode.length() == 0)
  			throw new IllegalArgumentException("The format cannot be null, nor empty");
  		m_currentFormatCode = formatCode;
  		m_currentFormatValue = formatValue;
  	}
  	/**
  	 * Valid only after verify has run at least once, since the buffer is created there.
  	 */
  	String getNormalizedEntriesString()
  	{
  		return m_entriesNormalized.toString();
  	}
  	
	/**
	 * Shows a wait cursor, validates the field text and restores the default cursor. Empty text is
	 * valid. Invalid entries produce a message listing them with the current format value, and
	 * false keeps focus in the field.
	 */
	public boolean verify(JComponent a_input)
	{
		m_parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		boolean bIsValid = true;
		m_invalidEntries = new ArrayList();
		m_entriesNormalized = new StringBuffer();
		
		JTextField entries = (JTextField) a_input;
		String entriesToValidate = entries.getText();
		
		if (entriesToValidate.length() > 0)
		{
		    bIsValid = isValid(entriesToValidate);
			if (!bIsValid)
			{
				String strEntryListTaErrorMsg = Translation.translate("$<cattb_ta_invalid_entry_tags>");
				MessageFormat form = new MessageFormat(strEntryListTaErrorMsg);
				// The verifier is detached while the dialog is shown and reattached afterwards, so
				// the focus change caused by the dialog does not run verification again.
				entries.setInputVerifier(null);
				Object args[] =  {m_invalidEntries.toString(),
						m_currentFormatValue};
					BuiltinDialog.displayMessage(m_parent,
							form.format(args));
				entries.setInputVerifier(this);
			}
		}
		m_parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return bIsValid;
	}
	
	/**
	 * Splits on spaces and commas and sorts each token into accepted or invalid. For example, with
	 * valid ids a and b, the text "a, b c" gives normalized "a,b," and invalid [c]. If the valid
	 * set could not be loaded, every token is accepted.
	 */
	private boolean isValid(String entriesToValidate)
	{
		HashSet validEntries = getValidEntries();
        StringTokenizer tokens = new StringTokenizer(entriesToValidate, " ,");
		while (tokens.hasMoreTokens())
		{
			String oneEntry = tokens.nextToken();
			if (validEntries == null || validEntries.contains(oneEntry))
			{
				m_entriesNormalized.append(oneEntry);
				m_entriesNormalized.append(',');
			}
			else
			{
				m_invalidEntries.add(oneEntry);
			}
		}
		return (m_invalidEntries.size() == 0);
	}
	
	/**
	 * Loads the entry list of the current format and collects the entry ids into a set. A lookup
	 * failure shows the message and returns null, which isValid treats as accept-all.
	 */
	private HashSet getValidEntries()
	{
		Policy entryList = null;
		HashSet validEntries = null;
		try
		{
			entryList = HatWrapper.getPolicies(null).
				getFormatList(m_currentFormatCode, "ul");
		}
		catch (HatWrapperException exp)
		{
			BuiltinDialog.displayMessage(m_parent, exp.getMessage());
		}
		if (entryList != null)
		{
			ArrayList entries = new ArrayList();
			Entry oneEntry = null;
			for (Iterator entryIt = entryList.iterator(); entryIt.hasNext();)
			{
				oneEntry = (Entry) entryIt.next();
				entries.add(oneEntry.getEntryId());
			}
			validEntries = new HashSet(entries);
		}
		return validEntries;
	}  	

  }
}
