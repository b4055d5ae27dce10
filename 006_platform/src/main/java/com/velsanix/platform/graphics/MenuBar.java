package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.MenuFile;
import com.velsanix.platform.property.MenuInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The <code>MenuBar</code> is a wrapper menubar.  It contains the menus
 * defined in the menu file.  If no file is passed to the constructor, the
 * default <code>MenuFile</code> is used.
 * <p>
 * <code>
 *   MenuBar toolBar = new MenuBar();
 *   <p>
 * </code>
 * <p>
 */

public class MenuBar extends JMenuBar
{
    private ArrayList menuList;
    private static MenuFile menuFile = null;

    // ******************************************************************
    // Constructor related methods
    // ******************************************************************

    private void init(String filename)
    {
        if (filename != null)
        {
            menuFile = new MenuFile(filename);
        }
        else if (menuFile == null)
        {
            menuFile = new MenuFile();
        }
        cleanupMenuList();
        menuList = new ArrayList();
        buildMenubar();

        setOrientation();
    }

    /**
     * This is the default contructor for <code>MenuBar</code>.
     */

    public MenuBar()
    {
        init(null);
    }

    /**
     * This constructor for <code>MenuBar</code> takes the specified menu file.
     *
     * @param filename the menu definition file.
     */

    public MenuBar(String filename)
    {
        init(filename);
    }

    public Menu getMenu(String name)
    {
        Menu menu = null;
        MenuData data;
        int found;
        int index;
        String displayName;

        displayName = Translation.translate(name);

        found = 0;
        for (index=0 ; found == 0 && index<this.getMenuCount() ; index++)
        {
            menu = (Menu)this.getMenu(index);
            data = menu.getMenuData();
            if (data != null)
            {
                if (displayName.equals(data.getDisplayName()))
                {
                    found = 1;
                }
            }
            else
            {
                if (displayName.equals(menu.getText()))
                {
                    found = 1;
                }
            }
        }

        if (found == 0)
        {
            menu = null;
        }
        return(menu);
    }

    public void remove(Component component)
    {
        if (component instanceof Menu)
        {
            menuList.remove(((Menu) component).getMenuData());
        }
        super.remove(component);
    }
    // ********************************************************************
    // These are the utility methods related to creating the menuBar
    // ********************************************************************

    /**
     * This method add a <code>Menu</code> to the <code>MenuBar</code>.
     *
     * @param data a <code>MenuData</code>.
     *
     * @return a <code>Menu</code>.
     */

    public Menu addMenu(MenuData data, int index)
    {
        Menu menu = new Menu(data);

        if(!StationPreference.isVelsanixClassicLookAndFeel())
        {
            menu.setBackground(ColorPropertyFile.get("screen.background"));
        }

        setMenuMnemonic(data, menu);

        if (findMenu(data) == null)
        {
            menuList.add(data);

            if ( index > -1 )
            {
                this.add(menu, index);
            }
            else
            {
                this.add(menu);
            }
        }
        else
            menu = getMenu(data.getDisplayName());

        return(menu);
    }


    private boolean findMnemonic(JMenuItem menu, char ch)
    {
        String name;
        boolean found;

        found = false;
        name = menu.getText();
        if (name.indexOf(Character.toLowerCase(ch)) > -1)
        {
            found = true;
        }
        else if (name.indexOf(Character.toUpperCase(ch)) > -1)
        {
            found = true;
        }

        return (found);
    }
    
    private boolean isMnemonicUsed(char mnemonic)
    {
        JMenu menu;
        int i;
        boolean found = false;

        for (i=0 ; !found && i<getMenuCount() ; i++)
        {
            menu = getMenu(i);
            
            if (menu != null)
            {
                if ((char)menu.getMnemonic() == mnemonic)
                {
                    found = true;
                }
            }
        }
        
        return (found);
    }

    private char calculateMnemonic(String name)
    {
        char mnemonic;
        boolean found;
        int i;

        i = 0;
        found = false;
        mnemonic = '\u0000';
        while (!found && i < name.length())
        {
            if (!isMnemonicUsed(Character.toUpperCase(name.charAt(i))))
            {
                found = true;
                mnemonic = name.charAt(i);
            }
            i++;
        }

        return (mnemonic);
    }

    /**
     * This method sets a <code>Menu</code>'s mnemonic and/or label.
     *
     * @param item the menu's data.
     * @param menu a <code>Menu</code>.
     */

    private void setMenuMnemonic(MenuData item, Menu menu)
    {
        char mnemonic;

        mnemonic = item.getMnemonic();
        if (mnemonic == '\u0000')
        {
            mnemonic = calculateMnemonic(menu.getText());
        }

        if (!findMnemonic(menu, mnemonic))
        {
            menu.setText(Translation.translate(item.getName() + "(" + mnemonic + ")"));
        }
        menu.setMnemonic(mnemonic);
    }

    /**
     * This method looks up an already added menu with the same name.
     *
     * @param menuData a <code>MenuData</code> instance.
     * @return the matching menu data or null.
     */

    private MenuData findMenu(MenuData menuData)
    {
        MenuData menu = null;

        for (int i=0 ; i<menuList.size() ; i++)
        {
            menu = (MenuData)menuList.get(i);
            if (menuData.getName().equals(menu.getName()))
            {
                return (menu);
            }
        }

        return (null);
    }

    private void setMenuImage(MenuData data, MenuInfo menuInfo)
    {
        data.setImageFile(menuInfo.getImageFile());
        data.setRolloverImageFile(menuInfo.getRolloverImageFile());
    }

    private void buildMenubar()
    {
        Menu menu;
        MenuInfo menuInfo;
        MenuData data;

        menuFile.initMenu();
        menuInfo = menuFile.getNextRootMenu();

        while (menuInfo != null)
        {
            if ( Subroutine.evaluateMacro(menuInfo.getCheckMacro()) )
            {
                data = new MenuData(menuInfo.getDisplayName(), menuInfo.getMnemonicKey(), false);

                {
                    setMenuImage(data, menuInfo);
                    menuList.add(data);
                    menu = new Menu(data);

                    if(!StationPreference.isVelsanixClassicLookAndFeel())
                    {
                        menu.setBackground(ColorPropertyFile.get("screen.background"));
                    }
                    this.add(menu);
                    buildSubmenu(menu, menuInfo.getMenuNumber());
                }
            }
            menuInfo = menuFile.getNextRootMenu();
        }
    }

    private void generateSubmenu(Menu menu, String wizName)
    {
        try
        {
            Class clazz;
            Object wizard;

            clazz = Class.forName(wizName);
            wizard = clazz.newInstance();
            if ( wizard instanceof GenerateMenu)
            {
                ((GenerateMenu) wizard).generate(menu);
            }
        }
        catch (ClassNotFoundException e)
        {
            System.out.println("The menu generation macro " + wizName + " is not implemented yet");
            Subroutine.printException(e);
        }
        catch (InstantiationException e)
        {
            Subroutine.printException(e);
        }
        catch (IllegalAccessException e)
        {
            Subroutine.printException(e);
        }
    }

    private void buildSubmenu(Menu menu, int menuNum)
    {
        VelsanixFrame parent;
        MenuInfo menuInfo;
        int currentIndex;
        JMenuItem menuItem = null;
        Menu submenu;
        MenuData data;
        MenuItemData itemData;

        parent = Subroutine.getApplicationFrame();
        
        Menu label = null;

        currentIndex = menuFile.getCurrentIndex();
        menuFile.initMenu();

        if (parent != null)
        {
            parent.getStackSpace();
        }

        menuInfo = menuFile.getNextSubMenu(menuNum);
        while (menuInfo != null)
        {
            if ( Subroutine.evaluateMacro(menuInfo.getCheckMacro()) )
            {
                // menu types: 2 = submenu, 3 = wizard item, 4 = macro item
                switch (menuInfo.getMenuType())
                {
                              case 2:
                                data = new MenuData(menuInfo.getDisplayName(), menuInfo.getMnemonicKey(), menuInfo.getEndOfBlock());
                                setMenuImage(data, menuInfo);
                                submenu = new Menu(data);
                                menu.add(submenu);
                                menu.addSeparator(data);
                                if ( menuInfo.getGenerateSubmenu() )
                                {
                                    generateSubmenu(submenu, menuInfo.getWizardToRun());
                                }
                                else
                                {
                                    buildSubmenu(submenu, menuInfo.getMenuNumber());
                                }
                                break;

                   case 3:
                            itemData = new MenuItemData(menuInfo.getDisplayName(), menuInfo.getMnemonicKey(), menuInfo.getEndOfBlock(), null);
                            setMenuImage(itemData, menuInfo);
                       menuItem = menu.createMenuItem(itemData, menuInfo.getWizardToRun());
                       menu.add(menuItem);
                                menu.addSeparator(itemData);
                       break;

                   case 4:
                            itemData = new MenuItemData(menuInfo.getDisplayName(), menuInfo.getMnemonicKey(), menuInfo.getEndOfBlock(), menuInfo.getWizardToRun());
                            setMenuImage(itemData, menuInfo);
                       menuItem = menu.createMenuItem(itemData, menuInfo.getWizardToRun());
                       menu.add(menuItem);
                                menu.addSeparator(itemData);
                       break;
                }
            }
            menuInfo = menuFile.getNextSubMenu(menuNum);
        }

        menuFile.resetIndex(currentIndex);
    }

    public static void setOrientation(Component component, ComponentOrientation orient)
    {
        Menu submenu;
        Container container;

        component.setComponentOrientation(orient);

        if (component instanceof Menu)
        {
            submenu = (Menu)component;

            for (int i=0 ; i<submenu.getMenuComponentCount() ; i++)
            {
                setOrientation(submenu.getMenuComponent(i), orient);
            }
        }
        else if (component instanceof Container)
        {
            container = (Container)component;

            for (int i=0 ; i<container.getComponentCount() ; i++)
            {
                setOrientation(container.getComponent(i), orient);
            }
        }
    }

    private void setOrientation()
    {
        if (StationPreference.getLeftToRight())
        {
            setOrientation(this, ComponentOrientation.LEFT_TO_RIGHT);
        }
        else
        {
            setOrientation(this, ComponentOrientation.RIGHT_TO_LEFT);
        }
        this.validate();
    }

    public void removeAllMenu(JMenu menu)
    {
        Component[] subMenus = menu.getMenuComponents();
        ActionListener[]            listeners;

        for (int i=0 ; i<subMenus.length ; i++)
        {
            if ( subMenus[i] instanceof JMenu )
            {
                removeAllMenu((JMenu)subMenus[i]);
            }
            else if ( subMenus[i] instanceof JMenuItem )
            {
                listeners = (((JMenuItem) subMenus[i]).getListeners(ActionListener.class));
                while (listeners.length > 0)
                {
                    ((JMenuItem) subMenus[i]).removeActionListener(listeners[0]);
                    listeners = (((JMenuItem) subMenus[i]).getListeners(ActionListener.class));
                }
            }
        }
    }
    
    private void cleanupMenuList()
    {
        if (menuList != null)
        {
            menuList.clear();
        }
    }

    public void cleanup()
    {
        cleanupMenuList();
        for (int i=0 ; i<getMenuCount() ; i++)
        {
            removeAllMenu(getMenu(i));
        }
    }
    
    public void enableMenu(String actionCommand, boolean action)
    {
        for (int i=0 ; i<getMenuCount() ; i++)
        {
            enableMenu(getMenu(i), actionCommand, action);
        }
    }

    public void enableMenu(JMenu menu, String actionCommand, boolean action)
    {
        Component[] subMenus = menu.getMenuComponents();

        for (int i=0 ; i<subMenus.length ; i++)
        {
            if ( subMenus[i] instanceof JMenu )
            {
                enableMenu((JMenu)subMenus[i], actionCommand, action);
            }
            else if ( subMenus[i] instanceof JMenuItem )
            {
                if (Clib.strEqual(((JMenuItem) subMenus[i]).getActionCommand(), actionCommand))
                {
                    ((JMenuItem)subMenus[i]).setEnabled(action);
                }
            }
        }
    }

    public JMenu findMenu(String strClassName)
    {
        JMenu menu = null;

        for (int i=0; (menu == null) && (i < this.getMenuCount()); i++)
        {
            menu = getMenu(i);
            if (!Clib.strEqual(menu.getActionCommand(), strClassName))
            {
                menu = findMenu(menu, strClassName);
            }
        }

        return menu;
    }

    public JMenu findMenu(JMenu fileMainMenu, String strClassName)
    {
        Component[] subMenus = fileMainMenu.getMenuComponents();
        JMenu menu = null;

        for (int i=0;(menu == null) && (i < subMenus.length); i++)
        {
            if ( subMenus[i] instanceof JMenu )
            {
                menu = (JMenu)subMenus[i];
                if (!Clib.strEqual(menu.getActionCommand(), strClassName))
                {
                    menu = findMenu(menu, strClassName);
                }
            }
            else
            {
                menu = null;
            }
        }

        return menu;
    }
}
