/*
 * Builds an extended-information edit request for one item, carrying either an update of a single
 * field entry or a list of fields to delete. Each of the two setters first clears the previous
 * field entry and delete list while keeping the item identifier, so the last one called decides
 * what the request carries. addToRequest then writes the identifier, the list code and the field
 * entry, plus the delete list when one is present.
 */
package com.velsanix.hatwrapper.item.edit;

import com.velsanix.hatwrapper.FieldEntry;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

public class EditItemExtendedInfo extends Transaction {
	/**
	 * IV is the session code used in and out-bound on this Transaction.
	 * Inbound message fields:
	 * - Item Identifier [ItemIdentifier]
	 * - List code [String]
	 * - Field entry to add or update [FieldEntry]
	 * - Delete Field List [String]
	 */

	private ItemIdentifier m_ItemIdentifier;
	private String m_strFieldsToDelete;
	/**
	 * No method changes this value, so the da node always carries LC.
	 */
	private String m_strListCode = "LC";
	private FieldEntry m_Field;

    public EditItemExtendedInfo() {
        this(null, "IV");
    }

    public EditItemExtendedInfo(StackSpace diffSpace, String code) {
        super(diffSpace, code, null, 3);
    }

    public void setItemIdentifier(ItemIdentifier itemIdentifier) {
        if (itemIdentifier != null) {
            m_ItemIdentifier = itemIdentifier;
        }
    }

    public ItemIdentifier getItemIdentifier() {
        return m_ItemIdentifier;
    }

	public void setFieldsToDelete(String strFieldsToDelete) {
		// Clearing first means a field update set earlier is replaced by a blank FieldEntry.
		reset(false);
		m_strFieldsToDelete = strFieldsToDelete;
	}

	public void setFieldToUpdate(
		long lFieldEntryNumber,
		String strTag,
		String strData,
		long lPrevFieldEntryNumber,
		long lNextFieldEntryNumber) {

		// Starts from a fresh FieldEntry and drops any delete list set earlier, so an update and a
		// delete list never travel together.
		reset(false);
		m_Field.setAbsoluteEntryNumber(lFieldEntryNumber);
		m_Field.setTag(strTag);
		m_Field.setData(strData);
		m_Field.setPreviousAbsoluteEntryNumber(lPrevFieldEntryNumber);
		m_Field.setNextAbsoluteEntryNumber(lNextFieldEntryNumber);
	}

    @Override
    protected void addToRequest(Request request) {
        m_ItemIdentifier.addToRequest(request);
        request.addNode("da", m_strListCode, 2);
        // The field entry is written even when only a delete list was set; in that case it is the
        // blank entry left by reset(false).
        m_Field.addToRequest(request);
		if (m_strFieldsToDelete != null) {
			request.addNode("NJ", m_strFieldsToDelete);
		}
    }

	private void reset(boolean in_boolean) {
		// Only the public reset() passes true; the two setters pass false so the item identifier
		// survives them.
		if (in_boolean) {
			m_ItemIdentifier = new ItemIdentifier();
		}
		m_Field =new FieldEntry(); 
		m_strFieldsToDelete = null;
	}

    @Override
    public void reset() {
		reset(true);
	}

    /**
     * Determines whether this instance and the <code>Object</code> are equal.
     */
    @Override
	public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }

        EditItemExtendedInfo editItemExtendedInfo = (EditItemExtendedInfo) obj;

        return (
               super.equals(obj)
            && m_ItemIdentifier.equals(editItemExtendedInfo.m_ItemIdentifier)
			&& Utils.equals(m_strFieldsToDelete, editItemExtendedInfo.m_strFieldsToDelete)
			&& Utils.equals(m_Field, editItemExtendedInfo.m_Field));
    }

    @Override
    public Object clone() {
        EditItemExtendedInfo duplicate = (EditItemExtendedInfo) super.clone();
        // The identifier and the field entry are cloned so that edits to the copy leave this
        // instance unchanged.
        duplicate.setItemIdentifier((ItemIdentifier) m_ItemIdentifier.clone());
		duplicate.m_Field = (FieldEntry)m_Field.clone();
        return duplicate;
    }

}
