/*
 * Builds a read-only table of eleven labels under an amounts title and a quantities title, and
 * fills each label with a string read from one DataSpace. The constructor stores the DataSpace,
 * then uses its boolean flag to pick one of two layouts. Both layouts share the same section
 * titles and amount captions, but differ in some quantity captions and in every data code they
 * read. Each draw method builds its labels, passes them with their captions to the inherited init,
 * and only then sets their text.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.adapters.DataSpaceAdapter;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.panels.TablePanel;

import javax.swing.JLabel;

/**
 * Read-only panel class containing summary of order quantities and monetary values.
 */
public class OrdersSummaryPanel extends TablePanel {
	/**
	 * Read only by the draw methods, which run from the constructor, to fill each label's text.
	 */
	private DataSpace m_dataSpace;

	/**
	 * Constructor
	 * @param dataSpace DataSpace object with summary information
	 */
	public OrdersSummaryPanel (DataSpace dataSpace, boolean blnForOrderId){
        // Assigned before either draw call because both draw methods read m_dataSpace when setting
        // label text.
        m_dataSpace=dataSpace;
        // True selects the layout with claimed and canceled quantities. False selects the one with
        // funded and loaded quantities, which reads a different code for every label.
        if (blnForOrderId)
        	drawOrderIDSummaryPanel();
        else
        	drawRequisitionNumberSummaryPanel();

	}
	
	/**
	 * For orders by orderid or not part of a requisition set
	 * Creates the actual components needed for the panel.
	 */
	private void drawOrderIDSummaryPanel() {

		// LEFT and LEFT+1 alternate through the control list while the next argument climbs 0, 0,
		// 1, 1, 2, then 3 to 5. For example, qty_paid_s gets LEFT and 5.
		final int LEFT=0;
		final int NORMAL=0;
		final int BORDER_WIDTH=1;

		String section_titles[] = {"$<amounts_summary:u>",
					   				"$<quantities_summary:u>"  };

		// Labels start empty and stay as locals so their text can be set after init has received
		// them.
		JLabel acct_127_b = new JLabel();
		JLabel acct_65_e = new JLabel();
		JLabel acct_84_i = new JLabel();
		JLabel amt_paid_x = new JLabel();
		JLabel acct_1144_w = new JLabel();
		JLabel qty_ordered_r = new JLabel();
		JLabel qty_received_n = new JLabel();
		JLabel qty_invoiced_f = new JLabel();
		JLabel qty_claimed_m = new JLabel();
		JLabel qty_paid_s = new JLabel();
		JLabel qty_canceled_p = new JLabel();

		// The first five controls pass NORMAL and the last six pass NORMAL+1, in the same order as
		// the two entries in section_titles. The two empty strings and false are the same for
		// every control.
		Control controls[] = {
				new Control( acct_127_b, "$<A127:3u>","","",false,LEFT,0,NORMAL,BORDER_WIDTH),
				new Control( acct_65_e,  "$<A65:3u>","","",false,LEFT+1,0,NORMAL,BORDER_WIDTH),
				new Control( acct_84_i,  "$<A84:3u>","","",false,LEFT,1,NORMAL,BORDER_WIDTH),
				new Control( amt_paid_x, "$<amount_paid:3u>","","",false,LEFT+1,1,NORMAL,BORDER_WIDTH),
				new Control( acct_1144_w,  "$<P1144:3u>","","",false,LEFT,2,NORMAL,BORDER_WIDTH),

				new Control( qty_ordered_r,  "$<quantity_ordered:3u>","","",false,LEFT,3,NORMAL+1,BORDER_WIDTH),
				new Control( qty_received_n, "$<quantity_not_recd:3u>","","",false,LEFT+1,3,NORMAL+1,BORDER_WIDTH),
				new Control( qty_invoiced_f, "$<quantity_invoiced:3u>","","",false,LEFT,4,NORMAL+1,BORDER_WIDTH),
				new Control( qty_claimed_m,  "$<quantity_clmed:3u>","","",false,LEFT+1,4,NORMAL+1,BORDER_WIDTH),
				new Control( qty_paid_s,     "$<quantity_paid:3u>","","",false,LEFT,5,NORMAL+1,BORDER_WIDTH),
				new Control( qty_canceled_p, "$<quantity_canceled:3u>","","",false,LEFT+1,5,NORMAL+1,BORDER_WIDTH) };

		// Text is set only after init. Each label reads one code, so qty_claimed_m takes "Sz"
		// while every other label here reads a "Q" code.
		init(section_titles, controls);
		acct_127_b.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "QY"));
		acct_65_e.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "QZ"));
		acct_84_i.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "QJ"));
		amt_paid_x.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "QQ"));
		acct_1144_w.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "QM"));

		qty_ordered_r.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "QD"));
		qty_received_n.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "QE"));
		qty_invoiced_f.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "QP"));
		qty_claimed_m.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "Sz"));
		qty_paid_s.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "QF"));
		qty_canceled_p.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "QI"));
	}


	/**
	 * For orders by requisition number or is part of a requisition set
	 * Creates the actual components needed for the panel.
	 */
	private void drawRequisitionNumberSummaryPanel() {

		// Same constants and pattern as the order-id layout. The received caption and the controls
		// on the last two row indexes differ.
		final int LEFT=0;
		final int NORMAL=0;
		final int BORDER_WIDTH=1;

		String section_titles[] = {"$<amounts_summary:u>",
					   				"$<quantities_summary:u>"  };

		JLabel acct_127_b = new JLabel();
		JLabel acct_65_e = new JLabel();
		JLabel acct_84_i = new JLabel();
		JLabel amt_paid_x = new JLabel();
		JLabel acct_1144_w = new JLabel();
		JLabel qty_ordered_r = new JLabel();
		JLabel qty_received_n = new JLabel();
		JLabel qty_invoiced_f = new JLabel();
		JLabel qty_paid_s = new JLabel();
		JLabel qty_funded_s = new JLabel();
		JLabel qty_loaded_s = new JLabel();

		// Here qty_paid_s moves to LEFT+1 at index 4, and the funded and loaded labels fill index
		// 5.
		Control controls[] = {
				new Control( acct_127_b, "$<A127:3u>","","",false,LEFT,0,NORMAL,BORDER_WIDTH),
				new Control( acct_65_e,  "$<A65:3u>","","",false,LEFT+1,0,NORMAL,BORDER_WIDTH),
				new Control( acct_84_i,  "$<A84:3u>","","",false,LEFT,1,NORMAL,BORDER_WIDTH),
				new Control( amt_paid_x, "$<amount_paid:3u>","","",false,LEFT+1,1,NORMAL,BORDER_WIDTH),
				new Control( acct_1144_w,  "$<P1144:3u>","","",false,LEFT,2,NORMAL,BORDER_WIDTH),

				new Control( qty_ordered_r,  "$<quantity_ordered:3u>","","",false,LEFT,3,NORMAL+1,BORDER_WIDTH),
				new Control( qty_received_n, "$<quantity_recd:3u>","","",false,LEFT+1,3,NORMAL+1,BORDER_WIDTH),
				new Control( qty_invoiced_f, "$<quantity_invoiced:3u>","","",false,LEFT,4,NORMAL+1,BORDER_WIDTH),
				new Control( qty_paid_s,     "$<quantity_paid:3u>","","",false,LEFT+1,4,NORMAL+1,BORDER_WIDTH),
				new Control( qty_funded_s, "$<quantity_funded:3u>","","",false,LEFT,5,NORMAL+1,BORDER_WIDTH),
				new Control( qty_loaded_s, "$<quantity_loaded:3u>","","",false,LEFT+1,5,NORMAL+1,BORDER_WIDTH) };

		// Every label here reads an "S" code, none shared with the order-id layout. So the same
		// caption can show a different stored value depending on the constructor flag.
		init(section_titles, controls);
		acct_127_b.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "Sq"));
		acct_65_e.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "Sw"));
		acct_84_i.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "Sx"));
		amt_paid_x.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "Sy"));
		acct_1144_w.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "SN"));

		qty_ordered_r.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "SW"));
		qty_received_n.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "Sk"));
		qty_invoiced_f.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "St"));
		qty_paid_s.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "Su"));
		qty_funded_s.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "Sv"));
		qty_loaded_s.setText(DataSpaceAdapter.getStringSafe(m_dataSpace, "Sh"));
	}

	/**
	 * Any code that renders the panel with toString shows the translated orders caption instead of
	 * the default class name and hash.
	 */
	@Override
	public String toString() {
		return Translation.translate("$<orders:u>");
	}

} // end of OrdersSummaryPanel class
