package Screens.hyperion.Adminwfs;

import Screens.shared.PropertyScreen;
import Screens.workflows.Sysutilwfs.MarcImportPropertyScreen;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;

/**
 * The org unit manager properties. The behavior folder (1): whether the children pane shows
 * (dpp), the browse hit limit (Hf), the file host's name (fhn) and port (fhp), and the import
 * folders on this PC (Wfp) and on the file host (Wfs). The defaults folder: a new org unit's access
 * level (Pw), Fr value (fR), need to know (fT) and restrictions (fV), and the search's type (fa)
 * and field (fb).
 */
public class OrgunitManagerPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		if (isTopTab(1)) {
			addCenterBlock(new MarcImportPropertyScreen.RowBlock() {
				protected void drawScreen() {
					addRow("$<display_bottom_pane:3u>", "dpp", new CheckBoxUnit("N"));
					addRow("$<browse_hit_limit:3c>", "Hf", new WriteFieldUnit(5, 5));
					addRow("$<file_host_name:3c>", "fhn", new WriteFieldUnit(30, 128));
					addRow("$<file_host_port:3c>", "fhp", new WriteFieldUnit(6, 6));
					addRow("$<import_pc_dir:3c>", "Wfp", new WriteFieldUnit(30, 256));
					addRow("$<import_host_dir:3c>", "Wfs", new WriteFieldUnit(30, 256));
				}
			});
		} else {
			addCenterBlock(new MarcImportPropertyScreen.RowBlock() {
				protected void drawScreen() {
					addRow("$<access_level:3c>", "Pw",
						createVerifyField("FLOW:Wizards.hyperion.Adminwfs.AccessLevelVerifyList", 20));
					addRow("$<fr_value:3c>", "fR", new WriteFieldUnit(20, 40));
					addRow("$<need_to_know:3c>", "fT", new WriteFieldUnit(20, 40));
					addRow("$<restrictions:3c>", "fV", new WriteFieldUnit(20, 40));
					addRow("$<search_type:3c>", "fa", createVerifyField("+$<any_uc>;ANY|*ORGA", 20));
					addRow("$<search_field:3c>", "fb",
						createVerifyField("FLOW:Wizards.hyperion.Adminwfs.SearchExtAttrVerifyList1", 20));
				}
			});
		}
	}
}
