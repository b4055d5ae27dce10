package Screens.workflows.Circwfs;

/**
 * The user's categories (PG, PH, P3, P4, P5) and department (UN).
 */
public class UserCategoriesGlossaryScreen extends RowGlossaryScreen {

	public UserCategoriesGlossaryScreen() {
		super(null, new String[][] {{"$<user_cat1:3u>", "PG"}, {"$<user_cat2:3u>", "PH"}, {"$<user_cat3:3u>", "P3"}, {"$<user_cat4:3u>", "P4"}, {"$<user_cat5:3u>", "P5"}, {"$<department:3u>", "UN"}});
	}
}
