package Screens.workflows.CEwfs;

import Screens.workflows.Circwfs.TableRows;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.dataspace.StackSpace;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.table.TableModel;

import com.velsanix.platform.translation.Translation;

/**
 * The rows of the collection exchange screens: the circulation rows and tables, and the Swing
 * parts that show the models of the exchange states (tables, lists, buttons acting on them).
 * A part goes below the rows so far, and the rows after it go into a new box.
 */
public abstract class CERows extends TableRows {

	/**
	 * The component stretched over the screen's width.
	 */
	public void component(Component component) {
		newline();
		ComponentUnit unit = createComponent(component);
		setExpandableComponent(unit);
		addComponent(unit);
		group(null);
	}

	/**
	 * The label, translated, above the component; the label takes no focus (as the screens'
	 * label fields), so the component can be the screen's first field.
	 */
	public void labelled(String label, Component component) {
		JLabel title = new JLabel(Translation.translate(label));
		title.setRequestFocusEnabled(false);
		component(title);
		component(component);
	}

	/**
	 * A table of the model, in a scroll pane.
	 */
	public JTable table(TableModel model) {
		JTable table = new JTable(model);
		table.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 160));
		component(new JScrollPane(table));
		return table;
	}

	/**
	 * A list of the model, in a scroll pane.
	 */
	public JList list(ListModel model) {
		JList list = new JList(model);
		list.setVisibleRowCount(8);
		component(new JScrollPane(list));
		return list;
	}

	/**
	 * A list of the items, the first picked.
	 */
	public JList pick(Object[] items) {
		DefaultListModel model = new DefaultListModel();
		for (int i = 0; i < items.length; i++)
			model.addElement(items[i]);
		JList list = list(model);
		if (items.length > 0)
			list.setSelectedIndex(0);
		return list;
	}

	/**
	 * The exchange libraries the server lists (GQ), none when it cannot be asked.
	 */
	public ExchangeLibraryHeading[] exchangeLibraries() {
		try {
			return CEModule.getExchangeLocationList(stack).getLocations();
		} catch (HatWrapperException e) {
			e.printStackTrace();
			return new ExchangeLibraryHeading[0];
		}
	}

	/**
	 * A row of buttons, each label translated, all told to the listener; the button's action
	 * command is its index.
	 */
	public void buttons(String[] labels, ActionListener listener) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		panel.setOpaque(false);
		for (int i = 0; i < labels.length; i++) {
			JButton button = new JButton(Translation.translate(labels[i]));
			button.setActionCommand(String.valueOf(i));
			button.addActionListener(listener);
			panel.add(button);
		}
		component(panel);
	}

	/**
	 * A check box of a value the state keeps (not a data code).
	 */
	public JCheckBox checkBox(String label, boolean value) {
		JCheckBox box = new JCheckBox(Translation.translate(label), value);
		box.setOpaque(false);
		component(box);
		return box;
	}

	public StackSpace stack() {
		return stack;
	}
}
