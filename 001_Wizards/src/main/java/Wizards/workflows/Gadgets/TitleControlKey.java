package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayTitleControlKey;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class TitleControlKey extends SelectPolicies
{
    public TitleControlKey()
    {
        // The default constructor uses the translatable title for title control key rules.
        this("$<title_control_key_rules>");
    }

    public TitleControlKey(String s)
    {
        super(s, null, null);
    }

    protected GadgetStateObject gadgetStart()
    {
        return new SelectTitleControlKeyStart();
    }
    
    protected class SelectTitleControlKeyStart extends SelectPoliciesStart
    {
        public SelectTitleControlKeyStart()
        {
        }

        protected void gadgetStartState()
        {
            setScreenTitle(name);
            getPolicyList();
            screen = new DisplayTitleControlKey(verifyList);
            drawScreen(screen, true);
        }

        /**
         * Choices are written as "+label;code" and joined by "|". The last choice has no trailing
         * separator. DisplayTitleControlKey receives this whole string.
         */
        protected void getPolicyList()
        {
            verifyList = "+$<P17>;d|" // code d == 17
                + "+$<P527>;s|"     // code s == 527
                + "+$<P609>;g|"     // code g == 609
                + "+$<P525>;i|"     // code i == 525
                + "+$<P610>;h|"     // code h == 610
                + "+$<P526>;j|"     // code j == 526
                + "+$<P566>;l|"     // code l == 566
                + "+$<P790>;o|"     // code o == 790
                + "+$<P565>;n|"     // code n == 565
                + "+$<P791>;p|"     // code p == 791
                + "+$<P548>;q|"     // code q == 548
                + "+$<P1014>;r|"    // code r == 1014
                + "+$<P472>;c|"     // code c == 472
                + "+$<P1267>;w|"    // code w == 1267
                + "+$<P194>;C|"     // code C == 194
                + "+$<P999>;S|"     // code S == 999
                + "+$<calis_number>;k"; // code k == calis number
        }
    }
}
