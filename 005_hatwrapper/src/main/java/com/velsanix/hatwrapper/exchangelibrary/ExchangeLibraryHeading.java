package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  Maintains the library information set by data codes zO (key),
 *  zA (name), and zL (library name), plus any further data of the entry.
 */
public final class ExchangeLibraryHeading implements Comparable
{
	/**
	 * key stays 0, and name and libraryName stay null, when their codes are absent.
	 */
	private int key;
	private String name;
	private String libraryName;
	private DataList entry;

	/**
	 *  Constructor.
	 *  @param dataList dataset of one library heading.
	 */
	public ExchangeLibraryHeading(DataList dataList)
	{
		SimpleData nodeKey = dataList.finddata("zO");
		if(nodeKey != null)
		{
			key = nodeKey.getInteger();
		}

		SimpleData nodeName = dataList.finddata("zA");
		if(nodeName != null)
		{
			name = nodeName.getData();
		}

		SimpleData nodeLibraryName = dataList.finddata("zL");
		if(nodeLibraryName != null)
		{
			libraryName = nodeLibraryName.getData();
		}

		// Extra data is kept only for lists of more than two nodes. Otherwise entry stays null,
		// getData returns "" and the setters do nothing.
		if(dataList.size() > 2)
		{
			entry = dataList.copyEntry();
			entry.remove("zO");
			entry.remove("zA");
			entry.remove("zL");
		}
	}

	/**
	 * This is a constructor for when all we know is what library to use
	 * @param library the library of interest
	 */
	public ExchangeLibraryHeading(ExchangeLibrary library)
	{
		// No entry is kept, so data getters return defaults and setData, setExchangeDate and
		// setReturnRequired have no effect.
		key = library.getKey();
		name = library.getName();
		libraryName = library.getLibraryName();
	}

	/**
	 * @return the internal key of this object.
	 */
	public int getKey()
	{
		return key;
	}
	
	/**
	 * @return the name of this object.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return the library name associated with this object.
	 */
	public String getLibraryName()
	{
		return libraryName;
	}


	/**
	 *
	 * @param dataCode the 2-letter data tag for this field
	 * @return the data associated with this ExchangeLibraryHeading
	 */
	public String getData(String dataCode)
	{
		String result = "";
		if (null != entry)
		{
			if(entry.finddata(dataCode) != null)
			{
				result = entry.finddata(dataCode).getData();
			}
		}
		return result;
	}

	/**
	 * @param dataCode the tag to set.
	 * @param value the string value to set in this object.
	 */
	public void setData(String dataCode, String value)
	{
		if (null != entry)
		{
			// Appends a node. An existing node with the same code is not removed here.
			entry.add(new SimpleData(dataCode, value));
		}
	}

	/**
	 *
	 * @param dataCode the 2-letter data tag for this field
	 * @return the data associated with this ExchangeLibraryHeading
	 */
	public boolean getBooleanData(String dataCode)
	{
		boolean result = false;
		if (null != entry)
		{
			if(entry.finddata(dataCode) != null)
			{
				result = entry.finddata(dataCode).getBoolean();
			}
		}
		return result;
	}

	/**
	 * @param dataCode the tag to set.
	 * @param value the boolean value to set in this object.
	 */
	public void setBooleanData(String dataCode, boolean value)
	{
		if (null != entry)
		{
			entry.add(new SimpleData(dataCode, value));
		}
	}

	/**
	 * This method retrieves the exchange date from the header.
	 * @return the exchange date, or the current date if it cannot be parsed
	 */
	public Date getExchangeDate()
	{
		Date result = new Date();
		
		// A missing "Zd" gives "", which does not parse, so both that case and unparsable text
		// return the current date.
		SimpleDateFormat sdf = new SimpleDateFormat(ConfigLib.getConfigDatePattern());
		
		try
		{
			result = sdf.parse(getData("Zd"));
		}
		catch(ParseException exception)
		{
		}
		
		return result;
	}

	/**
	 * This method sets the exchange date in the header.
	 * @param date the exchange date
	 */
	public void setExchangeDate(Date date)
	{
		setData("Zd", new SimpleDateFormat(ConfigLib.getConfigDatePattern()).format(date));
	}

	/**
	 * This method retrieves whether a return to this library is required
	 * @return true if required, false otherwise.
	 */
	public boolean getReturnRequired()
	{
		// "zz" holds the inverse: true means no return is required. A missing "zz" therefore reads
		// as required.
		return !getBooleanData("zz");
	}

	/**
	 * This method sets whether a return to this library is required.
	 * @param value true if required, false otherwise.
	 */
	public void setReturnRequired(boolean value)
	{
		setBooleanData("zz", !value);
	}

	public boolean canDeactivate()
	{
		return getBooleanData("ZZ");
	}
	
	/**
	 *  @return the String value that represents the name of the library.
	 */
	public String toString()
	{
		return getName();
	}

	/**
	 *  Determine equality of two of these objects.
	 *  @param o Object to be compared.
	 *  @return boolean value indicating the results, true if they're equal, false otherwise.
	 */
	public boolean equals(Object o)
	{
		if(o != null && getClass()==o.getClass())
		{
			final ExchangeLibraryHeading that = (ExchangeLibraryHeading) o;
			// Equality uses name and key, but compareTo uses only the name. So compareTo can
			// return 0 for headings that are not equal.
			return (Utils.equals(this.name, that.name)
			&& this.key == that.key);
		}
		else
		{
			return false;
		}
	}


	/**
	 *  @param o object to be compared using compareTo method.
	 *  @return integer.  Positive value indicates first string (this) is greater than
	 *  second (o).  Negative value indicates first string (this) is less than
	 *  second (o).  Zero indicates they are equal.
	 */
	public int compareTo(Object o)
	{
		// A null name on either side throws NullPointerException.
		return this.getName().compareTo(((ExchangeLibraryHeading)o).getName());
	}
}
