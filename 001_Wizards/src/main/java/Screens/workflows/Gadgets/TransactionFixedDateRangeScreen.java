package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.FixedDateRangeScreen;

/**
 * The fixed date range of a transaction, opened on its "between" choice.
 */
public class TransactionFixedDateRangeScreen extends FixedDateRangeScreen {
}
