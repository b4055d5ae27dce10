package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;

import java.util.Collections;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/**
 * Base class for APIs that use the StackSpace data structures
 *
 */
public abstract class StackSpaceAPI extends VelsanixAPI {
	
	/**
	 * Every instance method reads and writes this stack, so it must be set before any of them run.
	 * The static InEntry variants work on lists nested inside an entry instead.
	 */
	protected StackSpace stack;
	
	//special wildcard listcode
	protected static final String _ALL = "_ALL";
	
	//special array index specifiers
	public static int FIRST = 0;
	/**
	 * LAST is a sentinel, not a real index. The list methods map it to the final entry, and
	 * createListEntry also maps any index above size to it.
	 */
	public static int LAST = 1000000;

	
	//SimpleData operations....

	/**
	 * Return a simple data value
	 * @param datacode
	 * @return
	 */
	protected String getSimpleData(String datacode) {
		SimpleData sdata = stack.finddata(datacode);
		
		if(sdata != null) {
			return sdata.getData();
		}
		
		return null;		
	}
	
	/**
	 * Set a simple data
	 * @param datacode
	 * @param data
	 */
	protected void setSimpleData(String datacode, String data) {
		SimpleData sdata = new SimpleData(datacode, data);		
		// A value written through this method always starts out marked edited.
		sdata.setEdited();
		stack.addSimpleData(sdata);
	}

	/**
	 * Clear a simple data value
	 * @param datacode
	 */
	protected void clearSimpleData(String datacode) {
		this.stack.clearSimpleData(datacode);
	}

	/**
	 * Clear simpledata items specified in the array
	 * @param keeplist
	 */
	protected void clearSimpleData(String[] keeplist) {
		for(int i=0;i < keeplist.length;i++) {
			this.clearSimpleData(keeplist[i]);
		}
	}
	
	/**
	 * Delete all SimpleData except the one listed
	 * @param datacode
	 */
	protected void deleteSimpleDataExcept(String datacode) {
		String[] keeplist = {datacode};
		this.deleteSimpleDataExcept(keeplist);
	}
	
	/**
	 * Delete all SimpleData except the items listed in the array
	 * @param keeplist
	 */
	protected void deleteSimpleDataExcept(String[] keeplist) {
		stack.deleteDataExcept(keeplist);
	}

	/**
	 * Delete a SimpleData entry
	 * @param datacode
	 */
	protected void deleteSimpleData(String datacode) {
		SimpleData sdata = stack.finddata(datacode);
		// Permanent items are left in place; the delete is silently skipped for them.
		if(sdata != null && sdata.permanent() == false) {
			stack.deleteSimpleData(sdata);
		}
	}

	/**
	 * Delete SimpleData entries listed the array
	 * @param datacodelist
	 */
	protected void deleteSimpleData(String[] datacodelist) {
		for(int i=0;i < datacodelist.length;i++) {
			this.deleteSimpleData(datacodelist[i]);
		}
	}

	/**
	 * clear out the simpleData edited flag
	 * @param datacode
	 */
	protected void clearSimpleDataEditedFlags(String datacode) {
		SimpleData sdata = stack.finddata(datacode);
		if(sdata != null) {
			sdata.clearEditedFlag();
		}
	}
	
	/**
	 * Clear the simpledata edited flag for all entries listed
	 * @param datacodelist
	 */
	protected void clearSimpleDataEditedFlags(String[] datacodelist) {
		for(int i=0;i < datacodelist.length;i++) {
			this.clearSimpleDataEditedFlags(datacodelist[i]);
		}
	}

	/**
	 * Mark the SimpleData entry permanent
	 * @param datacode
	 */
	protected void setSimpleDataPermanent(String datacode) {
		SimpleData sdata = stack.finddata(datacode);
		
		if(sdata != null) {
			sdata.setPermanent();
		}
	}
	
	/**
	 * Mark all listed SimpleData entries permanent
	 * @param datacodes
	 */
	protected void setSimpleDataPermanent(String[] datacodes) {
		for(int i=0;i < datacodes.length;i++) {
			this.setSimpleDataPermanent(datacodes[i]);
		}
	}	
	
	/**
	 * Mark a simple data entry edited
	 * @param datacode
	 */
	protected void setSimpleDataEdited(String datacode) {
		SimpleData sdata = stack.finddata(datacode);
		if(sdata != null) {
			sdata.setEdited();
		}
	}

	/**
	 * Mark the listed simple data entries edited
	 * @param datacodes
	 */
	protected void setSimpleDataEdited(String[] datacodes) {
		for(int i=0;i < datacodes.length;i++) {
			this.setSimpleDataEdited(datacodes[i]);
		}
	}
	
	/**
	 * Check for the existence of a required simple data item
	 * @param datacode
	 * @return
	 */
	protected boolean missingRequiredSimpleData(String datacode) {
		
		SimpleData sdata = stack.finddata(datacode);
		// Order matters: the presence check must run first. It short-circuits before getData() is
		// called on a missing entry or a null value.
		if(this.isSimpleDataPresent(datacode) == false || sdata.getData().length() == 0) {			
			return true;
		}		
		return false;
	}
	
	/**
	 * Determine if the simple data is present
	 * @param datacode
	 * @return
	 */
	protected boolean isSimpleDataPresent(String datacode) {
		
		SimpleData sdata = stack.finddata(datacode); 
		// Present means the entry exists with non-null data. An empty string counts as present;
		// missingRequiredSimpleData adds the length test.
		if(sdata  != null && sdata.getData() != null) {
			return true;
		}
			
		return false;
	}

	/**
	 * OPPOSITE OF isSimpleDataPresent()
	 * Determine if the simple data is absent
	 * @param datacode
	 * @return
	 */
	protected boolean isSimpleDataEmpty(String datacode) {
			
		return !isSimpleDataPresent(datacode);
	}
	
	/**
	 * Determine if simple data has been edited
	 * @param datacode
	 * @return
	 */
	protected boolean isSimpleDataEdited(String datacode) {
		SimpleData sdata = stack.finddata(datacode);
		if(sdata != null) {
			return sdata.edited();
		}
		
		return false;
	}

	/**
	 * Determine if simple data is permanent
	 * @param datacode
	 * @return
	 */
	protected boolean isSimpleDataPermanent(String datacode) {
		SimpleData sdata = stack.finddata(datacode);
		if(sdata != null) {
			return sdata.permanent();
		}
		return false;
	}
	
	
//List Entry operations......
	
	/**
	 * Return the data value for an entry
	 * @param entry
	 * @param datacode
	 * @return
	 */
	public static String getEntryData(DataList entry, String datacode) {

		if(entry != null) {
			SimpleData sdata = entry.finddata(datacode);
			if(sdata != null) {
				return sdata.getData();
			}		
		}
		return null;			
	}

	/**
	 * Set a data item in a list entry
	 * @param entry
	 * @param datacode
	 * @param data
	 */
	public static void setEntryData(DataList entry, String datacode, String data) {

		SimpleData sdata = null;	
		if(entry != null) {
			sdata = entry.finddata(datacode);
			// Only a newly added item is marked edited by this method. An existing item only has
			// its data replaced.
			if(sdata == null) {
				sdata = new SimpleData(datacode, data);
				entry.add(sdata);
				sdata.setEdited();
			}
			else {
				// The edited flag is not touched here, so callers that need it must call
				// setEntryDataEdited.
				sdata.setData(data);
			}
		}	
	}
	
	/**
	 * Clear a single data item data field in an entry
	 * @param entry
	 * @param datacode
	 */
	public static void clearEntryData(DataList entry, String datacode) {
		
		SimpleData sdata = null;
		if(entry != null) {
			sdata = entry.finddata(datacode);
			if(sdata != null) {
				sdata.clearData();
			}
		}
	}
	
	/**
	 * Clear the data fields in items contained in the array
	 * @param entry
	 * @param datacodes
	 */
	public static void clearEntryData(DataList entry, String[] datacodes) {
		for(int i=0;i < datacodes.length;i++) {
			StackSpaceAPI.clearEntryData(entry, datacodes[i]);
		}
	}
	

	public static void deleteEntryDataExcept(DataList entry, String keeplist) {
		String[] keeparray = {keeplist};
		StackSpaceAPI.deleteEntryDataExcept(entry, keeparray);
	}
	
	public static void deleteEntryDataExcept(DataList entry, String[] keeplist) {
		if(entry != null) {
			entry.deleteDataExcept(keeplist);
		}
	}

	/**
	 * delete an entry data item
	 * @param entry
	 * @param datacode
	 */
	public static void deleteEntryData(DataList entry, String datacode) {
		if(entry != null) {
			entry.remove(datacode);
		}		
	}
	
	/**
	 * delete the item in the entry from the array
	 * @param entry
	 * @param datacodes
	 */
	public static void deleteEntryData(DataList entry, String[] datacodes) {
		
		for(int i=0;i < datacodes.length;i++) {
			StackSpaceAPI.deleteEntryData(entry, datacodes[i]);
		}
	}	

	/**
	 * Clear the edited flag for the entry data item
	 * @param entry
	 * @param datacode
	 */
	public static void clearEntryDataEditedFlags(DataList entry, String datacode) {

		if(entry != null) {
			SimpleData sdata = entry.finddata(datacode);
			if(sdata != null) {
				sdata.clearEditedFlag();
			}
		}
	}

	/**
	 * Clear edited flag from all items in the array
	 * @param entry
	 * @param datacodes
	 */
	public static void clearEntryDataEditedFlags(DataList entry, String[] datacodes) {
		for(int i=0;i < datacodes.length;i++) {
			StackSpaceAPI.clearEntryDataEditedFlags(entry, datacodes[i]);
		}
	}

	/**
	 * Set the permanent flag for the listed entry data item
	 * @param entry
	 * @param datacode
	 */
	public static void setEntryDataPermanent(DataList entry, String datacode) {
		if(entry != null) {
			SimpleData sdata = entry.finddata(datacode);
			if(sdata != null) {
				sdata.setPermanent();
			}
		}
	}	

	/**
	 * Mark all listed entry data items permanent
	 * @param entry
	 * @param datacodes
	 */
	public static void setEntryDataPermanent(DataList entry, String[] datacodes) {
		for(int i=0;i < datacodes.length;i++) {
			StackSpaceAPI.setEntryDataPermanent(entry, datacodes[i]);
		}
	}

	/**
	 * Set the edited flag of an entry data item
	 * @param entry
	 * @param datacode
	 */
	public static void setEntryDataEdited(DataList entry, String datacode) {
		if(entry != null) {
			SimpleData sdata = entry.finddata(datacode);
			if(sdata != null) {
				sdata.setEdited();
			}
		}
	}

	/**
	 * mark all the listed data items in the entry edited
	 * @param entry
	 * @param datacodes
	 */
	public static void setEntryDataEdited(DataList entry, String[] datacodes) {
		for(int i=0;i < datacodes.length;i++) {
			StackSpaceAPI.setEntryDataEdited(entry, datacodes[i]);		
		}
	}

	/**
	 * Check for the absence of a required entry data item
	 * @param entry
	 * @param datacode
	 * @return true if missing
	 */
	public static boolean missingRequiredEntryData(DataList entry, String datacode) {

		SimpleData sdata = null;
		
		if(entry != null) {
			sdata = entry.finddata(datacode);
			// isEntryDataPresent must run first so that getData().length() is reached only for
			// non-null data.
			if(StackSpaceAPI.isEntryDataPresent(entry, datacode) == false || sdata.getData().length() == 0) {			
				return true;
			}		
			return false;
		}
		// A null entry is treated as missing every required item.
		return true;
	}

	
	/**
	 * return true if a particular list exists 
	 * @param entry
	 * @param datacode
	 * @return
	 */
	public static boolean isEntryListDataPresent(DataList entry, String datacode) {

		boolean isPresent = false;
		
		if(entry != null) {
			if(entry.findlist(datacode) != null) {
				isPresent = true;
			}
		}
		return isPresent;
	}
		
	
	/**
	 * Return true if the listed entry item exists
	 * @param entry
	 * @param datacode
	 * @return
	 */
	public static boolean isEntryDataPresent(DataList entry, String datacode) {

		
		if(entry != null) {
			SimpleData sdata = entry.finddata(datacode);
			if(sdata != null && sdata.getData() != null) {
				return true;
			}
		}
		return false;	
	}

	/**
	 * OPPOSITE OF isEntryDataPresent()  
	 * @param entry
	 * @param datacode
	 * @return
	 */
	public static boolean isEntryDataEmpty(DataList entry, String datacode) {
			
		return !StackSpaceAPI.isEntryDataPresent(entry, datacode);
	}

	/**
	 * Return true if the listed entry item has been marked edited, otherwise
	 * return false
	 * @param entry
	 * @param datacode
	 * @return
	 */
	public static boolean isEntryDataEdited(DataList entry, String datacode) {

		if(entry != null) {
			SimpleData sdata =  entry.finddata(datacode);
			if(sdata != null) {
				return sdata.edited();
			}
		}
		return false;
	}
	
	/**
	 * Return true if the listed entry item has been marked permanent, otherwise
	 * return false
	 * @param entry
	 * @param datacode
	 * @return
	 */
	public static boolean isEntryDataPermanent(DataList entry, String datacode) {
		
		if(entry != null) {
			SimpleData sdata = entry.finddata(datacode);
			if(sdata != null) {
				return sdata.permanent();
			}
		}
		return false;	
	}
	
	
//ListData entry operations......	

	/**
	 * Create a new ListData entry, return the created entry
	 * @param listcode
	 * @param indexpos
	 * @return
	 */
	protected DataList createListEntry(String listcode, int indexpos) {

		// The entry is built before the list lookup. If the list is missing, the entry is
		// discarded and null is returned.
		DataList entry = new DataList(null);		
		ListData list = this.stack.findlist(listcode);
		
		if(list != null) {

			// Any index past the end is treated as LAST, so it appends instead of failing.
			// Negative indexes are passed to add unchanged.
			if(indexpos > list.size()) {
				indexpos = StackSpaceAPI.LAST;
			}
			
			//append the entry created to the list
			if(indexpos == StackSpaceAPI.LAST) {
				list.add(list.size(), entry);
			}
			else {
				list.add(indexpos, entry);
			}

			return entry;
		}

		return null;
	}
	
	/**
	 * Create a new ListData entry, return the created entry
	 * @param listcode
	 * @param indexpos
	 * @return
	 */
	protected static DataList createListEntryInEntry(DataList entry, String listcode, int indexpos) {
		
		DataList copy = new DataList(null);	
		
		ListData list = entry.findlist(listcode);
		if(list != null) {
			if(indexpos > list.size()) {
				indexpos = StackSpaceAPI.LAST;
			}
			
			//append the entry created to the list
			if(indexpos == StackSpaceAPI.LAST) {
				list.add(list.size(), copy);
			}
			else {
				list.add(indexpos, copy);
			}
			return copy;
		}
		return null;
	}		
	
	protected void copyFromEntry(DataList entry, String listcode) {
		stack.copyFromEntry(entry, listcode);
	}
	
	protected void copyFromEntry(DataList entry, String[] listcodes) {
		// A null array is allowed and does nothing; copyToEntry with an array does not allow null.
		for(int i=0;listcodes != null && i < listcodes.length;i++) {
			copyFromEntry(entry, listcodes[i]);
		}
	}

	protected int getIndexPosition(String listcode, DataList entry) {
		int position = -1;
		ListData list = stack.findlist(listcode);
		if(list != null) {
			// Returns -1 when the list is missing, otherwise whatever the list reports for the
			// entry.
			position = list.getIndexPosition(entry);
		}
		
		return position;
	}

	protected static int getIndexPositionListInEntry(DataList entry, String listcode, DataList thisentry) {
		int position = -1;
		ListData list = entry.findlist(listcode);
		if(list != null) {
			position = list.getIndexPosition(thisentry);
		}
		
		return position;
	}
	
	protected void copyToEntry(DataList entry, String listcode) {
		stack.copyToEntry(entry, listcode);
	}
	
	protected void copyToEntry(DataList entry, String[] listcodes) {
		for(int i=0;i < listcodes.length;i++) {
			copyToEntry(entry, listcodes[i]);
		}
	}

	protected boolean isEmptyEntry(DataList entry) {
		
		// A null entry and an entry with no items are both treated as empty.
		if(entry != null && entry.size() != 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Return a ListData Entry
	 * @param listcode
	 * @param indexpos
	 */
	protected DataList getListEntry(String listcode, int indexpos) {
		
		ListData list = this.stack.findlist(listcode);
		if(list != null) {
			// LAST maps to the final index, size - 1. Other values outside 0..size-1 return null.
			if(indexpos == StackSpaceAPI.LAST && list.size() > 0) {
				return (DataList)list.get(list.size() - 1);
			}
			else if(indexpos > -1 && indexpos < list.size()) {
				return (DataList)list.get(indexpos);
			}
		}
		
		return null;
	}
	
	

	protected static DataList getListEntryInEntry(DataList entry, String listcode, int indexpos) {
		
		ListData list = entry.findlist(listcode);
		if(list != null) {
			if(indexpos == StackSpaceAPI.LAST && list.size() > 0) {
				return (DataList)list.get(list.size() - 1);
			}
			else if(indexpos > -1 && indexpos < list.size()) {
				return (DataList)list.get(indexpos);
			}
		}		
		return null;
	}

	protected DataList copyListEntry(String listcode, int indexpos) {
		
		DataList copy = null;
		ListData list = this.stack.findlist(listcode);
		// LAST gets no special meaning here. Since it equals 1000000, it returns null unless the
		// list holds more entries than that.
		if(list != null && indexpos >= 0 && indexpos < list.size()) {
				DataList entry = (DataList)list.get(indexpos);
				if(entry != null) {
					copy = new DataList(entry);
				}
		}
		
		return copy;
	}

	

	protected static DataList copyListEntryInEntry(DataList entry, String listcode, int indexpos) {
		
		DataList copy = null;
		
		ListData list = entry.findlist(listcode);
		if(list != null && indexpos >= 0 && indexpos < list.size()) {
			DataList copyentry = (DataList)list.get(indexpos);
			
			if(copyentry != null) {
				copy = new DataList(copyentry);
			}
		}
	
		return copy;
	}

	/**
	 * Remove a ListData Entry
	 * @param listcode
	 * @param indexpos
	 */
	protected void removeEntry(String listcode, int indexpos) {
		
		ListData list = this.stack.findlist(listcode);
		if(list != null) {
			if(indexpos == StackSpaceAPI.LAST) {
				list.removeEntry(list.size() - 1);
			}
			else if(indexpos > -1 && indexpos < list.size()) {
				list.removeEntry(indexpos);	
			}
		}
	}

	protected static void removeEntryInEntry(DataList entry, String listcode, int indexpos) {		
		ListData list = entry.findlist(listcode);
		if(list != null) {
			if(indexpos == StackSpaceAPI.LAST) {
				list.removeEntry(list.size() - 1);
			}
			else if(indexpos > -1 && indexpos < list.size()) {
				list.removeEntry(indexpos);	
			}
		}
	}
	
	protected boolean isEntryEdited(String listcode, int position) {
		
		ListData list = this.stack.findlist(listcode);
		if(list != null) {
			if(position == StackSpaceAPI.LAST) {
				return ((DataList)list.get(list.size() - 1)).edited();
			}
			
			else if(position > -1 && position < list.size()) {
				return ((DataList)list.get(position)).edited();
			}
		}
		
		return false;
	}


	protected static boolean isEntryInEntryEdited(DataList entry, String listcode, int position) {

		ListData list = entry.findlist(listcode);
		if(list != null) {
			if(position == StackSpaceAPI.LAST) {
				return ((DataList)list.get(list.size() - 1)).edited();
			}
			
			else if(position > -1 && position < list.size()) {
				return ((DataList)list.get(position)).edited();
			}
		}
		return false;
	}
	
	
	protected DataList selectEntryFromList(String listcode, SelectComparator comparator) {
	
		ListData list = this.stack.findlist(listcode);
		
		if(list != null) {
			
			//cycle through the list and do the comparison
			for(int i=0;i < list.size();i++) {
				
				DataList entry = (DataList)list.get(i);
				
				// Returns the first match in list order; later matches are never examined.
				if(verifySelectedEntry(entry, comparator) == true) {
					return entry;
				}				
			}
		}
		
		return null;
	}


	protected static DataList selectEntryFromListInEntry(DataList entry, String listcode, SelectComparator comparator) {
	
		ListData list = entry.findlist(listcode);
		
		if(list != null) {
			
			//cycle through the list and do the comparison
			for(int i=0;i < list.size();i++) {
				
				DataList listentry = (DataList)list.get(i);
				
				if(verifySelectedEntry(listentry, comparator) == true) {
					return listentry;
				}				
			}
		}
		return null;
	}
	
	
	public static boolean verifySelectedEntry(DataList entry, SelectComparator comparator) {

		// A null entry is rejected without calling the comparator.
		if(entry != null) {
			return comparator.select(entry);		
		}
		return false;
	}

	
	/**
	 * Return the true if a list exists in the stackspace false otherwise
	 * @param listcode
	 * @return
	 */
	protected boolean isListPresent(String listcode) {
		
		if(stack.findlist(listcode) != null) {
			return true;
		}
		return false;
	}
	

	protected static boolean isListInEntryPresent(DataList entry, String listcode) {
		
		if(entry.findlist(listcode) != null) {
			return true;
		}
		return false;
	}	
	
	/**
	 * Return true if the list is empty (list does not exist or is zero length), otherwise return false
	 * @param listcode
	 * @return
	 */
	protected boolean isListEmpty(String listcode) {
		
		ListData list = stack.findlist(listcode);
		
		if(list == null || list.size() == 0) {
			return true;
		}
		return false;
	}	
	

	protected static boolean isListInEntryEmpty(DataList entry, String listcode) {
		
		ListData list = entry.findlist(listcode);
		
		if(list == null || list.size() == 0) {
			return true;
		}
		return false;
	}	

  

	protected boolean isListEdited(String listcode) {

		int i = 0;
		boolean contains_edits = false;
		
		// Stops at the first edited entry. A missing list has size 0 and reports false.
		while(contains_edits == false && i < this.getListSize(listcode)) {
			contains_edits = this.isEntryEdited(listcode, i);
			i++;
		}
		
		return contains_edits;
	}

	/**
	 * Clears the edited flag of all items in a list
	 * @param listcode
	 */
	protected void clearListEditedFlag(String listcode) { 
		DataList e = null;
		
		for(int i=0;i < this.getListSize(listcode);i++) {
			e = this.getListEntry(listcode, i);
			e.clearEdited();
		}
		
	}

	/**
	 * Return the size of a ListData
	 * @param listcode
	 * @return
	 */
	protected int getListSize(String listcode) {
		
		ListData list = this.stack.findlist(listcode);
		
		if(list != null) {
			return list.size();
		}
		return 0;
		
	}

	
	protected static int getListSizeInEntry(DataList entry, String listcode) {
		
		ListData list = entry.findlist(listcode);
		
		if(list != null) {
			return list.size();
		}
		return 0;
		
	}

	protected ListData getList(String listcode) {
		return this.stack.findlist(listcode);
	}	
	

	protected static ListData getListInEntry(DataList entry, String listcode) {
		return entry.findlist(listcode);
	}

	/**
	 * Create a new blank list 
	 * @param listcode
	 */
	protected void createList(String listcode) {
		ListData list = new ListData(listcode, (ListData)null);
		stack.addListData(list);
	}	

	/**
	 * Create a empty list
	 * @param entry
	 * @param listcode
	 */
	protected static void createListInEntry(DataList entry, String listcode) {
		entry.addListData(new ListData(listcode, (ListData)null));
	}
	
	/**
	 * Creates a copy of a list
	 * @param fromlistcode
	 * @param tolistcode
	 */
	protected void copyList(String fromlistcode, String tolistcode) {
		
		ListData from_list = stack.findlist(fromlistcode);
		ListData to_list = stack.findlist(tolistcode);
		
		//remove the list if it already exists
		if(to_list != null) {
			stack.deleteList(to_list);
		}
		
		//add the new list data
		ListData new_list = new ListData(tolistcode, from_list);
		stack.addListData(new_list);
	}

	/**
	 * Creates a copy of the list
	 * @param entry
	 * @param fromlistcode
	 * @param tolistcode
	 */
	protected static void copyListInEntry(DataList entry, String fromlistcode, String tolistcode) {

		ListData from_list = entry.findlist(fromlistcode);
		ListData to_list = entry.findlist(tolistcode);
		
		//remove the list if it already exists
		if(to_list != null) {
			entry.deleteList(to_list);
		}
		
		//add the new list data
		ListData new_list = new ListData(tolistcode, from_list);
		entry.addListData(new_list);
	}
	
	/**
	 * Remove a listdata
	 * @param listcode
	 */
	protected void removeList(String listcode) {
		
		ListData list = stack.findlist(listcode);
		if(list != null) {
			stack.deleteList(list);
		}		
	}
	
	/**
	 * Remove a listdata
	 * @param listcode
	 */
	protected static void removeListInEntry(DataList entry, String listcode) {
		
		ListData list = entry.findlist(listcode);
		if(list != null) {
			entry.deleteList(list);
		}		
	}
	
	/**
	 * Remove a list of listdata
	 * @param listcodes
	 */
	protected void removeList(String[] listcodes) {
		
		for(int i=0;i < listcodes.length;i++) {
			this.removeList(listcodes[i]);
		}
	}	
		
	protected void removeListExcept(String removecode) {
		String[] removecodes = {removecode};
		this.removeListExcept(removecodes);
	}
	
	protected void removeListExcept(String[] removecodes) {
		stack.removeListExcept(removecodes);
	}
	
	protected void pushStack() {
		stack.push();
	}
	
	protected void popStack() {
		stack.pop();
	}
		
	//helper functions
	protected boolean parseEntry(String rawentries, String listcode,
		 String entry_delimitertype, String item_delimitertype, String[] itemcodes) {
	
		boolean success = true;
		
		//create the list, this will create a list which will destroy contents
		//if a list of the same name is found
		this.createList(listcode);
		
		//loop to scan the raw entries
		String item;
		DataList msg_entry;
		ScanToken stoken = new ScanToken(rawentries, entry_delimitertype);
		while(stoken.more()) {
			item = stoken.getString();
			
			// Empty tokens are skipped, so consecutive entry delimiters add no blank entries.
			if(Clib.strLength(item) > 0) {
				msg_entry = this.createListEntry(listcode, StackSpaceAPI.LAST);
				ScanToken i_token = new ScanToken(item, item_delimitertype);

				//set each item code from the next token of the item
				for(int i=0;i < itemcodes.length;i++) {
					// Each itemcode takes the next token of the item in order. With fewer tokens
					// than codes, the remaining codes get whatever ScanToken returns when
					// exhausted.
					StackSpaceAPI.setEntryData(msg_entry, itemcodes[i], i_token.getString());
				}
			}
		}
		
		// Always true; neither parse method reports a failure through this value.
		return success;
	}
	
	
	//helper functions
	protected boolean parseEntryByPattern(String rawentries, String listcode,
		 String entry_delimitertype, String matchpattern, String splitpattern, String[] itemcodes) {
	
		boolean success = true;
		
		//create the list, this will create a list which will destroy contents
		//if a list of the same name is found
		this.createList(listcode);
		
		//loop to scan the raw entries
		String item;
		DataList msg_entry;
		ScanToken stoken = new ScanToken(rawentries, entry_delimitertype);
		while(stoken.more()) {
			item = stoken.getString();
			
			// The pattern is compiled again for each item. An item that does not match the whole
			// pattern is skipped, and no entry is created for it.
			Pattern p = Pattern.compile(matchpattern);
	       	Matcher m = p.matcher(item);
		
	       	if(!m.matches()) {
	       		continue;
	       	}

       		msg_entry = this.createListEntry(listcode, StackSpaceAPI.LAST);
       		p = Pattern.compile(splitpattern);
			String[] field = p.split(item);

			//set each item code from the matching split field
			for(int i=0;i < itemcodes.length;i++) {
				// split must yield at least as many fields as there are itemcodes, or field[i]
				// throws ArrayIndexOutOfBoundsException. Pattern.split drops trailing empty
				// strings, so trailing empty fields reduce the count.
				StackSpaceAPI.setEntryData(msg_entry, itemcodes[i], field[i]);
			}
		}
		
		return success;
	}

	//helper functions
	//convert a list of entries to a string with delimiters
	protected String collateEntry(String listcode, 
		  String entry_delimiter, String item_delimiter, String[] itemcodes) {
		
		StringBuffer estr = new StringBuffer();
		
		DataList msg_entry;
		for(int i=0;i < this.getListSize(listcode);i++) {
			msg_entry = this.getListEntry(listcode, i);
			
			// Delimiters go only between entries, never after the last one. An absent or empty
			// list gives "".
			if(i > 0) {
				estr.append(entry_delimiter);
			}
			
			for(int j=0;j < itemcodes.length;j++) {

				if(j > 0) {
					estr.append(item_delimiter);
				}
				
				// An absent item still gets its delimiter, so field positions stay aligned. With
				// codes A, B, C, B absent and "|" as item_delimiter, an entry becomes "a||c".
				if(StackSpaceAPI.isEntryDataPresent(msg_entry, itemcodes[j])) {
					estr.append(StackSpaceAPI.getEntryData(msg_entry, itemcodes[j]));
				}
			}
		}
		
		return estr.toString();	
	}
	
	/**
	 * If any of the simpledata fields have been edited, return true, else return false
	 * @param datacodes
	 * @return
	 */
	protected boolean anyEdited(String[] datacodes) {

		boolean any_edited = false;
		
		// Stops at the first edited code. Codes that are not present count as unedited.
		for(int i=0;any_edited == false && i < datacodes.length;i++) {
			any_edited = this.isSimpleDataEdited(datacodes[i]);
		}
		
		return any_edited;
	}

	/**
	 * generic pass a DataList to update
	 * @param listcode
	 * @param comparator
	 */
	protected void markListEntries(String listcode, ResetListCode comparator) {
		ListData list = this.stack.findlist(listcode);
		if(list != null) {
			for(int i=0;i < list.size();i++) {
				// reset is called on every entry in list order, including entries at index 0.
				comparator.reset((DataList)list.get(i));
			}
		}
	}

	protected static void markListEntriesInEntry(DataList entry, String listcode, ResetListCode comparator) {
		ListData list = entry.findlist(listcode);
		if(list != null) {
			for(int i=0;i < list.size();i++) {
				comparator.reset((DataList)list.get(i));
			}
		}
	}

	
	//sorting wrappers
	
	/**
	 * sorts the list with Collections.sort
	 * @param listcode
	 * @param comparator
	 */
	protected void sortList(String listcode, SortListComparator comparator) {
		
		ListData list = this.stack.findlist(listcode);
		
		if(list != null) {
			// The list is sorted in place, so index positions held by callers change afterwards.
			Collections.sort(list, comparator);
		}
	}

	/**
	 * sorts the list with Collections.sort
	 * @param entry
	 * @param listcode
	 * @param comparator
	 */
	protected static void sortListInEntry(DataList entry, String listcode, SortListComparator comparator) {
		
		// Unlike sortList, there is no null check here: the list must exist in the entry.
		Collections.sort(entry.findlist(listcode), comparator);
	}
		
	//extras
	public boolean setVedEntriesPositions(ListData volist, boolean keep_permanents) {
		int last = 0, i = 1;
		boolean any_updates = false;
		
		if(volist != null && volist.size() > 0) {
			last = volist.size() - 1;
		}
		else {
			last = 0;
		}
		
		//loop and stamp the entries
		while(i < last) {
			if(this.setVedEntryPosition(
				volist, i, keep_permanents) == true) 
			{
				any_updates = true;
			}
			
			i++;
		}

		//if no modifications were made, report an update when the last
		//entry is edited and has an NJ field
		if(any_updates == false && i == last) {
			DataList entry = (DataList)volist.get(i);
			if(entry != null && entry.edited() == true) {
				if(entry.finddata("NJ") != null) {
					any_updates = true;
				}
			}
		}
		
		return any_updates;
	}

	/**
	 * Set ved position
	 * 
	 * NI	order field number
	 * wa   permanent order field number
	 * NJ   permanent default rotable
	 * 
	 * Nz 	next order number in list
	 * ND	assigned order field number
	 * 
	 * @param volist
	 * @param position
	 * @param keep_permanents
	 */
	public boolean setVedEntryPosition(ListData volist, int position, boolean keep_permanents) {
		DataList voentry;
		boolean any_updates = false;
		
		//if the position is invalid, abort
		if(volist == null || position <= -1 || position >= volist.size()) {
			return false;
		}
		
		//get the llist entry to set
		voentry = (DataList)volist.get(position);
		if(voentry == null) {
			return false;
		}

		//exit the update if the keep permanents flag is true and the entry is not edited
		if(keep_permanents == true && voentry.edited() == false) {
			return false;
		}
		
		//stop processing if the list entry does not contain any order fields
		if(this.vedEntryContainsData(voentry) == false) {
			return false;
		}
			
		//only entries after the first one get a position
		if(position > 0 && position < volist.size()) {			
			
			this.setVedEntryPosition(volist, position, voentry); 
			
			any_updates = true;
		}	
		
		return any_updates;
	}	
	

	/**
	 * Clear ved position information
	 * @param entry
	 * @param keep_permanents
	 */
	public void clearVedEntryPositions(DataList entry, boolean keep_permanents) {
		
		if(entry != null) {
			
			//clear the entry's position info
			deleteEntryData(entry, "NI");
			// NI and Nz are always removed. wa and NJ survive when keep_permanents is true.
			deleteEntryData(entry, "Nz");
			
			//clear the entrys perma position info
			if(keep_permanents == false) {
				deleteEntryData(entry, "wa");
				deleteEntryData(entry, "NJ");
			}	
		}
	}
	
	/**
	 * Remove all previously set serial positions,settable and permanent
	 * @param volist
	 * @param keep_permanents
	 */
	public void clearVedEntriesPositions(ListData volist, boolean keep_permanents) {
		
		// Starts at 1 to skip entry 0, mirroring the stamping, which never writes index 0. volist
		// must not be null.
		for(int i=1;i < volist.size();i++) {
			
			DataList voentry = (DataList)volist.get(i);
			this.clearVedEntryPositions(voentry, keep_permanents);
		}	
	}
	
	
	protected boolean vedEntryContainsData(DataList entry) {
		SimpleData i_data = null;		
		boolean has_settable_data = false;
		
		if(entry == null) {
			return false;
		}
		
		//an entry with an NK field gets no position
		i_data = entry.finddata("NK");
		if(i_data != null) {
			return false;
		}
		
		//an entry with an Nk field gets no position
		i_data = entry.finddata("Nk"); 
		if(i_data != null) {
			return false;
		}
		
		//the entry has settable data if any of these codes carries a value
		Enumeration en = entry.elements();
		while(en.hasMoreElements()) {
			i_data = (SimpleData)en.nextElement();
			
			if(i_data.getCode().equals("NE") || i_data.getCode().equals("NG") 
				|| i_data.getCode().equals("hA") || i_data.getCode().equals("hH")
				|| i_data.getCode().equals("hI") || i_data.getCode().equals("SX")
				|| i_data.getCode().equals("G3"))
			{
				// The entry counts only if at least one listed code has non-null data. An empty
				// string still counts.
				if(i_data.getData() != null) {
					has_settable_data = true;
				}
			}	
		}
		return has_settable_data;
	}	
	
	/**
	 * Locates the next item in the list that has a serial position
	 * @param volist
	 * @param position
	 * @return
	 */
	private DataList findNextVedEntry(ListData volist, int position) {
		DataList voentry = null;
		
		int curpos = position + 1;
		
		//loop until find the next entry with contents that deserve a serial position code
		while(curpos < volist.size() && voentry == null) {	
			voentry = (DataList)volist.get(curpos);
			if(this.vedEntryContainsData(voentry) == false) {
				voentry = null;
				curpos++;
			}
		}
		
		return voentry;
	}
	
	/**
	 * Locates the previous item in the list that has a serial position
	 * @param volist
	 * @param position
	 * @return
	 */
	private DataList findPreviousVedEntry(ListData volist, int position) {
		DataList voentry = null;
		
		int curpos = position - 1;
		
		//loop until find the previous entry with contents that deserve a serial position code
		while(curpos > 0 && voentry == null) {	
			voentry = (DataList)volist.get(curpos);
			if(this.vedEntryContainsData(voentry) == false) {
				voentry = null;
				curpos--;
			}
		}
		
		return voentry;
	}	
	
	private void setVedEntryPosition(ListData volist, int position, DataList voentry) {
		
		DataList previous_entry = null;

		//now locate the previous entry that will deserve a position
		previous_entry = this.findPreviousVedEntry(volist, position);
		
		//if the previous entry has a position number, assign to the NI for this position
		if(previous_entry != null) {
			// NI takes the ND of the nearest earlier entry that passes vedEntryContainsData. It is
			// "0" when no such entry exists or its ND is empty. Example: entry 1 has ND 5, entry 2
			// has no order fields, and entry 4 has an empty ND. Stamping position 3 gives NI 5 and
			// Nz 0.
			if(Clib.strLength(getEntryData(previous_entry, "ND")) > 0) {
				setEntryData(voentry, "NI", getEntryData(previous_entry, "ND"));
			}
			else {
				setEntryData(voentry, "NI", "0");
			}
		}
		else {
			setEntryData(voentry, "NI", "0");
		}	
		
		previous_entry = null;

		//now locate the next entry that will deserve a position
		previous_entry = this.findNextVedEntry(volist, position);
		
		//if the "next" entry has a position number, assign to the nz for this position
		if(previous_entry != null) {
			if(Clib.strLength(getEntryData(previous_entry, "ND")) > 0) {
				setEntryData(voentry, "Nz", getEntryData(previous_entry, "ND"));
			}
			else {
				setEntryData(voentry, "Nz", "0");
			}
		}
		else {
		   setEntryData(voentry, "Nz", "0");
		}	
	}

	
	protected void printVedList(String listcode) {
		
		System.out.print("Printing Ved List...\n");
		
		for(int i=0;i < this.getListSize(listcode);i++) {
			this.printVedEntry(listcode, i);
		}
		
		System.out.print("--------------------------------\n");
	}	
	
	protected void printVedEntry(String listcode, int positon) {
		
		Enumeration en = null;
		SimpleData data = null;
		DataList entry = this.getListEntry(listcode, positon);
			
		if(entry != null) {
			en = entry.elements();
			while(en.hasMoreElements()) {
				data = (SimpleData)en.nextElement();
				// Code and data are printed together without a separator, and each item ends with
				// "|".
				System.out.print(data.getCode() + data.getData() + "|");	
			}
			System.out.print("\n");
		}
	}
	
	protected void dumpListCode(boolean print_data) {
		
		DataSpace space = null;
		// Walks every level of the stack, not only the current one.
		for(int i=0;i < stack.size();i++) {
			
			space = (DataSpace)stack.get(i);
			
			Enumeration en = space.getList().elements();
			ListData list = null;
			while(en.hasMoreElements()) {
				list = (ListData)en.nextElement();
				
				Subroutine.printDebug(list.getCode() + "|" + list.size());
				
				if(print_data) {
					Subroutine.printDebug(list.toString());
				}
			}
		}
	}		
}
