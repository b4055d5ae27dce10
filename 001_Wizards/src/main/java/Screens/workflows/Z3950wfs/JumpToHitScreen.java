package Screens.workflows.Z3950wfs;

/**
 * The hit number to jump to ("Ca").
 */
public class JumpToHitScreen extends EntryRowScreen {

	public JumpToHitScreen() {
		super("$<hit_number:3u>", "Ca", 6);
	}
}
