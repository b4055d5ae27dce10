package Screens.workflows.Circwfs;

import com.velsanix.platform.screen.CompositeScreen;
import com.velsanix.platform.subroutine.Clib;

/**
 * The suspend user screen: the user (UO) with the current user button (507), the suspension
 * reason (BD) and its length (wu), days when the suspension is set by days (PROP_SUSPEND_BY
 * "2"), else the date it ends; below, the suspensions made ("lz").
 */
public class SuspendUserScreen extends CompositeScreen {

	protected void drawScreen() {
		final boolean byDays = Clib.strEqual(getProperty("PROP_SUSPEND_BY"), "2");
		addCenterBlock(new TableRows() {
			protected void drawRows() {
				user("UO");
				button(507, "$<current_user:u>");
				verify("$<suspension_reason:3u>", "BD", "*USUS");
				write(byDays ? "$<days_suspended:3u>" : "$<suspended_until:3u>", "wu", 10);
				table("lz", new String[][] {{"UO", "$<user_id:u>"}, {"UA", "$<name:u>"},
					{"IB", "$<item_id:u>"}, {"NQ", "$<title:u>"}, {"BD", "$<reason:u>"},
					{"Bt", "$<suspended_until:u>"}, {"Bv", "$<days:u>"}});
			}
		});
	}
}
