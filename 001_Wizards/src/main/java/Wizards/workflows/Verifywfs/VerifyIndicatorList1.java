/*
 * Indicator list configured with the argument "LIST1|Y".
 */
package Wizards.workflows.Verifywfs;

public class VerifyIndicatorList1 extends VerifyIndicatorList {
	public VerifyIndicatorList1()
		{
			super("LIST1|Y");
		}
}
