package com.velsanix.components.lookup;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;

import javax.swing.ImageIcon;

/**
 * This class represents a title element in a CatalogingTree.
 * A title represents a bibliographic title.  It may have a icon next to it.
 *
 */
public class CatalogingTreeTitleElement extends CatalogingTreeElement
{
	private String title;
	private String author;
	private String titleControlNumber;
	private String uniqueKey;

	/**
	 * Creates a new title item element.
	 */
	public CatalogingTreeTitleElement(DataSpace entry)
	{
		super();

		// A null entry is rejected with IllegalArgumentException.
		if (entry != null)
		{
			displayItemDataSpace = entry;

			// get number of children below this element

			// get LN list
			ListData list = displayItemDataSpace.findlist("LN");

			// loop over LNs
			for (int i = 0; list != null && i < list.size(); i++)
			{
				DataList temp = list.getEntry(i);
				if (temp != null)
				{
					// check for WD for a display note.  This denotes a valid call number.
					SimpleData wdData = temp.finddata("WD");
					// Only LN entries with non-null WD data are counted. getChildElement skips the
					// same entries, so indexes 0 to numberOfChildren-1 resolve.
					if (wdData != null && wdData.getData() != null)
					  	numberOfChildren++;
				}
			}

			title = getSafeString(displayItemDataSpace, "IB");
			author = getSafeString(displayItemDataSpace, "IA");
			titleControlNumber = getSafeString(displayItemDataSpace, "IU");
			uniqueKey = getSafeString(displayItemDataSpace, "tJ");
			key = titleControlNumber;
			
			// An empty control number or "LC" falls back to a composed key, e.g. title "Emma" and
			// author "Austen" give "NOFLEXKEYEmmaAusten". isKeyValid() rejects such keys.
			if(key.length() == 0 || key.equals("LC")) {
				
				key = "NOFLEXKEY" + title + author;
			}
			type = TITLE_ELEMENT;
			icon = new ImageIcon(CatalogingTreeElement.class.getResource("resources/title.gif"));			
		}
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Sets the title.
	 *
	 * @param title - the title to set
	 */
	public void setTitle(String title)
	{
		// Null is ignored because toString builds on title, and new StringBuffer(null) would
		// throw.
		if (title != null)
			this.title = title;
	}

	/**
	 * Returns the title.
	 *
	 * @return the title
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * Sets the author of this item element.
	 *
	 * @param author - the author of this item element
	 */
	public void setAuthor(String author)
	{
		if (author != null)
			this.author = author;
	}

	/**
	 * Returns the author of this item element.
	 *
	 * @return the author of this item element
	 */
	public String getAuthor()
	{
		return author;
	}

	/**
	 * Set the title control number of this element.
	 *
	 * @param titleControlNumber - the title control number of this element
	 */
	public void setTitleControlNumber(String titleControlNumber) 
	{
		// This does not update key, which keeps the value set at construction.
		this.titleControlNumber = titleControlNumber;
	}

	/**
	 * Returns the title control number of this element.
	 *
	 * @return the title control number of this element
	 */
	public String getTitleControlNumber()
	{
		return titleControlNumber;
	}

	/**
	 * Returns a formatted string of the title and author.
	 *
	 * @return formatted string of title - author
	 */
	public String toString()
	{
		StringBuffer printStr;
		        
        if(StationPreference.getLeftToRight()) {
        	
        	printStr = new StringBuffer(title);
			printStr.append(" - ");
			printStr.append(author);
		}
        else {
        	
        	printStr = new StringBuffer(author);
        	printStr.append(" - ");
			printStr.append(title);
		}

		return printStr.toString();
	}

	/**
	 * Return child element of title, based on specified index.
	 *
	 * @param index - specified index
	 *
	 * @return child item element
	 */
	public CatalogingTreeElement getChildElement(int index)
	{
		CatalogingTreeCallNumberElement element = null;

		// get LN list
		ListData list = displayItemDataSpace.findlist("LN");
		int count = 0;
		
		if (list != null)
		{
			for (int i = 0; i < list.size(); i++)
			{
				DataList temp = list.getEntry(i);

				if (temp != null)
				{
					/* look for ^WD (display note) which denotes a valid
					 * call number; entries without one are skipped. */
					SimpleData wdData = temp.finddata("WD");
					if (wdData != null && wdData.getData() != null)
					{
						// valid call number
						if (count == index)
						{
							element = new CatalogingTreeCallNumberElement(displayItemDataSpace, temp);
							break;
						}
						// increase total call number count
						count++;
					}
				}
			}
		}

		return element;
	}
	
	// The key is not valid when no title control number was available.
	public boolean isKeyValid()
	{
		// Keys made by the NOFLEXKEY fallback fail this test.
		return key != null && key.length() > 0 && !key.startsWith("NOFLEXKEY");
	}

	/**
	 * Returns the uniqueKey stored in this element.
	 * 
	 * @return the uniqueKey stored in this element
	 */
	public String getUniqueKey()
	{
		return uniqueKey;
	}

	/**
	 * Sets the uniqueKey
	 * 
	 * @param uniqueKey - the string to set the uniqueKey as
	 */
	public void setUniqueKey(String uniqueKey)
	{
		// CatalogingTreeModel.isExisting and findNode match titles on this value.
		this.uniqueKey = uniqueKey;
	}

}
