package Screens.workflows.CEwfs;

import Wizards.workflows.CEwfs.ActivateExchangeLibraryWizard.ActivateLocationState;
import Wizards.workflows.CEwfs.ActiveLocationsModel;

import com.velsanix.platform.subroutine.ConfigLib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextField;


/**
 * The exchange libraries to activate: the active ones (priority, return required, exchange date)
 * and the inactive ones; the libraries picked are activated with the exchange date and return
 * required given below them, or deactivated. The state saves the changes.
 */
public class ActivateLocationScreen extends ActiveLocationsScreen {

	private ActivateLocationState state;

	protected ActiveLocationsModel getModel(CERows r) {
		return state.getActiveLocationsModel();
	}

	protected void drawRows(CERows r) {
		state = (ActivateLocationState) r.getCurrentState();
		drawActive(r);
		final JList inactive = r.list(state.getInactiveLocationsModel());
		final SimpleDateFormat format = new SimpleDateFormat(ConfigLib.getConfigDatePattern());
		final JTextField date = new JTextField(format.format(new Date()), 12);
		r.labelled("$<exchange_date:3u>", date);
		final JCheckBox returnRequired = r.checkBox("$<return_required>", true);
		r.buttons(new String[] {"$<activate:u>", "$<deactivate:u>"}, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stopEditing();
				if ("1".equals(e.getActionCommand())) {
					state.deactivate(active.getSelectedRows());
					return;
				}
				try {
					state.activateElements(inactive.getSelectedValues(), format.parse(date.getText().trim()),
						returnRequired.isSelected());
				} catch (ParseException ex) {
					date.requestFocus();
				}
			}
		});
	}
}
