/*
 * Runs the title modify workflow on top of the search wizard base. startWizard builds a
 * TitleModifiableView, wizardStart installs the state object, and a Modify next-step button opens
 * that view. initCallNumItemBehaviorFromProperties turns the wizard's behavior and default
 * settings into TitleProperties flags, switching off the add and delete options it sets so that
 * only modification remains. The view lives in m_titleView from startWizard until dispose, and the
 * button, font and theme code depend on that span.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.cat.wizard.panes.TitleProperties;
import com.velsanix.platform.wizard.StateObject;

import java.awt.event.ActionEvent;
import java.util.List;

public class TitleModify extends AbstractCatWizardWSearch
{
    /**
     * Identifier shared by setActionButton and the NextStepButtonAction, which makes the Modify
     * button the default action.
     */
    private static final int MODIFY_BUTTON = 1;

    /**
     * Null until startWizard runs and again after dispose; read by the Modify button action,
     * updateFont and updateTheme.
     */
    protected TitleModifiableView m_titleView = null;

    /**
     * Override to create and display the Title View
     */
    protected void startWizard()
    {
        super.startWizard();

        // Starting flag set for the view; the MARC holdings behavior can add bit 4, for example
        // 283 | 4 gives 287.
        int flags = 283;

        if (getBehaviorValue(TitleModifyBehaviorProperties.SHOW_MARC_HOLDINGS_TAB))
        {
            flags |= 4;
        }

        // the tab to show first comes from the ACTIVE_TAB default
        String last_active_tab = getDefaultValue("ACTIVE_TAB");
        // Turns the stored ACTIVE_TAB text into the tab index passed to the view; the property
        // wizard maps ACTIVE_TAB to PROP_TITLEEDIT_TAB_DISPLAY_PREFERENCE_D.
        int active_tab = BibliographicDefaultProperties.getActiveTab(last_active_tab);

        m_titleView = new TitleModifiableView(this, "$<cattb_tm_modify_title>", flags, active_tab,
                                              0, true, true, "MainScreen");
    }

    /**
     * Initialize the state object state
     */
    protected StateObject wizardStart()
    {
        // initialize the state to begin
        m_State = new TitleModifyAdapter();
        // The same object serves as both the wizard's current state and its return state.
        setReturnState(m_State);

        return m_State;
    }

    /**
     * Sets call num and item permissions based on behavior
     */
    public void initCallNumItemBehaviorFromProperties(TitleProperties base_props)
    {
            // Every add, auto-generate and delete permission is forced off regardless of
            // configuration.
            base_props.setAddCallNumber(false);
            base_props.setLibPromptWithNewCallNum(false);
            base_props.setAutoGenCallNum(false);
            base_props.setAddItemWithNewCallNum(false);
            base_props.setAddItem(false);
            base_props.setAutoGenItemIdWithNewItem(false);
            base_props.setAllowDeleteItems(false);
            base_props.setAllowDeleteCallNumbers(false);

            // Behaviors that apply to Modify
            base_props.setAllowModifyItems(getBehaviorValue(TitleModifyBehaviorProperties.MODIFY_VOL_ITEM_INFORMATION));
            // Item and call number modification share one behavior switch,
            // MODIFY_VOL_ITEM_INFORMATION, so the two are always enabled or disabled together.
            base_props.setAllowModifyCallNumbers(getBehaviorValue(TitleModifyBehaviorProperties.MODIFY_VOL_ITEM_INFORMATION));
            base_props.setAcknowledgeISXNWarnings(getBehaviorValue(TitleModifyBehaviorProperties.ISXN_WARNINGS));
            base_props.setCEAllowModifyOrigLibrary(getBehaviorValue(TitleModifyBehaviorProperties.MODIFY_ORIG_LOC));
            base_props.setShortcutsDisabled(getBehaviorValue(TitleModifyBehaviorProperties.DISABLE_SHORTCUTS));
            // Note display comes from the DSN and DPN defaults rather than from behaviors.
            base_props.setDisplayStaffNote(getDefaultValueAsBoolean("DSN"));
            base_props.setDisplayPublicNote(getDefaultValueAsBoolean("DPN"));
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
                // Display options from the last search are pushed to the view before display so
                // that it opens with them; this assumes startWizard has already set m_titleView.
                m_titleView.setDisplayItemOptions(getLastSearchDisplayOptions());
                m_titleView.display(a);
            }
        });
    }

    /**
     * Updates the title view font
     */
    public void updateFont()
    {
            super.updateFont();

        // The guard is needed because the view exists only between startWizard and dispose.
        if (m_titleView != null)
        {
            m_titleView.updateFont();
        }
    }


    /**
     * Clean up
     */
    protected void dispose()
    {
        if (m_titleView != null)
        {
            // The view is cleaned up and dropped before the base class disposes, and setting it to
            // null keeps later updateFont or updateTheme calls from touching it.
            m_titleView.cleanup();
            m_titleView = null;
        }
        super.dispose();
    }


    /**
     * Adapter for TitleModify
     */
    private class TitleModifyAdapter extends ItemInfoAdapter
    {
        private TitleModifyAdapter()
        {
            super();
        }

        public boolean isSupported()
        {
            // Reports support unconditionally.
            return true;
        }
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
