/*
 * Lets a user search authority records by browsing, by exact term or by ID. The constructor's bit
 * mask decides which of these three radio buttons exist, and an index combo and a "current record"
 * row complete the form. buildLookupTransaction turns the chosen mode, expression and index into a
 * BrowseAuthorityPartA or a Display1Authority; updateData does the reverse, refilling the controls
 * from such a transaction. enableButtons keeps the index combo disabled while the ID mode is
 * selected. removeListeners detaches this panel from its buttons and drops its control references.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.authority.browse.BrowseAuthorityPartA;
import com.velsanix.hatwrapper.authority.display.Display1Authority;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.authority.AuthorityIndex;
import com.velsanix.hatwrapper.policies.authority.AuthorityLookupType;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.JRadioButtonEx;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.InterruptedIOException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The LookupPanel for searching the catalog using the authority lookup types defined in {@code AuthorityLookupType}
 * @see AuthorityLookupType
 */
public final class AuthorityLookupPanel extends LookupPanel
{


private
JRadioButtonEx m_rdExact = null;

private
JRadioButtonEx m_rdLookupID = null;

private
JRadioButtonEx m_rdBrowse = null;

private
CurrentRecordControl m_CurrentRecord = null;

private
JComboBoxEx m_cboLookupIndex = new JComboBoxEx();

private JLabel m_lbCurrent;

/**
 * Default constructor.
 */
public AuthorityLookupPanel()
{
	// 14 is 8 | 4 | 2, so the default panel offers browse, exact and ID lookups.
	this(14);
}

/**
 * Constructor providing the lookup types to make available.
 * @param lookupTypes bit mask of the available lookup types.
 */
public
AuthorityLookupPanel(int lookupTypes)
{
	super(lookupTypes);
	
	// Failures are printed and not rethrown, so construction completes even if the form was only
	// partly built.
	try
	{
		initialize();
		addLookupPanel(null);
	}
	catch (Exception ex)
	{
		ex.printStackTrace();
	}
}

@Override
protected void initialize() throws Exception
{
	super.initialize();
	// When this label's mnemonic fires and the label is bound to a JButton, it also clicks that
	// button, so the shortcut opens the current record instead of only focusing it.
	m_lbCurrent = new JLabel(Translation.translate("$<current:u3>"))
		{
		@Override
		protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,int condition, boolean pressed)
			{
			boolean wasProcessed = super.processKeyBinding(ks,e,condition,pressed);
			Component comp = getLabelFor();
			// The check on pressed makes it click once per keystroke and not again on release.
			if (wasProcessed && pressed && comp != null && comp instanceof JButton)
				{
				JButton btn = (JButton)comp;
				btn.doClick();
				}
			return wasProcessed;
			}
		};
	
	JLabel lb = new JLabel(Translation.translate("$<D278:u3>"));
	// charAt(0) needs a non-empty translation, or it throws StringIndexOutOfBoundsException.
	lb.setDisplayedMnemonic(Translation.translate("$<mnm_lookup_index>").charAt(0));
	// Layout: row 1 holds the index label (column 0), the index combo (column 1) and the type
	// buttons (column 2); row 3 holds the Current label and the record control that addCurrent
	// places beside it.
	m_pnlLookup.add(lb,
						 new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
															,GridBagConstraints.WEST
															,GridBagConstraints.NONE
															,new Insets(0,5,0,0)
															,0
															,0));
	
	m_pnlLookup.add(m_cboLookupIndex
							,new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
															,GridBagConstraints.CENTER
															,GridBagConstraints.HORIZONTAL
															,new Insets(0,10,0,0)
															,0
															,0));
	
	m_cboLookupIndex.setToolTipText(Translation.translate("$<tt_lookup_index>"));
	
	//add the "Current" label to the panel.
	m_lbCurrent.setToolTipText(Translation.translate("$<lookup_current>"));
	m_lbCurrent.setDisplayedMnemonic(Translation.translate("$<cat_lkp_current_authority>").charAt(0));
	m_pnlLookup.add(m_lbCurrent,
						 new GridBagConstraints(0
												, 3
												, 1
												, 1
												, 0.0
												, 0.0
												, GridBagConstraints.WEST
												, GridBagConstraints.NONE
												, new Insets(0,5,0,0)
												, 0
												, 0));
	updateCurrent(false);

	ButtonGroup typeButtonGroup = new ButtonGroup();

	int nAvailableSearchTypes = m_nAvailableLookupTypes;
	
	// Each button's ID equals the bit that enabled it, and the same numbers are the cases in
	// setLookupType(int) and buildLookupTransaction. A button whose bit is clear stays null.
	if ((nAvailableSearchTypes & 2) != 0)
	{
		m_rdLookupID = new JRadioButtonEx(Translation.translate("$<ID>"));
		m_rdLookupID.setMnemonic(Translation.translate("$<mnm_lookup_id>").charAt(0));
		m_rdLookupID.setID(2);
		m_rdLookupID.addActionListener(this);
		
		typeButtonGroup.add(m_rdLookupID);
	}
	
	if ((nAvailableSearchTypes & 8) != 0)
	{
		m_rdBrowse = new JRadioButtonEx(Translation.translate("$<browse:u>"));
		m_rdBrowse.setMnemonic(Translation.translate("$<mnm_browse>").charAt(0));
		m_rdBrowse.setID(8);
		m_rdBrowse.addActionListener(this);
		m_rdBrowse.setToolTipText(Translation.translate("$<tt_browse>"));
		
		typeButtonGroup.add(m_rdBrowse);
	}

	if ((nAvailableSearchTypes & 4) != 0)
	{
		m_rdExact = new JRadioButtonEx(Translation.translate("$<exact:u>"));
		m_rdExact.setMnemonic(Translation.translate("$<mnm_exact>").charAt(0));
		m_rdExact.setID(4);
		m_rdExact.addActionListener(this);
		m_rdExact.setToolTipText(Translation.translate("$<tt_exact>"));

		typeButtonGroup.add(m_rdExact);
	}

	JPanel pnlTypeButtons = buildLookupTypePanel(typeButtonGroup);
	
	// The button panel spans as many grid rows as there are buttons, starting at row 1.
	m_pnlLookup.add(pnlTypeButtons
						 , new GridBagConstraints(2, 1, 1, typeButtonGroup.getButtonCount(), 0.0, 0.0
						 						, GridBagConstraints.WEST
												, GridBagConstraints.NONE
												, new Insets(0,10,0,0)
												, 0
												, 0));
	
	// Passing null selects a default mode: browse if present, else exact, else ID.
	setLookupType((JRadioButtonEx)null);
	
	lb.setLabelFor(m_cboLookupIndex);
	
	enableButtons();
}

/**
 * Does nothing when there is no current authority; otherwise it starts a display lookup on that
 * record's ID.
 */
protected
void openCurrent()
{
	CurrentAPI.Authority curRecord = CurrentAPI.getCurrentAuthority();

	if (curRecord != null)
	{
		Display1Authority transaction = new Display1Authority();
		
		transaction.setID(curRecord.getID());

		fireStartLookup(new LookupEvent(this,transaction));
	}
}

protected
LookupPanel.CurrentRecordControl addCurrent()
{
	// The previous control is removed first, so at most one current-record control is in the grid,
	// and null is returned when there is no current authority.
	if (m_CurrentRecord != null)
	{
		m_pnlLookup.remove(m_CurrentRecord);
		m_CurrentRecord = null;
	}

	CurrentAPI.Authority curRecord = CurrentAPI.getCurrentAuthority();

	if (curRecord != null)
	{
		StringBuffer text = new StringBuffer();
		String value = curRecord.getTerm();

		if (value != null && value.length() > 0)
		{
			// A newline goes in only before a second line. For example, term "T" and ID "A1" give
			// two lines, heading text + "T" and control-number text + "A1"; with an empty term
			// only the ID line appears.
			if (text.length() > 0) text.append('\n');
			text.append(Translation.translate("$<cat_lkp_auth_heading>"));
			text.append(value);
		}

		value = curRecord.getID();

		if (value != null && value.length() > 0)
		{
			if (text.length() > 0) text.append('\n');
			text.append(Translation.translate("$<cat_lkp_auth_control_number>"));
			text.append(value);
		}

		m_CurrentRecord = new CurrentRecordControl(text.toString());
		
		m_pnlLookup.add(m_CurrentRecord
							,new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
															,GridBagConstraints.CENTER
															,GridBagConstraints.HORIZONTAL
															,new Insets(0,10,0,0)
															,0
															,0));

		// The grid changed after layout, so the panel is validated to place the new control.
		validate();
		
		m_lbCurrent.setLabelFor(m_CurrentRecord);
	}

	return m_CurrentRecord;
}

public
void setLookupEngine(LookupEngine engine) throws HatWrapperException,
																InterruptedIOException,
																CommunicationException
{
	super.setLookupEngine(engine);

	// Focus is requested later on the event thread, after the current event handling, so it lands
	// on the expression editor.
	SwingUtilities.invokeLater(new Runnable()
	{
	public void run()
	{
	m_cboLookupExpression.getEditor().getEditorComponent().requestFocus();
	}
	});

}

protected
void initializeLookupIndeces(Policies policies) throws HatWrapperException, InterruptedIOException, CommunicationException
{
	Policy policy = policies.getAuthorityIndexList();

	// Fills the combo from the authority index policy and preselects the entry found for
	// "LCSUBJECT".
	m_cboLookupIndex.addItems(policy, policy.find("LCSUBJECT"));
}

protected
void updateData(Transaction transaction)
{
	// Null and any transaction of another type leave the form unchanged.
	if (transaction == null) return;

	if (transaction instanceof BrowseAuthorityPartA)
	{
		updateData((BrowseAuthorityPartA)transaction);
	}
	else if (transaction instanceof Display1Authority)
	{
		updateData((Display1Authority)transaction);
	}
}

private
void updateData(Display1Authority transaction)
{
	// A term means a term lookup, shown as exact with its index. No term means an ID lookup, shown
	// with the ID text. If the matching button was not built, setLookupType(null) falls back to
	// the default mode.
	String value = transaction.getTerm();

	if (value != null)
	{
		m_cboLookupExpression.getEditor().setItem(value);

		setLookupType(m_rdExact);
		
		setLookupIndex(transaction.getIndex());
	}
	else
	{
		m_cboLookupExpression.getEditor().setItem(transaction.getID());

		setLookupType(m_rdLookupID);
	}
}

private
void updateData(BrowseAuthorityPartA transaction)
{
	m_cboLookupExpression.getEditor().setItem(transaction.getTerm());

	setLookupType(m_rdBrowse);

	setLookupIndex(transaction.getIndex());
}

public
void setLookupType(ICodeValuePair searchType)
{
	// Compared by identity with the constants, so any other value leaves the selection as it is.
	if (searchType == AuthorityLookupType.BROWSE)
	{
		setLookupType(m_rdBrowse);
	}
	else if (searchType == AuthorityLookupType.EXACT)
	{
		setLookupType(m_rdExact);
	}
	else if (searchType == AuthorityLookupType.ID)
	{
		setLookupType(m_rdLookupID);
	}
}

public
void setLookupType(String searchType)
{
	setLookupType(AuthorityLookupType.get(searchType));
}

public
void setLookupType(int searchType)
{
	// Codes other than 8, 4 and 2 are ignored. A code whose button was not built passes null and
	// selects the default mode.
	switch (searchType)
	{
	case 8:

		setLookupType(m_rdBrowse);
		break;

	case 4:

		setLookupType(m_rdExact);
		break;

	case 2:

		setLookupType(m_rdLookupID);
		break;
	}
}

public
void setLookupIndex(ICodeValuePair index)
{
	m_cboLookupIndex.setSelectedItem(index);
}

public
void setLookupIndex(String index)
{
	try
	{
		// Resolves the code through the authority index policy. Any exception is printed and
		// leaves the current selection.
		Policy policies = HatWrapper.getPolicies().getAuthorityIndexList();

		m_cboLookupIndex.setSelectedItem(policies.find(index));
	}
	catch (Exception ex)
	{
		ex.printStackTrace();
	}
}

public
void selectLookupType(int searchType)
{
	// Uses the same mapping as setLookupType(int).
	switch (searchType)
	{
	case 8:

		setLookupType(m_rdBrowse);
		break;

	case 4:

		setLookupType(m_rdExact);
		break;

	case 2:

		setLookupType(m_rdLookupID);
		break;
	}
}

protected
void setLookupType(JRadioButtonEx rdLookupType)
{
	// Each fallback calls back with a non-null button, so the recursion is one level deep. With no
	// buttons at all, nothing happens.
	if (rdLookupType == null)
	{
		if (m_rdBrowse != null) setLookupType(m_rdBrowse);
		else if (m_rdExact != null) setLookupType(m_rdExact);
		else if (m_rdLookupID != null) setLookupType(m_rdLookupID);
	}
	else
	{
		super.setLookupType(rdLookupType);
		
		enableButtons();
	}
}

protected
Transaction buildLookupTransaction()
{
	Transaction transaction = null;
	String expr = getLookupExpression();

	// Mode 8 builds a browse, 2 an ID display and 4 a term display; any other mode returns null.
	switch (m_nSelectedLookupType)
	{
	case 8 :
		transaction = createAuthorityBrowseTransaction(expr);
		break;

	case 2 :
		// ID lookups are upper-cased, so "ab12" is sent as "AB12".
		expr = expr.toUpperCase();
		// fall through: an ID lookup is a display lookup on the upper-cased ID
	case 4 :
		transaction = createDisplay1AuthorityTransaction(expr);
		break;
	}
	
	return transaction;
}

private
Display1Authority createDisplay1AuthorityTransaction(String expr)
{
	Display1Authority display1Authority = new Display1Authority();

	// Whether the ID or the term is set depends on the ID button's state, not on the mode passed
	// to the switch.
	if (m_rdLookupID != null && m_rdLookupID.isSelected())
	{//look up by ID
		display1Authority.setID(expr);
	}
	else
	{//look up by term in the selected index
		display1Authority.setTerm(expr);

		// A null selection sends the term lookup with no index.
		AuthorityIndex authIndex = (AuthorityIndex)m_cboLookupIndex.getSelectedItem();

		if (authIndex != null) display1Authority.setIndex(authIndex.getCode());
	}

	return display1Authority;
}

private
BrowseAuthorityPartA createAuthorityBrowseTransaction(String expr)
{
	BrowseAuthorityPartA browseAuthorityPartA = new BrowseAuthorityPartA();

	browseAuthorityPartA.setTerm(expr);

	AuthorityIndex authIndex = (AuthorityIndex)m_cboLookupIndex.getSelectedItem();

	if (authIndex != null) browseAuthorityPartA.setIndex(authIndex.getCode());

	return browseAuthorityPartA;
}

public
void actionPerformed(ActionEvent e)
{
	super.actionPerformed(e);

	// Radio clicks change the mode, so the index combo's enabled state is updated after the base
	// class handles the event.
	if (e.getSource() instanceof JRadioButtonEx)
	{
		enableButtons();
	}
}

@Override
public
void enableButtons()
{
	// The index has no use in an ID lookup; with no ID button, the combo is always enabled.
	m_cboLookupIndex.setEnabled(m_rdLookupID == null || !m_rdLookupID.isSelected());
}

public
void removeListeners()
{
	// The base class is cleaned up first, then each type button is detached from this listener and
	// dropped.
	super.removeListeners();
	
	if (m_rdLookupID != null)
	{
		m_rdLookupID.removeActionListener(this);
		m_rdLookupID = null;
	}
	
	if (m_rdBrowse != null)
	{
		m_rdBrowse.removeActionListener(this);
		m_rdBrowse = null;
	}
	
	if (m_rdExact != null)
	{
		m_rdExact.removeActionListener(this);
		m_rdExact = null;
	}
	
	
	// The current-record control's listeners are removed before both the listeners and the control
	// are released.
	if (m_CurrentRecord != null)
	{
		m_CurrentRecord.removeActionListener(m_curActionListener);
		m_curActionListener = null;
		m_CurrentRecord.removeMouseListener(m_curMouseAdapter);
		m_curMouseAdapter = null;
		m_CurrentRecord = null;
	}
	
	if (m_cboLookupIndex != null)
	{
		m_cboLookupIndex = null;
	}
	
	m_lbCurrent = null;
}

}
