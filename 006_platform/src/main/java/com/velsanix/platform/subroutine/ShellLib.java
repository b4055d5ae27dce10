/*
 * Launches external commands and hands documents and raw bytes to the operating system for opening
 * or printing. Windows calls go through ShellExecute, and macOS calls run the "open" or "print"
 * command. On any other system these methods do nothing and report 0.
 */
package com.velsanix.platform.subroutine;

import com.velsanix.platform.api.ShellExecute;
import com.velsanix.platform.property.VelsanixProperties;

public class ShellLib {

	private ShellLib() {
	}

	/**
	 * The command is started but not waited for, so 0 means only that exec did not throw; any
	 * exception is mapped to 17602.
	 */
	public static int executeCommand(String command) {
		int error = 0;
		try {
			Runtime.getRuntime().exec(command);
		} catch (Exception e) {
			error = 17602;
		}
		return error;
	}

	public static int executeCommand(String[] command) {
		int error = 0;
		try {
			Runtime.getRuntime().exec(command);
		} catch (Exception e) {
			error = 17602;
		}
		return error;
	}

	/**
	 * The result is ShellExecute's code on Windows, or executeCommand's code on macOS.
	 */
	public static int openDocument(String filename) {
		int error = 0;

		if (VelsanixProperties.isWindowsOS()) {
			ShellExecute se = new ShellExecute();
			error = se.openFile(filename);
		} else if (VelsanixProperties.isMacOS()) {
			error = executeCommand(new String[] { "open", filename });
		}

		return error;
	}

	public static int printDocument(String filename) {
		int error = 0;

		if (VelsanixProperties.isWindowsOS()) {
			ShellExecute se = new ShellExecute();
			error = se.printFile(filename);
		} else if (VelsanixProperties.isMacOS()) {
			error = executeCommand(new String[] { "print", filename });
		}

		return error;
	}

	/**
	 * Bytes are sent only on Windows; on other systems the call returns 0 without sending
	 * anything.
	 */
	public static int sendBytesToDefaultPrinter(byte[] b) {
		int error = 0;

		if (VelsanixProperties.isWindowsOS()) {
			ShellExecute se = new ShellExecute();
			error = se.sendCharacterToDefaultPrinter(b);
		}

		return error;
	}

	public static int sendBytesToPrinter(String printerName, byte[] b) {
		int error = 0;

		if (VelsanixProperties.isWindowsOS()) {
			ShellExecute se = new ShellExecute();
			error = se.sendCharacterToPrinter(printerName, b);
		}

		return error;
	}
}
