package Screens.workflows.CEwfs;

import Wizards.workflows.CEwfs.RemovePendingItemPropertyWizard.RemovePendingItemProperty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;


/**
 * The remove pending item properties, helpers only: the lookup item helper, kept by the state,
 * with the button that opens its properties. The always display option shows when the header
 * is asked for.
 */
public class RemovePendingItemPropertyScreen extends CEPropertyScreen {

	public RemovePendingItemPropertyScreen(boolean showHeader) {
		includeAlwaysOption = showHeader;
	}

	protected void drawFolder(int folder, CERows r) {
		final RemovePendingItemProperty state = (RemovePendingItemProperty) r.getCurrentState();
		final JCheckBox lookup = r.checkBox("$<circ_all_wfs2_balloon>", state.isLookupHelper());
		lookup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				state.setLookupHelper(lookup.isSelected());
			}
		});
		r.buttons(new String[] {"$<helper_properties>"}, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				state.onItemLookupClicked();
			}
		});
	}
}
