package Screens.workflows.Policywfs;

/**
 * A network policy: whether the server is found by domain name server or IP address ("ue").
 */
public class DisplayNetwork extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow(" ", "ue", "+$<use_domain_name_server>;Y|+$<use_ip_address>;N");
	}
}
