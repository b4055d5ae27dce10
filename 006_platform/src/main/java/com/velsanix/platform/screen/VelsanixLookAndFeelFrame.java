/*
 * Shared base for the application frames that host internal frames on a desktop pane, with a menu
 * bar, toolbar and status bar. Focus and wizard queries go through getTopMostInternalFrame, which
 * takes the desktop's selected frame but swaps a selected DiacriticsWindow for
 * FrameEventListener's selected frame. Wizard lookups prefer a showing owned VelsanixDialog over a
 * wizard internal frame. changeDesktop and resetToolbar rebuild the menus and toolbar, then pass
 * the change on to open wizards and the status bar. Subclasses must assign menubar and desktop.
 * init must run before exit, because exit uses the adapter that init creates.
 */
package com.velsanix.platform.screen;

import com.velsanix.platform.api.ScreenAPI;
import com.velsanix.platform.communication.Request;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.Menu;
import com.velsanix.platform.graphics.MenuBar;
import com.velsanix.platform.graphics.StatusBar;
import com.velsanix.platform.graphics.StatusBarUpdateListener;
import com.velsanix.platform.graphics.ToolBarManager;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.Wizard;
import com.velsanix.platform.wizard.WizardManager;
import com.velsanix.platform.wizard.WizardManagerInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/* classdocs
	This is the abstract look and feel frame class.  Information which can be shared
	between the mdi and classic look and feel frame are done here.
 
*/
public abstract class VelsanixLookAndFeelFrame extends JFrame implements VelsanixLookAndFeelInterface {
	/**
	 * removeHelperMenu and resetToolbar dereference this without a null check, so a subclass must
	 * set it before they run.
	 */
	protected MenuBar menubar;	
	protected String logoImageFilename;
	protected ToolBarFile toolBarFile;
	/**
	 * Stays null until the subclass builds a toolbar; resetToolbar removes the old one only when
	 * it is non-null.
	 */
	protected JToolBar toolBar = null;
	protected StackSpace stack;
	/**
	 * Stays null until drawStatusBar runs; changeDesktop skips the status bar update while it is
	 * null.
	 */
	protected StatusBar statusBar = null;
	/**
	 * When this is null, reset does nothing and the topmost-frame and focus queries return null.
	 */
	protected JDesktopPane desktop;
	/**
	 * Created by init; exit and getWindowAdapter depend on it.
	 */
	protected VelsanixWindowAdapter windowAdapter;

	/**
	 * Only the stack is stored here; no components are built until the subclass builds them.
	 */
	public VelsanixLookAndFeelFrame(StackSpace stack) {
		this.setStackSpace(stack);
	}

	public void init(VelsanixFrame frame) {
		// The adapter keeps the VelsanixFrame so that closing this window goes through the halt
		// prompt.
		windowAdapter = new VelsanixWindowAdapter(frame);
		addWindowListener(windowAdapter);
	}

	/**
	 * The fly-by help updater starts only when the station preference enables it; otherwise the
	 * bar is added without it.
	 */
	protected void drawStatusBar() {
		statusBar = new StatusBar();
		getContentPane().add(statusBar, BorderLayout.SOUTH);
		if ( StationPreference.getDisplayFlybyHelp() ) {
			StatusBarUpdateListener.start(statusBar);
		}
	}

	/**
	 * Removes the helpers menu only when the menu bar holds it, then revalidates the menu bar so
	 * its layout closes the gap.
	 */
	private void removeHelperMenu() {
		Menu helperMenu = menubar.getMenu("$<helpers:u>");
		if (helperMenu != null) {
			menubar.remove(helperMenu);
			menubar.validate();
		}		
	}

	/**
	 * An empty desktop, or a selected frame that is not a ModalInternalFrame, drops the helpers
	 * menu. A selected ModalInternalFrame restores its own menu bar. When frames exist but none is
	 * selected, getSelectedFrame returns null, which fails the instanceof test and removes the
	 * menu.
	 */
	public void reset(boolean restoreMenu) {
		if (desktop != null) {
			JInternalFrame[] frames = desktop.getAllFrames();
			JInternalFrame frame = desktop.getSelectedFrame();

			if ((frames == null) || (frames.length==0)) {
				removeHelperMenu();
			}
			else { 
				if (frame instanceof ModalInternalFrame) {
					((ModalInternalFrame)frame).resetMenuBar(frame);
				}
				else removeHelperMenu();
			}
		}
	}

	public void changeDesktop() {
		changeDesktop(false);
	}

	/**
	 * The menu bar and toolbar are rebuilt first, then each WizardWindow's wizard, then the status
	 * bar. The cast means every WizardWindow's wizard must be a BasicWizard.
	 */
	public void changeDesktop(boolean newDesktop) {
		BasicWizard wizard;

		changeMenubar();
		resetToolbar();
		if (desktop != null) {
			JInternalFrame[] frames = desktop.getAllFrames();
			int i = 0;
			while (i < frames.length) {
				if (frames[i] instanceof WizardWindow) {
					WizardWindow wizardFrame = (WizardWindow)frames[i];
					wizard = (BasicWizard)wizardFrame.getWizard();
					if (wizard != null) {
						wizard.changeDesktop();
					}
				}
				i++;
			}
		}		

		//re-configure the screen beneth the status bar
		if (statusBar != null) {
			statusBar.changeDesktop();	
		}
	}

	/**
	 * Returns null unless the topmost frame is a ModalInternalFrame; the same test makes
	 * setLastFocused a no-op in that case.
	 */
	public Component getLastFocused() {
		Component last = null;
		JInternalFrame frame = getTopMostInternalFrame();
		if (frame instanceof ModalInternalFrame) {
			last = ((ModalInternalFrame)frame).getLastFocused();
		}
		return last;
	}

	public void setLastFocused(Component last) {
		JInternalFrame frame = getTopMostInternalFrame();
		if (frame instanceof ModalInternalFrame) {
			((ModalInternalFrame)frame).setLastFocused(last);
		}		
	}

	/**
	 * Returns the focus owner inside the topmost internal frame rather than the focus owner of
	 * this JFrame, or null when no frame is selected.
	 */
	public Component getFocusOwner() {
		Component comp = null;
		JInternalFrame topFrame = getTopMostInternalFrame();
		if (topFrame != null) {
			comp = topFrame.getFocusOwner();
		}
		return comp;
	}

	public JInternalFrame getTopMostInternalFrame() {
		JInternalFrame topFrame = null;

		if (desktop != null) {
			topFrame = desktop.getSelectedFrame();
			if(topFrame instanceof DiacriticsWindow) {
				topFrame = FrameEventListener.getSelectedFrame();				
			}
		}
		return topFrame;
	}

	/**
	 * Unlike getTopMostInternalFrame, this returns the desktop's selection as is, even a
	 * DiacriticsWindow.
	 */
	public JInternalFrame getTopMostInternalFrameForContextHelp() {
		JInternalFrame topFrame = null;

		if (desktop != null) {
			 topFrame = desktop.getSelectedFrame();
		}
		return topFrame;
	}

	public WizardWindow getCurrentWizardFrame() {
		WizardWindow wzdFrame = null;
		JInternalFrame frame = getTopMostInternalFrame();
		if (frame instanceof WizardWindow) {
			wzdFrame = (WizardWindow)frame;
		}				
		return wzdFrame;
	}

	/**
	 * Finds the first showing VelsanixDialog owned by this frame. If that dialog itself owns a
	 * showing VelsanixDialog, the child is returned. Only one level is searched. Returns null when
	 * nothing is showing.
	 */
	public VelsanixDialog getCurrentWizardDialog() {
		VelsanixDialog wzdDlg = null;
		Window[] ownedWindows =getOwnedWindows();
		boolean foundVisible = false;
		int i = 0;
		if (ownedWindows != null) {
			// The loop exits with i still pointing at the first showing VelsanixDialog, and the
			// code below reuses that index. For example, with owned windows [plain JDialog,
			// showing VelsanixDialog], the loop ends with i=1.
			while ((foundVisible == false) && (i < ownedWindows.length)) {
				if ((ownedWindows[i] instanceof VelsanixDialog) && (ownedWindows[i].isShowing())) {
					foundVisible = true;
				}
				else i++;
			}	
		}		

		if (foundVisible) {
			Window[] childWindows = ((VelsanixDialog)ownedWindows[i]).getOwnedWindows();
			if ((childWindows != null) && (childWindows.length > 0)) {
				int j = 0;
				boolean foundChild = false;
				while ((foundChild == false) && (j < childWindows.length)) {
					if ((childWindows[j] instanceof VelsanixDialog) && (childWindows[j].isShowing())) {
						foundChild = true;
					}
					else j++;
				}
				if (foundChild) {
					wzdDlg = (VelsanixDialog)childWindows[j];
				}
				else {
					wzdDlg = (VelsanixDialog)ownedWindows[i];
				}
			}
			else {
				wzdDlg = (VelsanixDialog)ownedWindows[i];							
			}
		}
		return wzdDlg;
	}

	/**
	 * A showing dialog takes precedence, and its wizard is returned whatever its type. The
	 * internal-frame wizard is returned only when it is a BasicWizard, otherwise null.
	 */
	public BasicWizard getCurrentWizard() {
		VelsanixDialog wzdDlg = getCurrentWizardDialog();
		if (wzdDlg != null) {
			if (wzdDlg != null) {
				return wzdDlg.getWizard();						
			}
		}	
		else {
			WizardWindow wzdFrame = getCurrentWizardFrame();
			if (wzdFrame != null) {
				Object obj = wzdFrame.getWizard();
				if (obj instanceof BasicWizard) {
					return (BasicWizard)obj;
				}				
			}
		}
		return null;
	}

	/**
	 * Offline, or when the request cannot be sent, this returns true without touching any wizard.
	 * Otherwise the loop stops at the first wizard whose state is not safe to close, and wizards
	 * closed before it stay closed. With frames [W1 safe, W2 unsafe, W3], W1 is closed and
	 * removed, the result is false and W3 is left untouched.
	 */
	public boolean checkForOpenedWizards() {
		boolean ok = true;

		if (!WorkstationSettings.getOffLine()){
			if (Session.send(new Request("\n", false))) {
				if (desktop != null) {
					JInternalFrame[] frames = desktop.getAllFrames();
					if (frames != null) {
						int i = 0;
						while (ok && i < frames.length) {
							if (frames[i] instanceof WizardWindow) {
								WizardWindow wizardFrame = (WizardWindow)frames[i];
								BasicWizard wizard = (BasicWizard)wizardFrame.getWizard();
								if (wizard != null) {
									StateObject stateObect = wizard.getCurrentState();
									if (stateObect != null) {
										ok = stateObect.isSafeToClose();
										if (ok) {
											stateObect.close();
											if (wizard instanceof WizardManagerInterface) {
												WizardManager.remove((Wizard)wizard);
											}
										}
									}
								}
							}
							i++;
						}
					}
				}
			}
		}
		return ok;
	}

	public JDesktopPane getDesktopPane() {
		return desktop;
	}

	/**
	 * The old toolbar is emptied and detached, and ToolBarManager is cleared before the subclass
	 * builds a new one. The main panel, toolbar menu, wizard menu and helper menu state are then
	 * rebuilt in that order, and validate lays out the changed content pane.
	 */
	public void resetToolbar() {
		if (toolBar != null) {
			ScreenAPI.removeAllComponents(toolBar);
			getContentPane().remove(toolBar);
		}
		ToolBarManager.setToolbar(null);
		addToolbar();
		Subroutine.getApplicationFrame().addMainPanel();
		Subroutine.addMenuFromToolbar();
		Subroutine.addWizardMenu();
		reset(false);
		menubar.addNotify();				
		validate();		
	}

	public void setLogoImageFilename(String filename) {
		logoImageFilename = filename;
	}

	public JToolBar getToolBar() {
		return toolBar;
	}

	public StatusBar getStatusBar() {
		return statusBar;
	}

	public String getLogoImageFilename() {
		return logoImageFilename;
	}

	public StackSpace getStackSpace() {
		return stack;
	}

	public void setStackSpace(StackSpace stack) {
		this.stack = stack;
	}
	
	/**
	 * This does nothing here; subclasses can override it.
	 */
	public void refresh() {		
	}

	/**
	 * Closing goes through the same handler as the window close button, so the user still gets the
	 * halt prompt.
	 */
	public void exit() {
		windowAdapter.windowClosing(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	public JMenuBar getMenubar() {
		return menubar;
	}
	
	public VelsanixWindowAdapter getWindowAdapter() {
		return this.windowAdapter;
	}
}
