/*
 * Edits the size and layout of a label template's label sets: width, height, how many fit across
 * and down, and copies per item. Each of the five number edits is loaded from the current
 * LabelTemplate by Update, which works out the largest value allowed from the paper size, the page
 * margin and the other dimension. When an edit loses focus or Enter is pressed, its endEditing
 * method writes the value back to the template. It then calls Update again for the edits whose
 * maximum depends on that value and finally calls UpdateLDListeners. setLabelTemplate must be
 * called before the edits show anything.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.EditingListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

final class LabelSetPropertiesPanel extends BaseLDPanel
{
	//  flags selecting the fields to update
	static final int LABEL_SET_WIDTH	= 1;
	/**
	 * Each flag is a separate bit. The edit listeners pass their own numbers 1 to 5 to
	 * UpdateLDListeners, not these flags.
	 */
	static final int LABEL_SET_HEIGHT	= 2;
	static final int LABEL_SET_ACROSS	= 4;
	static final int LABEL_SET_DOWN		= 8;
	static final int LABEL_SET_COPY		= 16;

	/**
	 * One edit per field; each is wired to its own listener in jbInit and loaded by the matching
	 * flag in Update.
	 */
	private LDNumberEdit		m_neditWidth		 = new LDNumberEdit();
	private LDNumberEdit		m_neditHeight		 = new LDNumberEdit();
	private LDNumberEdit		m_neditAcross		 = new LDNumberEdit();
	private LDNumberEdit		m_neditDown			 = new LDNumberEdit();
	private LDNumberEdit		m_neditCopies		 = new LDNumberEdit();

	/**
	 * Stays null until setLabelTemplate; Update and every is...Modified method check for null, so
	 * edits before a template is set change nothing.
	 */
	private LabelTemplate       m_LabelTemplate      = null;

	// flag for update
	static final int LABEL_SET_ALL = (LABEL_SET_WIDTH | 
                                      LABEL_SET_HEIGHT | 
                                      LABEL_SET_ACROSS | 
                                      LABEL_SET_DOWN | 
                                      LABEL_SET_COPY);

	/**
		Constructor
	 */
	public LabelSetPropertiesPanel() 
	{
		super();

		try 
		{
			// An exception here is only printed, so the panel may be left with only part of its
			// controls laid out.
			jbInit();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

    
	/** initialize controls */
	private void jbInit() throws Exception
	{
		JLabel widthLabel         = new JLabel(Translation.translate("$<width:3>"));
		JLabel heightLabel        = new JLabel(Translation.translate("$<height:3>"));
		JLabel acrossLabel        = new JLabel(Translation.translate("$<ld_across:3>"));
		JLabel downLabel          = new JLabel(Translation.translate("$<ld_down:3>"));
		JLabel copiesLabel        = new JLabel(Translation.translate("$<copies_per_item:3>"));

		JPanel pnlInterface       = new JPanel(new GridBagLayout());

		setLayout(new BorderLayout());

		// install listeners on edit controls
		m_neditWidth.addEditingListener(new EditingListener() 
		{
			public void focusLost(EventObject e) 
			{
				endEditingDimensionWidth();
			}  
			public void enterPressed(EventObject e) 
			{
				endEditingDimensionWidth();
			}
			public void valueChanged(EventObject e) 
			{
				if (isDimensionWidthModified())
				{
					UpdateLDListeners(1); 
				}
			}
		});
		m_neditHeight.addEditingListener(new EditingListener() 
		{
			public void focusLost(EventObject e) 
			{
				endEditingDimensionHeight();
			}  
			public void enterPressed(EventObject e) 
			{
				endEditingDimensionHeight();
			}
			public void valueChanged(EventObject e) 
			{
				if (isDimensionHeightModified())
				{
					UpdateLDListeners(2);
				}
			}
		});
		m_neditAcross.addEditingListener(new EditingListener() 
		{
			public void focusLost(EventObject e) 
			{
				endEditingNumberAcross();
			}  
			public void enterPressed(EventObject e) 
			{
				endEditingNumberAcross();
			}
			public void valueChanged(EventObject e) 
			{
				if (isNumberAcrossModified())
				{
					UpdateLDListeners(3);
				}
			}
		});
		m_neditDown.addEditingListener(new EditingListener() 
		{
			public void focusLost(EventObject e) 
			{
				endEditingNumberDown();
			}  
			public void enterPressed(EventObject e) 
			{
				endEditingNumberDown();
			}
			public void valueChanged(EventObject e) 
			{
				if (isNumberDownModified())
				{
					UpdateLDListeners(4);
				}
			}
		});
		m_neditCopies.addEditingListener(new EditingListener() 
		{
			public void focusLost(EventObject e) 
			{
				endEditingLabelSetsPerItem();
			}  
			public void enterPressed(EventObject e) 
			{
				endEditingLabelSetsPerItem();
			}
			public void valueChanged(EventObject e) 
			{
				if (isLabelSetsPerItemModified())
				{
					UpdateLDListeners(5); 
				}
			}
		});

		// Five columns for every edit keeps the right-hand column the same width in all three
		// groups.
		m_neditWidth.setColumns(5);
		m_neditHeight.setColumns(5);
		m_neditAcross.setColumns(5);
		m_neditDown.setColumns(5);
		m_neditCopies.setColumns(5);

		JPanel pnlDimensions = new JPanel(new GridBagLayout());
		// The label grid weights columns 1.0 for text and 0.0 for the edit, so extra width goes to
		// the labels and the edits stay at their preferred size.
		pnlDimensions.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),Translation.translate("$<dimensions>")));

		pnlDimensions.add(widthLabel, 
			new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		pnlDimensions.add(heightLabel, 
			new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		pnlDimensions.add(m_neditWidth, 
			new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));

		pnlDimensions.add(m_neditHeight, 
			new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));

		// Gridwidth 2 lets the titled group span both the label and edit columns of pnlInterface,
		// which lines it up with the copies row below.
		pnlInterface.add(pnlDimensions, 
			new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));

		//------------------------------------------
		JPanel pnlNumbers = new JPanel(new GridBagLayout());
		pnlNumbers.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),Translation.translate("$<ld_number>")));

		pnlNumbers.add(acrossLabel, 
			new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		pnlNumbers.add(downLabel, 
			new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		pnlNumbers.add(m_neditAcross, 
			new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));

		pnlNumbers.add(m_neditDown, 
			new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));

		pnlInterface.add(pnlNumbers,
			new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
		//---------------------------------------------------------------------

		pnlInterface.add(copiesLabel, 
			new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));

		// The copies edit sits directly in pnlInterface at row 2 and has no titled group; the
		// right inset of 5 keeps it off the panel edge.
		pnlInterface.add(m_neditCopies, 
			new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 10, 0, 5), 0, 0));
		
		// PAGE_START keeps the controls at the top instead of stretching them to the panel's
		// height.
		add(pnlInterface, BorderLayout.PAGE_START);
	}

	/**
		Enables/disables corresponding components
		@param	[in]	bEnable - Value that indicates can it be edited
	 */
	protected void EnableButtons(boolean bEnable)
	{
		// All five edits are switched together; none can be enabled on its own.
		m_neditWidth.setEnabled(bEnable);
		m_neditHeight.setEnabled(bEnable);
		m_neditAcross.setEnabled(bEnable);
		m_neditDown.setEnabled(bEnable);
		m_neditCopies.setEnabled(bEnable);
	}

	protected void setLabelTemplate(LabelTemplate labelTemplate)
	{
		m_LabelTemplate = labelTemplate;
		// LABEL_SET_ALL loads all five edits from the new template at once.
		Update(LABEL_SET_ALL);
	}

	/**
		Reinitializes the edit controls selected by the given flags
		@param	[in]	nFlags - tells which edit controls are updated
	 */
	protected void Update(int nFlags)
	{
		// Returns without touching the edits when there is no template or no bit of LABEL_SET_ALL
		// is set in nFlags.
		if ((m_LabelTemplate == null) || ((nFlags & LABEL_SET_ALL) == 0)) 
		{
			return;
		}

		// Both sets are read before any flag check, so a template is assumed to always return
		// non-null sets.
		LabelSizeSet	labelSizeSet    = m_LabelTemplate.getLabelSizeSet();
		LabelInfoSet	labelInfoSet	= m_LabelTemplate.getLabelInfoSet();

		int				nPMLeft		    = 0;
		int				nPMTop		    = 0;
		// nMaxValue is reused in each block, first as a divisor and then as the upper limit given
		// to Init.
		int				nMaxValue	    = 0;

		//Initializing the measurement type
		int				nMeasurementType = (labelInfoSet.DisplayMeasurementsInInches() ? 1 : 2);

		// label set width
		if ((nFlags & LABEL_SET_WIDTH) > 0)
		{		
			// The width limit is the usable paper width split evenly among the sets across. For
			// example, paper width 2159, left margin 40 and 3 across give (2159-40)/3 = 706, using
			// integer division.
			nPMLeft = labelSizeSet.getLeftPageMargin();

			nMaxValue = labelSizeSet.getNumberOfLabelSetsAcross();
			// A count of zero across would divide by zero, so the width edit is then left
			// untouched.
			if (nMaxValue != 0)
			{
				nMaxValue = (labelSizeSet.getPaperWidth()-nPMLeft)/nMaxValue;

				// The second argument is the rightmost label position, the third is the computed
				// limit, and 2 is passed as the byte argument.
				m_neditWidth.Init(labelSizeSet.getLabelSetWidth(), 
					labelSizeSet.getTheMostRightLabelPosition(), 
					nMaxValue, nMeasurementType, true, (byte)2,
					Translation.translate("$<msg_low_label_set_width>"),
					Translation.translate("$<msg_high_label_set_width>"));
			}
		}

		// label set height

		if ((nFlags & LABEL_SET_HEIGHT) > 0)
		{
			nPMTop = labelSizeSet.getTopPageMargin();

			nMaxValue = labelSizeSet.getNumberOfLabelSetsDown();
			if (nMaxValue != 0)
			{
				// The same limit is used down the page, e.g. height 2794, top margin 40 and 4 down
				// give (2794-40)/4 = 688.
				nMaxValue = (labelSizeSet.getPaperHeight()-nPMTop)/nMaxValue;

				m_neditHeight.Init(labelSizeSet.getLabelSetHeight(), 
					labelSizeSet.getTheMostBottomLabelPosition(), nMaxValue, 
					nMeasurementType, true, (byte)2,
					Translation.translate("$<msg_low_label_set_height>"),
					Translation.translate("$<msg_high_label_set_height>"));
			}
		}

		// number of label sets across

		if ((nFlags & LABEL_SET_ACROSS) > 0)
		{
			// The inverse limit: how many sets of the current width fit. With 2119 usable and
			// width 706, 2119/706 = 3.
			nMaxValue = labelSizeSet.getLabelSetWidth();

			// A zero width is skipped so the division cannot fail; the across edit then keeps its
			// earlier setup.
			if (nMaxValue != 0)
			{
				nPMLeft = labelSizeSet.getLeftPageMargin();
				nMaxValue = (labelSizeSet.getPaperWidth()-nPMLeft)/nMaxValue;

				// Counts use 1 as the lower argument, 0 in place of the measurement type and byte
				// 0, unlike the dimension edits.
				m_neditAcross.Init(labelSizeSet.getNumberOfLabelSetsAcross(),
					1, nMaxValue, 0, true, (byte)0,
					Translation.translate("$<msg_low_number_of_ls_across>"),
					Translation.translate("$<msg_high_number_of_ls_across>"));
			}
		}

		// number of label sets down

		if ((nFlags & LABEL_SET_DOWN) > 0)
		{
			nMaxValue = labelSizeSet.getLabelSetHeight();

			if (nMaxValue != 0)
			{	

				nPMTop = labelSizeSet.getTopPageMargin();
				nMaxValue = (labelSizeSet.getPaperHeight()-nPMTop)/nMaxValue;

				m_neditDown.Init(labelSizeSet.getNumberOfLabelSetsDown(),
					1, nMaxValue, 0, true, (byte)0,
					Translation.translate("$<msg_low_number_of_ls_down>"),
					Translation.translate("$<msg_high_number_of_ls_down>"));
			}
		}

		// number of label set per item

		if ((nFlags & LABEL_SET_COPY) > 0)
		{
			int bNumBase = 0;

			// The copy count does not depend on the paper, so fixed arguments 1 and 20 are used.
			// The endEditing cast to byte relies on the value staying in that small range.
			m_neditCopies.Init(labelInfoSet.getCopyCount(),
				1,20, bNumBase,
				true, (byte)0,
				Translation.translate("$<msg_low_number_of_copies>"),
				Translation.translate("$<msg_high_number_of_copies>"));
		}
	}

	private boolean isDimensionWidthModified()
	{
		boolean bModified = false;

		if (m_LabelTemplate != null)
		{
			// Compares the template's stored width with what the edit currently holds; both are
			// ints, so any difference counts.
			bModified = m_LabelTemplate.getLabelSizeSet().getLabelSetWidth() != m_neditWidth.GetValue();
		}
		return bModified;
	}

	private void endEditingDimensionWidth() 
	{
		// The is...Modified check also guards against a null template, which the next line would
		// otherwise dereference.
		if (isDimensionWidthModified())
		{
			m_LabelTemplate.getLabelSizeSet().setLabelSetWidth(m_neditWidth.GetValue());
			// The new width changes how many sets fit across, so only the across edit is reloaded
			// before listeners are told.
			Update(LABEL_SET_ACROSS); 
			UpdateLDListeners(1); 
		}
	}

	private boolean isDimensionHeightModified()
	{
		boolean bModified = false;

		if (m_LabelTemplate != null)
		{
			bModified = m_LabelTemplate.getLabelSizeSet().getLabelSetHeight() != m_neditHeight.GetValue();
		}
		return bModified;
	}

	private void endEditingDimensionHeight() 
	{
		if (isDimensionHeightModified())
		{
			m_LabelTemplate.getLabelSizeSet().setLabelSetHeight(m_neditHeight.GetValue());
			// Height and the down count depend on each other's limit, so both are reloaded.
			Update(LABEL_SET_HEIGHT | LABEL_SET_DOWN);
			UpdateLDListeners(2);
		}
	}
	
	private boolean isNumberAcrossModified()
	{
		boolean bModified = false;

		if (m_LabelTemplate != null)
		{
			bModified = m_LabelTemplate.getLabelSizeSet().getNumberOfLabelSetsAcross() != m_neditAcross.GetValue();
		}
		return bModified;
	}

	private void endEditingNumberAcross() 
	{
		if (isNumberAcrossModified())
		{
			m_LabelTemplate.getLabelSizeSet().setNumberOfLabelSetsAcross(m_neditAcross.GetValue());
			// Reloading width recomputes its limit from the new count; reloading across refreshes
			// its own edit from the stored value.
			Update(LABEL_SET_WIDTH | LABEL_SET_ACROSS);
			UpdateLDListeners(3);
		}
	}

	private boolean isNumberDownModified()
	{
		boolean bModified = false;

		if (m_LabelTemplate != null)
		{
			bModified =	m_LabelTemplate.getLabelSizeSet().getNumberOfLabelSetsDown() != m_neditDown.GetValue();
		}
		return bModified;
	}

	private void endEditingNumberDown() 
	{
		if (isNumberDownModified())
		{
			m_LabelTemplate.getLabelSizeSet().setNumberOfLabelSetsDown(m_neditDown.GetValue());
			// Mirrors the across case for the vertical direction.
			Update(LABEL_SET_HEIGHT | LABEL_SET_DOWN);
			UpdateLDListeners(4);
		}
	}

	private boolean isLabelSetsPerItemModified()
	{
		boolean bModified = false;

		if (m_LabelTemplate != null)
		{
			bModified =	m_LabelTemplate.getLabelInfoSet().getCopyCount() != m_neditCopies.GetValue();
		}
		return bModified;
	}

	private void endEditingLabelSetsPerItem()
	{
		if (isLabelSetsPerItemModified())
		{
			// The copy count is stored on the info set rather than the size set, which is why only
			// LABEL_SET_COPY is refreshed.
			m_LabelTemplate.getLabelInfoSet().SetCopyCount((byte)m_neditCopies.GetValue());
			Update(LABEL_SET_COPY);
			UpdateLDListeners(5);
		}
	}
}
