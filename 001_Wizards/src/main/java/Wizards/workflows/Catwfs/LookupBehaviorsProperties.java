/*
 * Behavior panel with two pinyin check boxes, one to show the pinyin option and one to do pinyin
 * processing, stored in the parent property as "Y" or "N". update reads both stored values into
 * the boxes and lays them out. saveProperties writes the selections back under the same two codes.
 * The second box is enabled only while the first is selected, both when the panel is built and
 * whenever the first box is clicked.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class LookupBehaviorsProperties extends BehaviorPropertyPanel
{
    public static final String PROP_SR_ITEM_LOOKUP_PINYIN_D = "PROP_SR_ITEM_LOOKUP_PINYIN_D";
    public static final String PROP_SR_ITEM_LOOKUP_PINYIN_S = "PROP_SR_ITEM_LOOKUP_PINYIN_S"; 

    private JCheckBox showPinyin = new JCheckBox(Translation.translate("$<show_pinyin_processing_option:u>"));
    private JCheckBox doPinyin =new JCheckBox(Translation.translate("$<do_pinyin_processing:u>"));

    public LookupBehaviorsProperties(BasicProperty parent)
    {
        super( parent,
               new ConfigureProperties(),
               null);
    }

    public void update()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        setLayout(new FlowLayout(FlowLayout.LEADING));

        String configuredShowPinyin = m_Parent.getProperty(PROP_SR_ITEM_LOOKUP_PINYIN_D);
        // Only a stored value equal to "Y" selects the box; any other stored value leaves it
        // cleared.
        showPinyin.setSelected( Clib.strEqual(configuredShowPinyin, "Y"));
        showPinyin.setMnemonic(Translation.translate("$<show_pinyin_processing_option>").charAt(0));
        showPinyin.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // doPinyin is only available while showPinyin is selected
                doPinyin.setEnabled(showPinyin.isSelected());
            }
        });

        String configuredDoPinyin = m_Parent.getProperty(PROP_SR_ITEM_LOOKUP_PINYIN_S);
        doPinyin.setSelected( Clib.strEqual(configuredDoPinyin, "Y" ));
        doPinyin.setMnemonic(Translation.translate("$<do_pinyin_processing>").charAt(0));
        // The initial enabled state is set here because the listener only reacts to later clicks
        // on showPinyin.
        doPinyin.setEnabled(showPinyin.isSelected());

        panel.add( showPinyin, new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,5,0,0), 0, 0));
        // The larger left inset (15 against 5) and the row below indent the dependent box under
        // the box it depends on.
        panel.add( doPinyin, new GridBagConstraints( 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,15,0,0), 0,0));
        
        add( panel );
    }

    public void saveProperties()
    {
        // Both values are written even while doPinyin is disabled, so its last selection is kept
        // rather than reset to "N".
        m_Parent.setProperty( PROP_SR_ITEM_LOOKUP_PINYIN_D, showPinyin.isSelected() ? "Y" : "N");
        m_Parent.setProperty( PROP_SR_ITEM_LOOKUP_PINYIN_S, doPinyin.isSelected() ? "Y" : "N");
    }
}
