package Screens.workflows.CEwfs;

import com.velsanix.platform.translation.Translation;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * The progress of a confirmed shipping: its title, the message of the step under way, the
 * progress bar the state moves, and at the end the error, if any.
 */
public class CEProgressScreen extends CEScreen {

	private JLabel title;
	private JLabel message;
	private JProgressBar progressBar = new JProgressBar();

	public CEProgressScreen(String title, String message) {
		this.title = new JLabel(Translation.translate(title));
		this.message = new JLabel(Translation.translate(message));
		progressBar.setStringPainted(true);
	}

	protected void drawRows(CERows r) {
		r.component(title);
		r.component(message);
		r.component(progressBar);
	}

	public JProgressBar getProgressBar() {
		return progressBar;
	}

	public void setMessage(String text) {
		message.setText(Translation.translate(text));
	}

	public void progressError(String errorText) {
		message.setText(Translation.translate(errorText));
		message.setForeground(java.awt.Color.red);
	}

	/**
	 * The bar shown full.
	 */
	public void done() {
		progressBar.setValue(progressBar.getMaximum());
	}
}
