/*
 * Gadget state for the pinyin screen. It splits the incoming tag data on "|" into list lq, taking
 * the first piece as record data NE and any later piece starting with 'A' as screen data nj, which
 * it removes from the list. It then requests new pinyin and draws the screen. OK adds nj and NE
 * entries back to lq, joins the list with "|", hands it to the hosting gadget and closes. The
 * new-pinyin button clears and refetches, and other actions go to the base handler.
 */
package Wizards.workflows.Catwfs;

import Screens.workflows.Catwfs.PinYinScreen;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class PinYinState extends GadgetStateObject
{
    private static final int NEXT_STEP_ACTION_NEW = 1;
    private String  tagData;

    private static final String datacodes[] = { "q0" };

    public PinYinState (String tagData)
    {
        super();
        this.tagData = tagData;
    }

    protected void addButtons()
    {
        // 10003 is also made the default button; 10003 and 10008 are matched by number in
        // gadgetHandleUserAction, and only the new-pinyin id has a named constant.
        addNextStep(10003,  "$<nsbutton_ok:u>");
        addNextStep(NEXT_STEP_ACTION_NEW,  "$<new_pinyin_button:c>");
        addNextStep(10008,  "$<nsbutton_cancel:u>");
        setDefaultButton(10003);
    }

    protected void gadgetHandleUserAction(ActionObject action)
    {
        switch(getActionType(action))
        {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // screen button pressed
                // Screen values are fetched before any branch, so the OK branch reads what is
                // currently on screen.
                fetchScreenData();

                if( getNextStepActionId(action) == 10003)
                {
                    // Both entries are created at position FIRST. The nj entry gets the 'A' prefix
                    // that parseTagData uses to recognize screen data, and the NE entry carries
                    // the record data.
                    setEntryData(createListEntry("lq", FIRST), "q0", "A" + getSimpleData("nj"));
                    setEntryData(createListEntry("lq", FIRST), "q0", getSimpleData("NE"));
                    setGadgetData();
                }
                else if( getNextStepActionId(action) == NEXT_STEP_ACTION_NEW)
                {
                    this.getNewPinyin();
                    refreshScreen();
                }
                else
                {
                    // Any other next-step button, including cancel, goes to the base handler.
                    super.handleUserAction(action);
                }
                break;
            default:
                    super.handleUserAction(action);
                break;
        }
    }

    protected void gadgetStartState()
    {
        this.parseTagData();
        this.getNewPinyin();

        setScreenTitle("$<pinyin:c>");
        drawScreen(new PinYinScreen(),true);
    }

    /**
     * Clears nj, nk and nl, then sends command Zf and returns its result; both callers ignore that
     * result.
     */
    private int getNewPinyin()
    {
        clearSimpleData("nj");
        clearSimpleData("nk");
        clearSimpleData("nl");

        return sendCommand("Zf");
    }

    private void parseTagData()
    {
        parseEntry(tagData,"lq","|",null,datacodes);

        // inx only advances when an entry is kept, because after removeEntry the next entry shifts
        // into the same index. Example: "rec|Ahan|x" sets NE to "rec", sets nj from "Ahan"
        // starting at index 1 and removes it, and leaves "rec" and "x" in lq.
        for(int inx = 0; inx < getListSize("lq"); )
        {
            DataList row = getListEntry("lq",inx);

            if(inx == 0 ) //First Entry is Result Data
            {
                setSimpleData("NE",getEntryData(row,"q0") ); //record data
                inx = inx + 1;
            }
            else if( Clib.charAt(getEntryData(row,"q0"),0) == 'A') //Screen Data
            {
                setSimpleData("nj",Clib.substring(getEntryData(row,"q0"),1,-1) );
                removeEntry("lq",inx);
            }
            else
            { inx = inx + 1; }
        }
        // Drops the record-data entry at index 0, so lq keeps only the pieces that were neither
        // record nor screen data.
        removeEntry("lq", 0);
    }

    protected void setGadgetData()
    {
        // If collating gives null, the original tag data is returned instead.
        String tagsetdata = collateEntry("lq", "|", null, datacodes);

        if (tagsetdata != null)
        {
            ((BasicGadget) wizard).setGadgetReturnData(tagsetdata);
        }
        else
        {
            ((BasicGadget) wizard).setGadgetReturnData(this.tagData);
        }

        close();
    }
}
