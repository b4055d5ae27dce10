package Screens.workflows.CEwfs;

import Wizards.workflows.CEwfs.ManageExchangeRulesWizard.ManageExchangeRulesState;
import Wizards.workflows.CEwfs.ManageExchangeRulesWizard.ManageExchangeRulesState.RulesTableModel;

import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.uiextensions.treetable.JTreeTable;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The exchange rules of the exchange library picked: the groups it belongs to, the other groups
 * and the libraries in no group, each a tree of groups and libraries with whether items go to
 * them and come from them (checked in place).
 */
public class ManageExchangeRulesScreen extends CEScreen {

	private JComboBox library = new JComboBox();
	private JPanel rules = new JPanel(new GridLayout(3, 1));

	protected void drawRows(CERows r) {
		final ManageExchangeRulesState state = (ManageExchangeRulesState) r.getCurrentState();
		if (library.getItemCount() == 0) {
			ExchangeLibraryHeading[] headings = r.exchangeLibraries();
			for (int i = 0; i < headings.length; i++)
				library.addItem(headings[i]);
			library.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showRules(state);
				}
			});
			showRules(state);
		}
		r.labelled("$<exchange_library:3u>", library);
		r.component(rules);
	}

	private void showRules(ManageExchangeRulesState state) {
		rules.removeAll();
		ExchangeLibraryHeading heading = (ExchangeLibraryHeading) library.getSelectedItem();
		if (heading != null) {
			RulesTableModel[] models = state.getRulesModel(String.valueOf(heading.getKey()));
			for (int i = 0; i < models.length; i++) {
				JTreeTable table = new JTreeTable(models[i]);
				table.setRootVisible(false);
				table.setShowsRootHandles(true);
				rules.add(new JScrollPane(table));
			}
		}
		rules.revalidate();
		rules.repaint();
	}
}
