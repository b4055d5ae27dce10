/*
 * Builds paths by appending up to two subdirectories to a fixed base through
 * FileLib.addSubdirectory. Without a base, makePath returns null whatever subdirectories are
 * given.
 */
package com.velsanix.platform.subroutine;

/**
 * A base directory.
 */
public class BaseDirectory {
	private String baseDirectory;
	public BaseDirectory() { baseDirectory = null; }
	public BaseDirectory(String base) { baseDirectory = base; }
	public String makePath(String sub1, String sub2) {
		if (baseDirectory != null) {
			StringBuffer sb = new StringBuffer(baseDirectory);
			FileLib.addSubdirectory(sb, sub1);
			FileLib.addSubdirectory(sb, sub2);
			return(sb.toString());
		}
		else 
			return null;
	}
	/**
	 * Single-subdirectory form that delegates to the two-argument form with sub1 as null.
	 */
	public String makePath(String sub) { return(makePath(null, sub)); }
	public String getBase() { return(baseDirectory); }

	public static void main(String[] args) {
		BaseDirectory bd = null;

		if (args.length == 0)
			bd = new BaseDirectory();
		else
			bd = new BaseDirectory(args[0]);
		System.out.println(FileLib.makeInstalledPath("Images", "wf.gif"));
		bd = new BaseDirectory();
		System.out.println(FileLib.makeInstalledPath("Images", "wf.gif"));
	}
}
