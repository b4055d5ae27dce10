/*
 * Backs a Swing table of per-item transaction results, one row per item showing its item ID, the
 * exchange library it belongs to and a message. Callers append batches with addToTable and empty
 * the table with clear, and both notify listeners so any attached table redraws.
 */
package Wizards.workflows.CEwfs;

import com.velsanix.platform.translation.Translation;

import java.util.HashMap;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

public class ResultsTableModel extends AbstractTableModel implements CETableModel {

    /**
     * Starts empty and is replaced rather than resized whenever rows are added or cleared;
     * getRowCount reads its length directly.
     */
    TransactionResults[] results = new TransactionResults[0];
    /**
     * The three headers are translated once, when the model is built, and their count fixes
     * getColumnCount.
     */
    private final String[] colNames = new String[] {
    		Translation.translate("$<itemID:u>"),
    		Translation.translate("$<exchange_library>"),
    		Translation.translate("$<Message>")
    	};

    /**
     * Appends one row per map entry, with the key as item ID, the value as message and the same
     * library for every new row. Keys and values must be Strings or the casts fail. Rows land in
     * the map's iteration order, which a HashMap does not fix. Example: with 3 existing rows and a
     * 2-entry map, a 5-slot array is built, the old rows are copied to 0..2 and the new rows go to
     * 3 and 4.
     */
    public void addToTable(HashMap map, String library) {

        if (map.size() > 0) {

            TransactionResults[] newResults = new TransactionResults[results.length + map.size()];

            for (int i = 0; i < results.length; i++) {
                newResults[i] = results[i];
            }

            // New rows start right after the copied ones; i is advanced by the loop header, not
            // the body.
            int i = results.length;

            for (Iterator iter = map.keySet().iterator(); iter.hasNext(); i++) {
                String itemId = (String) iter.next();
                String message = (String) map.get(itemId);
                newResults[i] = new TransactionResults(itemId, message, library);
            }

            results = newResults;
        }
        // Listeners are notified even when the map was empty and nothing changed.
        fireTableDataChanged();
    }

    public void clear() {
        results = new TransactionResults[0];
        fireTableDataChanged();
    }

    public int getRowCount() {
        return results.length;
    }

    public int getColumnCount() {
        return colNames.length;
    }

    public String getColumnName(int column) {
        return colNames[column];
    }

    /**
     * The row must be within 0..getRowCount()-1; a column other than 0, 1 or 2 yields null.
     */
    public Object getValueAt(int row, int column) {
        String value = null;
        switch(column) {
            case 0:
                value = results[row].getItemId();
                break;
            case 1:
                value = results[row].getLibrary();
                break;
            case 2:
                value = results[row].getMessage();
                break;
        }
        return value;
    }

    class TransactionResults {
        private String message;
        private String itemId;
        private String library;


        public TransactionResults(String itemId, String message, String library) {
            this.itemId = itemId;
            this.message = message;
            this.library = library;
        }

        /**
         * The stored message goes through Translation on every read, not when the row is created.
         */
        public String getMessage() {
            return Translation.translate(message);
        }

        public String getItemId() {
            return itemId;
        }

        public String getLibrary() {
            return library;
        }
    }
}
