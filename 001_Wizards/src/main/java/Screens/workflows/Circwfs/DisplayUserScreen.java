package Screens.workflows.Circwfs;

import Wizards.workflows.Circwfs.INewUser;
import Wizards.workflows.Circwfs.UserLostCardState;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * The display user screen: the user (the id field the user handling names, read only in helper
 * mode, with the current user button 507 otherwise), name (UA), profile (PE) and library (UM),
 * and for a lost card the new id (UU) that user lost card focuses and assigns;
 * then the folder on top: bills (8, "LF"), checkouts (16, "LE"), holds (32, "LD"), bookings
 * (128: from bk to bl, refreshed with button 504), suspensions and credits (8192, "LN") and
 * selection lists (32768, "l0").
 */
public class DisplayUserScreen extends CompositeScreen {

	private boolean helper;
	private INewUser user;

	public void setHelper(boolean helper) {
		this.helper = helper;
	}

	public void setIGetUser(INewUser user) {
		this.user = user;
	}

	protected void drawScreen() {
		addHeaderBlock(new TableRows() {
			protected void drawRows() {
				String idField = user == null ? "UO" : user.getUserIDField();
				if (helper) {
					read("$<user_id:3u>", idField, 20);
					read("$<name:3u>", "UA", 40);
				} else {
					user(idField);
					button(507, "$<current_user:u>");
				}
				read("$<profile:3u>", "PE", 20);
				read("$<library:3u>", "UM", 20);
				if (DisplayUserScreen.this.state instanceof UserLostCardState)
					write("$<new_user_id:3u>", "UU", 20);
			}
		});
		addCenterBlock(new TableRows() {
			protected void drawRows() {
				if (isTopTab(8))
					table("LF", new String[][] {{"NQ", "$<item_id:u>"}, {"BL", "$<reason:u>"},
						{"BI", "$<date_billed:u>"}, {"BH", "$<amount:u>"}});
				else if (isTopTab(16))
					table("LE", new String[][] {{"NQ", "$<item_id:u>"}, {"IS", "$<title:u>"},
						{"IQ", "$<call_number:u>"}, {"CI", "$<date_due:u>"}});
				else if (isTopTab(32))
					table("LD", DisplayItemHoldScreen.HOLD_COLUMNS);
				else if (isTopTab(128)) {
					write("$<start_date:3u>", "bk", 12);
					write("$<end_date:3u>", "bl", 12);
					button(504, "$<refresh:u>");
				} else if (isTopTab(8192))
					table("LN", new String[][] {{"am", "$<type:u>"}, {"MA", "$<message:u>"}});
				else if (isTopTab(32768))
					table("l0", new String[][] {{"a1", "$<selection_list:u>"}});
			}
		});
	}
}
