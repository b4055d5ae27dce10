package com.velsanix.platform.builtin.verify;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.BuildVerifyList;

public class FileList extends BuildVerifyList {
	protected String upath = null;
	protected String subdirectory = null;
	protected String filename = null;

	/**
	 * Creates an instance of this class
	 * @param thePath the root path
	 * @param theSubDir the subdirectory under the root path
	 * @param theExtension the file extension
	 */
	public FileList(String thePath, String theSubDir,String theExtension) {
		upath = thePath;
		subdirectory = theSubDir;
		filename = theExtension;
	}
	
	/**
	 * Initializes simpledata
 	 */
	protected void initialize() {
		// These values are set before getFileList() sends gK, and a subclass may overwrite any of
		// them after calling this, as DirectoryList does with GV.
		setSimpleData("GQ", upath);
		setSimpleData("WN", filename);
		setSimpleData("GR", subdirectory);
		setSimpleData("GV", "0");
		setSimpleData("GT", "N");
	}

	/**
	 * Builds the verify list
	 * @return the file list as a String
	 */
	public Object buildVerifyList() {
		initialize();
		return getFileList();
	}
	
	/**
	 * Tests whether the given file should be included in the list
	 * @param aDataList the data list of file-related datas
	 * @return true if the file should be included, false otherwise
	 */
	protected boolean includeFile(DataList aDataList) {
		// The default accepts every entry; subclasses override this to filter the list.
		return true;
	}
	
	/**
	 * Gets the filename from the file data list
	 * @param aDataList the data list of file-related datas
	 * @return the filename
	 */
	protected String getFileName(DataList aDataList) {
		return getEntryData(aDataList, "WN");
	}
	
	/**
	 * Gets the file list
	 * @return the file list
	 */
	protected String getFileList() {
		// Each included entry is appended as "+name|", so two files give "+a.txt|+b.txt|". A
		// nonzero gK result or an empty list returns an empty string.
		StringBuffer aBuffer = new StringBuffer();
		if (sendCommand("gK")==0) {
			for(int i=0; i < getListSize("lf"); i++) {
	  			DataList aList = getListEntry("lf", i);
	  			if (includeFile(aList)) {
	  				aBuffer.append("+");
	  				aBuffer.append(getFileName(aList));
	  				aBuffer.append("|");
	  			}
	  		} // end of for 
		} // end of if abort
		return aBuffer.toString();
	}
}
