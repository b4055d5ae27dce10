/*
 * Gives the UPRF policy list the leading ALL item from VerifyIncludeAll.
 */
package Wizards.workflows.Verifywfs;

public class VerifyUPRFIncludeAll extends VerifyIncludeAll {

	public VerifyUPRFIncludeAll() {
		super("UPRF", null);
	}
}
