package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.SlidingDateRangeScreen;

/**
 * The sliding date range of a transaction.
 */
public class TransactionSlidingDateRangeScreen extends SlidingDateRangeScreen {
}
