package Screens.workflows.CEwfs;

import Screens.workflows.CEwfs.Location.LocationFieldList;

import Wizards.workflows.CEwfs.Location.AbstractLocationProfileModel;
import Wizards.workflows.CEwfs.Location.LocationProfileModel;
import Wizards.workflows.CEwfs.Location.LocationProfileStatusModel;
import Wizards.workflows.CEwfs.Location.ModifyLocationInfoModel;
import Wizards.workflows.CEwfs.Location.ModifyLocationProfileModel;
import Wizards.workflows.CEwfs.ModifyLocationState;

import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibrary;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.exchangelibrary.StringItem;
import com.velsanix.hatwrapper.policies.ExchangeLibraryType;
import com.velsanix.hatwrapper.policies.Library;
import com.velsanix.hatwrapper.profiles.LocationProfileCategoryInfo;
import com.velsanix.hatwrapper.profiles.LocationProfileInfo;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JComboBoxEx;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * An exchange library, one folder at a time: the library itself (its location panel) or its
 * profiles (the profiles panel). The state reads both panels through the screen.
 */
public class ModifyLocationScreen extends CEScreen {

	private LocationPanel locationPanel;
	private ProfilesPanel profilesPanel;

	protected void drawRows(CERows r) {
		ModifyLocationState state = (ModifyLocationState) r.getCurrentState();
		if (isTopTab(ModifyLocationState.PROFILE_TAB)) {
			if (profilesPanel == null)
				profilesPanel = new ProfilesPanel(state);
			profilesPanel.showSelected();
			r.component(profilesPanel);
		} else {
			if (locationPanel == null)
				locationPanel = new LocationPanel(state);
			r.component(locationPanel);
		}
	}

	public LocationPanel getLocationPanel() {
		return locationPanel;
	}

	public ProfilesPanel getProfilesPanel() {
		return profilesPanel;
	}

	/**
	 * Draws the location panel again from the state's location model (a new template, an
	 * affiliation).
	 */
	public void resetLocationPanel() {
		if (locationPanel != null)
			locationPanel.reset();
	}

	/**
	 * The fields of the exchange library: name, library, type, headquarters, area, population,
	 * route, year of affiliation, budget, days of notice in advance, box consigned, the automatic
	 * circulation, notice, recall and shipping list, optional new material, duplicates allowed,
	 * and its notes (added and removed in place).
	 */
	public static class LocationPanel extends JPanel {

		private ModifyLocationState state;
		private ExchangeLibrary library;
		private JTextField name, area, population, route, year, budget, notice, box;
		private JComboBox libraries, types, headquarters;
		private JCheckBox autoCirc, autoNotice, autoRecall, autoShipping, optionalNew, duplicates;
		private DefaultListModel notes;
		private LocationFieldList noteFields;

		LocationPanel(ModifyLocationState state) {
			super(new BorderLayout());
			setOpaque(false);
			this.state = state;
			reset();
		}

		void reset() {
			removeAll();
			ModifyLocationInfoModel model = state.getLocInfoModel();
			library = model.getExchangeLibrary();
			JPanel fields = new JPanel(new GridLayout(0, 2, 4, 2));
			fields.setOpaque(false);
			name = text(fields, "$<name:3u>", library.getName());
			libraries = combo(fields, "$<library:3u>", model.getLibraryList(true), library.getLibrary());
			types = combo(fields, "$<type:3u>", model.getTypeList(true), library.getLocationType());
			headquarters = combo(fields, "$<headquarters:3u>", model.getExchangeLibraryList(true), headQuarter());
			area = text(fields, "$<area:3u>", library.getArea());
			population = text(fields, "$<population:3u>", String.valueOf(library.getPopulation()));
			route = text(fields, "$<route:3u>", String.valueOf(library.getRoute()));
			year = text(fields, "$<year_of_affiliation:3u>", String.valueOf(library.getYearAffiliation()));
			budget = text(fields, "$<budget:3u>", library.getBudget());
			notice = text(fields, "$<notice_days_in_advance:3u>", String.valueOf(library.getInAdvanceNoticePeriod()));
			box = text(fields, "$<box_consigned:3u>", library.getBoxConsigned());
			fields.add(new JLabel(Translation.translate("$<status:3u>")));
			fields.add(new JLabel(String.valueOf(library.getStatus())));
			autoCirc = check(fields, "$<auto_circulation>", library.isAutoCirc());
			autoNotice = check(fields, "$<auto_notice>", library.isAutoNotice());
			autoRecall = check(fields, "$<auto_recall>", library.isAutoRecall());
			autoShipping = check(fields, "$<auto_shipping_list>", library.isAutoShippingList());
			optionalNew = check(fields, "$<optional_new_material>", library.isOptionalNewMaterial());
			duplicates = check(fields, "$<allow_duplicates>", library.isAllowDuplicates());
			add(fields, BorderLayout.NORTH);
			add(notes(model), BorderLayout.CENTER);
			revalidate();
			repaint();
		}

		private JComponent notes(ModifyLocationInfoModel model) {
			notes = new DefaultListModel();
			StringItem[] items = library.getNotes();
			for (int i = 0; items != null && i < items.length; i++)
				notes.addElement(items[i]);
			noteFields = new LocationFieldList();
			model.setNoteFields(noteFields);
			final JList list = new JList(notes);
			list.setVisibleRowCount(4);
			final JTextField note = new JTextField(40);
			JPanel panel = new JPanel(new BorderLayout());
			panel.setOpaque(false);
			panel.add(new JLabel(Translation.translate("$<notes:3u>")), BorderLayout.NORTH);
			panel.add(new JScrollPane(list), BorderLayout.CENTER);
			JPanel edit = new JPanel(new FlowLayout(FlowLayout.LEADING));
			edit.setOpaque(false);
			edit.add(note);
			edit.add(button("$<add:u>", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (note.getText().trim().length() > 0) {
						StringItem item = new StringItem(note.getText().trim());
						notes.addElement(item);
						noteFields.add(item);
						note.setText("");
					}
				}
			}));
			edit.add(button("$<remove:u>", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Object item = list.getSelectedValue();
					if (item != null) {
						notes.removeElement(item);
						noteFields.remove(item);
					}
				}
			}));
			panel.add(edit, BorderLayout.SOUTH);
			return panel;
		}

		private ExchangeLibraryHeading headQuarter() {
			try {
				return library.getHeadQuarter();
			} catch (com.velsanix.hatwrapper.HatWrapperException e) {
				return null;
			}
		}

		private static JTextField text(JPanel panel, String label, String value) {
			JTextField field = new JTextField(value == null ? "" : value, 20);
			panel.add(new JLabel(Translation.translate(label)));
			panel.add(field);
			return field;
		}

		private static JComboBox combo(JPanel panel, String label, Object[] items, Object selected) {
			JComboBox combo = new JComboBoxEx();
			for (int i = 0; i < items.length; i++)
				combo.addItem(items[i] == null ? "" : items[i]);
			if (selected != null)
				combo.setSelectedItem(selected);
			panel.add(new JLabel(Translation.translate(label)));
			panel.add(combo);
			return combo;
		}

		private static JCheckBox check(JPanel panel, String label, boolean value) {
			JCheckBox box = new JCheckBox(Translation.translate(label), value);
			box.setOpaque(false);
			panel.add(box);
			return box;
		}

		private static int number(JTextField field, int old) {
			try {
				return Integer.parseInt(field.getText().trim());
			} catch (NumberFormatException e) {
				return old;
			}
		}

		private boolean invalid(JTextField field, String label) {
			try {
				Integer.parseInt(field.getText().trim());
				return false;
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(this, Translation.translate(label));
				field.requestFocusInWindow();
				return true;
			}
		}

		private static boolean changed(Object old, Object now) {
			return old == null ? now != null : !old.equals(now);
		}

		/**
		 * Writes the fields changed into the exchange library.
		 */
		public void updateFields() {
			String text = name.getText().trim();
			if (changed(library.getName(), text))
				library.setName(text);
			Object item = libraries.getSelectedItem();
			if (item instanceof Library && changed(library.getLibrary(), item))
				library.setLibrary((Library) item);
			item = types.getSelectedItem();
			if (item instanceof ExchangeLibraryType && changed(library.getLocationType(), item))
				library.setLocationType((ExchangeLibraryType) item);
			item = headquarters.getSelectedItem();
			if (item instanceof ExchangeLibraryHeading && changed(headQuarter(), item))
				library.setHeadQuarter((ExchangeLibraryHeading) item);
			if (changed(library.getArea() == null ? "" : library.getArea(), area.getText()))
				library.setArea(area.getText());
			if (number(population, library.getPopulation()) != library.getPopulation())
				library.setPopulation(number(population, 0));
			if (number(route, library.getRoute()) != library.getRoute())
				library.setRoute(number(route, 0));
			if (number(year, library.getYearAffiliation()) != library.getYearAffiliation())
				library.setYearAffiliation(number(year, 0));
			if (changed(library.getBudget() == null ? "" : library.getBudget(), budget.getText()))
				library.setBudget(budget.getText());
			if (number(notice, library.getInAdvanceNoticePeriod()) != library.getInAdvanceNoticePeriod())
				library.setInAdvanceNoticePeriod(number(notice, 0));
			if (changed(library.getBoxConsigned() == null ? "" : library.getBoxConsigned(), box.getText()))
				library.setBoxConsigned(box.getText());
			if (autoCirc.isSelected() != library.isAutoCirc())
				library.setAutoCirc(autoCirc.isSelected());
			if (autoNotice.isSelected() != library.isAutoNotice())
				library.setAutoNotice(autoNotice.isSelected());
			if (autoRecall.isSelected() != library.isAutoRecall())
				library.setAutoRecall(autoRecall.isSelected());
			if (autoShipping.isSelected() != library.isAutoShippingList())
				library.setAutoShippingList(autoShipping.isSelected());
			if (optionalNew.isSelected() != library.isOptionalNewMaterial())
				library.setOptionalNewMaterial(optionalNew.isSelected());
			if (duplicates.isSelected() != library.isAllowDuplicates())
				library.setAllowDuplicates(duplicates.isSelected());
		}

		/**
		 * Writes the fields into the exchange library; false, with the message, when the name is
		 * missing or a numeric field holds no number.
		 */
		public boolean updateModel() {
			if (name.getText().trim().length() == 0) {
				JOptionPane.showMessageDialog(this, Translation.translate("$(18076)"));
				return false;
			}
			if (invalid(population, "$<population:3u>") || invalid(route, "$<route:3u>")
					|| invalid(year, "$<year_of_affiliation:3u>")
					|| invalid(notice, "$<notice_days_in_advance:3u>"))
				return false;
			updateFields();
			return true;
		}
	}

	private static JButton button(String label, ActionListener listener) {
		JButton button = new JButton(Translation.translate(label));
		button.addActionListener(listener);
		return button;
	}

	/**
	 * The profiles of the exchange library: the profile picked, its collection categories
	 * (target and exchange percentages and quantities; added, edited and removed with the buttons
	 * below, opened with a click on the category) and their status in the exchange.
	 */
	public static class ProfilesPanel extends JPanel {

		private ModifyLocationState state;
		private ModifyLocationProfileModel model;
		private JComboBoxEx profiles;
		private JTable categories = new ProfileTable();
		private JTable status = new ProfileTable();

		ProfilesPanel(ModifyLocationState state) {
			super(new BorderLayout());
			setOpaque(false);
			this.state = state;
			model = state.getProfileModel();
			profiles = model.createProfileComboBox();
			profiles.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					show(getCurrentProfileIndex());
				}
			});
			categories.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					int row = categories.rowAtPoint(e.getPoint());
					if (row >= 0 && categories.columnAtPoint(e.getPoint()) == 0
							&& categories.getModel() instanceof AbstractLocationProfileModel)
						((AbstractLocationProfileModel) categories.getModel()).toggleNode(row, 0);
				}
			});
			JPanel top = new JPanel(new FlowLayout(FlowLayout.LEADING));
			top.setOpaque(false);
			top.add(new JLabel(Translation.translate("$<ce_profiles:3u>")));
			top.add(profiles);
			JPanel tables = new JPanel(new GridLayout(2, 1));
			tables.setOpaque(false);
			tables.add(new JScrollPane(categories));
			tables.add(new JScrollPane(status));
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING));
			buttons.setOpaque(false);
			buttons.add(button("$<add:u>", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					LocationProfileModel profile = current();
					LocationProfileCategoryInfo category = profile == null ? null : profile.addNewCategory();
					if (category != null)
						profile.editCategory(categories, category);
				}
			}));
			buttons.add(button("$<edit:u>", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int row = categories.getSelectedRow();
					if (current() != null && current().canEditRow(row))
						current().editCategory(categories, row, 0);
				}
			}));
			buttons.add(button("$<remove:u>", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int row = categories.getSelectedRow();
					if (current() != null && current().canDeleteRow(row))
						current().removeCategory(current().getNodeAt(row));
				}
			}));
			add(top, BorderLayout.NORTH);
			add(tables, BorderLayout.CENTER);
			add(buttons, BorderLayout.SOUTH);
		}

		private LocationProfileModel current() {
			return model.getProfile(getCurrentProfileIndex());
		}

		private void show(LocationProfileInfo info) {
			state.setSelectedProfile(info);
			if (info == null) {
				categories.setModel(new DefaultTableModel());
				status.setModel(new DefaultTableModel());
				return;
			}
			categories.setModel(model.getProfile(info));
			LocationProfileStatusModel statusModel = model.getStatus(info);
			status.setModel(statusModel);
			// The difference shows as a value or a percentage, as the properties say.
			int hidden = ModifyLocationPropertyScreen.VALUE.equals(statusModel.getViewDifferenceAs())
				? LocationProfileStatusModel.TOTAL_DIFFERENCE_PERCENT : LocationProfileStatusModel.TOTAL_DIFFERENCE;
			if (hidden < status.getColumnCount()) {
				TableColumn column = status.getColumnModel().getColumn(hidden);
				status.removeColumn(column);
			}
		}

		/**
		 * Shows the state's profile (one just added or copied) in the list of profiles.
		 */
		void showSelected() {
			LocationProfileInfo selected = state.getSelectedProfile();
			model.refreshProfileComboBox(profiles);
			if (selected != null)
				profiles.setSelectedItem(selected);
			show(getCurrentProfileIndex());
		}

		/**
		 * The profile picked.
		 */
		public LocationProfileInfo getCurrentProfileIndex() {
			return (LocationProfileInfo) profiles.getSelectedItem();
		}

		/**
		 * Lists the profiles again (after a removal) and picks the first; the profile picked.
		 */
		public LocationProfileInfo setCurrentProfileIndex() {
			model.refreshProfileComboBox(profiles);
			if (profiles.getItemCount() > 0)
				profiles.setSelectedIndex(0);
			show(getCurrentProfileIndex());
			return getCurrentProfileIndex();
		}

		public void switchToProfile(LocationProfileInfo info) {
			profiles.setSelectedItem(info);
			show(info);
		}
	}

	/**
	 * A profile table: each cell drawn as its row of the profile model says.
	 */
	private static class ProfileTable extends JTable {
		public TableCellRenderer getCellRenderer(int row, int column) {
			if (getModel() instanceof AbstractLocationProfileModel)
				return ((AbstractLocationProfileModel) getModel()).getCellRenderer(row, convertColumnIndexToModel(column));
			return super.getCellRenderer(row, column);
		}
	}
}
