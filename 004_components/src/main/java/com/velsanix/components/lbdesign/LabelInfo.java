package com.velsanix.components.lbdesign;

import com.velsanix.util.UnicornInputStream;
import com.velsanix.util.UnicornOutputStream;

import java.awt.Font;

/**
 * This class represents the label information (the label layout and 
 * presentation options set by the user)
 */
public final class LabelInfo extends BaseLabelCollectionUtil
{
	
	private static final long serialVersionUID = 2711919189700144342L;

	/**
	 * This field is used to indicate whether the label text is horizontally oriented
	 * or vertically
	 */
	private boolean m_bHorizontalTextOrientation = true;

	/**
	 * The font of the text that is displayed on the label
	 */
	private Font m_Font = null;

/**
 * LabelInfo constructor.
 */
public LabelInfo()
{
	// Names the element class of this collection; every entry is a LabelLine.
	m_strComponentsClassName = "com.velsanix.components.lbdesign.LabelLine";
	// addLine also adds one element, so a new label starts with one line holding one element.
	addLine(); // We customize this a little since we know we need at least 1 line.
}

/**
 * This routine makes a deep copy of the LabelInfo object
 * @param srcLabelInfo com.velsanix.components.lbdesign.LabelInfo. The source LabelInfo object whose
 * information is to be copied.
 */
public LabelInfo( LabelInfo srcLabelInfo )
{
	super( srcLabelInfo );

	// Set again after the base copy, so the copy always names LabelLine as its element class.
	m_strComponentsClassName = "com.velsanix.components.lbdesign.LabelLine";

	m_bHorizontalTextOrientation = srcLabelInfo.m_bHorizontalTextOrientation;

	if ( srcLabelInfo.m_Font != null )
	{
		// Builds a new Font from name, style and size only, so the copy never holds the source's
		// instance and drops any other font attributes.
		m_Font = new Font( srcLabelInfo.m_Font.getName(), srcLabelInfo.m_Font.getStyle(), srcLabelInfo.m_Font.getSize() );
	}
}

/**
 * This method is used to retrieve the font of the text that is displayed on the label
 * @return java.awt.Font. The font used for the text on the label
 */
public Font getFont()
{
	// Reading the font stores the 10-point plain default, so from then on writeObject saves a font
	// even if none was ever set. m_bModified is not set by this.
	if ( m_Font == null )
	{
		m_Font = new Font( "Lucida Sans Unicode", Font.PLAIN, 10 );
	}

	return m_Font;
}

/**
 * This method is used to get the orientation of the label's text
 * @return boolean. true if the text is horizontal, false if it's vertical
 */
public boolean isHorizontalTextOrientation()
{
	return m_bHorizontalTextOrientation;
}

/**
 * This method is used to set the orientation of the label's text
 * @param bHorizontal boolean.
 */
public void setHorizontalTextOrientation( boolean bHorizontal )
{
	m_bHorizontalTextOrientation = UpdateValue( m_bHorizontalTextOrientation, bHorizontal );
}
/**
 * setFont
 * @param newFont java.awt.Font
 */
public void setFont( Font newFont )
{
	// A null font is ignored and an equal font changes nothing, so m_bModified is set only on a
	// real change; a copy built from name, style and size is kept.
	if ( newFont != null && ( m_Font == null || m_Font.equals( newFont ) == false ) )
	{
		m_Font = new Font( newFont.getName(), newFont.getStyle(), newFont.getSize() );

		m_bModified = true;
	}
}
/**
 * addLine
 * @return com.velsanix.components.lbdesign.LabelLine
 */
public LabelLine addLine()
{
	LabelLine newLine = new LabelLine();

	// Returns null when the collection refuses the line, so callers must check.
	if ( addElement( newLine ) )
	{
		// Customize this a little since we know its common
		// for a line to have at least 1 element.
		newLine.AddLineElement();
	}
	else
	{
		newLine = null; // The line could not be added
	}

	return newLine;
}
/**
 * getLinesCount
 * @return int
 */
public int getLinesCount()
{
	return getCount();
}
/**
 * getLine
 * @param nIndex int
 * @return com.velsanix.components.lbdesign.LabelLine
 */
public LabelLine getLine( int nIndex )
{
	return ( LabelLine ) getAt( nIndex );
}
/**
 * moveLine
 * @param nSrcIndex int
 * @param nDestIndex int
 * @return boolean
 */
public boolean moveLine( int nSrcIndex, int nDestIndex )
{
	return moveElement( nSrcIndex, nDestIndex );
}
/**
 * removeLine
 * @param nIndex int
 */
public void removeLine( int nIndex )
{
	removeAt( nIndex );
}
/**
 * removeAllLines
 */
public void removeAllLines()
{
	removeAll();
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
		// The order must match readObject: version, orientation, a font-present flag, then name,
		// style and size if present, then the base collection data.
		stream.write( m_nVersion );

		stream.writeBoolean( m_bHorizontalTextOrientation );

		// This flag lets readObject restore a null font instead of the default, so an unset font
		// stays unset after a round trip.
		stream.writeBoolean( m_Font != null );
		
		if ( m_Font != null )
		{
			stream.write( m_Font.getName() );
			
			stream.write( m_Font.getStyle() );
			
			stream.write( m_Font.getSize() );
		}
		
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

		m_bHorizontalTextOrientation = stream.readBoolean();
		
		if ( stream.readBoolean() )
		{
			String strFontName = stream.readString();
			
			int nFontStyle = stream.readInt();

			int nFontSize= stream.readInt();
			
			m_Font = new Font( strFontName, nFontStyle, nFontSize );
		}
		else
		{
			m_Font = null;
		}
		
		super.readObject( stream );
	}
}
}
