package Screens.workflows.K12wfs;

/**
 * The MARC Magician properties: the program run on the downloaded file (wa).
 */
public class MarcMagicianPropertyScreen extends K12ExecPropertyScreen {

	public MarcMagicianPropertyScreen() {
		super("$<marc_magician_program:3u>");
	}
}
