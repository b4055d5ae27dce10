package Screens.workflows.K12wfs;

/**
 * The EZ transfer out properties: the program run on the downloaded file (wa).
 */
public class EZTransferOutPropertyScreen extends K12ExecPropertyScreen {

	public EZTransferOutPropertyScreen() {
		super("$<view_program:3u>");
	}
}
