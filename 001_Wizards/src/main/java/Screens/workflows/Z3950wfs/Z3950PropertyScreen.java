package Screens.workflows.Z3950wfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GraphicsUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * The Z39.50 search properties (Z3950Property), one folder that the state sizes from this screen,
 * so a plain screen: the always display option (zz), the hit limits for one and for several servers
 * (shl, mhl), the browse terms limit (btl), the gateway timeout in seconds (gto), what a loaded
 * record sheds (junk tags Jq, subject headings Az), the matching (index Jo, strict ph), the
 * formatted full display (fm), and how a record is loaded: verify options (vo), the bibliographic
 * record (opt) with its title control and call number sources (I2t, I3), library (NS), format
 * family (Jz, which narrows the format list) and format (IK), special processing script (dS) and,
 * unless the authority is skipped, the authority record (opa) and its control source (I2a). With
 * _CFG_VIA_SOCKS_PROXY the SOCKS proxy follows: a name (wa D, wf) or an IP address (wa I, wb to
 * we), and its port (wg).
 */
public class Z3950PropertyScreen extends RowScreen {

	private static final String VERIFY = "FLOW:Wizards.workflows.Z3950wfs.";

	private boolean skipAuthority;

	public Z3950PropertyScreen(boolean skipAuthority) {
		this.skipAuthority = skipAuthority;
	}

	private GroupBoxUnit box;

	protected void drawScreen() {
		startBox();
		addCheckRow(box, "$<always_display_properties>", "zz");
		addRow("$<single_server_hit_limit:3u>", "shl", new WriteFieldUnit(5, 5));
		addRow("$<multi_server_hit_limit:3u>", "mhl", new WriteFieldUnit(5, 5));
		addRow("$<browse_terms_limit:3u>", "btl", new WriteFieldUnit(5, 5));
		addRow("$<gateway_timeout:3u>", "gto", new WriteFieldUnit(5, 5));
		addRow("$<strip_junk_tags:3u>", "Jq", new CheckBoxUnit("N"));
		addRow("$<strip_subject_headings:3u>", "Az", new CheckBoxUnit("N"));
		addRow("$<index_match:3u>", "Jo", new WriteFieldUnit(20, 40));
		CheckBoxUnit strict = new CheckBoxUnit("N");
		setTransparentCheckBox(strict);
		addRow("$<strict_match:3u>", "ph", strict);
		addRow("$<formatted_full_display:3u>", "fm", new CheckBoxUnit("N"));
		startBox();
		addLoadRows();
		if (ConfigLib.isConfiguredToOne("_CFG_VIA_SOCKS_PROXY")) {
			addRow("$<socks_proxy:3u>", "wa",
				new RadioButtonUnit("$<name:u>;D|$<ip_address:u>;I", "D", false));
			addRow("$<name:3u>", "wf", new WriteFieldUnit(30, 60));
			addRow("$<ip_address:3u>", "wb", new WriteFieldUnit(3, 3));
			addRow(".", "wc", new WriteFieldUnit(3, 3));
			addRow(".", "wd", new WriteFieldUnit(3, 3));
			addRow(".", "we", new WriteFieldUnit(3, 3));
			addRow("$<port:3u>", "wg", new WriteFieldUnit(5, 5));
		}
	}

	/**
	 * A new group box, beside the one before, for the rows that follow.
	 */
	protected void startBox() {
		box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, TOP_LEFT);
		addGroupBox(box);
	}

	/**
	 * How a record is loaded: the verify options and the rows after them.
	 */
	protected void addLoadRows() {
		addRow("$<load_verify_options:3u>", "vo", new WriteFieldUnit(20, 40));
		addRow("$<load_bib_record:3u>", "opt", new CheckBoxUnit("N"));
		addRow("$<title_control_source:3u>", "I2t", new WriteFieldUnit(20, 40));
		addRow("$<call_number_source:3u>", "I3", new WriteFieldUnit(20, 40));
		addRow("$<library:3u>", "NS", new VerifyFieldUnit(stack,
			"FLOW:Wizards.workflows.Verifywfs.VerifyLIBR", 16));
		VerifyFieldUnit family = new VerifyFieldUnit(stack, VERIFY + "Z3950FormatVerifyList", 16);
		setTransparentVerifyField(family);
		addRow("$<format_family:3u>", "Jz", family);
		addRow("$<format:3u>", "IK", new VerifyFieldUnit(stack, VERIFY + "BibFormatVerifyList", 16));
		addRow("$<special_processing_script:3u>", "dS", new WriteFieldUnit(20, 40));
		if (!skipAuthority) {
			addRow("$<load_auth_record:3u>", "opa", new CheckBoxUnit("N"));
			addRow("$<authority_control_source:3u>", "I2a", new WriteFieldUnit(20, 40));
		}
	}

	/**
	 * The unit, bound to the datacode, after its label on its own row.
	 */
	protected void addRow(String label, String code, GraphicsUnit unit) {
		addLabeledComponentToGroupBox(box, label, LEFT, null, code, unit);
		newlineToGroupBox(box);
	}
}
