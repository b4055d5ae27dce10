package Screens.workflows.Sysutilwfs;

/**
 * The MARC selection list import property: the catalog format (JT), as for the order import.
 */
public class MarcSelectionImportPropertyScreen extends MarcOrderImportPropertyScreen {
}
