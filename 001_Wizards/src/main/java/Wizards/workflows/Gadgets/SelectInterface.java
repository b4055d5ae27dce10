/*
 * Offers a policy picker, with 'interface' passed to the SelectPolicies base, whose eight choices
 * are built in code rather than sent for. gadgetStart hands the base a custom start state, and
 * that state's getPolicyList writes the choices into the inherited verifyList.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectInterface extends SelectPolicies
{

  public SelectInterface()
    { super("$<interface:u>",
        "interface",
	null); }

  protected
  GadgetStateObject gadgetStart(){
    return new SelectInterfacePolicyStart();
  }

  protected class SelectInterfacePolicyStart
	extends SelectPolicies.SelectPoliciesStart{
	public SelectInterfacePolicyStart()
		{ super(SelectInterface.this); }

        /**
         * Each entry is '+', a label token, ';' and its number from 1 to 8, and each one is
         * followed by '|', so the finished string ends in '|'.
         */
        protected void getPolicyList(){
          StringBuffer tmpbuf = new StringBuffer();

          tmpbuf.append("+$<interface_1:c>;1");
          tmpbuf.append("|");
          tmpbuf.append("+$<interface_2:c>;2");
          tmpbuf.append("|");
          tmpbuf.append("+$<interface_3:c>;3");
          tmpbuf.append("|");
          tmpbuf.append("+$<interface_4:c>;4");
          tmpbuf.append("|");
          tmpbuf.append("+$<interface_5:c>;5");
          tmpbuf.append("|");
          tmpbuf.append("+$<interface_6:c>;6");
          tmpbuf.append("|");
          tmpbuf.append("+$<interface_7:c>;7");
          tmpbuf.append("|");
          tmpbuf.append("+$<interface_8:c>;8");
          tmpbuf.append("|");

          verifyList = tmpbuf.toString();
        }

  } //end class
} // end class
