/*
 * Defaults panel for heading validation. mapControls binds AUTH_LVL to an authorization-level
 * combo box and AUTH_SRC to a free-text source field. initControls fills the combo from the
 * HatWrapper policies and lays both controls out in one TablePanel. If fetching the policies
 * throws HatWrapperException, the panel is never added.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.components.lookup.DefaultPropertiesPanel;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.panels.TablePanel;

import javax.swing.JTextField;

public class ValidateHeadingsDefaultProperties extends DefaultPropertiesPanel {

	public static final String AUTH_LVL = "PROP_AUTHCHECK_LVL_D";  //Authorization Level
	public static final String AUTH_SRC = "PROP_AUTHCHECK_SRC_D";  //Source

	private JComboBoxEx m_authLevel = new JComboBoxEx();
	private JTextField m_searchLibrary = new JTextField();

	protected void mapControls() {
		mapControl(AUTH_LVL, m_authLevel);
		mapControl(AUTH_SRC, m_searchLibrary);
	}

	protected void initControls() {
		try {
			// If getPolicies or getAuthorizationLevel throws, the rest of the block is skipped, so
			// neither control is laid out.
			m_authLevel.addItems(HatWrapper.getPolicies().getAuthorizationLevel(), true);
			String dummy[] = { "DummyToWorkarroundABug" };
			TablePanel.Control ctl[] = {
					new TablePanel.Control(m_authLevel, "$<cattb_tmprop_authorization_level>",
							"$<cattb_tmprop_mnm_authorization_level>",
							"$<cattb_tmprop_tt_authorization_level>", true, 0, 0, -1, 1),
					new TablePanel.Control(m_searchLibrary, "$<cattb_tmprop_source>",
							"$<cattb_tmprop_mnm_source>", "$<cattb_tmprop_tt_source>", true, 0, 1,
							-1, 1) };

			TablePanel panel = new TablePanel();
			panel.init(dummy, ctl);
			add(panel);
		} catch (HatWrapperException e) {
			// The exception is only printed and initControls returns normally, so callers get no
			// signal that the controls are missing.
			e.printStackTrace();
		}

	}
}
