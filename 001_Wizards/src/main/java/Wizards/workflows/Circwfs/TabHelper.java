/*
 * Shows a modal option dialog that lists folder names as buttons stacked in one column and returns
 * the folder ID at the same index as the chosen name. The name and ID arrays are parallel, so the
 * ID array must be at least as long as the name array. TabsUI replaces the default button row with
 * a one-column grid and makes the initially selected button the dialog's default button.
 * handleUserAction and startState are empty, so callers use doCompletionDialog directly.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.basic.BasicOptionPaneUI;

public class TabHelper extends StateObject {

	private String[] m_FOLDER_NAMES = null;
	private int[] m_FOLDER_IDS = null;

	TabHelper(String[] tabs, int[] ids) {
		m_FOLDER_NAMES = tabs;
		m_FOLDER_IDS = ids;
	}

	public int doCompletionDialog() {
		int result = 0;
		int tabNum = 0;
		Object options[] = null;
		String message[] = { Translation.translate("$<tab_name:u>") };
		JOptionPane pane = new JOptionPane(message, JOptionPane.PLAIN_MESSAGE,
				JOptionPane.YES_NO_CANCEL_OPTION);
		pane.setUI(new TabsUI());

		if (m_FOLDER_NAMES != null) {
			options = m_FOLDER_NAMES;
			pane.setOptions(options);
			pane.setInitialValue(options[0]);
			tabNum = 0;
		}

		String title = wizard.getWizardTitle();
		title = Translation.translate(title + " : " + "$<tab_helper:u>");
		JDialog dialog;
		// The dialog is parented to the wizard's container when it is showing, and otherwise to
		// the application frame.
		if (container.isShowing()) {
			dialog = pane.createDialog(container, title);
		} else {
			dialog = pane.createDialog(Subroutine.getApplicationFrame()
					.getApplicationFrame(), title);
		}
		// The dialog from createDialog is modal, so this call blocks until the user picks a button
		// or closes the window.
		dialog.setVisible(true);

		Object choice = null;
		choice = pane.getValue();
		if (choice != null) {
			// Every index is checked and the last match wins. With names {A, B, A}, choosing A
			// gives tabNum 2.
			for (int i = 0; i < m_FOLDER_NAMES.length; i++) {
				if (choice.equals(m_FOLDER_NAMES[i])) {
					tabNum = i;
				}
			}
		} else {
			// dialog closed without a choice: use the last tab
			tabNum = m_FOLDER_NAMES.length - 1;
		}
		// tabNum stays 0 unless a match or a window close changed it.
		result = m_FOLDER_IDS[tabNum];

		return result;
	}

	/* (non-Javadoc)
	 * @see com.velsanix.platform.wizard.StateObject#handleUserAction(com.velsanix.platform.wizard.ActionObject)
	 */
	public void handleUserAction(ActionObject action) {
		
	}

	/* (non-Javadoc)
	 * @see com.velsanix.platform.wizard.StateObject#startState()
	 */
	protected void startState() {
	}

	private class TabsUI extends BasicOptionPaneUI {
		private GridLayout buttonLayout;

		protected void setButtonLayout(Object[] buttons) {
			// Each button gets its own row in a single column, with a 2-pixel vertical gap.
			buttonLayout = new GridLayout(buttons.length, 1);
			buttonLayout.setVgap(2);
		}

		protected void addButtonComponents(Container container,
				Object[] buttons, int initialIndex) {
			setButtonLayout(buttons);
			container.setLayout(buttonLayout);
			int numButtons = buttons.length;
			if (buttons != null && numButtons > 0) {
				for (int i = 0; i < numButtons; i++) {
					Object object = buttons[i];
					// Only the label is translated. The listener from
					// createButtonActionListener(i) reports option i itself, so the untranslated
					// name still matches in doCompletionDialog.
					JButton button = new JButton(Translation.translate(object
							.toString()));
					button.setMargin(null);
					button.setFont(FontPropertyFile.getButtonFont());
					container.add(button);

					ActionListener l = createButtonActionListener(i);
					if (l != null) {
						button.addActionListener(l);
					}

					if (i == initialIndex) {
						// The root pane exists only after the button joins a window, so the
						// default button is set when the ancestor is added, letting Enter choose
						// it.
						button.addAncestorListener(new AncestorListener() {
							public void ancestorAdded(AncestorEvent e) {
								JComponent component = e.getComponent();
								if (component instanceof JButton) {
									JButton button = (JButton) component;
									JRootPane root = SwingUtilities
											.getRootPane(button);
									if (root != null) {
										root.setDefaultButton(button);
									}
								}
							}

							public void ancestorRemoved(AncestorEvent e) {
							}

							public void ancestorMoved(AncestorEvent e) {
							}
						});
					}
				}
			}
		}
	}
}
