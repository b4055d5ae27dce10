/*
 * Places the gateway element held in current under a node the user picks in a tree. On button
 * 10003 the picked node becomes toNode. okAction then finds the next free position among that
 * node's children and sends "gp" and then "Za". A nonzero result sends "gx" and zero sends "Zd".
 * Buttons 10003 and 10008 both end by sending "gw" and closing.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * The base class to copy or move a policy gateway element from one position to
 * another within a table
 */
public class CopyGatewayElement extends SelectGatewayElement
{
    public static final int ELEMENT_MOVE = 1;

    public static final int ELEMENT_COPY = 2;

    /**
     * The element being placed; okAction reads its "ua", "uc" and "Vl" fields.
     */
    protected DataList current;

    /**
     * Null until button 10003 is pressed; while null, toWhichNode returns null.
     */
    protected ListTreeNode toNode;

    public CopyGatewayElement(DataList current)
    {
        this.current = current;
    }

    protected int listInitialElements()
    {
        return getChildrenGroupElements(0);
    }

    /**
     * Select the children defined at a level.
     */
    public int listChildrenElements(int level)
    {
        return getChildrenGroupElements(level);
    }

    public void handleUserAction(ActionObject userAction)
    {
        switch (getActionType(userAction))
        {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                handleNextStepButtons(userAction);
                break;
            default:
                break;
        }
    }

    protected void handleNextStepButtons(ActionObject userAction)
    {
        int retval = 0;
        switch (getNextStepActionId(userAction))
        {
            case 10003:
                toNode = screen.getCurrentNode();

                // With no node picked, no command other than "gw" is sent.
                if (toNode != null)
                {
                    pushStack();
                    // The status of okAction chooses the command: "gx" when nonzero, "Zd" when
                    // zero.
                    retval = okAction(toNode);
                    popStack();
                    if (retval != 0)
                    {
                        retval = sendCommand("gx");
                    }
                    else
                    {
                        retval = sendCommand("Zd");
                    }

                    if (retval != 0)
                    {
                        displayExceptionMessage(retval);
                    }
                }
                // falls through to finish the transaction and close
            case 10008:
                retval = sendCommand("gw");
                if (retval != 0)
                {
                    displayExceptionMessage(retval);
                }
                close();
                break;

            default:
                break;
        }
    }

    public DataList[] toWhichNode()
    {
        DataList data[] = null;

        if (toNode != null)
        {
            // Index 0 holds toNode's object and later entries walk up through the parents. The
            // array length is getLevel() + 1, so a node at level 2 gives three entries.
            data = new DataList[toNode.getLevel() + 1];
            int j = 0;
            ListTreeNode temp = toNode;
            while (temp != null)
            {
                data[j] = temp.getObject();
                temp = (ListTreeNode) temp.getParent();
                j++;
            }
        }

        return data;
    }

    /**
     * List the children elements at the specified level and return the
     * position after the last one, or -1 if they could not be listed.
     */
    protected int getLastPosition(int level)
    {
        int pos = -1;
        // The result is -1 if listing fails and 0 when the level has no children. Otherwise it is
        // the last row's "Vp" plus one, so a last "Vp" of "4" gives 5.
        if (getChildrenElements(level) == 0)
        {
            DataList dl = getListEntry("Lp", LAST);
            if (dl != null)
            {
                pos = Ulib.atoi(getEntryData(dl, "Vp")) + 1;
            }
            else
            {
            	pos = 0;
            }
        }

        return pos;
    }

    protected int okAction(ListTreeNode node)
    {
        // Starts at 1, so a failed position lookup reports failure without sending a command.
        int retval = 1;
        DataList data = node.getObject();
        // The chosen node's "ub" is read as the level to list.
        int pos = getLastPosition(Ulib.atoi(getEntryData(data, "ub")));
        if (pos >= 0)
        {
            setSimpleData("WQ", getEntryData(current, "ua"));
            setSimpleData("WP", getEntryData(current, "uc"));
            retval = sendCommand("gp");
            if (retval == 0)
            {
                // Sent only after "gp" succeeds: the new position, the parent's "ub" as "ue", and
                // current's "Vl".
                setSimpleData("Vp", Ulib.itoa(pos));
                setSimpleData("ue", getEntryData(data, "ub"));
                setSimpleData("Vl", getEntryData(current, "Vl"));
                retval = sendCommand("Za");
            }
        }

        return retval;
    }
}
