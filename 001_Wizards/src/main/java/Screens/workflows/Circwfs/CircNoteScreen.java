package Screens.workflows.Circwfs;

/**
 * The circulation notes of the item or user ("LC": type nK, the circulation ones "c", and text
 * NE).
 */
public class CircNoteScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.table("LC", new String[][] {{"nK", "$<type:u>"}, {"NE", "$<note:u>"}});
	}
}
