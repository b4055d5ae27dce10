package Screens.workflows.Sysutilwfs;

/**
 * The MARC order import screen: the import folder uploads a MARC file of bibliographic records
 * with orders; the other folders list the files of marcordimpdir, Bibs (2 to 4) and Orders (5 to
 * 7), each unloaded, loaded and in error.
 */
public class MarcOrderImportScreen extends MarcImportScreen {

	public MarcOrderImportScreen() {
		super(new String[] {"MarcOrderBib", "MarcOrderBibLoaded", "MarcOrderBibError", "MarcOrder",
			"MarcOrderLoaded", "MarcOrderError"}, false);
	}
}
