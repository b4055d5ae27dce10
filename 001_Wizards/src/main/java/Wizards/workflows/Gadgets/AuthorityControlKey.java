/*
 * Control-number list gadget that reuses the title control key flow, giving it its own caption and
 * a fixed list of authority sources.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;

/**
* This list edits & validates a control number list.
*/
public class AuthorityControlKey extends TitleControlKey {

	public AuthorityControlKey() {
		super("$<authority_ctrl_num_src:c>");
		}

	protected GadgetStateObject gadgetStart() {
		return new SelectAuthorityControlKeyStart();
		}

	protected class SelectAuthorityControlKeyStart
					extends SelectTitleControlKeyStart {

		public SelectAuthorityControlKeyStart() {
			super();
			}

		protected void getPolicyList() {
			// Replaces the parent's policy list with three fixed choices, stored as c, h and n.
			verifyList = "+$<FLEXARG_auth_desc_c>;c|+$<FLEXARG_auth_desc_h>;h|+$<FLEXARG_auth_desc_n>;n";
			}
		}
	}
