/*
 * Picks a fixed or a sliding date range editor for transactions and lets the user switch between
 * them. The choice comes from determineDateType. Each variant supplies its own screen, and
 * switching calls the other variant. The fixed variant also sets field qA after the base start.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.TransactionFixedDateRangeScreen;
import Screens.workflows.Gadgets.TransactionSlidingDateRangeScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.DateRangeWizard;
import com.velsanix.platform.wizard.StateObject;

public class TransactionDateRange extends DateRangeWizard
{
    protected class TransactionFixedDateRange extends FixedDateRange
    {
        public TransactionFixedDateRange(boolean flag)
        {
            super(flag);
        }
        
        protected void drawDateRangeScreen()
        {
            drawScreen(new TransactionFixedDateRangeScreen(), true);
        }

        protected void switchToSlidingDateRange()
        {
            // Switching passes true, while the initial start in gadgetStart passes false.
            call(new TransactionSlidingDateRange(true));
        }

        protected void gadgetStartState()
        {
            super.gadgetStartState();
            // This runs after the base start, so the value given here replaces whatever the base
            // start put in qA.
            setSimpleData("qA", "$<P946>");
        }
    }

    protected class TransactionSlidingDateRange extends SlidingDateRange
    {
        public TransactionSlidingDateRange(boolean flag)
        {
            super(flag);
        }
        
        protected void drawDateRangeScreen()
        {
            drawScreen(new TransactionSlidingDateRangeScreen(), true);
        }

        protected void switchToFixedDateRange()
        {
            call(new TransactionFixedDateRange(true));
        }
    }

    protected GadgetStateObject gadgetStart()
    {
        StateObject obj;
        // This call sets dateRangeType. A value of 1 chooses the fixed variant, and any other
        // value chooses the sliding one.
        determineDateType();
        if (dateRangeType == 1)
            obj = new TransactionFixedDateRange(false);
        else
            obj = new TransactionSlidingDateRange(false);
        return (GadgetStateObject)obj;
    }
}
