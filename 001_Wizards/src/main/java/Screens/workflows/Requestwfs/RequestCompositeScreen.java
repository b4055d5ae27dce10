package Screens.workflows.Requestwfs;

import Screens.shared.RowBlock;

import Wizards.workflows.Requestwfs.CreateRequestState;
import Wizards.workflows.Requestwfs.RequestDef;

import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.builtin.component.VedEntryBlock;
import com.velsanix.platform.screen.CompositeScreen;

/**
 * The screen of the request states (CommonRequestState): while no request is shown, the lookup
 * (index wa, text wd, request type wm, status wi, service library ws, responded wb; search 11111,
 * current request 22222, item lookup 33333) above the requests found ("RequestHitList", marked in
 * ws); with the folders shown, the folder on top: the request's basic fields (1), its request (2,
 * "L2") and reply (3, "L3") entries. The fields are written in edit mode and while a request is
 * created, its ID then too (not in edit mode: an ID made by the server, AUTO, is kept).
 */
public class RequestCompositeScreen extends CompositeScreen {

	private boolean showFolders = false;
	private boolean editMode = false;

	public void setShowFolders(boolean show) {
		showFolders = show;
	}

	public void setEditMode(boolean edit) {
		editMode = edit;
	}

	protected void drawScreen() {
		if (!showFolders) {
			addHeaderBlock(new RowBlock(true) {
				protected void drawRows() {
					group(null);
					verify("$<lookup_by:3u>", "wa", RequestDef.SEARCH_INDEX);
					write("$<lookup_for:3u>", "wd", 30);
					verify("$<request_type:3u>", "wm", RequestDef.VERIFY_RTYP_ALL);
					verify("$<status:3u>", "wi", RequestDef.VERIFY_RQST_ALL);
					verify("$<service_library:3u>", "ws", "+$<all_uc>;ALL||*LIBR");
					RadioButtonUnit responded = new RadioButtonUnit(RequestDef.RESPONDED_FLAG, "", false);
					row("$<responded:3u>", "wb", responded);
					button(11111, "$<lookup:u>");
					button(22222, "$<current_request:u>");
					button(33333, "$<lookup_item_helper>");
				}
			});
			addCenterBlock(new RowBlock(false) {
				protected void drawRows() {
					group(null);
					markAll("wx");
					TableUnit table = table(RequestDef.RequestHitList, "ws", new String[] {"KA", "KF", "KE", "UO", "KS"},
						new String[] {"$<request_id:u>", "$<request_type:u>", "$<status:u>", "$<user_id:u>",
						"$<service_library:u>"}, -1);
					setTableGlossaryColumn(table, 1, "Wizards.workflows.Requestwfs.requestIDGlossary");
					setTableGlossaryColumn(table, 3, "Wizards.workflows.Requestwfs.requestStatusGlossary");
				}
			});
		} else if (isTopTab(2) || isTopTab(3)) {
			String list = isTopTab(2) ? "L2" : "L3";
			if (!isListPresent(list))
				createList(list);
			VedEntryBlock block = new VedEntryBlock(state, list, "FLOW:Wizards.workflows.Verifywfs.SimpleENID_REQUEST",
				isTopTab(2) ? "$<request:u>" : "$<reply:u>");
			block.setPosition(false);
			addCenterBlock(block);
		} else {
			final boolean creating = state instanceof CreateRequestState;
			addCenterBlock(new RowBlock(editMode || creating) {
				protected void drawRows() {
					group("$<basic:u>");
					if (creating && !editMode)
						write("$<request_id:3u>", "KA", 20);
					else
						read("$<request_id:3u>", "KA", 20);
					if (state instanceof Wizards.workflows.Requestwfs.DuplicateRequestState)
						write("$<new_request_ID:3u>", "KH", 20);
					verify("$<request_type:3u>", "KF", "*RTYP");
					verify("$<status:3u>", "KE", "*RQST");
					verify("$<service_library:3u>", "KS", "*LIBR");
					verify("$<user_access:3u>", "KD", "*UACS");
					write("$<user_id:3u>", "Ka", 20);
					write("$<itemID:3u>", "Kb", 20);
					write("$<barcode:3u>", "Kc", 20);
					write("$<date_created:3u>", "KB", 12);
					write("$<date_replied:3u>", "KC", 12);
					write("$<datacode_KG:3u>", "KG", 12);
					write("$<datacode_KJ:3u>", "KJ", 12);
				}
			});
		}
	}
}
