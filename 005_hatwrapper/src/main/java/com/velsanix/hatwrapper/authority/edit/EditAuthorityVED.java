/*
 * Adds or replaces one variable entry of an authority record, or deletes extended info data named
 * by an absolute tag number. The entry is held in a FieldEntry that initialize fills from the data
 * space. addToRequest sends a "da" node set to "LV", then the entry, then an "NJ" node when a
 * delete target is set.
 */
package com.velsanix.hatwrapper.authority.edit;

import com.velsanix.hatwrapper.FieldEntry;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.authority.AuthorityTransaction;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 *    Add or replace a variable entry or delete extended info data
 */
public final class EditAuthorityVED extends AuthorityTransaction
{
	private FieldEntry m_Field;
	private String   m_strAbsoluteTagNumberToDelete;

	public EditAuthorityVED()
	{
		this(null, "Im");
	}

	public EditAuthorityVED(StackSpace stack, String strResponseCodes)
	{
		super(stack, strResponseCodes);
	}

	public void initialize(DataSpace ds)
	{
		super.initialize(ds);
		// m_Field is dereferenced without a null check; reset is the method in this class that
		// creates it.
		m_Field.initialize(ds);

		SimpleData data = ds.finddata("NJ");
		if (data != null)
			setAbsoluteTagNumberToDelete(data.getData());
	}

	public void setField(FieldEntry fld)
	{
		// Null is ignored, so m_Field keeps its current entry and addToRequest, equals and clone
		// can still dereference it.
		if (fld != null)
			m_Field = fld;
	}

	public FieldEntry getField()
	{
		return m_Field;
	}

	public void setAbsoluteTagNumberToDelete(String s)
	{
		m_strAbsoluteTagNumberToDelete = s;
	}

	public String getAbsoluteTagNumberToDelete()
	{
		return m_strAbsoluteTagNumberToDelete;
	}

	protected void addToRequest(Request request)
	{
		super.addToRequest(request);
		request.addNode("da", "LV");
		m_Field.addToRequest(request);
		if (m_strAbsoluteTagNumberToDelete != null)
			request.addNode("NJ", m_strAbsoluteTagNumberToDelete);
	}

	public void reset()
	{
		super.reset();
		m_Field = new FieldEntry();
		m_strAbsoluteTagNumberToDelete = null;
	}

	public boolean equals(Object other)
	{
		if (other != null && other.getClass() == this.getClass())
		{
			EditAuthorityVED r = (EditAuthorityVED)other;
			return super.equals(other)
				&& m_Field.equals(r.m_Field)
				&& Utils.equals(m_strAbsoluteTagNumberToDelete,
					r.m_strAbsoluteTagNumberToDelete);
		}
		return false;
	}

	public Object clone()
	{
		EditAuthorityVED r = (EditAuthorityVED)super.clone();
		// The entry is cloned so that edits on the copy do not reach this object's FieldEntry.
		r.setField((FieldEntry)m_Field.clone());
		r.setAbsoluteTagNumberToDelete(m_strAbsoluteTagNumberToDelete);
		return r;
	}
}
