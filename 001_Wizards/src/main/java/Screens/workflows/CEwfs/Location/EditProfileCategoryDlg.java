package Screens.workflows.CEwfs.Location;

import Wizards.workflows.CEwfs.Location.LocationProfileModel;

import com.velsanix.hatwrapper.policies.CollectionCategory;
import com.velsanix.hatwrapper.profiles.LocationProfileCategoryInfo;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JComboBoxEx;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits a collection category of a profile: the category, its target percent, new material
 * percent and exchange rate. OK writes them into the category information (a row of the profile,
 * or a new one the model then adds); a value that is not a number leaves the old one.
 */
public class EditProfileCategoryDlg extends JDialog {

	private LocationProfileCategoryInfo info;
	private JComboBoxEx category;
	private JTextField core = new JTextField(8);
	private JTextField fresh = new JTextField(8);
	private JTextField rate = new JTextField(8);
	private boolean ok = false;

	public EditProfileCategoryDlg(LocationProfileModel model, int row, int col, JFrame owner, boolean modal) {
		this(model, owner, modal, model.getRowCategoryInfo(row));
	}

	public EditProfileCategoryDlg(LocationProfileModel model, JFrame owner, boolean modal, LocationProfileCategoryInfo info) {
		super(owner, Translation.translate("$<collection_category:u>"), modal);
		this.info = info;
		category = model.createCategoryComboBox();
		for (int i = 0; i < category.getItemCount(); i++)
			if (((CollectionCategory) category.getItemAt(i)).getName().equals(info.getName()))
				category.setSelectedIndex(i);
		core.setText(String.valueOf(info.getCorePercent()));
		fresh.setText(String.valueOf(info.getNewPercent()));
		rate.setText(String.valueOf(info.getExchangeRate()));
		JPanel fields = new JPanel(new GridLayout(4, 2, 4, 4));
		add(fields, "$<collection_category:3u>", category);
		add(fields, "$<target_percent:3u>", core);
		add(fields, "$<new_material_percent:3u>", fresh);
		add(fields, "$<exchange_rate:3u>", rate);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(button("$<nsbutton_ok:u>", true));
		buttons.add(button("$<nsbutton_cancel:u>", false));
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	private static void add(JPanel panel, String label, java.awt.Component field) {
		panel.add(new JLabel(Translation.translate(label)));
		panel.add(field);
	}

	private JButton button(String label, final boolean isOK) {
		JButton button = new JButton(Translation.translate(label));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok = isOK;
				if (ok)
					save();
				dispose();
			}
		});
		return button;
	}

	private void save() {
		if (category.getSelectedItem() != null)
			info.setName(((CollectionCategory) category.getSelectedItem()).getName());
		info.setCorePercent(number(core, info.getCorePercent()));
		info.setNewPercent(number(fresh, info.getNewPercent()));
		info.setExchangeRate(number(rate, info.getExchangeRate()));
	}

	private static double number(JTextField field, double old) {
		try {
			return Double.parseDouble(field.getText().trim());
		} catch (NumberFormatException e) {
			return old;
		}
	}

	public boolean isOK() {
		return ok;
	}
}
