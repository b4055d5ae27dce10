/*
 * Reads contexthelp.dat from the help webserver and keeps a static context-to-topic list shared by
 * all instances. getContextHelpTopic queries that list. processLine hands each line to
 * processContextHelp, which stores the line's context and topic.
 */
package com.velsanix.platform.helpviewer;

import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.URLFileManipulation;
import com.velsanix.platform.verifylist.VerifyList;

public class ContextHelpTopicFile extends URLFileManipulation {
	private static VerifyList verifyList = new VerifyList("contextHelp");
	
	protected String getHostInfo() {
		return HelpViewer.getWebserverInfo();
	}

	protected String getFilenameInfo() {
		return HelpViewer.constructHelpdir()+"contexthelp.dat";
	}


	public static void processContextHelp(VerifyList verifyList, String line) {
		String contextLevel = null;
		String helpMacro = null;
		
		ScanToken token = new ScanToken(line);
		contextLevel = token.getString();
		if(token.more()) {
			helpMacro = token.getString();
		}
		// A line without a second token adds nothing. Otherwise the first token becomes the key
		// and the second the value.
		if(contextLevel != null && helpMacro != null) {
			ContextHelpTopic helpTopic = new ContextHelpTopic(contextLevel, helpMacro);
			verifyList.add(contextLevel,helpTopic.getHelpTopic());
		}
	}


	protected void processLine(String line) {
		processContextHelp(verifyList, line);
	}

	public static String getContextHelpTopic(String context){
		if(verifyList != null) {
			return verifyList.getValue(context);
		} else {
			return null;
		}
	}
	
}
/* [End of file ContextHelpTopicFile.java] */
