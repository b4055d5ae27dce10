package Screens.workflows.CEwfs;

import Wizards.workflows.CEwfs.ModifyExchangeGroupState;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * An exchange group: its name (written only for a new group), description and whether its
 * libraries exchange among themselves, the exchange libraries outside the group and those in
 * it, the ones picked moved in or out with the buttons between them.
 */
public class ModifyExchangeGroupScreen extends CEScreen {

	private boolean isNew;
	private JTextField name = new JTextField(20);
	private JTextField description = new JTextField(40);
	private JCheckBox within;
	private JList outside;
	private JList inside;

	public ModifyExchangeGroupScreen(boolean isNew) {
		this.isNew = isNew;
	}

	protected void drawRows(CERows r) {
		final ModifyExchangeGroupState state = (ModifyExchangeGroupState) r.getCurrentState();
		if (within == null) {
			name.setText(state.getGroupName());
			description.setText(state.getGroupDescription());
		}
		name.setEditable(isNew);
		r.labelled("$<name:3u>", name);
		r.labelled("$<description:3u>", description);
		within = r.checkBox("$<exchange_within_group>", within == null ? state.isExchangingWithin() : within.isSelected());
		outside = new JList(state.getLocationsModel());
		r.labelled("$<exchange_libraries:3u>", new JScrollPane(outside));
		r.buttons(new String[] {"$<add:u>", "$<remove:u>"}, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if ("0".equals(e.getActionCommand()))
					state.addToGroup(outside.getSelectedValues());
				else
					state.removeFromGroup(inside.getSelectedValues());
			}
		});
		inside = new JList(state.getGroupLocationsModel());
		r.labelled("$<exchange_libraries_group:3u>", new JScrollPane(inside));
	}

	public String getName() {
		return name.getText().trim();
	}

	public String getDescription() {
		return description.getText().trim();
	}

	public boolean isExchangingWithin() {
		return within.isSelected();
	}
}
