package com.velsanix.hatwrapper.adapters;

import com.velsanix.cat.shared.util.ObjectUtilities;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.edit.EditItemPartA;
import com.velsanix.hatwrapper.item.edit.EditItemPartB;
import com.velsanix.hatwrapper.item.edit.EditItemPartD;
import com.velsanix.hatwrapper.item.misc.ValidateItemTag;
import com.velsanix.hatwrapper.policies.AddedMaterialTypes006;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.transactions.GenericCmd;
import com.velsanix.hatwrapper.record.CatalogRecord;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.hatwrapper.record.MarcRecordCodedField;
import com.velsanix.hatwrapper.record.MarcRecordDataField;
import com.velsanix.hatwrapper.record.MarcRecordFieldPosition;
import com.velsanix.hatwrapper.record.MarcRecordFixedControlField;
import com.velsanix.hatwrapper.record.standard.Marc21Standard;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Scanner;

/**
 * This class implements an adapter for item records.
 */
public final class ItemRecordAdapter extends RecordAdapter
{
	// Private instance fields
	private ItemIdentifier m_itemIdentifier;
	private String m_itemType;
	private boolean m_shadowTitle = false;
	private boolean m_isShadowTitleModified = false;
	protected ArrayList m_list006FieldsAdded = new ArrayList();

	private boolean m_bPairedFieldsMissingText = false;
	// 880 fields that have been sent to the server in "Add" transactions.
	private ArrayList<CatalogRecordField> m_list880FieldsAdded= new ArrayList<CatalogRecordField>();

	/**
	 * Class constructor
	 * 
	 * @param hatApp
	 *            the dataspace object for the current application
	 * @param recordSetElement
	 *            the hitlist record
	 */
	public ItemRecordAdapter(DataSpace hatApp, IRecordSetElement recordSetElement)
	{
		this(hatApp, recordSetElement, false, false, null);
	}

	/**
	 * Class constructor
	 * 
	 * @param hatApp
	 *            the dataspace object for the current application
	 * @param recordSetElement
	 *            the hitlist record
	 */
	public ItemRecordAdapter(DataSpace hatApp, IRecordSetElement recordSetElement, boolean isFixedItem,
			boolean isTitleRecord, String recordFormat)
	{
		super(hatApp, isFixedItem, isTitleRecord, recordFormat);
		m_itemIdentifier = new ItemIdentifier(hatApp);
		// The shadow title is on only when "JE" is exactly "Y".
		m_itemType = getStringSafe("IG"); // Item type
		m_shadowTitle = getStringSafe("JE").equals("Y");
		m_hitlistRecord = recordSetElement;
	}

	/**
	 * Sends the final transaction to the server in order to unlock and save the
	 * record.
	 * 
	 * @return Error returned from transaction (blank for no error)
	 */
	protected String sendFinalTransaction()
	{
		EditItemPartD editItemD = new EditItemPartD();
		editItemD.setItemIdentifier(m_itemIdentifier);
		String message = "";
		try
		{
			// A failed transaction is printed, and its message is returned.
			message = getMessageFromDataSpace(editItemD.sendAndReceive());
		}
		catch (HatWrapperException e)
		{
			message = e.getMessage();
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * Creates an object that performs Add transactions
	 */
	protected ItemAddSavingAction createAddSavingAction()
	{
		return new ItemAddSavingAction();
	}

	/**
	 * Creates an object that performs Delete transactions
	 */
	protected DeleteSavingAction createDeleteSavingAction()
	{
		return new ItemDeleteSavingAction();
	}

	/**
	 * Creates an object that performs Modify transactions for fixed fields
	 */
	protected ModifyFixedFieldsSavingAction createModifyFixedFieldsSavingAction()
	{
		return new ItemModifyFixedFieldsSavingAction();
	}

	/**
	 * Creates an object that performs Modify transactions
	 */
	protected ItemModifySavingAction createModifySavingAction()
	{
		return new ItemModifySavingAction();
	}

	/**
	 * Creates an object that performs Non-MARC transactions
	 */
	protected SavingAction createNonMarcSavingAction()
	{
		return new NonMarcSavingAction();
	}

	// Methods added for linked fields support

	/**
	 * Returns true if paired fields functionality is supported. "Paired fields" in the Item Catalog
	 * refers to "880 fields linked to parent fields." Linked 880 fields support is enabled only if
	 * all of the conditions listed below are met.
	 * 1) We are in UTF8 mode.
	 * 2) System variable paired_fields_global = Y.
	 * 3) The cataloging standard used is MARC 21.
	 */
	public boolean pairedFieldsAllowed()
	{
		boolean bPairedFieldsAllowed = false;
		// All three must hold: the station uses the UTF8 character set, the paired_fields_global
		// system setting is "Y", and the record uses the MARC 21 standard.
		if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8") &&
				Clib.strEqual(ConfigLib.getSystem("paired_fields_global"), "Y") &&
				getMarcStandard() instanceof Marc21Standard)
			bPairedFieldsAllowed = true;
		
		return bPairedFieldsAllowed;
	}

	public boolean getPairedFieldsMissingText()
	{
		return m_bPairedFieldsMissingText;
	}

	public void setPairedFieldsMissingText(boolean pairedFieldsMissingText)
	{
		m_bPairedFieldsMissingText = pairedFieldsMissingText;
	}

	private void parseEntriesToPair(String pairedEntriesToProcess, HashSet<String> tagsToPair)
	{
		// Entries are split on commas and trimmed, and blank entries are dropped. For example, "
		// 245, ,650" gives {"245", "650"}. A null or empty list leaves the set empty.
		if (pairedEntriesToProcess != null && pairedEntriesToProcess.length() > 0)
		{
			Scanner scanner = new Scanner(pairedEntriesToProcess);
			scanner.useDelimiter(",");
			while (scanner.hasNext())
			{
				String tag = (scanner.next()).trim();
				if (tag.length() > 0)
				{
					tagsToPair.add(tag);
				}
			}
		}
	}

	/**
	 * Prepares the paired (linked 880) fields of the record for display. Does nothing unless
	 * pairedFieldsAllowed() returns true. When called from the record display, data fields whose
	 * tags are in the comma separated list (all tags if the list is empty) get a new linked 880
	 * field; otherwise the link type of every field is set.
	 */

	protected void preparePairedFieldsForDisplay(boolean isCalledFromDisplayRecord,
			boolean isRecordModificationsComplete, String fieldsToPair)
	{
		if (pairedFieldsAllowed())
		{
			CatalogRecord catalogRecord = getRecord();
			// The record is told paired fields are on before any linking or link type work starts.
			catalogRecord.setPairedFieldsAllowed(true);
			if (isCalledFromDisplayRecord)
			{
				HashSet tagsToPair = new HashSet();
				parseEntriesToPair(fieldsToPair, tagsToPair);
				if (isRecordModificationsComplete)
				{
					for (int j = 0; j < catalogRecord.getFieldCount(); j++)
					{
						CatalogRecordField currentField = catalogRecord.getField(j);
						String tagValue = currentField.getTag().getValue();
						// An empty tag set means every tag is paired.
						if (tagsToPair.size() == 0 || tagsToPair.contains(tagValue))
						{
							if (currentField instanceof MarcRecordDataField)
							{
								int currentFieldIndex = catalogRecord.getFieldIndex(currentField);
								// 880 fields are never given a partner of their own; only other
								// data field tags get a new 880 placed right after them.
								if (!Clib.strEqual(tagValue, "880"))
								{
									((MarcRecord) catalogRecord).addField(tagValue, currentFieldIndex + 1);
									onFieldAdded(catalogRecord.getField(currentFieldIndex + 1));
									((MarcRecordDataField) currentField).link(true);
									MarcRecordDataField linked = (MarcRecordDataField) currentField.getLinked();
									// Copy the parent's indicators to the linked field
									linked.getIndicators().setValue((((MarcRecordDataField) currentField).getIndicators().getValue()));
									onFieldModified(currentField);
									// Skip the newly added linked field
									++j;
								}
							}
						}
					}
				}
			}
			else
			{
				for (int j = 0; j < catalogRecord.getFieldCount(); j++)
				{

					CatalogRecordField currentField = catalogRecord.getField(j);
					currentField.setLinkType();
				}
			}
		}
	}

	/**
	 * Sends the Add and Modify transactions for the changed fields, in record order.
	 */
	protected String processAddModifyChanges()
	{
		ItemAddSavingAction addSavingAction = createAddSavingAction();
		ArrayList addList = addSavingAction.getAssocList();
		String errorMessage = "";
		ItemModifySavingAction modifySavingAction = createModifySavingAction();
		ArrayList modifyList = modifySavingAction.getAssocList();
		CatalogRecord catalogRecord = getRecord();

		if (addList.size() > 0 || modifyList.size() > 0)
		{
			if (addList.size() > 0)
			{
				Iterator addListIterator = addList.iterator();
				// New fields (id -1) get fresh absolute tag numbers before anything is sent,
				// counting up from the last one in use. For example, with a last id of 40, two new
				// fields get 41 and 42, and 42 is stored as the new last id.
				int newFieldAbsoluteTagNumberToCreate = getLastAbsTagID();
				addSavingAction.initializeTransaction();
				while (addListIterator.hasNext())
				{
					CatalogRecordField currentRecordField = (CatalogRecordField) addListIterator.next();
					if (getFieldIdAsShort(currentRecordField) == -1)
					{
						++newFieldAbsoluteTagNumberToCreate;
						setLastAbsTagID((short) newFieldAbsoluteTagNumberToCreate);
						currentRecordField.setProperty("new_field_absolute_tag_number", new Short(
								(short) newFieldAbsoluteTagNumberToCreate));
					}
				}
			}

			if (modifyList.size() > 0)
				modifySavingAction.initializeTransaction();

			// Fields are sent in record order, not list order, so each field's neighbours are
			// already on the server when its adjacent tag ids are looked up. The loop stops at the
			// first error, and later fields stay unsent.
			for (int i = 0; i < catalogRecord.getFieldCount() && errorMessage.length() == 0; ++i)
			{
				CatalogRecordField currentField = catalogRecord.getField(i);
				if (addList.contains(currentField))
					errorMessage = addSavingAction.processField(currentField);
				else if (modifyList.contains(currentField))
					errorMessage = modifySavingAction.processField(currentField);
			}
		}
		return errorMessage;
	}

	/**
	 * When paired fields are allowed, cleans up empty linked pairs, flags pairs with missing text
	 * and links unlinked fields before calling the superclass version to do the usual processing.
	 * On success a resort transaction is sent afterwards.
	 */
	public String sendModificationsToServer()
	{
		String errorMessage;
		boolean bPairedFieldsAllowed = pairedFieldsAllowed();
		if (bPairedFieldsAllowed)
		{
			CatalogRecord catalogRecord = getRecord();
			// The missing text flag is worked out afresh on every save.
			setPairedFieldsMissingText(false);
			for (int i = 0; i < catalogRecord.getFieldCount(); i++)
			{
				CatalogRecordField currentParent = catalogRecord.getField(i);

				// Only pairs seen from the parent side (link type 1) are checked, so each pair is
				// handled once.
				if (currentParent.isLinked() && currentParent.getLinkType() == 1)
				{
					CatalogRecordField currentLinked = currentParent.getLinked();
					String s1 = getContents(currentParent);
					String s2 = getContents(currentLinked);
					if (s1 == null && s2 == null)
					{ // Both fields empty
						if (!(isNewField(currentParent) || isNewField(currentLinked)))
						{
							// Neither member is new; if either is modified,
							// set the missing text flag
							if (isFieldModified(currentParent) || isFieldModified(currentLinked))
								setPairedFieldsMissingText(true);
						}
						else
						{ // A member is new, so unlink
							currentParent.unlink();

							// Remove new fields from the catalog record
							if (isNewField(currentParent)
									|| currentParent.getProperty("empty_template_field") != null)
							{
								catalogRecord.removeField(currentParent);
								// The parent's slot is now held by the next field, so the index is
								// stepped back to check that slot again.
								--i;
							}

							if (isNewField(currentLinked)
									|| currentParent.getProperty("empty_template_field") != null)
							{
								catalogRecord.removeField(currentLinked);
							}
						}
					}
					else if (!getPairedFieldsMissingText() && (s1 == null || s2 == null))
					{
						// One member of the pair has no text: set the missing
						// text flag if either member is new or modified
						if (isNewField(currentParent) || isFieldModified(currentParent)
								|| isNewField(currentLinked) || isFieldModified(currentLinked))
							setPairedFieldsMissingText(true);
					}
				}
				else if (!currentParent.isLinked())
				{

					// Link the parent and its corresponding 880
					currentParent.link();

					// link() may find no matching 880, so the fields are only marked modified when
					// a link was actually made.
					if (currentParent.isLinked())
					{ // Ensure fields are "dirty" for transaction
						onFieldModified(currentParent);
						onFieldModified(currentParent.getLinked());
					}
				}
			}
		}
		errorMessage = super.sendModificationsToServer();
		// The resort is sent only when paired fields are on and every earlier transaction
		// succeeded.
		if (bPairedFieldsAllowed && errorMessage.length() == 0)
		{
			errorMessage = resort();
		}
		return errorMessage;
	}

	private String getContents(CatalogRecordField parent)
	{
		String retStr = null;
		if (parent != null)
		{
			// Contents that are only whitespace count as empty, just as missing contents do.
			retStr = parent.getContents().getValue().trim();
			if (retStr.length() == 0)
				// no difference for our purposes
				retStr = null;
		}
		return retStr;
	}

	/**
	 * Sends the "QA" resort transaction for the current call number and item ID.
	 * @return an error message, blank if the transaction succeeded
	 */
	private String resort()
	{
		String errorMessage = "";
		GenericCmd qaCommand = new GenericCmd("QA", "QA");
		ArrayList nodeList = new ArrayList();
		StringBuilder sb = new StringBuilder();
		DataSpace snapshotReceiveDatabaseHandle = null;
		try
		{
			// Call number
			sb.append("IQ");
			// The call number node is always sent. The item ID node is added only when an ID is
			// present, and the builder is cleared before reuse.
			sb.append(m_itemIdentifier.getCallNumber());
			nodeList.add(sb.toString());
			// Item ID, if any
			if (m_itemIdentifier.getItemID() != null && m_itemIdentifier.getItemID().length() > 0)
			{
				sb.setLength(0);
				sb.append("NQ");
				sb.append(m_itemIdentifier.getItemID());
				nodeList.add(sb.toString());
			}
			qaCommand.setNodes(nodeList);
			snapshotReceiveDatabaseHandle = qaCommand.sendAndReceive();
		}
		catch (HatWrapperException ex)
		{
			errorMessage = ex.getMessage();
			ex.printStackTrace();
		}
		return errorMessage;
	}


	protected boolean skip880(CatalogRecordField currentField, CatalogRecordField currentLinked)
	{
		boolean bSkip880 = false;
		// An 880 partner is skipped while it has not yet been added through this adapter and its
		// parent has a tag below 880. Once it is in m_list880FieldsAdded it is no longer skipped.
		if (pairedFieldsAllowed() && (currentLinked.getLinkType() == 2 || Clib.strEqual(currentLinked.getTag().getValue(),"880")))
		{
			if (!m_list880FieldsAdded.contains(currentLinked))
			{
				int actFieldVal = Ulib.atoi(currentField.getTag().getValue());
				if (actFieldVal < 880)
					bSkip880 = true;
			}
		}
		return bSkip880;
	}

	private void updateField(DataSpace replySpace, CatalogRecordField currentField)
	{
		// Update the field contents based on the
		// values returned from the transaction
		SimpleData newValue = replySpace.finddata("NE");
		// When the reply has "NE", it replaces the field contents, so the server's version of the
		// data is shown.
		if (newValue != null)
			currentField.getContents().setValue(newValue.getData());

		SimpleData tracingFlag = replySpace.finddata("dZ");
		// A non-blank "dZ" in the reply means the server checked the number. Both flags are
		// cleared first; then "I" in "nK" marks an invalid ISBN, or else "s" marks an invalid
		// ISSN, so at most one flag is set.
		if (tracingFlag != null && tracingFlag.getData() != null && tracingFlag.getData().length() > 0)
		{
			currentField.setInvalidISBN(false);
			currentField.setInvalidISSN(false);

			SimpleData exceptionMask = replySpace.finddata("nK");
			if (exceptionMask != null)
			{
				String nkData = exceptionMask.getData();
				if (Clib.strIndex(nkData, "I") != -1)
				{
					currentField.setInvalidISBN(true);
				}
				else if (Clib.strIndex(nkData, "s") != -1)
				{
					currentField.setInvalidISSN(true);
				}
			}
		}
		else
		{
			// With no check result, the field's flag is cleared, looking at ISBN first.
			if (currentField.getInvalidISBN())
			{
				currentField.setInvalidISBN(false);
			}
			else if (currentField.getInvalidISSN())
			{
				currentField.setInvalidISSN(false);
			}
		}
	}

	/**
	 * Sends the Validate_Item_Tag transaction to the server. Results are ignored.
	 * 
	 * @param tagNumber
	 *            the MARC field tag.
	 * @param tagIndicators
	 *            the MARC indicator characters.
	 * @param tagData
	 *            the tag data.
	 */
	private void sendValidateTagTransaction(String tagNumber, String tagIndicators, String tagData)
	{
		ValidateItemTag vit = new ValidateItemTag();
		vit.setFormat(getRecordFormat());
		vit.setTagNumber(tagNumber);
		vit.setTagIndicators(tagIndicators);
		vit.setTagData(tagData);
		try
		{
			// The reply is not read; a failure is only printed and never stops the save.
			vit.sendAndReceive();
		}
		catch (HatWrapperException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * This returns the shadow title flag.
	 * 
	 * @return the shadow title flag.
	 */
	public boolean isShadowTitle()
	{
		return m_shadowTitle;
	}

	/**
	 * This sets the shadow title flag.
	 */
	public void setShadowTitle(boolean shadowTitle)
	{
		m_shadowTitle = shadowTitle;
		// Setting the flag marks it modified even when the value does not change, and that makes
		// the non-MARC save send a transaction.
		m_isShadowTitleModified = true;
	}

	/**
	 * This sets the item identifier for the transactions to implement save to
	 * server.
	 * 
	 * @param itemIdentifier
	 *            the item identifier to set.
	 */
	public void setItemIdentifier(ItemIdentifier itemIdentifier)
	{
		m_itemIdentifier = itemIdentifier;
	}

	/**
	 * This gets the item identifier for the transactions to implement save to
	 * server.
	 * 
	 * @return the item identifier.
	 */
	public ItemIdentifier getItemIdentifier()
	{
		return m_itemIdentifier;
	}

	protected String sendAdd006Transaction()
	{
		// This runs the 006 adds on their own, apart from processAddModifyChanges.
		return processRecordChanges(new Item006AddSavingAction());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.velsanix.hatwrapper.adapters.RecordAdapter#onFieldAdded(com.velsanix.hatwrapper.record.CatalogRecordField)
	 */
	protected void onFieldAdded(CatalogRecordField addedField)
	{

		// 006 fields are kept in their own list and sent by Item006AddSavingAction, not by the
		// normal add handling.
		if ((addedField != null) && (addedField.getTag().getValue() != null)
				&& (addedField.getTag().getValue().equals("006")))
		{
			addToList(m_list006FieldsAdded, addedField);
		}
		else
			super.onFieldAdded(addedField);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.velsanix.hatwrapper.adapters.RecordAdapter#onFieldRemoved(com.velsanix.hatwrapper.record.CatalogRecordField)
	 */
	protected void onFieldRemoved(CatalogRecordField removedField)
	{
		// Any removed field is taken off the 006 list as well, so a removed 006 is never sent as
		// an add.
		removeFromList(m_list006FieldsAdded, removedField);
		super.onFieldRemoved(removedField);
	}

	/**
	 * This class implements saving of item non-MARC data to the server.
	 */
	private class NonMarcSavingAction extends SavingAction
	{
		/**
		 * Initializes the transaction for this operation.
		 */
		void initializeTransaction()
		{
			EditItemPartB editItemB = new EditItemPartB();
			editItemB.setItemIdentifier(m_itemIdentifier);
			editItemB.setTitleShadow(m_shadowTitle);
			m_transaction = editItemB;
		}

		/**
		 * Processes one field of the record.
		 * 
		 * @param iterator
		 *            an iterator that can be used to remove the field after
		 *            processing.
		 * @return an error message from server.
		 */
		String processField(Iterator iterator)
		{
			return "";
		}

		/**
		 * Saves changes to item non-MARC data.
		 * 
		 * @return an error message from server.
		 */
		public String save()
		{
			String errorMsg = "";
			// No transaction is sent unless the shadow title was set.
			if (m_isShadowTitleModified)
			{
				initializeTransaction();
				errorMsg = sendTransaction();
			}
			return errorMsg;
		}

		/**
		 * Returns a list of fields to be processed. We don't process fields for
		 * non-MARC data, so return null.
		 * 
		 * @return null.
		 */
		ArrayList getAssocList()
		{
			// With no list of fields, this action works only through save().
			return null;
		}
	}

	/**
	 * This class implements saving of Modify changes.
	 */
	private class ItemModifySavingAction extends ModifySavingAction
	{
		/**
		 * Initializes the transaction for this operation.
		 */
		void initializeTransaction()
		{
			EditItemPartB editItemB = new EditItemPartB();
			editItemB.setItemIdentifier(m_itemIdentifier);
			// Modify, add and delete all use the "LT" list code type. Fixed fields use the list
			// code from getFixedEntriesListCode().
			editItemB.setListCodeType("LT");
			m_transaction = editItemB;
		}

		/**
		 * Processes one field of the record.
		 * 
		 * @param iterator
		 *            an iterator that can be used to remove the field after
		 *            processing
		 * @return an error message from server
		 */
		String processField(Iterator iterator)
		{
			CatalogRecordField nextField = (CatalogRecordField) iterator.next();
			return processField(nextField);
		}

		/**
		 * Processes one field of the record.
		 * 
		 * @param currentField
		 *            The field to process
		 * @return an error message from server
		 */
		String processField(CatalogRecordField currentField)
		{
			String errorMsg = "";
			// Get the absolute tag numbers of the field we're interested in,
			// plus those on either side of it
			short tagNumber = getAdjacentTagId(currentField, 0);
			short previousTagNumber = getAdjacentTagId(currentField, -1);
			short nextTagNumber = getAdjacentTagId(currentField, 1);
			// Any -1 id means the field or a neighbour has no absolute tag number, and the modify
			// cannot be placed.
			if (tagNumber == -1 || previousTagNumber == -1 || nextTagNumber == -1)
				throw new IllegalStateException("There is an invalid tag.");

			// Get the data to be saved from the field
			String fieldTag = currentField.getTag().getValue();
			String fieldIndicators = "";
			String fieldContents = currentField.getContents().getValue();
			if (currentField instanceof MarcRecordDataField)
			{
				fieldIndicators = trimIndicators(((MarcRecordDataField) currentField).getIndicators().getValue());
				// The linked member of a pair (link type 2) is sent under tag 880 whatever tag it
				// shows. Linked fields send their contents with the $6 linkage.
				if (currentField.getLinkType() == 2)
					fieldTag = "880";
				if (currentField.isLinked())
				{
					fieldContents = ((MarcRecordDataField) currentField).getContentsWith$6();
				}
			}

			// Validate the tag data
			sendValidateTagTransaction(fieldTag, fieldIndicators, fieldContents);

			// Set the data for this item record tag
			((EditItemPartB) m_transaction).setAddedTagData(tagNumber, previousTagNumber, nextTagNumber,
					fieldTag, fieldIndicators, fieldContents);

			// Send the transaction that sends the data to the server
			errorMsg = sendTransaction();

			// On failure the field stays in the list and keeps its empty_template_field property.
			if (errorMsg.length() == 0)
			{
				// Update the field contents based on the
				// values returned from the transaction
				updateField(m_lastDataSpace, currentField);

				// Remove the field from the list to be processed
				getAssocList().remove(currentField);

				// Remove the property that indicates that this was an empty
				// field we created so that the user could edit it
				currentField.removeProperty("empty_template_field");
			}
			else
				errorMsg = formatErrorMessage(errorMsg, fieldTag);

			return errorMsg;
		}
	}

	/**
	 * This class implements saving of fixed fields Modify changes.
	 */
	private class ItemModifyFixedFieldsSavingAction extends ModifyFixedFieldsSavingAction
	{
		/**
		 * Initializes the transaction for this operation.
		 */
		void initializeTransaction()
		{
			EditItemPartB editItemB = new EditItemPartB();
			editItemB.setItemIdentifier(m_itemIdentifier);
			editItemB.setListCodeType(getFixedEntriesListCode());
			m_transaction = editItemB;
		}

		/**
		 * Processes one field of the record.
		 * 
		 * @param iterator
		 *            an iterator that can be used to remove the field after
		 *            processing
		 * @return an error message from server
		 */
		String processField(Iterator iterator)
		{
			MarcRecordFieldPosition currentParent = (MarcRecordFieldPosition) iterator.next();
			String fieldID = ObjectUtilities.asString(currentParent.getProperty("fixed_position_id"));
			String fieldData = currentParent.getValue();
			// A fixed position sits two levels below its control field.
			MarcRecordFixedControlField currentField = (MarcRecordFixedControlField) currentParent.getParent().getParent();
			// Only 006 fields pass their absolute tag number
			short absTagNumberToUse = -1;
			// Every tag other than 006 sends -1 as its absolute tag number.
			if (currentField.getTag().getValue().equalsIgnoreCase("006"))
				absTagNumberToUse = RecordAdapter.getFieldIdAsShort(currentField);

			// Set the data for this item record fixed field
			((EditItemPartB)m_transaction).setFixedFieldInfo(absTagNumberToUse, fieldID, fieldData);

			// Send the transaction that sends the data to the server
			String errorMsg = sendTransaction();

			// The position is removed from the list only when the server accepts it, so failed
			// positions are tried again on the next save.
			if (errorMsg.length() == 0)
			{
				// Remove the field from the list to be processed
				iterator.remove();
			}
			return errorMsg;
		}
	}

	/**
	 * This class implements saving of Delete changes.
	 */
	private class ItemDeleteSavingAction extends DeleteSavingAction
	{
		/**
		 * Initializes the transaction for this operation.
		 */
		void initializeTransaction()
		{
			EditItemPartB editItemB = new EditItemPartB();
			editItemB.setItemIdentifier(m_itemIdentifier);
			editItemB.setListCodeType("LT");
			m_transaction = editItemB;
		}

		/**
		 * Saves changes to record.
		 * 
		 * @return an error message from server.
		 */
		public String save()
		{
			// Process the list of associated fields for deletion
			String errorMessage = super.save();
			// super.save() only gathers absolute tag numbers; the deletes go to the server in this
			// one extra transaction, and only when nothing failed and the list is not empty.
			if (errorMessage.length() == 0 && m_absTagNumberListBuffer.length() > 0)
			{
				String absTagNumberList = m_absTagNumberListBuffer.toString();
				((EditItemPartB) m_transaction).setAbsoluteTagNumberList(absTagNumberList);
				errorMessage = sendTransaction();
			}
			return errorMessage;
		}
	}

	private class Item006AddSavingAction extends SavingAction
	{
		/**
		 * Gets a list of fields to be processed.
		 * 
		 * @return list of fields to be processed.
		 */
		ArrayList getAssocList()
		{
			return m_list006FieldsAdded;
		}

		/**
		 * Initializes the transaction for this operation.
		 */
		void initializeTransaction()
		{
			EditItemPartA editItemA = new EditItemPartA();

			editItemA.setItemIdentifier(m_itemIdentifier);
			// The 006 insert asks for the whole record back, fixed fields and comments included.
			// The reply is later searched for the new 006's absolute tag number.
			editItemA.setEntryList("ALL"); // Display all tags
			editItemA.setDisplayFixedFields(Flag.YES);
			editItemA.setEmptyTagForTitleRecord(Flag.NO);
			editItemA.setDisplayComments(Flag.YES);

			m_transaction = editItemA;
		}

		/**
		 * Processes one field of the record.
		 * 
		 * @param iterator
		 *            an iterator that can be used to remove the field after
		 *            processing
		 * @return an error message from server
		 */
		String processField(Iterator iterator)
		{
			CatalogRecordField currentField = (CatalogRecordField) iterator.next();

			String errorMsg = "";
			// Process only fields with a tag
			if (currentField.getTag().getValue().length() > 0)
			{
				String realMaterialCodeToUse = null;
				String newValue = currentField.getContents().getValue();
				Policies p = HatWrapper.getPolicies();
				if (p != null)
				{
					// The first character of the new 006 is matched against each policy's
					// getCodes(). If there are no policies, no match, blank contents or a lookup
					// error, the format code stays null.
					if (newValue != null && newValue.length() > 0)
					{
						// Use the first byte of the added 006 as a "from_value"
						// when looking up to find the real material code
						String firstByte = newValue.substring(0, 1);
						// Read the list of add 006 lookups
						try
						{
							Policy pol = p.getAddedMaterialTypes006List();
							for (int i = 0; i < pol.size(); ++i)
							{
								AddedMaterialTypes006 mat = (AddedMaterialTypes006) pol.get(i);
								if (mat != null && Clib.strEqual(mat.getCodes(), firstByte))
								{
									realMaterialCodeToUse = mat.getCode();
									break;
								}
							}
						}
						catch (HatWrapperException ex)
						{
							// Ignore, better to continue than err for this
						}
					}
				}
				((EditItemPartA) m_transaction).setFormatWhereToAddNew006(realMaterialCodeToUse);

				// Send the transaction to insert the field
				errorMsg = sendTransaction();

				// Server message 169 counts as success here.
				if (errorMsg.length() != 0 && DataSpaceAdapter.getShortSafe(m_lastDataSpace, "MN") == 169)
					// Error 169 is ignored
					errorMsg="";

				if (errorMsg.length() == 0)
				{
					// Remove the field from the list to be processed
					iterator.remove();
					// The added field carries the new absolute tag number so we can successfully process it for deletion
					short newFieldAbsoluteTagNumber = getHighest006AbsoluteTagIdFromDataSpace(m_lastDataSpace);
					setLastAbsTagID(newFieldAbsoluteTagNumber);
					currentField.setProperty("absolute_tag_number", new Short(
							newFieldAbsoluteTagNumber));
				}
			}
			return errorMsg;
		}
	}

	private class ItemAddSavingAction extends AddSavingAction
	{
		/**
		 * Initializes the transaction for this operation.
		 */
		void initializeTransaction()
		{
			EditItemPartB editItemB = new EditItemPartB();

			editItemB.setItemIdentifier(m_itemIdentifier);
			editItemB.setListCodeType("LT");

			m_transaction = editItemB;
		}

		/**
		 * Processes one field of the record.
		 * 
		 * @param iterator
		 *            an iterator that can be used to remove the field after
		 *            processing
		 * @return an error message from server
		 */
		String processField(Iterator iterator)
		{
			CatalogRecordField currentField = (CatalogRecordField) iterator.next();
			return processField(currentField);
		}

		String processField(CatalogRecordField currentField)
		{
			String errorMsg = "";

			// Process only fields with a tag
			String tag = currentField.getTag().getValue();
			if (tag.length() > 0)
			{
				// Get the absolute tag numbers of the field we're considering,
				// plus those on either side of it
				short previousTagNumber = getAdjacentTagId(currentField, -1);
				short nextTagNumber = getAdjacentTagId(currentField, 1);
				short tagNumber = getAdjacentTagId(currentField, 0);

				// Get the data to be saved from the field
				String fieldIndicators = "";
				String fieldContents = currentField.getContents().getValue();
				if (currentField instanceof MarcRecordDataField)
				{
					fieldIndicators = trimIndicators(((MarcRecordDataField) currentField).getIndicators().getValue());
					if (currentField.getLinkType() == 2)
						tag = "880";
					if (currentField.isLinked())
					{
						fieldContents = ((MarcRecordDataField) currentField).getContentsWith$6();
					}
				}
				// Coded fields also send their indicators, trimmed.
				if (currentField instanceof MarcRecordCodedField)
				{
					fieldIndicators = trimIndicators(((MarcRecordCodedField) currentField).getIndicators().getValue());
				}

				// Validate the tag
				sendValidateTagTransaction(tag, fieldIndicators, fieldContents);

				// Set the data for this item record tag
				((EditItemPartB) m_transaction).setAddedTagData(tagNumber, previousTagNumber, nextTagNumber,
						tag, fieldIndicators, fieldContents);

				// Send the transaction that sends the data to the server
				errorMsg = sendTransaction();

				if (errorMsg.length() == 0)
				{

					// Update the field contents based on the
					// values returned from the transaction
					updateField(m_lastDataSpace, currentField);

					// Remove the field from the list to be processed
					getAssocList().remove(currentField);

					// Set the absolute tag number property. This is needed for
					// DeleteSavingAction to know what numbers to use
					currentField.setProperty("absolute_tag_number", new Short(tagNumber));
					// The field now has a real absolute tag number, so the one given before
					// sending is dropped; delete uses absolute_tag_number.
					currentField.removeProperty("new_field_absolute_tag_number");

					// Keep track of 880 fields sent to server for adds
					if (pairedFieldsAllowed() && Clib.strEqual(tag, "880"))
						addToList(m_list880FieldsAdded, currentField);

				}
				else
					// Format the error message
					errorMsg = formatErrorMessage(errorMsg, tag);
			}

			return errorMsg;
		}
	}
}
