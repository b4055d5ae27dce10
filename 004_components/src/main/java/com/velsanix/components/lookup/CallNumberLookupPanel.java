/*
 * A lookup panel that searches items by call number. The user's expression goes out as a
 * Display1Item transaction with the CALL_NUMBER qualifier, the ALL scope and partial call-number
 * lookup turned on. Setting a lookup engine also forces the view of records to ALL. The
 * constructor initializes the base panel, adds its lookup panel and queues a focus request for the
 * expression editor.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.policies.item.ItemViewType;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.communication.CommunicationException;

import java.awt.Component;
import java.io.InterruptedIOException;

import javax.swing.SwingUtilities;

public final class CallNumberLookupPanel extends BasicItemLookupPanel {
    public CallNumberLookupPanel() {
        super(0);
        try {
            initialize();
            addLookupPanel(null);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void initialize() throws Exception {
        super.initialize();

        // The focus request is queued on the event dispatch thread, so it runs only after
        // initialize and the rest of the constructor have returned.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Component component = CallNumberLookupPanel.this.m_cboLookupExpression.getEditor()
                    .getEditorComponent();
                component.requestFocus();
            }
        });
    }

    protected String getLabelForSearchExpression() {
        return "$<cat_lkp_start_list_with>";
    }

    public void setLookupEngine(LookupEngine oLookupEngine)
            throws HatWrapperException, InterruptedIOException, CommunicationException {
        super.setLookupEngine(oLookupEngine);

        // This runs after the base engine setup, so ALL replaces whatever view of records the base
        // class set.
        m_displayItemOptions.setViewOfRecords(ItemViewType.ALL.getCode());
    }

    protected Transaction buildLookupTransaction() {
        final String SEARCH_SCOPE = "ALL";

        // Each call builds a new transaction from the current expression; the scope is always the
        // fixed value ALL.
        Display1Item transaction = createDisplay1ItemTransaction(
                                                                 getLookupExpression(),
                                                                 SpecialItemSearchQualifier.CALL_NUMBER,
                                                                 SEARCH_SCOPE);

        transaction.setPartialCallNumberLookup(true);

        return transaction;
    }
}
