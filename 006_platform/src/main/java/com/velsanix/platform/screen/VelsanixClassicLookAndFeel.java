/*
 * Builds the classic main window. init places a custom desktop pane in the centre of a border
 * layout, binds F1 on it to the help listener, adds a toolbar and then calls drawStatusBar. The
 * desktop's background colour depends on the accent configuration, and that setting also decides
 * whether the logo is drawn in its lower-right corner. startWizard loads a wizard class named by a
 * ToolInfo, checks whether it may run offline, puts it in a WizardWindow on the desktop and starts
 * it from its initial state. The remaining methods read or update the toolbar, the menubar and the
 * logo.
 */
package com.velsanix.platform.screen;

import com.velsanix.platform.api.ScreenAPI;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.MenuBar;
import com.velsanix.platform.graphics.ToolBar;
import com.velsanix.platform.graphics.ToolBarButton;
import com.velsanix.platform.graphics.ToolBarButtonListener;
import com.velsanix.platform.helpviewer.InvokeHelpListener;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * The classic look and feel frame, with a desktop pane, a toolbar and a status bar.
 *
 */
public class VelsanixClassicLookAndFeel extends VelsanixLookAndFeelFrame {
	
	/**Create the frame for the given stack.
	 */
	public VelsanixClassicLookAndFeel(StackSpace newStack) {
		super(newStack);
	}

	/**
	 * Set up the desktop, the help key, the toolbar and the status bar.
	 */
	public void init(VelsanixFrame f) {
		super.init(f);

		desktop = new VelsanixClassDesktop();
		// This call is needed because, while the new pane is being built, desktop does not yet
		// refer to it, so the setDesktopBackground call made from resetLogoImage in its
		// constructor cannot colour it.
		setDesktopBackground();
		
		// Change help to work in desktop and components
		InvokeHelpListener helpListener = new InvokeHelpListener();
		// Any existing F1 binding is removed first. WHEN_IN_FOCUSED_WINDOW then makes F1 reach the
		// help listener wherever focus is inside the window.
		desktop.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		desktop.registerKeyboardAction(helpListener, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(desktop, BorderLayout.CENTER);
		// Internal frames are dragged as an outline instead of repainting their contents at each
		// step.
		desktop.putClientProperty("JDesktopPane.dragMode", "outline");

		addToolbar();
		drawStatusBar();
	}
	
	// set color for CLASSIC desktop
	private void setDesktopBackground() {
		if (desktop != null) {
			if (ConfigLib.isConfigAccent()) {
				// With the accent configuration the background is dark blue (0, 0, 130); otherwise
				// it is the system control colour.
				desktop.setBackground(new  Color(0, 0, 130));		// same as default blue
			}
			else {
				desktop.setBackground(SystemColor.control);				// same as default gray
			}
		}
	}

	/**
	 * Create the toolbar.
	 */
	private void addClassicToolbar() {
	    // The station's own toolbar file is tried first and the default file only if that read
	    // returns null. If both return null, no toolbar is added.
	    toolBarFile = ToolBarFile.readToolbarFile(StationPreference.getToolbarFile());

	    if (toolBarFile == null) {
			toolBarFile = ToolBarFile.readToolbarFile(StationPreference.getDefaultToolbarFile());
	    }

		if (toolBarFile!= null) {
			toolBar = new ToolBar(desktop, toolBarFile);		
		
			// A horizontal toolbar goes north. A vertical one goes west for left-to-right layouts
			// and east otherwise.
			if (StationPreference.getToolbarHorizontal()) {
				toolBar.setOrientation(JToolBar.HORIZONTAL);
				getContentPane().add(toolBar, BorderLayout.NORTH);
			}
			else {
				toolBar.setOrientation(JToolBar.VERTICAL);
				
				// A vertical toolbar goes on the east side for right-to-left layouts
				if (!StationPreference.getLeftToRight()) {
					getContentPane().add(toolBar, BorderLayout.EAST);
				}
				else {
					getContentPane().add(toolBar, BorderLayout.WEST);
				}
			}
		}
	}

	/**
	 * Instantiate a new VelsanixWizard.
	 */
	public void startWizard(ToolInfo i) {
		// Uses this frame's stack and desktop pane.
		startWizard(stack, desktop, i);
	}

	/**
	 * Instantiate a new VelsanixWizard.
	 */
	protected static void startWizard(StackSpace newStack, JDesktopPane dsk, ToolInfo i) {
		// canRun starts true, so only the offline check can stop the wizard from running.
		boolean canRun = true;

		// loads the class
		Class clazz = null;
		BasicWizard w = null;
		String str = null;
		
		try {
			clazz = Class.forName(i.getWizardName());
			// newInstance needs an accessible no-argument constructor. A class that is not a
			// BasicWizard is created and then ignored without any message.
			Object instance = clazz.newInstance();
			String propertyName = i.getPropertyWizardName();
			String iconName = i.getSessionWizardName();
			
			if (instance instanceof BasicWizard) {
				w = (BasicWizard)instance;
				if (WorkstationSettings.getOffLine()) {
					canRun = w.canRunOffLineMode();
				}
				if (canRun) {
					ToolBarButtonListener.setPropertyWizard(w, propertyName, iconName);
					WizardWindow win = new WizardWindow(null, w, i.getDisplayName(),true, true, true, true);
					try {
						// Any exception from unmaximising is ignored, so the window can still be
						// placed and added.
						win.setMaximum(false);
					} catch(Exception pve) { }
					win.setLocation(win.getInitialLocation(-1,-1));
					dsk.add(win, win.getNextLayerIndex());
					// The wizard gets a new StackSpace built from the caller's stack. If init
					// returns null, the window stays on the desktop but is never made visible or
					// selected.
					StateObject startingState = w.init(win, new StackSpace(newStack));
					if (startingState != null) {
						w.startState(startingState, true);
						if (win != null) {
							try {
								win.setVisible(true);
								win.setSelected(true);
							} catch(Exception ex) { }
						}
					}	
				}
				else {
					BasicWizard.displayUnableToRunMessage();
				}
			}
		} catch(ClassNotFoundException e) {
			// Only a missing class prints this message; the other two reflection failures just
			// print the exception, and any other exception propagates to the caller.
			System.out.println("The wizard is not implemented yet");
			Subroutine.printException(e);
		}catch(InstantiationException e) {
			Subroutine.printException(e);
		}catch(IllegalAccessException e) {
			Subroutine.printException(e);
		}

		clazz = null;
		w = null;
		str = null;
	}

	public Dimension getStatusBarSize() {
		return statusBar.getPreferredSize();
	}
	
	public ToolBarFile getCurrentToolbarFile() {
		return toolBarFile;
	}
	
	public void addMainPanel() {
	}

	public void populateWizard() {
	}

	public void addToolbar() {
		addClassicToolbar();
	}
	
	public void changeMenubar() {
		// The old menubar's components are removed before it is replaced.
		if (menubar != null)
			ScreenAPI.removeAllComponents(menubar);
		
		menubar = new MenuBar();
		setJMenuBar(menubar);
		reset(false);
		menubar.addNotify();  // Need to add as if it is the first menubar
	}

	public void saveFramePreference() {
		// Saves only the orientation. Without a toolbar nothing is saved.
		if (toolBar != null)
			StationPreference.setToolbarHorizontal(toolBar.getOrientation() == JToolBar.HORIZONTAL);
	}
	
	public void setLogoImageFilename(String f) {
		super.setLogoImageFilename(f);
		// The logo is reloaded only when the desktop is the classic desktop class.
		if (desktop instanceof VelsanixClassDesktop) {
			((VelsanixClassDesktop)desktop).resetLogoImage(logoImageFilename);
		}
	}
	
	/**
	 * Desktop pane that can paint the logo image over its background.
	 */
	class VelsanixClassDesktop extends JDesktopPane {
		private Dimension desktopSize;
		private Image logoImage;
		private int h,w;
		private boolean drawBackgroundImage = false;
		
		VelsanixClassDesktop() {
			super();
			resetLogoImage(logoImageFilename);
			// Fixed when the pane is built, so later configuration changes do not affect logo
			// drawing.
			drawBackgroundImage = ConfigLib.isConfigAccent();
		}
		
		private void resetLogoImage(String imgName) {
			ImageIcon img = Subroutine.loadImage(this, "Images", imgName);
			// h and w hold the icon's size and are used to place the logo in paintComponent.
			logoImage = img.getImage();
			h = img.getIconHeight();
			w = img.getIconWidth();
			setDesktopBackground();
		}

		
		public void paintComponent(Graphics g) {
			// The size is re-read on every paint so the logo follows resizes. For example, an
			// 800x600 desktop with a 120x40 logo draws it at (680, 560).
			desktopSize = getSize();
			super.paintComponent(g);
			if (drawBackgroundImage) 
				g.drawImage(logoImage, desktopSize.width-w, desktopSize.height-h, w, h, this);
		}
	}
	
	// Enables or disables the print wizard buttons on the toolbar
	public void enablePrintToolbarButton(boolean enable) {
		if (toolBar == null) {
			return;
		}
		Component c = null;
	    int componentCount = toolBar.getComponentCount();

	    // Every button whose action command matches the print wizard is changed, not only the
	    // first one.
	    for (int i=0; i<componentCount; i++) {
	    	c = toolBar.getComponentAtIndex(i);
	       	if ((c instanceof ToolBarButton) &&
	               Clib.strEqual(((ToolBarButton)c).getActionCommand(), "com.velsanix.platform.builtin.common.Wizards.PrintWizard")) {

	        	((ToolBarButton)c).setEnabled(enable);
	       	}
	    }
	}

}
