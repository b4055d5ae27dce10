package Screens.workflows.Policywfs;

/**
 * An OCLC connection policy: its domain name, port, login, authorization key and password ("ue" to "ui").
 */
public class DisplayOclcConn extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<domain_name:3u>", "ue", 20);
		addWriteRow("$<port_number:3u>", "uf", 20);
		addWriteRow("$<login_id:3u>", "ug", 20);
		addWriteRow("$<authorization_key:3u>", "uh", 20);
		addWriteRow("$<PASSWORD:3u>", "ui", 20);
	}
}
