package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
* This gadget edits the authorization level field.
*/
public class AuthorizationType extends MultiplePolicy {

	public AuthorizationType() {
		// The second argument is the policy type. AUTH_LEVEL selects which policies are offered.
		super("$<D57:u>", "AUTH_LEVEL", null);
		}
	}
