package Screens.workflows.Policywfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * A gateway element (ViewGatewayElements, ModifyGatewayElements) on the folder shown: basic (7:
 * name "Vl", description "ud", type "uf", status "ui", user hierarchy level "ug", position "Vp",
 * the clients "q0" to "q2" and, for the web, "vy"), destination (22) and search field (23), whose
 * fields follow the element's type and are filled by the state's helpers, and web information
 * (19), which holds only the helpers that edit its files. A change of type or of "vy" is told to the state at once.
 */
public abstract class GatewayElementScreen extends RowScreen {

	private static final String TYPES = "+GROUP;GROUP|+CATALOG;CATALOG|+Z3950;Z3950|+REFDB;REFDB"
		+ "|+BULLETIN;BULLETIN|+REQUEST;REQUEST|+ANOTHER;ANOTHER|+CUSTOM;CUSTOM|+ARCHIVE;ARCHIVE"
		+ "|+USER_STATUS;USER_STATUS|+USER_PIN;USER_PIN|+BROWSE_CALLNUM;BROWSE_CALLNUM"
		+ "|+RENEW_USER;RENEW_USER";

	private static final String STATUS = "+$<available:u>;AVAILABLE|+$<unavailable:u>;UNAVAILABLE";

	private static final String YES_NO = PolicyScreen.YES_NO;

	/**
	 * The keyword indexes, browse indexes and thesauri of the eight search fields, and the name
	 * map of a Z39.50 or reference database element.
	 */
	private static final String[] KEYWORDS = {"uA", "uF", "uK", "uP", "uU", "uZ", "u4", "u9"};
	private static final String[] BROWSE = {"uB", "uG", "uL", "uQ", "uV", "u0", "u5", "va"};
	private static final String[] THESAURI = {"vW", "vX", "vY", "vZ", "v0", "v1", "v2", "v3"};
	private static final String[] NAME_MAP = {"v4", "v5", "v6", "v7", "v8", "v9", "Ua", "Ub"};

	private boolean useWeb;
	private boolean editable;
	private GroupBoxUnit box;

	protected GatewayElementScreen(boolean useWeb, boolean editable) {
		this.useWeb = useWeb;
		this.editable = editable;
	}

	protected void drawScreen() {
		box = addRowBox();
		String type = getSimpleData("uf");
		if (isTopTab(22))
			drawDestination(type);
		else if (isTopTab(23))
			drawSearchFields(type);
		else if (!isTopTab(19))
			drawBasic();
	}

	private void drawBasic() {
		addRow("$<gateway_element_name:3u>", "Vl", 20);
		addRow("$<description:3u>", "ud", 40);
		addChoice("$<element_type:3u>", "uf", TYPES);
		addChoice("$<element_status:3u>", "ui", STATUS);
		addRow("$<user_hierarchy_level:3u>", "ug", 10);
		addReadRow(box, "$<position:3u>", "Vp", 5);
		addCheck("$<webcat_client:3u>", "q0", false);
		addCheck("$<workflows_client:3u>", "q1", false);
		addCheck("$<infoview_client:3u>", "q2", false);
		if (useWeb)
			addCheck("$<gateway_for_the_www:3u>", "vy", true);
	}

	/**
	 * The policies picked with the destination helpers of the element's type.
	 */
	private void drawDestination(String type) {
		if ("CATALOG".equals(type)) {
			addReadRow(box, "$<locn:3u>", "Uy", 20);
			addReadRow(box, "$<language:3u>", "Vc", 20);
			addReadRow(box, "$<catalog_format:3u>", "Ux", 20);
			addReadRow(box, "$<P530:3u>", "Va", 20);
			addReadRow(box, "$<P531:3u>", "Vb", 20);
			addReadRow(box, "$<item_type:3u>", "Uz", 20);
		} else if ("Z3950".equals(type) || "REFDB".equals(type)) {
			addReadRow(box, "$<format:3u>", "vR", 20);
			for (int i = 0; i < NAME_MAP.length; i++)
				addReadRow(box, "$<z3950_search_mapping:3u> " + (i + 1), NAME_MAP[i], 20);
		} else if ("BULLETIN".equals(type)) {
			addReadRow(box, "$<information_desk:3u>", "vm", 20);
		} else if ("REQUEST".equals(type)) {
			addReadRow(box, "$<request_type:3u>", "Un", 20);
			addReadRow(box, "$<request_list:3u>", "Vn", 20);
		} else if ("ANOTHER".equals(type)) {
			addReadRow(box, "$<gateway:3u>", "Vk", 20);
		}
	}

	/**
	 * The eight search fields of a catalog element: keyword index, browse index and thesaurus.
	 */
	private void drawSearchFields(String type) {
		if (!"CATALOG".equals(type))
			return;
		for (int i = 0; i < KEYWORDS.length; i++) {
			addReadRow(box, "$<keyword_index:3u> " + (i + 1), KEYWORDS[i], 20);
			addReadRow(box, "$<browse_index:3u> " + (i + 1), BROWSE[i], 20);
			addReadRow(box, "$<authority_thesaurus:3u> " + (i + 1), THESAURI[i], 20);
		}
	}

	private void addRow(String label, String code, int length) {
		if (editable)
			addWriteRow(box, label, code, length);
		else
			addReadRow(box, label, code, length);
	}

	private void addChoice(String label, String code, String choices) {
		if (!editable) {
			addReadRow(box, label, code, 20);
			return;
		}
		VerifyFieldUnit field = new VerifyFieldUnit(stack, choices, 20);
		addLabeledComponentToGroupBox(box, label, LEFT, null, code, field);
		if ("uf".equals(code))
			setTransparentVerifyField(field);
		newlineToGroupBox(box);
	}

	private void addCheck(String label, String code, boolean transparent) {
		CheckBoxUnit check = createCheckBoxInGroupBox(box, "N");
		setDatacodeCheckBox(check, code);
		check.setLabel(label);
		setAnchorCheckBox(check, LEFT);
		if (!editable)
			disableCheckBox(check);
		else if (transparent)
			setTransparentCheckBox(check);
		addCheckBox(check);
		newlineToGroupBox(box);
	}
}
