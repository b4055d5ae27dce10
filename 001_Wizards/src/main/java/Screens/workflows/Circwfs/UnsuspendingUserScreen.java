package Screens.workflows.Circwfs;

import com.velsanix.platform.screen.CompositeScreen;
import com.velsanix.platform.subroutine.Clib;

/**
 * The unsuspend user screen: the user (UO) with the current user button (507), the reason
 * (BD), the new end of the suspension (wp: days when PROP_UNSUSPEND_BY is "2", else a date),
 * the suspension to change (wo, its key al; else the row chosen) and the user's suspensions
 * ("LN").
 */
public class UnsuspendingUserScreen extends CompositeScreen {

	protected void drawScreen() {
		final boolean byDays = Clib.strEqual(getProperty("PROP_UNSUSPEND_BY"), "2");
		addCenterBlock(new TableRows() {
			protected void drawRows() {
				user("UO");
				button(507, "$<current_user:u>");
				verify("$<suspension_reason:3u>", "BD", "*USUS");
				write(byDays ? "$<days_suspended:3u>" : "$<suspended_until:3u>", "wp", 10);
				write("$<suspension:3u>", "wo", 10);
				table("LN", new String[][] {{"al", "$<suspension:u>"}, {"NQ", "$<reason:u>"},
					{"IB", "$<item_id:u>"}, {"BD", "$<date_of_resumption:u>"},
					{"Bt", "$<suspended_until:u>"}, {"NS", "$<library:u>"}});
			}
		});
	}
}
