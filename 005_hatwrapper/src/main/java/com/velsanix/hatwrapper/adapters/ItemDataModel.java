/*
 * Keeps an item's editable data as paired old and new snapshots, loads them from an item display
 * data space and sends the differences back as edit requests. The constructor reads the space into
 * the old item, field models, collection-exchange info and comments, then clones each into a new
 * copy that callers edit. updateModified compares the pairs and splits changes into a main group
 * (item, exchange info, media desk, current location) and an extra group (copy number, library,
 * comments). save sends one EditItemPartB for main and call-number changes, then separate library,
 * copy-number and comment requests, and after each one makes the old snapshot match the new one. A
 * listener on the new comments record keeps the comment index vector and the old record aligned by
 * position, which saveComments depends on.
 */
package com.velsanix.hatwrapper.adapters;

import com.velsanix.hatwrapper.FieldEntry;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibrary;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryList;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.ItemPartBCore;
import com.velsanix.hatwrapper.item.display.Display2Item;
import com.velsanix.hatwrapper.item.edit.EditItemCopyNumber;
import com.velsanix.hatwrapper.item.edit.EditItemExtendedInfo;
import com.velsanix.hatwrapper.item.edit.EditItemLibrary;
import com.velsanix.hatwrapper.item.edit.EditItemPartB;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldContents;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;
import com.velsanix.hatwrapper.record.DefaultRecord;
import com.velsanix.hatwrapper.record.event.CatalogRecordAddElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordEventAdapter;
import com.velsanix.hatwrapper.record.event.CatalogRecordModifyElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordMoveElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordRemoveElementEvent;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

import java.util.Vector;

public final class ItemDataModel {
	
	/**
	 * Snapshot as loaded or last saved; m_ItemNew is the copy returned by getItem and edited by
	 * callers, and the pair's difference drives both the modified flags and updateTransaction.
	 */
	private ItemPartBCore m_ItemOld;
	private ItemPartBCore m_ItemNew;
	
	private BasicDataModel m_MediaDesk;
	private BasicDataModel m_CopyNumber;
	private BasicDataModel m_ItemLibrary;
	private BasicDataModel m_CurrentLocation;
	/**
	 * Exchange location keys resolved at load; only values above zero are written into
	 * m_ceInfoOld.
	 */
	private int m_CECurrentLocationID;
	private int m_CEOriginatingLocationID;
	/**
	 * Read once from configuration; when false the two exchange info fields stay null and every
	 * exchange step below is skipped, which is why reset tests m_ceInfoOld for null.
	 */
	private boolean m_isCollExchangeAvailable = false;

	private DefaultRecord m_CommentsOld;
	private DefaultRecord m_CommentsNew;
	/**
	 * Absolute entry number for each comment, kept at the same position as its field in
	 * m_CommentsNew and m_CommentsOld; -1 marks a comment added locally that has no entry yet.
	 */
	private Vector m_CommentsIndeces = new Vector();
	/**
	 * Colon-separated entry numbers of removed comments, or null when there are none; any non-null
	 * value counts as a comment change.
	 */
	private String m_strCommentsToDelete = null;
	
	private String m_numberOfCharges = null;
	private boolean m_isEditable = true;
	private String m_barCodeErrMessage;
	private EditItemPartB.CollectionExchangeItemInfo m_ceInfoOld;
	private EditItemPartB.CollectionExchangeItemInfo m_ceInfoNew;
	/**
	 * Set by updateModified and cleared by reset; m_bMainModified decides whether save sends an
	 * EditItemPartB.
	 */
	private boolean m_bModified;
	private boolean m_bMainModified = false;
	private boolean m_bExtraModified = false;
	
	/**
	 * constructor
	 * @param space - space from Item part B display
	 */
	public ItemDataModel(DataSpace space) {
		super();			
		initialize(space);
	}
	
	/**
	 * initializer
	 * 
	 * @param space - space from Item part B display
	 */
	private void initialize(DataSpace space) {
		SimpleData itemStatusData = space.finddata("MN");
		SimpleData barCodeErrData = space.finddata("MA");
		m_barCodeErrMessage = null;
		if (itemStatusData != null) {
			// parseInt throws NumberFormatException if the status text is not numeric; the
			// translated bar code message is kept only for the five listed statuses and only when
			// MA is present.
			int status = Integer.parseInt(itemStatusData.getData());
			if ((status == 19480) || (status == 19482) || (status == 19485) || (status == 19487) || (status == 19490)) {
				if (barCodeErrData != null) {
					m_barCodeErrMessage = Translation.translate(barCodeErrData.getData());
				}
			}
		}
		
		
		m_isCollExchangeAvailable = ConfigLib.isConfiguredToOne("_CFG_COLLECTION_EXCHANGE");
		/*
		 *  Initialize item...
		 */
		m_ItemOld = new ItemPartBCore(space);
		
		// Null categories become "" before the clone, so both snapshots start with the same
		// non-null value.
		if (m_ItemOld.getItemCategory1() == null) {
			m_ItemOld.setItemCategory1("");
		}

		if (m_ItemOld.getItemCategory2() == null) {
			m_ItemOld.setItemCategory2("");
		}
		
		// The clone is taken after normalisation so old and new start equal and the item part
		// reports no change.
		m_ItemNew = (ItemPartBCore) m_ItemOld.clone();
				
		/*
		 * Initialize other fields...
		 */
		m_MediaDesk = createBasicDataModel(space, "I8");
		m_CopyNumber = createBasicDataModel(space, "NB");
		m_ItemLibrary = createBasicDataModel(space, "nN");
		m_CurrentLocation = createBasicDataModel(space, "IL");
		
		SimpleData totalCharges = space.finddata("IY");
		if(totalCharges != null) {	
			m_numberOfCharges = totalCharges.getData();
		}
		SimpleData isEditable = space.finddata("Jl");
		if(isEditable != null) {
			// The flag is inverted: true in the data space means the item is not editable; without
			// it the item stays editable.
			m_isEditable = !(isEditable.getBoolean());
		}
		if (m_isCollExchangeAvailable) {
			try {
				// A failed lookup is ignored, leaving the current location key at whatever was
				// found before the failure, possibly 0.
				getItemCECurrentLocation(space);
			}
			catch (HatWrapperException he) {
				;//FIXME - Exception Handling
			}
			EditItemPartB.CollectionExchangeBibInfo bibInfo = null;
			if (ConfigLib.isConfiguredToOne("_CFG_COLLECTION_EXCHANGE_BIB")) {
				bibInfo = new EditItemPartB.CollectionExchangeBibInfo(space);
			}
			m_ceInfoOld = new EditItemPartB.CollectionExchangeItemInfo(space, bibInfo);
			if (m_CECurrentLocationID > 0) {
				m_ceInfoOld.setCECurrentLocationID(m_CECurrentLocationID);
			}
			if (m_CEOriginatingLocationID > 0) {
				m_ceInfoOld.setCEOriginatingLocationID(m_CEOriginatingLocationID);
			}
			else {
				if (m_ceInfoOld.getOriginatingExchangeLibID() <= 0) {
					m_ceInfoOld.setCEOriginatingLocationID(m_CECurrentLocationID);
				}
			}
			// Cloned after the location keys are applied so the exchange pair starts equal.
			m_ceInfoNew = (EditItemPartB.CollectionExchangeItemInfo)m_ceInfoOld.clone();			

		}
		
		m_CommentsOld = new DefaultRecord();
		m_CommentsIndeces.removeAllElements();
		m_strCommentsToDelete = null;
		// Entries without a tag or an index are skipped; missing contents become "". Each kept
		// field and its parsed index are appended together, so position n in the record matches
		// position n in the vector.
		ListData listData = space.findlist("LC");
		if (listData != null) {
			int count = listData.size();
			for (int index = 0; index < count; index++) {
				DataList entry = listData.getEntry(index);
				if (entry != null) {
					SimpleData tagData = entry.finddata("NH");
					SimpleData contentsData = entry.finddata("NE");
					SimpleData indexData = entry.finddata("ND");
					if ((tagData != null) && (indexData != null)){
						String contentsDataStr = "";
						if (contentsData != null) {
							contentsDataStr = contentsData.getData();
						}
						String tagDataStr = tagData.getData();
						m_CommentsOld.addField(tagDataStr, contentsDataStr);
						int commentIndex = Integer.parseInt(indexData.getData());
						m_CommentsIndeces.add(new Integer(commentIndex));
					}
				}
			}
		}
		
		// The listener goes only on the new record, after cloning, so the old record gets no
		// events of its own and only changes through the adapter.
		m_CommentsNew = (DefaultRecord)m_CommentsOld.clone();
		m_CommentsNew.addEventListener(new ExtendedInfoAdapter());

		// With every pair freshly cloned, the item, exchange and comment parts compare equal here.
		updateModified();
		
	}
	
	/**
	 * getDisplay2ItemDataSpace
	 * @param itmDisp2
	 * @return DataSpace Return the Dataspace Generated after Sending the Itmdisp2 Request;
	 * the result is cached and reused while the same request is passed in
	 * @throws HatWrapperException 
	 */
	private DataSpace m_dsDisplay2Item;
	private Display2Item m_Display2Item; 
	/**
	 * The response is cached and a request is sent only when nothing is cached or the given
	 * request is not equal (Utils.equals) to the one stored.
	 */
	public DataSpace getDisplay2ItemDataSpace(Display2Item itmDisp2) throws HatWrapperException { 
		if ((m_dsDisplay2Item == null) || (!Utils.equals(itmDisp2, m_Display2Item))) {
			m_dsDisplay2Item = itmDisp2.sendAndReceive();
			m_Display2Item = itmDisp2;
		}
		return m_dsDisplay2Item;
	}
	
	/**
	 * Resolves the exchange current-location key: first from zT when it is non-empty and not "0",
	 * via the exchange location list; otherwise from the item library code. With a null space only
	 * the library path runs.
	 */
	private void getItemCECurrentLocation(DataSpace space) throws HatWrapperException {
		boolean locationNotFound = true;
		// The exchange location list is fetched again on each call.
		ExchangeLibraryList libraryList = CEModule.getExchangeLocationList(new StackSpace(null));
		if (space != null) {
			SimpleData currentLocation = space.finddata("zT");
			if (currentLocation != null) {
				String currentLocationId = currentLocation.getData();
				if ((currentLocationId != null) && (currentLocationId.length() > 0) && (!currentLocationId.equals("0"))) {
					int currentLocationIdDec = Integer.parseInt(currentLocationId);
					ExchangeLibrary exchLoc = libraryList.getLocation(currentLocationIdDec);
					m_CECurrentLocationID = exchLoc.getKey();
					locationNotFound = false;
				}
			}
		}
		// If no library matches, m_CECurrentLocationID keeps its previous value.
		if (locationNotFound) {
			String libCode = m_ItemLibrary.getValue();
			if (libCode != null) {
				ExchangeLibrary exchangeLib = libraryList.getLocationByLibrary(libCode);
				if (exchangeLib != null) {	
					m_CECurrentLocationID = exchangeLib.getKey();
				}
			}
		}
	}
		
	/**
	 * creates basic data model from field value with the specified id
	 * 
	 * @param space - space from Item part B display
	 * @param fieldID - target field id
	 * @return a new instance of the model
	 */
	private BasicDataModel createBasicDataModel(DataSpace space, String fieldID) {
		// A missing field gives "" as the starting value.
		String value = "";
		SimpleData data = space.finddata(fieldID);
		if (data != null) {
			value = data.getData();
		}
		return (new BasicDataModel(value));
	}
	
	/**
	 * gets the new item ID as an item identifier
	 * 
	 * @return the new item identifier
	 */
	public ItemIdentifier getItemIdentifier() {
		ItemIdentifier identifier = new ItemIdentifier();
		// The ID comes from the old snapshot, so it is the ID as loaded or last saved.
		identifier.setItemID(m_ItemOld.getNewItemID());
		return identifier;
	}
	
	/**
	 * adds the new item data to the specified request
	 * 
	 * @param request - target request
	 */
	public void addToRequest(Request request) {
		// Adds the new snapshot's data, plus exchange info only when that feature is configured.
		m_ItemNew.addToRequest(request);
		if (m_isCollExchangeAvailable) {
			m_ceInfoNew.addToRequest(request);
		}
	}
	
	/**
	 * gets new item data
	 * 
	 * @return new item data
	 */
	public ItemPartBCore getItem() {
		return m_ItemNew;
	}
	
	/**
	 * gets the original (old) item data
	 * 
	 * @return old item data
	 */
	public ItemPartBCore getItemOld() {
		return m_ItemOld;
	}
	
	public EditItemPartB.CollectionExchangeItemInfo getCEInfo() {
		return m_ceInfoNew;
	}
	
	public EditItemPartB.CollectionExchangeItemInfo getCEInfoOld() {
		return m_ceInfoOld;
	}
	
	/**
	 * updates data to new data, i.e. sets the old and new data to be the same
	 */
	private void updateDataToNew(CallNumberDataModel callNumberDataModel) {
		// Aligns item, media desk, current location and exchange info after the main edit; copy
		// number, library and comments are aligned by their own save methods.
		m_ItemOld = (ItemPartBCore) m_ItemNew.clone();

		m_MediaDesk.updateToNewData();
		m_CurrentLocation.updateToNewData();
		if (m_isCollExchangeAvailable) {
			m_ceInfoOld = (EditItemPartB.CollectionExchangeItemInfo)m_ceInfoNew.clone();
		}
		updateModified();
		
		// The call number model is synced only when it had changes.
		if (callNumberDataModel.isModified()) {
			callNumberDataModel.updateDataToNew();
			callNumberDataModel.updateModified();
		}
	}

	/**
	 * update the flag of modified status by verifying whether old item and new item
	 * are the same
	 */
	public void updateModified() {
		// Example: with only the copy number changed, main is false and extra is true, so save
		// skips EditItemPartB and only calls saveCopyNumber.
		boolean itmDataModified 	= (!Utils.equals(m_ItemOld, m_ItemNew));
		boolean ceModified 			= false;
		if (m_isCollExchangeAvailable) {
			ceModified = (!Utils.equals(m_ceInfoOld, m_ceInfoNew));
		}
		boolean mediaDeskModified 	= m_MediaDesk.isModified();
		boolean copyNumModified 	= m_CopyNumber.isModified();
		boolean itemLibModified 	= m_ItemLibrary.isModified();
		boolean currentLocModified 	= m_CurrentLocation.isModified();
		boolean cmntsModified 		= isCommentsModified();
		
		m_bMainModified 			= (itmDataModified || ceModified || mediaDeskModified || currentLocModified);
		m_bExtraModified 			= (copyNumModified || itemLibModified || cmntsModified);
		m_bModified 				= (m_bMainModified || m_bExtraModified);
		
	}

	public void setMediaDesk(String dataString) {
		m_MediaDesk.setValue(dataString);
	}

	public String getMediaDesk() {
		return m_MediaDesk.getValue();
	}

	public void setCopyNumber(String dataString) {
		m_CopyNumber.setValue(dataString);
	}

	public String getCopyNumber() {
		return m_CopyNumber.getValue();
	}

	public void setItemLibrary(String dataString) {
		m_ItemLibrary.setValue(dataString);
	}

	public BasicDataModel getItemLibrary() {
		return m_ItemLibrary;
	}

	public void setCurrentLocation(String dataString) {
		m_CurrentLocation.setValue(dataString);
	}

	public String getCurrentLocation() {
		return m_CurrentLocation.getValue();
	}

	public String getNumberOfCharges() {
		return m_numberOfCharges;
	}

	public DefaultRecord getComments() {
		return m_CommentsNew;
	}

	public void setComments(DefaultRecord comments) {
		m_CommentsNew = comments;
	}
	
	public boolean getIsEditable() {
		return m_isEditable;
	}
		
	public boolean isCopyNumberModified() {
		return m_CopyNumber.isModified();
	}
	
	public boolean isCommentsModified() {
		// Modified when deletions are pending or the comment records differ.
		return m_strCommentsToDelete != null || Utils.equals(m_CommentsOld, m_CommentsNew) != true;
	}
	
	public String getBarcodeErrorMessage() {
		return m_barCodeErrMessage;
	}
	
	/**
	 * Copies onto the request only the fields whose new value differs from the old one; Flag
	 * fields become booleans by testing for Flag.YES.
	 */
	public void updateTransaction(EditItemPartB editItm) {
		if (!Utils.equals(m_ItemOld.getNewItemID(), m_ItemNew.getNewItemID())) {
			editItm.setNewItemID(m_ItemNew.getNewItemID());
		}
		
		if (!Utils.equals(m_ItemOld.getItemType(), m_ItemNew.getItemType())) {
			editItm.setItemType(m_ItemNew.getItemType());
		}
		
		if (!Utils.equals(m_ItemOld.getHomeLocation(), m_ItemNew.getHomeLocation())){
			editItm.setHomeLocation(m_ItemNew.getHomeLocation());
		}
		
		if (!Utils.equals(m_ItemOld.getItemCategory1(), m_ItemNew.getItemCategory1())){
			editItm.setItemCategory1(m_ItemNew.getItemCategory1());
		}
		
		if (!Utils.equals(m_ItemOld.getItemCategory2(), m_ItemNew.getItemCategory2())){
			editItm.setItemCategory2(m_ItemNew.getItemCategory2());
		}
		
		if (m_ItemOld.getItemNumberOfPieces() != m_ItemNew.getItemNumberOfPieces()){
			editItm.setNumberOfPieces(m_ItemNew.getItemNumberOfPieces());
		}
		
		if (m_ItemOld.getTotalCharges() != m_ItemNew.getTotalCharges()){
			editItm.setItemTotalCharges(m_ItemNew.getTotalCharges());
		}

		if (!Utils.equals(m_ItemOld.getItemPrice(), m_ItemNew.getItemPrice())){
			editItm.setPrice(m_ItemNew.getItemPrice());
		}
		
		if(!Utils.equals(m_ItemOld.getPermanence(), m_ItemNew.getPermanence())){
			editItm.setPermanent(m_ItemNew.getPermanence() == Flag.YES);
		}

		if(!Utils.equals(m_ItemOld.getRecirculation(), m_ItemNew.getRecirculation())){
			editItm.setCirculate(m_ItemNew.getRecirculation() == Flag.YES);
		}

		if(!Utils.equals(m_ItemOld.getCopyShadow(), m_ItemNew.getCopyShadow())){
			editItm.setCopyShadow(m_ItemNew.getCopyShadow() == Flag.YES);
		}
		
		if (m_MediaDesk.isModified()){
			editItm.setMediaDeskName(m_MediaDesk.getValue());
		}
		
		if (m_CopyNumber.isModified()){
			// Short.parseShort throws NumberFormatException for non-numeric text or values outside
			// the short range.
			editItm.setCopyCount(Short.parseShort(m_CopyNumber.getValue()));
		}
		
		if (m_CurrentLocation.isModified()){
			editItm.setCurrentLocation( m_CurrentLocation.getValue());
		}
		
		if (m_isCollExchangeAvailable) {
			// Before sending, the current location is re-resolved from the item library and
			// written into both snapshots so they agree on it, and a clone of the new info is
			// handed to the request.
			if (!Utils.equals(m_ceInfoOld, m_ceInfoNew)) {
				//update previous values of CE location so exchange fields are ignored
				try {
					getItemCECurrentLocation(null);
					m_ceInfoOld.setCECurrentLocationID(m_CECurrentLocationID);
					m_ceInfoNew.setCECurrentLocationID(m_CECurrentLocationID);
				}
				catch (HatWrapperException he) {
					; //FIXME exception handling
				}
				editItm.setCEItemInfo((EditItemPartB.CollectionExchangeItemInfo)m_ceInfoNew.clone());
			}
		}
	}
	
	/**
	 * tells whether the item was modified
	 * 
	 * @return TRUE if the item was modified
	 * @return FALSE if the item was not modified
	 */
	public boolean isModified() {
		return m_bModified;
	}
	/**
	 * Determines whether or not the Library has been modified. 
	 * 
	 * @return true if modified, false otherwise
	 */
	public boolean isLibraryModified() {
		return m_ItemLibrary.isModified();
	}
	
	/**
	 * Determines whether or not the home location has been modified. 
	 * 
	 * @return true if modified, false otherwise
	 */
	private boolean isHomeLocationModified() {
		return !(Utils.equals(m_ItemOld.getHomeLocation(), m_ItemNew.getHomeLocation()));
	}

	/**
	 * Determines whether or not the item type has been modified. 
	 * 
	 * @return true if modified, false otherwise
	 */
	private boolean isItemTypeModified() {
		return !(Utils.equals(m_ItemOld.getItemType(), m_ItemNew.getItemType()));
	}
	/**
	 * Determines whether or not the item ID has been modified. 
	 * 
	 * @return true if modified, false otherwise
	 */
	private boolean isItemIDModified() {
		return !(Utils.equals(m_ItemOld.getNewItemID(), m_ItemNew.getNewItemID()));
	}

	/**
	 * Returns true when the item ID, type, home or current location, call number, shadow, library
	 * or copy number changed, or when the call number model changes the library.
	 * HatWrapperException from any request leaves the remaining steps undone.
	 */
	public boolean save(ItemIdentifier itmIdentifier,
			CallNumberDataModel callNumberDataModel) throws HatWrapperException {
		boolean res = false;
		EditItemPartB editItem = null;
		if (m_bMainModified || callNumberDataModel.isModified()) {
			editItem = new EditItemPartB();
			editItem.setItemIdentifier(itmIdentifier);
			if (callNumberDataModel.isModified() ) {
				editItem.setCallNumber(callNumberDataModel.getCallNumberToUpdate());
			}
			if(m_bMainModified) {
				updateTransaction(editItem);
				editItem.getCore().setSendBlankCategory1(true);
				editItem.getCore().setSendBlankCategory2(true);
			}
			// The main edit goes first; its response updates the identifier so the later requests
			// use the new ID and call number.
			DataSpace ds = editItem.sendAndReceive();
			
			updateItemIdentifier(itmIdentifier, ds);
			
			// Must be computed before updateDataToNew, because after it old and new match and
			// every check would be false.
			res = (isHomeLocationModified() || m_CurrentLocation.isModified() || isItemIDModified() || isItemTypeModified() || callNumberDataModel.isCallNumberModified() || callNumberDataModel.isShadowModified());
			
			updateDataToNew(callNumberDataModel);
		}
		
		// Library and copy number each go in their own request after the main edit.
		if(isLibraryModified()) {
			saveItemLibrary(itmIdentifier);
			res = true;
		}
		
		if(isCopyNumberModified()) {
			saveCopyNumber(itmIdentifier);
			res = true;
		}
		
		// Comment changes are saved but do not affect the return value.
		if (isCommentsModified()) {
			saveComments(itmIdentifier);
		} 
		
		updateModified();
		
		// modifyLibrary is the first operand, so it runs on every save whatever res already is.
		if (callNumberDataModel.modifyLibrary(itmIdentifier) && res == false) {
			res = true;
		}
		
		return res;
		
	}

	private void saveItemLibrary(ItemIdentifier itemIdentifier)
			throws HatWrapperException {
		EditItemLibrary request = new EditItemLibrary();
		request.setItemIdentifier(itemIdentifier);
		request.setLibrary(m_ItemLibrary.getValue());
		DataSpace ds = request.sendAndReceive();
		updateItemIdentifier(itemIdentifier, ds);
		m_ItemLibrary.updateToNewData();
		updateModified();
	}

	private void saveCopyNumber(ItemIdentifier itemIdentifier) throws HatWrapperException {
		EditItemCopyNumber request = new EditItemCopyNumber();
		request.setItemIdentifier(itemIdentifier);
		request.setNewCopyNumber(getCopyNumber());
		// Changes only this item's copy number, not every copy under the title, and marks this as
		// the first modification request.
		request.setChangeAllCpyNumUnderTitle(Flag.NO);
		request.setFirstModCpyNumRequest(Flag.YES);
		DataSpace ds = request.sendAndReceive();
		updateItemIdentifier(itemIdentifier, ds);
		m_CopyNumber.updateToNewData();
		updateModified();
	}
	
	private void saveComments(ItemIdentifier itemIdentifier) throws HatWrapperException {
		
		EditItemExtendedInfo editIxtendedInfo = new EditItemExtendedInfo();
		editIxtendedInfo.setItemIdentifier(itemIdentifier);
		
		// All deletions go in one request with the colon list, before any updates.
		if (m_strCommentsToDelete != null) {
			editIxtendedInfo.setFieldsToDelete(m_strCommentsToDelete);
			editIxtendedInfo.sendAndReceive();	// dataspace from edit can be ignored
			m_strCommentsToDelete = null;		// update item flag
		}
		
		// Update new and changed fields
		int numberOfItems = m_CommentsIndeces.size();
		for (int index = 0; index < numberOfItems; index++) {
			boolean updateFlag = false;
			
			CatalogRecordField currentField = m_CommentsNew.getField(index);
			String currentTagString = currentField.getTag().getValue();
			String currentContents = currentField.getContents().getValue();

			int currentItemIndex = ((Integer)m_CommentsIndeces.get(index)).intValue();
			if (currentItemIndex == -1) {	// added to the vectors but do not have a valid Abs Entry
				updateFlag = true;
				// The new entry number is stored before the request so the previous and next
				// lookups for later fields see it.
				currentItemIndex = FieldEntry.createValidAbsEntryNumber(m_CommentsIndeces);
				m_CommentsIndeces.set(index, new Integer(currentItemIndex));
			}
			else {
				// check index
				CatalogRecordField oldField = m_CommentsOld.getField(index);
				String oldTagString = oldField.getTag().getValue();
				String oldContents = oldField.getContents().getValue();
				
				if (!Utils.equals(oldTagString, currentTagString) || !Utils.equals(oldContents, currentContents)) {
					updateFlag = true; 
				}
			}
			if (updateFlag) {
				// Each changed field is sent alone with its own entry number and those of its
				// neighbours.
				editIxtendedInfo.setFieldToUpdate(currentItemIndex, currentTagString, currentContents, FieldEntry.getPreviousAbsEntryNumber(m_CommentsIndeces, index), FieldEntry.getNextAbsEntryNumber(m_CommentsIndeces, index));
				editIxtendedInfo.sendAndReceive();	// dataspace from edit can be ignored
			}
		}
		
		// recreate CommentsOld as clone of current comments (updated to new data)
		m_CommentsOld = (DefaultRecord)m_CommentsNew.clone();
	}
	
	/**
	 * Only a non-empty item ID or call number from the response overwrites the identifier; null or
	 * empty values leave it unchanged.
	 */
	private void updateItemIdentifier(ItemIdentifier itemIdentifierToUpdate, DataSpace ds) {
		ItemIdentifier itemIdentifier = new ItemIdentifier(ds);
		String itemID = itemIdentifier.getItemID();
		if (itemID != null && itemID.length() > 0) {
			itemIdentifierToUpdate.setItemID(itemID);
		}
		String callNumber = itemIdentifier.getCallNumber();
		if (callNumber != null && callNumber.length() > 0) {
			itemIdentifierToUpdate.setCallNumber(callNumber);
		}		
	}

	public void reset() {
		// Discards edits by recloning from the old snapshots; a new listener is attached because
		// the previous one stays on the discarded record, and the flags are cleared directly.
		m_ItemNew = (ItemPartBCore)m_ItemOld.clone();
		m_MediaDesk.updateToNewData();
		m_CopyNumber.updateToNewData();
		m_ItemLibrary.updateToNewData();
		m_CurrentLocation.updateToNewData();
		m_CommentsNew = (DefaultRecord) m_CommentsOld.clone();
		m_CommentsNew.addEventListener(new ExtendedInfoAdapter());
		m_ceInfoNew = (m_ceInfoOld == null ? null : (EditItemPartB.CollectionExchangeItemInfo)m_ceInfoOld.clone());
		m_strCommentsToDelete = null;
		m_bModified = false;
		m_bMainModified = false;
		m_bExtraModified = false;
	}
	
	/**
	 * Listens to the new comments record and keeps m_CommentsIndeces, m_CommentsOld and the
	 * deletion list in step with its inserts and removals.
	 */
	private class ExtendedInfoAdapter extends CatalogRecordEventAdapter {

		public void afterAddField(CatalogRecordAddElementEvent event, CatalogRecordField field, int index) {
			// -1 at the same index marks the field as new, and the empty placeholder in the old
			// record keeps positions aligned.
			m_CommentsIndeces.add(index, new Integer(-1));

			m_CommentsOld.addField("", "", index);	// keep Old always in same insert order by adding whatever to it (since there's no update event)
		}
		
		public void afterRemoveField(CatalogRecordRemoveElementEvent event, CatalogRecordField field, int index) {
			Integer absEntryNumber = (Integer)m_CommentsIndeces.get(index);
			// A removed field that already has an entry is added to the deletion list, e.g.
			// removing entries 4 then 9 gives "4:9"; a field still at -1 has nothing to delete.
			if (absEntryNumber.intValue() != -1) {	// do not add to deleted list fields that were just inserted (and did not have an entry yet)  
				String absEntryStr = absEntryNumber.toString();	
				if (m_strCommentsToDelete == null) {
					m_strCommentsToDelete = absEntryStr;
				}
				else {
					m_strCommentsToDelete += ":" + absEntryStr;
				}
			}
			
			m_CommentsIndeces.removeElementAt(index);	// remove from indeces
			m_CommentsOld.removeElement(index);			// keep Old always in same insert order
		}
		
		public void afterMoveField(CatalogRecordMoveElementEvent source, CatalogRecordField element, int start, int end) {
			// Moves do not reorder the vector or the old record.
			;	// no resort on Comments display
		}
		
		/**
		 * Edits need no bookkeeping, since saveComments compares tag and contents by position.
		 */
		public void afterModifyContents(CatalogRecordModifyElementEvent source, CatalogRecordFieldContents contents, String before, String after) {
		}

		public void afterModifyTag(CatalogRecordModifyElementEvent source, CatalogRecordFieldTag tag, String before, String after) {
		}

	}

}
