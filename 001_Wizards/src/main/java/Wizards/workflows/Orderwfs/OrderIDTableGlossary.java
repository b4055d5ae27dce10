package Wizards.workflows.Orderwfs;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicGlossaryScreen;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class OrderIDTableGlossary extends TableGlossaryObject {
    protected void startGlossary(DataList data) {
        // Translate the datalist to the simple data area for ORDERS
        copyFromEntry(data, "QAQTAH");
        // SA "ALL" and the d* flags are set before fk so one command returns the order data this
        // screen shows.
        setSimpleData("SA", "ALL");
        removeList("Ln");
        setSimpleData("de", "Y");
        setSimpleData("df", "Y");
        setSimpleData("dg", "Y");
        setSimpleData("dh", "Y");
        setSimpleData("dj", "Y");

        // Send the command to get the orders
        int icorr = sendCommand("fk");
        // Any nonzero return is printed, the MA message preferred over the numeric code, and the
        // glossary closes with no screen drawn.
        if (icorr != 0) {
            if (isSimpleDataPresent("MA")) {
                System.out.println("OrderIDTableGlossary error: " + getSimpleData("MA"));
            } else {
                System.out.println("OrderIDTableGlossary error: " + icorr);
            }
            close();
        } else {
            drawScreen(new OrderIDGlossaryScreen());
        }

    }

    class OrderIDGlossaryScreen extends BasicGlossaryScreen {
        public OrderIDGlossaryScreen() {
            super();
        }
        protected void drawScreen() {
            addLabeledComponent("$<P1240_cs:3>",
                17,                             // Layout format
                null,                           // Field name (null for now)
                "VA",                           // Data code
                new ReadFieldUnit(30));         // Field unit - read field to 30 char
            newline();
            addLabeledComponent("$<P810:3u>",
                    17,
                    null,
                    "QH",
                    new ReadFieldUnit(30));
        }
    }
}
