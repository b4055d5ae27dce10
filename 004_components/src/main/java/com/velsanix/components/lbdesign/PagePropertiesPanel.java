/*
 * Swing panel that edits a label template's page setup: top and left margins, paper width and
 * height, a paper-size preset and the measurement units. setLabelTemplate loads the template into
 * the controls, and Update then sets each number field's bounds, taking bit flags that name the
 * fields to rebuild. An edited number is written to the template's LabelSizeSet only on focus loss
 * or Enter. The dependent field is then re-bounded, because margins limit paper size and paper
 * size limits margins, and the changed field's flag is passed to UpdateLDListeners.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.EditingListener;
import com.velsanix.uiextensions.controls.JComboBoxEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

final class PagePropertiesPanel extends BaseLDPanel  {
	/**
	 * Bit flags for Update and UpdateLDListeners, one bit per field so they can be OR-ed; PAGE_ALL
	 * is 1|2|4|8 = 15, while PAGE_MEASUREMENT_UNITS (16) lies outside it, so Update ignores it
	 * when passed alone.
	 */
	static final int PAGE_LEFT_MARGIN = 1;
	static final int PAGE_TOP_MARGIN = 2;
	static final int PAGE_WIDTH = 4;
	static final int PAGE_HEIGHT = 8;
	static final int PAGE_ALL = PAGE_LEFT_MARGIN | PAGE_TOP_MARGIN | PAGE_WIDTH | PAGE_HEIGHT;
	static final int PAGE_MEASUREMENT_UNITS = 16;
	private LDNumberEdit m_neditTop = new LDNumberEdit();
	private LDNumberEdit m_neditLeft = new LDNumberEdit();
	private LDNumberEdit m_neditPaperWidth = new LDNumberEdit();
	private LDNumberEdit m_neditPaperHeight = new LDNumberEdit();
	private JComboBoxEx m_cboPaperSize = new JComboBoxEx();
	private JComboBoxEx m_cboMeasurementUnits = new JComboBoxEx();
	/**
	 * Null until setLabelTemplate gets a non-null template; Update, the combo handlers and the
	 * is...Modified checks test it before use.
	 */
	private LabelTemplate m_LabelTemplate = null;
	/**
	 * Upper bounds for a custom paper size only; presets are pinned to their own dimensions in
	 * Update.
	 */
	private static final int MAX_PAGE_WIDTH = 3000;
	private static final int MAX_PAGE_HEIGHT = 5000;

	/**
	 * An exception while building the controls is only printed, and the panel keeps whatever was
	 * built.
	 */
	public PagePropertiesPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
        JLabel lblTop = new JLabel(Translation.translate("$<ld_top:3>"));
        JLabel lblLeft = new JLabel(Translation.translate("$<left:3>"));
        JLabel lblMeasurementUnits = new JLabel(Translation.translate("$<measurement_units:3>"));
        JLabel lblPaperSize = new JLabel(Translation.translate("$<paper:3>"));
        JLabel lblPaperWidth = new JLabel(Translation.translate("$<width:3>"));
        JLabel lblPaperHeight = new JLabel(Translation.translate("$<height:3>"));

        setLayout(new BorderLayout());
        JPanel pnl = new JPanel(new GridBagLayout());
        m_cboMeasurementUnits.setToolTipText (Translation.translate("$<tt_select_measurement_units>"));
        m_cboPaperSize.setToolTipText (Translation.translate("$<tt_select_paper_size>"));

		// Focus loss and Enter commit the value to the template, while valueChanged only reports a
		// difference through UpdateLDListeners without writing it; the three listeners below
		// follow the same pattern.
		m_neditTop.addEditingListener (new EditingListener() {
			public void focusLost(EventObject event)  {
				endEditingMarginTop();
			}
			public void enterPressed(EventObject event)  {
				endEditingMarginTop();
			}
			public void valueChanged (EventObject event)  {
				if (isMarginTopModified())  {
					UpdateLDListeners (PAGE_TOP_MARGIN);
				}
			}
		});
		m_neditLeft.addEditingListener (new EditingListener() {
			public void focusLost(EventObject event)  {
				endEditingMarginLeft();
			}
			public void enterPressed(EventObject event)  {
				endEditingMarginLeft();
			}
			public void valueChanged (EventObject event)  {
				if (isMarginLeftModified())  {
					UpdateLDListeners (PAGE_LEFT_MARGIN);
				}
			}
		});
		m_neditPaperWidth.addEditingListener (new EditingListener() {
			public void focusLost(EventObject event)  {
				endEditingPaperWidth();
			}
			public void enterPressed(EventObject event)  {
				endEditingPaperWidth();
			}
			public void valueChanged (EventObject event)  {
				if (isPaperWidthModified())  {
					UpdateLDListeners (PAGE_WIDTH);
				}
			}
		});
		m_neditPaperHeight.addEditingListener (new EditingListener() {
			public void focusLost(EventObject event)  {
				endEditingPaperHeight();
			}
			public void enterPressed(EventObject event)  {
				endEditingPaperHeight();
			}
			public void valueChanged (EventObject event)  {
				if (isPaperHeightModified())  {
					UpdateLDListeners (PAGE_HEIGHT);
				}
			}
		});

		// Initialize paper size combo box
		List values = PaperSize.Values;
		// Items keep PaperSize.Values order and are shown through PaperSize.toString, which
		// translates each name.
		int nCount = values.size();
		for (int i = 0; i < nCount; ++i)  {
			m_cboPaperSize.addItem ((PaperSize)values.get(i));
		}
		m_cboPaperSize.addActionListener (new ActionListener() {
			public void actionPerformed (ActionEvent e)  {
				m_cboPaperSize_actionPerformed (e);
			}
		});

		// Measurement Units
		m_cboMeasurementUnits.addItem (Translation.translate("$<centimeters:u>"));
		m_cboMeasurementUnits.addItem (Translation.translate("$<inches:u>"));
		// The handler compares the selection with the translated inches text, so any other
		// selection means centimeters.
		m_cboMeasurementUnits.addActionListener (new ActionListener() {
			public void actionPerformed (ActionEvent e)  {
				m_cboMeasurementUnits_actionPerformed (e);
			}
		});

		m_neditTop.setColumns (5);
		m_neditLeft.setColumns (5);
		m_neditPaperHeight.setColumns (5);
		m_neditPaperWidth.setColumns (5);

		// Labels sit in column 0 with weightx 1.0 so they take the spare width, and editors sit
		// right-aligned in column 1 at natural size; the margin and paper sub-panels each span
		// both outer columns, in rows 0 and 1, with the units row below.
		JPanel pnlMargins = new JPanel(new GridBagLayout());
		pnlMargins.setBorder (new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)), Translation.translate("$<margins>")));
		pnlMargins.add (lblTop,
					 new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
					 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					 new Insets(0, 0, 0, 0), 0, 0));

		pnlMargins.add (lblLeft,
					 new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
					 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					 new Insets(0, 0, 0, 0), 0, 0));

		pnlMargins.add (m_neditTop,
					 new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
					 GridBagConstraints.EAST, GridBagConstraints.NONE,
					 new Insets(5, 10, 0, 0), 0, 0));

		pnlMargins.add (m_neditLeft,
					 new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
					 GridBagConstraints.EAST, GridBagConstraints.NONE,
					 new Insets(5, 10, 0, 0), 0, 0));

		// Add margins panel to the main panel
		pnl.add (pnlMargins,
					 new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
					 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					 new Insets(5, 0, 0, 0), 0, 0));

		// Paper Size Panel
		JPanel pnlPaper = new JPanel(new GridBagLayout());
		pnlPaper.setBorder (new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)), Translation.translate("$<paper_size>")));
		pnlPaper.add (lblPaperSize,
					 new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
					 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					 new Insets(0, 0, 0, 0), 0, 0));
		pnlPaper.add (lblPaperWidth,
					 new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
					 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					 new Insets(0, 0, 0, 0), 0, 0));
		pnlPaper.add (lblPaperHeight,
					 new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
					 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					 new Insets(5, 0, 0, 0), 0, 0));

		pnlPaper.add (m_cboPaperSize,
					 new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
					 GridBagConstraints.EAST, GridBagConstraints.NONE,
					 new Insets(5, 10, 0, 0), 0, 0));
		pnlPaper.add (m_neditPaperWidth,
					 new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
					 GridBagConstraints.EAST, GridBagConstraints.NONE,
					 new Insets(5, 10, 0, 0), 0, 0));
		pnlPaper.add (m_neditPaperHeight,
					 new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
					 GridBagConstraints.EAST, GridBagConstraints.NONE,
					 new Insets(5, 10, 0, 0), 0, 0));

		// Add Paper Size Panel to Main Panel
		pnl.add (pnlPaper,
					 new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0,
					 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					 new Insets(5, 0, 0, 0), 0, 0));

		// Add Measurements Units
		pnl.add (lblMeasurementUnits,
					 new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
					 GridBagConstraints.WEST, GridBagConstraints.NONE,
					 new Insets(5, 5, 0, 0), 0, 0));
		pnl.add (m_cboMeasurementUnits,
					 new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
					 GridBagConstraints.EAST, GridBagConstraints.NONE,
					 new Insets(5, 10, 0, 5), 0, 0));
		// PAGE_START keeps the grid at its preferred height at the top instead of stretching it.
		add (pnl, BorderLayout.PAGE_START);
	}

	/**
	 * Null is ignored and the previous template stays. Initialization is off while the combos are
	 * set, so their handlers, which require isInitialized(), do not write these programmatic
	 * selections back as edits.
	 */
	protected void setLabelTemplate (LabelTemplate labelTemplate)  {
		if (labelTemplate == null)
			return;
		m_LabelTemplate = labelTemplate;
		setInitialized (false);
		m_cboMeasurementUnits.getModel().setSelectedItem (Translation.translate(m_LabelTemplate.getLabelInfoSet().DisplayMeasurementsInInches() ? "$<inches:u>" : "$<centimeters:u>"));
		m_cboPaperSize.setSelectedItem (m_LabelTemplate.getLabelSizeSet().getPaperSize());
		Update(PAGE_ALL);
		setInitialized (true);
	}

	/**
	 * Width and height are editable only when the paper is CUSTOM, since presets fix both
	 * dimensions.
	 */
	protected void EnableButtons (boolean bEnable)  {
		m_neditTop.setEnabled (bEnable);
		m_neditLeft.setEnabled (bEnable);
		m_cboMeasurementUnits.setEnabled (bEnable);
		m_cboPaperSize.setEnabled (bEnable);
		boolean bCustomPaper = isCustomPaperSize();
		m_neditPaperWidth.setEnabled (bEnable&&bCustomPaper);
		m_neditPaperHeight.setEnabled (bEnable&&bCustomPaper);
	}

	/**
	 * Returns true when no template is loaded.
	 */
	private boolean isCustomPaperSize()  {
		boolean bCustomPaper = true;
		if (m_LabelTemplate != null)
			bCustomPaper = m_LabelTemplate.getLabelSizeSet().getPaperSize().equals (PaperSize.CUSTOM);
		return bCustomPaper;
	}

	/**
	 * For each PAGE_ALL bit set in flags, re-initializes that field with the template's current
	 * value, nMin, nMax, an increment of 1 in inches mode or 2 otherwise, and two translated
	 * messages; does nothing without a template.
	 */
	protected void Update(int flags)  {
		if (m_LabelTemplate != null  && (flags & PAGE_ALL) != 0)  {
			// nMin stays 0 for the margin blocks only because they run before the width and height
			// blocks reassign it.
			int nMin = 0;
			int nMax = 0;
			int nSpareSpace = 0;
			int nIncrement = (m_LabelTemplate.getLabelInfoSet().DisplayMeasurementsInInches() ? 1 : 2);
			LabelSizeSet labelSizeSet = m_LabelTemplate.getLabelSizeSet();
			if ((flags & PAGE_LEFT_MARGIN) > 0)  {
				int nNumAcross = labelSizeSet.getNumberOfLabelSetsAcross();
				int nLabelSetSize = labelSizeSet.getLabelSetWidth();
				// Check to make sure we have enough spare space to make it worthwhile changing the left margin
				nMax = labelSizeSet.getPaperWidth() - (nNumAcross * nLabelSetSize);
				// Example: paper width 2100 with 3 label sets of 650 across gives 2100 - 1950 =
				// 150 as the left-margin maximum; if the sets exceed the paper, the range
				// collapses to 0..0.
				if (nMax < 0) nMax = 0;
				m_neditLeft.Init (labelSizeSet.getLeftPageMargin(), nMin, nMax, nIncrement, true, (byte) 2,
						    Translation.translate("$<msg_low_left_page_margin>"), Translation.translate("$<msg_high_left_page_margin>"));
			}
			if ((flags & PAGE_TOP_MARGIN) > 0)  {
				int nNumDown = labelSizeSet.getNumberOfLabelSetsDown();
				int nLabelSetSize = labelSizeSet.getLabelSetHeight();
				// Check to make sure we have enough spare space to make it worthwhile changing the top margin
				nMax = labelSizeSet.getPaperHeight() - (nNumDown * nLabelSetSize);
				if (nMax < 0) nMax = 0;
				m_neditTop.Init (labelSizeSet.getTopPageMargin(), nMin, nMax, nIncrement, true, (byte) 2,
						    Translation.translate("$<msg_low_top_page_margin>"), Translation.translate("$<msg_high_top_page_margin>"));
			}
			if ((flags & PAGE_WIDTH) > 0)  {
				int nWidth = labelSizeSet.getPaperWidth();
				// A preset pins min and max to its own width; custom paper must fit the left
				// margin plus all sets, e.g. 100 + 3 * 650 = 2050, up to MAX_PAGE_WIDTH.
				if (!isCustomPaperSize())  {
					nMin = nWidth;
					nMax = nWidth;
				}
				else  {
					nMin = (labelSizeSet.getLeftPageMargin() + (labelSizeSet.getLabelSetWidth() * labelSizeSet.getNumberOfLabelSetsAcross()));
					nMax = MAX_PAGE_WIDTH;
				}
				m_neditPaperWidth.Init (nWidth, nMin, nMax, nIncrement, true, (byte) 2,
						    Translation.translate("$<msg_low_paper_width>"), Translation.translate("$<msg_high_paper_width>"));
			}
			if ((flags & PAGE_HEIGHT) > 0)  {
				int nHeight = labelSizeSet.getPaperHeight();
				// Same rule vertically, using the top margin and the sets down.
				if (!isCustomPaperSize())  {
					nMin = nHeight;
					nMax = nHeight;
				}
				else  {
					nMin = labelSizeSet.getTopPageMargin() + (labelSizeSet.getLabelSetHeight() * labelSizeSet.getNumberOfLabelSetsDown());
					nMax = MAX_PAGE_HEIGHT;
				}
				m_neditPaperHeight.Init (nHeight, nMin, nMax, nIncrement, true, (byte) 2,
						    Translation.translate("$<msg_low_paper_height>"), Translation.translate("$<msg_high_paper_height>"));
			}
		}
	}

	// ***** Top Page Margin
	private boolean isMarginTopModified()  {
		// False without a template, which keeps endEditingMarginTop from reaching a null template.
		boolean bRet = false;
		if (m_LabelTemplate != null)  {
			bRet = m_LabelTemplate.getLabelSizeSet().getTopPageMargin() != m_neditTop.GetValue();
		}
		return bRet;
	}

	/**
	 * A new top margin raises the minimum custom height, so the height field is re-bounded before
	 * PAGE_TOP_MARGIN is reported.
	 */
	private void endEditingMarginTop()  {
		if (isMarginTopModified())  {
			m_LabelTemplate.getLabelSizeSet().setTopPageMargin (m_neditTop.GetValue());
			Update (PAGE_HEIGHT);
			UpdateLDListeners (PAGE_TOP_MARGIN);
		}
	}
	// ***** End Top Page Margin

	// ***** Left Page Margin
	private boolean isMarginLeftModified()  {
		boolean bRet = false;
		if (m_LabelTemplate != null)  {
			bRet = m_LabelTemplate.getLabelSizeSet().getLeftPageMargin() != m_neditLeft.GetValue();
		}
		return bRet;
	}

	private void endEditingMarginLeft()  {
		if (isMarginLeftModified())  {
			m_LabelTemplate.getLabelSizeSet().setLeftPageMargin (m_neditLeft.GetValue());
			Update (PAGE_WIDTH);
			UpdateLDListeners (PAGE_LEFT_MARGIN);
		}
	}
	// ***** End Left Page Margin

	// ***** Paper Width
	private boolean isPaperWidthModified()  {
		boolean bRet = false;
		if (m_LabelTemplate != null)  {
			bRet = m_LabelTemplate.getLabelSizeSet().getCustomPaperWidth() != m_neditPaperWidth.GetValue();
		}
		return bRet;
	}

	/**
	 * A new width changes the room beside the label sets, so the left-margin maximum is
	 * recomputed.
	 */
	private void endEditingPaperWidth()  {
		if (isPaperWidthModified())  {
			m_LabelTemplate.getLabelSizeSet().setCustomPaperWidth (m_neditPaperWidth.GetValue());
			Update (PAGE_LEFT_MARGIN);
			UpdateLDListeners (PAGE_WIDTH);
		}
	}
	// ***** Paper Width

	// ***** Paper Height
	private boolean isPaperHeightModified()  {
		boolean bRet = false;
		if (m_LabelTemplate != null)  {
			bRet = m_LabelTemplate.getLabelSizeSet().getCustomPaperHeight() != m_neditPaperHeight.GetValue();
		}
		return bRet;
	}

	private void endEditingPaperHeight()  {
		if (isPaperHeightModified())  {
			m_LabelTemplate.getLabelSizeSet().setCustomPaperHeight (m_neditPaperHeight.GetValue());
			Update (PAGE_TOP_MARGIN);
			UpdateLDListeners (PAGE_HEIGHT);
		}
	}
	// ***** Paper Height

	private void m_cboMeasurementUnits_actionPerformed(ActionEvent e)  {
		// Changing units re-bounds all four fields, because the increment depends on the units,
		// then reports PAGE_MEASUREMENT_UNITS.
		if (m_LabelTemplate != null && isInitialized())  {
			String szSelected = (String)m_cboMeasurementUnits.getModel().getSelectedItem();
			m_LabelTemplate.getLabelInfoSet().DisplayMeasurementsInInches (szSelected.equals (Translation.translate("$<inches:u>")));
			Update (PAGE_ALL);
			UpdateLDListeners (PAGE_MEASUREMENT_UNITS);
		}
	}

	private void m_cboPaperSize_actionPerformed(ActionEvent e)  {
		if (m_LabelTemplate != null && isInitialized() )  {
			PaperSize paperSize = (PaperSize)m_cboPaperSize.getSelectedItem();
			// On acceptance both dimension fields are re-bounded and reported separately, and
			// EnableButtons(true) re-checks whether width and height are editable; on refusal a
			// message is shown and the combo is set back to the template's current paper size.
			if (m_LabelTemplate.getLabelSizeSet().setPaperSize (paperSize, false))  {
				Update (PAGE_WIDTH | PAGE_HEIGHT);
				UpdateLDListeners (PAGE_WIDTH);
				UpdateLDListeners (PAGE_HEIGHT);
				EnableButtons (true);
			}
			else  {
				JOptionPane.showMessageDialog (this, Translation.translate("$<msg_paper_size_is_too_small>"));
				// Now reset the combo box to the correct value
				m_cboPaperSize.setSelectedItem (m_LabelTemplate.getLabelSizeSet().getPaperSize());
			}
		}
	}
}
