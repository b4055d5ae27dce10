/*
 * Reads default.dat from the help webserver and stores each client name with its default help
 * topic in a static list shared by all instances. getDefaultHelpTopicList renders that list as a
 * verify-list string.
 */
package com.velsanix.platform.helpviewer;

import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.URLFileManipulation;
import com.velsanix.platform.verifylist.VerifyList;

public class DefaultHelpTopicFile extends URLFileManipulation {
	private static VerifyList verifyList = new VerifyList("defaultHelpTopic");

	/* this class will read the "default.dat" file
	 * from the help webserver
	 * */
	protected String getHostInfo() {
		return HelpViewer.getWebserverInfo();
	}

	protected String getFilenameInfo() {
		return HelpViewer.constructHelpdir()+"default.dat";
	}
	protected void processLine(String line) {
		ScanToken token = new ScanToken(line);
		String clientName = token.getString();
		// Unlike the context-help reader, this does not check that a second token exists before
		// adding the pair.
		String defaultClientTopic = token.getString();
		verifyList.add(clientName, defaultClientTopic);
	}

	// returns the verify list of client default topics
	public static String getDefaultHelpTopicList() {
		return verifyList.buildVerifyList(true);
	}

	/**
	 * Command-line entry point. It loads properties, sets the client name to "workflows", creates
	 * one reader and prints the resulting default-topic list.
	 */
	public static void main(String[] args) {
		VelsanixProperties.loadProperty();
		Subroutine.setClientName("workflows");
		new DefaultHelpTopicFile();
		System.out.println(DefaultHelpTopicFile.getDefaultHelpTopicList());
	}
}
/* [End of file DefaultHelpTopicFile.java] */
