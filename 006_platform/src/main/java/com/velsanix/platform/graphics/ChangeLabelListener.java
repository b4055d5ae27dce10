/*
 * Offers a right-click "customize label" popup on components that implement CustomizeLabel, but
 * only for an online administrator whose station preference enables label customizing.
 * customizeLabelSupported checks those three conditions again on every mouse event. On entry, a
 * qualifying component gets a hand cursor and a hint tooltip. Any popup trigger opens a one-item
 * menu whose CustomizeLabelAction is given the clicked component.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A class that listens for 'PopupTrigger' events and determines which event it is
 * dealing with and brings up the correct popup menu
 *
 */
public class ChangeLabelListener implements MouseListener {

    private static int version;

    private static boolean adminUser;

    /*
     * Ensure this shows only at administrator logins.
     */
    private static boolean customizeLabelSupported() {
	    // Read fresh on every call, so a change to admin status, offline mode or the preference
	    // takes effect on the next mouse event.
	    boolean adminUser = ConfigLib.isAdminUser();
		boolean online = ( ! WorkstationSettings.getOffLine());
		boolean labelsCustomizable = StationPreference.isCustomizeLabelEnabled();
		return adminUser && online && labelsCustomizable;
	}

    public void mouseEntered(MouseEvent e) {
	    if (customizeLabelSupported()) {
	        if (e.getSource() instanceof CustomizeLabel) {
	            Component comp = (Component)e.getSource();
	            comp.setCursor(new Cursor(Cursor.HAND_CURSOR));
	            ((JComponent)comp).setToolTipText(Translation.translate("$<windows_right_click_change_label>"));
	        }
	    }
	}

    public void mouseExited(MouseEvent e) {
	    if (customizeLabelSupported()) {
	        // No CustomizeLabel check here, so the cursor is reset on any source this listener is
	        // attached to.
	        Component comp = (Component)e.getSource();
	        comp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    }
	}

    /**
     * Click, press and release all check for a popup, because platforms differ in which of these
     * events reports isPopupTrigger.
     */
    public void mouseClicked(MouseEvent e) {
        checkPopup(e);
    }

    public void mousePressed(MouseEvent e) {
        checkPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
        checkPopup(e);
    }

    /**
     * Generates the popup menu
     * @param e the event that drives the popup
     */
    private void checkPopup(MouseEvent e) {
        if (customizeLabelSupported() && e.isPopupTrigger()) {
            if (e.getSource() instanceof CustomizeLabel) {
                // Event coordinates are relative to the source, which is also the component the
                // popup is shown on.
                Point p = new Point(e.getX(), e.getY());
                JPopupMenu popup = new JPopupMenu();
                JMenuItem menuItem = new JMenuItem(Translation.translate("$<customize_label:u9>"));
                menuItem.addActionListener(new CustomizeLabelAction((Component)e.getSource()));
                popup.add(menuItem);
                popup.show((Component)e.getSource(), p.x, p.y);
            }
        }
    }
}
