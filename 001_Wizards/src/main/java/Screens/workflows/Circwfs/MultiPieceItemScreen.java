package Screens.workflows.Circwfs;

/**
 * The pieces of a multi-piece item the server found (zA): the item (NQ, title IB), the number of
 * pieces it has (IX) and the number being checked out (wi).
 */
public class MultiPieceItemScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.read("$<item_id:3u>", "NQ", 20);
		r.read("$<title:3u>", "IB", 50);
		r.read("$<number_of_pieces:3u>", "IX", 6);
		r.write("$<pieces_checked_out:3u>", "wi", 6);
	}
}
