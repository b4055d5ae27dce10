package com.velsanix.platform.builtin.verify;

public class DirectoryList extends FileList {
	/**
	 * Creates an instance of this class
	 * @param thePath the root path
	 * @param theSubDir the subdirectory under the root path
	 * @param theExtension the file extension
	 */
	public DirectoryList(String thePath, String theSubDir, String theExtension) {
		super(thePath, theSubDir, theExtension);
	}

	/**
	 * Builds the verify list
	 * @return the file list
	 */
	public Object buildVerifyList() {
		initialize();
		// GV is set after initialize(), which writes "0"; calling it in the other order would lose
		// the "1".
		setSimpleData("GV", "1");
		return getFileList();
	}
}
