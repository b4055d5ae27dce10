/*
 * Extends the print preview toolbar with two buttons that act on the label with focus: one edits
 * it and one starts printing from it. Clicks on these buttons go to the LPPreviewPanel, and all
 * other actions go to the parent toolbar. The buttons are also added to the focus chain after the
 * parent's components.
 */
package com.velsanix.components.labelprint;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.printframework.PFPrintPreviewToolBar;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;

public class LPPrintPreviewToolBar extends PFPrintPreviewToolBar implements ActionListener
{
	private JButton m_edit = new JButton();
	private JButton m_startPrintFrom = new JButton();

	public LPPrintPreviewToolBar(LPPreviewPanel previewPanel)
	{
		super(previewPanel);
		m_edit.setIcon(new ImageIcon(LPPrintPreviewToolBar.class.getResource("resources/ModifyLabel.gif")));
		m_edit.addActionListener(this);
		m_edit.setName("modifyLabel");
		m_edit.setToolTipText(Translation.translate("$<modify_label_with_focus>"));

		m_startPrintFrom.setIcon(new ImageIcon(LPPrintPreviewToolBar.class.getResource("resources/StartPrintFrom.gif")));
		m_startPrintFrom.addActionListener(this);
		m_startPrintFrom.setName("startPrintFrom");
		m_startPrintFrom.setToolTipText(Translation.translate("$<start_print_from_label_with_focus>"));

		// Outside the classic look and feel, both buttons take the wizard screen background
		// colour.
		if (StationPreference.isVelsanixClassicLookAndFeel() == false)
		{
			Color color = ColorPropertyFile.get("wizardscreen.background");
			
			m_edit.setBackground(color);
			m_startPrintFrom.setBackground(color);
		}
		
		addSeparator();
		add(m_edit);
		add(m_startPrintFrom);
	}

	public void actionPerformed(ActionEvent aEvent)
	{
		Object source = aEvent.getSource();
		if (source == m_edit)
		{
			((LPPreviewPanel)m_previewPanel).editLabelWithFocus();
		}
		else if (source == m_startPrintFrom)
		{
			((LPPreviewPanel)m_previewPanel).startPrintFromLabelWithFocus();
		}
		else
		{
			super.actionPerformed(aEvent);
		}
	}

	/**
	 * Links the parent's last component to the edit button, then the edit button to the
	 * start-print button. The start-print button is returned so the next caller can continue the
	 * chain; when the parent returns null, nothing links into the edit button.
	 */
	public JComponent setTabOrder(JComponent previousComponent)
	{
		previousComponent = super.setTabOrder(previousComponent);
		if (previousComponent != null)
		{
			previousComponent.setNextFocusableComponent(m_edit);
		}
		m_edit.setNextFocusableComponent(m_startPrintFrom);

		return m_startPrintFrom;
	}
}
