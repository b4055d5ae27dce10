/*
 * Holds one weekday opening period and writes it into requests. The data-list constructor reads
 * the period from the lowercase keys. add and update send the current values under uppercase keys,
 * while update and remove send the earlier values, held in oldDayTime, under the lowercase keys.
 */
package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;

public final class OpeningHour extends DayTime
{
    public OpeningHour(final DataList dataList)
    {
        super(dataList.finddata("Td").getInteger(), dataList.finddata("Ts").getInteger(), dataList.finddata("Te")
                .getInteger());
    }

    public OpeningHour(int iWeekDay, final int iStartTime, final int iEndTime)
    {
        super(iWeekDay, iStartTime, iEndTime);
    }

    void add(final Request request)
    {
        request.addNode("TD", weekDay);
        request.addNode("TS", startTime);
        request.addNode("TE", endTime);
    }

    void update(final Request request)
    {
        request.addNode("TD", weekDay);
        request.addNode("TS", startTime);
        request.addNode("TE", endTime);
        // Lowercase keys carry the values from before the change; oldDayTime is then cleared, so a
        // later update sends only the current values.
        if( oldDayTime != null )
        {
            request.addNode("Td", oldDayTime.weekDay);
            request.addNode("Ts", oldDayTime.startTime);
            request.addNode("Te", oldDayTime.endTime);
            oldDayTime = null;
        }
    }

    void remove(final Request request)
    {
        // With no earlier values recorded, the current values fill the lowercase keys of the
        // removal.
        if( oldDayTime == null )
        {
            request.addNode("Td", weekDay);
            request.addNode("Ts", startTime);
            request.addNode("Te", endTime);
        }
        else
        {
            request.addNode("Td", oldDayTime.weekDay);
            request.addNode("Ts", oldDayTime.startTime);
            request.addNode("Te", oldDayTime.endTime);
            oldDayTime = null;
        }
    }
}
