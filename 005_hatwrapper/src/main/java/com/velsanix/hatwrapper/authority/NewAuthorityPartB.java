/*
 * Extends NewAuthority with AuthorityOptions and a numeric unique ID. Each of initialize,
 * addToRequest, reset, equals and clone runs the parent's version first and then handles the
 * options and the ID. reset installs a fresh AuthorityOptions and sets the ID to -1, meaning
 * unset. initialize and addToRequest use m_Options without a null check, so reset or setOptions
 * must have set it first.
 */
package com.velsanix.hatwrapper.authority;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * Class for modules which need to communicate a new authority name to
 * a module, together with authority options and a unique id.
 */
public abstract class NewAuthorityPartB extends NewAuthority 
{
	private AuthorityOptions m_Options;
	private long             m_lUniqueID;

	// Constructors
	public NewAuthorityPartB( String strEpopID )
	{
		this(null, strEpopID);
	}

	public NewAuthorityPartB( StackSpace stackSpace, String strEpopID )
	{
		super( stackSpace, strEpopID );
	}

	// Overrides
	public void initialize( DataSpace inData )
	{
		super.initialize( inData );
		m_Options.initialize( inData );
		SimpleData ds = inData.finddata( "DY" );
		// Only a present, non-empty DY value replaces the unique ID; otherwise the earlier value
		// stays, such as -1 after reset.
		if ( (ds != null) && (ds.getData().length() > 0) )
			setUniqueID( ds.getLong() );
	}

	// Get / Set methods
	public void setOptions( AuthorityOptions options )
	{
		// A null argument is ignored, and the current options are kept.
		if ( options != null )
			m_Options = options;
	}

	public AuthorityOptions getOptions()
	{
		return m_Options;
	}

	public void setUniqueID( long lUniqueID )
	{
		m_lUniqueID = lUniqueID;
	}

	public long getUniqueID()
	{
		return m_lUniqueID;
	}

	protected void addToRequest( Request request )
	{
		super.addToRequest( request );
		m_Options.addToRequest( request );

		// Negative IDs, including the -1 from reset, are left out of the request; 0 and above are
		// sent.
		if ( m_lUniqueID >= 0L )
			request.addNode( "DY", m_lUniqueID );
	}

	public void reset()
	{
		super.reset();
		m_Options = new AuthorityOptions();
		m_lUniqueID = -1L;
	}

	// Overrides
	public boolean equals( Object obj )
	{
		if ( (obj != null) && (obj.getClass() == this.getClass()) )
		{
			NewAuthorityPartB obj2 = (NewAuthorityPartB)obj;
			return (super.equals( obj ) &&
				m_Options.equals(obj2.getOptions()) &&
				(m_lUniqueID == obj2.m_lUniqueID));
		} else
			return false;
	}

	public Object clone()
	{
		NewAuthorityPartB obj2 = (NewAuthorityPartB)super.clone();
		// The options are cloned, so the copy and this object do not share one AuthorityOptions
		// instance.
		obj2.setOptions( (AuthorityOptions)m_Options.clone() );
		obj2.setUniqueID( m_lUniqueID );
		return obj2;
	}
}
