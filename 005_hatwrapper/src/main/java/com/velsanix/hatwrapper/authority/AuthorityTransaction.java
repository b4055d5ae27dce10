/*
 * Base for transactions that act on one authority record. It adds an authority ID to what
 * Transaction handles, reading it from key ab in initialize and writing it under ab in the request
 * when set. equals and clone extend the parent's versions with the ID.
 */
package com.velsanix.hatwrapper.authority;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * Class for modules that operate on specific authority records.
 */
public abstract class AuthorityTransaction extends Transaction 
{
	private String	m_strID;

	// Constructors
	public AuthorityTransaction( String strEpopID )
	{
		this(null, strEpopID);
	}

	public AuthorityTransaction( StackSpace stackSpace, String strEpopID )
	{
		super( stackSpace, strEpopID, null, 1 );
	}

	// Overrides
	public void initialize( DataSpace inData )
	{
		super.initialize( inData );
		// Read after the parent has initialized; an absent key keeps the current ID.
		SimpleData ds = inData.finddata( "ab" );
		if ( ds != null )
			setID( ds.getData() );
	}

	// Get / Set methods
	public void setID( String strID )
	{
		m_strID = strID;
	}

	public String getID()
	{
		return m_strID;
	}

	protected void addToRequest( Request request )
	{
		// A null ID is left out of the request entirely.
		if ( m_strID != null )
			request.addNode( "ab", m_strID, 16 );
	}

	public void reset()
	{
		m_strID = null;
	}

	// Overrides
	public boolean equals( Object obj )
	{
		// Needs the same runtime class, equality under the parent's rules, and equal IDs.
		if ( (obj != null) && (obj.getClass() == this.getClass()) )
		{
			AuthorityTransaction obj2 = (AuthorityTransaction)obj;
			return (super.equals( obj ) &&
				(Utils.equals( m_strID, obj2.m_strID )));
		} else
			return false;
	}

	public Object clone()
	{
		AuthorityTransaction obj2 = (AuthorityTransaction)super.clone();
		obj2.setID( m_strID );
		return obj2;
	}
}
