package Screens.workflows.Sysutilwfs;

/**
 * The MARC selection list import screen: the import folder uploads a MARC file of bibliographic
 * records; the other folders list the files of marcselimpdir, Bibs (2 to 4) and Sellists (5 to
 * 7), each unloaded, loaded and in error.
 */
public class MarcSelectionImportScreen extends MarcImportScreen {

	public MarcSelectionImportScreen() {
		super(new String[] {"MarcSellistBib", "MarcSellistBibLoaded", "MarcSellistBibError",
			"MarcSellist", "MarcSellistLoaded", "MarcSellistError"}, false);
	}
}
