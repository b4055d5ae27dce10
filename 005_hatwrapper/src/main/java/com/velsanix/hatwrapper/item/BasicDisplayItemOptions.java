package com.velsanix.hatwrapper.item;

import java.util.Arrays;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.ItemViewType;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.util.Utils;

/**
 * Holds the item lookup display options and writes them as nodes onto a Request. Flag fields stay
 * null until set, and their is*() getters treat null the same as Flag.NO.
 */
public class BasicDisplayItemOptions implements Cloneable {

	public final static String VALUE_ASCENDING = "ASCENDING";
	public final static String VALUE_DESCENDING = "DESCENDING";
	public final static String LIBRARY_SORT_NAME = "n";
	public final static String LIBRARY_SORT_DESCRIPTION = "d";
	public final static String LIBRARY_SORT_NONE = "x";
	public final static String LIBRARY_SORT = "PROP_SR_ITEM_LOOKUP_LIBRSORT_D";
	public final static String RECORD_VIEW = "PROP_SR_ITEM_LOOKUP_VIEWREC_D";
	public final static String ENTRIES = "PROP_SR_ITEM_LOOKUP_ENTRIES_D";
	public final static String MARC_HOLDINGS = "PROP_SR_ITEM_LOOKUP_HOLDINGS_RBD";
	public final static String ASCENDING = "PROP_SR_ITEM_LOOKUP_VOLORDER_RBD";
	public final static String TITLE_ACCNT = "PROP_SR_ITEM_LOOKUP_TITLE_ACCNT_D";

	// Display Related Items Only?	
	private Flag m_DisplayRelated;
	
	// Volume or Piece of Call Number:
	private String m_strVolumePieceOfCallNumber;
	
	// Display Holdings Only?
	private Flag m_DisplayHoldings;
	
	// All Copies?
	private Flag m_AllCopies;
	
	// Display Orders?
	private Flag m_DisplayOrders;
	
	// Display Bound With Links:
	private Flag m_DisplayBoundWithLinks;
	
	// Display Bound With Parent?
	private Flag m_DisplayBoundWithParent;
	
	// Display Libraries:
	private String m_strDisplayLibrary;
	
	// View of Records:
	private String m_strViewOfRecords;

	// Display Fixed Fields?
	private Flag m_DisplayFixedFields;
	
	// Display BIB Holdings?
	private Flag m_DisplayBibHoldings;
	
	// Display Related Hypertext Information?
	private Flag m_DisplayRelatedHypertextInformation;
	
	// Ascending Call Number Order?
	private boolean m_bAscendingCallNumberOrder;
	
	// Apply Display Rules?
	private boolean m_bApplyDisplayRule;
	
	// Specific Entries:
	private String m_strSpecificEntries;
	
	// Order of Libraries:
	private String m_strOrderOfLibraries;
	
	// Display Title Accountability?
	private Flag m_DisplayTitleAccnt;

	public BasicDisplayItemOptions() {
		reset();
	}

	/**
	 * Copies through the setters, so the order of libraries is re-checked against n/d/x. A null
	 * source gives the reset() defaults instead.
	 */
	public BasicDisplayItemOptions(final BasicDisplayItemOptions options) {
		if (options != null) {
			setDisplayRelated(options.m_DisplayRelated);
			setVolumePieceOfCallNumber(options.m_strVolumePieceOfCallNumber);
			setDisplayHoldings(options.m_DisplayHoldings);
			setAllCopies(options.m_AllCopies);
			setDisplayOrders(options.m_DisplayOrders);
			setDisplayBoundWithLinks(options.m_DisplayBoundWithLinks);
			setDisplayBoundWithParent(options.m_DisplayBoundWithParent);
			setDisplayLibrary(options.m_strDisplayLibrary);
			setViewOfRecords(options.m_strViewOfRecords);
			setSpecificEntries(options.m_strSpecificEntries);
			setDisplayFixedFields(options.m_DisplayFixedFields);
			setDisplayBibHoldings(options.m_DisplayBibHoldings);
			setDisplayRelatedHypertextInformation(options.m_DisplayRelatedHypertextInformation);
			setAscendingCallNumberOrder(options.m_bAscendingCallNumberOrder);
			setApplyDisplayRule(options.m_bApplyDisplayRule);
			setOrderOfLibraries(options.m_strOrderOfLibraries);
			setDisplayTitleAccountability(options.m_DisplayTitleAccnt);
		} else {
			reset();	
		}
	}
	
	/**
	 * Initialize this instance using library properties.
	 * 
	 * @param properties Library properties.
	 */
	public void initialize(final DefaultProperties properties) {
		// A null properties object leaves every current value as it is.
		if (properties == null)
			return;
		
		// A missing view property falls back to FULL, not the BRIEF default that reset() sets.
		String strValue = properties.getValue(RECORD_VIEW);
		setViewOfRecords(strValue != null ? strValue : ItemViewType.FULL
				.getCode());
		
		// This tests the raw property value, so the entries are read only when the view property
		// is present and names specified entries. Otherwise the current specific entries are kept.
		if (ItemViewType.SPECIFIED_ENTRIES.getCode().equals(strValue)) {
			strValue = properties.getValue(ENTRIES);
			setSpecificEntries(strValue != null ? strValue : "");
		}

		// Only a value equal to "Y" gives YES. A missing or other value overwrites the option with
		// NO.
		strValue = properties.getValue(MARC_HOLDINGS);
		setDisplayBibHoldings(Utils.equals(strValue, "Y") ? Flag.YES
				: Flag.NO);
		
		// A missing property makes the order descending, although reset() defaults to ascending.
		strValue = properties.getValue(ASCENDING);
		setAscendingCallNumberOrder(Utils.equals(strValue,
				VALUE_ASCENDING));

		// Missing or unrecognised values are turned into LIBRARY_SORT_NONE by the setter.
		strValue = properties.getValue(LIBRARY_SORT);
		setOrderOfLibraries(strValue);
		
		// Same rule as the BIB holdings option: only "Y" gives YES, anything else gives NO.
		strValue = properties.getValue(TITLE_ACCNT);
		setDisplayTitleAccountability(Utils.equals(strValue, "Y") ? Flag.YES
				: Flag.NO);		
	}

	/**
	 * Sets Display Related Only option for display related items.
	 * 
	 * @param DisplayRelated Related items only option.
	 */
	public void setDisplayRelated(final Flag DisplayRelated) {
		m_DisplayRelated = DisplayRelated;
	}

	public Flag getDisplayRelated() {
		return m_DisplayRelated;
	}

	public boolean isDisplayRelated() {
		// True only for Flag.YES; both null and Flag.NO give false.
		return m_DisplayRelated == Flag.YES ? true : false;
	}

	/**
	 * Sets volume or piece of call number.
	 * 
	 * @param strVolumePieceOfCallNumber Volume or piece of call number.
	 */
	public void setVolumePieceOfCallNumber(final String strVolumePieceOfCallNumber) {
		m_strVolumePieceOfCallNumber = strVolumePieceOfCallNumber;
	}
	
	public String getVolumePieceOfCallNumber() {
		return m_strVolumePieceOfCallNumber;
	}

	/**
	 * Sets Display Holdings Only for item.
	 * 
	 * @param DisplayHoldings display holdings only option.
	 */
	public void setDisplayHoldings(final Flag DisplayHoldings) {
		m_DisplayHoldings = DisplayHoldings;
	}

	public Flag getDisplayHoldings() {
		return m_DisplayHoldings;
	}

	public boolean isDisplayHoldings() {
		return m_DisplayHoldings == Flag.YES ? true : false;
	}

	/**
	 * Sets Display All Copies option for item.
	 * 
	 * @param AllCopies All copies only option.
	 */
	public void setAllCopies(final Flag AllCopies) {
		m_AllCopies = AllCopies;
	}

	public Flag getAllCopies() {
		return m_AllCopies;
	}

	public boolean isAllCopies() {
		return m_AllCopies == Flag.YES ? true : false;
	}

	/**
	 * Sets Display Orders Only option for item.
	 * 
	 * @param DisplayOrders display orders only option.
	 */
	public void setDisplayOrders(final Flag DisplayOrders) {
		m_DisplayOrders = DisplayOrders;
	}

	public Flag getDisplayOrders() {
		return m_DisplayOrders;
	}

	public boolean isDisplayOrders() {
		return m_DisplayOrders == Flag.YES ? true : false;
	}

	/**
	 * Sets Display Bound With Links option for item.
	 * 
	 * @param DisplayBoundWithLinks display bound with links option for item.
	 */
	public void setDisplayBoundWithLinks(final Flag DisplayBoundWithLinks) {
		m_DisplayBoundWithLinks = DisplayBoundWithLinks;
	}

	public Flag getDisplayBoundWithLinks() {
		return m_DisplayBoundWithLinks;
	}

	public boolean isDisplayBoundWithLinks() {
		return m_DisplayBoundWithLinks == Flag.YES ? true : false;
	}

	/**
	 * Sets Display Bound With Parent option for item.
	 * 
	 * @param DisplayBoundWithParent display bound with parent option.
	 */
	public void setDisplayBoundWithParent(final Flag DisplayBoundWithParent) {
		m_DisplayBoundWithParent = DisplayBoundWithParent;
	}

	public Flag getDisplayBoundWithParent() {
		return m_DisplayBoundWithParent;
	}

	public boolean isDisplayBoundWithParent() {
		return m_DisplayBoundWithParent == Flag.YES ? true : false;
	}
	
	/**
	 * Sets DisplayLibrary option for item.
	 * 
	 * @param strDisplayLibrary display library option.
	 */
	public void setDisplayLibrary(final String strDisplayLibrary) {
		m_strDisplayLibrary = strDisplayLibrary;
	}

	public String getDisplayLibrary() {
		return m_strDisplayLibrary;
	}
	
	/**
	 * Sets ViewOfRecords option for item.
	 * 
	 * @param strViewOfRecords view of records option.
	 */
	public void setViewOfRecords(final String strViewOfRecords) {
		m_strViewOfRecords = strViewOfRecords;
	}

	public String getViewOfRecords() {
		return m_strViewOfRecords;
	}

	/**
	 * Sets Display Fixed Fields option for item.
	 * 
	 * @param DisplayFixedFields display fixed fields option.
	 */
	public void setDisplayFixedFields(final Flag DisplayFixedFields) {
		m_DisplayFixedFields = DisplayFixedFields;
	}

	public Flag getDisplayFixedFields() {
		return m_DisplayFixedFields;
	}

	public boolean isDisplayFixedFields() {
		return m_DisplayFixedFields == Flag.YES ? true : false;
	}

	/**
	 * Sets Display BIB Holdings option for item.
	 * 
	 * @param DisplayBibHoldings display BIB holdings option.
	 */
	public void setDisplayBibHoldings(final Flag DisplayBibHoldings) {
		m_DisplayBibHoldings = DisplayBibHoldings;
	}

	public Flag getDisplayBibHoldings() {
		return m_DisplayBibHoldings;
	}

	public boolean isDisplayBibHoldings() {
		return m_DisplayBibHoldings == Flag.YES ? true : false;
	}

	/**
	 * Sets Display Related Hypertext Information option for item.
	 * 
	 * @param DisplayRelatedHypertextInformation display related hypertext
	 *                                           information option
	 */
	public void setDisplayRelatedHypertextInformation(final Flag DisplayRelatedHypertextInformation) {
		m_DisplayRelatedHypertextInformation = DisplayRelatedHypertextInformation;
	}

	public Flag getDisplayRelatedHypertextInformation() {
		return m_DisplayRelatedHypertextInformation;
	}

	public boolean isDisplayRelatedHypertextInformation() {
		return m_DisplayRelatedHypertextInformation == Flag.YES ? true : false;
	}

	/**
	 * Sets AscendingCallNumberOrder option for item.
	 * 
	 * @param bAscendingCallNumberOrder Set ascending call number order option.
	 */
	public void setAscendingCallNumberOrder(final boolean bAscendingCallNumberOrder) {
		m_bAscendingCallNumberOrder = bAscendingCallNumberOrder;
	}

	public boolean isAscendingCallNumberOrder() {
		return m_bAscendingCallNumberOrder;
	}

	/**
	 * These literals match VALUE_ASCENDING and VALUE_DESCENDING.
	 */
	public String getCallNumberOrder() {
		return m_bAscendingCallNumberOrder ? "ASCENDING" : "DESCENDING";
	}

	/**
	 * Set apply display rules flag
	 * 
	 * @param bApplyDisplayRule The flag
	 */
	public void setApplyDisplayRule(final boolean bApplyDisplayRule) {
		// There is no getter. The flag only decides whether addToRequest sends the call number
		// order node.
		m_bApplyDisplayRule = bApplyDisplayRule;
	}

	/**
	 * Sets OrderOfLibraries option for item; unknown values fall back to no sorting.
	 * 
	 * @param strOrderOfLibraries Library sort order option.
	 */
	public void setOrderOfLibraries(final String strOrderOfLibraries) {
		// Only "n", "d" or "x" are kept. Null and any other value are stored as "x", so after
		// reset() or this setter the field is never null.
		if(Utils.equals(strOrderOfLibraries, LIBRARY_SORT_NAME) || Utils.equals(strOrderOfLibraries, LIBRARY_SORT_DESCRIPTION) 
				|| Utils.equals(strOrderOfLibraries, LIBRARY_SORT_NONE))
			m_strOrderOfLibraries = strOrderOfLibraries;
		else
			m_strOrderOfLibraries = LIBRARY_SORT_NONE;
}

	public String getOrderOfLibraries() {
		return m_strOrderOfLibraries;
	}

	public void setSpecificEntries(final String strSpecificEntries) {
		m_strSpecificEntries = strSpecificEntries;
	}

	public String getSpecificEntries() {
		return m_strSpecificEntries;
	}
	
	/**
	 * Sets DisplayTitleAccnt option for item.
	 * 
	 * @param DisplayTitleAccnt Display Accountablity.
	 */
	public void setDisplayTitleAccountability(final Flag DisplayTitleAccnt) {
		m_DisplayTitleAccnt = DisplayTitleAccnt;
	}

	public Flag getDisplayTitleAccountability() {
		return m_DisplayTitleAccnt;
	}

	public boolean isDisplayTitleAccountability() {
		return m_DisplayTitleAccnt == Flag.YES ? true : false;
	}
	
	/**
	 * The request must not be null. The two string options are skipped when null. The Flag fields
	 * and the order of libraries are always added, even when a flag is still null, except the title
	 * accountability flag, which only decides on the client whether its folder is shown.
	 */
	public void addToRequest(final Request request) {
		request.addNode("db", m_DisplayRelated); // Display Related?
		if (m_strVolumePieceOfCallNumber != null) {
			request.addNode("Nn", m_strVolumePieceOfCallNumber);
		}
		request.addNode("NC", m_DisplayHoldings);
		request.addNode("NN", m_AllCopies);
		request.addNode("DP", m_DisplayOrders);
		request.addNode("JK", m_DisplayBoundWithLinks);
		request.addNode("JL", m_DisplayBoundWithParent);
		if (m_strDisplayLibrary != null) {
			request.addNode("DX", m_strDisplayLibrary); // Display Library
		}
		// When the view is specified entries, the entries text is sent in the "NF" node in place
		// of the view code. For any other view the code itself is sent. A null view sends no "NF"
		// node.
		if (m_strViewOfRecords != null){
			// Specific Entries:
			if (m_strViewOfRecords.equals(ItemViewType.SPECIFIED_ENTRIES.getCode())) {
				request.addNode("NF", m_strSpecificEntries);
			} else {
				request.addNode("NF", m_strViewOfRecords); // View Of Records
				}
			}
		
		request.addNode("JD", m_DisplayFixedFields);
		request.addNode("JO", m_DisplayBibHoldings);
		request.addNode("dk", m_DisplayRelatedHypertextInformation);
		
		// Display Rules:
		if (m_bApplyDisplayRule) {
			request.addNode("Nl", getCallNumberOrder());
		}
		
		request.addNode("iS", m_strOrderOfLibraries);		
	}

	/**
	 * The view starts as BRIEF and the entries as "". Call number order ascending and display
	 * rules on are both true, and libraries start unsorted. Every Flag and the other strings start
	 * null, meaning not set.
	 */
	public void reset() {
		m_DisplayRelated = null;
		m_strVolumePieceOfCallNumber = null;
		m_DisplayHoldings = null;
		m_AllCopies = null;
		m_DisplayOrders = null;
		m_DisplayBoundWithLinks = null;
		m_DisplayBoundWithParent = null;
		m_strDisplayLibrary = null;
		m_strViewOfRecords = ItemViewType.BRIEF.getCode();
		m_DisplayFixedFields = null;
		m_DisplayBibHoldings = null;
		m_DisplayRelatedHypertextInformation = null;
		m_bAscendingCallNumberOrder = true;
		m_bApplyDisplayRule = true;
		m_strSpecificEntries = "";
		m_strOrderOfLibraries = LIBRARY_SORT_NONE;
		m_DisplayTitleAccnt = null;
	}

	@Override
	public boolean equals(final Object o) {
		// Comparing classes exactly means a subclass instance never equals a base instance, even
		// with the same field values.
		if (o == null || (o.getClass() != getClass()))
			return false;
		final BasicDisplayItemOptions options = (BasicDisplayItemOptions) o;
		final boolean bIsDisplayRelatedTheSame = (m_DisplayRelated == options.m_DisplayRelated);
		final boolean bIsVolumePieceOfCallNumberDesired = Utils.equals(
							m_strVolumePieceOfCallNumber, options.m_strVolumePieceOfCallNumber);
		final boolean bAreDisplayHoldingsTheSame = Utils.equals(m_DisplayHoldings,
						options.m_DisplayHoldings);
		final boolean bAreAllCopiesTheSame = (m_AllCopies == options.m_AllCopies);
		final boolean bAreDisplayOrdersTheSame = (m_DisplayOrders == options.m_DisplayOrders);
		final boolean bAreDisplayBoundWithLinksTheSame = (m_DisplayBoundWithLinks == options.m_DisplayBoundWithLinks);
		final boolean bAreDisplayBoundWithParentTheSame = (m_DisplayBoundWithParent == options.m_DisplayBoundWithParent);
		final boolean bAreDisplayLibrariesTheSame = Utils.equals(m_strDisplayLibrary, options.m_strDisplayLibrary);
		final boolean bAreViewOfRecordsTheSame = Utils.equals(m_strViewOfRecords, options.m_strViewOfRecords);
		final boolean bAreSpecificEntriesTheSame = Utils.equals(m_strSpecificEntries, options.m_strSpecificEntries);
		final boolean bAreDisplayFixedFieldsTheSame = (m_DisplayFixedFields == options.m_DisplayFixedFields);
		final boolean bAreDisplayBibHoldingsTheSame = (m_DisplayBibHoldings == options.m_DisplayBibHoldings);
		final boolean bAreDisplayRelatedHypertextInformationTheSame = (m_DisplayRelatedHypertextInformation == options.m_DisplayRelatedHypertextInformation);
		final boolean bAreAscendingCallNumberOrderTheSame = (m_bAscendingCallNumberOrder == options.m_bAscendingCallNumberOrder);
		final boolean bIsApplyDisplayRulesTheSame = (m_bApplyDisplayRule == options.m_bApplyDisplayRule);
		final boolean bAreOrdersOfLibrariesTheSame = Utils.equals(m_strOrderOfLibraries, options.m_strOrderOfLibraries);
		final boolean bIsShowTitleAccountabilitySame = Utils.equals(m_DisplayTitleAccnt, options.m_DisplayTitleAccnt);

		// Determine if the two instances are equal.
		return (bIsDisplayRelatedTheSame
				&& bIsVolumePieceOfCallNumberDesired
				&& bAreDisplayHoldingsTheSame
				&& bAreAllCopiesTheSame
				&& bAreDisplayOrdersTheSame
				&& bAreDisplayBoundWithLinksTheSame
				&& bAreDisplayBoundWithParentTheSame
				&& bAreDisplayLibrariesTheSame
				&& bAreViewOfRecordsTheSame
				&& bAreSpecificEntriesTheSame
				&& bAreDisplayFixedFieldsTheSame
				&& bAreDisplayBibHoldingsTheSame
				&& bAreDisplayRelatedHypertextInformationTheSame
				&& bAreAscendingCallNumberOrderTheSame
				&& bIsApplyDisplayRulesTheSame
				&& bAreOrdersOfLibrariesTheSame
				&& bIsShowTitleAccountabilitySame);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] { m_DisplayRelated, m_strVolumePieceOfCallNumber,
				m_DisplayHoldings, m_AllCopies, m_DisplayOrders, m_DisplayBoundWithLinks,
				m_DisplayBoundWithParent, m_strDisplayLibrary, m_strViewOfRecords,
				m_strSpecificEntries, m_DisplayFixedFields, m_DisplayBibHoldings,
				m_DisplayRelatedHypertextInformation, Boolean.valueOf(m_bAscendingCallNumberOrder),
				Boolean.valueOf(m_bApplyDisplayRule), m_strOrderOfLibraries, m_DisplayTitleAccnt });
	}

	/**
	 * super.clone() already copies every field. The setter calls reassign the same references, and
	 * setOrderOfLibraries applies its n/d/x rule again.
	 */
	@Override
	public Object clone() {
		BasicDisplayItemOptions options = null;
		try {
			options = (BasicDisplayItemOptions) super.clone();
			options.setDisplayHoldings(m_DisplayHoldings);
			options.setAllCopies(m_AllCopies);
			options.setDisplayOrders(m_DisplayOrders);
			options.setDisplayBoundWithLinks(m_DisplayBoundWithLinks);
			options.setDisplayBoundWithParent(m_DisplayBoundWithParent);
			options.setDisplayLibrary(m_strDisplayLibrary);
			options.setViewOfRecords(m_strViewOfRecords);
			options.setSpecificEntries(m_strSpecificEntries);
			options.setDisplayFixedFields(m_DisplayFixedFields);
			options.setDisplayBibHoldings(m_DisplayBibHoldings);
			options.setDisplayRelatedHypertextInformation(m_DisplayRelatedHypertextInformation);
			options.setAscendingCallNumberOrder(m_bAscendingCallNumberOrder);
			options.setApplyDisplayRule(m_bApplyDisplayRule);
			options.setOrderOfLibraries(m_strOrderOfLibraries);
			options.setDisplayTitleAccountability(m_DisplayTitleAccnt);
		} catch (final CloneNotSupportedException e) {
			e.printStackTrace();
			options = null;
		}
		return options;
	}
}
