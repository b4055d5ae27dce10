/*
 * Measures wall-clock time since construction or the last reset and reports it in seconds, as a
 * bare number or inside a log sentence; main demonstrates it with sleeps.
 */
package com.velsanix.util;

/** Simple log timer class. */
public final class Timer
{
	/** Start time in milliseconds */
	private long m_startTime = 0;
	
	/** Constructor. */
	public Timer()
	{
		m_startTime = System.currentTimeMillis();
	}
	
	/** Method reset */
	public final void reset()
	{
		m_startTime = System.currentTimeMillis();
	}
	
	/** Method getElapsed */
	public final String getElapsed()
	{
		return Float.toString(getElapsedSeconds());
	}
	
	/** Method getElapsedSeconds */
	private final float getElapsedSeconds()
	{
		// Elapsed milliseconds divided by 1000, so 1100 ms gives 1.1.
		return (float)(((double)(System.currentTimeMillis()-m_startTime))/1000.0);
	}
	
	/** Method log */
	public final String log(String s)
	{
		return s + " completed " + getElapsedSeconds() + " seconds.";
	}
	
	public static void main(String[] args)
	{
		Timer t = new Timer();
		
		try
		{
			Thread.sleep(1100);
			System.out.println("Elapsed:" + t.getElapsed());
			Thread.sleep(1100);
			System.out.println(t.log("LOG"));
			// Nothing calls reset, so this log reports the total since construction, about 12.3
			// seconds (1100 + 1100 + 10100 ms).
			Thread.sleep(10100);
			System.out.println(t.log("LOG after 10"));
		}
		catch (Exception e)
		{
			System.out.println("exception caught");
			e.printStackTrace();
		}
	} // end main
	
}
