/*
 * Maps access codes to entries that each hold an optional alias and an optional value.
 * addProperty() registers a code with neither set. mapIndex() sets an alias only on codes that are
 * already registered. getValue() returns null both for unknown codes and for registered codes
 * whose value was never set. In the code here, iterator() is the only route to the entries and so
 * to setValue(), and it walks them in HashMap order.
 */
package com.velsanix.platform.property;

import java.util.HashMap;
import java.util.Iterator;

public class DefaultProperties 
{
	// ---------- constants
	public final static String NO			= "$<no:u>" ;
	public final static String YES			= "$<yes:u>" ;
	
	// ----- properties
	private HashMap m_mapDefaults ;
	
	public DefaultProperties()
	{
		m_mapDefaults = new HashMap() ;
	}

	public Iterator iterator() { return m_mapDefaults.values().iterator() ; }
	
	public void addProperty( String strCode )
	{
		// Adding a code again replaces its entry and discards any alias or value it had.
		m_mapDefaults.put( strCode, new DefaultPropertyEntry( strCode ) ) ;
	}
	
	public void mapIndex( String strCode, String strAlias )
	{
		// Codes not yet added are ignored without error, so addProperty() must be called first.
		Object oEntry = m_mapDefaults.get( strCode ) ;
		if ( oEntry != null )
		{
			( (DefaultPropertyEntry)oEntry ).setAlias( strAlias ) ;
		}
	}

	public String getValue( String strAccessCode )
	{
		String 		strResult = null ;
		Object 		oEntry = m_mapDefaults.get( strAccessCode ) ;

		if ( oEntry != null )
		{
			strResult = ( (DefaultPropertyEntry)oEntry ).getValue() ;
		}
		
		return strResult ;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// CLASS: DefaultPropertyEntry
	//
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	public class DefaultPropertyEntry
	{
		// ----- properties
		private String m_strCode ;
		private String m_strAlias ;
		private String m_strValue ;
		
		private DefaultPropertyEntry( String strCode )
		{ 
			this( strCode, null, null ) ;
		}
		private DefaultPropertyEntry( String strCode, String strAlias )
		{ 
			this( strCode, strAlias, null ) ;
		}
		private DefaultPropertyEntry( String strCode, String strAlias, String strValue )
		{
			m_strCode = null ;
			m_strAlias = null ;
			m_strValue = null ;
			
			m_strCode = strCode ;
			m_strAlias = strAlias ;
			m_strValue = strValue ;
		}
		public String getCode()
		{
			return m_strCode ;
		}
		public String getAlias()
		{
			return m_strAlias ;
		}
		public void setAlias( String strAlias ) { m_strAlias = strAlias ; }
		public String getValue() { return m_strValue ; }
		public void setValue( String strValue ) { m_strValue = strValue ; }
	}
}
