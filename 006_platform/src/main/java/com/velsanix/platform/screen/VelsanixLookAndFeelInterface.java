package com.velsanix.platform.screen;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.wizard.BasicWizard;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JDesktopPane;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/* classdocs
	This is the interface to cover look and feel specific procideures to be shared
 
*/
public interface VelsanixLookAndFeelInterface {

	//all abstract methods
	public void init(VelsanixFrame frame);

	/**
	 * VelsanixLookAndFeelFrame leaves this method and the following ones abstract: getStatusBarSize,
	 * getCurrentToolbarFile, addToolbar, changeMenubar, saveFramePreference, populateWizard,
	 * addMainPanel and enablePrintToolbarButton. Each concrete frame must supply them.
	 */
	public void startWizard(ToolInfo toolItem);

	public Dimension getStatusBarSize();

	public ToolBarFile getCurrentToolbarFile();

	public void addToolbar();

	public void setStackSpace(StackSpace stack);	
	
	public StackSpace getStackSpace();

	public void changeMenubar();

	/**
	 * False means some open wizard state was not safe to close.
	 */
	public boolean checkForOpenedWizards();

	public void saveFramePreference();

	public void setLogoImageFilename(String logoImageFilename);

	public JToolBar getToolBar();

	public JDesktopPane getDesktopPane();

	public String getLogoImageFilename();

	public void populateWizard();

	public void addMainPanel();

	public BasicWizard getCurrentWizard();

	public Component getLastFocused();

	public void setLastFocused(Component last);

	public Component getFocusOwner();

	public void refresh();

	public void exit();
	
	public void enablePrintToolbarButton(boolean print);
	
	public JMenuBar getMenubar();
	
	public VelsanixWindowAdapter getWindowAdapter();
	
}
