package com.velsanix.platform.graphics;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * 	This is the Menu class that was built especially for Imperio
 *	See the MenuBar Class for more details.
 *
 * Imperio Class: 	Menu.java
 * Description:	Imperio VelsanixMenu class
 */


public class Menu extends JMenu 
{
	
	/**
	 * This holds the MenuData of each child, matched by name in findMenu. Separators are not
	 * recorded, so positions here need not match getItem indexes.
	 */
	private ArrayList itemList; 
	private MenuData data;
    private static final int IMAGE_HEIGHT = 20;
    /**
     * 22 = the 20-pixel icon height plus 2.
     */
    private static final int MENU_HEIGHT = IMAGE_HEIGHT + 2;

	private void init(MenuData d)
	// Private initialization stuff:
	{
		data = d;
		setUI(new VelsanixMenuUI());
		setMnemonic(data.getMnemonic());
		itemList =  new ArrayList();
		ImageIcon i = Subroutine.loadImage(this, data.getImageFile());
		ImageIcon o = Subroutine.loadImage(this, data.getRolloverImageFile());
		if (i != null) {
	        setIcon(new VelsanixImageIcon(i.getImage()));
	        Dimension pSize = getPreferredSize();
	        pSize.height = MENU_HEIGHT;
	        // The width grows by the row height plus the gap. With a gap of 4, that adds 26
	        // pixels.
	        pSize.width += (MENU_HEIGHT + getIconTextGap());
	        setPreferredSize(pSize);
		}
		if (o != null) {
			setRolloverIcon(new VelsanixImageIcon(o.getImage()));
			setRolloverSelectedIcon(new VelsanixImageIcon(o.getImage()));
		}
	}
	
	public Menu(MenuData d)
	// Constructor
	{
		super(d.getDisplayName());
		init(d);
	}
	
	public void addSeparator(MenuData d, int x)
	// Add a separator if it should be added:
	{
		if (d.addSeparator()) insertSeparator(x);
	}

	public void addSeparator(MenuData d)
	// Add a separator if it should be added:
	{
		if (d.addSeparator()) addSeparator();
	}

	public JMenuItem getItem(String name)
	// Return the menu item associated with the given name:
	{
		JMenuItem i = null;
		for (int a=0; a < getItemCount(); ++a) {
			JMenuItem j = getItem(a);
			// Item text is the translated display name, so the name is translated before
			// comparing.
			if (j != null && Translation.translate(name).equals(j.getText())) {
				i = j;
				break;
			}
		}
		return i;
	}
	
	private MenuData findMenu(MenuData x) 
	// Return the menu associated with the given text:
	{
		MenuData i = null;
		for (int a=0; a<itemList.size(); ++a) {
			MenuData j = (MenuData)itemList.get(a);
			if (x.getName().equals(j.getName())) {
				i = j;
				break;
			}
		}
		return i;
	}
	
	public Menu addMenu(MenuData d, int x)
	// Add a new menu to our list of menu's if doesn't already exist:
	{
		Menu m = new Menu(d);
		setMenuItemMnemonic(d, m);
		// The existing child is returned only when both its data name and its translated text are
		// found.
		if (findMenu(d) != null && getItem(d.getDisplayName()) != null) {
			m = (Menu)getItem(d.getDisplayName());
		} else {
			if (x > -1)	itemList.add(Math.min(x, itemList.size()), d);
			else		itemList.add(d);
			if (StationPreference.getLeftToRight())
				m.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			else
				m.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			if (x > -1)	add(m, x);
			else		add(m);
			// When x is 0 or more, the separator lands directly after the inserted menu.
			if (x > -1)	addSeparator(d, x + 1);
			else		addSeparator(d);
		}
		return m;
	}

	public MenuData getMenuData()
	// Return the data associated with this menu
	{
		return data;
	}
	
	private static boolean isAllowedMnemonicCharacter(char c)
	// Return true if the character is allowed:
	{
		if (c == '$' || 
			c == '<' || 
			c == '>' || 
			c == '_' || 
			c == ':' || 
			c == '.' ||
			c == '-' ||
			c == ' ') return false;
		return true;
	}
	
	private boolean isMnemonicUsed(char c)
	// Return true if the menu item mnemonic has been used:
	{
		boolean found = false;
		for (int i=0; i < getItemCount(); ++i) {
			JMenuItem r = getItem(i);
			if (r != null && c == (char)r.getMnemonic()) {
				found = true;
				break;
			}
		}
		return found;
	}
	
	private boolean findMnemonic(JMenuItem m, char c)
	// Find a character in the menu name
	{
		boolean found = false;
		String s = m.getText();
		// The match ignores case.
		if (s.indexOf(Character.toLowerCase(c)) > -1) 		found = true;
		else if (s.indexOf(Character.toUpperCase(c)) > -1)	found = true;
		return found;
	}
	
	private char calculateMnemonic(String s)
	// Determine the first character to use as a mnemonic
	{
		// Letters of the name are tried first, then A to Z. The result is (char)0 when all of them
		// are taken or excluded.
		String q = s.toUpperCase(); 
		for (int i=0; i<q.length(); ++i) {
			if (isAllowedMnemonicCharacter(q.charAt(i))) {
				if (!isMnemonicUsed(q.charAt(i)))
					return q.charAt(i);
			}
		}
		q = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		for (int i=0; i<q.length(); ++i) {
			if (isAllowedMnemonicCharacter(q.charAt(i))) {
				if (!isMnemonicUsed(q.charAt(i)))
					return q.charAt(i);
			}
		}
		return (char)0;
	}

	public void setMenuItemMnemonic(MenuData d, JMenuItem m)
	// Read the menu data for the mnemonic and set if exists:
	{
		char c = d.getMnemonic();
		if (c == (char)0)
			c = calculateMnemonic(m.getText());
			// The calculateMnemonic throws out characters that have been found from previous selections
		if (!findMnemonic(m, c)) {
			if (StationPreference.getLeftToRight())
				d.setName(d.getName() + "(" + c + ")");
			else
				d.setName("(" + c + ")" + d.getName());
			m.setText(Translation.translate(d.getName()));
		}
		m.setMnemonic(c);
	}
		
	public JMenuItem addMenuItem(MenuItemData d, int x)
	// Add a new menu item to our list of menu's if doesn't already exist:
	{
		JMenuItem m = null;
		if (findMenu(d) == null) {
			m = createMenuItem(d, "");
			// createMenuItem disables items created with an empty object, so the item is enabled
			// again here.
			m.setEnabled(true);
			if (x > -1) add(m, x);
			else		add(m);
			if (x > -1) addSeparator(d, x + 1);
			else		addSeparator(d);
		} else {
			m = getItem(d.getDisplayName());
		}
		return m;
	}
	
	public JMenuItem createMenuItem(MenuItemData d, Object o)
	// Create a new menu item and add its data to our list:
	{
		MenuItemAction a = null;
		// d is recorded before the item is built, so every item made this way is found by
		// findMenu.
		itemList.add(d);
		// An action is attached, and the item enabled, only when o is non-null with non-empty
		// text.
		if (o != null && o.toString().length() > 0)
			a = new MenuItemAction(o);
		JMenuItem m = createMenuItem(d , a);
		setMenuItemMnemonic(d, m);
		if (o != null && o.toString().length() > 0)
			m.setEnabled(true);
		else
			m.setEnabled(false);
		return m;
	}
	
	public JMenuItem createMenuItem(MenuItemData d , Action a)
	// Create a new menu item with an associated action:
	{
		JMenuItem m = null;
		
		// Check-box items get no custom UI or icons.
		if (d.isCheckBoxMenuItem())
			m = new JCheckBoxMenuItem(d.getDisplayName(), d.evaluateValue());
		else {
			m = new JMenuItem(d.getDisplayName());
			m.setUI(new VelsanixMenuItemUI());
			ImageIcon i = Subroutine.loadImage(this, d.getImageFile());
			ImageIcon j = Subroutine.loadImage(this, d.getRolloverImageFile());
			if (i != null) {
				m.setIcon(new VelsanixImageIcon(i.getImage()));
				Dimension pSize = m.getPreferredSize();
				pSize.height = MENU_HEIGHT;
				pSize.width += (MENU_HEIGHT + getIconTextGap());
				m.setPreferredSize(pSize);
			}
			if (j != null) {
				m.setRolloverIcon(new VelsanixImageIcon(j.getImage()));
				m.setRolloverSelectedIcon(new VelsanixImageIcon(j.getImage()));
			}
		}
		// The action command is the internal name, not the translated text.
		m.setActionCommand(d.getName());
		if (a != null)
			m.addActionListener(a);
		if (StationPreference.getLeftToRight())
			m.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		else
			m.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return m;
	}
	
	/**
	 * This is an exact name match that returns the first hit or null.
	 */
	public static MenuData findMenuData(ArrayList l, String s)
	{
		MenuData d = null;
		for (int i=0; i<l.size(); ++i) {
			MenuData j = (MenuData)l.get(i);
			if (j.getName().equals(s)) {
				d = j;
				break;
			}
		}
		return d;
	}
	
	public void initMenu() 
	// (Re-)inititalize
	{
		itemList = new ArrayList();
	}

	public void removeAll()
	// Remove all of the menu and menuItems from the menu
	{
		// Clearing itemList together with the children keeps findMenu consistent with what is
		// shown.
		itemList.clear();
		super.removeAll();
	}

	class VelsanixImageIcon extends ImageIcon {
		public VelsanixImageIcon(Image i) { super(i); }
        public synchronized void paintIcon(Component c, Graphics g, int x, int y)
        {
            // Icons are always drawn at 20 by 20 pixels, whatever the source image size.
            g.drawImage(getImage(), x, y, IMAGE_HEIGHT, IMAGE_HEIGHT, Menu.this);
        }
    }
}
