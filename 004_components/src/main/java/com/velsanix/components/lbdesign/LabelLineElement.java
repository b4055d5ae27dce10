package com.velsanix.components.lbdesign;

import com.velsanix.cat.displaypolicy.DPEntry;
import com.velsanix.cat.displaypolicy.DPEntryWrapper;
import com.velsanix.util.UnicornInputStream;
import com.velsanix.util.UnicornOutputStream;

/**
 * This class represents a single label line element. A label line element is the 
 * most basic unit of information in a label. It could represent either a specific
 * piece of data extracted from an item record, or a customized structural data
 * (such as USMARC field).
 */
public final class LabelLineElement extends BaseLabelUtil
{
	
	private static final long serialVersionUID = 1539250659185694062L;

	/**
	 * This constant is used to identify the fixed text value of the element
	 */
	public final static byte TEXT_VALUE = 0;
	/**
	 * This constant is used to identify a USMARC datum as the basic element of the label
	 */
	public final static byte MARC_ELEMENT = 1;

	/**
	 * This constant is used to identify the call/copy information as the basic
	 * element of the label
	 */
	public final static byte CALL_COPY = 2;

	/**
	 * This constant is used to represent HOLDINGS (USMARC fields) as the basic element
	 * of the label
	 */
	public final static byte HOLDINGS = 3;

	/**
	 * This constant represents SERIALS CHECK-IN information as the basic element of the
	 * label
	 */
	public final static byte SERIALS_CHECKIN = 4;

	/**
	 * This constant is used to represent item extended information as the basic element
	 * of the label
	 */
	public final static byte ITEM_EXT_INFO = 5;

	/**
	 * This constant is used to represent user information as the basic element of the
	 * label
	 */
	public final static byte USER_INFO = 6;

	/**
	 * This constant represents user address information as the basic element of the
	 * label
	 */
	public final static byte USER_ADDR_INFO = 7;

	/**
	 * This constant represents the extended user information as the basic element of
	 * the label
	 */
	public final static byte USER_EXT_INFO= 8;

	/**
	 * This constant represents user image as the basic element of the label
	 */
	public final static byte USER_IMAGE = 9;

	/**
	 * This constant is used to identify a barcode as the basic element of the label
	 */
	public final static byte BARCODE = 10;

	/**
	 * This attribute identifies what data to extract from the relevant business
	 * object and how to format it
	 */
	private transient DPEntry m_dispPolicy = DPEntryWrapper.getInstance().getCOPIES_ITEMID();

	/**
	 * the rules for splitting the call number
	 */
	private CallNumberSplitting m_splittingConfig = null;

	/**
	 * This attribute is used to signify if the call number (for call copy) is to be
	 * split into its components
	 */
	private boolean m_bSplitCallNumber = false;

	/**
	 * This attribute represents the text to be used as basic element of the label
	 */
	private String m_strTextElement = "";

	/**
	 * This attribute represents the type of the element entity (one of the above constants)
	 */
	private byte m_cElementType = TEXT_VALUE;

	/**
	 * This attribute represents a USMARC datum that is to represent the basic element
	 * of the label
	 */
	private MARCElement m_MarcElement = null;

/**
 * LabelLineElement constructor.
 */
public LabelLineElement()
{
}

/**
 * This routine constructs a deep copy of the object
 * @param srcElement com.velsanix.components.lbdesign.LabelLineElement. The source object whose
 * information is to be copied
 */
public LabelLineElement( LabelLineElement srcElement )
{
	// The splitting rules and the MARC element are copied into new objects, but the display policy
	// is shared by reference.
	super( srcElement );
	m_bSplitCallNumber = srcElement.m_bSplitCallNumber;
	if (srcElement.m_splittingConfig != null)
		m_splittingConfig = new CallNumberSplitting(srcElement.m_splittingConfig);
	// Sharing keeps IsCallNumber working, since it compares policies with ==.
	m_dispPolicy = srcElement.m_dispPolicy;
	m_strTextElement = srcElement.m_strTextElement;
	m_cElementType = srcElement.m_cElementType;
	if ( srcElement.m_MarcElement != null )
	{
		m_MarcElement = new MARCElement( srcElement.m_MarcElement );
	}
}

/**
 * This method is used to determined if the user wants the call number to be segmented
 * @return boolean. True if the user wants the call number to be split into its segments
 */
public boolean getSplitCallNumber()
{
	return m_bSplitCallNumber;
}
/**
 * This method returns the instance of the rule engine configuration for setting up
 * the splitting rules for a call number
 * @return A CallNumberSplitting object reference
 */
public CallNumberSplitting getCallNumberSplittingRules()
{
	// Created on first use so the getter never returns null; the new instance is kept and later
	// written by writeObject.
	if (m_splittingConfig == null) m_splittingConfig = new CallNumberSplitting();
	return m_splittingConfig;
}

/**
 * This method returns the call number splitting configuration masks
 * @return long. The 64-bit long representing the bit-mask configuration information
 * for call number splitting
 */
public long getCallNumberSplitConfiguration()
{
	if (m_splittingConfig == null) m_splittingConfig = new CallNumberSplitting();
	return m_splittingConfig.getConfiguration();
}
/**
 * This method sets the call number splitting configuration masks
 * @param lConfiguration long. The 64-bit long representing the bit-mask configuration information
 * for call number splitting
  */
public void setCallNumberSplitConfiguration(long lConfiguration)
{
	// An existing rules object is updated in place, so anyone holding it from
	// getCallNumberSplittingRules sees the new masks.
	if (m_splittingConfig == null)
		m_splittingConfig = new CallNumberSplitting(lConfiguration);
	else
		m_splittingConfig.setConfiguration(lConfiguration);
}

/**
 * This method sets the call number splitting configuration
 * @param val CallNumberSplitting. The splitting configuration; null is ignored.
 * The original reference will be returned by the getter. */
public void setCallNumberSplitConfiguration(CallNumberSplitting val)
{
	// Null is ignored; the given instance is stored without a copy, so the caller's later changes
	// affect this element.
	if (val == null) return;
	m_splittingConfig = val;
}

/**
 * This method returns the display policy to be used for computing the
 * properties of this element
 * @return DPEntry. The display policy entry used to extract information from
 * the business object for this element
 */
public DPEntry getDisplayPolicy()
{
	return m_dispPolicy;
}
/**
 * This method accesses the text attribute of the label element
 * @return java.lang.String. The text that is associated with this element
 */
public String getTextElement()
{
	return m_strTextElement;
}
/**
 * This method identifies the type of this element. The returned value
 * will be one of the constants defined in this class.
 * @return byte. The type of this element
 */
public byte getElementType()
{
	return m_cElementType;
}

/**
 * This method is used to access the MARC element associated with this
 * element of the label
 * @return com.velsanix.components.lbdesign.MARCElement. The MARC element
 * that is associated with this label element when the element type is set to
 * MARC data
 */
public MARCElement getMARCElement()
{
	if ( m_MarcElement == null )
	{
		m_MarcElement = new MARCElement();
	}

	return m_MarcElement;
}

/**
 * Sets the flag that indicates if the call number should be split into its components
 * @param bSplit boolean. The new flag indication what to do with the call copy data
 */
public void setSplitCallNumber( boolean bSplit )
{
	m_bSplitCallNumber = UpdateValue( m_bSplitCallNumber, bSplit );
}
/**
 * setDisplayPolicy
 * @param dispPolicy DPEntry
 */
public void setDisplayPolicy( DPEntry dispPolicy )
{
	// Null is ignored. Filling an empty policy does not mark the element modified; only replacing
	// it with an unequal one does.
	if (dispPolicy == null) return;
	if (m_dispPolicy == null)
	{
		m_dispPolicy = dispPolicy;
	}
	else
	{
		if (m_dispPolicy.equals(dispPolicy) == false)
		{
			m_dispPolicy = dispPolicy;
			m_bModified = true;
		}
	}
}
/**
 * setTextElement
 * @param strText java.lang.String
 */
public void setTextElement( String strText )
{
	m_strTextElement = UpdateValue( m_strTextElement, strText );
}
/**
 * setElementType
 * @param cType byte
 */
public void setElementType( byte cType )
{
	// The policy reset below runs on every call, even when the type is unchanged, so choosing the
	// same type again drops a custom policy. TEXT_VALUE, MARC_ELEMENT and HOLDINGS keep their
	// current policy, and the reset itself never sets m_bModified.
	m_cElementType = UpdateValue( m_cElementType, cType );

	if ( m_cElementType == CALL_COPY )
	{
		m_dispPolicy = DPEntryWrapper.getInstance().getCOPIES_ITEMID();
	}
	else if ( m_cElementType == SERIALS_CHECKIN )
	{
		m_dispPolicy = DPEntryWrapper.getInstance().getSERIALS_CONTROL_CALLNUMBER();
	}
	else if ( m_cElementType == ITEM_EXT_INFO )
	{
		m_dispPolicy = DPEntryWrapper.getInstance().getItemExtendedInfoDefault();
	}
	else if ( m_cElementType == USER_INFO )
	{
		m_dispPolicy = DPEntryWrapper.getInstance().getUserInfoDefault();
	}
	else if ( m_cElementType == USER_ADDR_INFO )
	{
		m_dispPolicy = DPEntryWrapper.getInstance().getUserAddressInfoDefault();
	}
	else if ( m_cElementType == USER_EXT_INFO )
	{
		m_dispPolicy = DPEntryWrapper.getInstance().getUserExtendedInfoDefault();
	}
	else if ( m_cElementType == USER_IMAGE )
	{
		m_dispPolicy = DPEntryWrapper.getInstance().getUserPhotoDefault();
	}
	else if ( m_cElementType == BARCODE )
	{
		m_dispPolicy = DPEntryWrapper.getInstance().getBarcodeDefault();
	}
}

/**
 * setMARCElement
 * @param newMarcElement com.velsanix.components.lbdesign.MARCElement
 */
public void setMARCElement( MARCElement newMarcElement )
{
	// Null is ignored; the new element is stored by reference, and equals is called on it, so an
	// old value of null is fine.
	if ( newMarcElement != null )
	{
		if ( newMarcElement.equals( m_MarcElement ) == false )
		{
			m_MarcElement = newMarcElement;

			m_bModified = true;
		}
	}
}

/**
 * This method returns the string that represents this object
 * @return java.lang.String. The string that provides information about this object
 */
public String toString()
{
	String strData = "";

	// Any type outside the listed constants gives an empty string.
	switch ( m_cElementType )
	{
		case TEXT_VALUE:
		{
			strData = m_strTextElement;
		}
		break;
		
		case MARC_ELEMENT:
		case HOLDINGS:
		{
			strData = ( m_MarcElement != null ) ? m_MarcElement.toString() : "";
		}
		break;

		case CALL_COPY:
		case SERIALS_CHECKIN:
		case ITEM_EXT_INFO:
		case USER_INFO:
		case USER_ADDR_INFO:
		case USER_EXT_INFO:
		case USER_IMAGE:
		case BARCODE:
		{
			strData = m_dispPolicy.toString();
		}
		break;
	}

	return strData;
}
/**
 * IsCallNumber
 * @return boolean
 */
boolean IsCallNumber()
{
	boolean bCallNumber = false;

	// A HOLDINGS element counts as a call number only for field 852 with subfield i or h.
	if ( m_cElementType == HOLDINGS && m_MarcElement != null )
	{
		if ( m_MarcElement.getField().equals( "852" ) )
		{
			String strSubField = m_MarcElement.getSubField();

			bCallNumber = ( strSubField.equals( "i" ) || strSubField.equals( "h" ) );
		}
	}
	else if ( m_cElementType == CALL_COPY )
	{
		// This is an identity check against the wrapper's entry, so an equal but separate DPEntry
		// does not count.
		bCallNumber = (m_dispPolicy == DPEntryWrapper.getInstance().getVOLCALL_CALLNUMBER());
	}
	else if ( m_cElementType == SERIALS_CHECKIN )
	{
		bCallNumber = (m_dispPolicy == DPEntryWrapper.getInstance().getSERIALS_CONTROL_CALLNUMBER());
	}

	return bCallNumber;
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
		stream.write( m_nVersion );
		
		// The policy field is transient, so it is saved as its key. The order must match
		// readObject: version, policy key, splitting rules, split flag, text, type, MARC element,
		// then base data.
		stream.write(m_dispPolicy.getKey());
		stream.writeObject( m_splittingConfig );
		stream.writeBoolean( m_bSplitCallNumber );
		
		stream.write( m_strTextElement );

		stream.writeByte( m_cElementType );

		stream.writeObject( m_MarcElement );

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
		// Version 0 data holds the policy as an int; any other version holds the key string.
		if (m_nVersion == 0)
		{
			int displayPolicy = stream.readInt();
			m_dispPolicy = DPEntryWrapper.getInstance().getDPEntry(displayPolicy);
			// Because the version is raised to 1, the next writeObject saves the key form that
			// this reader expects for non-zero versions.
			m_nVersion = 1; // from now on the display policy is stored by its key
		}
		else
		{
			String displayPolicyKey = stream.readString();
			m_dispPolicy = DPEntryWrapper.getInstance().getDPEntry(displayPolicyKey);			
		}
		m_splittingConfig = (CallNumberSplitting)stream.readObject("com.velsanix.components.lbdesign.CallNumberSplitting");
		m_bSplitCallNumber = stream.readBoolean();

		m_strTextElement = stream.readString();

		m_cElementType = stream.readByte();

		m_MarcElement = ( MARCElement ) stream.readObject( "com.velsanix.components.lbdesign.MARCElement" );

		super.readObject( stream );
	}
}

/**
 * The element counts as modified if its own flag, its splitting rules or its MARC element report a
 * change; a missing part counts as unmodified.
 */
public boolean isModified()
{
	return super.isModified() || (m_splittingConfig != null && m_splittingConfig.isModified()) || (m_MarcElement != null && m_MarcElement.isModified());
}
}
