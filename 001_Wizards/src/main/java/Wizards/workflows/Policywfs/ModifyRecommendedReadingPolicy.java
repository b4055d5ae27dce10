/*
 * Shows the recommended reading policy on DisplayRecommendedReading, adding Save/Cancel or OK
 * buttons according to writable.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayRecommendedReading;

public class ModifyRecommendedReadingPolicy extends ModifyPolicy
{
    public ModifyRecommendedReadingPolicy(boolean writable)
    {
        super(writable);
    }

    protected void startState()
    {
        addButtons();
        drawScreen(new DisplayRecommendedReading(), writable);
    }
}
