/*
 * Builds a modal dialog with three tabs (search, display and call-number browse options), each
 * showing a panel bound to an options object passed in by the caller. The constructors store the
 * three options objects, load each into its panel, lay out the tabs and buttons, then pack.
 * Pressing OK writes the panels back into the options objects and copies the shared filter fields
 * from the search options into the browse and display options. Either button closes the dialog; on
 * Cancel none of the panels' updateOptions methods is called.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowseOptions;
import com.velsanix.hatwrapper.item.lookup.SearchItemOptions;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.controls.JButtonEx;
import com.velsanix.uiextensions.controls.JTabbedPaneEx;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.ComponentOrientation;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The dialog to set the lookup options.
 */
public class LookupOptionsDialog extends JDialog
{
    /**
     * The three panels are built when the fields initialise, before a constructor body runs, so
     * Initialize can load options into them straight away.
     */
    SearchOptionsPanel m_pnlSearchOptions = new SearchOptionsPanel();
    CallNumberBrowseOptionsPanel m_pnlBrowseOptions = new CallNumberBrowseOptionsPanel();
    DisplayOptionsPanel m_pnlDisplayOptions = new DisplayOptionsPanel();
    /**
     * These stay null until Initialize runs; the OK handler dereferences the browse and display
     * options, so callers must pass non-null objects.
     */
    DisplayItemOptions m_displayOptions = null;
    SearchItemOptions m_searchOptions = null;
    CallNumberBrowseOptions m_CNBrowseOptions = null;

    
    /**
     * OK button press event ID.
     */
    private static final int OK = 1;
    
    /**
     * Cancel button press event ID.
     */
    private static final int CANCEL = 2;
    
    /**
     * Constructs a new <code>LookupOptionsDialog</code> object.
     */
    public LookupOptionsDialog(Dialog parentDialog, 
            SearchItemOptions searchOptions, 
            CallNumberBrowseOptions callNumberBrowseOptions, 
            DisplayItemOptions displayOptions)
	{
        // The true argument makes the dialog modal, so the parent stays blocked until OK or Cancel
        // disposes it.
        super(parentDialog, true);
        Initialize(searchOptions, callNumberBrowseOptions, displayOptions);
	}
    
	/**
     * Constructs a new <code>LookupOptionsDialog</code> object.
     */
    public LookupOptionsDialog(Frame parentFrame, SearchItemOptions searchOptions, 
            CallNumberBrowseOptions callNumberBrowseOptions, 
            DisplayItemOptions displayOptions)
	{
        super(parentFrame, true);
        Initialize(searchOptions, callNumberBrowseOptions, displayOptions);
	}

    
    private void Initialize(SearchItemOptions searchOptions, 
            CallNumberBrowseOptions callNumberBrowseOptions, 
            DisplayItemOptions displayOptions)
	{
		// Any exception while loading options or building the layout is only printed, so the
		// dialog can still be shown partly built or unpacked.
		try
		{
            m_searchOptions = searchOptions;
            m_displayOptions = displayOptions;
            m_CNBrowseOptions = callNumberBrowseOptions;
            // Options go into the panels before jbInit wraps those panels in scroll panes, so
            // their contents are in place when pack sizes the dialog.
            m_pnlSearchOptions.setOptions(m_searchOptions);
            m_pnlBrowseOptions.setOptions(m_CNBrowseOptions);
    		m_pnlDisplayOptions.setOptions(displayOptions);
			jbInit();
            this.pack();
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception
	{
		JTabbedPaneEx tbpTabs = new JTabbedPaneEx();
        // Fixed size: pack in Initialize decides the dialog's dimensions from the largest tab.
        this.setResizable(false);
        
        JScrollPane scpSearchOptions = new JScrollPane(m_pnlSearchOptions);
		// Outside the classic look and feel each viewport gets the wizard screen background, and
		// the border is dropped so the tab content sits flush.
		if (!StationPreference.isVelsanixClassicLookAndFeel())
		{
			scpSearchOptions.getViewport().setBackground(ColorPropertyFile.get("wizardscreen.background"));
		}
        scpSearchOptions.setBorder(null);
        tbpTabs.add(scpSearchOptions, Translation.translate("$<search:u>"));
        JScrollPane scpDisplayOptions = new JScrollPane(m_pnlDisplayOptions);
		if (!StationPreference.isVelsanixClassicLookAndFeel())
		{
			scpDisplayOptions.getViewport().setBackground(ColorPropertyFile.get("wizardscreen.background"));
		}
        scpDisplayOptions.setBorder(null);
        tbpTabs.add(scpDisplayOptions, Translation.translate("$<display:u>"));
        JScrollPane scpBrowseOptions = new JScrollPane(m_pnlBrowseOptions);
		if (!StationPreference.isVelsanixClassicLookAndFeel())
		{
			scpBrowseOptions.getViewport().setBackground(ColorPropertyFile.get("wizardscreen.background"));
		}
        scpBrowseOptions.setBorder(null);
        tbpTabs.add(scpBrowseOptions, Translation.translate("$<call_number_browse>"));
		
		JPanel pnlFinal = new JPanel( new GridBagLayout() );
		
		setModal(true);
		setTitle(Translation.translate("$<search_options:u>"));

        ButtonsPanel pnlBtns = new ButtonsPanel();
		// OK and CANCEL are the IDs the listener below compares against through JButtonEx.getID.
		pnlBtns.addButton(OK, "$<OK>", "$<shortcut_key_ok>", null);
		pnlBtns.addButton(CANCEL, "$<cancel:u>", "$<shortcut_key_cancel>", null);

		pnlFinal.add(tbpTabs,
        		new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        		GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
		
		pnlFinal.add(pnlBtns, 
        		new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
        		GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        getContentPane().add(pnlFinal);
		// Orientation is applied to pnlFinal after every child has been added, so the tabs and
		// buttons also follow the station's left-to-right setting.
		if (StationPreference.getLeftToRight())
		{
			StateObject.setOrientation(pnlFinal, ComponentOrientation.LEFT_TO_RIGHT);
		}
		else
		{
			StateObject.setOrientation(pnlFinal, ComponentOrientation.RIGHT_TO_LEFT);
		}

        (pnlBtns.findButton(CANCEL)).setVerifyInputWhenFocusTarget(false);

		pnlBtns.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					Object source = e.getSource();
					if (source != null && source instanceof JButtonEx)
					{
                        // Only OK copies values; any other button, including Cancel, falls
                        // straight through to dispose.
                        if(((JButtonEx) source).getID() == OK)
                        {
                            // The search panel is written first so the home location, item
                            // categories, item type and shadow copied next carry the user's edits
                            // rather than the values from before the dialog opened.
                            m_pnlSearchOptions.updateOptions();
                            m_CNBrowseOptions.setHomeLocation(
                                        m_searchOptions.getHomeLocation());
                            m_CNBrowseOptions.setItemCategory1(
                                        m_searchOptions.getItemCategory1());
                            m_CNBrowseOptions.setItemCategory2(
                                        m_searchOptions.getItemCategory2());
                            m_CNBrowseOptions.setItemType(
                                        m_searchOptions.getItemType());
                            m_CNBrowseOptions.setShadow(
                                        m_searchOptions.getShadow());
                            // The browse panel is written only after the shared fields were copied
                            // into its options object.
                            m_pnlBrowseOptions.updateOptions();
                    // The display options share only the shadow setting with the search options.
                    m_displayOptions.setShadow(m_searchOptions.getShadow());    
                            m_pnlDisplayOptions.updateOptions();
                        }


						// Runs for every JButtonEx source, closing the dialog and releasing the
						// caller's modal wait.
						LookupOptionsDialog.this.dispose();
					}
				}
			}
		);
	
	}
}
