package Screens.workflows.K12wfs;

import Screens.workflows.Circwfs.CircPropertyScreen;
import Screens.workflows.Circwfs.CircRows;

/**
 * The EZ transfer in properties: the MARC Magician viewer (wa), the authority (wb), catalog (wc)
 * and load (wd) formats of the import, and the title control the load matches on (we).
 */
public class EZTransferInPropertyScreen extends CircPropertyScreen {

	private static final String FORMATS = "FLOW:Wizards.workflows.Verifywfs.SimpleMarcENID_";

	protected void drawFolder(int folder, CircRows r) {
		r.write("$<view_program:3u>", "wa", 60);
		r.verify("$<authority_format:3u>", "wb", FORMATS + "AUTHORITY");
		r.verify("$<catalog_format:3u>", "wc", FORMATS + "CATALOG");
		r.verify("$<load_format:3u>", "wd", FORMATS + "LOAD");
		r.write("$<title_control:3u>", "we", 20);
	}
}
