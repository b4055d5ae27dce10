package Screens.workflows.Reservewfs;

import Screens.shared.RowBlock;

import Wizards.workflows.Reservewfs.CourseDef;
import Wizards.workflows.Reservewfs.ReserveDef;
import Wizards.workflows.Reservewfs.ReserveModifyState;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.builtin.component.VedEntryBlock;
import com.velsanix.platform.screen.CompositeScreen;
import com.velsanix.platform.subroutine.Clib;

/**
 * The screen of the reserve states (ReserveCommonState): the item (NQ, the current item button
 * 508) and reserve desk (RJ) above the folder on top: the reserve control (1), the individual
 * reserves of instructors and courses (2, "LG", marked in wa, with the course and user
 * glossaries), the copies (3, "LB") and the extended information (4, "LC"). A new reserve
 * control record (NewReserveControlRecord) is written, and so is the one the modify job found
 * (ReserveModifyState), any other read; in individual reserve add mode the instructor and course
 * rows are written.
 */
public class ReserveCommonScreen extends CompositeScreen {

	private String screenType = ReserveDef.NewReserve;

	private boolean individualReserveAddMode = false;

	public void SetScreenType(String type) {
		screenType = type;
	}

	public String GetScreenType() {
		return screenType;
	}

	public void setIndividualReserveAddMode(boolean addMode) {
		individualReserveAddMode = addMode;
	}

	public boolean isIndividualReserveAddMode() {
		return individualReserveAddMode;
	}

	/**
	 * Whether the reserve is written: a new one, or the one the modify job found.
	 */
	private boolean isWritten() {
		return Clib.strEqual(screenType, ReserveDef.NewReserve) || state instanceof ReserveModifyState;
	}

	protected void drawScreen() {
		addHeaderBlock(new RowBlock(true) {
			protected void drawRows() {
				group(null);
				write("$<itemID:3u>", "NQ", 20);
				button(508, "$<current_item:u>");
				newlineToGroupBox(box);
				verify("$<RESERVE_DESK_DESC:3u>", "RJ", "*RSRV");
			}
		});
		if (isTopTab(4)) {
			VedEntryBlock block = new VedEntryBlock(state, "LC", ReserveDef.VERIFY_EXTENDED_INFO,
				"$<extended_information:c>");
			block.setPosition(false);
			addCenterBlock(block);
		} else if (isTopTab(3)) {
			addCenterBlock(new RowBlock(isWritten()) {
				protected void drawRows() {
					group("$<copies:c>");
					table("LB", new String[] {"NQ", "IQ", "I5", "we"}, new String[] {"$<itemID_cs>",
						"$<library:u>", "$<status:u>", "$<copy_status:u>"}, 3);
				}
			});
		} else if (isTopTab(2)) {
			addCenterBlock(new RowBlock(isWritten() || individualReserveAddMode) {
				protected void drawRows() {
					group("$<individual_reserve:c>");
					write("$<user_id:3u>", "UO", 20);
					write("$<course_id:3u>", "kA", 20);
					write("$<expires:3u>", "RD", 12);
					verify("$<stage:3u>", "RK", ReserveDef.VERIFYRESACTIVE);
					group(null);
					markAll("wx");
					TableUnit table = table("LG", "wa", new String[] {"kA", "kB", "UO", "UA", "RK", "RD"}, new String[] {
						"$<course_id:u>", "$<course_name:u>", "$<user_id:u>", "$<name:u>", "$<stage:u>",
						"$<expires:u>"}, -1);
					setTableGlossaryColumn(table, 1, CourseDef.CourseGlossary);
					setTableGlossaryColumn(table, 3, CourseDef.UserGlossary);
				}
			});
		} else {
			addCenterBlock(new RowBlock(isWritten()) {
				protected void drawRows() {
					group("$<P85:c>");
					read("$<shelf_location:3u>", "IS", 16);
					read("$<call_number:3u>", "IB", 30);
					read("$<library:3u>", "IQ", 16);
					verify("$<circulation_rule:3u>", "RE", "*CIRC");
					write("$<expires:3u>", "RH", 12);
					verify("$<alt_circ_rule:3u>", "RN", "*CIRC");
					check("$<allow_manual_alt_circ_rule>", "RI");
					check("$<auto_select_copies>", "RX");
					verify("$<control_status:3u>", "RV", ReserveDef.VERIFYRESCTLSTATUS);
					check("$<keep_copies_at_desk>", "RY");
					write("$<booking_profile:3u>", "bW", 16);
				}
			});
		}
	}
}
