/*
 * Opens a URL in a browser by starting an external command chosen by operating system. Windows
 * uses rundll32's URL handler, macOS uses a fixed Firefox path and anything else is treated as
 * Unix with Mozilla. Errors from starting or waiting on the process are logged, not thrown.
 */
package com.velsanix.platform.subroutine;

import com.velsanix.platform.property.VelsanixProperties;

import java.io.IOException;

import org.apache.log4j.Logger;

public class BrowserControl {
	private static Logger s_log = Logger.getLogger(BrowserControl.class);

	private static final String WIN_PATH = "rundll32";
	private static final String WIN_FLAG = "url.dll,FileProtocolHandler";
	private static final String UNIX_PATH = "mozilla";
	private static final String UNIX_FLAG = "-remote openURL";
	private static final String MAC_PATH = "/Applications/firefox.app/Contents/MacOS/firefox";

	public static void displayURL(String url) {

		// Stays null on the macOS branch, so a failure logged there shows command='null'.
		String command=null;

		try {
			if (VelsanixProperties.isWindowsOS()) {
				command = WIN_PATH + " " + WIN_FLAG + " " + url;
				Runtime.getRuntime().exec(command);
			} else if (VelsanixProperties.isMacOS()) {
				// An argument array keeps the URL as one argument, whereas the single-string exec
				// calls split the command on whitespace.
				String[] cmd = {MAC_PATH, url};
				Runtime.getRuntime().exec(cmd);
			} else {
				// Assume Unix
				command = UNIX_PATH + " " + UNIX_FLAG
				+ "(" + url + ")";
				Process p = Runtime.getRuntime().exec(command);
				try {
					// Only this branch waits on the process; the Windows and macOS branches return
					// as soon as the command starts.
					int exitCode = p.waitFor();
					// A nonzero exit from the -remote form leads to a second launch passing the
					// URL directly, and that second process is not waited on.
					if (exitCode != 0) {
						// Command failed, try without -remote command
						command = UNIX_PATH + " " + url;
						Runtime.getRuntime().exec(command);
					}
				} catch (InterruptedException x) {
					s_log.error("Error bringing up browser, command='" +
							command + "'");
					s_log.error(x.getMessage());
					x.printStackTrace();
				}
			}
		} catch (IOException x) {
			// couldn't exec browser
			s_log.error("Error bringing up browser, command='" +
					command + "'");
			s_log.error(x.getMessage());
			x.printStackTrace();
		}
	}

	public static void main(String[] args) {
		displayURL("http://www.vendor.example");
	}
}
