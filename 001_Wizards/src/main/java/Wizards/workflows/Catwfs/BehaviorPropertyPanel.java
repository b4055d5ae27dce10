/*
 * Builds a grid of check boxes, one per entry of a ConfigureProperties set, and keeps each entry's
 * selection in step with its box. Entries with a parent are indented and disabled while the parent
 * is off, and entries that name a child helper class get a configure button that instantiates that
 * class and starts it through the parent BasicProperty. Callers construct the panel and then call
 * update to build it; after that, selections are written to the entries as boxes change.
 */
package Wizards.workflows.Catwfs;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JButtonEx;
import com.velsanix.uiextensions.controls.JCheckBoxEx;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel showing a check box for each configure property entry.
 */
public class BehaviorPropertyPanel extends JPanel implements ActionListener
{
    /**
     * The entry index doubles as the ID of each check box and configure button; the field is null
     * after clearProperties.
     */
    protected ConfigureProperties m_Properties = null;
    /**
     * check box to its configure button
     */
    private HashMap m_mapChildHelpers = new HashMap();
    /**
     * Owner that starts a child helper; when it is null, configure buttons create the helper but
     * start nothing.
     */
    protected BasicProperty m_Parent = null;
    /**
     * Shown as a translated, titled, etched border only when non-empty.
     */
    private     String                    m_strTitle   = null; 
    /**
     * @param parent
     * @param properties
     */
    public BehaviorPropertyPanel(BasicProperty parent, ConfigureProperties properties)
    {
        this(parent, properties, null);
    }
    /**
     * @param parent
     * @param properties
     * @param strTitle
     */
    public BehaviorPropertyPanel(BasicProperty parent, ConfigureProperties properties, String strTitle)
    {
        m_Parent     = parent; 
        m_Properties = properties;
        m_strTitle   = strTitle;
    }

    public void clearProperties()
    {
        if ( m_Properties != null )
        {
            // The entries are cleared and then the reference is dropped, so update and toString
            // must not run afterwards.
            m_Properties.clearProperties();
        }
        m_Properties = null;
    }

    public void saveProperties()
    {
    }

    public ConfigureProperties getProperties()
    {
        return m_Properties;
    }
    /**
     * Update the UI
     */
    public void update()
    {
        // Rebuilds from scratch: every component is removed and the layout reset before the rows
        // are added. Needs m_Properties to be set.
        removeAll();
        setLayout(new GridBagLayout());
        if ( m_strTitle != null && m_strTitle.length() > 0 )
        {
            setBorder(new TitledBorder(
                    BorderFactory.createEtchedBorder(
                            Color.white,
                            new Color(148,145,140)),
                            Translation.translate(m_strTitle)));
        }
        int max = m_Properties.getCount();
        int i;
        for ( i = 0; i < max; i++ )
        {
            ConfigureProperties.ConfigurePropertyEntry entry = m_Properties.get(i);
            JCheckBoxEx cb = new JCheckBoxEx(entry.getName());
            boolean bSelected = entry.isSelected();
            int     nIndent = 0;
            int     space   = 0;
            String parent = entry.getParent();
            // A child entry is indented 17 pixels and registered with its parent's entry so the
            // parent's box can enable it; if the parent is unselected, the child is forced off and
            // disabled whatever it held.
            if ( parent != null )
            {
                ConfigureProperties.ConfigurePropertyEntry pent = m_Properties.find(parent);
                nIndent = 17;
                space = 0;
                pent.addChild(cb);
                if ( pent.isSelected() )
                {
                    entry.setSelected(bSelected);
                    cb.setSelected(bSelected);
                }
                else
                {
                    entry.setSelected(false);
                    cb.setSelected(false);
                    cb.setEnabled(false);
                }
            }
            else
            {
                entry.setSelected(bSelected);
                cb.setSelected(bSelected);
            }                
            // The box's ID is the entry index, which actionPerformed uses to find the entry again.
            cb.setID(i);
            char mnemonic = entry.getMnemonic();
            // A mnemonic of 0 means none is set.
            if ( mnemonic != 0 )
            {
                cb.setMnemonic(mnemonic);
            }
            cb.setToolTipText(entry.getToolTip());
            cb.addActionListener(this);
            // Row i+1 in column 0 takes the extra width, and row 0 stays empty.
            add(cb, new GridBagConstraints(0, i+1, 1, 1, 1, 0, GridBagConstraints.WEST, 
                                           GridBagConstraints.HORIZONTAL, 
                                           new Insets(space, space + nIndent, space, space), 0, 0));
            // An entry naming a child helper class gets a configure button in column 1, which
            // shares the entry index as its ID and is enabled only while the entry is selected.
            if ( entry.getChildHelperClassName() != null )
            {
                JButtonEx button = new JButtonEx(Translation.translate("$<configure:9>"));
                add(button, new GridBagConstraints(1, i+1, 1, 1, 0, 0, GridBagConstraints.WEST, 
                                                   GridBagConstraints.NONE, 
                                                   new Insets(0, 0, 0, 0), 0, 0));
                button.setID(i);
                button.addActionListener(this);
                button.setEnabled(entry.isSelected());
                m_mapChildHelpers.put(cb, button);
            }
        }
        // After the loop i equals the entry count, so this filler sits below the last row and
        // takes all remaining height, keeping the rows at the top; with 3 entries the rows are 1
        // to 3 and the filler is row 4.
        add(new JPanel(), new GridBagConstraints(0, i+1, 1, 1, 1, 1, GridBagConstraints.WEST, 
                GridBagConstraints.BOTH, 
                new Insets(0, 0, 0, 0), 0, 0));
    }
    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();
        if ( obj instanceof JCheckBoxEx )
        {
            JCheckBoxEx cb = (JCheckBoxEx)obj;
            int id = cb.getID();
            // A box click copies its state to the entry at its ID and to the entry's configure
            // button, if it has one.
            ConfigureProperties.ConfigurePropertyEntry entry = m_Properties.get(id);
            boolean bSelected = cb.isSelected();
            entry.setSelected(bSelected);
            Object object = m_mapChildHelpers.get(cb);
            if ( object != null )
            {
                ((JButtonEx)object).setEnabled(bSelected);
            }
            // Direct children follow the box's enabled state; turning the box off also unchecks
            // each child, deselects its entry and disables its button. Grandchildren are not
            // visited here.
            Iterator iter = entry.childrenIterator();
            if ( iter != null )
            {
                while ( iter.hasNext() )
                {
                    JCheckBoxEx acb = (JCheckBoxEx)iter.next();
                    acb.setEnabled(bSelected);
                    if ( !bSelected )
                    {
                        acb.setSelected(false);
                        m_Properties.get(acb.getID()).setSelected(false);
                        Object helper = m_mapChildHelpers.get(acb);
                        if ( helper != null )
                        {
                            ((JButtonEx)helper).setEnabled(false);
                        }
                    }
                }
            }
        }
        else
        if ( obj instanceof JButtonEx )
        {
            int id = ((JButtonEx)obj).getID();
            String strClassName = m_Properties.get(id).getChildHelperClassName();
            try
            {
                // The helper class is loaded by name and built with its no-argument constructor;
                // it is started only if it is a SubroutineProperty and a parent is set, and any
                // failure to load or build it is only printed.
                Class cls = Class.forName(strClassName);
                Object childWizard = cls.newInstance();
                if ( childWizard instanceof SubroutineProperty
                        && m_Parent != null)
                {
                    m_Parent.startState((SubroutineProperty)childWizard);
                }
            }
            catch ( Exception ex )
            {
                ex.printStackTrace();
            }
        }
    }
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return m_Properties.toString();
    }
}
