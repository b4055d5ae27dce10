/*
 * Gives the ITYP policy list the leading ALL item from VerifyIncludeAll.
 */
package Wizards.workflows.Verifywfs;

public class VerifyITYPIncludeAll extends VerifyIncludeAll {

	public VerifyITYPIncludeAll() {
		super("ITYP", null);
	}
}
