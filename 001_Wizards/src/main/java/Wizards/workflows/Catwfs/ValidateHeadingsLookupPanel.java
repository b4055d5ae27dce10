/*
 * Heading validation panel that joins a ValidateHeadingsPanel, which steps through the given
 * authority strings, with an AuthorityLookupResultPanel that shows matching records. This panel
 * listens to both. Some events copy the "au" data of the selected result into the current heading.
 * Result updates enable the heading buttons according to whether a record set exists and are then
 * passed on to the base handler. startValidation begins the walk by browsing the next heading.
 */
package Wizards.workflows.Catwfs;

import Wizards.workflows.Catwfs.Authority.AuthorityViewer;

import com.velsanix.components.lookup.AuthorityLookupResultPanel;
import com.velsanix.components.lookup.ValidateHeadingsPanel;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * This class provides Lookup Search Enabling... user can interact with the
 * Lookup search features without having a Wizard Panel Behind
 */
public class ValidateHeadingsLookupPanel extends BasicLookupPanel implements ActionListener {
	
	private ValidateHeadingsPanel validateHeadingsPanel = null;
	
	/**
	 * ValidateHeadingsLookupPanel Constructor.
	 */
	public ValidateHeadingsLookupPanel(String helpIsbn, String helpIsxn, int toolBarButtons, List authorityStrings, String headingType) {
		super(helpIsbn, helpIsxn);
		setTitle("$<validate_headings>");
		m_nToolBarButtons = toolBarButtons;
		validateHeadingsPanel = new ValidateHeadingsPanel(authorityStrings, headingType);
		validateHeadingsPanel.addActionListener(this);
		m_pnlLookupResults = new AuthorityLookupResultPanel(helpIsbn, validateHeadingsPanel, new AuthorityViewer());
		m_pnlLookupResults.addActionListener(this);
		m_pnlLookupResults.initialize();
		// initialize runs only after m_pnlLookupResults and m_nToolBarButtons are assigned, so it
		// works with these values.
		initialize();
	}

	public ValidateHeadingsLookupPanel(String helpIsbn, int toolBarButtons, List authorityStrings, String headingType) {
		// Convenience constructor that passes an empty helpIsxn.
		this(helpIsbn, "", toolBarButtons, authorityStrings, headingType);
	}
	
	/**
	 * Asks the heading panel for its next heading, which starts the lookup cycle.
	 */
	void startValidation() {
		validateHeadingsPanel.browseNextHeading();
	}
	
	public void actionPerformed(ActionEvent event) {
		// On event id 2 from the heading panel or id 4 from the results panel, the selected
		// record's "au" data becomes the current heading; if nothing is selected or there is no
		// "au" entry, null is passed.
		if ((event.getSource() == validateHeadingsPanel && event.getID() == 2)
			|| (event.getSource() == m_pnlLookupResults && event.getID() == 4)) {
			IRecordSetElement e = m_pnlLookupResults.getSelectedElement();
			SimpleData auth = e == null ? null : e.getData().finddata("au");
			validateHeadingsPanel.updateCurrentHeading(auth == null ? null : auth.getData());
		} else if (event.getSource() == m_pnlLookupResults && event.getID() == 1) {
			if (validateHeadingsPanel != null)
				validateHeadingsPanel.enableButtons(m_pnlLookupResults.getRecordSet() != null);
			super.actionPerformed(event);
		} else {
			super.actionPerformed(event);
		}
	}

	/**
	 * Empty override, so no wizard buttons are added.
	 */
	public void configureWizardButtons(ButtonsPanel panel) {
	}

	/**
	 * Forwards the flag to the heading panel, which controls how unauthorized headings are
	 * handled.
	 */
	public void setCreateNewAuthForUnauthHeading(boolean b) {
		validateHeadingsPanel.setCreateNewAuthForUnauthHeading(b);
	}

	public void setSkipUnauthorizedHeadings(boolean b) {
		validateHeadingsPanel.setSkipUnauthorizedHeadings(b);
	}

	/**
	 * Delegates disposal to the heading panel.
	 */
	public void dispose() {
		validateHeadingsPanel.dispose();
	}
	
}
