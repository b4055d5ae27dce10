package com.velsanix.platform.printframework;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Defines a print preview dialog that is able to display a document before it is finally printed. It can display a multiple page document, provide
 * zooms and some other options.
 */

public class PFPrintPreview extends JDialog
{

	private BorderLayout borderLayout = new BorderLayout();

	private PFPreviewPanel previewPanel = null;

	/**
	 *
	 * @param document The document that will be displayed in the preview
	 * @param frame The main application frame object that will be used in order to link to the invoking part of the application
	 */
	public PFPrintPreview(PFDocument document, JFrame frame)
	{
		// The translated prefix or suffix is placed by reading direction. The final true makes the
		// dialog modal.
		super(
			  frame,
			  (StationPreference.getLeftToRight() ? Translation.translate("$<print_preview:c1>")+document.getDocumentName() : document.getDocumentName()+Translation.translate("$<print_preview:c1>")),
			  true);

		previewPanel = new PFPreviewPanel(document, frame);
	}

	public void init()
	{
		// The panel's init creates the toolbar, so it must run before setTabOrder, which uses that
		// toolbar.
		previewPanel.init();
		previewPanel.setTabOrder();

		getContentPane().add(previewPanel);

		//init the graphical environment and display the results
		pack();
		// Modal, so this call blocks until the preview is closed.
		setVisible(true);
	}
}
