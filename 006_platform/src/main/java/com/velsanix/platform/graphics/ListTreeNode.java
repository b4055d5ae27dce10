package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.TreePopupMenuAction;

import java.awt.ComponentOrientation;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

/*
 * Singlish station - subclass of DefaultMutableTreeNode
 *
 * Class:		com.velsanix.platform.graphics.ListTreeNode.java
 * Description:	Singlish station - subclass of DefaultMutableTreeNode
*/

/**
*	Singlish station - subclass of <b>DefaultMutableTreeNode</b>
*	<p>
*   Besides simple inheritance, this class provides access to relevant data within the node.
*   
* @exclude - DO NOT INCLUDE IN API DOCUMENTATION
*/

public class ListTreeNode extends DefaultMutableTreeNode 
{

    private DataList list = null;
    private String datacode = null;
	private boolean leafNode = false;
	private boolean populated = false;
	private String nodeImage = null;
	private JPopupMenu popup = null;
	private ArrayList menuList = null;
	private boolean cutPending = false;
	private boolean cutPendingPropertyChanged = false;
	private boolean useAlternateIcon = false;
	protected boolean enabled = true;

	private void init()
	// Initialize:
	{
		initPopupMenu();
	}

	public ListTreeNode()
	// Default constructor
	{
		init();
	}

    public ListTreeNode(DataList list, String datacode, String nodeImage, boolean allowsChildren) 
    // Constructor with node's DataList set
    {
    	// Runs first so the popup and menuList exist before any menu item is added.
    	init();
        // The node holds a new DataList built from the argument, not the caller's instance.
        this.list = new DataList(list);
    	this.datacode = datacode;
    	this.nodeImage = nodeImage;
        this.setAllowsChildren(allowsChildren);
        // Set the node name to the translated display data:
        SimpleData d = this.list.finddata(datacode);
        // If datacode is not in the list, the user object stays unset.
        if (d != null)
        	setUserObject(Translation.translate(d.getData()));
    }
    
    public void setLeafNode(boolean l) 
    // Mark the node as a leaf node
    {
    	leafNode = l;
    }
    
    public boolean getLeafNode() 
    // Was we marked as a leafNode when they called setLeafNode?
    {
    	return leafNode;
    }
    
    public DataList getObject() 
    // return node's DataList
    {
        return list;
    }

    public String getNodeImage() 
    {
    	return nodeImage;
    }
    
    public String getDisplayDatacode() 
    // Return the Datacode used to uniquely identify this tree node
    {
        return datacode;
    }
    
    public String toString() 
	// Return to name for node:
	{
        String name = null;
		// The name is looked up again on every call, and is null when datacode is absent. It is
		// also null when list is not set, which only the four-argument constructor does.
		SimpleData d = (list != null) ? list.finddata(datacode) : null;
		if (d != null) name = Translation.translate(d.getData());
		return name;
	}
    
    public void setNodePopulated(boolean flag)
	// Set the populated flag:
	{
        populated = flag;
	}
    
    public boolean nodePopulated()
    // Determines if the node has teen populated before:
    {
    	return populated;
    }
    
    /**
     * Returns the first match, or null. An action and a sub-menu with the same name cannot both be
     * added, because either one blocks the other.
     */
    private Object findAction(String aFind) 
    // Find the given action in our menu structure
    {
    	Object a = null;
    	// Actions are matched on the raw display name, sub-menus on the translated text
    	String translated = Translation.translate(aFind);
    	if (menuList != null) {
    		for (int i=0; i<menuList.size(); ++i) {
    			Object j = menuList.get(i);
    			if (j instanceof TreePopupMenuAction) {
	    			TreePopupMenuAction l = (TreePopupMenuAction)menuList.get(i);
	    			if (aFind.equals(l.getDisplay())) {
	    				a = l;
	    				break;
	    			}
    			} else if (j instanceof Menu) {
    				Menu m = (Menu)menuList.get(i);
	    			if (translated.equals(m.getText())) {
	    				a = m;
	    				break;
	    			}
    			} 
    		}
    	}
    	return a;
    }
    
    public void initPopupMenu() 
    {
        // Calling this again drops every item added so far, because both the popup and menuList
        // are replaced.
        popup = new JPopupMenu();
        menuList = new ArrayList();
    }    	
    
    public void addPopupMenuItem(Action a, boolean addsep) 
    // Add a menuItem to the node's pop-up menu
    {
    	// The Action must be a TreePopupMenuAction, or the cast fails. Items with a display name
    	// already present are skipped, separator included.
    	if (findAction(((TreePopupMenuAction)a).getDisplay()) == null) {
    		popup.add(a);
    		menuList.add(a);
    		if (addsep) popup.addSeparator();
    	}
    }

    public void addPopupMenuItemToSubMenu(Menu m, Action a, boolean addsep) 
    // Add a menuItem to a sub-menu of the node's pop-up menu
    {
    	String name = ((TreePopupMenuAction)a).getDisplay();
    	// This does nothing for a null menu or an existing item. Menu.getItem translates the name
    	// before comparing. The Action overload of createMenuItem does not record the item in the
    	// menu's item list.
    	if (m != null && m.getItem(name) == null) {
    		m.add(m.createMenuItem(new MenuItemData(name, (char)0, addsep, null), a));
    	}
    }

    public Menu addPopupMenu(Action a, boolean addsep) 
    // Add a sub-menu to the node's pop-up menu
    {
    	Menu m = null;
    	String name = ((TreePopupMenuAction)a).getDisplay();
    	
    	Object l = findAction(name);
    	// An existing sub-menu of that name is reused. If the name belongs to an action instead,
    	// the result is null.
    	if (l == null) {
    		MenuData data = new MenuData(name, (char)0, false);
	    	m = new Menu(data);
	    	popup.add(m);
	    	menuList.add(m);
	        if (addsep) {
	        	popup.addSeparator();
	        }
	    } else if (l instanceof Menu) {
	    	m = (Menu)l;
    	}
    	return m;
    }

    public void show(ListTree c, Point p) 
	// Show the pop-up menu
    {
    	if (popup != null) {
	       	if (StationPreference.getLeftToRight())
				MenuBar.setOrientation(popup, ComponentOrientation.LEFT_TO_RIGHT);
			else
				MenuBar.setOrientation(popup, ComponentOrientation.RIGHT_TO_LEFT);
			popup.validate();	
	    	Point q = c.getLocationOnScreen();
	    	Point r = new Point();
	    	// The click point is made absolute, adjusted by relocateComponent, then made relative
	    	// to c again for popup.show. Example: c at (100,200) and click (10,5) gives (110,205);
	    	// if moved to (90,205), the popup is shown at (-10,5).
	    	r.x = q.x + p.x;
	    	r.y = q.y + p.y;
	    	Point s = Subroutine.relocateComponent(c, popup, r);
	    	s.x -= q.x;
	    	s.y -= q.y;
	        popup.show(c, s.x, s.y);
	    }
    }
    
    public void cutPending(boolean pendState)
    // Sets the cutpend state
    {
    	// The changed flag covers only the latest call. Setting the same value twice resets it to
    	// false.
    	if(cutPending != pendState)
    		cutPendingPropertyChanged = true;
    	else
    		cutPendingPropertyChanged = false;
    	cutPending = pendState;
    }
    
    public boolean isCutPending()
    // Checks the cutpending state
    {
    	return cutPending;
    }
    
    /**
	 * Returns whether the last call to cutPending changed the cut-pending state.
	 */
    public boolean isCutPendingPropertyChanged() 
    {
		return cutPendingPropertyChanged;
	}

    /**
	 * Sets whether the cut-pending state is marked as changed.
	 */
    public void setCutPendingPropertyChanged(boolean cutPendingPropertyChanged) 
    {
		this.cutPendingPropertyChanged = cutPendingPropertyChanged;
	}
	
/// finalize()
// Description: finalize the object
public void finalize()
{
	list = null;
	try { super.finalize(); } catch (Throwable t) { ; }
}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isAlternateIconSet() {
		return useAlternateIcon;
	}

	public void setUseAlternateIcon(boolean useAlternateIcon) {
		this.useAlternateIcon = useAlternateIcon;
	}
	
}
