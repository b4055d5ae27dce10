/*
 * Scrollable single-selection list of the images found in an installed directory. The constructor
 * resolves the path, and createContent lists the directory's files through accept and loads an
 * icon for each. setupList then wraps the files in a JList drawn by ToolbarCellRenderer, with the
 * first entry selected. disableIf enables or disables the list using a stored comparator.
 */
package com.velsanix.platform.builtin.component;

import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.DisableIf;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;

public class ImageList extends JPanel implements DisableIf, FilenameFilter {
	/**
	 * Parallel to toolbarFiles: index i holds the icon loaded from file i.
	 */
	protected ImageIcon[] toolbarImages;
	protected Object[] toolbarFiles;
	protected JList iconlist;
	private DisableComparator comparator = null;
	
	/**
	 * Shows four visible rows inside a scroll pane with a preferred size of 220 by 120 pixels.
	 */
	private void setupList() {
		iconlist = new JList(toolbarFiles);
		iconlist.setCellRenderer(new ToolbarCellRenderer(toolbarImages, toolbarFiles));
		iconlist.setVisibleRowCount(4);
		iconlist.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		iconlist.setSelectedIndex(0);

		JScrollPane scroller = new JScrollPane(iconlist);
		scroller.setPreferredSize(new Dimension(220, 120));
		add(scroller, BorderLayout.CENTER);
	}

	/**
	 * ImageList with default button images included in platform.  
	 * @param prefix the path
	 */
	public ImageList(String prefix) {
		// Load images
		prefix = FileLib.makeInstalledPath(prefix);
		// createContent must run first, because setupList builds the list and renderer from the
		// arrays it fills.
		createContent(prefix);
		setupList();
	}

	public void addListSelectionListener(ListSelectionListener lsl) {
		iconlist.addListSelectionListener(lsl);
	}

	/**
	 * Returns the File at the selected index, or null when nothing is selected.
	 */
	public Object getSelectedValue() {
		int x = iconlist.getSelectedIndex();
		if (x < 0)
			return null;
		else
			return toolbarFiles[x];
	}

	/**
	 * Compares fName with each file's path string through Clib.strAlike. The loop does not stop at
	 * a match, so when several match, the last one stays selected.
	 */
	public void setSelectedValueByImage(String fName) {
		for(int i = 0;i < toolbarImages.length; i++){
			if(Clib.strAlike(fName,toolbarFiles[i].toString()))
				iconlist.setSelectedIndex(i);
		}
	}

	protected void createContent(String prefix) {
		File file = new File(prefix);
		if (file.isDirectory()) {
			toolbarFiles = file.listFiles(this);
			toolbarImages = new ImageIcon[toolbarFiles.length];
			for (int i = 0; i < toolbarFiles.length; i++)
				toolbarImages[i] = Subroutine.loadImage(this, toolbarFiles[i].toString());
		} 
	}

	/**
	 * Keeps only names ending in "1.gif" or ".jpg"; other GIFs are skipped.
	 */
	public boolean accept(File dir, String name) {
		return name.endsWith("1.gif") || name.endsWith(".jpg");
	}

	/**
	 * Has no effect until a comparator is set. After that, the list is enabled exactly when the
	 * comparator says not to disable.
	 */
	public void disableIf() {
		if(comparator != null){
			if(comparator.disable())// Compared to True
				iconlist.setEnabled(false);
			else								// Compared to False
				iconlist.setEnabled(true);
		}
	}

	public void disableIf(DisableComparator comparator) {
		this.comparator = comparator;
	}

	public void setDisplayType(int display_type) {}
}
