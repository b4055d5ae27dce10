/*
 * Offers a choice of subject source built on SelectPolicies. Instead of fetching a policy list,
 * the start state's getPolicyList sets verifyList to a fixed string. gadgetStartState then titles
 * the screen with name and builds DisplaySubjectSource from that list.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplaySubjectSource;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SubjectSource extends SelectPolicies {

    public SubjectSource() {
        // The no-argument constructor supplies its own title key and delegates to the one-argument
        // form.
        this("$<subject_source>");
    }
    public SubjectSource(String name) {
        // The two other SelectPolicies arguments are passed as null.
        super( name, null, null );
    }
    //------------------------------------------------------------
    protected GadgetStateObject gadgetStart() 
    { return( new SelectSubjectSourceStart() ); } // gadgetStart()
    
    /**
     * Start state for selecting a subject source
     */
    protected class SelectSubjectSourceStart extends SelectPoliciesStart
    {
        public SelectSubjectSourceStart() { super(SubjectSource.this); } // Constructor
        protected void gadgetStartState()
        {
            //----------------------------------------------------
            //  set the screen title
            //----------------------------------------------------
            setScreenTitle( name );

            //----------------------------------------------------
            //  get the policy list
            //----------------------------------------------------
            getPolicyList();

            //----------------------------------------------------
            //  draw the start screen
            //----------------------------------------------------
            screen = new DisplaySubjectSource(verifyList);
            // The screen is built from verifyList, so getPolicyList must run first, as it does
            // above.
            drawScreen( screen, true );

        } // gadgetStartState()
        
        @Override
        protected void getPolicyList() {
            // Entries are separated by '|', and each text key is followed by ';' and a value,
            // numbered 0 through 7 in order.
            verifyList =
            "+$<SUBJECTSOURCE_desc_LC>;0|+$<SUBJECTSOURCE_desc_LCCHILDREN>;1|+$<SUBJECTSOURCE_desc_NLM>;2|+$<SUBJECTSOURCE_desc_NAL>;3|+$<SUBJECTSOURCE_desc_unspec>;4|+$<SUBJECTSOURCE_desc_NLC>;5|+$<SUBJECTSOURCE_desc_RVM>;6|+$<SUBJECTSOURCE_desc_7>;7";
        }

    } // class SelectSubjectSourceStart

} // class SubjectSource
