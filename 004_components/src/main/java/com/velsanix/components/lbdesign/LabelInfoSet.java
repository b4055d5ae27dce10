package com.velsanix.components.lbdesign;

import com.velsanix.util.UnicornInputStream;
import com.velsanix.util.UnicornOutputStream;

/**
 * This class represents the information about a set of labels to be printed.
 */
public final class LabelInfoSet extends BaseLabelCollectionUtil
{
	
	private static final long serialVersionUID = -1639166788013792992L;

	/**
	 * This flag indicates if the UI should show the measurements for
	 * label layout in inches as opposed to centimeters
	 */
	private boolean m_bDisplayMeasurementsInInches = false;

	/**
	 * the number of copies of this label to be printed
	 */
	private byte m_cCopyCount = 1;

/**
 * LabelInfoSet constructor.
 */
public LabelInfoSet()
{
	// Names the element class of this collection; every entry is a LabelInfo.
	m_strComponentsClassName = "com.velsanix.components.lbdesign.LabelInfo";
}

/**
 * This method is used to construct a deep copy of the object
 * @param srcLabelInfoSet com.velsanix.components.lbdesign.LabelInfoSet. The source object
 * whose information is to be copied
 */
public LabelInfoSet( LabelInfoSet srcLabelInfoSet )
{
	super( srcLabelInfoSet );

	// Set again after the base copy, so the copy always names LabelInfo as its element class.
	m_strComponentsClassName = "com.velsanix.components.lbdesign.LabelInfo";

	m_bDisplayMeasurementsInInches = srcLabelInfoSet.m_bDisplayMeasurementsInInches;

	// Only the two settings are copied here; the labels themselves are copied by the base
	// constructor.
	m_cCopyCount = srcLabelInfoSet.m_cCopyCount;
}

/**
 * This method will indicate whether measurements for label layout
 * are in inches or centimeters
 * @return boolean. true if measurements are in inches
 */
public boolean DisplayMeasurementsInInches()
{
	return m_bDisplayMeasurementsInInches;
}
/**
 * getCopyCount
 * @return byte
 */
public byte getCopyCount()
{
	return m_cCopyCount;
}

/**
 * Sets the display mode of the measurement system
 * @param bInInches boolean. If true, measurements will be displayed in inches, otherwise
 * measurements will be displayed in centimeters
 */
public void DisplayMeasurementsInInches( boolean bInInches )
{
	m_bDisplayMeasurementsInInches = UpdateValue( m_bDisplayMeasurementsInInches, bInInches );
}
/**
 * SetCopyCount
 * @param cCopies byte
 */
public void SetCopyCount( byte cCopies )
{
	// The count is a byte, so values run only from -128 to 127.
	m_cCopyCount = UpdateValue( m_cCopyCount, cCopies );
}

/**
 * addLabelInfo
 * @return com.velsanix.components.lbdesign.LabelInfo
 */
public LabelInfo addLabelInfo()
{
	LabelInfo newLabel = new LabelInfo();

	// Returns null when the collection refuses the label, so callers must check.
	if ( addElement( newLabel ) == false )
	{
		newLabel = null; // The label could not be added to the label set
	}

	return newLabel;
}
/**
 * getLabelInfoCount
 * @return int
 */
public int getLabelInfoCount()
{
	return getCount();
}
/**
 * getLabelInfo
 * @param nIndex int
 * @return com.velsanix.components.lbdesign.LabelInfo
 */
public LabelInfo getLabelInfo( int nIndex )
{
	return ( LabelInfo ) getAt( nIndex );
}

/**
 * moveLabelInfo
 * @param nSrcIndex int
 * @param nDestIndex int
 * @return boolean
 */
public boolean moveLabelInfo( int nSrcIndex, int nDestIndex )
{
	return moveElement( nSrcIndex, nDestIndex );
}

/**
 * removeLabelInfo
 * @param nIndex int
 */
public void removeLabelInfo( int nIndex )
{
	removeAt( nIndex );
}

/**
 * removeAllLabelInfo
 */
public void removeAllLabelInfo()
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
		// The order must match readObject: version, inches flag, copy count as a single byte, then
		// the base collection data.
		stream.write( m_nVersion );

		stream.writeBoolean( m_bDisplayMeasurementsInInches );

		stream.writeByte( m_cCopyCount );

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

		m_bDisplayMeasurementsInInches = stream.readBoolean();

		// Read as one byte to match writeByte in writeObject; reading an int here would shift
		// every later field.
		m_cCopyCount = stream.readByte();

		super.readObject( stream );
	}
}
}
