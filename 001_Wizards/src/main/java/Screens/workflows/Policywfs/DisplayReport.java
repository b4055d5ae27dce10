package Screens.workflows.Policywfs;

/**
 * A report policy: whether direct printing, direct email, emailing of notices and a sender address are allowed ("ue" to "uh").
 */
public class DisplayReport extends PolicyScreen {

	protected void drawFields() {
		addCheckRow("$<allow_direct_printing:3u>", "ue");
		addCheckRow("$<allow_direct_email:3u>", "uf");
		addCheckRow("$<allow_emailing_of_notices:3u>", "ug");
		addCheckRow("$<allow_sender_email_address:3u>", "uh");
	}
}
