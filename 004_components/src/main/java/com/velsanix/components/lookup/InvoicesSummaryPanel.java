package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.adapters.DataSpaceAdapter;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.panels.TablePanel;

import javax.swing.JLabel;

/**
 * The tab for the display of a summary of information relating either to an invoice ID, or to a check number.
 */
public class InvoicesSummaryPanel extends TablePanel
{
	/**
	 * The item displayed in this tab.
	 */
	private DataSpace m_dataSpace;
	
	/**
	 * Construct a new InvoicesSummaryPanel
	 */
	public InvoicesSummaryPanel(DataSpace dataSpace, boolean drawInvoiceIDPanel)
	{
		m_dataSpace = dataSpace;
		
		// The flag picks one of two fixed layouts; the panel is built once and offers no way to
		// switch layouts later.
		if (drawInvoiceIDPanel)
			drawInvoiceIDSummaryPanel();
		else
			drawCheckNumberSummaryPanel();
	}
	
	/**
	 * Create a summary panel where the summary is of information relating to an invoice ID.
	 */
	private void drawInvoiceIDSummaryPanel()
	{
		JLabel idLabel = new JLabel();
		JLabel qltyLabel = new JLabel();
		JLabel totalLabel = new JLabel();
		JLabel qltyPaidLabel = new JLabel();
		JLabel balanceLabel = new JLabel();
		JLabel paidLabel = new JLabel();

		String[] strRowHeadings = new String[] { "$<summary:u>" };
		
		TablePanel.Control[] arrControls = new TablePanel.Control[]
		{
			new TablePanel.Control(idLabel, "$<P744:3u>", "", "", false, 0, 0, 0, 1),
			new TablePanel.Control(qltyLabel, "$<quantity:3u>", "", "", false, 1, 0, 0, 1),
			new TablePanel.Control(totalLabel, "$<P747:3u>", "", "", false, 0, 1, 0, 1),
			new TablePanel.Control(qltyPaidLabel, "$<quantity_paid:3u>", "", "", false, 1, 1, 0, 1),
			new TablePanel.Control(balanceLabel, "$<native_totalamt_invoiced:3>", "", "", false, 0, 2, 0, 1),
			new TablePanel.Control(paidLabel, "$<P654:3u>", "", "", false, 1, 2, 0, 1),
		};
		
		init(strRowHeadings, arrControls);

		// Values of labels
		idLabel.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "id"));
		// The labels are filled after init; this works because the controls hold these same JLabel
		// instances.
		qltyLabel.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "ih"));
		totalLabel.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "iH"));
		// "iI" fills the quantity-paid label here but the check-number label in the check layout,
		// so the same key is shown under different headings.
		qltyPaidLabel.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "iI"));
		balanceLabel.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "iD"));
		// "iE" is likewise shared: it fills the last label in both layouts.
		paidLabel.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "iE"));
	}
	
	/**
	 * Create a summary panel where the summary is of information relating to a check number.
	 */
	private void drawCheckNumberSummaryPanel()
	{
		JLabel idLabel = new JLabel();
		JLabel checkNumberLabel = new JLabel();
		JLabel checkDateLabel = new JLabel();
		JLabel checkAmountLabel = new JLabel();

		String[] strRowHeadings = new String[] { "$<summary:u>" };
		
		TablePanel.Control[] arrControls = new TablePanel.Control[]
		{
			new TablePanel.Control(idLabel, "$<P744:3u>", "", "", false, 0, 0, 0, 1),
			new TablePanel.Control(checkNumberLabel, "$<P717:3u>", "", "", false, 1, 0, 0, 1),
			new TablePanel.Control(checkDateLabel, "$<P1149:3u>", "", "", false, 0, 1, 0, 1),
			new TablePanel.Control(checkAmountLabel, "$<A113:3u>", "", "", false, 1, 1, 0, 1),
		};
		
		init(strRowHeadings, arrControls);
		
		// Values of labels
		idLabel.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "id"));
		checkNumberLabel.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "iI"));
		checkDateLabel.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "iG"));
		checkAmountLabel.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "iE"));
	}
	
	/**
	 * Get the name used to display this tab.
	 * @return The name used to display this tab.
	 */
	public String toString()
	{
		// Both layouts use the same tab title, whichever one the constructor drew.
		return Translation.translate("$<invoices:u>");
	}
}
