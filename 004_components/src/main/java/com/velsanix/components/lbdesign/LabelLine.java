package com.velsanix.components.lbdesign;

import com.velsanix.util.UnicornInputStream;
import com.velsanix.util.UnicornOutputStream;

/**
 * This class represents a single label line. It contains the definitions
 * for all the label line elements that will be displayed on this line.
 */
public final class LabelLine extends BaseLabelCollectionUtil
{
	
	private static final long serialVersionUID = -4086573074636610461L;

	/**
	 * The maximum number of lines the line should wrap on
	 */
	private int m_nMaxNumberOfLinesToWrap = 1;

/**
 * LabelLine constructor.
 */
public LabelLine()
{
	// Names the element class of this collection; every entry is a LabelLineElement.
	m_strComponentsClassName = "com.velsanix.components.lbdesign.LabelLineElement";
}

/**
 * This method is used to construct a deep copy of the object
 * @param srcLabel com.velsanix.components.lbdesign.LabelLine. The source object whose information is
 * to be cloned.
 */
public LabelLine( LabelLine srcLabel )
{
	super( srcLabel );

	// Set again after the base copy, so the copy always names LabelLineElement as its element
	// class.
	m_strComponentsClassName = "com.velsanix.components.lbdesign.LabelLineElement";

	m_nMaxNumberOfLinesToWrap = srcLabel.m_nMaxNumberOfLinesToWrap;
}

/**
 * This method returns the maximum number of lines this line may wrap onto
 * @return int. The maximum number of lines for this line.
 */
public int GetMaxNumberOfLinesToWrap()
{
	return m_nMaxNumberOfLinesToWrap;
}
/**
 * This method specifies the maximum number of lines this line may wrap onto
 * @param nLines int. The desired maximum number of lines
 */
public void SetMaxNumberOfLinesToWrap( int nLines )
{
	m_nMaxNumberOfLinesToWrap = UpdateValue( m_nMaxNumberOfLinesToWrap, nLines );
}
/**
 * AddLineElement
 * @return com.velsanix.components.lbdesign.LabelLineElement
 */
public LabelLineElement AddLineElement()
{
	LabelLineElement newElement = new LabelLineElement();

	// Returns null when the collection refuses the element, so callers must check.
	if ( addElement( newElement ) == false )
	{
		newElement = null; // The element could not be added to the line
	}

	return newElement;
}
/**
 * getElementsCount
 * @return int
 */
public int getElementsCount()
{
	return getCount();
}
/**
 * getLineElement
 * @param nIndex int
 * @return com.velsanix.components.lbdesign.LabelLineElement
 */
public LabelLineElement getLineElement( int nIndex )
{
	return ( LabelLineElement ) getAt( nIndex );
}

/**
 * moveLineElement
 * @param nSrcIndex int
 * @param nDestIndex int
 * @return boolean
 */
public boolean moveLineElement( int nSrcIndex, int nDestIndex )
{
	return moveElement( nSrcIndex, nDestIndex );
}

/**
 * removeLineElement
 * @param nIndex int
 */
public void removeLineElement( int nIndex )
{
	removeAt( nIndex );
}

/**
 * removeAllLineElements
 */
public void removeAllLineElements()
{
	removeAll();
}

/**
 * This method returns the string used to represent the current object
 * @return java.lang.String. The string information use to represent the object
 */
public String toString()
{
	// Gives the wrap limit in brackets followed by each element's text with no separator. For
	// example, a limit of 2 with elements "A" and "B" gives "[2]AB".
	String strData = "[" + GetMaxNumberOfLinesToWrap() + "]";

	for ( int i = 0, nCount = getElementsCount(); i < nCount; i++ )
	{
		strData += getLineElement( i ).toString();
	}

	return strData;
}

/**
 * This method constructs the persistent storage of the object
 * @param stream com.velsanix.util.UnicornOutputStream. The stream to which the information is to be
 * written
 */
public void writeObject( UnicornOutputStream stream )
{
	if ( stream != null )
	{
		// The order must match readObject: version, wrap limit, then the base collection data.
		stream.write( m_nVersion );

		stream.write( m_nMaxNumberOfLinesToWrap );

		super.writeObject( stream );
	}
}

/**
 * This method is used to initialize the object from its persistent version
 * @param stream com.velsanix.util.UnicornInputStream. The stream from which to read the object
 * attributes
 * @exception java.io.IOException A basic I/O exception occured
 * @exception java.lang.ClassNotFoundException The class associated with the data stream is not
 * found
 * @exception java.lang.InstantiationException The object could not be properly 
 * instantiated
 * @exception java.lang.IllegalAccessException The object could not be properly 
 * instantiated
 */
public void readObject( UnicornInputStream stream ) throws java.io.IOException, java.lang.ClassNotFoundException, java.lang.InstantiationException, java.lang.IllegalAccessException
{
	if ( stream != null )
	{
		m_nVersion = stream.readInt();

		// Pairs with the write of the int wrap limit in writeObject.
		m_nMaxNumberOfLinesToWrap = stream.readInt();

		super.readObject( stream );
	}
}
}
