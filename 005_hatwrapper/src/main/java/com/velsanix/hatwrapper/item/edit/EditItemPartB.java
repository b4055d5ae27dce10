package com.velsanix.hatwrapper.item.edit;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.item.CallNumber;
import com.velsanix.hatwrapper.item.ItemComments;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.ItemPartBCore;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

/**
 * Changes data in several fields of an Item Record including the callnumber information. It cannot change
 * the Item ID of the item ( see RelabelItem instead)
 */
@SuppressWarnings("serial")
public final class EditItemPartB extends Transaction {
	public static final String NEW = "NEW";
	private ItemIdentifier m_ItemIdentifier;
	private ItemPartBCore m_ItemCore;
	private CallNumber m_CallNumber;
	private String m_strCallNumberLibrary;
	private ItemComments m_Comments;
	private short m_nPublicationYear;
	private short m_nCopyCount;
	private String m_strCatalogFlexibleKey;
	private String m_strFormat;
	private String m_strCrtnName;
	private String m_strCatModeName;
	private String m_strCurrentLocation;
	private String m_strDateCataloged;
	private String m_strMediaDeskName;
	private Flag m_TitleShadow;
	private boolean m_bTitleShadowModified;
	private Flag m_CallNumberShadow;
	private boolean m_bCallNumberShadowModified;
	private String m_strCatalogReviewStatus;
	private String m_strHoldingsRecordId;
	private String m_strHoldingsMarcRecordLibrary;
	private Flag m_removeHoldings;
	private CollectionExchangeBibInfo m_ceBibInfo;
	private CollectionExchangeItemInfo m_ceItemInfo;
	private String m_strListCodeType;
	private String m_strAbsoluteTagNumbersList;
	FixedFieldInfo m_FixedFieldInfo;
	AddedTagData m_AddedTagData;
	private String m_masterOverride;
	private Flag m_batchBib;

	public EditItemPartB() {
		this(null, "IV");
	}

	public EditItemPartB(StackSpace parentSpace, String strPackageName) {
		super(parentSpace, strPackageName, null, 3);
	}

	
	/**
	 * Sets item core record.
	 * 
	 * @param ItemCore
	 *            an item core record.
	 */
	public void setCore(ItemPartBCore ItemCore) {
		// A null argument is ignored and keeps the current core rather than clearing it.
		if (ItemCore != null) {
			m_ItemCore = ItemCore;
		}
	}

	/**
	 * Returns item core record.
	 * 
	 * @return an item core record.
	 */
	public ItemPartBCore getCore() {
		return m_ItemCore;
	}

	/**
	 * Sets item Identifier.
	 * 
	 * @param ItemIdentifier
	 *            an item identifier.
	 */
	public void setItemIdentifier(ItemIdentifier ItemIdentifier) {
		// A null argument is ignored and keeps the current identifier.
		if (ItemIdentifier != null) {
			m_ItemIdentifier = ItemIdentifier;
		}
	}

	/**
	 * Returns item Identifier.
	 * 
	 * @return an item identifier.
	 */
	public ItemIdentifier getItemIdentifier() {
		return m_ItemIdentifier;
	}

	/**
	 * Sets call number.
	 * 
	 * @param callNumber
	 *            a call number.
	 */
	public void setCallNumber(CallNumber callNumber) {
		m_CallNumber = callNumber;
	}

	/**
	 * Returns call number.
	 * 
	 * @return a call number.
	 */
	public CallNumber getCallNumber() {
		return m_CallNumber;
	}

	/**
	 * Sets the Library of the item's call number
	 * 
	 * @param strCallNumberLibrary
	 *            library of the item's call number
	 */
	public void setCallNumberLibrary(String strCallNumberLibrary) {
		// Both null and "" throw IllegalArgumentException. Once set, the library can be cleared
		// only by reset().
		if ((strCallNumberLibrary != null) && (strCallNumberLibrary.length() != 0)) {
			m_strCallNumberLibrary = strCallNumberLibrary;
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Returns the Library of the item's call number
	 * 
	 * @return library of the item's call number
	 */
	public String getCallNumberLibrary() {
		return m_strCallNumberLibrary;
	}

	/**
	 * Sets the year when the item was published.
	 * 
	 * @param nPublicationYear
	 *            year when the item was published.
	 */
	public void setPublicationYear(short nPublicationYear) {
		m_nPublicationYear = nPublicationYear;
	}

	/**
	 * Returns the year when the item was published.
	 * 
	 * @return year when the item was published.
	 */
	public short getPublicationYear() {
		return m_nPublicationYear;
	}

	/**
	 * Sets item comments
	 * 
	 * @param Comments
	 *            item comments
	 */
	public void setComments(ItemComments Comments) {
		m_Comments = Comments;
	}

	/**
	 * Returns item comments.
	 * 
	 * @return item comments.
	 */
	public ItemComments getComments() {
		return m_Comments;
	}

	/**
	 * Sets how many copies of the item exist
	 * 
	 * @param nCopyCount
	 *            how many copies of the item exist
	 */
	public void setCopyCount(short nCopyCount) {
		m_nCopyCount = nCopyCount;
	}

	/**
	 * Returns how many copies of the item exist
	 * 
	 * @return how many copies of the item exist
	 */
	public short getCopyCount() {
		return m_nCopyCount;
	}

	/**
	 * Sets catalog flexible key (flexkey)
	 * <p>
	 * Only applies to libraries using flexkey
	 * </p>
	 * 
	 * @param strFlexKey
	 *            flexkey
	 */
	public void setCatalogFlexibleKey(String strFlexKey) {
		m_strCatalogFlexibleKey = strFlexKey;
	}

	/**
	 * Returns catalog flexible key (flexkey)
	 * <p>
	 * Only applies to libraries using flexkey
	 * </p>
	 * 
	 * @return flexkey
	 */
	public String getCatalogFlexibleKey() {
		return m_strCatalogFlexibleKey;
	}

	/**
	 * Sets the item format.
	 * 
	 * @param strFormat
	 *            item format.
	 */
	public void setFormat(String strFormat) {
		m_strFormat = strFormat;
	}

	/**
	 * Returns the item format.
	 * 
	 * @return item format.
	 */
	public String getFormat() {
		return m_strFormat;
	}

	/**
	 * Sets catalog station name.
	 * 
	 * @param strCrtnName
	 *            catalog station name.
	 */
	public void setCatCrtnName(String strCrtnName) {
		m_strCrtnName = strCrtnName;
	}

	/**
	 * Returns catalog station name.
	 * 
	 * @return catalog station name.
	 */
	public String getCatCrtnName() {
		return m_strCrtnName;
	}

	/**
	 * Sets catalog mode name.
	 * 
	 * @param strCatModeName
	 *            catalog mode name.
	 */
	public void setCatModName(String strCatModeName) {
		m_strCatModeName = strCatModeName;
	}

	/**
	 * Sets cataloged date.
	 * 
	 * @param strCatalogedDate
	 *            cataloged date.
	 */
	public void setDateCataloged(String strCatalogedDate) {
		m_strDateCataloged = strCatalogedDate;
	}

	/**
	 * Returns cataloged date.
	 * 
	 * @return cataloged date.
	 */
	public String getDateCataloged() {
		return m_strDateCataloged;
	}

	/**
	 * Sets new item ID
	 * <p>
	 * Only applies to libraries using flexkey
	 * </p>
	 * 
	 * @param strNewItemID
	 *            new item ID
	 */
	public void setNewItemID(String strNewItemID) {
		// This delegates to the core, so m_ItemCore must be set. The same holds for every accessor
		// that goes through m_ItemCore.
		m_ItemCore.setNewItemID(strNewItemID);
	}

	/**
	 * Returns new item ID
	 * <p>
	 * Only applies to libraries using flexkey
	 * </p>
	 * 
	 * @return new item ID
	 */
	public String getNewItemID() {
		return m_ItemCore.getNewItemID();
	}

	/**
	 * Sets call number classification.
	 * <p>
	 * <b>Obsolete</b> use <code>setScheme()</code> instead.
	 * </p>
	 * 
	 * @param strCallNumberClassification
	 *            call number classification
	 */
	public void setCallNumberClassification(String strCallNumberClassification) {
		// This delegates to m_CallNumber, which must not be null.
		m_CallNumber.setCallNumberClassification(strCallNumberClassification);
	}

	/**
	 * Returns call number classification
	 * <p>
	 * <b>Obsolete</b> use <code>getScheme()</code> instead.
	 * </p>
	 * 
	 * @return call number classification
	 */
	public String getCallNumberClassification() {
		return m_CallNumber.getCallNumberClassification();
	}

	/**
	 * Sets the item's home location.<br>
	 * <p>
	 * This is not where the item is currently, but where it is supposed to go<br>
	 * when it is checked back in.
	 * </p>
	 * 
	 * @param strHomeLocation
	 *            the item's home location
	 */
	public void setHomeLocation(String strHomeLocation) {
		m_ItemCore.setHomeLocation(strHomeLocation);
	}

	/**
	 * Returns the item's home location.<br>
	 * <p>
	 * This is not where the item is currently, but where it is supposed to go
	 * when it is checked back in.
	 * </p>
	 * 
	 * @return the item's home location
	 */
	public String getHomeLocation() {
		return m_ItemCore.getHomeLocation();
	}

	/**
	 * Sets new media desk for this item
	 * <p>
	 * Only applies to libraries using media desks
	 * </p>
	 * 
	 * @param strMediaDeskName
	 *            the item's new media desk.
	 */
	public void setMediaDeskName(String strMediaDeskName) {
		m_strMediaDeskName = strMediaDeskName;
	}

	/**
	 * Returns the item's new media desk.
	 * <p>
	 * Only applies to libraries using media desks
	 * </p>
	 * 
	 * @return the item's new media desk.
	 */
	public String getMediaDeskName() {
		return m_strMediaDeskName;
	}

	/**
	 * Sets new catalog revew status.
	 * 
	 * @param strCatalogReviewStatus
	 *            the new catalog review status.
	 */
	public void setCatalogReviewStatus(String strCatalogReviewStatus) {
		m_strCatalogReviewStatus = strCatalogReviewStatus;
	}

	/**
	 * Returns new catalog revew status.
	 * 
	 * @return the new catalog review status.
	 */
	public String getCatalogReviewStatus() {
		return m_strCatalogReviewStatus;
	}

	/**
	 * Sets new item type for the item
	 * 
	 * @param strItemType
	 *            item type
	 */
	public void setItemType(String strItemType) {
		m_ItemCore.setItemType(strItemType);
	}

	/**
	 * Returns item type for the item
	 * 
	 * @return item type
	 */
	public String getItemType() {
		return m_ItemCore.getItemType();
	}

	/**
	 * Sets item permanence.
	 * 
	 * @param bPermanence
	 *            Usually this is false but can be changed berween: - a true value, to indicate that this is a
	 *            historical book and must stay in the library no matter how many people want to borrow it. -
	 *            a false value, to indicate that this is an inventory item and its purpose is to get
	 *            checkedout.
	 */
	public void setPermanent(boolean bPermanence) {
		// true maps to Flag.YES and false to Flag.NO. isPermanent() is true only for Flag.YES, so
		// an unset permanence reads as false.
		m_ItemCore.setPermanence((bPermanence) ? Flag.YES : Flag.NO);
	}

	/**
	 * Returns if the item is for used inside the library only.
	 * 
	 * @return a true value, to indicate that this is a historical book and must stay in the library no m
	 *         matter how many people want to borrow it. return a false value, to indicate that this is an
	 *         inventory item and its purpose is to get checkedout.
	 */
	public boolean isPermanent() {
		return m_ItemCore.getPermanence() == Flag.YES;
	}

	/**
	 * Sets title shadow status
	 * 
	 * @param bTitleShadow
	 *            title shadow status
	 */
	public void setTitleShadow(boolean bTitleShadow) {
		// Records that the title shadow was set. The marker is cleared only by reset().
		m_TitleShadow = (bTitleShadow) ? Flag.YES : Flag.NO;
		m_bTitleShadowModified = true;
	}

	/**
	 * Returns true if title shadow is set; otherwise, returns false.
	 * 
	 * @return true if title shadow is set; otherwise, returns false.
	 */
	public boolean isTitleShadow() {
		// An unset (null) flag reads as false, the same as Flag.NO.
		return m_TitleShadow == Flag.YES;
	}

	/**
	 * Sets call number shadow status
	 * 
	 * @param bCallNumberShadow
	 *            call number shadow status
	 */
	public void setCallNumberShadow(boolean bCallNumberShadow) {
		// Marks the call number shadow as set so addToRequest() sends JF. Only reset() clears the
		// marker.
		m_CallNumberShadow = (bCallNumberShadow) ? Flag.YES : Flag.NO;
		m_bCallNumberShadowModified = true;
	}

	/**
	 * Returns true if call number shadow is set; otherwise, returns false.
	 * 
	 * @return true if call number shadow is set; otherwise, returns false.
	 */
	public boolean isCallNumberShadow() {
		// An unset (null) flag reads as false.
		return m_CallNumberShadow == Flag.YES;
	}

	/**
	 * Sets copy shadow status
	 * 
	 * @param bCopyShadow
	 *            copy shadow status
	 */
	public void setCopyShadow(boolean bCopyShadow) {
		m_ItemCore.setCopyShadow((bCopyShadow) ? Flag.YES : Flag.NO);
	}

	/**
	 * Returns true if copy shadow is set; otherwise, returns false.
	 * 
	 * @return true if copy shadow is set; otherwise, returns false.
	 */
	public boolean isCopyShadow() {
		return m_ItemCore.getCopyShadow() == Flag.YES;
	}

	/**
	 * Sets recirculate status.
	 * 
	 * @param bCirculate
	 *            recirculate status
	 */
	public void setCirculate(boolean bCirculate) {
		m_ItemCore.setRecirculation((bCirculate) ? Flag.YES : Flag.NO);
	}

	/**
	 * Returns recirculate status.
	 * 
	 * @return recirculate status
	 */
	public boolean isCirculate() {
		return m_ItemCore.getRecirculation() == Flag.YES;
	}

	/**
	 * Sets item price
	 * 
	 * @param strPrice
	 *            item price
	 */
	public void setPrice(String strPrice) {
		m_ItemCore.setItemPrice(strPrice);
	}

	/**
	 * Sets number of pieces
	 * 
	 * @param numberOfPieces
	 *            number of pieces that comprise this item
	 */
	public void setNumberOfPieces(short numberOfPieces) {
		// The valid range is 1 through 32767, and 0 or a negative value throws.
		if (numberOfPieces < 1) {
			throw new IllegalArgumentException("The value for the Number of pieces must be bigger than 0");
		}
		m_ItemCore.setItemNumberOfPieces(numberOfPieces);
	}

	/**
	 * Returns number of pieces
	 * 
	 * @return number of pieces that comprise this item
	 */
	public short getNumberOfPieces() {
		return m_ItemCore.getItemNumberOfPieces();
	}

	/**
	 * Returns item price
	 * 
	 * @return item price
	 */
	public String getPrice() {
		return m_ItemCore.getItemPrice();
	}

	/**
	 * Sets total charges for this item.
	 * 
	 * @param totalCharges
	 *            total charges for this item.
	 */
	public void setItemTotalCharges(short totalCharges) {
		// The valid range is 0 through 32767, and only a negative value throws.
		if (totalCharges < 0) {
			throw new IllegalArgumentException("The value for the Item Total Charges must be bigger than 0");
		}
		m_ItemCore.setTotalCharges(totalCharges);
	}

	/**
	 * Returns total charges for this item.
	 * 
	 * @return total charges for this item.
	 */
	public short getItemTotalCharges() {
		return m_ItemCore.getTotalCharges();
	}

	/**
	 * Sets item category 1
	 * 
	 * @param strCategory1
	 *            item category 1
	 */
	public void setItemCategory1(String strCategory1) {
		m_ItemCore.setItemCategory1(strCategory1);
	}

	/**
	 * Returns item category 1
	 * 
	 * @return item category 1
	 */
	public String getItemCategory1() {
		return m_ItemCore.getItemCategory1();
	}

	/**
	 * Sets item category 2
	 * 
	 * @param strCategory2
	 *            item category 2
	 */
	public void setItemCategory2(String strCategory2) {
		m_ItemCore.setItemCategory2(strCategory2);
	}

	/**
	 * Returns item category 2
	 * 
	 * @return item category 2
	 */
	public String getItemCategory2() {
		return m_ItemCore.getItemCategory2();
	}

	/**
	 * Sets add-on holdings record ID.
	 * 
	 * @param strHoldingsRecordId
	 *            add-on holdings record ID.
	 */
	public void setHoldingsRecordID(String strHoldingsRecordId) {
		m_strHoldingsRecordId = strHoldingsRecordId;
	}

	/**
	 * Returns add-on holdings record ID.
	 * 
	 * @return add-on holdings record ID.
	 */
	public String getHoldingsRecordID() {
		return m_strHoldingsRecordId;
	}

	/**
	 * Sets add-on holdings MARC record library.
	 * 
	 * @param strHoldingsMarcRecordLibrary
	 *            add-on holdings MARC record library.
	 */
	public void setHoldingsMarcRecordLibrary(String strHoldingsMarcRecordLibrary) {
		if ((strHoldingsMarcRecordLibrary != null) && (strHoldingsMarcRecordLibrary.length() != 0)) {
			m_strHoldingsMarcRecordLibrary = strHoldingsMarcRecordLibrary;
		} else {
			throw new IllegalArgumentException("The value for the Holdings MARC record library cannot be empty");
		}
	}

	/**
	 * Returns add-on holdings MARC record library.
	 * 
	 * @return add-on holdings MARC record library.
	 */
	public String getHoldingsMarcRecordLibrary() {
		return m_strHoldingsMarcRecordLibrary;
	}

	/**
	 * Returns catalog mode name.
	 * 
	 * @return catalog mode name.
	 */
	public String getCatModName() {
		return m_strCatModeName;
	}

	/**
	 * Sets if the add-on holdings must be removed.
	 * 
	 * @param removeHoldings
	 *            if the add-on holdings must be removed.
	 */
	public void setRemoveHoldings(Flag removeHoldings) {
		m_removeHoldings = removeHoldings;
	}

	/**
	 * Returns if the add-on holdings must be removed.
	 * 
	 * @return if the add-on holdings must be removed.
	 */
	public Flag getRemoveHoldings() {
		return m_removeHoldings;
	}

	/**
	 * Sets the current virtual location
	 * 
	 * @param strCurrentLocation
	 *            the current virtual location
	 */
	public void setCurrentLocation(String strCurrentLocation) {
		m_strCurrentLocation = strCurrentLocation;
	}

	/**
	 * Returns the current virtual location
	 * 
	 * @return the current virtual location
	 */
	public String getCurrentLocation() {
		return m_strCurrentLocation;
	}

	/**
	 * Sets list code type expressed with new tag code sub-field $a.
	 * 
	 * @param strListCodeType
	 *            code type expressed with new tag code sub-field $a
	 */
	public void setListCodeType(String strListCodeType) {
		// The value must be exactly two characters. "ab" is accepted, while "a", "abc" or null
		// throw.
		if ((strListCodeType != null) && (strListCodeType.length() == 2)) {
			m_strListCodeType = strListCodeType;
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Returns list code type expressed with new tag code sub-field $a.
	 * 
	 * @return list code type expressed with new tag code sub-field $a.
	 */
	public String getListCodeType() {
		return m_strListCodeType;
	}

	/**
	 * Sets new list of MARC tag numbers.
	 * 
	 * @param strAbsoluteTagNumbersList
	 *            new list of MARC tag numbers followed by positional relationships and content
	 */
	public void setAbsoluteTagNumberList(String strAbsoluteTagNumbersList) {
		// null or "" throws, so the list cannot be cleared except by reset().
		if ((strAbsoluteTagNumbersList != null) && (strAbsoluteTagNumbersList.length() != 0)) {
			m_strAbsoluteTagNumbersList = strAbsoluteTagNumbersList;
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Returns list of MARC tag numbers followed by positional relationships and content.
	 * 
	 * @return list of MARC tag numbers followed by positional relationships and content.
	 */
	public String getAbsoluteTagNumberList() {
		return m_strAbsoluteTagNumbersList;
	}

	/**
	 * Sets added tag data.
	 * 
	 * @param nAbsoluteTagNumber
	 *            absolute tag number of a MARC tag
	 * @param nPreviousAbsoluteTagNumber
	 *            absolute tag number of the MARC tag that precedes the new MARC tag that is being added
	 *            (optional)
	 * @param nNextAbsoluteTagNumber
	 *            absolute tag number of the MARC tag that follows the new MARC tag that is being added
	 *            (optional)
	 * @param strTag
	 *            three-digit numeric string for the MARC tag number
	 * @param strTagIndicators
	 *            MARC indicators for the tag that is being changed (optional)
	 * @param strTagContent
	 *            MARC sub-field values for the MARC tag that is being changed (optional)
	 */
	public void setAddedTagData(short nAbsoluteTagNumber, short nPreviousAbsoluteTagNumber, short nNextAbsoluteTagNumber,
	        String strTag, String strTagIndicators, String strTagContent) {
		// All three numbers must be 0 or more. AddedTagData checks the same rule again.
		if ((nAbsoluteTagNumber < 0) || (nPreviousAbsoluteTagNumber < 0) || (nNextAbsoluteTagNumber < 0)) {
			throw new IllegalArgumentException();
		}
		m_AddedTagData = new AddedTagData(nAbsoluteTagNumber, nPreviousAbsoluteTagNumber, nNextAbsoluteTagNumber, strTag,
		        strTagIndicators, strTagContent);
	}

	/**
	 * Sets fixed field data.
	 * 
	 * @param nAbsoluteTagNumber
	 *            absolute tag number of a fixed field
	 * @param strFixedFieldId
	 *            ID of the fixed field
	 * @param strContent
	 *            alphanumeric string that holds the content of the specified fixed field
	 */
	public void setFixedFieldInfo(short nAbsoluteTagNumber, String strFixedFieldId, String strContent) {
		// Only the ID is checked. The tag number may be any short, and -1 makes addToRequest()
		// leave it out; the content may be null.
		if ((strFixedFieldId == null) || (strFixedFieldId.length() == 0)) {
			throw new IllegalArgumentException();
		}
		m_FixedFieldInfo = new FixedFieldInfo(nAbsoluteTagNumber, strFixedFieldId, strContent);
	}

	/**
	 * Sets master override.
	 * 
	 * @param masterOverride
	 *            master override.
	 */
	public void setMasterOverride(String masterOverride) {
		m_masterOverride = masterOverride;
	}

	/**
	 * Returns master override.
	 * 
	 * @return master override.
	 */
	public String getMasterOverride() {
		return m_masterOverride;
	}

	/**
	 * Sets if the update operation of the transaction
	 * {@link com.velsanix.hatwrapper.item.edit.EditItemPartB
	 * EditItemPartB} updates shadowed metadata for a batch of items or a
	 * single item.
	 * 
	 * @param batchBib
	 *            shows if the update operation of the transaction
	 *            {@link com.velsanix.hatwrapper.item.edit.EditItemPartB
	 *            EditItemPartB} updates shadowed metadata for a batch of items
	 *            or a single item.
	 */
	public void setBatchBib(Flag batchBib) {
		m_batchBib = batchBib;
	}

	/**
	 * Returns if the update operation of the transaction
	 * {@link com.velsanix.hatwrapper.item.edit.EditItemPartB
	 * EditItemPartB} updates shadowed metadata for a batch of items or a
	 * single item.
	 * 
	 * @return shows if the update operation of the transaction
	 *         {@link com.velsanix.hatwrapper.item.edit.EditItemPartB
	 *         EditItemPartB} updates shadowed metadata for a batch of items or
	 *         a single item.
	 */
	public Flag getBatchBib() {
		return m_batchBib;
	}

	/*
	 * (non-Javadoc)
	 * @see com.velsanix.hatwrapper.Transaction#addToRequest(com.velsanix.hatwrapper.Request)
	 */
	protected void addToRequest(Request request) {
		// These four parts are always added and must not be null. setItemIdentifier() and
		// setCore() ignore null, but setCallNumber() and setComments() accept it, and a null there
		// makes this call, equals() and clone() throw NullPointerException.
		m_ItemIdentifier.addToRequest(request);
		m_ItemCore.addToRequest(request);
		m_CallNumber.addToRequest(request);
		m_Comments.addToRequest(request);

		if (m_strCallNumberLibrary != null) {
			request.addNode("ne", m_strCallNumberLibrary);
		}
		// reset() sets the year and the copy count to -1, so they are sent only when above 0. A
		// value of 0 is treated like unset.
		if (m_nPublicationYear > 0) {
			request.addNode("IF", m_nPublicationYear);
		}
		if (m_nCopyCount > 0) {
			request.addNode("IS", m_nCopyCount);
		}
		if (m_strCatalogFlexibleKey != null) {
			request.addNode("IU", m_strCatalogFlexibleKey, 14);
		}
		if (m_strFormat != null) {
			request.addNode("IK", m_strFormat);
		}
		if (m_strCrtnName != null) {
			request.addNode("Ik", m_strCrtnName);
		}
		if (m_strCatModeName != null) {
			request.addNode("Io", m_strCatModeName);
		}
		if (m_strCurrentLocation != null) {
			request.addNode("IL", m_strCurrentLocation);
		}
		if (m_strListCodeType != null) {
			request.addNode("da", m_strListCodeType);
		}
		if (m_strAbsoluteTagNumbersList != null) {
			request.addNode("NJ", m_strAbsoluteTagNumbersList);
		}
		if (m_strDateCataloged != null) {
			request.addNode("Im", m_strDateCataloged);
		}
		if (m_strMediaDeskName != null) {
			request.addNode("I8", m_strMediaDeskName);
		}
		if (m_strCatalogReviewStatus != null) {
			request.addNode("N2", m_strCatalogReviewStatus);
		}
		// The modified marker is set only by setTitleShadow() and cleared only by reset().
		if (m_bTitleShadowModified) {
			request.addNode("JE", m_TitleShadow);
		}
		// JF is sent only after setCallNumberShadow() ran, so an untouched call number shadow is
		// not sent.
		if (m_bCallNumberShadowModified) {
			request.addNode("JF", m_CallNumberShadow);
		}
		if (m_strHoldingsRecordId != null) {
			request.addNode("nU", m_strHoldingsRecordId, 10);
		}
		if (m_strHoldingsMarcRecordLibrary != null) {
			request.addNode("DJ", m_strHoldingsMarcRecordLibrary);
		}
		// nX is passed even when m_removeHoldings is null.
		request.addNode("nX", m_removeHoldings);
		if (m_FixedFieldInfo != null) {
			// -1 means the tag number is left out, and any other value, including 0, is sent.
			// setFixedFieldInfo() accepts any short, so passing -1 is how to omit it.
			if (m_FixedFieldInfo.m_nAbsoluteTagNumber != -1) {
				request.addNode("ND", m_FixedFieldInfo.m_nAbsoluteTagNumber);
			}
			if (m_FixedFieldInfo.m_strFixedFieldId != null) {
				request.addNode("Ni", m_FixedFieldInfo.m_strFixedFieldId);
			}
			if (m_FixedFieldInfo.m_strContent != null) {
				request.addNode("Nj", m_FixedFieldInfo.m_strContent);
			}
		}
		if (m_AddedTagData != null) {
			// Once added-tag data is set, all three tag numbers are always sent. setAddedTagData()
			// allows only 0 or more, so the optional previous and next numbers go out even when
			// they are 0.
			request.addNode("ND", m_AddedTagData.m_nAbsoluteTagNumber);
			request.addNode("NI", m_AddedTagData.m_nPreviousAbsoluteTagNumber);
			request.addNode("Nz", m_AddedTagData.m_nNextAbsoluteTagNumber);
			if (m_AddedTagData.m_strTag != null) {
				request.addNode("NH", m_AddedTagData.m_strTag);
			}
			if (m_AddedTagData.m_strTagIndicators != null) {
				request.addNode("NG", m_AddedTagData.m_strTagIndicators);
			}
			if (m_AddedTagData.m_strTagContent != null) {
				request.addNode("NE", m_AddedTagData.m_strTagContent);
			}
		}
		if (m_masterOverride != null) {
			request.addNode("OM", m_masterOverride);
		}

		// Js is sent only after setBatchBib() stored a non-null flag.
		if (m_batchBib != null) {
			request.addNode("Js", m_batchBib);
		}

		// Take care of the CE fields
		if (m_ceBibInfo != null)
			m_ceBibInfo.addToRequest(request);
		if (m_ceItemInfo != null)
			m_ceItemInfo.addToRequest(request);
	}

	/*
	 * (non-Javadoc)
	 * @see com.velsanix.hatwrapper.Transaction#reset()
	 */
	public void reset() {
		// New identifier, core, call number and comments replace the old ones rather than clearing
		// them. Objects passed in earlier through the setters are not modified.
		m_ItemIdentifier = new ItemIdentifier();
		m_ItemCore = new ItemPartBCore();
		m_CallNumber = new CallNumber();
		m_strCallNumberLibrary = null;
		m_Comments = new ItemComments();
		// -1 is the unset value for the year and copy count, and addToRequest() skips anything not
		// above 0.
		m_nPublicationYear = -1;
		m_nCopyCount = -1;
		m_strCatalogFlexibleKey = null;
		m_strFormat = null;
		m_strCrtnName = null;
		m_strCatModeName = null;
		m_TitleShadow = null;
		m_bTitleShadowModified = false;
		m_CallNumberShadow = null;
		m_bCallNumberShadowModified = false;
		m_strCurrentLocation = null;
		m_strListCodeType = null;
		m_strDateCataloged = null;
		m_strMediaDeskName = null;
		m_strCatalogReviewStatus = null;
		m_strHoldingsRecordId = null;
		m_strHoldingsMarcRecordLibrary = null;
		m_removeHoldings = null;
		m_strAbsoluteTagNumbersList = null;
		m_FixedFieldInfo = null;
		m_AddedTagData = null;
		m_masterOverride = null;
		m_batchBib = null;

		// The collection exchange objects stay attached and only their contents are cleared. After
		// reset(), an attached bib info still sends all its fields as empty strings; use
		// setCEBibInfo(null) or setCEItemInfo(null) to detach them.
		if (m_ceBibInfo != null) {
			m_ceBibInfo.reset();
		}

		if (m_ceItemInfo != null) {
			m_ceItemInfo.reset();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.velsanix.hatwrapper.Transaction#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		// The classes must match exactly, and super.equals() compares the base transaction state.
		if ((other != null) && (other.getClass() == getClass())) {
			EditItemPartB eip = (EditItemPartB) other;

			// This object's four parts are dereferenced and must be non-null. The shadow and
			// remove-holdings flags are compared by reference.
			return super.equals(other)
			        && m_ItemIdentifier.equals(eip.m_ItemIdentifier)
			        && m_ItemCore.equals(eip.m_ItemCore)
			        && m_CallNumber.equals(eip.m_CallNumber)
			        && Utils.equals(m_strCallNumberLibrary, eip.m_strCallNumberLibrary)
			        && m_Comments.equals(eip.m_Comments)
			        && (m_nPublicationYear == eip.m_nPublicationYear)
			        && (m_nCopyCount == eip.m_nCopyCount)
			        && Utils.equals(m_strCatalogFlexibleKey, eip.m_strCatalogFlexibleKey)
			        && Utils.equals(m_strFormat, eip.m_strFormat)
			        && Utils.equals(m_strCrtnName, eip.m_strCrtnName)
			        && Utils.equals(m_strCatModeName, eip.m_strCatModeName)
			        && (m_TitleShadow == eip.m_TitleShadow)
			        && (m_CallNumberShadow == eip.m_CallNumberShadow)
			        && Utils.equals(m_strCurrentLocation, eip.m_strCurrentLocation)
			        && Utils.equals(m_strListCodeType, eip.m_strListCodeType)
			        && Utils.equals(m_strAbsoluteTagNumbersList, eip.m_strAbsoluteTagNumbersList)
			        && Utils.equals(m_strDateCataloged, eip.m_strDateCataloged)
			        && Utils.equals(m_strMediaDeskName, eip.m_strMediaDeskName)
			        && Utils.equals(m_strCatalogReviewStatus, eip.m_strCatalogReviewStatus)
			        && Utils.equals(m_strHoldingsRecordId, eip.m_strHoldingsRecordId)
			        && Utils.equals(m_strHoldingsMarcRecordLibrary, eip.m_strHoldingsMarcRecordLibrary)
			        && (m_removeHoldings == eip.m_removeHoldings)
			        && ((m_FixedFieldInfo != null) ? m_FixedFieldInfo.equals(eip.m_FixedFieldInfo)
			                : (eip.m_FixedFieldInfo == null))
			        && ((m_AddedTagData != null) ? m_AddedTagData.equals(eip.m_AddedTagData)
			                : eip.m_AddedTagData == null)
			        && Utils.equals(m_masterOverride, eip.m_masterOverride)
			        && Utils.equals(m_batchBib, eip.m_batchBib)
			        && Utils.equals(m_ceBibInfo, eip.m_ceBibInfo)
			        && Utils.equals(m_ceItemInfo, eip.m_ceItemInfo);
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.velsanix.hatwrapper.Transaction#clone()
	 */
	public Object clone() {
		// super.clone() is shallow. The steps below give the copy its own identifier, core, call
		// number, comments, fixed-field, added-tag and collection exchange objects.
		EditItemPartB eip = (EditItemPartB) super.clone();
		eip.setItemIdentifier((ItemIdentifier) m_ItemIdentifier.clone());
		eip.setCore((ItemPartBCore) m_ItemCore.clone());
		eip.setCallNumber((CallNumber) m_CallNumber.clone());
		// the validating setters reject null, so unset values are skipped
		if (m_strCallNumberLibrary != null) {
			eip.setCallNumberLibrary(m_strCallNumberLibrary);
		}
		eip.setComments((ItemComments) m_Comments.clone());
		eip.setPublicationYear(m_nPublicationYear);
		eip.setCopyCount(m_nCopyCount);
		eip.setCatalogFlexibleKey(m_strCatalogFlexibleKey);
		eip.setFormat(m_strFormat);
		eip.setCatCrtnName(m_strCrtnName);
		eip.setCatModName(m_strCatModeName);
		if (m_bTitleShadowModified) {
			eip.setTitleShadow(isTitleShadow());
		}
		if (m_bCallNumberShadowModified) {
			eip.setCallNumberShadow(isCallNumberShadow());
		}
		eip.setCurrentLocation(m_strCurrentLocation);
		// Only a stored value is copied, and any stored value has already passed the two-character
		// check.
		if (m_strListCodeType != null) {
			eip.setListCodeType(m_strListCodeType);
		}
		if (m_strAbsoluteTagNumbersList != null) {
			eip.setAbsoluteTagNumberList(m_strAbsoluteTagNumbersList);
		}
		eip.setDateCataloged(m_strDateCataloged);
		eip.setMediaDeskName(m_strMediaDeskName);
		eip.setCatalogReviewStatus(m_strCatalogReviewStatus);
		eip.setHoldingsRecordID(m_strHoldingsRecordId);
		if (m_strHoldingsMarcRecordLibrary != null) {
			eip.setHoldingsMarcRecordLibrary(m_strHoldingsMarcRecordLibrary);
		}
		eip.setRemoveHoldings(m_removeHoldings);
		// These objects are rebuilt through the setters, which re-run validation that the stored
		// values already passed.
		if (m_FixedFieldInfo != null) {
			eip.setFixedFieldInfo(m_FixedFieldInfo.m_nAbsoluteTagNumber, m_FixedFieldInfo.m_strFixedFieldId,
			        m_FixedFieldInfo.m_strContent);
		}
		if (m_AddedTagData != null) {
			eip.setAddedTagData(m_AddedTagData.m_nAbsoluteTagNumber, m_AddedTagData.m_nPreviousAbsoluteTagNumber,
			        m_AddedTagData.m_nNextAbsoluteTagNumber, m_AddedTagData.m_strTag, m_AddedTagData.m_strTagIndicators,
			        m_AddedTagData.m_strTagContent);
		}
		eip.setMasterOverride(m_masterOverride);
		eip.setBatchBib(m_batchBib);

		// Take care of the CE fields
		if (m_ceBibInfo != null)
			eip.setCEBibInfo((CollectionExchangeBibInfo) m_ceBibInfo.clone());
		if (m_ceItemInfo != null)
			eip.setCEItemInfo((CollectionExchangeItemInfo) m_ceItemInfo.clone());

		return eip;
	}

	/**
	 * Gets the collection exchange related information for a bibliographic record.
	 * 
	 * @return The bibliographic collection exchange information.
	 */
	public CollectionExchangeBibInfo getCEBibInfo() {
		return m_ceBibInfo;
	}

	/**
	 * Gets the collection exchange related information for an item record.
	 * 
	 * @return The item collection exchange information.
	 */
	public CollectionExchangeItemInfo getCEItemInfo() {
		return m_ceItemInfo;
	}

	/**
	 * Sets the collection exchange related information for a bibliographic record.
	 * 
	 * @param ceBibInfo
	 *            The bibliographic collection exchange information.
	 */
	public void setCEBibInfo(CollectionExchangeBibInfo ceBibInfo) {
		m_ceBibInfo = ceBibInfo;
	}

	/**
	 * Sets the collection exchage related information for an item record.
	 * 
	 * @param ceItemInfo
	 *            The item collection exchange information.
	 */
	public void setCEItemInfo(CollectionExchangeItemInfo ceItemInfo) {
		m_ceItemInfo = ceItemInfo;
	}

	/**
	 * Represents the collection exchange item information.
	 * 
	 */
	public static class CollectionExchangeItemInfo extends CollectionExchangeInfo {
		/**
		 * "BIB" is both read from and written to the item fields to mean that the value comes from
		 * the bib info.
		 */
		private static String USE_BIB_INFO = "BIB";
		private CollectionExchangeBibInfo m_bibInfo;
		private boolean m_useBibExchangeType;
		private boolean m_useBibEndOfNewMaterialDate;
		private boolean m_useBibNonReturnPeriod;
		private boolean m_useBibExemptionPeriod;
		private boolean m_useBibPerformance;

		// data members to store the data mapped to the lend count
		private int m_setNumber = -1;
		private int m_setCount = -1;
		private boolean m_rotate;
		private boolean m_rotateChanged;

		// data members to store the read-only data
		private int m_txnCounter;
		private String m_depositedDate;
		private String m_status;

		// data members to hold the library IDs
		private int m_currentExchangeLibID;
		private int m_nextExchangeLibID;
		private int m_origExchangeLibID;

		/**
		 * Set from configuration in the constructor, cleared by reset() and copied by clone().
		 */
		boolean m_bCEItemEnabled;

		/**
		 * Constructs a collection exchange item information object.
		 */
		public CollectionExchangeItemInfo() {
			// With no data space, only reset() and the configuration checks run. No bib info is
			// attached.
			this(null);
		}

		/**
		 * Constructs a collection exchange item information object on the data space.
		 * 
		 * @param dsParent
		 *            The data space parent for the collection exchange item.
		 */
		public CollectionExchangeItemInfo(DataSpace dsParent) {
			// No bib info is attached, so every use-bib flag stays false and "BIB" values are
			// stored as read.
			this(dsParent, null);
		}

		/**
		 * Constructs a Collection Exchange Item Information object on the data space and populate it
		 * from the responses.
		 * 
		 * @param dsParent
		 *            the parent data space to read the item information from
		 * @param bibInfo
		 *            the bib info
		 */
		public CollectionExchangeItemInfo(DataSpace dsParent, CollectionExchangeBibInfo bibInfo) {
			// reset() runs first so every field starts at its default. It also clears m_bibInfo,
			// so the bib info has to be attached after it and before the fields are read; the
			// use-bib setters do nothing while m_bibInfo is null.
			reset();

			m_bCEItemEnabled = ConfigLib.isConfiguredToOne("_CFG_COLLECTION_EXCHANGE_ITEM");

			// The bib info is kept only when bibliographic collection exchange is configured on.
			// Without it, every use-bib setter below is ignored and every use-bib getter returns
			// false, so a value of "BIB" is then stored as ordinary data.
			if (ConfigLib.isConfiguredToOne("_CFG_COLLECTION_EXCHANGE_BIB")) {
				m_bibInfo = bibInfo;
			}

			if (dsParent != null) {
				SimpleData sidata;

				// Each group of fields shares one use-bib flag, and the flag is sticky. Once any
				// field of a group reads "BIB", the later fields of that group are no longer
				// stored. For example, if zR reads "BIB" and zS reads "X1", the exchange category
				// stays null and getExchangeCategory() answers from the bib info.
				if (m_bCEItemEnabled) {
					sidata = dsParent.finddata("zR");
					// An empty value and the ten-asterisk value are both skipped, leaving the
					// default from reset(). Only the two exchange-code fields check for the
					// asterisk value; the other fields skip only empty values.
					if ((sidata != null) && !sidata.getData().equals("") && !sidata.getData().equals("**********")) // missing
					{
						setUseBibExchangeType(getUseBibExchangeType() || sidata.getData().equals(USE_BIB_INFO));
						if (!getUseBibExchangeType()) {
							m_exchangeType = sidata.getData();
						}
					}

					sidata = dsParent.finddata("zS");
					if ((sidata != null) && !sidata.getData().equals("") && !sidata.getData().equals("**********")) // missing
					{
						setUseBibExchangeType(getUseBibExchangeType() || sidata.getData().equals(USE_BIB_INFO));
						if (!getUseBibExchangeType()) {
							m_exchangeCategory = sidata.getData();
						}
					}

					sidata = dsParent.finddata("Qz");
					if ((sidata != null) && !sidata.getData().equals("")) {
						setUseBibEndOfNewMaterialDate(getUseBibEndOfNewMaterialDate()
						        || sidata.getData().equals(USE_BIB_INFO));
						if (!getUseBibEndOfNewMaterialDate()) {
							m_endOfNewMaterialDate = sidata.getData();
						}
					}

					sidata = dsParent.finddata("Qo");
					if ((sidata != null) && !sidata.getData().equals("")) {
						setUseBibExemptionPeriod(getUseBibExemptionPeriod() || sidata.getData().equals(USE_BIB_INFO));
						if (!getUseBibExemptionPeriod()) {
							m_exemptPeriod = sidata.getInteger();
						}
					}

					// The exemption period and its unit share m_useBibExemptionPeriod. "BIB" in
					// either one makes both come from the bib info, and a number read before that
					// stays stored but is no longer returned.
					sidata = dsParent.finddata("49");
					if ((sidata != null) && !sidata.getData().equals("")) {
						setUseBibExemptionPeriod(getUseBibExemptionPeriod() || sidata.getData().equals(USE_BIB_INFO));
						if (!getUseBibExemptionPeriod()) {
							m_exemptPeriodUnit = sidata.getInteger();
						}
					}

					// The non-return period and its unit share m_useBibNonReturnPeriod, in the
					// same way as the exemption fields above.
					sidata = dsParent.finddata("Qr");
					if ((sidata != null) && !sidata.getData().equals("")) {
						setUseBibNonReturnPeriod(getUseBibNonReturnPeriod() || sidata.getData().equals(USE_BIB_INFO));
						if (!getUseBibNonReturnPeriod()) {
							m_nonReturnPeriod = sidata.getInteger();
						}
					}

					sidata = dsParent.finddata("Qt");
					if ((sidata != null) && !sidata.getData().equals("")) {
						setUseBibNonReturnPeriod(getUseBibNonReturnPeriod() || sidata.getData().equals(USE_BIB_INFO));
						if (!getUseBibNonReturnPeriod()) {
							m_nonReturnPeriodUnit = sidata.getInteger();
						}
					}

					// All four performance fields share m_useBibPerformance. If Qn holds a number
					// and 46 reads "BIB", the stored maximum is kept but getMaxPerformance() then
					// returns the bib value.
					sidata = dsParent.finddata("Qn");
					if ((sidata != null) && !sidata.getData().equals("")) {
						setUseBibPerformance(getUseBibPerformance() || sidata.getData().equals(USE_BIB_INFO));
						if (!getUseBibPerformance()) {
							m_maxPerformance = sidata.getInteger();
						}
					}

					sidata = dsParent.finddata("46");
					if ((sidata != null) && !sidata.getData().equals("")) {
						setUseBibPerformance(getUseBibPerformance() || sidata.getData().equals(USE_BIB_INFO));
						if (!getUseBibPerformance()) {
							m_minPerformance = sidata.getInteger();
						}
					}

					sidata = dsParent.finddata("41");
					if ((sidata != null) && !sidata.getData().equals("")) {
						setUseBibPerformance(getUseBibPerformance() || sidata.getData().equals(USE_BIB_INFO));
						if (!getUseBibPerformance()) {
							m_performancePeriod = sidata.getInteger();
						}
					}

					sidata = dsParent.finddata("42");
					if ((sidata != null) && !sidata.getData().equals("")) {
						setUseBibPerformance(getUseBibPerformance() || sidata.getData().equals(USE_BIB_INFO));
						if (!getUseBibPerformance()) {
							m_performancePeriodUnit = sidata.getInteger();
						}
					}
				}

				// The set, rotation, counter, library and status fields are read whether or not
				// item collection exchange is configured. Only the exchange, date, period and
				// performance fields above depend on it.
				sidata = dsParent.finddata("Qp");
				if ((sidata != null) && !sidata.getData().equals("")) {
					m_setNumber = sidata.getInteger();
				}

				sidata = dsParent.finddata("Qq");
				if ((sidata != null) && !sidata.getData().equals("")) {
					m_setCount = sidata.getInteger();
				}

				sidata = dsParent.finddata("Qx");
				if ((sidata != null) && !sidata.getData().equals("")) {
					m_rotate = sidata.getBoolean();
				}

				// The counter, deposited date and status are filled only from the data space.
				// addToRequest() never sends them.
				sidata = dsParent.finddata("45");
				if ((sidata != null) && !sidata.getData().equals("")) {
					m_txnCounter = sidata.getInteger();
				}

				sidata = dsParent.finddata("zT");
				if ((sidata != null) && !sidata.getData().equals("")) {
					m_currentExchangeLibID = sidata.getInteger();
				}

				sidata = dsParent.finddata("zV");
				if ((sidata != null) && !sidata.getData().equals("")) {
					m_nextExchangeLibID = sidata.getInteger();
				}

				// "ZV" and "zV" differ only by case. "zV" fills the next library ID and "ZV" the
				// originating one.
				sidata = dsParent.finddata("ZV");
				if ((sidata != null) && !sidata.getData().equals("")) {
					m_origExchangeLibID = sidata.getInteger();
				}

				// get the deposited date
				sidata = dsParent.finddata("qD");
				if ((sidata != null) && !sidata.getData().equals("")) {
					m_depositedDate = sidata.getData();
				}

				// The status keeps "Home" from reset() when Qs is missing or empty.
				sidata = dsParent.finddata("Qs");
				if ((sidata != null) && !sidata.getData().equals("")) {
					m_status = sidata.getData();
				}
			}
		}

		/**
		 * Gets a copy of this object.
		 * 
		 * @return A copy of this object.
		 */
		public Object clone() {
			// super.clone() copies every field at once, then re-applies the base values through
			// the overridden setters. The copy already carries the use-bib flags and bib info at
			// that point, so those setters may do nothing, but the values are already in place.
			CollectionExchangeItemInfo copy = (CollectionExchangeItemInfo) super.clone();
			copy.setSetNumber(m_setNumber);
			copy.setSetCount(m_setCount);
			copy.m_rotate = m_rotate;
			copy.m_rotateChanged = m_rotateChanged;

			// read-only data
			copy.m_txnCounter = m_txnCounter;
			copy.m_depositedDate = m_depositedDate;
			copy.m_status = m_status;

			// library ids
			copy.m_currentExchangeLibID = m_currentExchangeLibID;
			copy.m_nextExchangeLibID = m_nextExchangeLibID;
			copy.m_origExchangeLibID = m_origExchangeLibID;
			copy.m_bCEItemEnabled = m_bCEItemEnabled;

			// The bib info is cloned so the copy does not share it with this object. When it is
			// null, the shallow copy has already left it null.
			if (m_bibInfo != null) {
				copy.m_bibInfo = (CollectionExchangeBibInfo) m_bibInfo.clone();
			}
			copy.m_useBibExchangeType = m_useBibExchangeType;
			copy.m_useBibEndOfNewMaterialDate = m_useBibEndOfNewMaterialDate;
			copy.m_useBibNonReturnPeriod = m_useBibNonReturnPeriod;
			copy.m_useBibExemptionPeriod = m_useBibExemptionPeriod;
			copy.m_useBibPerformance = m_useBibPerformance;

			return copy;
		}

		/**
		 * Sets the collection exchanged information attached to the bibliographic record.
		 * 
		 * @param ceBibInfo
		 *            The bibliographic CE information.
		 */
		public void setBibCEInfo(CollectionExchangeBibInfo ceBibInfo) {
			// Replacing the bib info leaves the use-bib flags as they are. Passing null makes all
			// use-bib getters return false but keeps the flags.
			m_bibInfo = ceBibInfo;
		}

		/**
		 * Determines whether a given object is the same as this object.
		 * 
		 * @param other
		 *            An object that is to be compared to this object.
		 * 
		 * @return true if the given object is the same as this object; otherwise, returns false.
		 */
		public boolean equals(Object other) {
			if ((other == null) || (other.getClass() != getClass())) {
				return false;
			}

			CollectionExchangeItemInfo that = (CollectionExchangeItemInfo) other;

			// Besides the shared values, this compares the read-only data, the library IDs, the
			// enabled flag, the bib info and every use-bib flag.
			return super.equals(other) && (m_setNumber == that.m_setNumber) && (m_setCount == that.m_setCount)
			        && (m_rotate == that.m_rotate) && (m_rotateChanged == that.m_rotateChanged)
			        && (m_txnCounter == that.m_txnCounter) && Utils.equals(m_depositedDate, that.m_depositedDate)
			        && Utils.equals(m_status, that.m_status)
			        && (m_currentExchangeLibID == that.m_currentExchangeLibID)
			        && (m_nextExchangeLibID == that.m_nextExchangeLibID)
			        && (m_origExchangeLibID == that.m_origExchangeLibID)
			        && (m_bCEItemEnabled == that.m_bCEItemEnabled) && Utils.equals(m_bibInfo, that.m_bibInfo)
			        && (m_useBibExchangeType == that.m_useBibExchangeType)
			        && (m_useBibEndOfNewMaterialDate == that.m_useBibEndOfNewMaterialDate)
			        && (m_useBibNonReturnPeriod == that.m_useBibNonReturnPeriod)
			        && (m_useBibExemptionPeriod == that.m_useBibExemptionPeriod)
			        && (m_useBibPerformance == that.m_useBibPerformance);
		}

		/**
		 * Resets all of the information to default values.
		 */
		public void reset() {
			// super.reset() clears the shared codes to null and the shared numbers to -1.
			super.reset();

			// set count also uses the null value
			m_setNumber = -1;
			m_setCount = -1;
			m_rotate = false;
			m_rotateChanged = false;

			// The read-only fields go back to their defaults. The status defaults to "Home", not
			// null.
			m_txnCounter = 0;
			m_depositedDate = null;
			m_status = "Home";

			m_currentExchangeLibID = -1;
			m_nextExchangeLibID = -1;
			m_origExchangeLibID = -1;
			// This turns off the item exchange fields in addToRequest(). The constructor is the
			// only place in this class that reads the setting from configuration.
			m_bCEItemEnabled = false;

			m_useBibExchangeType = false;
			m_useBibEndOfNewMaterialDate = false;
			m_useBibNonReturnPeriod = false;
			m_useBibExemptionPeriod = false;
			m_useBibPerformance = false;

			// Dropping the bib info makes all use-bib getters false, and the flags above are
			// cleared as well.
			m_bibInfo = null;
		}

		/**
		 * Adds this object to the service request.
		 * 
		 * @param request
		 *            The service request.
		 */
		public void addToRequest(Request request) {
			// Rotation is sent only after setRotate() was called. A value read from the data space
			// alone is not sent back.
			if (m_rotateChanged) {
				request.addNode("Qx", m_rotate ? Flag.YES : Flag.NO);
			}

			// always add in set data -- even the null
			if (m_setNumber != -1) {
				request.addNode("Qp", m_setNumber);
			} else {
				////////////////////////////////////////////////////////////////////////////////
				// do not add the value if it is -1.
				////////////////////////////////////////////////////////////////////////////////
				request.addNode("Qp", "");
			}

			// and the set count
			if (m_setCount != -1) {
				request.addNode("Qq", m_setCount);
			} else {
				////////////////////////////////////////////////////////////////////////////////
				// do not add the value if it is -1.
				////////////////////////////////////////////////////////////////////////////////
				request.addNode("Qq", "");
			}

			// now take care of the full data set
			if (m_bCEItemEnabled) {
				// While the exchange group comes from the bib info, "BIB" is sent in place of both
				// codes. Otherwise a null code goes out as an empty string, so zR, zS and Qz are
				// always present.
				request.addNode("zR", m_useBibExchangeType ? USE_BIB_INFO : ((m_exchangeType != null) ? m_exchangeType
				        : ""));

				request.addNode("zS", m_useBibExchangeType ? USE_BIB_INFO
				        : ((m_exchangeCategory != null) ? m_exchangeCategory : ""));

				request.addNode("Qz", m_useBibEndOfNewMaterialDate ? USE_BIB_INFO
				        : ((m_endOfNewMaterialDate != null) ? m_endOfNewMaterialDate : ""));

				// now take care of the numbers - handling the use-bib checks
				if ((m_nonReturnPeriod != -1) && !m_useBibNonReturnPeriod) {
					request.addNode("Qr", m_nonReturnPeriod);
				} else {
					request.addNode("Qr", m_useBibNonReturnPeriod ? USE_BIB_INFO : "");
				}

				if ((m_nonReturnPeriodUnit != -1) && !m_useBibNonReturnPeriod) {
					request.addNode("Qt", m_nonReturnPeriodUnit);
				} else {
					request.addNode("Qt", m_useBibNonReturnPeriod ? USE_BIB_INFO : "");
				}

				if ((m_exemptPeriod != -1) && !m_useBibExemptionPeriod) {
					request.addNode("Qo", m_exemptPeriod);
				} else {
					request.addNode("Qo", m_useBibExemptionPeriod ? USE_BIB_INFO : "");
				}

				if ((m_exemptPeriodUnit != -1) && !m_useBibExemptionPeriod) {
					request.addNode("49", m_exemptPeriodUnit);
				} else {
					request.addNode("49", m_useBibExemptionPeriod ? USE_BIB_INFO : "");
				}

				if ((m_maxPerformance != -1) && !m_useBibPerformance) {
					request.addNode("Qn", m_maxPerformance);
				} else {
					request.addNode("Qn", m_useBibPerformance ? USE_BIB_INFO : "");
				}

				if ((m_minPerformance != -1) && !m_useBibPerformance) {
					request.addNode("46", m_minPerformance);
				} else {
					request.addNode("46", m_useBibPerformance ? USE_BIB_INFO : "");
				}

				if ((m_performancePeriod != -1) && !m_useBibPerformance) {
					request.addNode("41", m_performancePeriod);
				} else {
					request.addNode("41", m_useBibPerformance ? USE_BIB_INFO : "");
				}

				if ((m_performancePeriodUnit != -1) && !m_useBibPerformance) {
					request.addNode("42", m_performancePeriodUnit);
				} else {
					request.addNode("42", m_useBibPerformance ? USE_BIB_INFO : "");
				}

				// Unlike the fields above, the current and originating library IDs are left out
				// entirely when they are -1.
				if (m_currentExchangeLibID != -1) {
					request.addNode("zT", m_currentExchangeLibID);
				}

				if (m_origExchangeLibID != -1) {
					request.addNode("ZV", m_origExchangeLibID);
				}
			}
		}

		/**
		 * Sets the current CE library ID.
		 * 
		 * @param currentExchangeLibID
		 *            The current CE library ID.
		 */
		public void setCECurrentLocationID(int currentExchangeLibID) {
			m_currentExchangeLibID = currentExchangeLibID;
		}

		/**
		 * Sets the originating CE library ID.
		 * 
		 * @param origExchangeLibID
		 *            The originating CE library ID.
		 */
		public void setCEOriginatingLocationID(int origExchangeLibID) {
			m_origExchangeLibID = origExchangeLibID;
		}

		/**
		 * Sets whether the exchange type information should come from the bibliographic record.
		 * 
		 * @param useBibExchangeType
		 *            Whether the exchange type information should come from bibliographic record.
		 */
		public void setUseBibExchangeType(boolean useBibExchangeType) {
			// The flag changes only while a bib info is attached. With m_bibInfo null the call is
			// silently ignored, so setBibCEInfo() must come first.
			if (m_bibInfo != null) {
				m_useBibExchangeType = useBibExchangeType;
			}
		}

		/**
		 * Gets whether the exchange type information should come from the bibliographic record.
		 * 
		 * @return Whether the exchange type information should come from bibliographic record.
		 */
		public boolean getUseBibExchangeType() {
			// Because this also requires m_bibInfo, detaching the bib info turns every use-bib
			// answer false without clearing the stored flags. Attaching a bib info again brings
			// the old flags back.
			return m_useBibExchangeType && (m_bibInfo != null);
		}

		/**
		 * Sets whether the end of new material date information should come from the bibliographic record.
		 * 
		 * @param useBibEndOfNewMaterialDate
		 *            whether the end of new material date information should come from the bibliographic
		 *            record.
		 */
		public void setUseBibEndOfNewMaterialDate(boolean useBibEndOfNewMaterialDate) {
			if (m_bibInfo != null) {
				m_useBibEndOfNewMaterialDate = useBibEndOfNewMaterialDate;
			}
		}

		/**
		 * Gets whether the end of new material date information should come from the bibliographic record.
		 * 
		 * @return Whether the end of new material date information should come from the bibliographic record.
		 */
		public boolean getUseBibEndOfNewMaterialDate() {
			return m_useBibEndOfNewMaterialDate && (m_bibInfo != null);
		}

		/**
		 * Sets whether the non-return period information should come from the bibliographic record.
		 * 
		 * @param useBibNonReturnPeriod
		 *            whether the non-return period information should come from the bibliographic record.
		 */
		public void setUseBibNonReturnPeriod(boolean useBibNonReturnPeriod) {
			if (m_bibInfo != null) {
				m_useBibNonReturnPeriod = useBibNonReturnPeriod;
			}
		}

		/**
		 * Gets whether the non-return period information should come from the bibliographic record.
		 * 
		 * @return Whether the non-return period information should come from the bibliographic record.
		 */
		public boolean getUseBibNonReturnPeriod() {
			return m_useBibNonReturnPeriod && (m_bibInfo != null);
		}

		/**
		 * Sets whether the exemption period information should come from the bibliographic record.
		 * 
		 * @param useBibExemptionPeriod
		 *            whether the exemption period information should come from the bibliographic record.
		 */
		public void setUseBibExemptionPeriod(boolean useBibExemptionPeriod) {
			if (m_bibInfo != null) {
				m_useBibExemptionPeriod = useBibExemptionPeriod;
			}
		}

		/**
		 * Gets whether the exemption period information should come from the bibliographic record.
		 * 
		 * @return Whether the exemption period information should come from the bibliographic record.
		 */
		public boolean getUseBibExemptionPeriod() {
			return m_useBibExemptionPeriod && (m_bibInfo != null);
		}

		/**
		 * Sets whether the performance information should come from the bibliographic record.
		 * 
		 * @param useBibPerformance
		 *            whether the performance information should come from the bibliographic record.
		 */
		public void setUseBibPerformance(boolean useBibPerformance) {
			if (m_bibInfo != null) {
				m_useBibPerformance = useBibPerformance;
			}
		}

		/**
		 * Gets whether the performance information should come from the bibliographic record.
		 * 
		 * @return Whether the performance information should come from the bibliographic record.
		 */
		public boolean getUseBibPerformance() {
			return m_useBibPerformance && (m_bibInfo != null);
		}

		/**
		 * Gets whether the material in this item should be rotate between brances (true) or remain at home
		 * (false).
		 * 
		 * @return Whether the material in this item should be rotate between brances (true) or remain at home
		 *         (false).
		 */
		public boolean isRotate() {
			return m_rotate;
		}

		/**
		 * Sets whether the material in this item should be rotate between brances (true) or remain at home
		 * (false).
		 * 
		 * @param rotate
		 *            Whether the material in this item should be rotate between brances (true) or remain at
		 *            home (false).
		 */
		public void setRotate(boolean rotate) {
			// Marks rotation as changed so addToRequest() sends Qx. The marker stays set until
			// reset().
			m_rotateChanged = true;
			m_rotate = rotate;
		}

		/**
		 * Gets the number of identical sets of material that are included in this collection.
		 * 
		 * @return The number of identical sets of material that are included in this collection.
		 */
		public int getSetCount() {
			return m_setCount;
		}

		/**
		 * Sets the number of identical sets of material that are included in this collection.
		 * 
		 * @param setCount
		 *            The number of identical sets of material that are included in this collection.
		 */
		public void setSetCount(int setCount) {
			m_setCount = setCount;
		}

		/**
		 * Gets the unique number for this set of material that helps distinguish one set from an identical
		 * set.
		 * 
		 * @return The unique number for this set of material that helps distinguish one set from an identical
		 *         set.
		 */
		public int getSetNumber() {
			return m_setNumber;
		}

		/**
		 * Sets the unique number for this set of material that helps distinguish one set from an identical
		 * set.
		 * 
		 * @param setNumber
		 *            The unique number for this set of material that helps distinguish one set from an
		 *            identical set.
		 */
		public void setSetNumber(int setNumber) {
			m_setNumber = setNumber;
		}

		/**
		 * Gets the read-only transaction counter.
		 * 
		 * @return The read-only Transaction counter.
		 */
		public int getTxnCounter() {
			return m_txnCounter;
		}

		/**
		 * Gets the read-only date of last deposit in or out of a collection exchange.
		 * 
		 * @return The read-only date of deposit in or out of a collection exchange.
		 */
		public String getDepositedDate() {
			return m_depositedDate;
		}

		/**
		 * Gets the read-only status of the material within the collection exchange.
		 * 
		 * @return The read-only status of the material within the collection exchange.
		 */
		public String getStatus() {
			return m_status;
		}

		/**
		 * Gets the current library for the exchange based on the i.d. in the internal data.
		 * 
		 * @return Name of current location library.
		 * @throws HatWrapperException
		 *             Thrown if the system location name is not found.
		 */
		public String getCurrentExchangeLibName() throws HatWrapperException {
			// The name is looked up by ID with a null first argument. The ID is -1 when none was
			// read or set.
			return CEModule.getExchangeLocationName(null, m_currentExchangeLibID);
		}

		/**
		 * Gets the next library for the exchange based on the i.d. in the internal data.
		 * 
		 * @return Full name of next location library.
		 * @throws HatWrapperException
		 *             Thrown if the system location name is not found.
		 */
		public String getNextExchangeLibName() throws HatWrapperException {
			return CEModule.getExchangeLocationName(null, m_nextExchangeLibID);
		}

		/**
		 * Gets the originating library for the exchange based on the i.d. in the internal data.
		 * 
		 * @return Full name of originating location library.
		 * @throws HatWrapperException
		 *             Thrown if the system location name is not found.
		 */
		public String getOriginatingExchangeLibName() throws HatWrapperException {
			return CEModule.getExchangeLocationName(null, m_origExchangeLibID);
		}

		/**
		 * Gets the id of the current collection exchange location.
		 * 
		 * @return The id of the current collection exchange location.
		 */
		public int getCurrentExchangeLibID() {
			return m_currentExchangeLibID;
		}

		/**
		 * Gets the id of the next collection exchange location.
		 * 
		 * @return The id of the next collection exchange location.
		 */
		public int getNextExchangeLibID() {
			return m_nextExchangeLibID;
		}

		/**
		 * Gets the id of the originating collection exchange location.
		 * 
		 * @return The id of the originating collection exchange location.
		 */
		public int getOriginatingExchangeLibID() {
			return m_origExchangeLibID;
		}

		/**
		 * Gets the period during which the material cannot be returned to a library for rotation (but can be
		 * returned other reasons) after the item is checked out from the library.
		 * <p>
		 * For libraries using the exemption periods defined in the bibliographic record (<code>getUseBibExemptionPeriod()</code>
		 * returns true, this call gets the exemption period defined in the bibliographic record
		 * record(<code>m_bibInfo</code>).
		 * </p>
		 * 
		 * @return The period during which the material cannot be returned to a library for rotation (but can
		 *         be returned other reasons) after the item is checked out from the library.
		 */
		public int getExemptPeriod() {
			// While the exemption period comes from the bib info, the bib value is returned. The
			// item's own stored value is ignored but kept.
			if (getUseBibExemptionPeriod()) {
				return m_bibInfo.getExemptPeriod();
			}
			return super.getExemptPeriod();
		}

		/**
		 * Sets the period during which the material cannot be returned to a library for rotation (but can be
		 * returned other reasons) after the item is checked out from the library.
		 * <p>
		 * For libraries using the exemption periods defined in the bibliographic record
		 * (<code>getUseBibExemptionPeriod()</code> returns true), this call has no effect.
		 * </p>
		 * 
		 * @param exemptPeriod
		 *            The period during which the material cannot be returned to a library for rotation (but
		 *            can be returned other reasons) after the item is checked out from the library.
		 */
		public void setExemptPeriod(int exemptPeriod) {
			// The stored value is left unchanged, not cleared, while the bib info is used. It is
			// returned again if the flag is later turned off.
			if (!getUseBibExemptionPeriod()) {
				super.setExemptPeriod(exemptPeriod);
			}
		}

		/**
		 * Gets the units for measuring the period during which the material cannot be returned to a library
		 * for rotation (but can be returned other reasons) after the item is checked out from the library.
		 * <p>
		 * For libraries using the exemption periods defined in the bibliographic record (<code>getUseBibExemptionPeriod()</code>
		 * returns true, this call gets the exemption period unit defined in the bibliographic record
		 * record(<code>m_bibInfo</code>).
		 * </p>
		 * 
		 * @return The units for measuring the period during which the material cannot be returned to a
		 *         library for rotation (but can be returned other reasons) after the item is checked out from
		 *         the library.
		 */
		public int getExemptPeriodUnit() {
			if (getUseBibExemptionPeriod()) {
				return m_bibInfo.getExemptPeriodUnit();
			}
			return super.getExemptPeriodUnit();
		}

		/**
		 * Sets the units for measuring the period during which the material cannot be returned to a library
		 * for rotation (but can be returned other reasons) after the item is checked out from the library.
		 * 
		 * @param exemptPeriodUnit
		 *            The units for measuring the period during which the material cannot be returned to a
		 *            library for rotation (but can be returned other reasons) after the item is checked out
		 *            from the library.
		 */
		public void setExemptPeriodUnit(int exemptPeriodUnit) {
			if (!getUseBibExemptionPeriod()) {
				super.setExemptPeriodUnit(exemptPeriodUnit);
			}
		}

		/**
		 * Gets the query name of the item/bibliographic collection exchange category.
		 * <p>
		 * For libraries using the exchange types defined in the bibliographic record (<code>getUseBibExchangeType()</code>
		 * returns true, this call gets the exchange category defined in the bibliographic record
		 * record(<code>m_bibInfo</code>).
		 * </p>
		 * 
		 * @return The name of the item/bibliographic collection exchange category.
		 */
		public String getExchangeCategory() {
			if (getUseBibExchangeType()) {
				return m_bibInfo.getExchangeCategory();
			}
			return super.getExchangeCategory();
		}

		/**
		 * Sets the query name of the item/bibliographic collection exchange category.
		 * <p>
		 * For libraries using the exchange types defined in the bibliographic record (<code>getUseBibExchangeType()</code>
		 * returns true), this call has no effect.
		 * </p>
		 * 
		 * @param exchangeCategory
		 *            The query name of the item/bibliographic collection exchange category.
		 */
		public void setExchangeCategory(String exchangeCategory) {
			if (!getUseBibExchangeType()) {
				super.setExchangeCategory(exchangeCategory);
			}
		}

		/**
		 * Gets the code of the item/bibliographic collection exchange type.
		 * <p>
		 * For libraries using the exchange types defined in the bibliographic record (<code>getUseBibExchangeType()</code>
		 * returns true, this call gets the exchange type defined in the bibliographic record
		 * record(<code>m_bibInfo</code>).
		 * </p>
		 * 
		 * @return The code of the item/bibliographic collection exchange type.
		 */
		public String getExchangeType() {
			if (getUseBibExchangeType()) {
				return m_bibInfo.getExchangeType();
			}
			return super.getExchangeType();
		}

		/**
		 * Sets the code of the item/bibliographic collection exchange type.
		 * <p>
		 * For libraries using the exchange types defined in the bibliographic record (<code>getUseBibExchangeType()</code>
		 * returns true), this call has no effect.
		 * </p>
		 * 
		 * @param exchangeType
		 *            The code of the item/bibliographic collection exchange type.
		 */
		public void setExchangeType(String exchangeType) {
			if (!getUseBibExchangeType()) {
				super.setExchangeType(exchangeType);
			}
		}

		/**
		 * Gets the date the keeping period expires and the material is converted into regular circulating youth material.
		 * <p>
		 * For libraries using the 'End of New Material Date' defined in the bibliographic record
		 * (<code>getUseBibEndOfNewMaterialDate()</code> returns true, this call gets the 'End of New Material Date' defined in the
		 * bibliographic record record(<code>m_bibInfo</code>).
		 * </p>
		 * 
		 * @return The date the keeping period expires and the material is converted into regular circulating
		 *         youth material.
		 */
		public String getEndOfNewMaterialDate() {
			if (getUseBibEndOfNewMaterialDate()) {
				return m_bibInfo.getEndOfNewMaterialDate();
			}
			return super.getEndOfNewMaterialDate();
		}

		/**
		 * Sets the date the keeping period expires and the material is converted into regular circulating
		 * youth material.
		 * <p>
		 * For libraries using the 'End of New Material Date' defined in the bibliographic record
		 * (<code>getUseBibEndOfNewMaterialDate()</code> returns true), this call has no effect.
		 * </p>
		 * 
		 * @param endOfNewMaterialDate
		 *            The date the keeping period expires and the material is converted into regular
		 *            circulating youth material.
		 */
		public void setEndOfNewMaterialDate(String endOfNewMaterialDate) {
			if (!getUseBibEndOfNewMaterialDate()) {
				super.setEndOfNewMaterialDate(endOfNewMaterialDate);
			}
		}

		/**
		 * Gets the period during which the material cannot be returned for rotation.
		 * <p>
		 * For libraries using the 'non return period' defined in the bibliographic record
		 * (<code>getUseBibNonReturnPeriod()</code> returns true, this call gets the 'non return period' defined in the bibliographic
		 * record record(<code>m_bibInfo</code>).
		 * </p>
		 * 
		 * @return The period during which the material cannot be returned for rotation.
		 */
		public int getNonReturnPeriod() {
			if (getUseBibNonReturnPeriod()) {
				return m_bibInfo.getNonReturnPeriod();
			}
			return super.getNonReturnPeriod();
		}

		/**
		 * Sets the period during which the material cannot be returned for rotation.
		 * <p>
		 * For libraries using the 'non return period' defined in the bibliographic record
		 * (<code>getUseBibNonReturnPeriod()</code> returns true), this call has no effect.
		 * </p>
		 * 
		 * @param nonReturnPeriod
		 *            The period during which the material cannot be returned for rotation.
		 */
		public void setNonReturnPeriod(int nonReturnPeriod) {
			if (!getUseBibNonReturnPeriod()) {
				super.setNonReturnPeriod(nonReturnPeriod);
			}
		}

		/**
		 * Gets the units for measuring the period during which the material cannot be returned for rotation.
		 * <p>
		 * For libraries using the 'non return period' defined in the bibliographic record
		 * (<code>getUseBibNonReturnPeriod()</code> returns true, this call gets the 'non return period' defined in the bibliographic
		 * record record(<code>m_bibInfo</code>).
		 * </p>
		 * 
		 * @return The units for measuring the period during which the material cannot be returned for
		 *         rotation.
		 */
		public int getNonReturnPeriodUnit() {
			if (getUseBibNonReturnPeriod()) {
				return m_bibInfo.getNonReturnPeriodUnit();
			}
			return super.getNonReturnPeriodUnit();
		}

		/**
		 * Sets the units for measuring the period during which the material cannot be returned for rotation.
		 * <p>
		 * For libraries using the 'non return period' defined in the bibliographic record
		 * (<code>getUseBibNonReturnPeriod()</code> returns true), this call has no effect.
		 * </p>
		 * 
		 * @param nonReturnPeriodUnit
		 *            The units for measuring the period during which the material cannot be returned for
		 *            rotation.
		 */
		public void setNonReturnPeriodUnit(int nonReturnPeriodUnit) {
			if (!getUseBibNonReturnPeriod()) {
				super.setNonReturnPeriodUnit(nonReturnPeriodUnit);
			}
		}

		/**
		 * Gets the minimum number of lends between returning and rotating material.
		 * <p>
		 * For libraries using the 'performance' defined in the bibliographic record (<code>getUseBibPerformance()</code> returns true,
		 * this call gets the 'performance' defined in the bibliographic record record(<code>m_bibInfo</code>).
		 * </p>
		 * 
		 * @return The minimum number of lends between returning and rotating material.
		 */
		public int getMinPerformance() {
			if (getUseBibPerformance()) {
				return m_bibInfo.getMinPerformance();
			}
			return super.getMinPerformance();
		}

		/**
		 * Sets the minimum number of lends between returning and rotating material.
		 * <p>
		 * For libraries using the 'performance' defined in the bibliographic record (<code>getUseBibPerformance()</code> returns true),
		 * this call has no effect.
		 * </p>
		 * 
		 * @param minPerformance
		 *            The minimum number of lends between returning and rotating material.
		 */
		public void setMinPerformance(int minPerformance) {
			if (!getUseBibPerformance()) {
				super.setMinPerformance(minPerformance);
			}
		}

		/**
		 * Gets the maximum number of lends before you should consider withdrawing material.
		 * <p>
		 * For libraries using the 'performance' defined in the bibliographic record (<code>getUseBibPerformance()</code> returns true,
		 * this call gets the 'performance' defined in the bibliographic record record(<code>m_bibInfo</code>).
		 * </p>
		 * 
		 * @return The maximum number of lends before you should consider withdrawing material.
		 */
		public int getMaxPerformance() {
			if (getUseBibPerformance()) {
				return m_bibInfo.getMaxPerformance();
			}
			return super.getMaxPerformance();
		}

		/**
		 * Sets the maximum number of lends before you should consider withdrawing material.
		 * <p>
		 * For libraries using the 'performance' defined in the bibliographic record (<code>getUseBibPerformance()</code> returns true),
		 * this call has no effect.
		 * </p>
		 * 
		 * @param maxPerformance
		 *            The maximum number of lends before you should consider withdrawing material.
		 */
		public void setMaxPerformance(int maxPerformance) {
			if (!getUseBibPerformance()) {
				super.setMaxPerformance(maxPerformance);
			}
		}

		/**
		 * Gets the period of time in which the maximum and minimum performance indicators cannot be exceeded.
		 * <p>
		 * For libraries using the 'performance' defined in the bibliographic record (<code>getUseBibPerformance()</code> returns true,
		 * this call gets the 'performance' defined in the bibliographic record record(<code>m_bibInfo</code>).
		 * </p>
		 * 
		 * @return The period of time in which the maximum and minimum performance indicators cannot be
		 *         exceeded.
		 */
		public int getPerformancePeriod() {
			if (getUseBibPerformance()) {
				return m_bibInfo.getPerformancePeriod();
			}
			return super.getPerformancePeriod();
		}

		/**
		 * Sets the period of time in which the maximum and minimum performance indicators cannot be exceeded.
		 * <p>
		 * For libraries using the 'performance' defined in the bibliographic record (<code>getUseBibPerformance()</code> returns true),
		 * this call has no effect.
		 * </p>
		 * 
		 * @param performancePeriod
		 *            The period of time in which the maximum and minimum performance indicators cannot be
		 *            exceeded.
		 */
		public void setPerformancePeriod(int performancePeriod) {
			if (!getUseBibPerformance()) {
				super.setPerformancePeriod(performancePeriod);
			}
		}

		/**
		 * Gets the unit of time in which the maximum and minimum performance indicators cannot be exceeded.
		 * <p>
		 * For libraries using the 'performance' defined in the bibliographic record (<code>getUseBibPerformance()</code> returns true,
		 * this call gets the 'performance' defined in the bibliographic record record(<code>m_bibInfo</code>).
		 * </p>
		 * 
		 * @return The unit of time in which the maximum and minimum performance indicators cannot be
		 *         exceeded.
		 */
		public int getPerformancePeriodUnit() {
			if (getUseBibPerformance()) {
				return m_bibInfo.getPerformancePeriodUnit();
			}
			return super.getPerformancePeriodUnit();
		}

		/**
		 * Sets the unit of time in which the maximum and minimum performance indicators cannot be exceeded.
		 * <p>
		 * For libraries using the 'performance' defined in the bibliographic record (<code>getUseBibPerformance()</code> returns true),
		 * this call has no effect.
		 * </p>
		 * 
		 * @param performancePeriodUnit
		 *            The unit of time in which the maximum and minimum performance indicators cannot be
		 *            exceeded.
		 */
		public void setPerformancePeriodUnit(int performancePeriodUnit) {
			if (!getUseBibPerformance()) {
				super.setPerformancePeriodUnit(performancePeriodUnit);
			}
		}
	}

	/**
	 * Represents the collection exchange bibliographic information.
	 * 
	 */
	public static class CollectionExchangeBibInfo extends CollectionExchangeInfo {
		/**
		 * Constructs a Collection Exchange Bibliographic Information object.
		 */
		public CollectionExchangeBibInfo() {
			// This resets to the same defaults the field initializers give: null codes and dates,
			// and -1 numbers.
			super.reset();
		}

		/**
		 * Constructs a Collection Exchange Bibliographic Information object on the data space.
		 * 
		 * @param dsParent
		 *            Parent data space.
		 */
		public CollectionExchangeBibInfo(DataSpace dsParent) {

			// dsParent must not be null, because it is read without a check. A missing or empty
			// field keeps its default; the asterisk value is skipped only for the exchange type
			// and category.
			SimpleData sidata;

			sidata = dsParent.finddata("Rt");
			if ((sidata != null) && !sidata.getData().equals("") && !sidata.getData().equals("**********")) {
				m_exchangeType = sidata.getData();
			}

			sidata = dsParent.finddata("Rs");
			if ((sidata != null) && !sidata.getData().equals("") && !sidata.getData().equals("**********")) {
				m_exchangeCategory = sidata.getData();

			}

			sidata = dsParent.finddata("Rz");
			if ((sidata != null) && !sidata.getData().equals("")) {
				m_endOfNewMaterialDate = sidata.getData();
			}

			sidata = dsParent.finddata("Ro");
			if ((sidata != null) && !sidata.getData().equals("")) {
				m_exemptPeriod = sidata.getInteger();
			}

			sidata = dsParent.finddata("Ry");
			if ((sidata != null) && !sidata.getData().equals("")) {
				m_exemptPeriodUnit = sidata.getInteger();
			}

			sidata = dsParent.finddata("Rr");
			if ((sidata != null) && !sidata.getData().equals("")) {
				m_nonReturnPeriod = sidata.getInteger();
			}

			sidata = dsParent.finddata("Rq");
			if ((sidata != null) && !sidata.getData().equals("")) {
				m_nonReturnPeriodUnit = sidata.getInteger();
			}

			sidata = dsParent.finddata("Rn");
			if ((sidata != null) && !sidata.getData().equals("")) {
				m_maxPerformance = sidata.getInteger();
			}

			sidata = dsParent.finddata("Rm");
			if ((sidata != null) && !sidata.getData().equals("")) {
				m_minPerformance = sidata.getInteger();
			}

			sidata = dsParent.finddata("40");
			if ((sidata != null) && !sidata.getData().equals("")) {
				m_performancePeriod = sidata.getInteger();
			}

			sidata = dsParent.finddata("4x");
			if ((sidata != null) && !sidata.getData().equals("")) {
				m_performancePeriodUnit = sidata.getInteger();
			}
		}

		/**
		 * Adds this object to the service request.
		 * 
		 * @param request
		 *            The service request.
		 */
		public void addToRequest(Request request) {
			// first the code types
			request.addNode("Rt", m_exchangeType != null ? m_exchangeType : "");
			// As with Rt, a null category goes out as an empty string. All ten fields of this
			// object are sent on every call, even after reset(), when each of them is empty.
			request.addNode("Rs", m_exchangeCategory != null ? m_exchangeCategory : "");

			// Now any dates
			request.addNode("Rz", m_endOfNewMaterialDate != null ? m_endOfNewMaterialDate : "");

			// and finally any unit numbers/types
			if (m_exemptPeriod != -1) {
				request.addNode("Ro", m_exemptPeriod);
			} else {
				request.addNode("Ro", "");
			}

			if (m_exemptPeriodUnit != -1) {
				request.addNode("Ry", m_exemptPeriodUnit);
			} else {
				request.addNode("Ry", "");
			}

			if (m_nonReturnPeriod != -1) {
				request.addNode("Rr", m_nonReturnPeriod);
			} else {
				request.addNode("Rr", "");
			}

			if (m_nonReturnPeriodUnit != -1) {
				request.addNode("Rq", m_nonReturnPeriodUnit);
			} else {
				request.addNode("Rq", "");
			}

			if (m_maxPerformance != -1) {
				request.addNode("Rn", m_maxPerformance);
			} else {
				request.addNode("Rn", "");
			}

			if (m_minPerformance != -1) {
				request.addNode("Rm", m_minPerformance);
			} else {
				request.addNode("Rm", "");
			}

			if (m_performancePeriod != -1) {
				request.addNode("40", m_performancePeriod);
			} else {
				request.addNode("40", "");
			}

			if (m_performancePeriodUnit != -1) {
				request.addNode("4x", m_performancePeriodUnit);
			} else {
				request.addNode("4x", "");
			}
		}
	}

	/**
	 * Represents the collection exchange information.
	 * 
	 */
	public abstract static class CollectionExchangeInfo implements Cloneable {
		/**
		 * null marks an unset code or date, and it is sent as an empty string.
		 */
		protected String m_exchangeType;
		protected String m_exchangeCategory;
		protected String m_endOfNewMaterialDate;
		/**
		 * -1 marks a number as unset, and addToRequest() sends it as an empty string instead of
		 * the number.
		 */
		protected int m_exemptPeriod = -1;
		protected int m_exemptPeriodUnit = -1;
		protected int m_nonReturnPeriod = -1;
		protected int m_nonReturnPeriodUnit = -1;
		protected int m_minPerformance = -1;
		protected int m_maxPerformance = -1;
		protected int m_performancePeriod = -1;
		protected int m_performancePeriodUnit = -1;

		/**
		 * Gets a copy of this object.
		 * 
		 * @return a copy of this object, or null if it cannot be cloned.
		 */
		public Object clone() {
			CollectionExchangeInfo copy = null;
			try {
				// This class implements Cloneable, so Object.clone() copies every field, including
				// subclass fields. The null return is reached only if that copy fails.
				copy = (CollectionExchangeInfo) super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
				return null;
			}
			// These setters re-assign values the shallow copy already holds. In a subclass, the
			// overriding versions run.
			copy.setExchangeType(m_exchangeType);
			copy.setExchangeCategory(m_exchangeCategory);
			copy.setEndOfNewMaterialDate(m_endOfNewMaterialDate);
			copy.setExemptPeriod(m_exemptPeriod);
			copy.setExemptPeriodUnit(m_exemptPeriodUnit);
			copy.setNonReturnPeriod(m_nonReturnPeriod);
			copy.setNonReturnPeriodUnit(m_nonReturnPeriodUnit);
			copy.setMinPerformance(m_minPerformance);
			copy.setMaxPerformance(m_maxPerformance);
			copy.setPerformancePeriod(m_performancePeriod);
			copy.setPerformancePeriodUnit(m_performancePeriodUnit);

			return copy;
		}

		/**
		 * Determines whether a given object is the same as this object.
		 * 
		 * @param other
		 *            An object that is to be compared to this object.
		 * 
		 * @return true if the given object is the same as this object; otherwise, returns false.
		 */
		public boolean equals(Object other) {
			// The classes must match exactly, so an item info never equals a bib info that holds
			// the same values.
			if ((other == null) || (other.getClass() != getClass())) {
				return false;
			}

			CollectionExchangeInfo that = (CollectionExchangeInfo) other;

			return Utils.equals(m_exchangeType, that.m_exchangeType)
			        && Utils.equals(m_exchangeCategory, that.m_exchangeCategory)
			        && Utils.equals(m_endOfNewMaterialDate, that.m_endOfNewMaterialDate)
			        && (m_exemptPeriod == that.m_exemptPeriod)
			        && (m_exemptPeriodUnit == that.m_exemptPeriodUnit)
			        && (m_nonReturnPeriod == that.m_nonReturnPeriod)
			        && (m_nonReturnPeriodUnit == that.m_nonReturnPeriodUnit)
			        && (m_minPerformance == that.m_minPerformance) && (m_maxPerformance == that.m_maxPerformance)
			        && (m_performancePeriod == that.m_performancePeriod)
			        && (m_performancePeriodUnit == that.m_performancePeriodUnit);
		}

		/**
		 * Resets all of the information to default values.
		 */
		public void reset() {
			m_exchangeType = null;
			m_exchangeCategory = null;
			m_endOfNewMaterialDate = null;

			m_exemptPeriod = -1;
			m_exemptPeriodUnit = -1;
			m_nonReturnPeriod = -1;
			m_nonReturnPeriodUnit = -1;
			m_minPerformance = -1;
			m_maxPerformance = -1;
			m_performancePeriod = -1;
			m_performancePeriodUnit = -1;
		}

		/**
		 * Gets the period during which the material cannot be returned to a library for rotation (but can be returned other reasons)
		 * after the item is checked out from the library.
		 * 
		 * @return The period during which the material cannot be returned to a library for rotation (but can be returned other reasons)
		 *         after the item is checked out from the library.
		 */
		public int getExemptPeriod() {
			return m_exemptPeriod;
		}

		/**
		 * Sets the period during which the material cannot be returned to a library for rotation (but can be returned other reasons)
		 * after the item is checked out from the library.
		 * 
		 * @param exemptPeriod
		 *            The period during which the material cannot be returned to a library for rotation (but can be returned other reasons)
		 *            after the item is checked out from the library.
		 */
		public void setExemptPeriod(int exemptPeriod) {
			m_exemptPeriod = exemptPeriod;
		}

		/**
		 * Gets the units for measuring the period during which the material cannot be returned to a library for rotation (but can be
		 * returned other reasons) after the item is checked out from the library.
		 * 
		 * @return The units for measuring the period during which the material cannot be returned to a library for rotation (but can be
		 *         returned other reasons) after the item is checked out from the library.
		 */
		public int getExemptPeriodUnit() {
			return m_exemptPeriodUnit;
		}

		/**
		 * Sets the units for measuring the period during which the material cannot be returned to a library for rotation (but can be
		 * returned other reasons) after the item is checked out from the library.
		 * 
		 * @param exemptPeriodUnit
		 *            The units for measuring the period during which the material cannot be returned to a library for rotation (but can be
		 *            returned other reasons) after the item is checked out from the library.
		 */
		public void setExemptPeriodUnit(int exemptPeriodUnit) {
			m_exemptPeriodUnit = exemptPeriodUnit;
		}

		/**
		 * Gets the query name of the item/bibliographic collection exchange category.
		 * 
		 * @return The query name of the item/bibliographic collection exchange category.
		 */
		public String getExchangeCategory() {
			return m_exchangeCategory;
		}

		/**
		 * Sets the query name of the item/bibliographic collection exchange category.
		 * 
		 * @param exchangeCategory
		 *            The query name of the item/bibliographic collection exchange category.
		 */
		public void setExchangeCategory(String exchangeCategory) {
			m_exchangeCategory = exchangeCategory;
		}

		/**
		 * Gets the code of the item/bibliographic collection exchange type.
		 * 
		 * @return The code of the item/bibliographic collection exchange type.
		 */
		public String getExchangeType() {
			return m_exchangeType;
		}

		/**
		 * Sets the code of the item/bibliographic collection exchange type.
		 * 
		 * @param exchangeType
		 *            The code of the item/bibliographic collection exchange type.
		 */
		public void setExchangeType(String exchangeType) {
			m_exchangeType = exchangeType;
		}

		/**
		 * Gets the date the keeping period expires and the material is converted into regular circulating youth material.
		 * 
		 * @return The date the keeping period expires and the material is converted into regular circulating youth material.
		 */
		public String getEndOfNewMaterialDate() {
			return m_endOfNewMaterialDate;
		}

		/**
		 * Sets the date the keeping period expires and the material is converted into regular circulating youth material.
		 * 
		 * @param endOfNewMaterialDate
		 *            The date the keeping period expires and the material is converted into regular circulating youth material.
		 */
		public void setEndOfNewMaterialDate(String endOfNewMaterialDate) {
			m_endOfNewMaterialDate = endOfNewMaterialDate;
		}

		/**
		 * Gets the period during which the material cannot be returned for rotation.
		 * 
		 * @return The period during which the material cannot be returned for rotation.
		 */
		public int getNonReturnPeriod() {
			return m_nonReturnPeriod;
		}

		/**
		 * Sets the period during which the material cannot be returned for rotation.
		 * 
		 * @param nonReturnPeriod
		 *            The period during which the material cannot be returned for rotation.
		 */
		public void setNonReturnPeriod(int nonReturnPeriod) {
			m_nonReturnPeriod = nonReturnPeriod;
		}

		/**
		 * Gets the units for measuring the period during which the material cannot be returned for rotation.
		 * 
		 * @return The units for measuring the period during which the material cannot be returned for rotation.
		 */
		public int getNonReturnPeriodUnit() {
			return m_nonReturnPeriodUnit;
		}

		/**
		 * Sets the units for measuring the period during which the material cannot be returned for rotation.
		 * 
		 * @param nonReturnPeriodUnit
		 *            The units for measuring the period during which the material cannot be returned for rotation.
		 */
		public void setNonReturnPeriodUnit(int nonReturnPeriodUnit) {
			m_nonReturnPeriodUnit = nonReturnPeriodUnit;
		}

		/**
		 * Gets the minimum number of lends between returning and rotating material.
		 * 
		 * @return The minimum number of lends between returning and rotating material.
		 */
		public int getMinPerformance() {
			return m_minPerformance;
		}

		/**
		 * Sets the minimum number of lends between returning and rotating material.
		 * 
		 * @param minPerformance
		 *            The minimum number of lends between returning and rotating material.
		 */
		public void setMinPerformance(int minPerformance) {
			m_minPerformance = minPerformance;
		}

		/**
		 * Gets the maximum number of lends before you should consider withdrawing material.
		 * 
		 * @return The maximum number of lends before you should consider withdrawing material.
		 */
		public int getMaxPerformance() {
			return m_maxPerformance;
		}

		/**
		 * Sets the maximum number of lends before you should consider withdrawing material.
		 * 
		 * @param maxPerformance
		 *            The maximum number of lends before you should consider withdrawing material.
		 */
		public void setMaxPerformance(int maxPerformance) {
			m_maxPerformance = maxPerformance;
		}

		/**
		 * Gets the period of time in which the maximum and minimum performance indicators cannot be exceeded.
		 * 
		 * @return The period of time in which the maximum and minimum performance indicators cannot be exceeded.
		 */
		public int getPerformancePeriod() {
			return m_performancePeriod;
		}

		/**
		 * Sets the period of time in which the maximum and minimum performance indicators cannot be exceeded.
		 * 
		 * @param performancePeriod
		 *            The period of time in which the maximum and minimum performance indicators cannot be exceeded.
		 */
		public void setPerformancePeriod(int performancePeriod) {
			m_performancePeriod = performancePeriod;
		}

		/**
		 * Gets the unit of time in which the maximum and minimum performance indicators cannot be exceeded.
		 * 
		 * @return The unit of time in which the maximum and minimum performance indicators cannot be exceeded.
		 */
		public int getPerformancePeriodUnit() {
			return m_performancePeriodUnit;
		}

		/**
		 * Sets the unit of time in which the maximum and minimum performance indicators cannot be exceeded.
		 * 
		 * @param performancePeriodUnit
		 *            The unit of time in which the maximum and minimum performance indicators cannot be exceeded.
		 */
		public void setPerformancePeriodUnit(int performancePeriodUnit) {
			m_performancePeriodUnit = performancePeriodUnit;
		}
	}

	/**
	 * Gives information about a new added field to EditItemPartB
	 * 
	 */
	public static final class AddedTagData {
		private short m_nAbsoluteTagNumber;
		private short m_nPreviousAbsoluteTagNumber;
		private short m_nNextAbsoluteTagNumber;
		private String m_strTag;
		private String m_strTagIndicators;
		private String m_strTagContent;

		/**
		 * Creates tag data for change tag transaction.
		 * 
		 * @param nAbsoluteTagNumber
		 *            absolute tag number of a MARC tag
		 * @param nPreviousAbsoluteTagNumber
		 *            absolute tag number of the MARC tag that precedes the new MARC tag that is being added
		 *            (optional)
		 * @param nNextAbsoluteTagNumber
		 *            absolute tag number of the MARC tag that follows the new MARC tag that is being added
		 *            (optional)
		 * @param strTag
		 *            three-digit numeric string for the MARC tag number
		 * @param strTagIndicators
		 *            MARC indicators for the tag that is being changed (optional)
		 * @param strTagContent
		 *            MARC sub-field values for the MARC tag that is being changed (optional)
		 */
		public AddedTagData(short nAbsoluteTagNumber, short nPreviousAbsoluteTagNumber, short nNextAbsoluteTagNumber,
		        String strTag, String strTagIndicators, String strTagContent) {
			// A negative number throws. The tag, indicators and content are not checked and may be
			// null.
			if ((nAbsoluteTagNumber < 0) || (nPreviousAbsoluteTagNumber < 0) || (nNextAbsoluteTagNumber < 0)) {
				throw new IllegalArgumentException();
			}

			m_nAbsoluteTagNumber = nAbsoluteTagNumber;
			m_nPreviousAbsoluteTagNumber = nPreviousAbsoluteTagNumber;
			m_nNextAbsoluteTagNumber = nNextAbsoluteTagNumber;
			m_strTag = strTag;
			m_strTagIndicators = strTagIndicators;
			m_strTagContent = strTagContent;
		}

		/*
		 * (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object other) {
			// instanceof is enough here because the class is final.
			if ((other == null) || !(other instanceof AddedTagData)) {
				return false;
			}

			AddedTagData addedTagData = (AddedTagData) other;
			return (m_nAbsoluteTagNumber == addedTagData.m_nAbsoluteTagNumber)
			        && (m_nPreviousAbsoluteTagNumber == addedTagData.m_nPreviousAbsoluteTagNumber)
			        && (m_nNextAbsoluteTagNumber == addedTagData.m_nNextAbsoluteTagNumber)
			        && Utils.equals(m_strTag, addedTagData.m_strTag)
			        && Utils.equals(m_strTagIndicators, addedTagData.m_strTagIndicators)
			        && Utils.equals(m_strTagContent, addedTagData.m_strTagContent);
		}

		void reset() {
			m_nAbsoluteTagNumber = 0;
			m_nPreviousAbsoluteTagNumber = 0;
			m_nNextAbsoluteTagNumber = 0;
			m_strTag = null;
			m_strTagIndicators = null;
			m_strTagContent = null;
		}
	}

	/**
	 * Gives information about a new fixed field to be added to a bibliographic record
	 * 
	 */
	public static final class FixedFieldInfo {
		private short m_nAbsoluteTagNumber;
		private String m_strFixedFieldId;
		private String m_strContent;

		/**
		 * Creates data for adding a fixed field to bibliographic record
		 * @param nAbsoluteTagNumber absolute tag number of a fixed field
		 * @param strFixedFieldId ID of the fixed field
		 * @param strContent alphanumeric string that holds the content of the specified fixed field
		 */
		public FixedFieldInfo(short nAbsoluteTagNumber, String strFixedFieldId, String strContent) {
			// The ID must be non-empty, and null or "" throws.
			if ((strFixedFieldId == null) || (strFixedFieldId.length() == 0)) {
				throw new IllegalArgumentException();
			}

			m_nAbsoluteTagNumber = nAbsoluteTagNumber;
			m_strFixedFieldId = strFixedFieldId;
			m_strContent = strContent;
		}

		/*
		 * (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object other) {
			if ((other == null) || !(other instanceof FixedFieldInfo)) {
				return false;
			}

			FixedFieldInfo fixedFieldInfo = (FixedFieldInfo) other;
			return (m_nAbsoluteTagNumber == fixedFieldInfo.m_nAbsoluteTagNumber)
			        && Utils.equals(m_strFixedFieldId, fixedFieldInfo.m_strFixedFieldId)
			        && Utils.equals(m_strContent, fixedFieldInfo.m_strContent);
		}

		void reset() {
			// -1 is the tag number for which addToRequest() leaves ND out.
			m_nAbsoluteTagNumber = -1;
			m_strFixedFieldId = null;
			m_strContent = null;
		}
	}
}
