/*
 * Sets up CEVerifyList with the fixed string XMATERIALTYPE and adds nothing else.
 */
package Wizards.workflows.CEwfs;

public class MatTypeVerify extends CEVerifyList {

	public MatTypeVerify() {
		super("XMATERIALTYPE");
	}
	
}
