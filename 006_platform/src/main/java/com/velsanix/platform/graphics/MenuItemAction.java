/*
 * Runs the wizard, gadget or macro bound to a menu item when that item fires. The target is held
 * either as a class name or as a ready object. A class name is loaded and instantiated anew on
 * each action, while an object is reused every time. isMenuAllowed gates help and print targets by
 * permission before anything runs. actionPerformed then chooses how to show the target from its
 * type: it opens a dialog, places a diacritics gadget in an internal window listed under the
 * active-window menu, or sets or runs a macro.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.Wizards.Diacritics;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.DiacriticsWindow;
import com.velsanix.platform.screen.VelsanixDialog;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.sirsilaf.VelsanixActivateWizardAction;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardMacro;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;

/**
 * An action for a menu item which invokes the wizard.
 */

public class MenuItemAction extends AbstractAction
{
    /**
     * Reassigned at the start of every actionPerformed call. It supplies the desktop pane and the
     * owner frame of the dialogs opened there.
     */
    protected VelsanixFrame		parent;
    /**
     * Either a wizard class name as a String or an already built object; actionPerformed branches
     * on which one it is.
     */
    protected Object                    wizard = null;
    /**
     * Handed to a PropertyWizard target before it is shown. When it is a BasicWizard, it also
     * supplies that target's title.
     */
    protected Object                    associatedWizard = null;
    
   /**
    * Class names compared against the wizard name in isMenuAllowed. The three help names share one
    * permission check, and the four print names share another.
    */
   public static final String    CONTENTS_HELP_MENU       = "com.velsanix.platform.helpviewer.ContentHelp";
   public static final String    CONTEXT_HELP_MENU        = "com.velsanix.platform.helpviewer.ContextHelp";
   public static final String    COOL_STUFF_HELP_MENU     = "com.velsanix.platform.helpviewer.CoolStuff";
   public static final String    PRINT_MENU               = "com.velsanix.platform.builtin.common.Wizards.PrintWizard";
   public static final String    PRINT_PREVIEW_MENU       = "com.velsanix.platform.builtin.common.Wizards.PreviewWizard";
   public static final String    PRINTER_SETUP_MENU       = "com.velsanix.platform.multimedia.print.VelsanixScreenPrinterSetup";
   public static final String    PAGE_SETUP_MENU          = "com.velsanix.platform.multimedia.print.VelsanixScreenPrintPageSetup";

    /**
     * Construct MenuItemAction.
     *
     * @param wizard the <code>Wizard</code>.
     */

    public MenuItemAction(Object wizard)
    {
        // Leaves the associated wizard null; that value is read only when the target turns out to
        // be a PropertyWizard.
        this(wizard, null);
    }

    public MenuItemAction(Object wizard, Object associatedWizard )
    {
        super();
        this.wizard = wizard;
        this.associatedWizard = associatedWizard;
    }

    /**
     * Checks whether the user may run the given menu's wizard.
     *
     * @param popup the wizard class name.
     */
    private static boolean isMenuAllowed(String popup)
    {
        boolean result;

        result = true;
        // Targets outside the help and print groups are always allowed. For example,
        // PAGE_SETUP_MENU is not a help name but is in the print group, so it takes the result of
        // allowedToRunByWizardName(PRINT_MENU).
        if (!Clib.strEqual(popup, CONTENTS_HELP_MENU) &&
            !Clib.strEqual(popup, CONTEXT_HELP_MENU) &&
            !Clib.strEqual(popup, COOL_STUFF_HELP_MENU))
        {
            /*
             * print related menus are allowed only if the print wizard is
             */
            if (Clib.strEqual(popup, PRINT_MENU) ||
                Clib.strEqual(popup, PRINT_PREVIEW_MENU) ||
                Clib.strEqual(popup, PRINTER_SETUP_MENU) ||
                Clib.strEqual(popup, PAGE_SETUP_MENU))
            {
				result = Subroutine.allowedToRunByWizardName(PRINT_MENU);

            }
        }
        else
        {
            // Any of the three help names is checked against the context-help permission,
            // whichever one was passed.
            result = Subroutine.allowedToRunByWizardName(CONTEXT_HELP_MENU);
        }

        return result;
    }

    /**
     * Executes <code>Wizard</code> when the corresponding menu is
     * invoked.
     *
     * @param e provided by the action system.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object wiz;
        JDesktopPane desktopPane;
        DiacriticsWindow window;
        String wizName;
        Object sourceMenu;

        boolean canRun;
        boolean isAllowed;
        StateObject state;
        // Refreshed on every action, so dialogs are owned by the current application frame.
        parent = Subroutine.getApplicationFrame();
        desktopPane = parent.getDesktopPane();

        wiz = null;
        canRun = true;
        state = null;
        window = null;
        Class clazz;

        try
        {
            // A class name is resolved only after the permission check, so a disallowed name is
            // never loaded. Each call builds a fresh instance, and Class.newInstance throws one of
            // the exceptions caught below if no accessible no-argument constructor exists.
            if (wizard instanceof String)
            {
                wizName = (String)wizard;
                isAllowed = isMenuAllowed(wizName);
                if (isAllowed)
                {
                    clazz = Class.forName(wizName);
                    wiz = clazz.newInstance();
                }
            }
            else
            {
                // An object target is reused unchanged across calls; its runtime class name feeds
                // the same permission check.
                wiz = wizard;
                wizName = wiz.getClass().getName();
                isAllowed = isMenuAllowed(wizName);
            }
            // When the permission check fails, the method returns without showing any message.
            if (isAllowed)
            {
                if (wiz instanceof BasicWizard)
                {
                    /*
                    * if user is in offline mode then check if the wizard being performed
                    * is run-able otherwise display offline message to the user.
                    */
                    if (WorkstationSettings.getOffLine())
                    {
                        // Offline, only wizards that report themselves runnable offline go ahead.
                        // Online, canRun stays true.
                        canRun = ((BasicWizard) wiz).canRunOffLineMode();
                    }

                    if (canRun)
                    {
                        // Each window opened below gets a new StackSpace constructed from this
                        // base one.
                        StackSpace baseStackSpace = Subroutine.getBaseStackSpace();

                        // PropertyWizard and BasicGadget targets are caught before the final
                        // BasicWizard case. That final case is the only one passing true as the
                        // second VelsanixDialog argument; the others pass false.
                        if (wiz instanceof PropertyWizard)
                        {
                            ((PropertyWizard) wiz).setAssociatedWizard(associatedWizard);
                            // The title is copied only when the associated object is itself a
                            // BasicWizard.
                            if (associatedWizard instanceof BasicWizard)
                            {
                              ((BasicWizard) wiz).setWizardTitle(((BasicWizard) associatedWizard).getWizardTitle());
                            }

                            new VelsanixDialog(
                                parent.getApplicationFrame(),
                                 false,
                                 new StackSpace(baseStackSpace),
                                (BasicWizard) wiz);
                        }
                        else if (wiz instanceof BasicGadget)
                        {
                            // Diacritics is shown in an internal DiacriticsWindow on the desktop
                            // rather than in a dialog. The window is added at position 0, init
                            // builds its state, the window is listed in the active-window menu,
                            // and only then does startState run.
                            if ( wiz instanceof Diacritics )
                            {
                                window = new DiacriticsWindow((BasicWizard)wiz, ((BasicWizard) wiz).getWizardTitle());
                                desktopPane.add(window, 0);

                                state = ((BasicWizard) wiz).init(window, new StackSpace(baseStackSpace));
                                addToActiveWindowMenu(window, (BasicWizard)wiz);
                                ((BasicWizard)wiz).startState(state, true);
                            }
                            else
                            {
                                new VelsanixDialog(
                                    parent.getApplicationFrame(),
                                     false,
                                     new StackSpace(baseStackSpace),
                                    (BasicWizard) wiz);
                            }
                        }
                        else if (wiz instanceof BasicWizard)
                        {
                            new VelsanixDialog(
                                parent.getApplicationFrame(),
                                true,
                                new StackSpace(baseStackSpace),
                                (BasicWizard) wiz);
                        }
                    }
                    else
                    {
                        // Reached only in offline mode, when canRunOffLineMode returned false.
                        BasicWizard.displayUnableToRunMessage();
                    }
                }
                else if (wiz instanceof WizardMacro)
                {
                    // JCheckBoxMenuItem is itself a JMenuItem, so it must be tested first. A check
                    // box sets the macro value to "Y" or "N" from its state at event time, while
                    // any other menu item runs the macro.
                    sourceMenu = e.getSource();
                    if (sourceMenu instanceof JCheckBoxMenuItem)
                    {

                      boolean value;
                      value = ((JCheckBoxMenuItem)sourceMenu).getState();
                      if ( value == true )
                        {
                          ((WizardMacro) wiz).setValue("Y");
                        }
                        else
                        {
                            ((WizardMacro) wiz).setValue("N");
                        }
                    }
                    else if (sourceMenu instanceof JMenuItem)
                    {
                        ((WizardMacro) wiz).runMacro();
                    }
                    else
                    {
                        // An event whose source is not a menu item only prints the source class
                        // and a notice.
                        System.out.println(sourceMenu.getClass().getName());
                        System.out.println("The type of wizard " + wizard + " is not supported yet");

                    }
                }
                else
                {
                    // Targets that are neither a BasicWizard nor a WizardMacro are reported on the
                    // console and otherwise ignored.
                    System.out.println("The type of wizard " + wizard + " is not supported yet");
                }
            }
        }
        catch (ClassNotFoundException ev)
        {
            // These reflection failures can arise only on the class-name path. They are printed,
            // and the action ends without running anything.
            System.out.println("The wizard " + wizard + " is not implemented yet");
            Subroutine.printException(ev);
        }
        catch (InstantiationException ev)
        {
            Subroutine.printException(ev);
        }
        catch (IllegalAccessException ev)
        {
            Subroutine.printException(ev);
        }
    }

  /**
   * Adds a checked entry for a new diacritics window to the active-window submenu of the screen
   * menu, creating that submenu on first use. It does nothing when there is no menu bar, under the
   * classic look and feel, when multiple-window display is off, or when the screen menu is not
   * found.
   */
  private void addToActiveWindowMenu( JInternalFrame frame, BasicWizard wiz )
  {
    MenuBar mainBar;
    Menu mainMenu;
    Menu menu;    // the active window menu
    JMenuItem menuItem;
    Action menuAction;
    MenuItemData menuItemData;

    // The menu bar is cast to MenuBar so that its getMenu(String) can match a menu by translated
    // display name.
    mainBar = (MenuBar)Subroutine.getApplicationFrame().getApplicationFrame().getJMenuBar();

    if ( mainBar != null )
    {
        if(!StationPreference.isVelsanixClassicLookAndFeel()
        && StationPreference.getMultipleWindowsDisplay())
        {
            mainMenu = mainBar.getMenu( "$<screen:u>" );

            if ( mainMenu != null )
            {
                menu = (Menu)mainMenu.getItem( "$<active:u>" );

                if ( menu == null )		// first time, create the menu
                {
                  menu = mainMenu.addMenu( new MenuData("$<active:u>", 'A', false ), -1 );
                }

              // Every existing check box entry is cleared, so the entry added below is the only
              // one marked.
              for ( int i = 0; i < menu.getItemCount(); ++i )
              {
                menuItem = menu.getItem( i );
                if ( menuItem instanceof JCheckBoxMenuItem )
                {
                  ((JCheckBoxMenuItem) menuItem).setState(false);
                }
              }

                // The action activates this internal frame when the entry is chosen. The action
                // name and the item label use the same translated text.
                menuAction = new VelsanixActivateWizardAction(frame);
                menuAction.putValue( Action.NAME, Translation.translate("$<special_char_table:c>") );

                // A non-null value, here empty, makes isCheckBoxMenuItem return true. The cast
                // below depends on createMenuItem returning a check box for such data.
                menuItemData = new MenuItemData( Translation.translate("$<special_char_table:c>"), '\0', false, "" );


              JCheckBoxMenuItem default_Menu_Item =
                  (JCheckBoxMenuItem)  menu.createMenuItem(menuItemData , menuAction);

                default_Menu_Item.setActionCommand(wiz.getClass().getName());
                default_Menu_Item.setAction(menuAction);
                default_Menu_Item.setEnabled(true);
                // The new entry starts enabled and checked, matching the window just opened.
                default_Menu_Item.setState(true);

                menu.add(default_Menu_Item);

              menu.setMenuItemMnemonic( menuItemData, default_Menu_Item );
            }
        }
    }
  }
}
