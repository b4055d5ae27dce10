/*
 * Builds the label designer screen: a label editor, a label-set view, a line-element editor and
 * three property tabs (label, page, label set), plus a toolbar of alignment and sizing commands.
 * Each child panel reports edits through a LabelDesignerListener; the matching update method turns
 * the event flag into refresh masks for the other panels and, when it reports a change, the event
 * is re-fired to this panel's own listeners through fireDataChanged. LoadTemplate hands one shared
 * LabelTemplate and the edit flag to every child, and EnableButtons enables or disables commands
 * from the current selection count. Toolbar commands run an operation on the label set, refresh
 * the affected property panel, then notify listeners with UpdateLDListeners(0).
 */
package com.velsanix.components.lbdesign;

import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.controls.JButtonEx;
import com.velsanix.uiextensions.controls.JTabbedPaneEx;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

public final class LabelDesignerPanel extends BaseLDPanel
{

    /**
     * All buttons and child panels must exist before jbInit, because jbInit lays them out and
     * attaches listeners to them.
     */
    public LabelDesignerPanel()
    {
        m_btnAlignLeft = new JButtonEx();
        m_btnAlignRight = new JButtonEx();
        m_btnAlignTop = new JButtonEx();
        m_btnAlignBottom = new JButtonEx();
        m_btnCenterVertical = new JButtonEx();
        m_btnCenterHorizontal = new JButtonEx();
        m_btnSameHorInterval = new JButtonEx();
        m_btnSameVertInterval = new JButtonEx();
        m_btnSameWidth = new JButtonEx();
        m_btnSameHeight = new JButtonEx();
        m_btnSameSize = new JButtonEx();
        m_pnlLabel = new LabelPanel();
        m_pnlLabelSet = new LabelSetPanel();
        m_pnlPageProperties = new PagePropertiesPanel();
        m_pnlLineElement = new LabelLineElementPanel();
        m_pnlLabelProperties = new LabelPropertiesPanel();
        m_pnlLabelSetProperties = new LabelSetPropertiesPanel();
        m_LabelTemplate = null;
        m_bEdit = true;
        // Orientation is set after jbInit so that it reaches every child component already added.
        // If layout throws, the exception is only printed, so the panel may come up partly built.
        try
        {
            jbInit();
            if(StationPreference.getLeftToRight())
                StateObject.setOrientation(this, ComponentOrientation.LEFT_TO_RIGHT);
            else
                StateObject.setOrientation(this, ComponentOrientation.RIGHT_TO_LEFT);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Nests BorderLayout panels: the label editor and label-set view sit side by side, with the
     * line-element editor below them, and the property tabs beside that group. The right-to-left
     * branch swaps each East and West so the layout mirrors. Listener registration at the end
     * links every child panel to one of the update methods.
     */
    private void jbInit()
        throws Exception
    {
        JPanel jpanel = new JPanel(new BorderLayout());
        JPanel jpanel1 = new JPanel(new BorderLayout());
        JPanel jpanel2 = new JPanel(new BorderLayout());
        JPanel jpanel3 = new JPanel(new BorderLayout());
        JPanel jpanel4 = new JPanel(new BorderLayout());
        JPanel jpanel5 = new JPanel();
        JTabbedPane jtabbedpane = new JTabbedPaneEx(JTabbedPaneEx.USE_INPUT_VERIFIER_TEST);
        JToolBar jtoolbar = new JToolBar();
        jtabbedpane.add(m_pnlLabelProperties, Translation.translate("$<ld_label>"));
        jtabbedpane.add(m_pnlPageProperties, Translation.translate("$<ld_page>"));
        jtabbedpane.add(m_pnlLabelSetProperties, Translation.translate("$<label_set>"));
        jtoolbar.setFloatable(false);
        jtoolbar.setMargin(new Insets(0, 0, 0, 0));
        jtoolbar.setBorderPainted(false);
        buildToolBar(jtoolbar);
        jpanel5.add(jtoolbar, "South");
        // Only the East and West constraints change between the two branches; Center, North, South
        // and "Before" stay the same.
        if(StationPreference.getLeftToRight())
        {
            jpanel.add(m_pnlLabel, "West");
            jpanel.add(m_pnlLabelSet, "Center");
            jpanel1.add(jpanel, "North");
            jpanel1.add(m_pnlLineElement, "South");
            jpanel2.add(jpanel1, "West");
            jpanel2.add(jtabbedpane, "East");
            jpanel3.add(jpanel2, "North");
            // "Before" is BorderLayout's line-start constraint, so the toolbar panel's side
            // already follows the component orientation set in the constructor.
            jpanel3.add(jpanel5, "Before");
            jpanel4.add(jpanel3, "West");
        } else
        {
            jpanel.add(m_pnlLabel, "East");
            jpanel.add(m_pnlLabelSet, "Center");
            jpanel1.add(jpanel, "North");
            jpanel1.add(m_pnlLineElement, "South");
            jpanel2.add(jpanel1, "East");
            jpanel2.add(jtabbedpane, "West");
            jpanel3.add(jpanel2, "North");
            jpanel3.add(jpanel5, "Before");
            jpanel4.add(jpanel3, "East");
        }
        setLayout(new GridLayout());
        add(jpanel4);
        LabelDesignerListener labeldesignerlistener = new LabelDesignerListener() {

                // updateLabelSet returns 0 for a plain selection change (bit 0x200), so that event
                // is not passed outward.
                public void dataChanged(LabelDesignerEvent labeldesignerevent)
                {
                    if(updateLabelSet(labeldesignerevent) > 0)
                        fireDataChanged(labeldesignerevent);
                }

            }
;
        m_pnlLabelSet.addLabelDesignerListener(labeldesignerlistener);
        labeldesignerlistener = new LabelDesignerListener() {

                // Any change in the label editor updates the line-element editor to the newly
                // current element and re-evaluates button states before forwarding, and it always
                // forwards.
                public void dataChanged(LabelDesignerEvent labeldesignerevent)
                {
                    m_pnlLineElement.setLineElement(m_pnlLabel.getCurrentLineElement());
                    EnableButtons();
                    fireDataChanged(labeldesignerevent);
                }

            }
;
        m_pnlLabel.addLabelDesignerListener(labeldesignerlistener);
        labeldesignerlistener = new LabelDesignerListener() {

                public void dataChanged(LabelDesignerEvent labeldesignerevent)
                {
                    // Page-size edits are forwarded only when updatePageProperties recognised the
                    // flag.
                    if(updatePageProperties(labeldesignerevent))
                        fireDataChanged(labeldesignerevent);
                }

            }
;
        m_pnlPageProperties.addLabelDesignerListener(labeldesignerlistener);
        labeldesignerlistener = new LabelDesignerListener() {

                // After a line-element edit, the label editor's line information and selection are
                // refreshed first so that listeners notified afterwards see the updated label.
                // This listener always forwards.
                public void dataChanged(LabelDesignerEvent labeldesignerevent)
                {
                    m_pnlLabel.updateLabelLinelnfo();
                    m_pnlLabel.updateCurrentLineElementSelection();
                    m_pnlLineElement.EnableButtons(true);
                    fireDataChanged(labeldesignerevent);
                }

            }
;
        m_pnlLineElement.addLabelDesignerListener(labeldesignerlistener);
        labeldesignerlistener = new LabelDesignerListener() {

                public void dataChanged(LabelDesignerEvent labeldesignerevent)
                {
                    if(updateLabelProperties(labeldesignerevent))
                        fireDataChanged(labeldesignerevent);
                }

            }
;
        m_pnlLabelProperties.addLabelDesignerListener(labeldesignerlistener);
        labeldesignerlistener = new LabelDesignerListener() {

                public void dataChanged(LabelDesignerEvent labeldesignerevent)
                {
                    // Forwarded only when the returned page refresh mask is non-zero, which holds
                    // for flags 1 to 5.
                    if(updateLabelSetProperties(labeldesignerevent) > 0)
                        fireDataChanged(labeldesignerevent);
                }

            }
;
        m_pnlLabelSetProperties.addLabelDesignerListener(labeldesignerlistener);
    }

    @Override
    public void cleanup()
    {
        m_pnlLabel.cleanup();
        m_pnlLabelSet.cleanup();
        m_pnlPageProperties.cleanup();
        m_pnlLineElement.cleanup();
        m_pnlLabelProperties.cleanup();
        m_pnlLabelSetProperties.cleanup();
        super.cleanup();
    }

    @Override
    public void setFont(Font font)
    {
        super.setFont(font);
        // The factor is static and so is shared by every designer instance; the last font set
        // wins. A 12-point font gives 1.0, and 18 points gives 1.5.
        m_fontFactor = (double)font.getSize() / 12D;
    }

    /**
     * Null until LoadTemplate succeeds.
     */
    public LabelTemplate getLabelTemplate()
    {
        return m_LabelTemplate;
    }

    Vector getSelectedLabels()
    {
        return m_pnlLabelSet.GetSelectedLabels();
    }

    /**
     * Binds a keyboard shortcut that simply clicks the button, so the shortcut and the toolbar
     * click take the same ActionListener path, including any enabled check the button applies.
     */
    private void addActionToTable(final JButtonEx button, String s, int i, int j)
    {
        AbstractAction abstractaction = new AbstractAction() {

            public void actionPerformed(ActionEvent actionevent)
            {
                button.doClick();
            }

        }
;
        getActionMap().put(s, abstractaction);
        // The shortcut works from any focused component
        // in the window. The icon name doubles as the action key, so a second button with the same
        // name would replace the first one's action.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(i, j), s);
    }

    /**
     * Icons load from a "resources" folder next to this class, named after the action key with a
     * .gif suffix. A key code of 0 adds the button with no shortcut.
     */
    private void addButton(JToolBar jtoolbar, JButtonEx jbuttonex, String s, int i, int j)
    {
        jbuttonex.setIcon(new ImageIcon(getClass().getResource("resources/" + s + ".gif")));
        jtoolbar.add(jbuttonex);
        if(i != 0)
            addActionToTable(jbuttonex, s, i, j);
    }

    /**
     * The two int arguments are passed straight to KeyStroke.getKeyStroke as key code and modifier
     * mask. CenterVertical and CenterHorizontal share a key code but use different modifiers, so
     * they are distinct keystrokes. removeAll first lets a rebuild start from an empty toolbar,
     * but listeners are added again on each call.
     */
    private void buildToolBar(JToolBar jtoolbar)
    {
        jtoolbar.removeAll();
        addButton(jtoolbar, m_btnAlignLeft, "AlignLeft", 37, 2);
        addButton(jtoolbar, m_btnAlignRight, "AlignRight", 39, 2);
        addButton(jtoolbar, m_btnAlignTop, "AlignTop", 38, 2);
        addButton(jtoolbar, m_btnAlignBottom, "AlignBottom", 40, 2);
        jtoolbar.addSeparator();
        addButton(jtoolbar, m_btnCenterVertical, "CenterVertical", 120, 2);
        addButton(jtoolbar, m_btnCenterHorizontal, "CenterHorizontal", 120, 3);
        jtoolbar.addSeparator();
        addButton(jtoolbar, m_btnSameHorInterval, "SameHorInterval", 32, 8);
        addButton(jtoolbar, m_btnSameVertInterval, "SameVertInterval", 38, 8);
        jtoolbar.addSeparator();
        addButton(jtoolbar, m_btnSameWidth, "SameWidth", 45, 8);
        addButton(jtoolbar, m_btnSameHeight, "SameHeight", 45, 9);
        addButton(jtoolbar, m_btnSameSize, "SameSize", 61, 8);
        m_btnAlignLeft.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                alignLeft();
            }

        }
);
        m_btnAlignRight.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                alignRight();
            }

        }
);
        m_btnAlignTop.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                alignTop();
            }

        }
);
        m_btnAlignBottom.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                alignBottom();
            }

        }
);
        m_btnCenterVertical.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                centerVertical();
            }

        }
);
        m_btnCenterHorizontal.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                centerHorizontal();
            }

        }
);
        m_btnSameHorInterval.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                sameHorInterval();
            }

        }
);
        m_btnSameVertInterval.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                sameVertInterval();
            }

        }
);
        m_btnSameWidth.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                sameWidth();
            }

        }
);
        m_btnSameHeight.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                sameHeight();
            }

        }
);
        m_btnSameSize.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                sameSize();
            }

        }
);
        m_btnAlignLeft.setToolTipText(Translation.translate("$<tt_align_left>"));
        m_btnAlignRight.setToolTipText(Translation.translate("$<tt_align_right>"));
        m_btnAlignTop.setToolTipText(Translation.translate("$<tt_align_top>"));
        m_btnAlignBottom.setToolTipText(Translation.translate("$<tt_align_bottom>"));
        m_btnCenterVertical.setToolTipText(Translation.translate("$<tt_center_vertical>"));
        m_btnCenterHorizontal.setToolTipText(Translation.translate("$<tt_center_horizontal>"));
        m_btnSameHorInterval.setToolTipText(Translation.translate("$<tt_space_across>"));
        m_btnSameVertInterval.setToolTipText(Translation.translate("$<tt_space_down>"));
        m_btnSameWidth.setToolTipText(Translation.translate("$<tt_same_width>"));
        m_btnSameHeight.setToolTipText(Translation.translate("$<tt_same_height>"));
        m_btnSameSize.setToolTipText(Translation.translate("$<tt_same_size>"));
    }

    /**
     * Thresholds by selection count: alignment and same-size commands need at least two labels,
     * centering needs at least one, and equal spacing needs at least three. For example, with two
     * labels selected, spacing stays disabled and alignment is enabled. All of these also require
     * edit mode.
     */
    private void EnableButtons()
    {
        int i = m_pnlLabelSet.GetNumberOfSelectedLabels();
        // Property editors that act on a single label need a loaded template and exactly one
        // selected label.
        boolean flag = m_LabelTemplate != null && i == 1;
        m_btnAlignLeft.setEnabled(m_bEdit && i > 1);
        m_btnAlignRight.setEnabled(m_bEdit && i > 1);
        m_btnAlignTop.setEnabled(m_bEdit && i > 1);
        m_btnAlignBottom.setEnabled(m_bEdit && i > 1);
        m_btnCenterVertical.setEnabled(m_bEdit && i > 0);
        m_btnCenterHorizontal.setEnabled(m_bEdit && i > 0);
        m_btnSameHorInterval.setEnabled(m_bEdit && i > 2);
        m_btnSameVertInterval.setEnabled(m_bEdit && i > 2);
        m_btnSameWidth.setEnabled(m_bEdit && i > 1);
        m_btnSameHeight.setEnabled(m_bEdit && i > 1);
        m_btnSameSize.setEnabled(m_bEdit && i > 1);
        m_pnlLabel.EnableButtons(i);
        m_pnlLabelSet.EnableButtons();
        m_pnlLabelSetProperties.EnableButtons(m_bEdit && flag);
        // The label properties tab ignores m_bEdit, so it stays enabled for one selected label
        // even in read-only mode.
        m_pnlLabelProperties.EnableButtons(i == 1);
        m_pnlPageProperties.EnableButtons(m_bEdit && flag);
        m_pnlLineElement.EnableButtons(m_bEdit && flag);
    }

    /**
     * A null template returns false and leaves the previous template and edit flag untouched.
     * m_bEdit is stored before the children receive it, because several setLabelTemplate calls
     * take it as an argument.
     */
    public boolean LoadTemplate(LabelTemplate labeltemplate, boolean flag)
    {
        if(labeltemplate != null)
        {
            m_LabelTemplate = labeltemplate;
            m_bEdit = flag;
            m_pnlLabel.setEditable(m_bEdit);
            m_pnlLabelProperties.setLabelTemplate(m_LabelTemplate, m_bEdit);
            m_pnlLabelSetProperties.setLabelTemplate(m_LabelTemplate);
            m_pnlPageProperties.setLabelTemplate(m_LabelTemplate);
            m_pnlLabelSet.setLabelTemplate(m_LabelTemplate, m_bEdit);
            LabelTemplatePolicy labeltemplatepolicy = m_LabelTemplate.getTemplatePolicy();
            // A user template takes precedence over a barcode one. When the policy is null or
            // neither kind, the line-element panel mode is left as it was.
            if(labeltemplatepolicy != null && labeltemplatepolicy.isUserTemplate())
                m_pnlLineElement.setUserLabel();
            else
            if(labeltemplatepolicy != null && labeltemplatepolicy.isBarcodeTemplate())
                m_pnlLineElement.setBarcodeLabel();
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Returns false for a negative index, an index past the label count, or no template. The label
     * properties panel receives i + 1 as a one-based position, while the label editor gets the
     * same size and info pair.
     */
    private boolean selectLabel(int i)
    {
        if(i >= 0 && m_LabelTemplate != null && m_LabelTemplate.getLabelsCount() > i)
        {
            LabelSize labelsize = m_LabelTemplate.getLabelSizeSet().getLabelSize(i);
            LabelInfo labelinfo = m_LabelTemplate.getLabelInfoSet().getLabelInfo(i);
            m_pnlLabelProperties.setLabel(labelsize, labelinfo, i + 1);
            m_pnlLabel.setLabel(labelsize, labelinfo);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * The flag chooses which label-set property fields to refresh (i) and whether the font height
     * and line display must be recomputed. Flags 8 and 4 do the font refresh and then fall through
     * to the plain cases 1 and 2. For example, flag 8 refreshes the font, sets i to 2, updates and
     * redraws. Unknown flags return false, so nothing is redrawn or forwarded.
     */
    private boolean updateLabelProperties(LabelDesignerEvent labeldesignerevent)
    {
        int i = 0;
        switch(labeldesignerevent.getFlag())
        {
        case 8: // '\b'
            m_pnlLabel.updateFontHeight();
            m_pnlLabel.updateLabelLineDisplay();
            // fall through

        case 1: // '\001'
            i = 2;
            break;

        case 4: // '\004'
            m_pnlLabel.updateFontHeight();
            m_pnlLabel.updateLabelLineDisplay();
            // fall through

        case 2: // '\002'
            i = 1;
            break;

        // Flag 16 changes no refresh mask but still reaches the redraw below.
        case 16: // '\020'
            break;

        case 32: // ' '
            m_pnlLabel.updateFontHeight();
            m_pnlLabel.updateLabelLineDisplay();
            break;

        // Flags 64 and 128 first apply a label-set operation to the selection, then refresh the
        // editor. Only 64 recomputes font height.
        case 64: // '@'
            m_pnlLabelSet.PerformOperation(268);
            m_pnlLabel.updateFontHeight();
            m_pnlLabel.updateLabelLineDisplay();
            break;

        case 128: // '\200'
            m_pnlLabelSet.PerformOperation(269);
            m_pnlLabel.updateLabelLineDisplay();
            break;

        default:
            return false;
        }
        // With i equal to 0, as for flags 16, 32, 64 and 128, this call still runs, just with an
        // empty mask.
        m_pnlLabelSetProperties.Update(i);
        m_pnlLabelSet.RedrawLabel();
        return true;
    }

    /**
     * Maps a label-set property flag to refresh masks for the label tab (i) and page tab (j), then
     * redraws every label. The return value is j, so flags 3, 4 and 5, which leave i at 0, still
     * count as changes. Unknown flags return 0 without any refresh.
     */
    private int updateLabelSetProperties(LabelDesignerEvent labeldesignerevent)
    {
        int i = 0;
        int j = 0;
        switch(labeldesignerevent.getFlag())
        {
        case 1: // '\001'
            i = 6;
            j = 5;
            break;

        case 2: // '\002'
            i = 9;
            j = 10;
            break;

        case 3: // '\003'
            j = 5;
            break;

        case 4: // '\004'
            j = 10;
            break;

        case 5: // '\005'
            j = 10;
            break;

        default:
            return j;
        }
        m_pnlLabelProperties.Update(i);
        m_pnlPageProperties.Update(j);
        m_pnlLabelSet.RedrawAll();
        return j;
    }

    /**
     * Flags 1 and 4 refresh the label-set width and across fields, and flags 2 and 8 refresh
     * height and down, each followed by a full redraw. Flag 16 refreshes both property tabs with
     * fixed masks and returns without redrawing.
     */
    private boolean updatePageProperties(LabelDesignerEvent labeldesignerevent)
    {
        int i = 0;
        int j = 0;
        switch(labeldesignerevent.getFlag())
        {
        case 1: // '\001'
        case 4: // '\004'
            i = LabelSetPropertiesPanel.LABEL_SET_WIDTH | LabelSetPropertiesPanel.LABEL_SET_ACROSS;
            break;

        case 2: // '\002'
        case 8: // '\b'
            i = LabelSetPropertiesPanel.LABEL_SET_HEIGHT | LabelSetPropertiesPanel.LABEL_SET_DOWN;
            break;

        case 16: // '\020'
            m_pnlLabelSetProperties.Update(7);
            m_pnlLabelProperties.Update(63);
            return true;

        default:
            return false;
        }
        m_pnlLabelSetProperties.Update(i);
        m_pnlLabelSet.RedrawAll();
        return true;
    }

    /**
     * Bit 0x200 marks a selection event whose lower part is the label index: flag 0x203 selects
     * label 3 and returns 0. Flag 1 alone refreshes with fixed masks. Otherwise, each set bit ORs
     * in its masks; flag 0x18 gives i = 0x16 | 0x29 = 0x3F and j = 3 | 6 = 7.
     */
    private int updateLabelSet(LabelDesignerEvent labeldesignerevent)
    {
        int i = 0;
        int j = 0;
        int k = labeldesignerevent.getFlag();
        if((k & 0x200) > 0)
        {
            selectLabel(k - 512);
            return i;
        }
        if(k == 1)
        {
            i = 15;
            j = 3;
        } else
        {
            if((k & 0x10) > 0)
            {
                i |= 0x16;
                j |= 3;
            }
            if((k & 8) > 0)
            {
                i |= 0x29;
                j |= 6;
            }
            if((k & 4) > 0)
                i |= 0x16;
            if((k & 2) > 0)
                i |= 0x29;
        }
        // The return value is the label-tab mask, so an event that sets none of the tested bits
        // returns 0 and is not forwarded. The label-set tab is still updated with j.
        m_pnlLabelProperties.Update(i);
        m_pnlLabelSetProperties.Update(j);
        return i;
    }

    /**
     * Each toolbar command follows the same order: apply the operation to the selected labels,
     * refresh the label-set property fields it can change, then notify listeners. Horizontal
     * commands pass 1 to Update and vertical ones pass 2.
     */
    private void alignLeft()
    {
        m_pnlLabelSet.PerformOperation(257);
        m_pnlLabelSetProperties.Update(1);
        UpdateLDListeners(0);
    }

    private void alignRight()
    {
        m_pnlLabelSet.PerformOperation(258);
        m_pnlLabelSetProperties.Update(1);
        UpdateLDListeners(0);
    }

    private void alignTop()
    {
        m_pnlLabelSet.PerformOperation(259);
        m_pnlLabelSetProperties.Update(2);
        UpdateLDListeners(0);
    }

    private void alignBottom()
    {
        m_pnlLabelSet.PerformOperation(260);
        m_pnlLabelSetProperties.Update(2);
        UpdateLDListeners(0);
    }

    /**
     * Centering also moves the label within its own properties, so the label tab is refreshed as
     * well as the label-set tab.
     */
    private void centerVertical()
    {
        m_pnlLabelSet.PerformOperation(261);
        m_pnlLabelProperties.Update(1);
        m_pnlLabelSetProperties.Update(2);
        UpdateLDListeners(0);
    }

    private void centerHorizontal()
    {
        m_pnlLabelSet.PerformOperation(262);
        m_pnlLabelProperties.Update(2);
        m_pnlLabelSetProperties.Update(1);
        UpdateLDListeners(0);
    }

    private void sameHorInterval()
    {
        m_pnlLabelSet.PerformOperation(263);
        m_pnlLabelSetProperties.Update(1);
        UpdateLDListeners(0);
    }

    private void sameVertInterval()
    {
        m_pnlLabelSet.PerformOperation(264);
        m_pnlLabelSetProperties.Update(2);
        UpdateLDListeners(0);
    }

    private void sameWidth()
    {
        m_pnlLabelSet.PerformOperation(265);
        m_pnlLabelSetProperties.Update(1);
        UpdateLDListeners(0);
    }

    private void sameHeight()
    {
        m_pnlLabelSet.PerformOperation(266);
        m_pnlLabelSetProperties.Update(2);
        UpdateLDListeners(0);
    }

    /**
     * Size changes both dimensions, so both refresh masks are sent in turn.
     */
    private void sameSize()
    {
        m_pnlLabelSet.PerformOperation(267);
        m_pnlLabelSetProperties.Update(1);
        m_pnlLabelSetProperties.Update(2);
        UpdateLDListeners(0);
    }

    /**
     * Returns true when no template is loaded or no labels overlap. With overlaps, the result is
     * true only if the user picks Yes; No or closing the dialog gives false.
     */
    public boolean isTemplateValid()
    {
        if(m_LabelTemplate != null && m_LabelTemplate.getLabelSizeSet().HaveOverlappedLabels())
            return JOptionPane.showConfirmDialog(this, Translation.translate("$<msg_overlapping_labels>"), Translation.translate("$<select_option>"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
        else
            return true;
    }

    private void updateSelection()
    {
        if(m_pnlLabel != null)
            m_pnlLabel.updateCurrentLineElementSelection();
    }

    /**
     * Requires a loaded template; m_LabelTemplate is null until LoadTemplate succeeds.
     */
    public boolean isModified()
    {
        return m_LabelTemplate.isModified();
    }

    public void setModified(boolean flag)
    {
        m_LabelTemplate.setModified(flag);
    }

    /**
     * Static scale of the current font size against 12 points, written by setFont.
     */
    static double m_fontFactor = 1.0D;
    private JButtonEx m_btnAlignLeft;
    private JButtonEx m_btnAlignRight;
    private JButtonEx m_btnAlignTop;
    private JButtonEx m_btnAlignBottom;
    private JButtonEx m_btnCenterVertical;
    private JButtonEx m_btnCenterHorizontal;
    private JButtonEx m_btnSameHorInterval;
    private JButtonEx m_btnSameVertInterval;
    private JButtonEx m_btnSameWidth;
    private JButtonEx m_btnSameHeight;
    private JButtonEx m_btnSameSize;
    private LabelPanel m_pnlLabel;
    private LabelSetPanel m_pnlLabelSet;
    private PagePropertiesPanel m_pnlPageProperties;
    private LabelLineElementPanel m_pnlLineElement;
    private LabelPropertiesPanel m_pnlLabelProperties;
    private LabelSetPropertiesPanel m_pnlLabelSetProperties;
    private LabelTemplate m_LabelTemplate;
    /**
     * Edit mode; true until LoadTemplate sets it, and it gates every toolbar command in
     * EnableButtons.
     */
    private boolean m_bEdit;
}
