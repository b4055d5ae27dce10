/*
 * Appends request records to a per-station log file under a system log directory, and stamps each
 * line with a fixed-format date-time. setupLogFile builds the log path once from the log-directory
 * preference and the station library name, then caches it for every later output call.
 * writeLogDateTime normally reads the system clock. setCurrentDate replaces the date, and
 * setCurrentTime stores an hour and minute offset from the clock, so the stamps can follow a date
 * and time set elsewhere. getSystemLogFiles lists the same directory the log is written into.
 */
package com.velsanix.platform.subroutine;

import com.velsanix.platform.communication.Request;
import com.velsanix.platform.property.HijriDate;
import com.velsanix.platform.property.VelsanixDate;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;

import java.io.File;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class SystemLog
{
	/**
	 * Cached log file path. It stays null until setupLogFile first runs and is never recomputed
	 * after that.
	 */
	private static String fullPath = null;
    /**
     * Date used for log stamps in place of the system date; while null, the system date is used.
     */
    private static DataTypeDate currentDate = null;
    /**
     * Set by setCurrentTime. While null, the stamp uses the live clock hour and minute and ignores
     * the two offsets below.
     */
    private static DataTypeTime startTime = null;
    private static int hourDiff = 0;
    private static int minuteDiff = 0;
	

	/**
	 * <pre>
	 * Static method to get system log directory
	 * </pre>
	 *
     * @return String system log file
	 */
	public static String getSystemLogDirectory()
	{
		WorkstationSettings.getBaseDirectory();
		String file = StationPreference.getSystemLogFile();

		// SPecial case than LOG is given
		if (Clib.strEqual(file,"LOG")) {
			// A bare LOG preference is resolved against the base path through makeBasePath; any
			// other value is used as given.
			file = FileLib.makeBasePath (null, file);	
		}

		if (!FileLib.fileExists (file)) {
			FileLib.createDirectory (file);
		}
		else if (FileLib.isFile(file)) {
			// A plain file at the log path is deleted and replaced by a directory of the same
			// name.
			FileLib.fileDelete (file);
			FileLib.createDirectory (file);
		}

		return file;
	}

	private static void setupLogFile()
	{
	    if (fullPath == null) {
			String libraryName = StationPreference.getStationLibrary();
			String baseDir = getSystemLogDirectory();
			// Computed only on the first call, so later changes to the station library or the log
			// preference do not change the path.
			fullPath = baseDir + "/" + libraryName;
	    }
	}

	/********************************************************
	* Method to write date-time header to log file.
     *
	* @param log
	********************************************************/
	private static void writeDateTime (PrintWriter log)
	{
		// Writes the record prefix: 'E', then the stamp from writeLogDateTime, then the fixed
		// characters 0001, 'I' and a space before the request text.
		log.print ('E');
		log.print (writeLogDateTime());
		log.print ('0');
		log.print ('0');
		log.print ('0');
		log.print ('1');
		log.print ('I');
		log.print (' ');
	}

	/**
	 * Builds a 14-digit yyyyMMddHHmmss stamp by zero-padding each part through formatNumber, and
	 * always takes the seconds from the clock. Example: with offsets of +1 hour and -15 minutes at
	 * 11:10, the sum gives hour 12 and minute -5. The borrow step turns that into 11:55.
	 */
	public static String writeLogDateTime() {
		GregorianCalendar currentTime = new GregorianCalendar ();
		int yr=0;
		int month=0;
		int dy=0;
		if (currentDate == null) {
			yr = currentTime.get (Calendar.YEAR);
			month = currentTime.get (Calendar.MONTH) + 1;
			dy = currentTime.get (Calendar.DAY_OF_MONTH);
		} else {
			yr = currentDate.yearValue();
			month = currentDate.monthValue();
			dy = currentDate.dayValue();
		}
		int hr=0;
		int min=0;
		if (startTime == null) {
			hr = currentTime.get (Calendar.HOUR_OF_DAY);
			min = currentTime.get (Calendar.MINUTE);
		} else {
			hr = currentTime.get (Calendar.HOUR_OF_DAY) + hourDiff;
			min = currentTime.get (Calendar.MINUTE) + minuteDiff;
			if (min > 59) {
				hr += 1;
				min -= 60;
			} else if (min < 0) {
				hr -= 1;
				min += 60;
			}
		}
		int sec = currentTime.get (Calendar.SECOND);
		return  Subroutine.formatNumber (yr, 4) +
				Subroutine.formatNumber (month, 2) +
				Subroutine.formatNumber (dy, 2) +
				Subroutine.formatNumber (hr, 2) +
				Subroutine.formatNumber (min, 2) +
				Subroutine.formatNumber (sec, 2);
	}

	/********************************************************
	* Method to write a Request to log before it is sent out.
	*
	* @param request
	********************************************************/
    public static void output (Request request)
	{
		setupLogFile();
		// If openLogFile returns null, nothing is written and the call simply returns.
		PrintWriter log = Subroutine.openLogFile(fullPath);
        if (log != null)
        {
			writeDateTime (log);
			log.write(request.toString(), 0, request.toString().length());
			log.println();
			log.flush();
	        Subroutine.closeLogFile(log);
        }
	}
	
	/********************************************************
	* Method to get system log filenames.
     *
	* @return String[]
	********************************************************/
	public static String[] getSystemLogFiles()
	{
		String baseDir = getSystemLogDirectory();
		File logFiles = new File(baseDir);

		if (logFiles.isDirectory())
		{
			// Returns bare file names relative to baseDir, not full paths; the method returns null
			// when the path is not a directory.
			return logFiles.list();
		}

		return null;
	}
	
	/********************************************************
	* Method to set current date for log date.
     *
     * @param date
	********************************************************/
	public static void setCurrentDate(String date)
	{
		// Create date
		currentDate = new DataTypeDate();
		currentDate.parseData(date);

		// Hijri dates are stored as Gregorian
		if (Subroutine.getCurrentDateType() == 3) {
			VelsanixDate gregorianDate = new VelsanixDate();
			// The date is converted only when hijriToGregorian returns 0; otherwise the parsed
			// values stay as they were.
			if (HijriDate.hijriToGregorian (currentDate.yearValue(), currentDate.monthValue(), currentDate.dayValue(), gregorianDate) == 0) {
				currentDate.setYearValue(gregorianDate.year);
				currentDate.setMonthValue(gregorianDate.month);
				currentDate.setDayValue(gregorianDate.day);
			}
		}
		System.out.println (currentDate);
	}
	
	/********************************************************
	* Method to set current time for log time.
     *
     * @param time
	********************************************************/
	public static void setCurrentTime(String time)
	{
		GregorianCalendar currentTime = new GregorianCalendar ();

		// Create time
		startTime = new DataTypeTime();
		startTime.parseData(time);

		// Offsets are measured against the clock at this moment, so later stamps keep advancing
		// from the given time. Example: setting 10:30 when the clock reads 09:45 gives hourDiff 1
		// and minuteDiff -15.
		hourDiff = startTime.hourValue() - currentTime.get (Calendar.HOUR_OF_DAY);
		minuteDiff = startTime.minuteValue() - currentTime.get (Calendar.MINUTE);
	}
}
