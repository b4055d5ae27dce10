/*
 * Adds a review-status filter to an item lookup and turns the user's choices into a review record
 * for the lookup. setLookupEngine loads the choices: two search indexes with call number selected,
 * the libraries, and the review statuses with an "unspecified" placeholder first.
 * buildLookupTransaction reads the selections back into a Display1ItemReviewRecord. It returns
 * null, after showing an error, when neither a call-number expression nor a real review status
 * narrows the search. The location row and the library filter appear only when the multi-library
 * setting is configured to one.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.display.Display1ItemReviewRecord;
import com.velsanix.hatwrapper.policies.LibraryInfo;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.ReviewStatus;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JComboBoxEx;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.InterruptedIOException;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class TitleReviewLookupPanel extends ItemLookupPanel implements LookupQueryListener { // $JL-SER$
    protected JLabel lbReviewStatus;
    protected JComboBoxEx cboReviewStatus;

    public TitleReviewLookupPanel() {
        this(1);
    }

    // this allows various classes that extend TitleReviewLookupPanel
    // to introduce new functionality by creating new types
    public TitleReviewLookupPanel(int type) {
        super(type, false);
    }

    /**
     * Creates the review-status label and combo before delegating to the superclass, so both exist
     * by the time layoutComponents adds them to the grid.
     */
    protected void initialize() throws Exception {
        lbReviewStatus = new JLabel(Translation.translate("$<review_status>")); // $NON-NLS-1$
        cboReviewStatus = new JComboBoxEx();
        cboReviewStatus.setToolTipText(Translation.translate("$<tt_review_status>")); // $NON-NLS-1$
        lbReviewStatus.setDisplayedMnemonic(Translation.translate("$<mnm_review_status>").charAt(0)); // $NON-NLS-1$

        super.initialize();
    }

    protected void layoutComponents() {
        m_pnlLookup.add(m_lbLookupIndex, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        m_pnlLookup.add(m_cboItemLookupIndex, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        m_pnlLookup.add(lbReviewStatus, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        m_pnlLookup.add(cboReviewStatus, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        // Grid rows 1 and 2 always hold the index and review-status pickers; row 3, the location
        // picker, is added only in multi-library setups, matching the check that reads
        // m_cboLocation in buildLookupTransaction.
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
            m_pnlLookup.add(m_lbLocation, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
            m_pnlLookup.add(m_cboLocation, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5, 0), 0, 0));
        }
    }

    protected Transaction buildLookupTransaction() {
        Display1ItemReviewRecord record = new Display1ItemReviewRecord();

        if (record != null) {
            String lookupExpression = getLookupExpression();
            Object searchIndex = m_cboItemLookupIndex.getSelectedItem();
            Object selectedReviewStatus = cboReviewStatus.getSelectedItem();
            String reviewStatusName = "";

            // The placeholder is a translated string, not a ReviewStatus, so it is told apart by
            // equality with the same translation; any other selection is cast to ReviewStatus.
            if (selectedReviewStatus != null
                    && !selectedReviewStatus.equals(Translation.translate("$<unspecified_review_status>"))) {
                reviewStatusName = ((ReviewStatus) selectedReviewStatus).getName();
                record.setCatalogReviewStatus(reviewStatusName);
            }
            if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
                LibraryInfo selectedLibrary = (LibraryInfo) m_cboLocation.getSelectedItem();
                // A library code of "ALL" leaves the record without a cataloging-library
                // restriction.
                if (!selectedLibrary.getCode().equals("ALL")) {
                    record.setReviewCatalogingLibrary(selectedLibrary.getCode());
                }
            }
            // With the call-number index, an expression is enough: "QA76" alone yields a record
            // with only the call number set. With the other index, or with an empty expression, a
            // real review status is required; otherwise the error dialog is shown and null is
            // returned.
            if (lookupExpression.length() > 0) {
                if (searchIndex == SpecialItemSearchQualifier.CALL_NUMBER) {
                    record.setCallNumber(lookupExpression);
                } else {
                    record.setCatalogFlexibleKey(lookupExpression);
                    if (reviewStatusName.length() == 0) {
                        BuiltinDialog.displayErrorMessage(null, "$<review_cataloging>", "$(16051)");
                        record = null;
                    }
                }
            } else {
                if (reviewStatusName.length() == 0) {
                    BuiltinDialog.displayErrorMessage(null, "$<review_cataloging>", "$(16051)");
                    record = null;
                }
            }
        }

        // May return null, so callers must treat null as "do not run the lookup".
        return record;
    }

    public void setLookupEngine(LookupEngine engine) throws HatWrapperException, InterruptedIOException,
            CommunicationException {

        // The lookup options come from LookupEngine's static defaults; the engine argument is not
        // read.
        m_displayItemOptions = LookupEngine.getDefaultDisplayOptions();
        m_searchItemOptions = LookupEngine.getDefaultSearchOptions();
        m_browseCallNumberOptions = LookupEngine.getDefaultBrowseOptions();

        Policies policies = HatWrapper.getPolicies();

        m_cboItemLookupIndex.addItem(SpecialItemSearchQualifier.CALL_NUMBER);
        m_cboItemLookupIndex.addItem(SpecialItemSearchQualifier.TITLE_CONTROL_NUMBER);
        // Index 0 is CALL_NUMBER, the only index that allows a search without a review status.
        m_cboItemLookupIndex.setSelectedIndex(0);
        populateLibraries();

        cboReviewStatus.addItems(policies.getReviewStatusList());
        // The placeholder is inserted at index 0 after the real statuses are loaded and selected as
        // the initial selection.
        cboReviewStatus.insertItemAt(Translation.translate("$<unspecified_review_status>"), 0);
        cboReviewStatus.setSelectedIndex(0);

        // The focus request is queued on the event thread so that it runs after the current setup
        // finishes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_cboLookupExpression.getEditor().getEditorComponent().requestFocus();
            }
        });
    }

    protected CurrentRecordControl addCurrent() {
        return null;
    }

    public void enableButtons() {
        // Only the search button is enabled; no other buttons are touched here.
        m_btnSearch.setEnabled(true);
    }

    public void setReviewStatus(String status) {
        // The combo is null until initialize has run, so an early call does nothing instead of
        // throwing.
        if (cboReviewStatus != null)
            cboReviewStatus.selectValue(status);
    }
}
