package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import javax.swing.ImageIcon;

/**
 * This class represents an item element in a CatalogingTree.
 * An item represents an item.  It may have a icon next to it.
 *
 */
public class CatalogingTreeItemElement extends CatalogingTreeElement
{
	/**
	 * When false, toString leaves out the item ID (NQ) in both text directions.
	 */
	private boolean showItemID = true;
	
	CatalogingTreeItemElement(DataList item)
	{
		super();
		entry = item;
		// The item ID doubles as the tree key, so NQ must be present: getData() is called on it
		// without a null check.
		key = entry.finddata("NQ").getData();	// use item id as key
		numberOfChildren = 0;
		type = ITEM_ELEMENT;
		icon = new ImageIcon(CatalogingTreeElement.class.getResource("resources/item.gif"));
	}

	public CatalogingTreeElement getChildElement(int index)
	{
		// Items are leaves. This always returns null, matching numberOfChildren 0 and
		// canHaveChildren().
		return null;
	}
	
	public void setShowItemID(boolean b){
		showItemID = b;
	}
	public boolean isItemIDShown(){
		return showItemID;
	}
	
	public String toString()
	{
		StringBuffer printStr;

		if (StationPreference.getLeftToRight())
		{
			SimpleData data;
		
			/* left-to-right languages (e.g., English) -- Item ID - Copy Number - Item Group - Inventory Location 
			 * - Current location - Can't circ */
			data = (showItemID?entry.finddata("NQ"):null); //Item ID
			printStr = new StringBuffer((data == null ? "" : data.getData()));

			data = entry.finddata("IS");
			if (data != null)
			{
				if (printStr.length() > 0)
					printStr.append(" - ");
				printStr.append(data.getData()); //Copy Number
			}

			data = entry.finddata("IG");
			if (data != null)
			{
				printStr.append(" - ");
				printStr.append(data.getData()); //Item Group
			}

			data = entry.finddata("IL");
			if (data != null)
			{
				printStr.append(" - ");
				printStr.append(data.getData()); //Inventory Location
			}

			// Current location and the can't-circ flag are added only when their value is
			// non-empty. The copy, group and inventory fields are added whenever present.
			data = entry.finddata("gO");	// Current item location
			if(data != null) {
				
				String iVal = data.getData();
				if(iVal != null && iVal.length() > 0) {
					
					printStr.append(" - ");
					printStr.append(iVal);
				}
			}
		
			// The IX value itself is never shown. Any non-empty value shows the translated
			// can't-circ label instead.
			data = entry.finddata("IX");	// Can't circ
			if(data != null) {
				
				String iVal = data.getData();
				if(iVal != null && iVal.length() > 0) {
					
					printStr.append(" - ");
					printStr.append(Translation.translate("$<cant_circ:c>"));
				}
			}
		
		}
		else
		{
			SimpleData data;
			
			// Fields are appended in reverse order. A separator is added only once the buffer is
			// non-empty, so the text never starts with " - ".
			printStr = new StringBuffer();
			/* right-to-left languages (e.g., Hebrew) -- Can't circ - Current location - Inventory location - Item Group - Copy Number - Item ID */ 
			data = entry.finddata("IX");	// Can't circ
			if(data != null) {
				
				String iVal = data.getData();
				if(iVal != null && iVal.length() > 0) {
					
					printStr.append(Translation.translate("$<cant_circ:c>"));
				}
			}

			data = entry.finddata("gO");	// Current item location
			if(data != null) {
				
				String iVal = data.getData();
				if(iVal != null && iVal.length() > 0) {
					
					if(printStr.length() > 0)
						printStr.append(" - ");
					printStr.append(iVal);
				}
			}

			data = entry.finddata("IL");
			if (data != null)
			{
				if (printStr.length() > 0)
					printStr.append(" - ");
				printStr.append(data.getData()); //Inventory Location
			}

			data = entry.finddata("IG");
			if (data != null)
			{
				if (printStr.length() > 0)
					printStr.append(" - ");
				printStr.append(data.getData()); //Item Group
			}

			data = entry.finddata("IS");
			if (data != null)
			{
				if (printStr.length() > 0)
					printStr.append(" - ");
				printStr.append(data.getData()); //Copy Number
			}

			data = (showItemID?entry.finddata("NQ"):null);
			if (data != null)
			{
				if (printStr.length() > 0)
					printStr.append(" - ");
				printStr.append(data.getData()); //Item ID
			}
		}
		return printStr.toString();
	}
	
	public boolean canHaveChildren()
	{
		return false;
	}

	public ItemIdentifier createItemIdentifier()
	{
		ItemIdentifier itemIdentifier = null;
		try
		{
			itemIdentifier = new ItemIdentifier(entry);
		}
		catch(IllegalArgumentException e)
		{
			// An entry the constructor rejects yields null.
			// CatalogingTreeModel.findNode(ItemIdentifier) skips elements that return null.
			e.printStackTrace();
		}

		return itemIdentifier;
	}

	public String getItemID()
	{
		return getData("NQ"); //Item ID
	}
	
	public String getChargeLibrary()
	{
		return getData("As");
	}
	
	public String getCopyNumber()
	{
		return getData("IS"); //Copy Number
	} 
	
	private boolean hasNote(boolean iVisible) {
		
		boolean res = false;
		
		if(entry != null) {
			
			// iVisible selects Jg, otherwise Jh. An absent or empty value counts as no note, and
			// so does "<>" for Jg or "{}" for Jh.
			SimpleData data = entry.finddata(iVisible?"Jg":"Jh");
			if(data != null) {
				
				String iStr = data.getData();
				if(iStr != null && iStr.length() > 0 && !iStr.equals(iVisible?"<>":"{}"))
					res = true;
			}
		}
		return res;
	}
	
	/**
	 * Adjust icon to reflect whether this element has notes.
	 * 
	 * @param iMonitorNote note monitor flags
	 */
	public void adjustIcon(int iMonitorNote) {
		
		// Example: iMonitorNote 3 shows the note icon if either note exists, while 0 always
		// restores the plain item icon.
		boolean cHaveVisNote = hasNote(true);
		boolean cHaveTransNote = hasNote(false);
		
		// bit 1 checks the "Jh" notes, bit 2 the "Jg" notes
		if(((iMonitorNote & 1) != 0 && cHaveTransNote) ||
			((iMonitorNote & 2) != 0 && cHaveVisNote)) {
			
			icon = new ImageIcon(CatalogingTreeElement.class.getResource("resources/itemnote.gif"));
		}
		else {
			
			icon = new ImageIcon(CatalogingTreeElement.class.getResource("resources/item.gif"));
		}
	}
}
