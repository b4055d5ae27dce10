package com.velsanix.hatwrapper;

import com.velsanix.hatwrapper.item.SortingParameter;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

/**
 * Describes a single column of a dynamic table: its display name, data code,
 * sorting parameters and width hints.
 */
public class DisplayPolicyElement
	implements Comparable, Cloneable
{
	//===========================================================
	// Member data:
	//=========================================================== 
	/* elements used to manipulate table fields */
	private String name;
	private String dataCode;
	private SortingParameter sortingParam;
	private SortingParameter reverseSortingParam;

	private boolean bFitToHeaderWidth = false;
	/**
	 * -1 means no preferred width has been set.
	 */
	private int nPreferredWidth = -1;

	//===========================================================
	// constructors & accessor functions:
	//===========================================================
	/**
	 * constructor -- creates a new display policy element
	 * 
	 * defaults to ascending and descending sorting parameters set to NONE
	 * @param String name - name of element
	 * @param String code - it's corresponding data code (HAT code)
	 */
	public DisplayPolicyElement( String name, String code )
	{
		// With NONE in both directions, isSortable returns false for such elements.
		this( name, code, false, SortingParameter.NONE , SortingParameter.NONE );
	}

	public DisplayPolicyElement( String name, String code, boolean bFitToHeaderWidth )
	{
		this( name, code, bFitToHeaderWidth, SortingParameter.NONE , SortingParameter.NONE );
	}

	/**
	 * constructor -- creates a new display policy element
	 * @param String name - name of element
	 * @param String code - it's corresponding data code
	 * @param param sortingParam - sorting parameter in forward ascending order
     * @param param reverseSortingParam - sorting parameter in reverse descending order
	 */
	public DisplayPolicyElement( String name, String code , SortingParameter sortingParam, SortingParameter reverseSortingParam)
	{
		this( name, code, false, sortingParam, reverseSortingParam );
	}


	/**
	 * constructor -- creates a new display policy element
	 * @param String name - name of element
	 * @param String code - it's corresponding data code
	 * @param param sortingParam - sorting parameter in forward ascending order
     * @param param reverseSortingParam - sorting parameter in reverse descending order
	 */
	public DisplayPolicyElement( String name, String code, boolean bFitToHeaderWidth, SortingParameter sortingParam, SortingParameter reverseSortingParam )
	{
		this.name = name;
		dataCode = code;
		this.sortingParam = sortingParam;
		this.reverseSortingParam = reverseSortingParam;
		this.bFitToHeaderWidth = bFitToHeaderWidth;
	}
	
	public boolean isFitToHeaderWidth()
	{
		return bFitToHeaderWidth;
	}

	/**
	 * sets its element name
	 * @param String name - element name (internal HAT descriptive text)
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * gets its element name
	 * @return String - element name
	 */
	public String getName()
	{
		// toString, equals and compareTo all go through this, so each sees the translated name
		// with ":u" inserted.
		return getName( ":u" );
	}
	
	/**
	 * gets its translated element name, with the suffix inserted before the closing '>'
	 * @param String suffix - suffix to insert
	 * @return String - translated element name
	 */
	public String getName( String suffix )
	{
		String name = this.name;
		// Only the first '>' is used. Anything after it is dropped. A name with no '>', such as
		// "CLASSCD", is translated unchanged. A null name throws NullPointerException.
		int nArrayIndex = name.indexOf( '>' );
		if ( nArrayIndex >= 0 )
		{
			// Example: "$<title>" with suffix ":u" becomes "$<title:u>".
			name = name.substring( 0, nArrayIndex ) + suffix + '>';
		}

		return Translation.translate( name );
	}

	/**
	 * gets its data element code
	 * @return String - data element code
	 */
	public String getCode()
	{
		return dataCode;
	}
	
	/**
	 * This method is responsible for get the SortingParameter associated with this DisplayPolicyElement
	 * @param boolean reverse - give me the reverse algorithm
	 * @return SortingParameter - the sorting parameter in the requested order
	 */
	public SortingParameter getSortingParam( boolean reverse )
	{
		return reverse? reverseSortingParam: sortingParam;
	}

	/**
	 * This method sets the SortingParameter associated with this DisplayPolicyElement
	 * @param boolean reverse - set reverse algorithm
	 * @param param sortingParam - the sorting parameter in either ascending or descending
	 */
	public void setSortingParam( boolean reverse, SortingParameter param )
	{
		if ( reverse )
		{
			reverseSortingParam = param;
		}
		else
		{
			sortingParam = param;
		}
	}

	public int getPreferredWidth()
	{
		return nPreferredWidth;
	}
	
	public void setPreferredWidth( int w )
	{
		nPreferredWidth = w;
	}

	/**
	 * get the class of values that this display policy element contains
	 * @return Class
	 */
	public Class getClassOfDisplayableValue()
	{
		return String.class;
	}

	/**
	 * displays the name of this policy
	 * @return String - the name of this policy
	 */
	public String toString()
	{
		return getName();
	}

	/**
	 * tells you whether this element is the same as another element
	 * <br>two objects are equal if they have the same name and code
	 * 
	 * @param o object to compare to
	 * @return true if equal
	 */
	public boolean equals( Object o )
	{
		if ( o == null || !( o instanceof DisplayPolicyElement ) )
		{
			return false;
		}

		DisplayPolicyElement dpe = ( DisplayPolicyElement )o;
		// Equality uses the translated name plus the case-sensitive code, so two elements with the
		// same code but different names are not equal.
		return Utils.equals( getName(), dpe.getName() ) && Utils.equals( getCode(), dpe.getCode() );
	}

	/**
	 * returns a hash code consistent with equals - from name and code
	 * @return int - the hash code
	 */
	public int hashCode()
	{
		String n = getName();
		String c = getCode();
		return ( n == null ? 0 : n.hashCode() ) * 31 + ( c == null ? 0 : c.hashCode() );
	}

	/**
	 * compares objects for ordering purposes - by name
	 * @param	o	object to compare
	 * @return	result of comparing the names
	 */
	public int compareTo( Object o )
	{
		// Compares against o.toString(), which for another element is its translated name.
		return getName().compareTo( o.toString() );
	}

	/**
	 * returns a copy of this DisplayPolicyElement
	 * @return Object - the copy
	 */
	public Object clone()
	{
		DisplayPolicyElement obj = null;
		try
		{
			// super.clone copies every field, including the sorting parameters and preferred
			// width. The sorting parameter objects are shared, not copied.
			obj = ( DisplayPolicyElement )super.clone();
			obj.name = name;
			obj.dataCode = dataCode;
		}
		catch ( CloneNotSupportedException cnse )
		{
			cnse.printStackTrace();
		}
		return obj;
	}

	/**
	 * an element is sortable only if both its ascending and descending
	 * sorting parameters are set
	 * 
	 * @return boolean true if sortable, false if not
	 */
	boolean isSortable()
	{
		// Compares by reference with NONE; a column with sorting in only one direction counts as
		// not sortable.
		return sortingParam != SortingParameter.NONE && reverseSortingParam != SortingParameter.NONE;
	}
}
