/*
 * Holds an ordered list of on/off option entries, each built from a code, a translated name, a
 * mnemonic character and a tooltip, and each starting out selected. Subclasses register
 * code-to-alias pairs in mapIndeces(), which the constructor runs before any entry exists, so
 * add() can attach the matching alias to each new entry. Lookups by code scan the list in
 * insertion order. toString() renders every entry's state as Y or N in that same order, and
 * isValid() passes that string to an overridable check. After clearProperties() the object must
 * not be used again.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ConfigureProperties 
{
	// ----- public constants
	public final static String	SELECTED	= "Y" ;
	public final static String	DESELECTED	= "N" ;

	// ----- properties
	private ArrayList m_Properties ;
	/**
	 * Code-to-alias pairs filled by mapIndex(); add() reads the alias from here when it creates an
	 * entry, so a pair must be registered before its entry is added.
	 */
	private HashMap m_mapIndexAliases ;
	
	public ConfigureProperties()
	{
		m_Properties = new ArrayList() ;
		m_mapIndexAliases = new HashMap() ;
		// Runs the hook from inside this constructor, so a subclass override runs before the
		// subclass's own field initializers and constructor body, and it should touch nothing but
		// mapIndex().
		mapIndeces() ;
	}
	
	protected void mapIndeces()
	{
		// derived classes can use mapIndex() to map the access codes to aliases
	}
	/**
	 * A later call with the same code replaces the earlier alias, as HashMap.put does.
	 */
	protected void mapIndex( String strCode, String strAlias )
	{
		m_mapIndexAliases.put( strCode, strAlias ) ;
	}
	
	public void add( String strCode, String strName, String strMnemonic, String strToolTip )
	{
		add( strCode, strName, strMnemonic, strToolTip, null ) ;
	}
	public void add( String strCode, String strName, String strMnemonic, String strToolTip, String strChildHelper )
	{
		add( strCode, strName, strMnemonic, strToolTip, strChildHelper, null ) ;
	}
	/**
	 * Records the parent only by its code; nothing here adds the entry to the parent's children
	 * list.
	 */
	public void addChild( String strCode, String strName, String strMnemonic, String strToolTip, String strParentCode )
	{
		add( strCode, strName, strMnemonic, strToolTip, null, strParentCode ) ;
	}
	/**
	 * Duplicate codes are not rejected: both entries are kept and counted, but find() and
	 * isSelected() only ever reach the first one.
	 */
	public void add( String strCode, String strName, String strMnemonic, String strToolTip, String strChildHelper, String strParentCode )
	{
		ConfigurePropertyEntry configureProperty ;
		int nIndex = m_Properties.size() ;
		String strAlias = (String)m_mapIndexAliases.get( strCode ) ;
		// Stays 0 when the translated mnemonic is null or empty; otherwise only its first
		// character is kept, so a translated mnemonic "Sa" gives 'S'.
		char    chMnemonic = 0 ;
		
		strMnemonic = Translation.translate( strMnemonic ) ;
		if ( ( strMnemonic != null ) && ( strMnemonic.length() > 0 ) )
		{
			chMnemonic = strMnemonic.charAt( 0 ) ;
		}

		// Name and tooltip are stored translated, while the code, the helper class name and the
		// parent code are stored exactly as given.
		configureProperty = new ConfigurePropertyEntry( strCode, strAlias, Translation.translate( strName ), chMnemonic, Translation.translate( strToolTip ), strChildHelper, strParentCode ) ;
		m_Properties.add( configureProperty ) ;
	}
	
	/**
	 * Linear scan comparing codes with Utils.equals; it returns the first match, or null when no
	 * entry has the code.
	 */
	public ConfigurePropertyEntry find( String strCode )
	{
		ConfigurePropertyEntry current ;
		int cCount = m_Properties.size() ;
		
		for ( int i = 0; i < cCount; i++ )
		{
			current = (ConfigurePropertyEntry)m_Properties.get( i ) ;
			if ( Utils.equals( current.getCode(), strCode ) )
			{
				return current ;
			}
		}
		return null ;
	}
	
	public boolean isSelected( String strCode )
	{
		// Defaults to true, so an unknown code counts as selected, which is the same state every
		// new entry starts in.
		boolean bResult = true ;
		ConfigurePropertyEntry property = find( strCode ) ;
		if ( property != null )
		{
			bResult = property.isSelected() ;
		}
		return bResult ;
	}
	
	public int getCount()
	{
		return m_Properties.size() ;
	}
	/**
	 * Counts entries whose state equals bSelected; with states Y,N,Y, getCount(true) is 2 and
	 * getCount(false) is 1.
	 */
	public int getCount( boolean bSelected )
	{
		int count = 0 ;
		int cCount = m_Properties.size() ;
		
		for ( int i = 0; i < cCount; i++ )
		{
			if ( get( i ).isSelected() == bSelected )
			{
				count++ ;
			}
		}
		return count ;
	}
	/**
	 * The index is the insertion position; an out-of-range value throws from ArrayList.get.
	 */
	public ConfigurePropertyEntry get( int nIndex )
	{
		return (ConfigurePropertyEntry)m_Properties.get( nIndex ) ;
	}
	/**
	 * Accepts every value; a subclass override receives the Y/N string built by toString().
	 */
	public boolean isValid( String strValue )
	{
		return true ;
	}
	public boolean isValid( )
	{
		return isValid( toString() ) ;
	}
	/**
	 * One character per entry in insertion order, so three entries with the second deselected give
	 * "YNY", and an empty list gives "".
	 */
	public String toString()
	{
		StringBuffer sbValue = new StringBuffer() ;
		int cCount = getCount() ;
		
		for ( int i = 0; i < cCount; i++ )
		{
			sbValue.append( get( i ).isSelected() ? SELECTED : DESELECTED ) ;
		}
		return sbValue.toString() ;
	}
	
	public String getErrorMessage()
	{
		return null ;
	}
	
	/**
	 * Empties the list and then sets it to null, so get, getCount, find, add and toString throw
	 * NullPointerException if called afterwards.
	 */
	public void clearProperties()
	{
		for ( int i = 0; i < m_Properties.size(); i++ )
		{
			ConfigurePropertyEntry entry = (ConfigurePropertyEntry)m_Properties.get( i ) ;
			entry = null ;
		}
		m_Properties.clear() ;
		m_Properties = null ;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// CLASS: ConfigurePropertyEntry
	//
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	public class ConfigurePropertyEntry
	{
		// ----- properties
		private String m_strCode ;
		private String m_strAlias ;
		private String m_strName ;
		private char m_chMnemonic ;
		private String m_strToolTip ;
		/**
		 * Set to true by the constructor and changed only through setSelected().
		 */
		private boolean m_bSelected ;
		private String m_strChildHelper ;
		private String m_strParent ;
		/**
		 * Created on the first addChild() call and null until then.
		 */
		private ArrayList m_children ;
		
		private ConfigurePropertyEntry( String strCode, String strAlias, String strName, char chMnemonic, String strToolTip )
		{ 
			this( strCode, strAlias, strName, chMnemonic, strToolTip, null, null ) ;
		}
		private ConfigurePropertyEntry( String strCode, String strAlias, String strName, char chMnemonic, String strToolTip, String strChildHelper, String strParent )
		{
			m_strCode = null ;
			m_strAlias = null ;
			m_strName = null ;
			m_chMnemonic = 0 ;
			m_strToolTip = null ;
			m_bSelected = true ;
			m_strChildHelper = null ;
			m_strParent = null ;
			m_children = null ;
			
			m_strCode = strCode ;
			m_strAlias = strAlias ;
			m_strName = strName ;
			m_chMnemonic = chMnemonic ;
			m_strToolTip = strToolTip ;
			m_strChildHelper = strChildHelper ;
			m_strParent = strParent ;
		}
		/**
		 * Returns null, not an empty iterator, when no child was ever added, so callers must check
		 * for null.
		 */
		public Iterator childrenIterator()
		{
			return (m_children == null ? null : m_children.iterator()) ;
		}
		public void addChild( Object object )
		{
			if ( m_children == null )
			{
				m_children = new ArrayList() ;
			}
			m_children.add( object ) ;
		}
		public String getCode()
		{
			return m_strCode ;
		}
		public String getAlias()
		{
			return m_strAlias ;
		}
		public String getName()
		{
			return m_strName ;
		}
		public char getMnemonic()
		{
			return m_chMnemonic ;
		}
		public String getToolTip()
		{
			return m_strToolTip ;
		}
		public boolean isSelected()
		{
			return m_bSelected ;
		}
		public void setSelected( boolean bSelected )
		{
			m_bSelected = bSelected ;
		}
		
		/**
		 * The same Y/N character the outer toString() writes for this entry.
		 */
		public String getValue() { return ( m_bSelected ? SELECTED : DESELECTED ) ; }
		
		public String getChildHelperClassName() { return m_strChildHelper ; }
		
		/**
		 * The parent code passed to add() or addChild(), or null for an entry added without one.
		 */
		public String getParent()
		{
			return m_strParent ;
		}
	}
}
