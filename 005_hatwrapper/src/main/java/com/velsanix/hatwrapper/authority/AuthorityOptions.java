/*
 * Carries three optional authority settings (format, source and level) that can be filled from a
 * DataSpace, written into a Request, compared and copied. A null field means unset: initialize
 * leaves a field alone when its key is absent, and addToRequest skips null fields, so only set
 * values reach the request.
 */
package com.velsanix.hatwrapper.authority;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.util.Utils;

public final class AuthorityOptions implements Cloneable 
{
	private String   m_strFormat;
	private String   m_strSource;
	private String   m_strLevel;

	public AuthorityOptions()
	{
		reset();
	}

	/**
	 * A null argument gives the same all-null state as the default constructor.
	 */
	public AuthorityOptions( AuthorityOptions options )
	{
		if ( options != null ) {
			setFormat( options.m_strFormat );
			setSource( options.m_strSource );
			setLevel( options.m_strLevel );
		} else
			reset();
	}

	public void initialize( DataSpace inData )
	{
		// A null DataSpace leaves the current values untouched.
		if ( inData == null ) return;

		SimpleData ds;

		ds = inData.finddata( "IK" );
		if ( ds != null )
			setFormat( ds.getData() );

		ds = inData.finddata( "aa" );
		if ( ds != null )
			setSource( ds.getData() );

		ds = inData.finddata( "aj" );
		if ( ds != null )
			setLevel( ds.getData() );
	}

	public void setFormat( String strFormat )
	{
		m_strFormat = strFormat;
	}

	public String getFormat()
	{
		return m_strFormat;
	}

	public void setSource( String strSource )
	{
		m_strSource = strSource;
	}

	public String getSource()
	{
		return m_strSource;
	}

	public void setLevel( String strLevel )
	{
		m_strLevel = strLevel;
	}

	public String getLevel()
	{
		return m_strLevel;
	}

	public void addToRequest( Request request )
	{
		// Format is added without the numeric third argument of 20 that source and level pass.
		if ( m_strFormat != null )
			request.addNode( "IK", m_strFormat );
		if ( m_strSource != null )
			request.addNode( "aa", m_strSource, 20 );
		if ( m_strLevel != null )
			request.addNode( "aj", m_strLevel, 20 );
	}

	public void reset()
	{
		m_strFormat = null;
		m_strSource = null;
		m_strLevel = null;
	}

	// Overrides
	public boolean equals( Object obj )
	{
		// Requires exactly the same runtime class, then compares each field with Utils.equals.
		if ( (obj != null) && (obj.getClass() == this.getClass()) )
		{
			AuthorityOptions obj2 = (AuthorityOptions)obj;
			return (Utils.equals( m_strFormat, obj2.m_strFormat ) &&
				Utils.equals( m_strSource, obj2.m_strSource ) &&
				Utils.equals( m_strLevel, obj2.m_strLevel ));
		} else
			return false;
	}

	public Object clone()
	{
		AuthorityOptions options = null;
		try {
			// super.clone already copies the three references, and the setters assign the same
			// strings again. Because the class implements Cloneable, the catch branch, which
			// returns null, cannot be reached.
			options = (AuthorityOptions)super.clone();
			options.setFormat( m_strFormat );
			options.setSource( m_strSource );
			options.setLevel( m_strLevel );
		} catch ( CloneNotSupportedException e ) {
			e.printStackTrace();
			options = null;
		}
		return options;
	}
}
