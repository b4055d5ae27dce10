/*
 * A date range list titled for track dates, with labels for "from" and "until".
 */
package Wizards.workflows.Gadgets;

public class TrackDateList extends DateRangeList
{
    public TrackDateList()
    {
        super("$<track_dates:c>", "$<in_session_from:u>", "$<until:u>");
    }
}
