package Screens.workflows.Sysutilwfs;

import Screens.shared.PropertyScreen;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GraphicsUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The MARC import properties. The behavior folder (1) holds whether the bip (wa) and microlif
 * (wb) formats are offered; the defaults folder the authority (JU), catalog (JT) and load (JV)
 * formats.
 */
public class MarcImportPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		if (isTopTab(1)) {
			addCenterBlock(new RowBlock() {
				protected void drawScreen() {
					addRow("$<use_bip:3u>", "wa", new CheckBoxUnit("N"));
					addRow("$<use_microlif:3u>", "wb", new CheckBoxUnit("N"));
				}
			});
		} else {
			addCenterBlock(new FormatBlock(new String[][] {
				{"$<authority_format:3u>", "JU", "AUTHORITY"},
				{"$<catalog_format:3u>", "JT", "CATALOG"},
				{"$<load_format:3u>", "JV", "LOAD"}}));
		}
	}

	/**
	 * Labelled rows in one group box.
	 */
	public abstract static class RowBlock extends ScreenBlock {

		private GroupBoxUnit box = null;

		/**
		 * The unit, bound to the datacode, after its label on its own row.
		 */
		protected void addRow(String label, String code, GraphicsUnit unit) {
			if (box == null) {
				box = createGroupBox(null, GROUPBOX_STYLE_NONE);
				setAnchorGroupBox(box, LEFT);
				addGroupBox(box);
			}
			addLabeledComponentToGroupBox(box, label, LEFT, null, code, unit);
			newlineToGroupBox(box);
		}
	}

	/**
	 * MARC formats, each picked from the formats of its purpose.
	 */
	public static class FormatBlock extends RowBlock {

		private String[][] formats;

		/**
		 * @param formats label, datacode and purpose (SimpleMarcENID_ suffix) of each format
		 */
		public FormatBlock(String[][] formats) {
			this.formats = formats;
		}

		protected void drawScreen() {
			for (int i = 0; i < formats.length; i++) {
				addRow(formats[i][0], formats[i][1], new VerifyFieldUnit(stack,
					"FLOW:Wizards.workflows.Verifywfs.SimpleMarcENID_" + formats[i][2], 16));
			}
		}
	}
}
