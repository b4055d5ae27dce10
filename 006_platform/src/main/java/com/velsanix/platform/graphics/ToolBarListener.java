/*
 * Shows a context menu on a ToolBar when a popup trigger occurs on it, with help, change-toolbar
 * and toolbar-manager items. Pressed, released and clicked events are all checked, since which of
 * them is the popup trigger depends on the platform.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.helpviewer.ContextHelpAction;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.ComponentOrientation;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;

public class ToolBarListener implements MouseListener {

	public void mouseClicked(MouseEvent e) {
		// With this preference set, any click on the toolbar first disposes all open group
		// windows.
		if (StationPreference.getCloseGroupToolbarButton()) {
			ToolBarManager.setToolbar(null);
		}
		checkPopup(e);
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		checkPopup(e);
	}

	public void mouseReleased(MouseEvent e) {
		checkPopup(e);
	}

	/**
	 * Events from components that are not a ToolBar are ignored.
	 */
	private void checkPopup(MouseEvent e) {
		Object source = e.getSource();
		if (source instanceof ToolBar) {
			ToolBar toolbar = (ToolBar) source;
			// The menu point is passed to relocateComponent in screen coordinates, and the result
			// is made relative to the toolbar again before show.
			if (e.isPopupTrigger()) {
				Point corner = toolbar.getLocationOnScreen();
				Point over = new Point(e.getX(), e.getY());
				JPopupMenu popup = null;
				popup = createPopup();
				if ( StationPreference.getLeftToRight() ) {
					MenuBar.setOrientation(popup, ComponentOrientation.LEFT_TO_RIGHT );
				} else {
					MenuBar.setOrientation(popup, ComponentOrientation.RIGHT_TO_LEFT );
				}
				
				popup.validate();
				/*
				 * Display the popup menu window for this toolbar.
				 */
				over.x += corner.x;
				over.y += corner.y;
				Point location = Subroutine.relocateComponent(toolbar, popup, over);
				location.x -= corner.x;
				location.y -= corner.y;

				popup.show(toolbar, location.x, location.y);
			}
		}
	}

	private JPopupMenu createPopup() {
		ContextHelpAction contextHelp = null;
		JMenuItem menuItem = null;

		JPopupMenu popup = new JPopupMenu();
		menuItem = new JMenuItem(Translation.translate("$<help:u9>"));
		menuItem.addActionListener(new ContextHelpAction());
		popup.add(menuItem);

		popup.addSeparator();

		menuItem = new JMenuItem(Translation.translate("$<select_current_toolbar:u9>"));
		menuItem.addActionListener(new MenuItemAction("com.velsanix.platform.builtin.common." + "Wizards.ChangeToolbarWizard"));
		popup.add(menuItem);

		menuItem = new JMenuItem(Translation.translate("$<local_toolbar_manager:c9>"));
		menuItem.addActionListener(new MenuItemAction("com.velsanix.platform.builtin.common." + "Wizards.LocalToolbarManager"));
		popup.add(menuItem);

		return popup;
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
