/*
 * Command-code list that runs against the OVERRIDES policy instead of CMD_CODE.
 */
package Wizards.workflows.Verifywfs;

public class VerifyOverrides extends VerifyCommandCode {
	public VerifyOverrides()
		{
			super("OVERRIDES");
		}

}
