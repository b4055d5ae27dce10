/*
 * Gives the LIBR policy list the leading ALL item from VerifyIncludeAll.
 */
package Wizards.workflows.Verifywfs;

public class VerifyLIBRIncludeAll extends VerifyIncludeAll {

	public VerifyLIBRIncludeAll() {
		super("LIBR", null);
	}
}
