/*
 * Drives a wizard that creates or edits one entry description policy and its variation lists
 * (display, keyword, browse, authority and punctuation), each shown on a tab of one shared screen.
 * startState loads the policy into simple data and then builds the buttons, helpers and screen
 * before adding the tabs. After that, framework callbacks send button, helper, table-row, tab and
 * field-change events to the handlers here. Opening a variation tab loads that list and marks it
 * for saving. Save edits the entry and then saves the entry list plus each marked list, while
 * Cancel discards all five variation lists. Variation edits pass through the scratch codes Q0 to
 * Qa, which are mapped onto the policy codes uf to up between pushStack and popStack.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayEntryDescription;

import com.velsanix.cat.editor.policy.VelsanixMarcRecordPolicy;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Create/modify an entry description policy.
 * 
 */
public class ModifyEntryDescription extends ModifyPolicy {
	
	/**
	 * The policy row passed in by the caller; startState copies its ua and uc values into WQ and
	 * WP before displayPolicy runs.
	 */
	protected DataList entry;
	/**
	 * purpose selects which helpers, tabs and entry-id lists apply, marc selects the ENID cache
	 * name and whether the punctuation tab exists, and entryNumber (from u9) filters each
	 * variation list.
	 */
	protected String purpose, marc, entryNumber;
	/**
	 * Read from simple data ub in startState and used as the numeric suffix of every list name
	 * built here, for example ENTRY.n, DISP.n and AUTH.n.
	 */
	protected int formatPolicyNumber;
	/**
	 * Built once in startState and given to every tab by addFolders, so it must exist before
	 * addFolders runs; handleTransparentAction casts it back to DisplayEntryDescription to change
	 * the entry type.
	 */
	protected BasicScreen screen = null;
	/**
	 * Scratch codes that hold the variation being edited on a tab; they are cleared after each
	 * variation button action and in reinitializeScreen so values from one row or tab do not carry
	 * into the next.
	 */
	protected static final String[] tempDatacodes = {
		"Q0",
		"Q1",
		"Q2",
		"Q3",
		"Q4",
		"Q5",
		"Q6",
		"Q7",
		"Q8",
		"Q9",
		"Qa"
	};
	/**
	 * The u4 value seen when the wizard opened; duplicate-id checks let this exact value through,
	 * so saving with an unchanged id is not rejected as a clash with its own row.
	 */
	private String originalENID = null;
	/**
	 * Each flag is set when its tab is first opened in handleFolders, because only then has that
	 * list been loaded; saveVariations saves only the lists whose flag is set.
	 */
	private boolean saveDisplayVariation = false;
	private boolean saveKeywordVariation = false;
	private boolean saveBrowseVariation = false;
	private boolean saveAuthorityVariation = false;
	private boolean savePunctuationVariation = false;
	/**
	 * When true, flushENID drops the cached ENID verify list once during startState.
	 */
	private boolean flushENIDCache = false;
	
	/**
	 * Single-bit flags that setEntryType ORs together and the isEntryType methods test, so one int
	 * can carry several entry types at once.
	 */
	public static final byte ENTRY_TYPE_AUTHORITATIVE_TERM = (byte)0x01;
	public static final byte ENTRY_TYPE_IMPROPER_TERM      = (byte)0x02;
	public static final byte ENTRY_TYPE_HYPERTEXT          = (byte)0x04;
	public static final byte ENTRY_TYPE_MAIN_CATALOG       = (byte)0x08;
	public static final byte ENTRY_TYPE_UNIFORM_TITLE      = (byte)0x10;
	
	/**
	 * Constructor.
	 * 
	 * @param entry the policy.
	 * @param purpose the policy purpose.
	 * @param marc the marc format.
	 */
	public ModifyEntryDescription(DataList entry, String purpose, String marc) {
		// Delegates with writable set to true, which gives Save and Cancel instead of OK.
		this(entry,purpose,marc,true);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param entry the policy.
	 * @param purpose the policy purpose.
	 * @param marc the marc format.
	 * @param writable flag to make screen writable.
	 */
	public ModifyEntryDescription(DataList entry, String purpose, String marc, boolean writable) {
		// Delegates with the cache flush turned off.
		this(entry,purpose,marc,writable,false);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param entry the policy.
	 * @param purpose the policy purpose.
	 * @param marc the marc format.
	 * @param writable flag to make screen writable.
	 * @param flushENIDCache flag to flush the verifylist cache.
	 */
	public ModifyEntryDescription(DataList entry, String purpose, String marc, boolean writable, boolean flushENIDCache) {
		// The writable flag goes to the superclass; addButtons and drawScreen later read it as the
		// field writable.
		super(writable);
		this.entry = entry;
		this.purpose = purpose;
		this.marc = marc;
		this.flushENIDCache = flushENIDCache;
	}
	
	/**
	 * Is entry a 'authoritative term'?
	 * @param entryType the entry type.
	 * @return true if the policy represents an authoritative term.
	 */
	public static boolean isEntryTypeAuthoritativeTerm(int entryType) {
		// A mask test that ignores the other bits, so 0x09 passes both this test and
		// isEntryTypeMainCatalog, while 0x02 fails it.
		return (entryType & ENTRY_TYPE_AUTHORITATIVE_TERM) == ENTRY_TYPE_AUTHORITATIVE_TERM;
	}

	/**
	 * Is entry a 'improper term'?
	 * @param entryType the entry type.
	 * @return true if the policy represents an improper term.
	 */
	public static boolean isEntryTypeImproperTerm(int entryType) {
		return (entryType & ENTRY_TYPE_IMPROPER_TERM) == ENTRY_TYPE_IMPROPER_TERM;
	}
	
	/**
	 * Is entry a 'main catalog'?
	 * @param entryType the entry type.
	 * @return true if the policy represents a main catalog.
	 */
	public static boolean isEntryTypeMainCatalog(int entryType) {
		return (entryType & ENTRY_TYPE_MAIN_CATALOG) == ENTRY_TYPE_MAIN_CATALOG;
	}
	
	/**
	 * Is entry a 'uniform title'?
	 * @param entryType the entry type.
	 * @return true if the policy represents a uniform title.
	 */
	public static boolean isEntryTypeUniformTitle(int entryType) {
		return (entryType & ENTRY_TYPE_UNIFORM_TITLE) == ENTRY_TYPE_UNIFORM_TITLE;
	}
	
	/**
	 * Is entry a 'hypertext'?
	 * @param entryType the entry type.
	 * @return true if the policy represents a hypertext.
	 */
	public static boolean isEntryTypeHypertext(int entryType) {
		return (entryType & ENTRY_TYPE_HYPERTEXT) == ENTRY_TYPE_HYPERTEXT;
	}
	
	/**
	 * Build the entry type bit mask from the entry type codes.
	 */
	private int setEntryType(String codes) {
		// Starts from zero, so a purpose outside the two branches below, or codes with no matching
		// letter, gives type 0.
		int type = 0;
		// Catalog and community-info purposes look at R, M and u; for example "RMu" gives
		// 0x04|0x08|0x10 = 0x1C (28). The letters are case-sensitive, so "U" does not set the
		// uniform-title bit.
		if (Policy.isCatalogPurpose(purpose) || Policy.isCommunityInfoPurpose(purpose)) {
			if (Clib.strIndex(codes, "R") >= 0) {
				type |= ENTRY_TYPE_HYPERTEXT;
			}
			if (Clib.strIndex(codes, "M") >= 0) {
				type |= ENTRY_TYPE_MAIN_CATALOG;
			}
			if (Clib.strIndex(codes, "u") >= 0) {
				type |= ENTRY_TYPE_UNIFORM_TITLE;
			}
		} else if (Policy.isAuthorityPurpose(purpose)) {
			if (Clib.strIndex(codes, "C") >= 0) {
				type |= ENTRY_TYPE_AUTHORITATIVE_TERM;
			}
			if (Clib.strIndex(codes, "X") >= 0) {
				type |= ENTRY_TYPE_IMPROPER_TERM;
			}
		}
		return type;
	}
	
	/**
	 * Flush the ENID verifylist cache if the flag is set.
	 */
	protected void flushENID() {
		if (flushENIDCache) {
			String listName;
			// MARC and UNIMARC formats share one list name and every other format uses the other;
			// both end in the purpose, for example "...SimpleMarcENID_" + purpose.
			if (Policy.isMarcFormat(marc) || Policy.isUnimarcFormat(marc)) {
				listName = "FLOW:Wizards.workflows.Verifywfs.SimpleMarcENID_" + purpose;
			} else {
				listName = "FLOW:Wizards.workflows.Verifywfs.SimpleENID_" + purpose;
			}
			VerifyListCache.flush(listName);
		}
	}

	/**
	 * Display screen.
	 */
	protected void startState() {
		// ub and uc are read before WQ and WP are set and displayPolicy runs; u9, u4 and uz are
		// read only after it.
		formatPolicyNumber = Ulib.atoi(getSimpleData("ub"));
		String label = getSimpleData("uc");
		setSimpleData("WQ",getEntryData(entry, "ua"));
		setSimpleData("WP",getEntryData(entry, "uc"));
		setSimpleData("W0",purpose);
		displayPolicy();
		entryNumber = getSimpleData("u9");
		originalENID = getSimpleData("u4");
		int entryType = setEntryType(getSimpleData("uz"));
		// Buttons and helpers must be registered before the screen is built, and the screen must
		// exist before addFolders, which hands this.screen to each tab.
		addButtons();
		addHelpers();
		flushENID();
		// Captures the original indicator and subfield lists and their help texts, which
		// checkForHelpText compares against when Save is pressed.
		initializeForHelpText();
		this.screen = new DisplayEntryDescription(purpose,marc,entryType,label);
		addFolders();
		// addFolders ends by putting tab 7 on top, so the helpers are set to match that tab: only
		// helper 109 is enabled, which is the same set that handleFolders applies for tab 7.
		setHelperEditable(104,false);
		setHelperEditable(105,false);
		setHelperEditable(106,false);
		setHelperEditable(108,false);
		setHelperEditable(107,false);
		setHelperEditable(109,true);
		drawScreen(this.screen,writable);
	}

	/**
	 * Add the Save/Cancel buttons, or the OK button when read-only.
	 */
	protected void addButtons() {		
		// A writable wizard gets Save (10002, the default) and Cancel (10008), while a read-only
		// one gets only OK (10003); handleNextStepButtons handles these three ids.
		if (writable) {
			addNextStep(10002, "$<nsbutton_save:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10002);
		} else {
			addNextStep(10003, "$<nsbutton_ok:u>");
			setDefaultButton(10003);
		}	
	}
	
	/**
	 * Add helper buttons.
	 */
	protected void addHelpers() {
		// Helper 109 is always added. The others depend on purpose and line up with the tabs that
		// addFolders creates for the same purposes.
		addActionHelper(109, "0entryid", "$<P389:c>");
		if (Policy.isCatalogPurpose(purpose) || Policy.isCommunityInfoPurpose(purpose)) {
			addActionHelper(104, "0keywordpolicy", "$<keyword_index:c>");
			addActionHelper(105, "0browseindex", "$<browse_index:c>");
		}
		if (Policy.isAuthorityPurpose(purpose)) {
			addActionHelper(108, "0auththesaurus", "$<authority_thesaurus>");
		}
		if (Policy.isAuthorityPurpose(purpose) || Policy.isCatalogPurpose(purpose) || Policy.isCommunityInfoPurpose(purpose)) {
			addActionHelper(106, "0authorityindex", "$<authority_index:c>");
		}
		if (Policy.isZ3950Purpose(purpose)) {
			addActionHelper(107, "1library", "$<search_name:u>");
		}
	}
	
	/**
	 * Each helper starts the list of the policy it refers to as a child state and flushes the
	 * cached simple data codes that the list can change. Helpers 104, 105 and 106 act only while
	 * their own tab is on top.
	 */
	protected void handleActionHelpers(ActionObject action) {
		switch(getHelperActionId(action)) {
		// Authority index helper; flushes Q1, the code that createAuthorityVariation requires.
		case 106:
			if (isTopTab(204)) {
				flushCacheSimpleData("Q1");
				startChildState(new ListAuthorityIndexPolicy());
			}
			break;
		// Keyword and browse index helpers both flush Q3, the index code that
		// createKeywordVariation and createBrowseVariation require.
		case 104:
			if (isTopTab(201)) {
				flushCacheSimpleData("Q3");
				startChildState(new ListKeywordIndexPolicy());
			}
			break;
		case 105:
			if (isTopTab(202)) {
				flushCacheSimpleData("Q3");
				startChildState(new ListBrowseIndexPolicy());
			}
			break;
		// These two helpers are not gated on a tab and flush after starting the child state, not
		// before it.
		case 108:
			startChildState(new ListAuthThesaurusPolicy());
			flushCacheSimpleData("uY");
			flushCacheSimpleData("uZ");
			flushCacheSimpleData("u0");
			flushCacheSimpleData("u1");
			flushCacheSimpleData("u5");
			break;
		case 107:
			startChildState(new ListSearchNamePolicy());
			flushCacheSimpleData("uM");
			break;
		case 109:
			// On the basic tab, the entry-id list is chosen by testing the purpose in this order;
			// the first match wins. If no purpose matches, no child starts, but u4 is still
			// flushed.
			if (isTopTab(7)) {
				if (Policy.isCatalogPurpose(purpose)) {
					startChildState(new ListCatalogEntryIdPolicy());
				}
				else if (Policy.isRequestPurpose(purpose)) {
					startChildState(new ListRequestEntryIdPolicy());
				}
				else if (Policy.isAuthorityPurpose(purpose)) {
					startChildState(new ListAuthorityEntryIdPolicy());
				}
				else if (Policy.isUserExtendedInfoPurpose(purpose)) {
					startChildState(new ListUserExtEntryIdPolicy());
				}
				else if (Policy.isVendorExtendInfoPurpose(purpose)) {
					startChildState(new ListVendorExtEntryIdPolicy());
				}
				else if (Policy.isFundExtendedInfoPurpose(purpose)) {
					startChildState(new ListFundExtEntryIdPolicy());
				}
				else if (Policy.isOrderExtendedInfoPurpose(purpose)) {
					startChildState(new ListOrderExtEntryIdPolicy());
				}
				else if (Policy.isInvoiceExtendedInfoPurpose(purpose)) {
					startChildState(new ListInvoiceExtEntryIdPolicy());
				}
				else if (Policy.isAuthExtendedInfoPurpose(purpose)) {
					startChildState(new ListAuthorityExtEntryIdPolicy());
				}
				else if (Policy.isRimPurpose(purpose)) {
					startChildState(new ListRIMEntryIdPolicy());
				}
				else if (Policy.isInvlineExtendedInfoPurpose(purpose)) {
					startChildState(new ListInvoiceLineExtEntryIdPolicy());
				}
				else if (Policy.isOrderlineExtendedInfoPurpose(purpose)) {
					startChildState(new ListOrderLineExtEntryIdPolicy());
				}
				else if (Policy.isUserAddress1Purpose(purpose)) {
					startChildState(new ListUserAddr1EntryIdPolicy());
				}
				else if (Policy.isZ3950Purpose(purpose)) {
					startChildState(new ListZ3950EntryIdPolicy());
				}
				else if (Policy.isVendorAddrPurpose(purpose)) {
					startChildState(new ListVendorAddrEntryIdPolicy());
				}
				else if (Policy.isCourseExtendedInfoPurpose(purpose)) {
					startChildState(new ListCourseExtEntryIdPolicy());
				}
				else if (Policy.isResctlExtendedInfoPurpose(purpose)) {
					startChildState(new ListReserveControlExtEntryIdPolicy());
				}
				else if (Policy.isRefdbPurpose(purpose)) {
					startChildState(new ListReferenceDBEntryIdPolicy());
				}
				else if (Policy.isUserAddr2Purpose(purpose)) {
					startChildState(new ListUserAddr2EntryIdPolicy());
				}
				else if (Policy.isUserAddr3Purpose(purpose)) {
					startChildState(new ListUserAddr3EntryIdPolicy());
				}
				else if (Policy.isHoldingPurpose(purpose)) {
					startChildState(new ListHoldingEntryIdPolicy());
				}
				else if (Policy.isEdiAddrPurpose(purpose)) {
					startChildState(new ListVendorEDIAddrEntryIdPolicy());
				}
				else if (Policy.isLoadPurpose(purpose)) {
					startChildState(new ListLoadEntryIdPolicy());
				}
				else if (Policy.isMeshPurpose(purpose)) {
					startChildState(new ListMeshEntryIdPolicy());
				}
				else if (Policy.isHyperionExtendedAttrPurpose(purpose)) {
					startChildState(new ListHyperionExtAttrEntryIdPolicy());
				}
				else if (Policy.isSerialExtendedInfoPurpose(purpose)) {
					startChildState(new ListSerialsExtEntryIdPolicy());
				}
				else if (Policy.isBookingExtendedInfoPurpose(purpose)) {
					startChildState(new ListBookingExtEntryIdPolicy());
				}
				else if (Policy.isOclcPurpose(purpose)) {
					startChildState(new ListOCLCEntryIdPolicy());
				}
				else if (Policy.isSelectionListExtendedInfoPurpose(purpose)) {
					startChildState(new ListSelectionListExtEntryIdPolicy());
				}
				else if (Policy.isListLineExtendedInfoPurpose(purpose)) {
					startChildState(new ListListLineExtEntryIdPolicy());
				}
				else if (Policy.isDecisionExtendedInfoPurpose(purpose)) {
					startChildState(new ListDecisionExtEntryIdPolicy());
				}
				else if (Policy.isItemExtendedInfoPurpose(purpose)) {
					startChildState(new ListItemExtEntryIdPolicy());
				}
				else if (Policy.isCommunityInfoPurpose(purpose)) {
					startChildState(new ListCommInfoEntryIdPolicy());
				}
				flushCacheSimpleData("u4");
			}
			else if (isTopTab(208)) {
				startChildState(new ListRequestEntryIdPolicy());
				flushCacheSimpleData("u8");
			}
			break;
		}
	}

	/**
	 * Save fetches the screen data first, so that checkForHelpText and saveAction see the user's
	 * edits. Cancel discards the variation lists before closing, and OK only closes.
	 */
	protected void handleNextStepButtons(ActionObject button) {
		switch(getNextStepActionId(button)) {
		case 10002:
			fetchScreenData();
			checkForHelpText();
			saveAction();
			break;
		case 10008:
			cancelAction();
			close();
			break;
		case 10003:
			close();
			break;
		}
	}

	/**
	 * Runs one create, modify or remove action for the variation list on the current tab. An
	 * unknown id leaves result at 0, which still reloads the list.
	 */
	protected void handleScreenButtonAction(ActionObject action) {
		int result = 0;
		switch(getScreenButtonActionId(action)) {
		case 10013:
			result = createVariation();
			break;
		case 10005:
			result = modifyVariation();
			break;
		case 10007:
			result = removeVariation();
			break;
		}
		// On success the list named in WQ is fetched again, filtered to this entry number, so the
		// table shows the change; on failure the pending changes to that list are discarded. The
		// screen is refreshed in both cases.
		clearSimpleData(tempDatacodes);
		if (result == 0) {
			getPolicyList(getSimpleData("WQ"), "ENTRY_NUMBER|" + entryNumber);
		} else {
			discardPolicy();
		}
		refreshScreen();
	}

	/**
	 * Create policy variation
	 */
	protected int createVariation() 
	{
		// i is the order number for the new row: the ub of the last row in Lp plus one, so a last
		// ub of 3 gives 4. With an empty list i stays 0 and ub is left as createPolicy set it.
		int result=0;
		int i = 0;
		fetchScreenData();
		entryNumber = getSimpleData("u9");
		if (!isListEmpty("Lp")) {
			i = Ulib.atoi(getEntryData(getListEntry("Lp", LAST), "ub")) + 1;
		}
		// Paired with popStack before the return, and every path reaches it; policy codes are
		// cleared so no values from the entry itself go into the new variation row, and ue links
		// the row to this entry number.
		pushStack();
		clearSimpleData(Policy.policyDatacodes);
		setSimpleData("ue",entryNumber);
		// The top tab chooses the mapping from Q codes to policy codes; any tab not listed falls
		// to the punctuation mapping.
		if (isTopTab(200)) {
			result = createDisplayVariation();
		} else if (isTopTab(204)) {
			result = createAuthorityVariation();
		} else if (isTopTab(201)) {
			result = createKeywordVariation();
		} else if (isTopTab(202)) {
			result = createBrowseVariation();
		} else {
			result = createPunctuationVariation();
		}
		if (result == 0) {
			// The row is only created when the mapping succeeded, and it is only reordered when
			// creation succeeded. WP takes the new row's uc, and the first nonzero result is
			// returned.
			if ((result = createPolicy()) == 0) {
				setSimpleData("WP",getSimpleData("uc"));
				if (i > 0) {
					setSimpleData("ub",Ulib.itoa(i));
				}
				result = reorderPolicy();
			}
		}
		popStack();
		return result;
	}
	
	/**
	 * Q2 is required on the display tab; if it is missing an error is shown and 1 is returned
	 * without mapping.
	 */
	protected int createDisplayVariation() {
		int result=0;
		if (missingRequiredSimpleData("Q2")) {
			displayErrorMessage("$(22) $<label>");
			result = 1;
		} else {
			result = modifyDisplayVariation();
		}
		return result;
	}
	
	/**
	 * Q1 (the authority index) is required.
	 */
	protected int createAuthorityVariation() {
		int result=0;
		if (missingRequiredSimpleData("Q1")) {
			displayErrorMessage("$(22) $<authority_index>");
			result = 1;
		} else {
			result = modifyAuthorityVariation();
		}
		return result;
	}

	/**
	 * Q3 (the keyword index) is required.
	 */
	protected int createKeywordVariation() {
		int result=0;
		if (missingRequiredSimpleData("Q3")) {
			displayErrorMessage("$(22) $<keyword_index>");
			result = 1;
		} else {
			result = modifyKeywordBrowseVariation();
		}
		return result;
	}

	/**
	 * Q3 is required; the keyword mapping runs first and the browse-only codes Q6 to Qa are added
	 * only if it succeeds.
	 */
	protected int createBrowseVariation() {
		int result=0;
		if (missingRequiredSimpleData("Q3")) {
			displayErrorMessage("$(22) $<browse_index>");
			result = 1;
		} else {
			result = modifyKeywordBrowseVariation();
			if (result == 0) {
				result = modifyBrowseVariation();
			}
		}
		return result;
	}
	
	/**
	 * Q0 (the punctuation kind) is required; modifyPunctuationVariation then checks the fields
	 * that the kind needs.
	 */
	protected int createPunctuationVariation() {
		int result=0;
		if (missingRequiredSimpleData("Q0")) {
			displayErrorMessage("$(22) $<type>");
			result = 1;
		} else {
			result = modifyPunctuationVariation();
		}
		return result;
	}

	/**
	 * Modify policy variation (common)
	 */
	protected int modifyVariation() 
	{
		// Edits the selected row of Lp. WQ, WP and ue are taken from that row, not from the entry,
		// so editPolicy targets the variation row.
		int result=0;
		fetchScreenData();
		DataList entry = getSelected("Lp");
		pushStack();
		clearSimpleData(Policy.policyDatacodes);
		setSimpleData("WQ", getEntryData(entry,"ua"));
		setSimpleData("WP", getEntryData(entry,"uc"));
		setSimpleData("ue",getEntryData(entry,"ue"));
		// The same tab-to-mapping choice as createVariation, but without the required-field
		// checks.
		if (isTopTab(200)) {
			result = modifyDisplayVariation();
		} else if (isTopTab(204)) {
			result = modifyAuthorityVariation();
		} else if (isTopTab(201)) {
			result = modifyKeywordBrowseVariation();
		} else if (isTopTab(202)) {
			result = modifyKeywordBrowseVariation();
			if (result == 0) {
				result = modifyBrowseVariation();
			}
		} else {
			result = modifyPunctuationVariation();
		}
		if (result == 0) {
			result = editPolicy();
		}
		popStack();
		return result;
	}
	
	/**
	 * An empty or null Q0 or Q1 is stored as "*". Q2 to Q4 are copied as they are, so a null
	 * passes through.
	 */
	protected int modifyDisplayVariation() {
		int result=0;
		if (getSimpleData("Q0") == null || Clib.strLength(getSimpleData("Q0")) == 0) {
			setSimpleData("uf","*");
		} else {
			setSimpleData("uf",getSimpleData("Q0"));
		}
		if (getSimpleData("Q1") == null || Clib.strLength(getSimpleData("Q1")) == 0) {
			setSimpleData("ug","*");
		} else {
			setSimpleData("ug",getSimpleData("Q1"));
		}
		setSimpleData("uh",getSimpleData("Q2"));
		setSimpleData("ui",getSimpleData("Q3"));
		setSimpleData("uj",getSimpleData("Q4"));
		return result;
	}
	
	/**
	 * Only Q0 defaults to "*" here. A null Q4 becomes "", and Q6 to Q8 fill ul to un.
	 */
	protected int modifyAuthorityVariation() {
		int result=0;
		if (getSimpleData("Q0") == null || Clib.strLength(getSimpleData("Q0")) == 0) {
			setSimpleData("uf","*");
		} else {
			setSimpleData("uf",getSimpleData("Q0"));
		}
		setSimpleData("ug",getSimpleData("Q1"));
		setSimpleData("uh",getSimpleData("Q2"));
		setSimpleData("ui",getSimpleData("Q3"));
		if (getSimpleData("Q4") == null) {
			setSimpleData("uj","");
		} else {
			setSimpleData("uj",getSimpleData("Q4"));
		}
		setSimpleData("ul",getSimpleData("Q6"));
		setSimpleData("um",getSimpleData("Q7"));
		setSimpleData("un",getSimpleData("Q8"));
		return result;
	}

	/**
	 * Same defaults as the display mapping, plus Q5 into uk, where null becomes "".
	 */
	protected int modifyKeywordBrowseVariation() {
		int result=0;
		if (getSimpleData("Q0") == null || Clib.strLength(getSimpleData("Q0")) == 0) {
			setSimpleData("uf","*");
		} else {
			setSimpleData("uf",getSimpleData("Q0"));
		}
		if (getSimpleData("Q1") == null || Clib.strLength(getSimpleData("Q1")) == 0) {
			setSimpleData("ug","*");
		} else {
			setSimpleData("ug",getSimpleData("Q1"));
		}
		setSimpleData("uh",getSimpleData("Q2"));
		setSimpleData("ui",getSimpleData("Q3"));
		setSimpleData("uj",getSimpleData("Q4"));
		if (getSimpleData("Q5") == null) {
			setSimpleData("uk","");
		} else {
			setSimpleData("uk",getSimpleData("Q5"));
		}
		return result;
	}
	
	/**
	 * Adds the browse-only codes ul to up from Q6 to Qa; it is called after
	 * modifyKeywordBrowseVariation.
	 */
	protected int modifyBrowseVariation() {
		int result=0;
		setSimpleData("ul",getSimpleData("Q6"));
		setSimpleData("um",getSimpleData("Q7"));
		setSimpleData("un",getSimpleData("Q8"));
		setSimpleData("uo",getSimpleData("Q9"));
		setSimpleData("up",getSimpleData("Qa"));
		return result;
	}
	
	protected int modifyPunctuationVariation() {
		int result=0;
		// ug to uj are cleared first so that only the fields for the chosen kind are stored and
		// values from another kind do not remain.
		clearSimpleData("ug");
		clearSimpleData("uh");
		clearSimpleData("ui");
		clearSimpleData("uj");
		setSimpleData("uf",getSimpleData("Q0"));
		// REPLACE needs Q4 (stored in uj), ENCLOSE needs Q1 and Q3 (stored in ug and ui), and any
		// other kind needs Q1 and Q2 (stored in ug and uh). A missing field shows an error and
		// returns 1.
		if (Clib.strEqual(getSimpleData("Q0"),"REPLACE")) {
			if (Clib.strLength(getSimpleData("Q4")) <= 0) {
				displayErrorMessage("$(22) $<type>");
			    result = 1;
			} else {
				setSimpleData("uj",getSimpleData("Q4"));
			}
		} else if (Clib.strEqual(getSimpleData("Q0"),"ENCLOSE")) {
			if (Clib.strLength(getSimpleData("Q1")) <= 0 || Clib.strLength(getSimpleData("Q3")) <= 0) {
				displayErrorMessage("$(22) $<type>");
			    result = 1;
			} else {
				setSimpleData("ug",getSimpleData("Q1"));
				setSimpleData("ui",getSimpleData("Q3"));
			}
		} else {
			if (Clib.strLength(getSimpleData("Q1")) <= 0 || Clib.strLength(getSimpleData("Q2")) <= 0) {
				displayErrorMessage("$(22) $<type>");
			    result = 1;
			} else {
				setSimpleData("ug",getSimpleData("Q1"));
				setSimpleData("uh",getSimpleData("Q2"));
			}
		}
		// uk is copied from Q5 even when a check above has failed.
		setSimpleData("uk",getSimpleData("Q5"));
		return result;
	}
	
	/**
	 * Check if the user really want to delete the selected variation
	 * @return int 0 for success, non-0 if error.
	 */
	protected int confirmRemove(String id, String label, String def)
	{
		// If the user answers No, nothing is sent and 0 is returned, so the caller still reloads
		// the list. Otherwise the remove command "Zc" is sent with WQ and WP naming the row, and a
		// nonzero result is shown as an exception.
		int result=0;
		pushStack();
		if (Clib.strEqual(displayYesNoMessage("$<remove_entry_description> "+def), "$<yes:u>"))
		{
			setSimpleData("WQ", id);
			setSimpleData("WP", label);
			result = sendCommand("Zc");
		}
		if (result != 0) {
			displayExceptionMessage(result);
		}
		popStack();
		return result;
	}

	/**
	 * Delete a policy variation
	 */
	protected int removeVariation() {
		// With no selected row nothing happens and 0 is returned.
		int result=0;
		DataList entry = getSelected("Lp");
		if (entry != null)
		{						
			String label = getEntryData(entry, "uc");
			String id = getEntryData(entry, "ua");
			StringBuffer def = new StringBuffer();
			// The prompt text names the row by the field that each tab treats as its key. On the
			// punctuation tab it instead describes the rule from uf; for example ENCLOSE with ug
			// "(" and ui ")" gives "$<enclose> ( $<and> )".
			if (isTopTab(200)) {
				def.append(getEntryData(entry,"uh"));
			} else if (isTopTab(204)) {
				def.append(getEntryData(entry,"ug"));
			} else if (isTopTab(201)) {
				def.append(getEntryData(entry,"ui"));
			} else if (isTopTab(202)) {
				def.append(getEntryData(entry,"ui"));
			} else if (Clib.strEqual(getEntryData(entry,"uf"),"REPLACE")) {
				def.append("$<replace_by> ");
				def.append(getEntryData(entry,"uj"));
			} else if (Clib.strEqual(getEntryData(entry,"uf"),"ENCLOSE")) {
				def.append("$<enclose> ");
				def.append(getEntryData(entry,"ug"));
				def.append(" $<and> ");
				def.append(getEntryData(entry,"ui"));
			} else {
				def.append("$<sequence> ");
				def.append(getEntryData(entry,"ug"));
				def.append(" $<and> ");
				def.append(getEntryData(entry,"uh"));
			}
			result = confirmRemove(id,label,def.toString());
		}
		return result;
	}
	
	/**
	 * Fill in fields and transparent replacements.
	 */
	protected void handleTransparentAction(ActionObject action) {
		// This local hides the field of the same name and is only the holder for the ud value sent
		// back by the lookup; the field is not changed here.
		String entryNumber = null;
		// Field-change events are handled only while the basic tab is on top.
		if (isTopTab(7)) {
			// When the indicator list uG or uH changes, the matching field u2 or u3 is refreshed
			// and its cached values are flushed before a new verify list built from the edited
			// value is attached.
			if (Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(),"uG")) {
				Component c = refreshSimpleDataField("u2");
				if (c instanceof VerifyField) {
					flushCacheSimpleData("u2");
					((VerifyField)c).setVerify(new DefaultIndicator(getSimpleData("uG")));
				}
			} else if (Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(),"uH")) {
				Component c = refreshSimpleDataField("u3");
				if (c instanceof VerifyField) {
					flushCacheSimpleData("u3");
					((VerifyField)c).setVerify(new DefaultIndicator(getSimpleData("uH")));
				}
			} else if (Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(),"u4")) {
				// The u4 branch pushes the stack once, and each of its three paths pops it once
				// before showing a message or refreshing.
				pushStack();
				// A changed u4 that equals the u4 of any row in Lp is rejected: the original id is
				// restored and focus returns to the field. Going back to the original id is
				// allowed.
				if (isEntryIDAlreadyUsed() && !Clib.strEqual(originalENID,getSimpleData("u4"))) {
					popStack();
					displayErrorMessage("$<entry_exists:c>");
					setSimpleData("u4",originalENID);
					refreshScreen();
					focusSimpleDataField("u4");
				} else {
					if (isEntryNumberPresent()) {
						popStack();
						displayErrorMessage("$<entry_exists:c>");
						setSimpleData("u4",originalENID);
						refreshScreen();
						focusSimpleDataField("u4");
					} else {
						// Looks up the new entry id with the "Gp" command, using WQ "ENID", WP =
						// the new u4, Wz "POLDESC" and ue = purpose. On success ud holds the
						// result.
						setSimpleData("WQ","ENID");
						setSimpleData("WP",getSimpleData("u4"));
						setSimpleData("Wz","POLDESC");
						setSimpleData("ue",purpose);
						int result = sendCommand("Gp");
						if (result == 0) {
							entryNumber = getSimpleData("ud");
						} else {
							displayExceptionMessage(result);
						}
						// ud is read into the local before popStack and written back after it, so
						// the value set after the pop is the one the command sent back.
						popStack();
						resetEntryNumber();
						if (result == 0 && entryNumber != null) {
							setSimpleData("ud",entryNumber);
							refreshScreen();
						}
					}
				}
			} else if (Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(),"uz")) {
				// A change to the entry type codes recomputes the bit mask and passes it to the
				// screen.
				int entryType = setEntryType(getSimpleData("uz"));
				((DisplayEntryDescription)screen).setEntryType(entryType);
			} else {
				System.out.println(((TransparencyActionObject)action).getActionDatacode());
			}
		}
	}
	
	/**
	 * Always returns false in this class, so the check in the u4 branch never rejects a value
	 * here.
	 */
	protected boolean isEntryNumberPresent() {
		return false;
	}
	
	/**
	 * Linear scan of Lp that stops at the first row whose u4 equals the current u4. An empty list
	 * gives false.
	 */
	protected boolean isEntryIDAlreadyUsed() {
		boolean result = false;
		pushStack();
		for (int i=0;!result && i < getListSize("Lp");i++) {
			DataList entry = getListEntry("Lp",i);
			result = Clib.strEqual(getSimpleData("u4"), getEntryData(entry,"u4"));
		}
		popStack();
		return result;
	}
	
	/**
	 * Does nothing in this class; the u4 branch calls it after popStack.
	 */
	protected void resetEntryNumber() {
		
	}
	
	/**
	 * On row selection the row's uf to uj are copied into Q0 to Q4, and the tab decides which of
	 * Q5 to Qa are also filled or cleared, matching the codes each mapping reads back.
	 */
	protected void handleTableAction(ActionObject action) {
		switch(getTableRowActionId(action)) {
		case TableRowAction.TABLE_ROW_ACTION_SELECT:
			DataList item = getSelected("Lp");
			setSimpleData("Q0", getEntryData(item,"uf"));
			setSimpleData("Q1", getEntryData(item,"ug"));
			setSimpleData("Q2", getEntryData(item,"uh"));
			setSimpleData("Q3", getEntryData(item,"ui"));
			setSimpleData("Q4", getEntryData(item,"uj"));
			if (isTopTab(200)) {
				clearSimpleData("Q5");
			} else if (isTopTab(204)) {
				clearSimpleData("Q5");
				setSimpleData("Q6", getEntryData(item,"ul"));
				setSimpleData("Q7", getEntryData(item,"um"));
				setSimpleData("Q8", getEntryData(item,"un"));
			} else if (isTopTab(201) || isTopTab(209)) {
				setSimpleData("Q5", getEntryData(item,"uk"));
			} else if (isTopTab(202)) {
				setSimpleData("Q5", getEntryData(item,"uk"));
				setSimpleData("Q6", getEntryData(item,"ul"));
				setSimpleData("Q7", getEntryData(item,"um"));
				setSimpleData("Q8", getEntryData(item,"un"));
				setSimpleData("Q9", getEntryData(item,"uo"));
				setSimpleData("Qa", getEntryData(item,"up"));
			}
			// The selected index is saved before refreshScreen and set again after it, so the same
			// row stays selected.
			int row = getSelectedIndex("Lp");
			refreshScreen();
			setSelectedIndex("Lp", row);
			break;
		}
	}
	
	/**
	 * Each tab enables only its own helper and disables the rest. The five variation tabs also
	 * clear Wz, load their list (prefix plus formatPolicyNumber) filtered to this entry number,
	 * and mark that list for saving. changeFolder runs for every tab, including unknown ones.
	 */
	protected void handleFolders(ActionObject action) {
		switch(getFolderActionId(action)) {
		case 7:
		case 208:
			setHelperEditable(104,false);
			setHelperEditable(105,false);
			setHelperEditable(106,false);
			setHelperEditable(108,false);
			setHelperEditable(107,false);
			setHelperEditable(109,true);
			break;
		case 200:
			setHelperEditable(104,false);
			setHelperEditable(105,false);
			setHelperEditable(106,false);
			setHelperEditable(108,false);
			setHelperEditable(107,false);
			setHelperEditable(109,false);
			clearSimpleData("Wz");
			getPolicyList("DISP." + formatPolicyNumber,"ENTRY_NUMBER|" + entryNumber);
			saveDisplayVariation = true;
			break;
		case 201:
			setHelperEditable(104,true);
			setHelperEditable(105,false);
			setHelperEditable(106,false);
			setHelperEditable(108,false);
			setHelperEditable(107,false);
			setHelperEditable(109,false);
			clearSimpleData("Wz");
			getPolicyList("KEY." + formatPolicyNumber,"ENTRY_NUMBER|" + entryNumber);
			saveKeywordVariation = true;
			break;
		case 202:
			setHelperEditable(104,false);
			setHelperEditable(105,true);
			setHelperEditable(106,false);
			setHelperEditable(108,false);
			setHelperEditable(107,false);
			setHelperEditable(109,false);
			clearSimpleData("Wz");
			getPolicyList("BRWS." + formatPolicyNumber,"ENTRY_NUMBER|" + entryNumber);
			saveBrowseVariation = true;
			break;
		case 203:
			setHelperEditable(104,false);
			setHelperEditable(105,false);
			setHelperEditable(106,false);
			setHelperEditable(108,true);
			setHelperEditable(107,false);
			setHelperEditable(109,false);
			break;
		case 204:
			setHelperEditable(104,false);
			setHelperEditable(105,false);
			setHelperEditable(106,true);
			setHelperEditable(108,false);
			setHelperEditable(107,false);
			setHelperEditable(109,false);
			clearSimpleData("Wz");
			getPolicyList("AUTH." + formatPolicyNumber,"ENTRY_NUMBER|" + entryNumber);
			saveAuthorityVariation = true;
			break;
		case 205:
			setHelperEditable(104,false);
			setHelperEditable(105,false);
			setHelperEditable(106,false);
			setHelperEditable(108,false);
			setHelperEditable(107,true);
			setHelperEditable(109,false);
			break;
		case 209:
			setHelperEditable(104,false);
			setHelperEditable(105,false);
			setHelperEditable(106,false);
			setHelperEditable(108,false);
			setHelperEditable(107,false);
			setHelperEditable(109,false);
			clearSimpleData("Wz");
			getPolicyList("PUNCT." + formatPolicyNumber,"ENTRY_NUMBER|" + entryNumber);
			savePunctuationVariation = true;
			break;
		default:
			setHelperEditable(104,false);
			setHelperEditable(105,false);
			setHelperEditable(106,false);
			setHelperEditable(108,false);
			setHelperEditable(107,false);
			setHelperEditable(109,false);
		}
		changeFolder(getFolderActionId(action));
	}
	
	/**
	 * The scratch Q codes are cleared before the superclass reinitializes the screen.
	 */
	protected void reinitializeScreen() {
		clearSimpleData(tempDatacodes);
		super.reinitializeScreen();
	}
	
	protected void saveAction() {
		// The same duplicate-id rule as the u4 field check, run again at save time. On a clash
		// nothing is saved and the wizard stays open.
		if (isEntryIDAlreadyUsed() && !Clib.strEqual(originalENID,getSimpleData("u4"))) {
			displayErrorMessage("$<entry_exists:c>");
			setSimpleData("u4",originalENID);
			refreshScreen();
			focusSimpleDataField("u4");
		} else {
			setSimpleData("WQ","ENTRY." + formatPolicyNumber);
			// The variation lists are saved, and the wizard is closed, only when editing the ENTRY
			// row succeeds.
			if (editPolicy() == 0) {
				saveVariations();
				close();
			}
		}
	}
	
	/**
	 * The ENTRY list is always saved. Each variation list is saved only if its tab was opened,
	 * since only then was it loaded.
	 */
	protected void saveVariations() {
		setSimpleData("WQ","ENTRY." + formatPolicyNumber);
		savePolicy();
		if (saveAuthorityVariation) {
			setSimpleData("WQ","AUTH." + formatPolicyNumber);
			savePolicy();
		}
		if (saveDisplayVariation) {
			setSimpleData("WQ","DISP." + formatPolicyNumber);
			savePolicy();
		}
		if (saveKeywordVariation) {
			setSimpleData("WQ","KEY." + formatPolicyNumber);
			savePolicy();
		}
		if (saveBrowseVariation) {
			setSimpleData("WQ","BRWS." + formatPolicyNumber);
			savePolicy();
		}
		if (savePunctuationVariation) {
			setSimpleData("WQ","PUNCT." + formatPolicyNumber);
			savePolicy();
		}
	}
	
	protected void addFolders() {
		addFolderWithScreen(7,"$<basic:u>",screen);
		if (!Policy.isLoadPurpose(purpose)) {
			addFolderWithScreen(200,"$<display:u>",screen);
		}
		if (Policy.isCatalogPurpose(purpose) || Policy.isCommunityInfoPurpose(purpose)) {
			addFolderWithScreen(201,"$<keyword:u>",screen);
			addFolderWithScreen(202,"$<browse:u>",screen);
		}
		if (Policy.isZ3950Purpose(purpose) || Policy.isRefdbPurpose(purpose)) {
			addFolderWithScreen(206,"$<holdings_lookup:c>",screen);
			addFolderWithScreen(208,"$<request:u>",screen);
		}
		if (Policy.isAuthorityPurpose(purpose)) {
			addFolderWithScreen(203,"$<thesaurus:u>",screen);
		}
		if (Policy.isAuthorityPurpose(purpose) || Policy.isCatalogPurpose(purpose) || Policy.isCommunityInfoPurpose(purpose)) {
			addFolderWithScreen(204,"$<authority:u>",screen);
		}
		if (Policy.isZ3950Purpose(purpose) || Policy.isCatalogPurpose(purpose) || Policy.isRefdbPurpose(purpose)
			|| Policy.isCommunityInfoPurpose(purpose)) {
			addFolderWithScreen(205,"$<hypertext:u>",screen);
		}
		// The punctuation tab is added only for the MARC format, not for UNIMARC.
		if (Policy.isMarcFormat(marc)) {
			addFolderWithScreen(209,"$<punctuations:u>",screen);
		}
		setTopTab(7);
	}
	
	protected void cancelAction() {
		// All five variation lists are discarded whether or not their tabs were opened.
		setSimpleData("WQ","AUTH." + formatPolicyNumber);
		discardPolicy();
		setSimpleData("WQ","DISP." + formatPolicyNumber);
		discardPolicy();
		setSimpleData("WQ","KEY." + formatPolicyNumber);
		discardPolicy();
		setSimpleData("WQ","BRWS." + formatPolicyNumber);
		discardPolicy();
		setSimpleData("WQ","PUNCT." + formatPolicyNumber);
		discardPolicy();
	}
	
	/**
	 * Get context string.
	 */
	public String getContext() {
		// Appends a tab name to the superclass context, and the purpose as well for any tab but 7.
		// For example the display tab gives "<super>.display.<purpose>", while tab 7 gives
		// "<super>.basic". A tab not listed here gives "basic" followed by the purpose.
		StringBuffer buf = new StringBuffer(super.getContext());
		buf.append(".");
		if (isTopTab(200)) {
			buf.append("display");
		} else if (isTopTab(201)) {
			buf.append("keyword");
		} else if (isTopTab(202)) {
			buf.append("browse");
		} else if (isTopTab(207)) {
			buf.append("import_export");
		} else if (isTopTab(206)) {
			buf.append("holdings");
		} else if (isTopTab(208)) {
			buf.append("request");
		} else if (isTopTab(203)) {
			buf.append("thesaurus");
		} else if (isTopTab(204)) {
			buf.append("authority");
		} else if (isTopTab(205)) {
			buf.append("hypertext");
		} else if (isTopTab(209)) {
			buf.append("punctuation");
		} else {
			buf.append("basic");
		}
		if (!isTopTab(7)) {
			buf.append(".");
			buf.append(purpose);
		}
		return buf.toString();
	}
	
	/* private field for mnemonic text */
	private ArrayList validSubfields = null;
	/**
	 * Each help-text map holds help text by mnemonic; addHelpText adds new keys to these maps in
	 * place, so later saves keep them.
	 */
	private HashMap subfieldHelpText = null;
	private ArrayList validIndicator1 = null;
	private HashMap indicator1HelpText = null;
	private ArrayList validIndicator2 = null;
	private HashMap indicator2HelpText = null;
	
	protected void initializeForHelpText() {
		validIndicator1 = VelsanixMarcRecordPolicy.parseIndicatorValues(getSimpleData("uG"));
		validIndicator2 = VelsanixMarcRecordPolicy.parseIndicatorValues(getSimpleData("uH"));
		validSubfields = VelsanixMarcRecordPolicy.parseSubFieldCodes(getSimpleData("uF"));
		indicator1HelpText = VelsanixMarcRecordPolicy.createHashMapValidValues(getSimpleData("vc"));
		indicator2HelpText = VelsanixMarcRecordPolicy.createHashMapValidValues(getSimpleData("vd"));
		subfieldHelpText = VelsanixMarcRecordPolicy.createHashMapValidValues(getSimpleData("vf"));
	}
	
	/**
	 * Find the items which are added by the user.
	 */
	private static ArrayList findItemAdded(ArrayList array1, ArrayList array2) {
		/* array1 is the original list */
		/* array2 is the list after the user's edits */
		ArrayList addedItems = new ArrayList();
		
		// Returns, in order, the items of array2 that are not in array1, comparing with equals.
		// Duplicates are kept, so an original [a, b] and an edited [b, c, c] give [c, c].
		for (int i=0; i<array2.size(); i++) {
			if (!array1.contains(array2.get(i))) {
				addedItems.add(array2.get(i));
			}
		}
		
		return addedItems;
	}
	
	/**
	 * Create help text string from mnemonic text and help text list.
	 */
	private static String addHelpText(HashMap mnemonicHelpText, ArrayList mnemonicList) {
		// A one-character mnemonic, or the first character of a two-character one ending in '*',
		// gets an empty help text if it has none. Other mnemonics are ignored.
		StringBuffer newText = new StringBuffer();
		
		for (int i=0; i<mnemonicList.size(); i++) {
			String mnemonic = (String)mnemonicList.get(i);
			if (Clib.strLength(mnemonic) == 1) {
				if (mnemonicHelpText.get(mnemonic) == null) {
					mnemonicHelpText.put(mnemonic, "");
				}
			} else if (Clib.strLength(mnemonic) == 2) {
				if (mnemonicHelpText.get(mnemonic) == null) {
					if (Clib.charAt(mnemonic, 1) == '*') {
						if (mnemonicHelpText.get(Clib.substring(mnemonic,0,1)) == null) {
							mnemonicHelpText.put(Clib.substring(mnemonic,0,1), "");
						}
					}
				}
			}
		}
		// Every entry in the map is written out as "text;key" and the entries are joined by "^".
		// HashMap keeps no defined order, so the order of the entries is not fixed. For example a
		// map with a:"Title" plus an added "b" gives "Title;a" and ";b" in either order.
		Set keys = mnemonicHelpText.keySet();
		for (Iterator i=keys.iterator(); i.hasNext();) {
			String key = (String)i.next();
			if (newText.length() > 0) {
				newText.append("^");
			}
			newText.append(mnemonicHelpText.get(key).toString());
			newText.append(";");
			newText.append(key);
		}
		return newText.toString();

	}
	
	/**
	 * Runs on Save after fetchScreenData. For each of uG, uH and uF that was edited, the new list
	 * is parsed and compared with the list captured by initializeForHelpText, and vc, vd or vf is
	 * rebuilt to include the new mnemonics.
	 */
	private void checkForHelpText() {
		if (isSimpleDataEdited("uG")) {
			// edited mnemonic list
			ArrayList indicator1 = VelsanixMarcRecordPolicy.parseIndicatorValues(getSimpleData("uG"));
			// items added by the user
			ArrayList addItemIndicator1 = findItemAdded(validIndicator1, indicator1);
			if (addItemIndicator1 != null) {
				setSimpleData("vc", addHelpText(indicator1HelpText, addItemIndicator1));
			}
		}
		if (isSimpleDataEdited("uH")) {
			// edited mnemonic list
			ArrayList indicator2 = VelsanixMarcRecordPolicy.parseIndicatorValues(getSimpleData("uH"));
			// items added by the user
			ArrayList addItemIndicator2 = findItemAdded(validIndicator2, indicator2);
			if (addItemIndicator2 != null) {
				setSimpleData("vd", addHelpText(indicator2HelpText, addItemIndicator2));
			}
		}
		if (isSimpleDataEdited("uF")) {
			// edited mnemonic list
			ArrayList subfields = VelsanixMarcRecordPolicy.parseSubFieldCodes(getSimpleData("uF"));
			// items added by the user
			ArrayList addItem = findItemAdded(validSubfields, subfields);
			if (addItem != null) {
				setSimpleData("vf", addHelpText(subfieldHelpText, addItem));
			}
		}
	}

}
