/*
 * PolicyByNumber list bound to the PURPOSE_LIST policy, with null as the second argument.
 */
package Wizards.workflows.Verifywfs;

public class VerifyUseNumber extends PolicyByNumber {
	public VerifyUseNumber()
		{
			super("PURPOSE_LIST",null);
		}
}
