/*
 * Builds and manages the title entry panel for a temporary title used while ordering, reusing
 * TitleAdd. createAddTitlePanel loads the property set, builds the tabbed view marked for ordering
 * and as a new title, then the wizard panel. It must run before canClose, getItemIdentifier or
 * changeFormat, which use the tabbed panel without a null check. changeFormat saves, then rebuilds
 * the whole view and reloads the saved record into it. cleanup releases the view, panel listeners
 * and properties.
 */
package Wizards.workflows.Orderwfs;

import Wizards.workflows.Catwfs.TitleAdd;
import Wizards.workflows.Catwfs.TitleModifiableView;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.uiextensions.utils.BasicWizardPanel;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

class AddTemporaryTitle extends TitleAdd
{
    private AddTemporaryTitleProperty m_property;
    /**
     * Tab index handed to TitleModifiableView: 2 for the first build, 1 for every rebuild after a
     * format change.
     */
    private int m_initialActiveTab;
    
    AddTemporaryTitle() {
        this.m_initialActiveTab = 2;
    }
    
    protected void createTitleTabbedPanel() {
        (this.m_titleView = new TitleModifiableView(this, "$<cattb_ta_add_title_wizard_name>", 27, this.m_initialActiveTab, 0, false, true, "MainScreen")).setOrderThisTitle(true);
        this.m_titleView.setNewTitle(true);
        this.m_modifyTitleTabbedPanel = this.m_titleView.createTitleModifyPanel();
    }
    
    public String getCreateWarningMessage() {
        // Returns null when no tabbed panel exists, such as after cleanup.
        String retStr = null;
        if (this.m_modifyTitleTabbedPanel != null) {
            retStr = this.m_modifyTitleTabbedPanel.getCreateWarningMessage();
        }
        return retStr;
    }
    
    public ItemIdentifier getItemIdentifier() {
        return this.m_modifyTitleTabbedPanel.getItemIdentifier();
    }
    
    protected void createAddTitlePanel() throws HatWrapperException, Exception {
        this.m_property = new AddTemporaryTitleProperty();
        // Properties are applied before the tabbed panel and wizard panel are built.
        this.updateProperties(this.m_property);
        this.createTitleTabbedPanel();
        try {
            this.createTitleWizPanel();
        }
        catch (HatWrapperException hwex) {
            throw hwex;
        }
        catch (Exception e2) {
            throw e2;
        }
    }
    
    public BasicWizardPanel getAddTitlePanel() {
        // Null before createTitleWizPanel, after cleanup, and after a changeFormat whose reload
        // failed.
        return this.m_modifyTitleWizPanel;
    }
    
    public boolean canClose() {
        // The tabbed panel decides, given whether the view allows the title to be deleted.
        return this.m_modifyTitleTabbedPanel.canClose(this.m_titleView.canDeleteTitle());
    }
    
    public boolean changeFormat(ActionEvent e, Container activePane) {
        ((JPanel)e.getSource()).getTopLevelAncestor().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The edit item message is sent only after a successful save.
        boolean saveSuccessful = this.m_modifyTitleTabbedPanel.save();
        if (saveSuccessful) {
            this.m_modifyTitleTabbedPanel.sendEditItemPartD();
        }
        ((JPanel)e.getSource()).getTopLevelAncestor().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        if (saveSuccessful) {
            // Identifiers are cloned before the old view is cleaned up and its panels dropped, so
            // the reload gets copies not tied to them.
            ItemIdentifier ii = this.m_modifyTitleTabbedPanel.getItemIdentifier();
            ItemIdentifier vci = this.m_modifyTitleTabbedPanel.getVolumeCopyPanel().getSelected();
            if (ii != null) {
                ii = (ItemIdentifier)ii.clone();
            }
            if (vci != null) {
                vci = (ItemIdentifier)vci.clone();
            }
            if (this.m_titleView != null) {
                this.m_titleView.cleanup();
            }
            this.m_modifyTitleWizPanel = null;
            this.m_modifyTitleTabbedPanel = null;
            // The rebuilt view opens on tab 1 instead of 2.
            this.m_initialActiveTab = 1;
            activePane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            this.createTitleTabbedPanel();
            this.m_titleView.setSaved(true);
            try {
                // Returns true only when both the save and this reload succeed; a reload error
                // returns false and leaves the wizard panel null.
                saveSuccessful = this.m_modifyTitleTabbedPanel.loadRecord(null, vci, ii);
                if (saveSuccessful) {
                    this.m_modifyTitleWizPanel = this.m_titleView.getBasicWizardPanel();
                    this.m_modifyTitleWizPanel.enableButtons();
                }
            }
            catch (HatWrapperException hwex) {
                saveSuccessful = false;
                hwex.printStackTrace();
            }
            activePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        return saveSuccessful;
    }
    
    public void cleanup() {
        // Null checks and resets let a second call do nothing further.
        if (this.m_titleView != null) {
            this.m_titleView.cleanup();
            this.m_titleView.extraCleanup();
            this.m_titleView = null;
        }
        if (this.m_modifyTitleWizPanel != null) {
            this.m_modifyTitleWizPanel.removeListeners();
            this.m_modifyTitleWizPanel = null;
        }
        this.m_modifyTitleTabbedPanel = null;
        if (this.m_property != null) {
            this.m_property.cleanupOnClose();
            this.m_property = null;
        }
    }
}
