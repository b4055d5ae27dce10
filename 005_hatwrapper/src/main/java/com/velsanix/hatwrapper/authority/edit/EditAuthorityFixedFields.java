/*
 * Carries one fixed field change, an identifier and its data, for an authority record. The pair is
 * loaded from the "Ni" and "Nj" data space entries in initialize, or set together through
 * setFixedFieldInfo. addToRequest writes both nodes after the base transaction's nodes, and reset,
 * equals and clone each cover both values.
 */
package com.velsanix.hatwrapper.authority.edit;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.authority.AuthorityTransaction;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 *    Update Fixed fields for an authority
 *
 */
public final class EditAuthorityFixedFields extends AuthorityTransaction
{
	private String   m_strFixedFieldID;
	private String   m_strFixedFieldData;

	public EditAuthorityFixedFields()
	{
		this(null, "Im");
	}

	public EditAuthorityFixedFields(StackSpace stack, String strResponseCodes)
	{
		super(stack, strResponseCodes);
	}

	public void initialize(DataSpace ds)
	{
		super.initialize(ds);

		SimpleData dataFixedFieldID = ds.finddata("Ni");
		SimpleData dataFixedFieldData = ds.finddata("Nj");
		// Both entries must be present; if either is missing, the pair already held is kept
		// unchanged.
		if (dataFixedFieldID != null && dataFixedFieldData != null)
			setFixedFieldInfo(
				dataFixedFieldID.getData(),
				dataFixedFieldData.getData());
	}

	public void setFixedFieldInfo(String strFixedFieldID, String strFixedFieldData)
	{
		m_strFixedFieldID = strFixedFieldID;
		m_strFixedFieldData = strFixedFieldData;
	}

	public String getFixedFieldID()
	{
		return m_strFixedFieldID;
	}

	public String getFixedFieldData()
	{
		return m_strFixedFieldData;
	}

	protected void addToRequest(Request request)
	{
		super.addToRequest(request);

		// The pair is sent only when both values are set, so a request never carries an identifier
		// without its data or data without its identifier.
		if (m_strFixedFieldID != null && m_strFixedFieldData != null)
		{
			request.addNode("Ni", m_strFixedFieldID, 20);
			request.addNode("Nj", m_strFixedFieldData);
		}
	}

	public void reset()
	{
		super.reset();
		m_strFixedFieldID = null;
		m_strFixedFieldData = null;
	}

	public boolean equals(Object other)
	{
		if (other != null && other.getClass() == this.getClass())
		{
			EditAuthorityFixedFields r = (EditAuthorityFixedFields)other;
			return super.equals(other)
				&& Utils.equals(m_strFixedFieldID, r.m_strFixedFieldID)
				&& Utils.equals(m_strFixedFieldData, r.m_strFixedFieldData);
		}
		return false;
	}

	public Object clone()
	{
		EditAuthorityFixedFields r = (EditAuthorityFixedFields)super.clone();
		// Strings are immutable, so copying the references gives the clone the same values without
		// sharing mutable state.
		r.setFixedFieldInfo(m_strFixedFieldID, m_strFixedFieldData);
		return r;
	}
}
