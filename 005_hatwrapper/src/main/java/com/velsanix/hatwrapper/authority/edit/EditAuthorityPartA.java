/*
 * Requests the fixed field area of an authority record plus a subset of its variable entries, with
 * the subset described by a DisplayAuthorityOptions object. The options are filled by initialize,
 * written into the request after the base nodes, compared in equals and deep-copied in clone.
 */
package com.velsanix.hatwrapper.authority.edit;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.authority.AuthorityTransaction;
import com.velsanix.hatwrapper.authority.display.DisplayAuthorityOptions;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.StackSpace;

/**
 *    Read the fixed field area of the record and a subset of the
 *    variable entries
 */
public final class EditAuthorityPartA extends AuthorityTransaction
{
	private DisplayAuthorityOptions m_DisplayOptions;

	public EditAuthorityPartA()
	{
		this(null, "Il");
	}

	public EditAuthorityPartA(StackSpace stack, String strResponseCodes)
	{
		super(stack, strResponseCodes);
		// Overrides the codes stored by the base constructor, so the response codes become "Im"
		// whatever was passed, including the "Il" from the no-argument constructor.
		setResponseCodes("Im");
	}

	public void initialize(DataSpace ds)
	{
		super.initialize(ds);
		m_DisplayOptions.initialize(ds);
	}

	public void setDisplayOptions(DisplayAuthorityOptions displayOptions)
	{
		// A null argument is ignored and the current options stay in place, so the later calls
		// that dereference m_DisplayOptions keep a value.
		if (displayOptions != null)
			m_DisplayOptions = displayOptions;
	}

	public DisplayAuthorityOptions getDisplayOptions()
	{
		return m_DisplayOptions;
	}

	protected void addToRequest(Request request)
	{
		super.addToRequest(request);
		m_DisplayOptions.addToRequest(request);
	}

	public void reset()
	{
		super.reset();
		m_DisplayOptions = new DisplayAuthorityOptions();
	}

	public boolean equals(Object other)
	{
		if (other != null && other.getClass() == this.getClass())
		{
			EditAuthorityPartA r = (EditAuthorityPartA)other;
			return super.equals(other)
				&& m_DisplayOptions.equals(r.m_DisplayOptions);
		}
		return false;
	}

	public Object clone()
	{
		EditAuthorityPartA r = (EditAuthorityPartA)super.clone();
		r.setDisplayOptions((DisplayAuthorityOptions)m_DisplayOptions.clone());
		return r;
	}
}
