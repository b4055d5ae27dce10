package Wizards.workflows.Catwfs;

import com.velsanix.cat.wizard.panes.TitleProperties;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/**
 * Title review wizard.
 * @wizard.description
 * Title review wizard
 *
 * Allows user to review and modify a title
 * @wizard.end
 */
public class TitleReview extends AbstractCatWizardWSearch
{
    /**
     * setActionButton and the Modify button both use this identifier, which makes Modify the
     * default action.
     */
    private static final int MODIFY_BUTTON = 1;

    private TitleModifiableView m_titleView = null;

    /**
     * Override to create and display the Title View
     */
    protected void startWizard()
    {
        super.startWizard();

        // Unlike TitleModify, no behavior adds bits to these flags.
        int flags = 11;

        m_titleView = new TitleModifiableView(this, "$<review_title>", flags,
                                              1,
                                              8,
                                              true, true,
                                              true, "MainScreen");
    }

    /**
     * Adds the display items option for bibliographic lookups when it is configured
     */
    protected int setBasicLookupPanelProperties(int props, RecordType type)
    {
        if (type == RecordType.BIBLIOGRAPHIC)
        {
            // The setting is read from the DisplayItem wizard's properties, not this wizard's.
            // Only the exact value "Y" sets bit 1, and non-bibliographic lookups return props
            // unchanged.
            if (Clib.strEqual(WizardProperties.getProperty("PROP_ITEMDISPLAY_ITEM_LOOKUP_OPTIONS_H", "Wizards.workflows.Catwfs.DisplayItem.DisplayItemWizard"), "Y"))
            {
                props |= 1;
            }
        }

        return props;
    }

    /**
     * Override super class to add the "Modify" button
     */
    protected void addNextStepButtons(List buttons)
    {
        // Always set the default button
        setActionButton(MODIFY_BUTTON);

        buttons.add(new NextStepButtonAction(MODIFY_BUTTON, "$<cattb_tm_modify>",
                                             "$<cattb_tm_tt_modify>", "$<cattb_tm_mnm_modify>", false)
        {
            public void actionPerformed(ActionEvent a)
            {
                m_titleView.display(a);
            }
        });
    }

    /**
     *  Adds all of the Next Step buttons, followed by the close button.
     */
    protected BasicLookupPanel createBasicLookupPanel(RecordType type, int props)
    {
        // Bit 0x40 is always cleared before the panel sees props. For example, props
        // 0x43 becomes 0x03.
        return new BasicLookupPanel(getWizardName(), type, props & ~0x40, 6)
        {
            protected void configureWizardButtons(ButtonsPanel buttons)
            {
                // A fresh list is built each time, so a repeated call does not duplicate buttons.
                // Next-step buttons come first and Close last.
                m_buttonsList = new ArrayList();
                addNextStepButtons(m_buttonsList);
                int s = m_buttonsList.size();
                for (int i = 0; i < s; i++)
                {
                    buttons.addButton((Action)m_buttonsList.get(i));
                }

                buttons.addButton(0, "$<cat_close>", "$<cat_mnm_close_wizard>", "$<cat_close_wizard>");
            }

            /**
             * {@inheritDoc}
             * Also updates the wizard's buttons.
             */
            public void enableButtons()
            {
                super.enableButtons();
                // Refreshing the panel's buttons also refreshes the wizard's, keeping both in
                // step.
                TitleReview.this.enableButtons();
            }
        };
    }

    /**
     * Enables the buttons as the super class does
     */
    protected void enableButtons()
    {
        super.enableButtons();
    }

    /**
     * Updates the title view font
     */
    public void updateFont()
    {
        super.updateFont();
        // The view is null until startWizard runs and is not created anywhere else.
        if (m_titleView != null)
        {
            m_titleView.updateFont();
        }
    }

    /**
     * Overriding super class to set item add/modify behavior properties
     */
    protected void initCallNumItemBehaviorFromProperties(TitleProperties base_props)
    {
        // Only adding and deleting are turned off here. Other permissions on base_props keep their
        // values, and ISXN warnings follow the review behavior.
        base_props.setAddItem(false);
        base_props.setAddCallNumber(false);

        base_props.setAllowDeleteCallNumbers(false);
        base_props.setAllowDeleteItems(false);

        base_props.setAcknowledgeISXNWarnings(getBehaviorValue(TitleReviewBehaviorProperties.ISXN_WARNINGS));
    }

    /**
     * Updates the title view theme
     */
    public void updateTheme()
    {
        super.updateTheme();
        if(m_titleView != null)
        {
            m_titleView.updateTheme();
        }
    }
}
