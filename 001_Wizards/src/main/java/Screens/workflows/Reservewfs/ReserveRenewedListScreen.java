package Screens.workflows.Reservewfs;

import Screens.shared.RowBlock;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.CompositeScreen;

/**
 * The reserves renewed in this session ("lR", the last first): item, course, user, date due and
 * reserve desk; a row's glossary shows all it holds.
 */
public class ReserveRenewedListScreen extends CompositeScreen {

	protected void drawScreen() {
		addCenterBlock(new RowBlock(false) {
			protected void drawRows() {
				group("$<review_renewed_reserves>");
				TableUnit table = table("lR", new String[] {"NQ", "kB", "UO", "CF", "RJ"}, new String[] {"$<itemID_cs>",
					"$<course_name:u>", "$<user_id:u>", "$<date_due:u>", "$<RESERVE_DESK_DESC_cs>"}, -1);
				setTableGlossaryColumn(table, 0, "Wizards.workflows.Reservewfs.ReserveRenewTableGlossary");
			}
		});
	}
}
