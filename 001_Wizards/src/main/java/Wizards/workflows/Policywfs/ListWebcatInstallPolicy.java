/*
 * Lists "WEBCAT_INSTALL" policies in one folder and opens ModifyWebcatInstallPolicy, writable for
 * modify and read-only for display.
 */
package Wizards.workflows.Policywfs;

public class ListWebcatInstallPolicy extends ListPolicies {
	public static final int WEBCAT_INSTALL_ID = 1;

	public ListWebcatInstallPolicy() {
		super( "WEBCAT_INSTALL" );
	}

	protected void addFolders() {
		addFolder( WEBCAT_INSTALL_ID, "$<opac_admin>" );
	}
	
	protected void modify() {
		call( new ModifyWebcatInstallPolicy( true ) );
	}

	protected void display() {
		call( new ModifyWebcatInstallPolicy( false ) );
	}
}
