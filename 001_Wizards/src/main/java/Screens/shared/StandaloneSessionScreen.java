package Screens.shared;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The offline session property screen. Every field is bound to the data code that
 * StandaloneSession's state fills in initializeProperty and reads back in finalizeProperty.
 */
public class StandaloneSessionScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit session_box = createGroupBox(" $<offline_session_settings> ", GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(session_box, LEFT);
		addGroupBox(session_box);

		// User access (FF) and library (FE) are the two values the state requires.
		addLabeledComponentToGroupBox(session_box, "$<user_access_cs:3u>", LEFT, null, "FF",
			new VerifyFieldUnit(stack, "*UACS", 16));
		newlineToGroupBox(session_box);
		addLabeledComponentToGroupBox(session_box, "$<library:3u>", LEFT, null, "FE",
			new VerifyFieldUnit(stack, "*LIBR", 16));
		newlineToGroupBox(session_box);
		addWriteRow(session_box, "$<date:3u>", "wb", 12);
		addWriteRow(session_box, "$<time:3u>", "wd", 12);
		addWriteRow(session_box, "$<default_due_date:3u>", "CF", 12);
		addWriteRow(session_box, "$<log_directory:3u>", "wf", 40);
		addWriteRow(session_box, "$<barcode_formats_active:3u>", "wh", 40);
		addWriteRow(session_box, "$<barcode_validation:3u>", "wj", 10);

		addCheckRow(session_box, "$<use_delinquent_file>", "wg");
		addCheckRow(session_box, "$<review_session_settings>", "wc");
	}
}
