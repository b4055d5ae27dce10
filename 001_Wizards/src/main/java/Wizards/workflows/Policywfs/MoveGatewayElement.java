/*
 * Moves a gateway element to a tree node chosen through the inherited CopyGatewayElement state by
 * overriding okAction to send the gs command.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.subroutine.Ulib;

public class MoveGatewayElement extends CopyGatewayElement {
    public MoveGatewayElement(DataList entry) {
        super(entry);
    }

    protected int okAction(ListTreeNode node) {
        int sendCommand = 0;
        DataList entry = node.getObject();
        int i = getLastPosition(Ulib.atoi(getEntryData(entry, "ub")));

        // A negative position from getLastPosition skips the command and reports status 1.
        // Otherwise WQ and WP come from the inherited current entry and ue from the ub value of
        // the chosen node.
        if (i >= 0) {
            setSimpleData("WQ", getEntryData(current, "ua"));
            setSimpleData("WP", getEntryData(current, "uc"));
            setSimpleData("ue", getEntryData(entry, "ub"));
            sendCommand = sendCommand("gs");
        } else
            sendCommand = 1;

        if (sendCommand != 0)
            displayExceptionMessage(sendCommand);

        return sendCommand;
    }
}
