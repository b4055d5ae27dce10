/*
 * Holds one Hijri year: the Gregorian date its first day falls on and the day count of each of its
 * twelve months.
 */
package com.velsanix.platform.property;

public class HijriYear {
  public int gregorianYear;
  public int gregorianMonth;
  public int gregorianDay;
  public int [] hijriMonthLength = new int[12];
  
  /**
   * Prints the start date, then an equals sign, then each month length followed by a bar.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append(gregorianYear);
    sb.append(",");
    sb.append(gregorianMonth);
    sb.append(",");
    sb.append(gregorianDay);
    sb.append("=");
    for (int i = 0; i < 12; i++) {
      sb.append(hijriMonthLength[i]);
      sb.append("|");
    }
    return sb.toString();
  }
}
