package Screens.workflows.Policywfs;

/**
 * The subfields a cascading authority leaves out (CascadeSubfields): all of them kept, or those
 * checked excluded.
 */
public class DisplayCascadeSubfields extends DisplaySubfields {

	protected String operators() {
		return "$<all:u>;ALL|$<exclude:u>;EXCLUDE";
	}
}
