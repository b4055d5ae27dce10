/*
 * Policy selector offering a fixed list of tags to match on. The no-argument constructor supplies
 * the default title, and the start state draws the list on a DisplayTitleControlKey screen.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayTitleControlKey;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class MarcTagHierarchy extends SelectPolicies {
    	
	public MarcTagHierarchy() {
		this("$<match_marc_tag_hierarchy>");
	}
	
	public MarcTagHierarchy(String title) {
        super(title, null, null);
    }
			
    protected GadgetStateObject gadgetStart() {
		return new SelectTitleControlKeyStart();
	}
    
	protected class SelectTitleControlKeyStart extends SelectPoliciesStart {
    	    	
		public SelectTitleControlKeyStart() {
    		super(MarcTagHierarchy.this);
        }
    		    		
		protected void gadgetStartState() {
			setScreenTitle(name);
            // verifyList must be filled before the screen is built, since the screen takes it as
            // its only argument.
            getPolicyList();
            screen = new DisplayTitleControlKey(verifyList);
            
            drawScreen(screen, true);            	
        }
    	 		
		protected void getPolicyList() {
                     
              // Codes are single case-sensitive letters, so s and S are distinct choices.
              verifyList =
                          "+$<cat_001_control_number>;c|"+ //001 control number
                          "+$<P525>;i|"+
                          "+$<P566>;l|"+
                          "+$<cat_024_other_std_id>;o|"+ //024 other standard identifier.
                          "+$<cat_028_pub_no>;p|"+ //028 publisher number
                          "+$<P527>;s|"+
                          "+$<cat_027_std_tech_rpt_no>;t|"+ //027 standard technical report number
                          "+$<cat_035_sys_ctrl_no>;S"; //035 system control number
            }
    		
    	}
}
