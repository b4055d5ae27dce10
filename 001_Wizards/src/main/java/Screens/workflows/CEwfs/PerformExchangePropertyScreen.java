package Screens.workflows.CEwfs;

import Wizards.workflows.CEwfs.PerformExchangePropertyWizard.PerformExchangeProperty;

import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.platform.translation.Translation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * The perform exchange properties. Behavior: the quota exceeded message (w1), trap (w2), remove
 * (w3) and ignore (w4) holds, the alert sound (wv) and its file (wc). Defaults: the library items
 * are sent back to and the notice on sending back, kept by the state. Helpers: lookup item,
 * change item barcode, activate libraries, manage priority list, remove pending item and exchange
 * incomplete series, with the buttons that open their properties.
 */
public class PerformExchangePropertyScreen extends CEPropertyScreen {

	private PerformExchangeProperty state;

	protected void drawFolder(int folder, CERows r) {
		state = (PerformExchangeProperty) r.getCurrentState();
		if (folder == 1) {
			r.check("$<display_quotas_exceeded_message>", "w1");
			r.check("$<ce_trap_holds>", "w2");
			r.check("$<ce_remove_holds>", "w3");
			r.check("$<ce_ignore_hold>", "w4");
			r.check("$<play_alert_sound>", "wv");
			r.write("$<sound_file:3u>", "wc", 40);
		} else if (folder == 2) {
			sendBackTo(r);
			final JCheckBox notify = r.checkBox("$<notify_on_send_back>", state.isNotifyOnSendBack());
			notify.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					state.setNotifyOnSendBack(notify.isSelected());
				}
			});
		} else {
			final JCheckBox[] helpers = {
				r.checkBox("$<circ_all_wfs2_balloon>", state.isLookupHelper()),
				r.checkBox("$<circ_all_wfs5_balloon>", state.isChangeBarcodeHelper()),
				r.checkBox("$<activate_locations_balloon>", state.isActivateLibraryHelper()),
				r.checkBox("$<manage_priority_list_balloon>", state.isManagePriorityListHelper()),
				r.checkBox("$<remove_pending_item_balloon>", state.isRemovePendingItemHelper()),
				r.checkBox("$<exchange_incomplete_series_balloon>", state.isExchangeIncompleteSeriesHelper())};
			ActionListener checked = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					state.setLookupHelper(helpers[0].isSelected());
					state.setChangeBarcodeHelper(helpers[1].isSelected());
					state.setActivateLibraryHelper(helpers[2].isSelected());
					state.setManagePriorityListHelper(helpers[3].isSelected());
					state.setRemovePendingItemHelper(helpers[4].isSelected());
					state.setExchangeIncompleteSeriesHelper(helpers[5].isSelected());
				}
			};
			for (int i = 0; i < helpers.length; i++)
				helpers[i].addActionListener(checked);
			r.buttons(new String[] {"$<circ_all_wfs2_balloon>", "$<circ_all_wfs5_balloon>",
				"$<activate_locations_balloon>", "$<remove_pending_item_balloon>"}, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					switch (Integer.parseInt(e.getActionCommand())) {
						case 0: state.onItemLookupClicked(); break;
						case 1: state.onChangeItemHelperClicked(); break;
						case 2: state.onChangeActivateLibraryHelperClicked(); break;
						default: state.onRemovePendingItemHelperClicked(); break;
					}
				}
			});
		}
	}

	/**
	 * The exchange libraries to send items back to, none first (0).
	 */
	private void sendBackTo(CERows r) {
		final JComboBox libraries = new JComboBox();
		libraries.addItem(Translation.translate("$<none:u>"));
		ExchangeLibraryHeading[] headings = r.exchangeLibraries();
		for (int i = 0; i < headings.length; i++) {
			libraries.addItem(headings[i]);
			if (headings[i].getKey() == state.getDefaultSendBackTo())
				libraries.setSelectedItem(headings[i]);
		}
		libraries.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object item = libraries.getSelectedItem();
				state.setDefaultSendBackTo(item instanceof ExchangeLibraryHeading
					? ((ExchangeLibraryHeading) item).getKey() : 0);
			}
		});
		r.labelled("$<default_send_back_to:3u>", libraries);
	}

}
