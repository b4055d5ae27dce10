/*
 * Adapts the item lookup panel to serial-control searches. initializeLookupIndeces fills the index
 * combo with policy qualifiers marked for serials, followed by the special-item and serctl
 * qualifiers. When a serctl qualifier is selected, buildLookupTransaction builds a SearchSerctl or
 * SearchSerctlBarSICI, and updateLookupTypeButtons locks the lookup type to exact. Any other
 * qualifier is passed to the superclass. If the current-control option is set, an extra row shows
 * the current serial record, and activating it fires a lookup by that record's control id.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.lookup.SearchSerctl;
import com.velsanix.hatwrapper.item.lookup.SearchSerctlBarSICI;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.hatwrapper.policies.item.SerctlSearchQualifier;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InterruptedIOException;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class SerctlLookupPanel extends ItemLookupPanel
{
	/**
	 * Passed to SerctlSearchQualifier.getAvailableValues to choose which serctl qualifiers the
	 * index combo offers.
	 */
	private boolean m_bAllQualifiers  = false;
	/**
	 * When true, the constructor adds the current-control label and row, and
	 * addLookupTypesComponent uses the superclass placement.
	 */
	private boolean m_bCurrentControl = false;

	private JLabel m_lbCurrentControl;
	
	/**
	 * Rebuilt on each addCurrentControl call; it is null when there is no current serial or the
	 * built title is empty.
	 */
	protected CurrentRecordControl m_CurrentControl;

	public SerctlLookupPanel(boolean allSearchQualifiers, boolean bCurrentControl)
	{
		super(13, 5, false);
		
		m_bAllQualifiers = allSearchQualifiers;
		m_bCurrentControl = bCurrentControl;
		
		if (m_bCurrentControl)
		{
			
			// When this label's mnemonic binding is handled on key press and the label points at a
			// JButton, the button is clicked, so the mnemonic activates the current-control row
			// instead of only moving focus to it.
			m_lbCurrentControl = new JLabel(Translation.translate("$<current_control:3>"))
			{
				protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
				{
					boolean rc = super.processKeyBinding(ks, e, condition, pressed);

					Component lblFor = getLabelFor();
						
					if (rc && pressed && (lblFor != null) && (lblFor instanceof JButton))
					{
						((JButton)lblFor).doClick();
					}
	
					return rc;
				}
			};
			
			String sMnemonic = Translation.translate("$<cat_lkp_mnm_current_control>");
			
			// Only the first character of the translation becomes the mnemonic; a null or empty
			// translation leaves the label without one.
			if ((sMnemonic != null) && (sMnemonic.length() > 0))
			{
				m_lbCurrentControl.setDisplayedMnemonic(sMnemonic.charAt(0));
			}

			// Must run after the label exists, because addCurrentControl calls setLabelFor on it.
			// Passing false skips revalidate and repaint while the panel is still being built.
			updateCurrentControl(false);

			// The two branches differ only in anchor, WEST for left-to-right and EAST otherwise;
			// both put the label in column 0, one row below getCurrentGridY.
			if(StationPreference.getLeftToRight())
			{
				m_pnlLookup.add(m_lbCurrentControl, new GridBagConstraints(	0, getCurrentGridY()+1,
																			1, 1,
																			0.0, 0.0,
																			GridBagConstraints.WEST,
																			GridBagConstraints.NONE,
																			new Insets(0,5,0,0), 0, 0));
			}
			else
			{
				m_pnlLookup.add(m_lbCurrentControl, new GridBagConstraints(	0, getCurrentGridY()+1,
																			1, 1,
																			0.0, 0.0,
																			GridBagConstraints.EAST,
																			GridBagConstraints.NONE,
																			new Insets(0,5,0,0), 0, 0));
			}

			//Filler to create more vertical space
			JLabel lbLine = new JLabel(" ");
			// Placed two rows below getCurrentGridY, under the label row.
			m_pnlLookup.add(lbLine, new GridBagConstraints( 0, getCurrentGridY()+2,
															1, 1,
															0.0, 0.0,
															GridBagConstraints.WEST,
															GridBagConstraints.NONE,
															new Insets(0,5,0,0), 0, 0));
  	
		}
	}
	
	/**
	 * Without the current-control row, the type panel goes in column 2 and spans rows 1 to 4
	 * beside the lookup fields.
	 */
	protected void addLookupTypesComponent(JPanel typePanel, ButtonGroup btGrp)
	{
		if (m_bCurrentControl)
		{
			super.addLookupTypesComponent(typePanel, btGrp);
		}
		else
		{    
			m_pnlLookup.add(typePanel, new GridBagConstraints(	2, 1,
																1, 4,
																0.0, 0.0,
																GridBagConstraints.WEST,
																GridBagConstraints.NONE,
																new Insets(0,10, 0, 0), 0, 0));
		}
	}
	
	protected String getCurrentLabel()
	{
		return "$<current_title:3c>";
	}

	/**
	 * Public refresh for use after the current serial changes; passing true also revalidates and
	 * repaints the panel.
	 */
	public void updateCurrentControl()
	{
		updateCurrentControl(true);
	}

	protected void updateCurrentControl(boolean bIsComponentVisible)
	{
		if (m_bCurrentControl)
		{
			// addCurrentControl discards the previous control, so these listeners are attached
			// only to the newly built instance.
			CurrentRecordControl ctrlDesc = addCurrentControl();
	
			if (ctrlDesc != null)
			{
				ctrlDesc.addActionListener(	new ActionListener()
											{
												public void actionPerformed(ActionEvent e)
												{
													// Shows the wait cursor while the lookup is fired,
													// then restores the default cursor.
													setCursor(new Cursor(Cursor.WAIT_CURSOR));
													openCurrentControl();
													setCursor(Cursor.getDefaultCursor());
												}
											});
												
				
				// A mouse click triggers the same lookup as the action event, and hovering shows a
				// hand cursor to signal that the row is clickable.
				ctrlDesc.addMouseListener(new MouseAdapter()
				{
					public void mouseClicked(MouseEvent e)
					{
						setCursor(new Cursor(Cursor.WAIT_CURSOR));
						openCurrentControl();
						setCursor(Cursor.getDefaultCursor());
					}
					public void mouseEntered(MouseEvent e)
					{
						setCursor(new Cursor(Cursor.HAND_CURSOR));
					}
					public void mouseExited(MouseEvent e)
					{
						setCursor(Cursor.getDefaultCursor());
					}
				});
			}
	
			if (bIsComponentVisible)
			{
				revalidate();
				repaint();
			}
		}
	}
	
	protected void initializeLookupIndeces(Policies policies)
				throws HatWrapperException, InterruptedIOException, CommunicationException
	{
		ArrayList alIndeces = new ArrayList();
		
		// The policy qualifier list is used twice: it is filtered for serial qualifiers, and it
		// supplies the default entry found under "AUTHOR".
		Policy qualifiers = policies.getQualifierList();

		for (int i = 0, c = qualifiers.size(); i < c; i++)
		{
			Qualifier qualifier = (Qualifier) qualifiers.get(i);
			
			if (qualifier.isForSerials())
			{
				alIndeces.add(qualifier);
			}
		}

		// The order of the combo is policy serial qualifiers first, then special-item values, then
		// serctl values.
		alIndeces.addAll(SpecialItemSearchQualifier.getAvailableValues());
		alIndeces.addAll(SerctlSearchQualifier.getAvailableValues(m_bAllQualifiers));
		
		m_cboItemLookupIndex.addItems(alIndeces, qualifiers.find("AUTHOR"), true);
	}
	
	
	protected Transaction buildLookupTransaction()
	{
		Object selectedIndex = m_cboItemLookupIndex.getSelectedItem();
		Object oLookupTransaction = null;
		
		// Only serctl qualifiers are handled here. Every other index builds its transaction
		// through the superclass.
		if (selectedIndex instanceof SerctlSearchQualifier)
		{
			String sExpression = getLookupExpression();

			ICodeValuePair cvLibrary = getSearchLibrary();
			String sLibrary = cvLibrary != null ? cvLibrary.getCode() : null;

			// In a multi-library configuration, a serctl search needs one specific library. With
			// no library or "ALL", an error is shown, focus moves to the location combo, and null
			// is returned.
			if(	ConfigLib.isConfiguredToOne("_CFG_MULTI") &&
		    	(sLibrary == null || sLibrary.equals("ALL")) )
		    {
		    	BuiltinDialog.displayErrorMessage(	getParent(),
													"$<error:u>",
													"$<choose_serctl_library>");

				m_cboLocation.requestFocus();
		    }
		    else
		    {
				// BAR_SICI is the only serctl qualifier that produces the bar SICI transaction
				// type; every other serctl qualifier yields SearchSerctl.
				if(selectedIndex == SerctlSearchQualifier.BAR_SICI)
					oLookupTransaction = createBarSICISearchTransaction(sExpression);
    			else
		    		oLookupTransaction = createSerctlSearchTransaction(sExpression);
		    }
		}
		else
			oLookupTransaction = super.buildLookupTransaction();
		
		return (Transaction) oLookupTransaction;
	}
	
	
	/**
	 * Returns null for a null or empty expression, so buildLookupTransaction may also return null
	 * here.
	 */
	public SearchSerctl createSerctlSearchTransaction(String sExpression)
	{
		if ((sExpression == null) || (sExpression.length() == 0))
			return null;

		SearchSerctl sc = new SearchSerctl();
		sc.setExpression(sExpression);

		//We need to take library from combo since it updated
		// before done. But if single library alway set to default
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
		{
			// When the location combo is null or empty, the library is left unset rather than
			// failing.
			if ((m_cboLocation != null) && (m_cboLocation.getItemCount() > 0))
			{
				sc.setLibrary(((ICodeValuePair)m_cboLocation.getSelectedItem()).getCode());
			}
		}
		else
		{
			sc.setLibrary(StationPreference.getStationLibrary());
		}

		// This cast holds when the method is reached through buildLookupTransaction, which calls
		// it only when a serctl qualifier is selected.
		sc.setQualifier((SerctlSearchQualifier) m_cboItemLookupIndex.getSelectedItem());
		
		return sc;
	}


	/**
	 * Same steps as createSerctlSearchTransaction, producing the bar SICI transaction type
	 * instead.
	 */
	public SearchSerctlBarSICI createBarSICISearchTransaction(String sExpression)
	{
		if ((sExpression == null) || (sExpression.length() == 0))
			return null;

		SearchSerctlBarSICI sc = new SearchSerctlBarSICI();
		sc.setExpression(sExpression);

		//We need to take library from combo since it updated
		// before done. But if single library alway set to default
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
		{
			if ((m_cboLocation != null) && (m_cboLocation.getItemCount() > 0))
			{
				sc.setLibrary(((ICodeValuePair)m_cboLocation.getSelectedItem()).getCode());
			}
		}
		else
		{
			sc.setLibrary(StationPreference.getStationLibrary());
		}

		sc.setQualifier((SerctlSearchQualifier) m_cboItemLookupIndex.getSelectedItem());

		return sc;
	}

	protected void openCurrentControl()
	{
		CurrentAPI.Serial serial = CurrentAPI.getCurrentSerial();

		if (serial != null)
		{
			String sControlId = serial.getSerialID();
			String sLibrary = serial.getLibrary();

			// Both the control id and the library are required. The lookup searches by CONTROL_ID
			// and is handed to listeners through fireStartLookup.
			if ((sControlId != null) && (sLibrary != null))
			{
				SearchSerctl sc = new SearchSerctl();
	
				sc.setLibrary(sLibrary);
				sc.setExpression(sControlId);
				sc.setQualifier(SerctlSearchQualifier.CONTROL_ID);
	
				fireStartLookup(new LookupEvent(this, sc));
			}
		}
	}

	protected CurrentRecordControl addCurrentControl()
	{
		if (m_CurrentControl != null)
		{
			m_pnlLookup.remove(m_CurrentControl);
			m_CurrentControl = null;
		}

		CurrentAPI.Serial serial = CurrentAPI.getCurrentSerial();

		if (serial != null)
		{
			// Example: id "C12" with library "MAIN" gives "C12 --- MAIN" under multi-library
			// configuration, but only "C12" otherwise. A null id in a single-library configuration
			// leaves the title empty, and no control is created.
			StringBuffer sbCurrentTitle = new StringBuffer();

			String sControlId = serial.getSerialID();

			if (sControlId != null)
			{
				sbCurrentTitle.append(sControlId);
			}

			if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
			{
				String sLibrary = serial.getLibrary();

				if (sLibrary != null)
				{
					sbCurrentTitle.append(" --- ");
					sbCurrentTitle.append(sLibrary);
				}
			}

			if (sbCurrentTitle.length() > 0)
			{
				m_CurrentControl = new CurrentRecordControl(sbCurrentTitle.toString());

				m_pnlLookup.add(m_CurrentControl, new GridBagConstraints(1, getCurrentGridY()+1,
																		 1, 1,
																		 1.0, 0.0,
																		 GridBagConstraints.WEST,
																		 GridBagConstraints.HORIZONTAL,
																		 new Insets(0,10,0,0), 0, 0));

				// Validated before the label is linked to the control, so the new row is laid out.
				validate();

				m_lbCurrentControl.setLabelFor(m_CurrentControl);
			}
		}

		return m_CurrentControl;
	}


	protected void updateLookupTypeButtons(ActionEvent ae)
	{
		// Serctl qualifiers support only exact lookup, so keyword and browse are disabled and
		// exact is forced and enabled.
		if (m_cboItemLookupIndex.getSelectedItem() instanceof SerctlSearchQualifier)
		{
			setLookupType(m_rdExact);

			if (m_rdKeyword != null)
			{
				m_rdKeyword.setEnabled(false);
			}

			if (m_rdBrowse != null)
			{
				m_rdBrowse.setEnabled(false);
			}

			if (m_rdExact != null)
			{
				m_rdExact.setEnabled(true);
			}
		}
		else
		{
			super.updateLookupTypeButtons(ae);
		}
	}

	/**
	 * Dispatches by runtime type to the private overloads that refill the fields; a null
	 * transaction changes nothing.
	 */
	protected void updateData(Transaction transaction)
	{
		if (transaction == null)
			return;

		if (transaction instanceof SearchSerctl)
			updateData((SearchSerctl)transaction);
		else if (transaction instanceof SearchSerctlBarSICI)
			updateData((SearchSerctlBarSICI)transaction);
		else
			super.updateData(transaction);
	}
	
	/**
	 * Refills expression, index and library from a previous search and forces exact lookup to
	 * match how serctl searches are built.
	 */
	private void updateData(SearchSerctl sc)
	{
		setLookupExpression(sc.getExpression());
		setLookupIndex(sc.getQualifier());
		setLookupType(m_rdExact);
		setLibrary(sc.getLibrary());
	}

	private void updateData(SearchSerctlBarSICI sc)
	{
		setLookupExpression(sc.getExpression());
		setLookupIndex(sc.getQualifier());
		setLookupType(m_rdExact);
		setLibrary(sc.getLibrary());
	}
}
