/*
 * Writes values to a BufferedWriter in pipe-delimited form, with each value followed by '|'.
 * Booleans become 1 or 0, integers become their decimal text and strings are copied as they are.
 * Example: writeBoolean(w, true), writeInteger(w, 42) and writeString(w, "ab") produce 1|42|ab|.
 */
package com.velsanix.platform.subroutine;

import java.io.BufferedWriter;
import java.io.IOException;

/*******************************************************************************
 * This is the Bistro Write class.
 * This class is used to write the data to a file following the 
 * data transportation format.
 ******************************************************************************/
public class Write
{
    public static void writeBoolean (BufferedWriter writer, Boolean data)
            throws IOException
    {
        // Unboxes the argument, so a null Boolean throws NullPointerException before anything is
        // written.
        if (data.booleanValue() == true)
        {
            writer.write ('1');
        } else
        {
            writer.write ('0');
        }
        writer.write ('|');
    }
    
    public static void writeBoolean (BufferedWriter writer, boolean data)
            throws IOException
    {
        if (data == true)
        {
            writer.write ('1');
        } else
        {
            writer.write ('0');
        }
        writer.write ('|');
    }
    
    public static void writeInteger (BufferedWriter writer, Integer data)
            throws IOException
    {
        // A null Integer throws NullPointerException before anything is written.
        writer.write (data.toString(), 0, data.toString().length());
        writer.write ('|');
    }
    
    public static void writeInteger (BufferedWriter writer, int data)
            throws IOException
    {
        Integer intt = new Integer (data);
        writer.write (intt.toString(), 0, intt.toString().length());
        writer.write ('|');
    }
    
    public static void writeString (BufferedWriter writer, String data)
            throws IOException
    {
        writer.write (data, 0, data.length());
        writer.write ('|');
    }
}
