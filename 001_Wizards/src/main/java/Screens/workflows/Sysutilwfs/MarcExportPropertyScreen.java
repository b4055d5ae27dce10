package Screens.workflows.Sysutilwfs;

import Screens.shared.PropertyScreen;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.WriteFieldUnit;

/**
 * The MARC export properties: whether the 999 holdings (wa), the local fields (wb) and the catalog
 * key (wi, in the entry wk) are exported, the output format (wc), the encoding scheme (wh, A for
 * ANSEL, which MarcExportProperty answers with the MARC8 format on a UTF-8 configuration), and
 * whether the export (wd) and the preview (wf) are split, into how many volumes (we, wg).
 */
public class MarcExportPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new MarcImportPropertyScreen.RowBlock() {
			protected void drawScreen() {
				addRow("$<include_999_holdings:3u>", "wa", new CheckBoxUnit("N"));
				addRow("$<include_local_fields:3u>", "wb", new CheckBoxUnit("N"));
				addRow("$<output_format:3u>", "wc",
					new RadioButtonUnit("$<marc:u>;MARC|$<marc8:u>;MARC8|$<flat:u>;FLAT", "MARC", false));
				RadioButtonUnit encoding = new RadioButtonUnit("$<ansel:u>;A|$<unicode:u>;U", "A", false);
				addRow("$<encoding_scheme:3u>", "wh", encoding);
				setTransparentRadioButton(encoding);
				addRow("$<split_export:3u>", "wd", new CheckBoxUnit("N"));
				addRow("$<export_volumes:3u>", "we", new WriteFieldUnit(5, 5));
				addRow("$<split_preview:3u>", "wf", new CheckBoxUnit("N"));
				addRow("$<preview_volumes:3u>", "wg", new WriteFieldUnit(5, 5));
				addRow("$<include_catkey:3u>", "wi", new CheckBoxUnit("N"));
				addRow("$<catkey_entry:3u>", "wk", new WriteFieldUnit(5, 5));
			}
		});
	}
}
