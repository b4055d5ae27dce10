package Screens.workflows.Circwfs;

/**
 * The display user helper properties. Behavior: the folders shown: account (yn), address (yf),
 * extended information (yj), booking (yr), routing (ys), bills (yg), charges (yh), holds (yi),
 * order requests (yp), distributions (yq), interests (yu), order history (yv). Helpers: user
 * alerts (ym).
 */
public class DisplayUserHelperPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.group(" $<folders_shown> ");
			r.check("$<account:u>", "yn");
			r.check("$<address:u>", "yf");
			r.check("$<extended_info:u>", "yj");
			r.check("$<bookings:u>", "yr");
			r.check("$<routing:u>", "ys");
			r.check("$<bills:u>", "yg");
			r.check("$<charges:u>", "yh");
			r.check("$<holds:u>", "yi");
			r.check("$<order_requests:u>", "yp");
			r.check("$<distributions:u>", "yq");
			r.check("$<interests:u>", "yu");
			r.check("$<order_history:u>", "yv");
		} else {
			r.helper("$<user_alerts_helper>", "ym", 0);
		}
	}
}
