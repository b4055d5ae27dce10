/*
 * Handles clicks, Enter key presses and actions on toolbar buttons and on their menu items. A
 * press on a group button toggles a separate window that holds the group's toolbar, tracked
 * through ToolBarManager; any other button creates its wizard class by name and either runs it in
 * a new internal frame on the desktop or runs it as a macro. Right-click popup menus offer help,
 * group editing, property wizards and toolbar management items. Each listener keeps its own tool,
 * desktop and open group window, so one instance belongs to one button, and the mouse and key
 * handlers cast the event source to ToolBarButton.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.helpviewer.ContextHelpAction;
import com.velsanix.platform.helpviewer.ContextHelpTopicFile;
import com.velsanix.platform.helpviewer.OfflineContextHelpTopicFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.PropertyStateObject;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardMacro;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.JDesktopPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.JWindow;
import javax.swing.event.PopupMenuEvent;

/**
 * A left click runs the wizard of the tool on the desktop, or opens the
 * toolbar of a group button. The application frame is set with a wait cursor
 * while the wizard is in its initialization.
 * <P>
 * A right click event opens the popup menu of the button.
 */
public class ToolBarButtonListener extends AbstractAction implements MouseListener, KeyListener {
	private JDesktopPane desktop = null;
	/**
	 * When true, each wizard gets a new stack space built on the base one instead of sharing the
	 * base stack space.
	 */
	private boolean newStack = false;
	/**
	 * Group window that this listener last opened; null when there is none or after it was closed
	 * here.
	 */
	private JWindow toolbarWindow = null;
	/**
	 * Tool that this listener starts; startWizard and the popup menus use it, not the tool of the
	 * clicked button.
	 */
	private ToolInfo tool = null;
	
	public final static int xOffset = WizardWindow.xOffset;
	public final static int yOffset = WizardWindow.yOffset;

	public ToolBarButtonListener(JDesktopPane desktop, boolean newStack, ToolInfo item) {
		this.desktop = desktop;
		this.newStack = newStack;
		tool = item;
	}

	/**
	 * Creates the named property and session wizard classes when names are given, links each one
	 * back to the wizard and installs it; a name whose class cannot be created is skipped after
	 * instantiateClass reports it.
	 */
	public static void setPropertyWizard(BasicWizard wizard, String propName, String sessionName) {
		PropertyWizard property = null;
		
		if (propName != null) {
			// The named class must be a PropertyWizard, or the cast throws ClassCastException.
			property = (PropertyWizard) instantiateClass(propName);
			if (property != null) {
				property.setAssociatedWizard(wizard);
				wizard.setPropertyWizard(property);
			}
		}

		if (sessionName != null) {
			property = (PropertyWizard) instantiateClass(sessionName);
			if (property != null) {
				property.setAssociatedWizard(wizard);
				wizard.setSessionWizard(property);
			}
		}
		property = null;
		wizard = null;
		propName = null;
		sessionName = null;
	}

	/**
	 * Closes all open group windows unless this button itself sits inside one, then opens a new
	 * window with the group's toolbar next to the button and registers that window with the
	 * manager.
	 */
	private void displayGroupToolbar(ToolBarButton button) {
		VelsanixFrame applicationFrame = Subroutine.getApplicationFrame();
		ToolBarFile toolBarFile = Subroutine.getCurrentToolbar();
		ToolBar toolbar = null;
		clearToolBar(button);

		if (applicationFrame != null) {
			// With no application frame the window has no owner.
			toolbarWindow = new JWindow(applicationFrame.getApplicationFrame());
		} else {
			toolbarWindow = new JWindow();
		}
		// Pushes the window and records the button, so alreadyOpened can later recognise a second
		// press on the same group.
		ToolBarManager.setToolbar(toolbarWindow, button);
		
		toolbarWindow.getContentPane().setLayout(new BorderLayout());
		toolbar = new ToolBar(desktop, toolBarFile, button.getTool());

		Point location = null;
		Point corner = button.getLocationOnScreen();
		Dimension dim = button.getPreferredSize();
		Insets margin = button.getInsets();

      // Anchor corner: right-to-left vertical keeps the button's left edge and moves down by the
      // top inset; horizontal starts below the button near its center, shifted by the right inset;
      // left-to-right vertical starts at the right edge, 10 pixels above the bottom inset. For
      // example, a 37x37 button at (100,50) with insets of 2 gives (116,87) when horizontal and
      // left-to-right.
      if (!StationPreference.getLeftToRight()) {
   		if (toolbar.getOrientation() == JToolBar.VERTICAL) {
   			corner.x = corner.x;
   			corner.y += margin.top;
   		} else {
   			corner.x = corner.x + (dim.width/2) + margin.right;
   			corner.y += dim.height;
   		}
      } else {
   		if (toolbar.getOrientation() == JToolBar.VERTICAL) {
   			corner.x += dim.width;
   			corner.y = corner.y+dim.height-margin.bottom-10;
   		} else {
   			corner.x = corner.x + (dim.width/2) - margin.right;
   			corner.y += dim.height;
   		}
      }

		// The window is placed at the point that relocateComponent returns for this corner.
		location = Subroutine.relocateComponent(button, toolbar, corner);

      toolbarWindow.setLocation(location.x, location.y);
		toolbar.setVisible(true);
		// Content is set before pack, so the window takes the toolbar's preferred size.
		toolbarWindow.setContentPane(toolbar);
		toolbarWindow.pack();
		toolbarWindow.setVisible(true);
	}

	/**
	 * Walks up the parents. If no ancestor is a JWindow, the button is in the main toolbar and all
	 * group windows are disposed; a button inside a group window leaves the stack alone, so nested
	 * groups stay open.
	 */
	private static void clearToolBar(ToolBarButton button){
		Component parent = button;
		int count = 0;
		while(parent != null && !(parent instanceof JWindow)){
			parent = parent.getParent();
			count++;
		}
		if (parent == null){
			ToolBarManager.setToolbar(null);
		}
	}

	protected void checkToolbarButton(ToolBarButton button) {
		if (button.isGroup()) {
			/*
			 * A group button opens its toolbar window, or closes it when
			 * it is already open.
			 */
			if (toolbarWindow == null) {
				displayGroupToolbar(button);
			} else {				
				// The stack can be emptied elsewhere, by a toolbar click or after a wizard starts,
				// which disposes this window while the field still refers to it; an empty stack
				// therefore means open again.
				if(ToolBarManager.isEmpty()){
					displayGroupToolbar(button);
				
				} else if (ToolBarManager.alreadyOpened(button)) {
					toolbarWindow.dispose();
					toolbarWindow = null;
					ToolBarManager.setToolbar(null);
				} else {
					
					displayGroupToolbar(button);
				}
			}
		} else {
			/*
			 * Otherwise start the wizard of the tool.
			 */
			startWizard(button);
		}
	}
	

	
	private void startWizard(ToolBarButton button) {
		startWizard(tool);
	}
	
	/**
	 * Shows a wait cursor, creates the wizard class by name and, if the station may run it, opens
	 * a BasicWizard in a new internal frame or runs a WizardMacro. Afterwards group windows may be
	 * closed, and the default cursor comes back.
	 */
	private void startWizard(ToolInfo wizard) {
		StateObject stateObj = null;
		String propName, sessionName;
		boolean runWizard = true;

		Subroutine.getApplicationFrame().getApplicationFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		Object module = ToolBarButtonListener.instantiateClass(wizard.getWizardName());

		if (module != null) {
			propName = wizard.getPropertyWizardName();
			sessionName = wizard.getSessionWizardName();
			if (module instanceof BasicWizard) {
				if (Subroutine.allowedToRunByWizardName(wizard.getWizardName())) {
					
					// In offline mode the wizard itself decides whether it can run; a refusal
					// shows the unable-to-run message instead.
					if (WorkstationSettings.getOffLine()) {
						runWizard = ((BasicWizard) module).canRunOffLineMode();
					}
					if (runWizard) {
						ToolBarButtonListener.setPropertyWizard((BasicWizard) module, propName, sessionName);
						WizardWindow internalFrame = new WizardWindow(null, (BasicWizard) module, wizard.getDisplayName(), true, true, true, true);
						try {
							// Starts un-maximized; any exception from setMaximum is ignored.
							internalFrame.setMaximum(false);
						} catch (Exception e) {}

						StackSpace stackSpace = Subroutine.getBaseStackSpace();
						// With newStack the wizard gets a new StackSpace built on the base one;
						// otherwise it shares the base stack space.
						if (newStack) {
				    		stateObj = ((BasicWizard) module).init(internalFrame, new StackSpace(stackSpace));
						} else {
							stateObj = ((BasicWizard) module).init(internalFrame, stackSpace);
						}
						// A null state object from init means the wizard did not start: its frame
						// is neither added nor selected.
						if (stateObj != null) {
							// Without a desktop the wizard still starts, but its frame is not
							// added anywhere.
							if (desktop != null)
								desktop.add(internalFrame, internalFrame.getNextLayerIndex());

							if (internalFrame != null)
								((BasicWizard) module).startState(stateObj, true);
							// The job's window comes up in front of the others, with the focus
							// (a window its job hid or closed is not selected).
							try {
								internalFrame.setSelected(true);
							} catch (Exception e) {}
						}
					} else {
						BasicWizard.displayUnableToRunMessage();
					}
				}
			} else if (module instanceof WizardMacro) {
				if (Subroutine.allowedToRunByWizardName(wizard.getWizardName()))
					((WizardMacro) module).runMacro();
			}
		}
		stateObj = null;
		module = null;
		wizard = null;
		
		// With this preference set, all group windows are disposed after any tool is handled,
		// whether or not it ran.
		if (StationPreference.getCloseGroupToolbarButton()) {
			ToolBarManager.setToolbar(null);
		}
				
		Subroutine.getApplicationFrame().getApplicationFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Button actions go through the group or wizard decision; menu item and desktop actions start
	 * the listener's tool directly, and nothing happens when there is no tool.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source instanceof ToolBarButton) {
			checkToolbarButton((ToolBarButton) source);
		} else {
			if (source instanceof JMenuItem || source instanceof JDesktopPane) {
				if (tool != null)
					startWizard(tool);
			}
		}
	}
	
	/**
	 * Shows the tool's fly-by help in the status bar while the pointer is over an enabled button;
	 * the tool must not be null here.
	 */
	public void mouseEntered(MouseEvent e) {
		ToolBarButton button = (ToolBarButton) e.getSource();

		if (button.isEnabled()) {
			StatusBarUpdateListener.updateText(tool.getFlybyHelp());
		}

	}

	public void mouseExited(MouseEvent e) {
		ToolBarButton button = (ToolBarButton) e.getSource();

		if (button.isEnabled()) {
			StatusBarUpdateListener.updateText(null);
		}

	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	/**
	 * Acts on release: a popup trigger shows the context menu and consumes the event, and any
	 * other release acts like a press of the button. Disabled buttons ignore both.
	 */
	public void mouseReleased(MouseEvent e) {
		ToolBarButton button = (ToolBarButton) e.getSource();

		if (button.isEnabled()) {
			if (e.isPopupTrigger()) {
				showPopup(button, e.getX(), e.getY());
				e.consume();
			} else {
				checkToolbarButton(button);
			}
		}
	}

	/**
	 * Appends a separator and a properties item. The item gets an action only when the property
	 * wizard class can be created, and it is enabled unless that wizard's state object, from init
	 * with null arguments, asks to skip the property.
	 */
	public static void addPropertyWizardMenu (BasicWizard wizard, String name, JPopupMenu popup) {
		
		popup.addSeparator();
		JMenuItem properties_menuItem = new JMenuItem(Translation.translate("$<properties:u9>"));
		popup.add(properties_menuItem);

		if (name != null) {
			PropertyWizard property = (PropertyWizard) instantiateClass(name);
			if (property != null) {
				PropertyStateObject stateObj = (PropertyStateObject) property.init(null, null);
				properties_menuItem.setEnabled(true);
				properties_menuItem.addActionListener(new PropertyAction(wizard, name));
				properties_menuItem.setEnabled(!stateObj.skipProperty());
			} else {
				properties_menuItem.setEnabled(false);
			}
		} else {
			properties_menuItem.setEnabled(false);
		}
	}

	/**
	 * Adds an item that runs the toolbar editing wizard, named by its full class name, followed by
	 * a separator.
	 */
	private static void generateGroupMenu(JPopupMenu popup) {

		JMenuItem menuItem = new JMenuItem(Translation.translate("$<edit_group_button:u9>"));
		menuItem.addActionListener(new MenuItemAction("com.velsanix.platform.builtin.common." + "Wizards.ToolbarWizard"));
		popup.add(menuItem);

		popup.addSeparator();

	}

	private static void generateMenu(JPopupMenu popup) {
	}

	/**
	 * Builds the shared popup: help for the given object, a separator, the group items for groups,
	 * then items for changing the current toolbar and for the local toolbar manager.
	 */
	public static JPopupMenu createPopupMenu(Object object, boolean group, ToolInfo tool) {

		JPopupMenu popup = new JPopupMenu();
		JMenuItem help_menuItem = new JMenuItem(Translation.translate("$<help:u9>"));
		help_menuItem.addActionListener(new ContextHelpAction(object));
		popup.add(help_menuItem);

		popup.addSeparator();
		if (group) {
			generateGroupMenu(popup);
		} else {
			generateMenu(popup);
		}

		JMenuItem tools_menuItem = new JMenuItem(Translation.translate("$<select_current_toolbar:c9>"));
		tools_menuItem.addActionListener(new MenuItemAction("com.velsanix.platform.builtin.common." + "Wizards.ChangeToolbarWizard"));
		popup.add(tools_menuItem);

		JMenuItem manager_menuItem = new JMenuItem(Translation.translate("$<local_toolbar_manager:c9>"));
		manager_menuItem.addActionListener(new MenuItemAction("com.velsanix.platform.builtin.common." + "Wizards.LocalToolbarManager"));
		popup.add(manager_menuItem);

		return popup;
	}

	/**
	 * This method shows a popup menu for a given button.
	 * 
	 * @param button
	 *            The ToolBarButton.
	 * @param x
	 *            The x position of the mouse event.
	 * @param y
	 *            The y position of the mouse event.
	 */
	protected void showPopup(ToolBarButton button, int x, int y) {
		// Group buttons always get a menu. Other buttons create the class named by their action
		// command and get a menu only for a BasicWizard, or for a WizardMacro whose class has a
		// help topic in the online or offline topic file; otherwise no popup is shown.
		JPopupMenu popup = null;

		if (button.isGroup()) {
			popup = createPopupMenu(null, true, tool);
		} else {
			Object object = instantiateClass(button.getActionCommand());
			if (object instanceof BasicWizard) {
				((BasicWizard)object).setWizardTitle(tool.getDisplayName());
				popup = createPopupMenu(object, false, tool);
				ToolBarButtonListener.addPropertyWizardMenu((BasicWizard) object,
						tool.getPropertyWizardName(), popup);
			}else if (object instanceof WizardMacro) {
				final String key = object.getClass().getName();
				String topic = null;
				if(WorkstationSettings.getOffLine()){
					topic = OfflineContextHelpTopicFile.getContextHelpTopic(key);
				}else{
					topic = ContextHelpTopicFile.getContextHelpTopic(key);
				}
	
				if(Clib.strLength(topic) > 0 ){
					popup = createPopupMenu(object, false, tool);
				}
			}
		}

		if (popup != null) {
			if ( StationPreference.getLeftToRight() ) {
				MenuBar.setOrientation(popup, ComponentOrientation.LEFT_TO_RIGHT );
			} else {
				MenuBar.setOrientation(popup, ComponentOrientation.RIGHT_TO_LEFT );
			}
			
			popup.validate();
			/*
			 * Display a popup window for this toolbar button.
			 */
			Point corner = button.getLocationOnScreen();
			// The mouse point is turned into screen coordinates for relocateComponent, and the
			// result is turned back relative to the button; a click at (5,10) on a button at
			// (100,50) is passed as (105,60).
			Point over = new Point(x, y);
			over.x += corner.x;
			over.y += corner.y;
			Point location = Subroutine.relocateComponent(button, popup, over);
			location.x -= corner.x;
			location.y -= corner.y;

			popup.show(button, location.x, location.y);
		}

	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	/**
	 * keyTyped in KeyListener interface.
	 */
	public void keyTyped(KeyEvent e) {
		Object source = e.getSource();
		// Enter typed on a focused button acts like a click.
		if (e.getKeyChar() == KeyEvent.VK_ENTER) {
			checkToolbarButton((ToolBarButton) source);
		}
	}

	/**
	 * keyPressed in KeyListener interface.
	 */
	public void keyPressed(KeyEvent e) {

	}

	/**
	 * keyReleased in KeyListener interface.
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Creates an instance with the class's no-argument constructor; a missing class, an abstract
	 * class or an inaccessible constructor is reported and gives null. Other exceptions, such as
	 * one thrown by the constructor, propagate.
	 */
	public static Object instantiateClass(String name) {
		Object object = null;

		try {
			object = Class.forName(name).newInstance();
		} catch (ClassNotFoundException e) {
			System.out.println("The wizard " + name + " is not implemented yet");
			Subroutine.printException(e);
		} catch (InstantiationException e) {
			Subroutine.printException(e);
		} catch (IllegalAccessException e) {
			Subroutine.printException(e);
		}

		return object;
	}
}
