/*
 * A delivery slot that reads its day and times from the td, ts and te tags and writes itself into
 * requests, with uppercase tags for the values to store and lowercase tags for the values it had
 * before editing.
 */
package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;

public final class DeliveryTime extends DayTime
{
	public DeliveryTime(DataList dataList)
	{
		super(dataList.finddata("td").getInteger(),
				dataList.finddata("ts").getInteger(),
				dataList.finddata("te").getInteger());
	}
	
	public DeliveryTime(int weekDay, int startTime, int endTime)
	{
		super(weekDay, startTime, endTime);
	}

	void add(Request request)
	{
		request.addNode("tD", weekDay);
		request.addNode("tS", startTime);
		request.addNode("tE", endTime);
	}
	
	void update(Request request)
	{
		request.addNode("tD", weekDay);
		request.addNode("tS", startTime);
		request.addNode("tE", endTime);
		if(oldDayTime != null)
		{
			request.addNode("td", oldDayTime.weekDay);
			request.addNode("ts", oldDayTime.startTime);
			request.addNode("te", oldDayTime.endTime);
			// Clearing the snapshot makes the values just sent the baseline for the next edit.
			oldDayTime = null;
		}
	}
	
	void remove(Request request)
	{
		// An unedited slot is identified by its current values; an edited one by those it had
		// before its first change.
		if(oldDayTime == null)
		{
			request.addNode("td", weekDay);
			request.addNode("ts", startTime);
			request.addNode("te", endTime);
		}
		else
		{
			request.addNode("td", oldDayTime.weekDay);
			request.addNode("ts", oldDayTime.startTime);
			request.addNode("te", oldDayTime.endTime);
			oldDayTime = null;
		}
	}
}
