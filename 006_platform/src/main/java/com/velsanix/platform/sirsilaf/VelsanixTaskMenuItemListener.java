/*
 * Handles mouse and menu events for task-menu item buttons. A plain single click makes the
 * button's ToolInfo the current tool and asks the application frame to populate the wizard. On
 * Windows this happens on release; on other platforms it happens on press. The platform popup
 * trigger instead opens a context-help popup, built by displayPopup and createPopupMenu.
 * actionPerformed serves menu items whose action command names a wizard: it looks that wizard up
 * in the frame's workflow list and makes a new ToolInfo current. The hover handlers switch the
 * rollover state and the cursor, then repaint the parent.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.graphics.MenuBar;
import com.velsanix.platform.graphics.ToolBarButtonListener;
import com.velsanix.platform.helpviewer.ContextHelpAction;
import com.velsanix.platform.helpviewer.ContextHelpTopicFile;
import com.velsanix.platform.helpviewer.OfflineContextHelpTopicFile;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.property.WizardInfo;
import com.velsanix.platform.property.WizardListFile;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.WizardMacro;

import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Listener for task-menu item buttons. A plain single click makes the button's tool current. The
 * platform popup trigger opens a context-help menu instead. The casts assume the source is a
 * VelsanixTaskButton.
 */
public class VelsanixTaskMenuItemListener extends BasicButtonListener implements ActionListener {

	public VelsanixTaskMenuItemListener(AbstractButton b) {
		super(b);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		AbstractButton b = (AbstractButton) e.getSource();
		ButtonModel model = b.getModel();

		model.setRollover(true);

		// If the mouse comes back onto a button that is still held down, re-arming the model
		// restores the pressed look, so a release here still fires.
		if (model.isPressed()) {
			model.setArmed(true);
		}

		b.setRolloverEnabled(true);
		Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
		b.setCursor(cursor);
		// The parent is repainted rather than just the button, so the area around the button is
		// redrawn as well.
		b.getParent().repaint();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		AbstractButton b = (AbstractButton) e.getSource();
		ButtonModel model = b.getModel();

		b.setRolloverEnabled(true);
		model.setRollover(false);
		// Disarming on exit means that releasing the mouse outside the button does not fire its
		// action.
		model.setArmed(false);
		Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
		b.setCursor(cursor);
		b.getParent().repaint();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		super.mouseClicked(e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		VelsanixTaskButton taskButton = (VelsanixTaskButton) e.getSource();
		// isPopupTrigger is platform dependent: it can be true on press here, while on Windows it
		// comes on release and is handled in mouseReleased.
		if (e.isPopupTrigger()) {
			displayPopup(e, taskButton);
		} else {
			// The second press of a double click has a click count of 2, so it does not select the
			// tool again.
			if (e.getClickCount() == 1) {
				// On Windows the tool switch waits for the release; here only the basic press
				// handling runs.
				if (!VelsanixProperties.isWindowsOS()) {
					Subroutine.setCurrentTool(taskButton.getToolInfo());
					Subroutine.getApplicationFrame().populateWizard();
				}
				super.mousePressed(e);
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		VelsanixTaskButton taskButton = (VelsanixTaskButton) e.getSource();
		// Only on Windows does the release select a tool or show the popup, which mirrors the
		// check in mousePressed.
		if (VelsanixProperties.isWindowsOS()) {
			if (e.isPopupTrigger()) {
				displayPopup(e, taskButton);
			} else {
				if (e.getClickCount() == 1) {
					Subroutine.setCurrentTool(taskButton.getToolInfo());
					Subroutine.getApplicationFrame().populateWizard();
					super.mouseReleased(e);
				}
			}
		}
	}

	/**
	 * Builds a popup with a single translated help item, whose ContextHelpAction receives the
	 * wizard object.
	 */
	private static JPopupMenu createPopupMenu(Object wizard, boolean isValid, ToolInfo ti) {
		JPopupMenu frameMenu = new JPopupMenu();
		JMenuItem menu;

		menu = new JMenuItem(Translation.translate("$<help:u9>"));
		menu.addActionListener(new ContextHelpAction(wizard));
		frameMenu.add(menu);
		return frameMenu;
	}

	private void displayPopup(MouseEvent e, VelsanixTaskButton taskButton) {
		JPopupMenu menu = null;
		ToolInfo ti = taskButton.getToolInfo();
		// The wizard is created from the class name in the button's ToolInfo; if the result is
		// neither kind of wizard checked below, menu stays null and nothing is shown.
		Object wizard = ToolBarButtonListener.instantiateClass(ti.getWizardName());
		if (wizard instanceof BasicWizard) {
			((BasicWizard) wizard).setWizardTitle(ti.getDisplayName());
			menu = createPopupMenu(wizard, false, ti);
			ToolBarButtonListener.addPropertyWizardMenu((BasicWizard) wizard, ti.getPropertyWizardName(), menu);
		} else if (wizard instanceof WizardMacro) {
			String helpTopic = wizard.getClass().getName();
			// A WizardMacro gets a menu only when a help topic for its class name is found, in the
			// offline or online topic file depending on the workstation mode.
			if (WorkstationSettings.getOffLine())
				helpTopic = OfflineContextHelpTopicFile.getContextHelpTopic(helpTopic);
			else
				helpTopic = ContextHelpTopicFile.getContextHelpTopic(helpTopic);
			if (Clib.strLength(helpTopic) > 0) {
				menu = createPopupMenu(wizard, false, ti);
			}
		}
		if (menu != null) {
			if (StationPreference.getLeftToRight())
				MenuBar.setOrientation(menu, ComponentOrientation.LEFT_TO_RIGHT);
			else
				MenuBar.setOrientation(menu, ComponentOrientation.RIGHT_TO_LEFT);
			menu.validate();

			// The click point is turned into screen coordinates for relocateComponent, then turned
			// back into button-relative coordinates for show. For example, a button at screen
			// (100,200) clicked at (5,8) gives (105,208); if relocation returns that point
			// unchanged, the menu is shown at (5,8).
			Point btnPt = taskButton.getLocationOnScreen();
			Point pt = new Point(e.getX(), e.getY());
			pt.x += btnPt.x;
			pt.y += btnPt.y;

			pt = Subroutine.relocateComponent(taskButton, menu, pt);
			pt.x -= btnPt.x;
			pt.y -= btnPt.y;
			menu.show(taskButton, pt.x, pt.y);
		}
	}

	/**
	 * Makes the wizard named by the menu item's action command the current tool.
	 * 
	 * @param e the action event
	 */
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src instanceof JMenuItem) {
			JMenuItem cmd = (JMenuItem) src;
			String wizardName = cmd.getActionCommand();
			WizardListFile file = Subroutine.getApplicationFrame().getWorkflowList();
			// With no workflow list, no action command, or no matching entry, nothing changes.
			if (file != null && wizardName != null) {
				WizardInfo wizardInfo = file.findByWizardName(wizardName);
				if (wizardInfo != null) {
					// The five wizard fields are copied from the list entry into a fresh ToolInfo
					// before it is made current.
					ToolInfo ti = new ToolInfo();
					ti.setWizardName(wizardInfo.getWizard());
					ti.setPropertyWizardName(wizardInfo.getPropertyWizard());
					ti.setSessionWizardName(wizardInfo.getSessionWizard());
					ti.setCheckMacro(wizardInfo.getCheckMacro());
					ti.setDisplayName(wizardInfo.getDisplayName());

					Subroutine.setCurrentTool(ti);
					Subroutine.getApplicationFrame().populateWizard();
				}
			}
		}
	}
}
