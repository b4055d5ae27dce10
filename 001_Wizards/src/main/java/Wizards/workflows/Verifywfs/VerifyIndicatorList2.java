/*
 * Indicator list configured with the argument "LIST2|Y".
 */
package Wizards.workflows.Verifywfs;

public class VerifyIndicatorList2 extends VerifyIndicatorList {
	public VerifyIndicatorList2()
		{
			super("LIST2|Y");
		}
}
