package Screens.workflows.Serctlwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.subroutine.Clib;

/**
 * The header of the check-in screens: the control (wv: id, library and title as
 * SerctlStateObject.getNameAndForm builds it, else TT) and, unless the screen shows the issue
 * itself, the issue being received (enumeration TL, chronology TZ).
 */
public class SerctlHeaderBlock extends ScreenBlock {

	private boolean showIssue;

	public SerctlHeaderBlock() {
		this(true);
	}

	public SerctlHeaderBlock(boolean showIssue) {
		this.showIssue = showIssue;
	}

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		String control = getSimpleData("wv");
		addLabeledComponentToGroupBox(box, "$<control:3u>", LEFT, null, null,
			new ReadFieldUnit(control == null || control.length() == 0 ? getSimpleData("TT") : control));
		newlineToGroupBox(box);
		if (showIssue) {
			if (!Clib.strEqual(getSimpleData("TL"), getSimpleData("TZ")) || Clib.strEqual(getSimpleData("Tv"), "NUMERATION"))
				addLabeledComponentToGroupBox(box, "$<enumeration:3>", LEFT, null, "TL", new ReadFieldUnit(40));
			if (!Clib.strEqual(getSimpleData("Tv"), "NUMERATION"))
				addLabeledComponentToGroupBox(box, "$<chronology:3>", LEFT, null, "TZ", new ReadFieldUnit(40));
		}
	}
}
