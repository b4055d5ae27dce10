package com.velsanix.platform.helpviewer;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A window showing the HTML help pages kept on the help webserver, in the directory of the
 * station's language. It opens on the topic set by setInitialString before it is built, and
 * follows the links of the pages.
 */
public class HelpViewer extends JDialog {

	/** Host (and port) of the help webserver, or a whole "http..." address. */
	private static String webserverInfo = null;

	/** The topic the next viewer opens on. */
	private static String initialString = null;

	private JEditorPane page = new JEditorPane();

	public HelpViewer() {
		super(Subroutine.getApplicationFrame() == null ? null : Subroutine.getApplicationFrame().getApplicationFrame(),
			Translation.translate("$<help:u>"), false);
		init();
	}

	/**
	 * A viewer owned by the dialog, so it can be used while that (modal) dialog is up.
	 */
	public HelpViewer(JDialog owner, boolean modal) {
		super(owner, Translation.translate("$<help:u>"), modal);
		init();
	}

	private void init() {
		page.setEditable(false);
		page.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					showPage(e.getURL().toString());
				}
			}
		});
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(page), BorderLayout.CENTER);
		setSize(new Dimension(700, 550));
		setLocationRelativeTo(getOwner());
		String topic = initialString != null ? initialString : StationPreference.getDefaultHelpTopic();
		// With no topic chosen (Desktop settings), the help directory's own page.
		showPage(constructHelpdir() + (Clib.strLength(topic) > 0 ? topic + ".htm" : ""));
		setVisible(true);
	}

	private void showPage(String url) {
		try {
			page.setPage(url);
		} catch (IOException e) {
			page.setContentType("text/html");
			page.setText("<html><body>" + Translation.translate("$<help:u>") + ": " + url + "</body></html>");
			Subroutine.printException(e);
		}
	}

	public static void setInitialString(String topic) {
		initialString = topic;
	}

	public static void setWebserverInfo(String info) {
		webserverInfo = info;
	}

	public static String getWebserverInfo() {
		return webserverInfo;
	}

	/**
	 * The address of the help directory of the station's language on the webserver, ending in
	 * "/": http://<webserver>/Helps/<Language>/.
	 */
	public static String constructHelpdir() {
		String server = webserverInfo == null ? "" : webserverInfo;
		if (!server.startsWith("http")) {
			server = "http://" + server;
		}
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + "/Helps/" + Clib.initialCapitalize(StationPreference.getLanguage()) + "/";
	}
}
