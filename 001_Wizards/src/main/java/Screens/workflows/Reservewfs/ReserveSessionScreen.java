package Screens.workflows.Reservewfs;

import Screens.workflows.Circwfs.CircRows;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * The reserve session property screen: the station's reserve desk (wa), the desk of the jobs
 * over all desks (wb) and whether the settings are reviewed first (wc), the codes
 * ReserveSessionState fills and reads back.
 */
public class ReserveSessionScreen extends CompositeScreen {

	protected void drawScreen() {
		addCenterBlock(new CircRows() {
			protected void drawRows() {
				group(" $<session_settings> ");
				verify("$<RESERVE_DESK_DESC:3u>", "wa", "*RSRV");
				verify("$<all_reserve_desks:3u>", "wb", "*RSRV");
				check("$<review_session_settings>", "wc");
			}
		});
	}
}
