/*
 * Wraps a ListBox built from a data object, a StackSpace and a maximum, and exposes list
 * operations as unit methods. A data code found by name in a stack space or entry list can be
 * bound with setDatacode or setEntryCode; setData then writes the selected items' display text,
 * joined by a delimiter, into that bound data. Most methods that read or change items first check
 * that the component is present and return null or -1 when it is not, while the plain setters cast
 * and delegate without that check.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.ListBox;
import com.velsanix.platform.verifylist.VerifyItem;

import java.util.Comparator;

import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

public class ListBoxUnit extends GraphicsUnit {
	public ListBoxUnit(StackSpace  space,Object data,int maxi) {
		setComponent(new ListBox(data,space,maxi));
	}
	
	public void setDisplayType(int intval) {
		((ListBox)getComponent()).setDisplayType(intval);
	}

    /**
     * Looks up the named data in the space through the inherited findData and makes it the list's
     * data code, the target that setData later writes to.
     */
    public void setDatacode(StackSpace  space,String name){
    	SimpleData data = findData(space,name);
    	((ListBox)getComponent()).setDataCode(data); 
    	}
	
    /**
     * Same as setDatacode, but resolves the name in an entry list with findEntryData.
     */
    public void setEntryCode(DataList  list,String name){
		SimpleData data = findEntryData(list,name);
		((ListBox)getComponent()).setDataCode(data);
    	}
		
	/**
	 * Copies the current selection into the bound data code as one string of display values joined
	 * by the delimiter; does nothing when no data code has been bound.
	 */
	public void setData(char delimiter) {
		ListBox lb = (ListBox)getComponent();
		if (lb.getDataCode() != null) {
			String contents = lb.mergeSelectedDisplayData(delimiter);
			lb.getDataCode().setData(contents);
		}
	}

	public void setDisableIf(DisableComparator   comparator){
		((ListBox)getComponent()).disableIf( comparator);
	}

	public void setBalloonHelp(String helpstring) {
		((ListBox)getComponent()).setBalloonHelp(helpstring);
	}

	public void setTransparent(Object intval) {
		((ListBox)getComponent()).setTransparent(intval);
	}

	public void sortList(boolean intval) {
		((ListBox)getComponent()).sortList(intval);
	}

	public void setEnabled(boolean intval) {
		ListBox lb = (ListBox)getComponent();
	}

    public void setValue(String intval) {
    	((ListBox)getComponent()).setSelectedValue(intval);
    }
    
    public void addValues(Object[] data) {
    	((ListBox)getComponent()).addValues(data);
    }
    
    public void addValue(Object data) {
    	((ListBox)getComponent()).addValue(data);
    }
    
    /**
     * Returns the selected items, or null when the unit has no component.
     */
    public Object[] getValues() {
    	Object[] items = null;
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
    		items = lb.getSelectedValues();
    	}
    	return items;
    }
    
    /**
     * Returns the list box's selected value, or null when the unit has no component.
     */
    public Object getValue() {
    	Object value = null;
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
    		value = lb.getSelectedValue();
    	}
    	return value;
    }
    
    public void removeSelected() {
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
    		lb.removeSelected();
    	}
    }
    
    public void removeItem(Object obj) {
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
    		lb.removeItem(obj);
    	}
    }
    
    /**
     * Joins the selected items' data values with the delimiter; null when there is no component.
     */
    public String mergeSelectedData(char delim) {
    	String value = null;
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
    		value = lb.mergeSelectedData(delim);
    	}
    	return value;
    }
    
    /**
     * Like mergeSelectedData but joins the display values, the same form setData stores.
     */
    public String mergeSelectedDisplayData(char delim) {
      	String value = null;
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
    		value = lb.mergeSelectedDisplayData(delim);
    	}
    	return value;
    }
    
    /**
     * Returns the list box's match for the key, or null when there is no component;
     * findItemByDisplay below matches on display text instead.
     */
    public VerifyItem findItem(String key) {
    	VerifyItem x = null;
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
    		x = lb.findItem(key);
    	}
    	return x;
    }
    
    public VerifyItem findItemByDisplay(String key) {
    	VerifyItem x = null;
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
    		x = lb.findItemByDisplay(key);
    	}
    	return x;
    }
    
    public void setColumnSize(int  intval) {
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
    		lb.setColumnSize(intval);
    	}
    }
    
    /**
     * Copies the size of an earlier list box; only this unit's own component is checked for null.
     */
    public void setSizeSameAs(ListBoxUnit prior) {
		ListBox sprior = (ListBox)prior.getComponent();
		ListBox lb = (ListBox)getComponent();
		if (lb != null) {
			lb.setSizeSameAs(sprior);
		}
	}

    /**
     * moveUp and moveDown delegate to the list box and are skipped when no component is set.
     */
    public void moveUp() {
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
    		lb.moveUp();
    	}
    }
    
    public void moveDown() {
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
    		lb.moveDown();
    	}
    }
    
    /**
     * Uses the standard Swing selection-mode constants; setMultipleSelection allows several
     * separate ranges to be selected at once.
     */
    public void setSingleSelection() {
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
    		lb.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	}
    }
    
    public void setMultipleSelection() {
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
   		    lb.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
    	}
    }
    
    /**
     * Starts at -1 so callers get -1 when no component is set.
     */
    public int getLeadSelectionIndex() {
    	int idx = -1;
    	ListBox lb = (ListBox)getComponent();
    	if(lb != null) {
   		 	idx = lb.getLeadSelectionIndex();
    	}
    	return idx;
    }

    public void allowDuplicates(boolean intval){
      ((ListBox)getComponent()).allowDuplicates(intval);
    }

    public void setDefaultDelimiter(String  intval){
    	((ListBox)getComponent()).setDefaultDelimiter(intval);
    }
    
    public void setCacheList(boolean intval){
    	((ListBox)getComponent()).setVerifyListCached(intval);
    }
    
    public void setListData(Object[] data) {
    	((ListBox)getComponent()).setListData(data);
    }

    /**
     * Passes the array and comparator on to the list box; the comparator is a raw type, so its
     * element type is not checked at compile time.
     */
    public void sortListByComparator(Object[] data,Comparator comp) {
    	((ListBox)getComponent()).sortListByComparator(data,comp);
    }
    
    /**
     * Casts directly, so a component must already be set.
     */
    public Object[] getListData() {
    	return ((ListBox)getComponent()).getListData();
	}
    
    public void setCellRenderer(ListCellRenderer cellRenderer) {
    	((ListBox)getComponent()).setCellRenderer(cellRenderer);
    }
}
