package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.DataTypeDate;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Ulib;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Converts between Gregorian and Hijri dates using a table read from the "hijri" configuration
 * file. The first line gives the Gregorian date of the first table year's first day. Each later
 * line gives a Hijri year number and its twelve month lengths. All state is static and is loaded
 * once.
 */
public class HijriDate {
  // Hijri date-related return codes.
  public static final int HIJRI_OK = 0;
  public static final int HIJRI_ERROR_IN_TABLE = 1;
  public static final int HIJRI_ERROR_IN_GDATE = 2;
  public static final int HIJRI_ERROR_IN_HDATE = 3;
  public static final int HIJRI_ERROR_OUT_OF_RANGE = 4;
  
  /**
   * Table capacity; the file may hold no more year lines than this.
   */
  public static final int MAX_HYEARS = 200;        // max. number of Hijri years we handle
  public static final int MAX_MONTH = 12;          // max. number of Hijri months in a year
  public static final int MIN_DAYS_IN_HYEAR = 354; // min. number of days in a Hijri year
  public static final int MAX_DAYS_IN_HYEAR = 355; // max. number of days in a Hijri year
  public static final int MIN_DAYS_IN_HMONTH = 29; // min. number of days in a Hijri month
  public static final int MAX_DAYS_IN_HMONTH = 30; // max. number of days in a Hijri month

  /**
   * Gregorian years accepted by dateValid, both for the table start date and for conversion input.
   */
  public final static int EARLIEST_VALID_YEAR = 1800;
  public final static int LATEST_VALID_YEAR = 2100;
  
  // an array representing the number of days in each Gregorian month, February is set dynamically
  private final static int monthDays [] = {31, 0, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
  
  private static String fullPath;
  /**
   * The first line read is the start date, so readFile relies on this being true when it begins.
   */
  private static boolean firstLine = true;
  private static int firstHijriYear;

  /**
   * Count of year lines loaded. It stays 0 if the file fails to parse, and hijriDateInTable then
   * rejects every year.
   */
  public static int numHijriYears = 0;
  private static HijriYear[] hijriYears = null;
  
  /**
   * The table is built only on the first construction; later calls through loadHijriTable do
   * nothing.
   */
  private HijriDate() {
    if (hijriYears == null) {
      hijriYears = new HijriYear[MAX_HYEARS];
      for (int i = 0; i < MAX_HYEARS; i++) {
        hijriYears[i] = new HijriYear();
      }
      fullPath = FileLib.makeBasePath("Configure", "hijri");
      readFile();
    }
  }
  
  public static void loadHijriTable() {
    new HijriDate();
  }
  
  public static void debugHijriTable() {
    for (int i = 0; i < numHijriYears; i++) {
      System.out.println(hijriYears[i]);
    }
  }
  
  //==================================================
  // Read configuration file.
  // If each line can be successfully parsed,
  // store data in the Hijri year table.
  //==================================================
  public void readFile() {
    boolean errorFlag = false;
    boolean EOFflag = false;
    // Starts at -1 because the first line is the start date, not a year; after n year lines it
    // equals n.
    int i = -1;
    String inputLine;
    try
    {
      FileInputStream xx = new FileInputStream(fullPath);
      BufferedReader br = new BufferedReader(new InputStreamReader(xx));
      try {
      while (!errorFlag && (EOFflag == false))
      {
        inputLine = br.readLine();
        // Reading stops at the first empty line as well as at end of file; anything after it is
        // ignored.
        if ((inputLine != null) && (inputLine.length() > 0))
        {
          errorFlag = parseLine(inputLine, i);
          // only if we parsed/saved entry in the array, next one goes in the next array element
          if (!errorFlag)
            i++;
        }
        else EOFflag = true;
      }
      } finally {
        br.close();
        xx.close();
      }
      // if there are no glitches so far, calculate the Gregorian equivalents
      if (!errorFlag)
      {
        // Reached only if every line parsed; a parse failure leaves numHijriYears at 0 and
        // computes no Gregorian starts.
        numHijriYears = i;
        calculateGregorianDates();
      }
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  //==================================================
  // This function returns the length of the month
  // for the month and year passed through.
  //==================================================
  private static int monthLength(int month, int year)
  {
    // Returns 0 for a month outside 1..12. February is rewritten in the shared array on each call
    // from the leap-year rule, e.g. month 2 of 2000 gives 29 and of 1900 gives 28.
    int result = 0;
    
    // If the year is leap year, change the number of 
    // days in February; otherwise in annual calendar
    // Feb. has 28 days.
    if (DataTypeDate.isLeapYear(year))
      monthDays[1] = 29;
    else monthDays[1] = 28;
    
    // Month is in 1..12 range, so if the month is
    // larger than zero and not more than 12, return the
    // number of days for that one.
    if ((month > 0) && (month <= 12)) {
      result = monthDays[month - 1];
    }
    return result;
  }
  
  /**
   * Gregorian check: year 1800..2100, month 1..12, and day within that month's length, leap
   * Februaries included.
   */
  public static boolean dateValid(int year, int month, int day) {
    boolean dateValid = true;

    // check year range
    if ((year < EARLIEST_VALID_YEAR) || (year > LATEST_VALID_YEAR))
      dateValid = false;

    // check month range
    if (dateValid)
    if ((month < 1) || (month > 12))
      dateValid = false;

    // check day in month
    if (dateValid)
    if ((day < 1) || (day > monthLength(month, year)))
      dateValid = false;

    return (dateValid);
  }

  //==================================================
  // Process line read from the file 
  //==================================================
  private static boolean parseLine(String inputLine, int index) {
    // Returns true on error. The first call reads the start date; every later call reads a year
    // line into entry index.
    boolean errorFound = false;
    int year = 0;
    ScanToken s = new ScanToken(inputLine);
    //  if this is the very first line, read the "Gregorian equivalent" date
    if (firstLine) {
      firstLine = false;
      errorFound = readStartDate(s);
    } else {
      //  otherwise it is a year line
      errorFound = readYears(s, index);
    }
    return errorFound;
  }
  
  private static VelsanixDate addGregorianDays(int days, int gYear, int gMonth, int gDay) {
    VelsanixDate result = new VelsanixDate();
    // Counting starts from day 1 of the start month, so gDay - 1 is added to days. Example: 5 days
    // after 2000-01-30 leaves 34; January's 31 leaves 3 in February, giving 2000-02-04. A days
    // value of 0 returns the start date.
    int leftDays = days + (gDay - 1);
    int year = gYear;
    int month = gMonth;
    int dayInMonth = 1;
    while (leftDays > 0) {
      int monthLength = monthLength(month, year); // length of current Gregorian month
      if (leftDays < monthLength)  { // days fit in the current month
        dayInMonth += leftDays;
        leftDays = 0;
      } else {
        leftDays -= monthLength;  // decrease left days by number of days in the current month
        month++;
        if (month > 12) { // advance to next year
          year++;
          month = 1;
        }
      }
      // loop through remaining months until there are no days left
    }
    result.year = year;
    result.month = month;
    result.day = dayInMonth;
    return result;
  }
  
  // method to calculate Gregorian equivalents for all Hijri dates
  private static void calculateGregorianDates() {
    VelsanixDate nextYearStart;
    // start with Gregorian date that corresponds to the first (earliest) Hijri date
    int year = hijriYears[0].gregorianYear;
    int month = hijriYears[0].gregorianMonth;
    int day = hijriYears[0].gregorianDay;
    int index = 0;
    while (index < (numHijriYears - 1)) {
      nextYearStart = addGregorianDays(daysInHijriYear(index), year, month, day);
      // store the next Hijri year's Gregorian equivalent
      index++;
      year = nextYearStart.year;
      month = nextYearStart.month;
      day = nextYearStart.day;
      hijriYears[index].gregorianYear = year;
      hijriYears[index].gregorianMonth = month;
      hijriYears[index].gregorianDay = day;
    }
  }


  // checks if a passed-in Hijri date belongs to the range covered by the table
  private static boolean checkHijriDate(int year, int month, int day) {
    boolean errorFound = false;
    // check if year is in table
    if ((year < firstHijriYear) || (year >= firstHijriYear + numHijriYears))
      errorFound = true;
    // check if month is in range
    if (!errorFound)
      if ((month < 1) || (month > 12))
        errorFound = true;
    // check if day is in range
    if (!errorFound) {
      int index = year - firstHijriYear;
      if ((day < 1) || (day > hijriYears[index].hijriMonthLength[month-1]))
        errorFound = true;
    }
    return errorFound;
  }

  // a method that compares two Gregorian dates, returns 1 is date1 is later, -1 if date1 is earlier
  // and 0 if they are the same.
  private static int compareDates(int date1Year, int date1Month, int date1Day, int date2Year, int date2Month, int date2Day) {
    // Orders by year, then month, then day; fields are compared as given, not normalised.
    int compareResult = 0;
    if (date1Year < date2Year)
      compareResult = -1;
    else if (date1Year > date2Year)
      compareResult = 1;
    if (compareResult == 0) {
      if (date1Month < date2Month)
        compareResult = -1;
      else if (date1Month > date2Month)
        compareResult = 1;
    }
    if (compareResult == 0) {
      if (date1Day < date2Day)
        compareResult = -1;
      else if (date1Day > date2Day)
        compareResult = 1;
    }
    return compareResult;
  }
  
  // returns the number of days between a Hijri date and the first date of the corresponding Hijri year
  private static int countHijriDays(int hijriYear, int hijriMonth, int hijriDay) {
    // Zero-based offset from the start of the Hijri year: month 3 day 1, after months of 30 and 29
    // days, gives 59. Year and month must already be valid.
    int numDays = 0;
    int hyearIndex = hijriYear - firstHijriYear;
    int hmonthIndex = hijriMonth - 1;
    // loop through months before this one to add up number of days
    for (int i = 0; i < hmonthIndex; i++)
      numDays += hijriYears[hyearIndex].hijriMonthLength[i];
    numDays += hijriDay - 1;
    return numDays;
  }
  
  // does pretty much same thing as countHijriDays above, but for Gregorian dates
  private static int daysBetween(int year1, int month1, int day1, int year2, int month2, int day2) {
    // Days from date2 forward to date1, or -1 if date1 is earlier. Whole months from date2's month
    // up to date1's month are added, then the day difference: 2000-03-05 from 2000-02-20 gives 29
    // + (5 - 20) = 14.
    if (compareDates(year1, month1, day1, year2, month2, day2) >= 0) {
      int numDays = 0; 
      while ((year2 < year1) || (month2 < month1)) {
        numDays += monthLength(month2, year2);
        month2++;
        if (month2 > 12) {
          year2++;
          month2 = 1;
        }
      }
      numDays += day1 - day2;
      return numDays;
    } else
      // if first date is before second date, return -1
      return -1;
  }
  
  // returns the number of days in a given Hijri year
  public static int daysInHijriYear(int hyearIndex) {
    // hyearIndex is a table index, not a Hijri year number. The result is 354 or 355 for any entry
    // that passed processMonths.
    int days = 0;
    for (int i = 0; i < 12; i++)
      days += hijriYears[hyearIndex].hijriMonthLength[i];
    return days;
  }
  
  // returns the length of a given Hijri month
  public static int daysInHijriYearMonth(int year, int month) {
    // Takes a Hijri year number but a zero-based month index 0..11, unlike the 1..12 months used
    // elsewhere; returns 0 for a year before the table.
    int days = 0;
    int yearIndex = year - firstHijriYear;
    if (yearIndex >= 0) {
        days = hijriYears[yearIndex].hijriMonthLength[month];
    }
    return days;
  }

  // calculates Hijri equivalent to a given Gregorian date, assuming it belongs to the table
  private static VelsanixDate findHijriDate(int gYear, int gMonth, int gDay, int index) {
    // Walks month lengths through the day offset. An offset of 59 with months of 30, 29, 30 leaves
    // 0 after two months, giving month 3, day 1.
    VelsanixDate result = new VelsanixDate();
    int daysRemain = daysBetween(gYear, gMonth, gDay, hijriYears[index].gregorianYear, hijriYears[index].gregorianMonth, hijriYears[index].gregorianDay);
    int hMonth = 0;
    while ((hMonth < 12) && (daysRemain >= hijriYears[index].hijriMonthLength[hMonth])) {
      daysRemain -= hijriYears[index].hijriMonthLength[hMonth];
      hMonth++;
    }
    result.year = firstHijriYear + index;
    result.month = hMonth + 1;
    result.day = daysRemain + 1;
    return result;
  }
  
  // find the Hijri year in our table that corresponds to a given Gregorian date
  private static int findHijriYear(int gYear, int gMonth, int gDay) {
    // Returns the table index of the year whose Gregorian start is on or before the date and whose
    // next start is after it. Returns -1 if there is none, including for dates before the first
    // start.
    int index = 0;
    int hijriYear = -1;
    boolean done = false;
    if (hijriYears != null) {
      int compareFlag = compareDates(gYear, gMonth, gDay, hijriYears[0].gregorianYear, hijriYears[0].gregorianMonth, hijriYears[0].gregorianDay);
      if (compareFlag >= 0) {
        while ((index < (numHijriYears - 1)) && !done) {
          compareFlag = compareDates(gYear, gMonth, gDay, hijriYears[index].gregorianYear, hijriYears[index].gregorianMonth, hijriYears[index].gregorianDay);
          if (compareFlag >= 0) {
            compareFlag = compareDates(gYear, gMonth, gDay, hijriYears[index+1].gregorianYear, hijriYears[index+1].gregorianMonth, hijriYears[index+1].gregorianDay);
            if (compareFlag < 0)
              done = true;
          }
          if (!done)
            index++;
        }
        // we didn't find date in table, but maybe our date belongs to the last Hijri year
        if (!done) {
          // The final year has no following start to compare against, so its last day is computed
          // from its own length.
          int y = hijriYears[index].gregorianYear;
          int m = hijriYears[index].gregorianMonth;
          int d = hijriYears[index].gregorianDay;
          VelsanixDate endOfYear = addGregorianDays(daysInHijriYear(index) - 1, y, m, d);
          if (endOfYear != null)
            compareFlag = compareDates(gYear, gMonth, gDay, endOfYear.year, endOfYear.month, endOfYear.day);
          if (compareFlag <= 0)
            done = true;
        }
      }
      if (done)
        hijriYear = index;
    }
    return hijriYear;
  }
  
  // this function makes sure we have a particular Hijri year in our table
  private static boolean hijriDateInTable(int hijriYear) {
    // Covers firstHijriYear through firstHijriYear + numHijriYears - 1.
    if ((hijriYear < firstHijriYear) || (hijriYear >= firstHijriYear + numHijriYears))
      return false;
    return true;
  }
  
  private static boolean hijriDateValid(int year, int month, int day) {
    // Year must be in the table, month 1..12, and day within that month's length from the file.
    boolean dateValid = true;
    // check if year is in table
    if ((year < firstHijriYear) || (year >= firstHijriYear + numHijriYears))
      dateValid = false;
    // check if month is in range
    if (dateValid)
      if ((month < 1) || (month > MAX_MONTH))
        dateValid = false;
    // check if day is in range
    if (dateValid) {
      int index = year - firstHijriYear;
      if ((day < 1) || (day > hijriYears[index].hijriMonthLength[month-1]))
        dateValid = false;
    }
    return dateValid;
  }
  
  /**
   * This function parses a line from the configuration file, which can represent
   * a start date.
   * parameter: a scan token object
   * result: true if token cannot be converted to a date; false otherwise
   **/
  private static boolean processHijriStartDate(ScanToken token) {
    // The start date is stored in entry 0 only after passing dateValid, so it must lie in
    // 1800..2100.
    boolean error = false;
    int day = 0, month = 0, year = 0;
    try {
      // read next 3 numbers: year, month and day, in this order
      year = token.getInteger();
      month = token.getInteger();
      day = token.getInteger();
    }
    catch (Exception e) {
      error = true;
    }
    if (!error) // check if numbers are compatible with a date
      error = !dateValid(year, month, day);
    // copy date values in hijri table
    if (!error) {
      hijriYears[0].gregorianYear = year;
      hijriYears[0].gregorianMonth = month;
      hijriYears[0].gregorianDay = day;
    }
    return error;
  }

  /**
   * This function parses a line with Hijri year. Months are in 1..12 range.
   * parameter: a scan token object
   * result: true if token when expanded cannot be converted to a date; false otherwise
   **/
  private static boolean processHijriYear(ScanToken token, int index) {
    // The year number is checked before the months are read into entry index.
    boolean error = false;
    int i = 0;
    if (!error) { // get hijri year
      error = processYear(index, token);
    }
    if (!error) { // get hijri months
      error = processMonths(index, token);
    }
    return error;
  }

  /**
   * This function parses a line with number of days for Hijri year months.
   * parameter: a scan token object, index of the repetitive structure
   * result: false if no problems, true otherwise; is set to true if ScanToken class returns
   * value is outside specified range
   **/
  private static boolean processMonths(int index, ScanToken token) {
    boolean error = false;
    int m, h;
    // get the 12 months days in that hijri year
    m = 0;
    // Each month must be 29 or 30 days and the year total 354 or 355; twelve valid months alone
    // would allow 348 to 360. Reading stops at the first bad month.
    while ((m < MAX_MONTH) && !error) {
      h = token.getInteger();
      if ((h < MIN_DAYS_IN_HMONTH) || (h > MAX_DAYS_IN_HMONTH))
        error = true;
      if (!error) {
        hijriYears[index].hijriMonthLength[m] = h;
        m++;
      }
    }
    // check if the total number of days is in range
    h = daysInHijriYear(index);
    if ((h < MIN_DAYS_IN_HYEAR) || (h > MAX_DAYS_IN_HYEAR))
      error = true;
    return error;
  }
  
  /**
   * This function parses a line with one for Hijri year.
   * parameter: a scan token object, index in the repetitive structure
   * result: false if no problems, true otherwise; is set to true if ScanToken class returns
   * value is outside specified range
   **/
  private static boolean processYear(int index, ScanToken token) {
    boolean error = false;
    int hyear = token.getInteger();
    if (index == 0) {  // if we are reading first year, save year number
      firstHijriYear = hyear;
    }
    // Year numbers must be consecutive: if the first year line says 1420, the line at index 3 must
    // say 1423.
    if (hyear != firstHijriYear+index)  
      // if we are not reading the first year, make sure year number is increased by 1
      // compared to previous year number; if not, flag an error
      error = true;
    return error;
  }
  
  /**
   * This function parses the line with the start date.
   * parameter: a scan token object
   * result: false if no problems, true otherwise
   **/
  private static boolean readStartDate(ScanToken token) {
    boolean error = false;
    // process the first line in the run-time table, with is a Gregorian date format
    error = processHijriStartDate(token);
    return error;
  }

  /**
   * This function parses a line with a Hijri year.
   * parameter: a scan token object
   * result: false if no problems, true otherwise
   **/
  private static boolean readYears(ScanToken token, int index) {
    boolean error = false;
    error = processHijriYear(token, index);
    return error;
  }
  
  // Converts a Hijri date to its corresponding Gregorian equivalent. Receives a VelsanixDate object.
  // Returns 0 if conversion is OK, otherwise one of the following error codes
  //  returns:  HIJRI_ERROR_IN_HDATE if Hijri date is invalid
  //            HIJRI_ERROR_OUT_OF_RANGE if the input value is outside of a range
  public static int hijriToGregorian(int hijriYear, int hijriMonth, int hijriDay, VelsanixDate gregorian) {
    // Returns 0 (HIJRI_OK) or an error code; gregorian is written only on success.
    int returnCode = 0;
    int numDays = 0;
    int hyearIndex = -1;
    // make sure the requested Hijri year is in our table
    if (!hijriDateInTable(hijriYear))
      returnCode = HIJRI_ERROR_OUT_OF_RANGE;
    // make sure the Hijri date passed in is valid
    if (returnCode == 0) {
      if (!hijriDateValid(hijriYear, hijriMonth, hijriDay))
        returnCode = HIJRI_ERROR_IN_HDATE;
    }
    // now we can convert
    if (returnCode == 0) {
      numDays = countHijriDays(hijriYear, hijriMonth, hijriDay);
      int index = hijriYear - firstHijriYear;
      VelsanixDate gDate = addGregorianDays(numDays, hijriYears[index].gregorianYear, hijriYears[index].gregorianMonth, hijriYears[index].gregorianDay);
      if (gDate != null) {
        gregorian.year = gDate.year;
        gregorian.month = gDate.month;
        gregorian.day = gDate.day;
      }
    }
    return returnCode;
  }

  // Converts a Gregorian date to its corresponding Hijri equivalent. Receives a VelsanixDate object.
  // Returns 0 if conversion is OK, otherwise one of the following error codes.
  //  returns:  HIJRI_ERROR_IN_GDATE if Gregorian date is invalid
  //            HIJRI_ERROR_OUT_OF_RANGE if the input value is outside of a range
  public static int gregorianToHijri(int gYear, int gMonth, int gDay, VelsanixDate hijri) {
    // Returns 0 (HIJRI_OK) or an error code; hijri is written only on success, and input years
    // must lie in 1800..2100.
    int returnCode = 0;
    int numDays = 0;
    int hyearIndex = -1;
    // check Gregorian date passed in
    if (!dateValid(gYear, gMonth, gDay))
      returnCode = HIJRI_ERROR_IN_GDATE;
    // now try to find the Gregorian date in our Hijri table
    if (returnCode == 0) {
      hyearIndex = findHijriYear(gYear, gMonth, gDay);
      // couldn't find Gregorian date in table
      if (hyearIndex < 0) {
        returnCode = HIJRI_ERROR_OUT_OF_RANGE;
      }
    }
    // see if we can convert now
    if (returnCode == 0) {
      VelsanixDate hDate = findHijriDate(gYear, gMonth, gDay, hyearIndex);
      if (hDate != null) {
        hijri.year = hDate.year;
        hijri.month = hDate.month;
        hijri.day = hDate.day;
      }
    }
    return returnCode;
  }
  
  public static void main(String[] args) {
    // Takes Gregorian year, month and day as arguments, converts to Hijri, then back into the same
    // object.
    VelsanixDate hijri = new VelsanixDate();
    loadHijriTable();
    gregorianToHijri(Ulib.atoi(args[0]), Ulib.atoi(args[1]), Ulib.atoi(args[2]), hijri);
    hijriToGregorian(hijri.year, hijri.month, hijri.day, hijri);
  }
}
