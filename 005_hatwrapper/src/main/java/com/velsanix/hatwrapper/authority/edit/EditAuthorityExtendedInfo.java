/*
 * Builds an edit request for the extended info area that carries either one variable entry update
 * or a tab-separated list of entries to delete. Each setter first calls reset(false), so the last
 * setter called decides the pending edit while base transaction state is kept. addToRequest
 * appends the base nodes, a "da" node holding the list code, the field entry, and then the "NJ"
 * delete list when one is set.
 */
package com.velsanix.hatwrapper.authority.edit;

import com.velsanix.hatwrapper.FieldEntry;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.authority.AuthorityTransaction;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 *    Add, replace, or delete a variable entry in the extended info
 *    area.
 *
 */
public class EditAuthorityExtendedInfo extends AuthorityTransaction
{
	/**
	 * Set to "LC" by the constructor and sent as the "da" node value; no setter changes it.
	 */
	private String   m_strListCode;
	private FieldEntry m_Field;
	private String   m_strFieldsToDelete;

	public EditAuthorityExtendedInfo()
	{
		this(null, "Im");
	}

	public EditAuthorityExtendedInfo(StackSpace stack, String strResponseCodes)
	{
		super(stack, strResponseCodes);
		m_strListCode = "LC";
	}

   /**
    * Multiple fields can be deleted, specify the result string like so, tab
    * separated list of field absolute entry numbers.
    */
	public void setFieldsToDelete(String strFieldsToDelete)
	{
		// Also replaces m_Field with an empty FieldEntry, so any pending field update is dropped
		// once a delete list is set.
		reset(false);
		m_strFieldsToDelete = strFieldsToDelete;
	}

	public void setFieldToUpdate(long lAbsoluteEntryNumber, String strTag,
		String strData, long lPreviousAbsoluteEntryNumber,
		long lNextAbsoluteEntryNumber)
	{
		// Clears any pending delete list and starts from a fresh FieldEntry before the five values
		// are copied in.
		reset(false);
		m_Field.setAbsoluteEntryNumber(lAbsoluteEntryNumber);
		m_Field.setTag(strTag);
		m_Field.setData(strData);
		m_Field.setPreviousAbsoluteEntryNumber(lPreviousAbsoluteEntryNumber);
		m_Field.setNextAbsoluteEntryNumber(lNextAbsoluteEntryNumber);
	}

	protected void addToRequest(Request request)
	{
		super.addToRequest(request);

		request.addNode("da", m_strListCode, 2);
		m_Field.addToRequest(request);
		if (m_strFieldsToDelete != null)
			request.addNode("NJ", m_strFieldsToDelete);
	}

	/**
	 * With bCallSuper false, only this class's field entry and delete list are cleared, so the
	 * setters can start over without wiping the base transaction.
	 */
	private void reset(boolean bCallSuper)
	{
		if (bCallSuper)
			super.reset();

		m_Field = new FieldEntry();
		m_strFieldsToDelete = null;
	}

	public void reset()
	{
		reset(true);
	}

	public boolean equals(Object other)
	{
		if (other != null && other.getClass() == this.getClass())
		{
			EditAuthorityExtendedInfo r = (EditAuthorityExtendedInfo)other;
			return super.equals(other)
				&& Utils.equals(m_strFieldsToDelete, r.m_strFieldsToDelete)
				&& Utils.equals(m_Field, r.m_Field);
		}
		return false;
	}

	public Object clone()
	{
		EditAuthorityExtendedInfo r =
			(EditAuthorityExtendedInfo)super.clone();
		r.m_Field = (FieldEntry)m_Field.clone();
		// Don't need to clone m_strFieldsToDelete because it's a String.
		return r;
	}
}
