/*
 * Base for transactions that carry a new authority ID. On top of Transaction, it keeps one ID that
 * is read from key ac in initialize and written under ac in the request when set.
 * NewAuthorityPartB builds on its request, reset, equals and clone steps.
 */
package com.velsanix.hatwrapper.authority;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * Class for modules which need to communicate a new authority name to
 * a module.
 */
public abstract class NewAuthority extends Transaction 
{
	private String m_strNewID;

	// Constructors
	public NewAuthority( String strEpopID )
	{
		this(null, strEpopID);
	}

	public NewAuthority( StackSpace stackSpace, String strEpopID )
	{
		super( stackSpace, strEpopID, null, 1 );
	}

	// Overrides
	public void initialize( DataSpace inData )
	{
		super.initialize( inData );
		// Read after the parent's initialize; a missing key keeps the current new ID.
		SimpleData ds = inData.finddata( "ac" );
		if ( ds != null )
			setNewID( ds.getData() );
	}

	// Get / Set methods
	public void setNewID( String strNewID )
	{
		m_strNewID = strNewID;
	}

	public String getNewID()
	{
		return m_strNewID;
	}

	protected void addToRequest( Request request )
	{
		// Skipped when null, so an unset new ID adds nothing to the request.
		if ( m_strNewID != null )
			request.addNode( "ac", m_strNewID, 16 );
	}

	public void reset()
	{
		m_strNewID = null;
	}

	// Overrides
	public boolean equals( Object obj )
	{
		if ( (obj != null) && (obj.getClass() == this.getClass()) )
		{
			NewAuthority obj2 = (NewAuthority)obj;
			return (super.equals( obj ) &&
				(Utils.equals( m_strNewID, obj2.m_strNewID )));
		} else
			return false;
	}

	public Object clone()
	{
		// The parent clone copies the fields, and setNewID assigns the same string reference
		// again.
		NewAuthority obj2 = (NewAuthority)super.clone();
		obj2.setNewID( m_strNewID );
		return obj2;
	}
}
