/*
 * Collects dialog buttons in two parallel lists, one value and one label per button, so the index
 * of the label a user picks maps back to its value through getButtonValue.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.subroutine.Clib;

import java.util.Vector;

public class CompletionDialogHelper
{
    private Vector buttonIntVector = null;
    private Vector buttonStrVector = null;

    private void addButtonText(String buttonText)
    {
        if (buttonStrVector == null)
        {
            buttonStrVector = new Vector();
        }
        if (buttonText == null)
        {
            buttonStrVector.add("");
        }
        else
        {
            buttonStrVector.add(buttonText);
        }
    }

    /**
     * Adds only when the indicator is null or exactly "Y". Any other value, such as "N", leaves
     * both lists untouched and returns false, which keeps the two lists aligned.
     */
    public boolean addButton(String buttonIndicator, int buttonInt, String buttonText)
    {
        boolean addButton = false;

        if ((buttonIndicator == null) ||
                (Clib.strEqual(buttonIndicator, "Y")))
        {
            if (buttonIntVector == null)
            {
                buttonIntVector = new Vector();
            }
            buttonIntVector.add(new Integer(buttonInt));

            addButtonText(buttonText);
            addButton = true;
        }

        return addButton;
    }

    /**
     * Returns null, not an empty array, when no button was ever added.
     */
    public String[] getButtons()
    {
        String[] buttonStrs = null;

        if (buttonStrVector != null)
        {
            buttonStrs = new String[buttonStrVector.size()];
            buttonStrVector.copyInto(buttonStrs);
        }

        return buttonStrs;
    }

    /**
     * Looks up by position. After (null, 7, "OK") and ("Y", 9, "Cancel") are added, index 1 gives
     * 9; a negative index, an index past the end, or no buttons at all gives -1.
     */
    public int getButtonValue(int buttonInt)
    {
        Integer returnValue = new Integer(-1);

        if (buttonIntVector != null)
        {
            if ((buttonInt >= 0) &&
                    (buttonInt < buttonIntVector.size()))
            {
                returnValue = ((Integer) buttonIntVector.get(buttonInt));
            }
        }

        return returnValue;
    }
}
