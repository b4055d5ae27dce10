package com.velsanix.platform.builtin.component;

import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.DisableIf;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;

/**
 * Combo box of image files from one directory. Items are the File objects from listFiles, drawn
 * with their icons.
 */
public class ImagePulldown extends JComboBox implements DisableIf, FilenameFilter {
	protected ImageIcon[] toolbarImages;
    protected Object[] toolbarFiles;
	private DisableComparator comparator = null;
    private String path;

	private void setupList(){
		// Item order is whatever listFiles returns, which is not sorted.
		for(int i = 0;i < toolbarFiles.length;i++)
			addItem(toolbarFiles[i]);
		setRenderer(new ToolbarCellRenderer(toolbarImages,toolbarFiles));
	}
	
	/**
	 * ImagePulldown with default button images included in platform.
	 * @param prefix the path
	 */
	public ImagePulldown(String prefix) {
        // Keeps the prefix as given, before makeInstalledPath resolves it.
        path = prefix;
		// Load images
		prefix = FileLib.makeInstalledPath(prefix);
		createContent(prefix);
		setupList();
	}

	/**
	 * Returns the one of the file selected from the list.
	 * @return the file that was selected.
	 */
	public Object getSelectedValue() {
		int x = getSelectedIndex();
		if (x < 0)
			return null;
		else
			return toolbarFiles[x];
	}
	
	/**
	 * Selects item from the combo box based upon the image file.
	 * @param fName the image string.
	 */
	public void setSelectedValueByImage(String fName) {
	    // File.compareTo compares whole path names, so fName must have the same path form
	    // listFiles produced, not just a file name.
	    File f = new File(fName);
        
	    if (f != null) {
		    for(int i = 0;i < toolbarImages.length; i++){
			    if (f.compareTo((File)toolbarFiles[i]) == 0)
			        setSelectedIndex(i);
		    }
        }
	}

	/**
	 * Creates the toolbar image and toolbar filenames.
	 * @param prefix the image path.
	 */
	protected void createContent(String prefix) {
		File file = new File(prefix);
		toolbarFiles = new File[0];
		toolbarImages = new ImageIcon[0];
        if (file.isDirectory()) {
			File[] listed = file.listFiles(this);
			if (listed != null)
				toolbarFiles = listed;
			toolbarImages = new ImageIcon[toolbarFiles.length];
			for (int i = 0; i < toolbarFiles.length; i++)
                toolbarImages[i] = Subroutine.loadImage(this, toolbarFiles[i].toString());
		} 
	}

	/**
	 * Lists only names ending in "1.gif", plus any ".jpg". The match is case-sensitive.
	 */
	public boolean accept(File dir, String name) {
		return name.endsWith("1.gif") || name.endsWith(".jpg");
	}

	/**
	 * Before a comparator is set, the enabled state is left as is.
	 */
	public void disableIf() {
		if(comparator != null){
			if(comparator.disable())// Compared to True
				setEnabled(false);
			else								// Compared to False
				setEnabled(true);
		}
	}

	public void disableIf(DisableComparator comparator) {
		this.comparator = comparator;
	}

	public void setDisplayType(int display_type) {}
}
