/*
 * Defaults panel for the lookup wizard that stacks three option panels: search, display and
 * call-number browse. Each panel is seeded with the lookup engine's default options and mapped to
 * this panel's property entries. updateControl and updateValue move values between entries and
 * radio buttons. Volume sort order and library sort order are handled here, and every other code
 * falls through to the base class. The browse panel sits under the search panel and is anchored
 * west or east depending on the station's text direction.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.components.lookup.CallNumberBrowseOptionsPanel;
import com.velsanix.components.lookup.DefaultPropertiesPanel;
import com.velsanix.components.lookup.DisplayOptionsPanel;
import com.velsanix.components.lookup.SearchOptionsPanel;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class LookupDefaultProperties extends DefaultPropertiesPanel
{
    private SearchOptionsPanel      m_pnlSearchOptions;
    private DisplayOptionsPanel     m_pnlDisplayOptions;
    private CallNumberBrowseOptionsPanel m_pnlCallNumberBrowseOptions;

    protected void initControls() throws Exception
    {
        m_pnlSearchOptions          = new SearchOptionsPanel();
        m_pnlDisplayOptions         = new DisplayOptionsPanel();
        m_pnlCallNumberBrowseOptions= new CallNumberBrowseOptionsPanel();

        // set defaults
        HatWrapper.getLookupEngine();  //only force creation of the LookupEngine by invoking getLookupEngine()
        // Each panel gets the engine's defaults before mapControls runs on it further down.
        m_pnlSearchOptions.setOptions(LookupEngine.getDefaultSearchOptions());
        m_pnlDisplayOptions.setOptions(LookupEngine.getDefaultDisplayOptions());
        m_pnlCallNumberBrowseOptions.setOptions(LookupEngine.getDefaultBrowseOptions());

        // Map Controls
        m_pnlSearchOptions.mapControls(this);
        m_pnlDisplayOptions.mapControls(this);
        m_pnlCallNumberBrowseOptions.mapControls(this);

        // The three borders differ only in their translated title; each is etched with a white
        // highlight and a grey shadow.
        m_pnlSearchOptions.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),(Translation.translate("$<search:u>"))));
        m_pnlDisplayOptions.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),(Translation.translate("$<display:u>"))));
        m_pnlCallNumberBrowseOptions.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),(Translation.translate("$<call_number_browse>"))));

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // The outer panel flows from the leading edge of its orientation, so the grid sits at the
        // start of the line.
        setLayout(new FlowLayout(FlowLayout.LEADING));
        // Grid cells: search at column 0 row 0, display at column 1 row 0, browse at column 0 row
        // 1. A weighty of 1 with BOTH lets each panel fill its cell vertically.
        panel.add( m_pnlSearchOptions,       new GridBagConstraints( 0, 0, 1, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
        panel.add( m_pnlDisplayOptions,      new GridBagConstraints( 1, 0, 1, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
        // The two branches differ only in the anchor: WEST for left-to-right stations, EAST
        // otherwise.
        if( StationPreference.getLeftToRight())
        {
            panel.add( m_pnlCallNumberBrowseOptions, new GridBagConstraints( 0, 1, 1, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));  
        }
        else
        {
            panel.add( m_pnlCallNumberBrowseOptions, new GridBagConstraints( 0, 1, 1, 1, 0, 1, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
        }
        add(panel);
    }

    /**
     * Left empty because each option panel was already mapped to this panel in initControls.
     */
    protected void mapControls() {}

    /**
     * Copies a control's state back into an entry. For volume order, a selected button stores
     * "ASCENDING" and an unselected one stores "DESCENDING". For library sort, the display panel's
     * current order string is stored, and the button serves only as a non-null guard. With a null
     * button either entry is left unchanged and the base class is not called.
     */
    protected void updateValue(DefaultProperties.DefaultPropertyEntry entry, JRadioButton button)
    {
        if( entry.getCode().equals("PROP_SR_ITEM_LOOKUP_VOLORDER_RBD")) //Volume Sort Order
        {
            if( button != null )
            {
                entry.setValue((button.isSelected() ? "ASCENDING" : "DESCENDING"));
            }
        }
        else
        if( entry.getCode().equals("PROP_SR_ITEM_LOOKUP_LIBRSORT_D"))
        {
            if( button != null )
            {
                entry.setValue(m_pnlDisplayOptions.getOrderOfLibraries());
            }
        }
        else
        {
            super.updateValue(entry, button);
        }
    }

    /**
     * Reverse of updateValue. Volume order counts as ascending when the stored value is
     * "ASCENDING", "Y" or "1". An entry saved as "1" therefore selects the button and sets
     * ascending call-number order, while "DESCENDING" or any other value clears both.
     */
    protected void updateControl(DefaultProperties.DefaultPropertyEntry entry, JRadioButton button)
    {
        if( entry.getCode().equals("PROP_SR_ITEM_LOOKUP_VOLORDER_RBD"))
        {
            if( button != null )
            {
                boolean showAscending = Utils.equals(entry.getValue(),"ASCENDING") || Utils.equals(entry.getValue(),"Y") || Utils.equals(entry.getValue(),"1");
                button.setSelected(showAscending);
                m_pnlDisplayOptions.setCallNumberItemOrderAscending(showAscending);
            }
        }
        else
        if( entry.getCode().equals("PROP_SR_ITEM_LOOKUP_LIBRSORT_D"))
        {
            if( button != null )
            {
                // The stored library order goes straight to the display panel, and the button
                // itself is not changed.
                m_pnlDisplayOptions.setOrderOfLibraries(entry.getValue());
            }
        }
        else
        {
            super.updateControl(entry, button);
        }
    }
}
