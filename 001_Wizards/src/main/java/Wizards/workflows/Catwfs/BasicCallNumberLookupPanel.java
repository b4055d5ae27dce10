package Wizards.workflows.Catwfs;

import com.velsanix.components.lookup.CallNumberLookupPanel;
import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.ItemLookupResultPanel;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToolBar;

public class BasicCallNumberLookupPanel extends BasicWizardPanel {
	private String m_wizardName = "";
	private ItemLookupResultPanel m_pnlCallNumberLookupHelper = null;
	private ActionListener m_listener = null;
	/**
	 * Button id. Actions arrive with this number as their command string.
	 */
	private static final int CLOSE_BUTTON = 2;

	/**
	 * Constructor with wizard name parameter. The command name is defaulted to "ListCatalogByCallNumber".
	 * @param wizardName The name (title) of the wizard
	 */
	public BasicCallNumberLookupPanel(String wizardName) {
		this(wizardName, "ListCatalogByCallNumber");
	}

	/**
	 * Constructor with wizard name and command parameters.
	 * @param wizardName The name (title) of the wizard
	 * @param command The command used to generate content in the panel
	 */
	public BasicCallNumberLookupPanel(String wizardName, String command) {
		super(command);
		m_wizardName = wizardName;
		initialize();
	}

	/**
	 * Creates the call number lookup panel.
	 */
	private ItemLookupResultPanel createCallNumberLookupPanel() {
		// For a wizard named "Title" the prefix is "Title.CallNumberLookupHelper". A null name
		// passes a null prefix to both the panel and the viewer.
		ItemLookupResultPanel pnlLookupHelper = null;
		String keyPrefix = null;
		if (m_wizardName != null) {
			StringBuffer sb = new StringBuffer(m_wizardName);
			sb.append(".CallNumberLookupHelper");
			keyPrefix = sb.toString();
		}
		// The lookup panel and record viewer are attached before initialize is called on the
		// result panel.
		pnlLookupHelper = new ItemLookupResultPanel(keyPrefix, false);
		DisplayItemTabPanel recordViewer = new DisplayItemTabPanel(keyPrefix);
		pnlLookupHelper.setLookupPanel(new CallNumberLookupPanel());
		pnlLookupHelper.setRecordViewer(recordViewer);
		pnlLookupHelper.initialize();
		return pnlLookupHelper;
	}

	/**
	 * @see com.velsanix.uiextensions.utils.BasicWizardPanel#configureWizardButtons(com.velsanix.uiextensions.utils.ButtonsPanel)
	 */
	protected void configureWizardButtons(ButtonsPanel wizardButtons) {
		wizardButtons.addButton(CLOSE_BUTTON, "$<cat_vcn_close>", "$<cat_vcn_mnm_close>", "$<cat_vcn_tt_close>", true);
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Commands must be numeric strings, or parseInt throws. Ids other than
				// CLOSE_BUTTON are ignored.
				switch (Integer.parseInt(e.getActionCommand())) {
				case CLOSE_BUTTON:
					performCloseAction();
					break;
				}
			}
		};
		// The listener is kept so removeListeners can detach it again.
		addWizardButtonsActionListener(m_listener = listener);
	}

	/**
	 * This method can be overwritten to perform a close action in descedant classes.
	 */
	protected void performCloseAction() {}

	/**
	 * The lookup panel is created only once. The title reads "<wizard name>: <translated helper
	 * title>".
	 */
	private void initialize() {
		if (m_pnlCallNumberLookupHelper == null) {
			m_pnlCallNumberLookupHelper = createCallNumberLookupPanel();
		}
		if (m_pnlCallNumberLookupHelper != null) {
			StringBuffer titleBuffer = new StringBuffer(m_wizardName == null ? "" : m_wizardName);
			titleBuffer.append(": ");
			titleBuffer.append(Translation.translate("$<list_catalog_by_call_number_helper>"));
			setWizardPanel(titleBuffer.toString(), m_pnlCallNumberLookupHelper, true);
		}
	}

	/**
	 * Sets the lookup expression.
	 * @param expression The expression to be used to find items by call number
	 */
	public void setLookupExpression(String expression) {
		// Valid only before removeListeners, which sets the lookup panel to null.
		m_pnlCallNumberLookupHelper.getLookupPanel().setLookupExpression(expression);
	}

	/**
	 * @see com.velsanix.uiextensions.utils.BasicWizardPanel#configureToolBarButtons(javax.swing.JToolBar)
	 */
	protected void configureToolBarButtons(JToolBar rightToolBar) {
		
	}

	public void dispose(){
		removeListeners();
	}

	/**
	 * Removes the listeners to allow garbage collection.
	 */
	public void removeListeners() {
		// Detaches this panel's listener first, then the lookup panel's listeners, then the
		// superclass's. Afterwards the lookup panel reference is null.
		removeWizardButtonsActionListener(m_listener);
		m_listener = null;
		m_pnlCallNumberLookupHelper.removeListeners();
		m_pnlCallNumberLookupHelper = null;
		super.removeListeners();
	}
}
