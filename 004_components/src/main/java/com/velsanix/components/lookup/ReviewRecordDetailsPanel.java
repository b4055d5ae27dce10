/*
 * Shows two captioned values, a cataloging library and a load report, stacked in a vertical box,
 * and sets them from a DataSpace. The constructor builds the layout once; update can then run any
 * number of times to replace the value texts.
 */
package com.velsanix.components.lookup;

import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.translation.Translation;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ReviewRecordDetailsPanel extends JPanel {

	private JLabel lblCatLibrary = new JLabel(Translation.translate("$<cattb_tr_cataloging_library>"));
	private JLabel catLibrary = new JLabel();

	private JLabel lblLoadReport = new JLabel(Translation.translate("$<cattb_tr_load_report>"));
	private JLabel loadReport = new JLabel();

	/**
	 * Constructor
	 */
	public ReviewRecordDetailsPanel() {
		init();
	}

	private void init() {
		lblCatLibrary.setFont(lblCatLibrary.getFont().deriveFont(Font.BOLD));
		// Both captions derive from lblCatLibrary's font, so the load report caption is bold in
		// that same font.
		lblLoadReport.setFont(lblCatLibrary.getFont().deriveFont(Font.BOLD));

		setLayout(new GridLayout());
		Box vbox = Box.createVerticalBox();

		Box catHBox = Box.createHorizontalBox();
		catHBox.add(Box.createRigidArea(new Dimension(5, 0)));
		catHBox.add(lblCatLibrary);
		catHBox.add(Box.createHorizontalStrut(5));
		catHBox.add(catLibrary);
		catHBox.add(Box.createHorizontalGlue());
		// Caps the row at its preferred height so the vertical box does not stretch it. Leftover
		// height goes to the glue added after both rows.
		catHBox.setMaximumSize(new Dimension(catHBox.getMaximumSize().width, catHBox.getPreferredSize().height));
		vbox.add(catHBox);

		Box loadHBox = Box.createHorizontalBox();
		loadHBox.add(Box.createRigidArea(new Dimension(5, 0)));
		loadHBox.add(lblLoadReport);
		loadHBox.add(Box.createHorizontalStrut(5));
		loadHBox.add(loadReport);
		loadHBox.add(Box.createHorizontalGlue());
		loadHBox.setMaximumSize(new Dimension(loadHBox.getMaximumSize().width, loadHBox.getPreferredSize().height));
		vbox.add(loadHBox);

		vbox.add(Box.createVerticalGlue());

		add(vbox);
	}

	/**
	 * A null DataSpace changes nothing. A field missing from it leaves that label's previous text
	 * in place rather than clearing it.
	 */
	public void update(DataSpace data) {
		if (null != data) {

			SimpleData providedData = data.finddata("N3");
			if (null != providedData) {
				catLibrary.setText(providedData.getData());
			}

			providedData = data.finddata("N4");
			if (null != providedData) {
				loadReport.setText(providedData.getData());
			}
		}
	}

}
