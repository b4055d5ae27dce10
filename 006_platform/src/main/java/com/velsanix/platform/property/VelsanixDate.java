/*
 * Holds a year, month and day; toString joins them with commas.
 */
package com.velsanix.platform.property;

public class VelsanixDate {
    public int year;
    public int month;
    public int day;

    public String toString() {
        return this.year + "," + this.month + "," + this.day;
    }
}
