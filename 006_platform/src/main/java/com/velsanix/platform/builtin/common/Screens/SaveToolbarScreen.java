/*
 * Embeds a save-file chooser, limited to files and to the toolbar filter, rooted at the base path
 * built from a directory name, and hands back the chosen file.
 */
package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.builtin.component.VelsanixSaveFileChooser;
import com.velsanix.platform.builtin.component.ToolbarFileFilter;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.FileLib;

import java.io.File;

import javax.swing.JFileChooser;

public class SaveToolbarScreen extends BasicScreen
{
	private VelsanixSaveFileChooser  panel = null;
	private String directory;
			
	public SaveToolbarScreen()
	{
		// With no argument the chooser opens in ToolLocal.
		this("ToolLocal");
	}
	public SaveToolbarScreen(String directory)
	{
		this.directory = directory;	
	}
	/**
	 * @see BasicScreen#drawScreen()
	 */
	protected void drawScreen()
	{
		panel = new VelsanixSaveFileChooser(FileLib.makeBasePath(directory),"tb");
		panel.addChoosableFileFilter(new ToolbarFileFilter());
		panel.setFileSelectionMode(JFileChooser.FILES_ONLY);
	
		addComponent(createComponent(panel));
	}
	public File getSelectedFile()
	{
		// panel is created in drawScreen, so this needs the screen drawn first; before that panel
		// is null.
		return panel.getSelectedFile();
	}

}
