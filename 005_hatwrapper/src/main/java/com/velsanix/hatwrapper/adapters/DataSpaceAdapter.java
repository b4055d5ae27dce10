package com.velsanix.hatwrapper.adapters;

import com.velsanix.cat.shared.util.StringUtilities;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;

/**
 * Base for adapters over a non-null DataSpace; the "Safe" helpers return -1, false or "" instead
 * of throwing.
 */
public abstract class DataSpaceAdapter {
	private DataSpace m_dataSpace = null;

	/**
	 * Rejecting null here lets the instance helpers rely on m_dataSpace.
	 */
	public DataSpaceAdapter(DataSpace dataSpace) {
		if ( dataSpace == null )
			throw new IllegalArgumentException();
			
		m_dataSpace = dataSpace;
	}
	
	public DataSpace getDataSpace()
	{
		return m_dataSpace;
	}

	  /**
	   * Get the server message from a transaction's DataSpace. 
	   * 
	   * @return The "MA" field, or "".
	   */
	public static String getMessageFromDataSpace(DataSpace dataSpace) {
		if (dataSpace == null) {
			throw new IllegalArgumentException();
		}
  	    
	    SimpleData simpleData = dataSpace.finddata("MA");
	    String message = "";
	    
	    message = getStringSafe(simpleData);
	    
	    return message;
	}
	
	/**
	 * Get a String data item from a DataList. No conversion is done.
	 * 
	 * @param dataList 
	 * @param fieldID
	 * @param defaultValue String to return if no value present
	 * @return The field data, or <code>defaultValue</code> if the field was not present.
	 */
	public static String getStringData(DataList dataList, String fieldID, String defaultValue)
	{
		SimpleData simpleData = null;
		
		if (dataList != null) {
			simpleData = dataList.finddata(fieldID);
		}
  	    String v = defaultValue;
		if (simpleData != null) {
			v = simpleData.getData();
		}
		
		return  v;
	}
	
	/**
	 * Get a short integer data item from a DataList.
	 * 
	 * @param dataList
	 * @param fieldID
	 * @param defaultValue A value to return if field not present, or not an integer
	 * @return The field data, or <code>defaultValue</code>.
	 */
	public static short getShortData(DataList dataList, String fieldID, short defaultValue)
	{
		SimpleData simpleData = null;
		
		if (dataList != null) {
			simpleData = dataList.finddata(fieldID);
		}
		short v = defaultValue;
		
		if (simpleData != null) {
			// Text that does not parse as a base-10 short gives defaultValue, so a present but bad
			// field looks the same as a missing one.
			v = StringUtilities.parseShort(simpleData.getData(), 10, defaultValue);
		}
		
		return  v;
	}

	/**
	 * Get an integer data item from a DataList.
	 * 
	 * @param dataList
	 * @param fieldID
	 * @param defaultValue A value to return if field not present, or not an integer
	 * @return The field data, or <code>defaultValue</code>.
	 */
	public static int getIntData(DataList dataList, String fieldID, int defaultValue)
	{
		SimpleData simpleData = null;
		
		if (dataList != null) {
			simpleData = dataList.finddata(fieldID);
		}
		int v = defaultValue;
		
		if (simpleData != null) {
			v = StringUtilities.parseInteger(simpleData.getData(), 10, defaultValue);
		}
		
		return  v;
	}

	/**
	 * Returns -1 when the list, the field or the conversion is missing or fails, so -1 cannot be
	 * told apart from a stored -1.
	 */
	public static short getShortSafe(DataList dataList, String fieldID) {
		short returnValue = -1;
		if (dataList != null) {
			returnValue = getShortSafe(dataList.finddata(fieldID));
		}	
		return returnValue;
	}

	public short getShortSafe(String fieldID) {
		return getShortSafe(m_dataSpace, fieldID); 
	}
	
	public static short getShortSafe(DataSpace dataSpace, String fieldID) {
		short returnValue = -1;
		if (dataSpace != null) {
			returnValue = getShortSafe(dataSpace.finddata(fieldID));
		}	
		return returnValue;
	}

	/**
	 * Conversion errors are printed and swallowed, leaving -1.
	 */
	static short getShortSafe(SimpleData simpleData) {
		short retVal = -1;
		if (simpleData != null) {
			try {
				retVal = simpleData.getShort();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return retVal;
	}
	public static int getIntSafe(DataList dataList, String fieldID) {
		int returnValue = -1;
		if (dataList != null) {
			returnValue = getIntSafe(dataList.finddata(fieldID));
		}
		return returnValue;
	}

	public int getIntSafe(String fieldID) {
		int returnValue = -1;
		if (m_dataSpace != null)
		{ 
			returnValue = getIntSafe(m_dataSpace.finddata(fieldID));
		}
		return returnValue;
	}

	/**
	 * Same -1 rule as getShortSafe: a missing field, a failed conversion and a stored -1 all look
	 * alike.
	 */
	public static int getIntSafe(SimpleData simpleData) {
		int retVal = -1;
		if (simpleData != null) {
			try {
				retVal = simpleData.getInteger();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return retVal;
	}
	
	public boolean getBoolSafe(String fieldID) {
		boolean returnValue = false;
		if (m_dataSpace != null) {
			returnValue = getBoolSafe( m_dataSpace.finddata(fieldID));
		}
		return returnValue;
	}
	
	/**
	 * Missing fields and failed conversions both give false.
	 */
	public static boolean getBoolSafe(SimpleData simpleData) {
		boolean retVal = false;
		if (simpleData != null) {
			try {
				retVal = simpleData.getBoolean();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return retVal;
	}

	/**
	 * Get a string and return "" if empty.
	 */
	public String getStringSafe(String fieldID)
	{
		return getStringSafe(m_dataSpace, fieldID);
	}

	/**
	 * Get a string and return "" if empty.
	 */
	public static String getStringSafe(DataSpace dataSpace, String fieldID) {
		String returnValue = "";
		if (dataSpace != null) {
			returnValue = getStringSafe(dataSpace.finddata(fieldID));
		}
		return returnValue;
	}


	/**
	 * Get a string and return "" if empty.
	 */
	public static String getStringSafe(DataList dataList, String fieldID) {
		String returnValue = "";
		if (dataList != null) {
			returnValue = getStringSafe( dataList.finddata(fieldID) );
		}
		return returnValue;
	}


	/**
	 * Ensures that <code>simpleData</code> is not NULL, and returns a 
	 * non-NULL string. 
	 */
	public static String getStringSafe(SimpleData simpleData) {
		// Returns "" when the field is missing or getData throws.
		String retVal = "";
		if (simpleData != null) {
			try {
				retVal = simpleData.getData();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return retVal;	
	}
	
	
}
