/*
 * Adds or replaces a whole authority record by extending NewAuthorityPartB with four optional
 * header values: an ID, the creator and modifier login names, and the cataloging date. initialize
 * reads them from the "ab", "an", "ao" and "aq" data space entries. addToRequest writes each one
 * under the same key after the parent's nodes, and reset, equals and clone cover all four values
 * besides delegating to the parent.
 */
package com.velsanix.hatwrapper.authority.edit;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.authority.NewAuthorityPartB;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 *    Add or replace an authority
 */
public final class EditAuthorityRecord extends NewAuthorityPartB
{
	private String   m_strID;
	private String   m_strLoginNameOfCreator;
	private String   m_strLoginNameOfModifier;
	private String   m_strDateOfCataloging;

	public EditAuthorityRecord()
	{
		this(null, "Im");
	}

	public EditAuthorityRecord(StackSpace stack, String strResponseCodes)
	{
		super(stack, strResponseCodes);
	}

	public void initialize(DataSpace ds)
	{
		super.initialize(ds);

		// Each key is looked up on its own; a missing entry leaves the value already held, so a
		// data space may supply any subset of the four.
		SimpleData dataID = ds.finddata("ab");
		if (dataID != null)
			setID(dataID.getData());

		SimpleData dataLoginNameOfCreator = ds.finddata("an");
		if (dataLoginNameOfCreator != null)
			setLoginNameOfCreator(dataLoginNameOfCreator.getData());

		SimpleData dataLoginNameOfModifier = ds.finddata("ao");
		if (dataLoginNameOfModifier != null)
			setLoginNameOfModifier(dataLoginNameOfModifier.getData());

		SimpleData dataCatalogingDate = ds.finddata("aq");
		if (dataCatalogingDate != null)
			setCatalogingDate(dataCatalogingDate.getData());
	}

	public void setID(String strID)
	{
		m_strID = strID;
	}

	public String getID()
	{
		return m_strID;
	}

	public void setLoginNameOfCreator(String strLoginNameOfCreator)
	{
		m_strLoginNameOfCreator = strLoginNameOfCreator;
	}

	public String getLoginNameOfCreator()
	{
		return m_strLoginNameOfCreator;
	}

	public void setLoginNameOfModifier(String strLoginNameOfModifier)
	{
		m_strLoginNameOfModifier = strLoginNameOfModifier;
	}

	public String getLoginNameOfModifier()
	{
		return m_strLoginNameOfModifier;
	}

	public void setCatalogingDate(String strCatalogingDate)
	{
		m_strDateOfCataloging = strCatalogingDate;
	}

	public String getCatalogingDate()
	{
		return m_strDateOfCataloging;
	}

	protected void addToRequest(Request request)
	{
		super.addToRequest(request);
		// Null values are skipped, so a request carries only the values that were set; the third
		// argument differs per key, 16 for the ID and 10 for the other three.
		if (m_strID != null)
			request.addNode("ab", m_strID, 16);
		if (m_strLoginNameOfCreator != null)
			request.addNode("an", m_strLoginNameOfCreator, 10);
		if (m_strLoginNameOfModifier != null)
			request.addNode("ao", m_strLoginNameOfModifier, 10);
		if (m_strDateOfCataloging != null)
			request.addNode("aq", m_strDateOfCataloging, 10);
	}

	public void reset()
	{
		// Clears the parent's state first and then the four header values, leaving the object
		// ready for a new record.
		super.reset();
		m_strID = null;
		m_strLoginNameOfCreator = null;
		m_strLoginNameOfModifier = null;
		m_strDateOfCataloging = null;
	}

	public boolean equals(Object other)
	{
		if (other != null && other.getClass() == this.getClass())
		{
			EditAuthorityRecord r = (EditAuthorityRecord)other;
			return super.equals(other)
				&& Utils.equals(m_strID, r.m_strID)
				&& Utils.equals(m_strLoginNameOfCreator,
						r.m_strLoginNameOfCreator)
				&& Utils.equals(m_strLoginNameOfModifier,
						r.m_strLoginNameOfModifier)
				&& Utils.equals(m_strDateOfCataloging, r.m_strDateOfCataloging);
		}
		return false;
	}

	public Object clone()
	{
		// The four strings are copied by reference, which is enough because String is immutable.
		EditAuthorityRecord r = (EditAuthorityRecord)super.clone();
		r.setID(m_strID);
		r.setLoginNameOfCreator(m_strLoginNameOfCreator);
		r.setLoginNameOfModifier(m_strLoginNameOfModifier);
		r.setCatalogingDate(m_strDateOfCataloging);
		return r;
	}
}
