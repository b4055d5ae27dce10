package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.authority.browse.BrowseAuthorityPartA;
import com.velsanix.hatwrapper.authority.display.Display1Authority;
import com.velsanix.platform.communication.CommunicationException;

import java.awt.Dimension;
import java.io.InterruptedIOException;

import javax.swing.JSplitPane;

/**
 * The LookupResultPanel displayed as a result of using an AuthorityLookupPanel.
 * @see AuthorityLookupPanel
 */
public
class AuthorityLookupResultPanel
	extends LookupResultPanel
{

/**
 * Suffix appended to the wizard name to name <code>this</code>.
 */
private static final String AUTHORITY_LOOKUP_RESULT_PANEL = ".AuthorityLookupResultPanel";

/**
 * Constructor taking only the parent wizard's name.
 * @param wizardName the name to give <code>this</code>.
 */
public AuthorityLookupResultPanel(String wizardName)
{
	// All shorter constructors pass a hit-list type of 1 and null for the missing parts.
	this(wizardName,null,null, 1);
}

/**
 * Constuctor taking the parent wizard's name and the associated LookupPanel.
 * @param wizardName the name of the parent wizard.
 * @param pnlLookup the parent wizards associated LookupPanel
 */
public
AuthorityLookupResultPanel(String wizardName
							,
										LookupPanel pnlLookup)
{
	this(wizardName
		, pnlLookup
		, null
		, 1);
}

/**
 * Constructor taking the parent's information of name and AbstractRecordViewer.
 * @param wizardName the name of the parent wizard that <code>this</code> is contained in.
 * @param pnlLookup the LookupPanel contained in the parent wizard.
 * @param pnlDetail the AbstractRecordViewer for the parent wizard.
 */
public
AuthorityLookupResultPanel(String wizardName
							,
										LookupPanel pnlLookup
										,
								AbstractRecordViewer pnlDetail)
{
	this(wizardName
		, pnlLookup
		, pnlDetail
		, 1);
}

/**
 * Constructor taking the parent's information of name, LookupPanel,
 * AbstractRecordViewer, and the result types returned.
 * @param wizardName the name of the parent wizard that <code>this</code> is contained in.
 * @param pnlLookup the LookupPanel contained in the parent wizard.
 * @param pnlDetail the AbstractRecordViewer for the parent wizard.
 * @param hitListType the type of hit list to display.
 */
public
AuthorityLookupResultPanel(String wizardName
							,
										LookupPanel pnlLookup
										,
								AbstractRecordViewer pnlDetail
									 ,
									int hitListType)
{
	super(wizardName,pnlLookup,pnlDetail,hitListType);
}

public
void initialize()
{
	// Appends the suffix, so "Cat" becomes "Cat.AuthorityLookupResultPanel". Each call appends it
	// again.
	if (m_wizardName != null)
	{
		StringBuffer sb = new StringBuffer(m_wizardName);
		sb.append(AUTHORITY_LOOKUP_RESULT_PANEL);
		m_wizardName = sb.toString();
	}

	// Without a given lookup panel, a default authority lookup panel is created here.
	if (getLookupPanel() == null) setLookupPanel(new AuthorityLookupPanel());

	Dimension prefSize = getLookupPanel().getPreferredSize();
	// Both panes take the lookup panel's preferred width, with fixed heights of 140 for the hit
	// list and 280 for the split pane.
	m_pnlHitlist.setPreferredSize(new Dimension(prefSize.width,140));

	m_pnlSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,m_pnlHitlist,m_pnlRecordViewer);

	m_pnlSplitPane.setPreferredSize(new Dimension(prefSize.width
																,
																280));

	super.initialize();
}

public
boolean canViewRecord()
{
	/**
	A display1 authority record can be viewed.
	*/
	return m_pnlRecordViewer != null;
}

protected
IRecordSet launchTransaction(Transaction transaction) throws HatWrapperException, CommunicationException, InterruptedIOException
{
	IRecordSet results = null;

	// Other transaction types give null results.
	if (transaction instanceof BrowseAuthorityPartA)
	{
		results = LookupEngine.launchBrowse((BrowseAuthorityPartA)transaction);
	}
	else if (transaction instanceof Display1Authority)
	{
		results = LookupEngine.launchSearch((Display1Authority)transaction);
	}

	return results;
}

protected
void viewSelectedRecord(IRecordSetElement element)
{
	// Without a record viewer, selection neither shows the record nor refreshes the current
	// record.
	if (canViewRecord())
	{
		m_pnlRecordViewer.viewRecord(element);
		m_pnlLookup.updateCurrent();
	}
}

}
