/*
 * Reads barcode scans from the serial port named in station preferences. configureBarcode closes
 * any port it opened before and walks the serial port identifiers. For the one whose name matches,
 * it stores the identifier in portId and builds a reader that opens that port, applies speed,
 * parity, data and stop bits, loads the preamble and postamble markers and registers itself for
 * data events. Each data event runs serialEvent, which keeps preambleDetected, postambleDetected,
 * postambleSplit and dataBuffer across reads so a barcode may span several events. The finished
 * text goes to Subroutine.populateTextField.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

public class SerialRead implements Runnable, SerialPortEventListener
{
    /**
     * Handed from configureBarcode to the constructor: the loop assigns it just before each
     * construction, and the constructor opens whatever it holds.
     */
    private static CommPortIdentifier portId;
    private static Enumeration portList;
    /**
     * The reader built by the last configureBarcode call whose port name matched; its port is
     * closed on the next call.
     */
    private static SerialRead activeReader;
    private InputStream inputStream;
    private SerialPort serialPort;
    private Thread readThread;
    private StringBuffer dataBuffer =null;
    private boolean preambleDetected = false;
    private boolean postambleDetected = false;
    /** Set when a read ends on the first of two postamble bytes; the next read's first byte completes it. */
    private boolean postambleSplit = false;
    /**
     * Marker byte values; index 0 above zero means a marker is configured, and index 1 above zero
     * makes it two bytes long. Index 1 is read once index 0 has matched, so the arrays need two
     * entries in that case.
     */
    private int[] preamble;
    private int[] postamble;

    public static final String PARITY_NONE = "NONE";
    public static final String PARITY_EVEN = "EVEN";
    public static final String PARITY_ODD = "ODD";
    public static final String PARITY_MARK = "MARK";
    public static final String PARITY_SPACE = "SPACE";

    public static final String STOP_BITS_1 = "STOP_1";
    public static final String STOP_BITS_1_5 = "STOP_1_5";
    public static final String STOP_BITS_2 = "STOP_2";

    public static final String DATA_BITS_5 = "DATA_5";
    public static final String DATA_BITS_6 = "DATA_6";
    public static final String DATA_BITS_7 = "DATA_7";
    public static final String DATA_BITS_8 = "DATA_8";

    public static final String FLOW_CONTROL_NONE = "NONE";
    public static final String FLOW_CONTROL_HARDWARE = "HARDWARE";
    public static final String FLOW_CONTROL_XONXOFF = "XONXOFF";

    /**
     * Maps the parity text to the SerialPort constant; any text not listed, PARITY_NONE included,
     * gives SerialPort.PARITY_NONE, and a null argument throws on equals.
     */
    private static int convertParity(String parityValue)
    {
        int parity = 0;
        if (parityValue.equals(PARITY_EVEN))
        {
            parity = SerialPort.PARITY_EVEN;
        } else if (parityValue.equals(PARITY_ODD))
        {
            parity = SerialPort.PARITY_ODD;
        } else if (parityValue.equals(PARITY_MARK))
        {
            parity = SerialPort.PARITY_MARK;
        } else if (parityValue.equals(PARITY_SPACE))
        {
            parity = SerialPort.PARITY_SPACE;
        } else
        {
            parity = SerialPort.PARITY_NONE;
        }
        return parity;
    }

    /**
     * Unlisted text, DATA_BITS_8 included, gives eight data bits.
     */
    private static int convertDataBits(String dataBitsValue)
    {
        int dataBits = 0;
        if (dataBitsValue.equals(DATA_BITS_5))
        {
            dataBits = SerialPort.DATABITS_5;
        } else if (dataBitsValue.equals(DATA_BITS_6))
        {
            dataBits = SerialPort.DATABITS_6;
        } else if (dataBitsValue.equals(DATA_BITS_7))
        {
            dataBits = SerialPort.DATABITS_7;
        } else
        {
            dataBits = SerialPort.DATABITS_8;
        }
        return dataBits;
    }

    /**
     * Unlisted text, STOP_BITS_1 included, gives one stop bit.
     */
    private static int convertStopBits(String stopBitsValue)
    {
        int stopBits = 0;
        if (stopBitsValue.equals(STOP_BITS_1_5))
        {
            stopBits = SerialPort.STOPBITS_1_5;
        } else if (stopBitsValue.equals(STOP_BITS_2))
        {
            stopBits = SerialPort.STOPBITS_2;
        } else
        {
            stopBits = SerialPort.STOPBITS_1;
        }
        return stopBits;
    }

    // Every setting currently maps to no flow control.
    private static int convertFlowControl(String flowControlValue)
    {
        int flowControl = 0;

        if (flowControlValue.equals(FLOW_CONTROL_HARDWARE))
        {
            flowControl = 0;
        } else if (flowControlValue.equals(FLOW_CONTROL_XONXOFF))
        {
            flowControl = 0;
        } else
        {
            flowControl = 0;
        }
        return flowControl;
    }

    /**
     * Opens the port with a 2000 ms timeout. Any exception ends construction before the read
     * thread starts and closes the port again.
     */
    private SerialRead(int speed, String parity, String dataBits, String stopBits, String flowControl)
    {
        try
        {
            // portId must already point at the wanted port; configureBarcode sets it immediately
            // before calling this constructor.
            serialPort = (SerialPort) portId.open("SerialRead", 2000);
            if (serialPort != null)
            {
                inputStream = serialPort.getInputStream();
                serialPort.addEventListener(this);
                serialPort.notifyOnDataAvailable(true);
                int parityValue = convertParity(parity);
                int dataBitsValue = convertDataBits(dataBits);
                int stopBitsValue = convertStopBits(stopBits);
                int flowControlValue = convertFlowControl(flowControl);
                serialPort.setSerialPortParams(speed, dataBitsValue, stopBitsValue, parityValue);
                serialPort.setFlowControlMode(flowControlValue);
                dataBuffer = new StringBuffer();
                // Markers are read from preferences once per reader, so changed markers take
                // effect only when configureBarcode builds a new reader.
                preamble = Subroutine.convertStringToIntArray(StationPreference.getBarcodePreamble());
                postamble = Subroutine.convertStringToIntArray(StationPreference.getBarcodePostamble());
                // Starting the thread is the last step, so a non-null readThread in the finally
                // block marks a fully set-up reader.
                readThread = new Thread(this);
                readThread.start();
            }
        } catch (PortInUseException e)
        {
        } catch (TooManyListenersException e)
        {
        } catch (UnsupportedCommOperationException e)
        {
        } catch (IOException e)
        {
        } catch (Exception e)
        {
        } finally
        {
            if (readThread == null && serialPort != null)
            {
                serialPort.close();
                serialPort = null;
            }
        }
    }

    /**
     * Only sleeps 20 seconds and returns; bytes are consumed in serialEvent, which the port calls
     * back, not in this thread.
     */
    public void run()
    {
        try
        {
            Thread.sleep(20000);
        } catch (InterruptedException e)
        {
        }
    }

    /**
     * Turns the byte into a char through its signed int value: 0x41 gives "A", while a byte above
     * 0x7F casts from a negative int, so 0xFF gives char 65535.
     */
    private static String byteToString(byte value)
    {
        Byte aByte = new Byte(value);
        Character character = new Character((char) aByte.intValue());
        return character.toString();
    }

    /**
     * Returns the signed value, for example 65 for 0x41 and -1 for 0xFF, which is what the marker
     * comparisons see.
     */
    private static int byteToInt(byte value)
    {
        Byte aByte = new Byte(value);
        return aByte.intValue();
    }

    // Collects the bytes between the configured preamble and postamble and
    // hands the completed barcode to the text field.
    public void serialEvent(SerialPortEvent event)
    {
        switch (event.getEventType())
        {
        // Line-status and output events are ignored; only DATA_AVAILABLE reaches the scanning
        // code.
        case SerialPortEvent.BI:
        case SerialPortEvent.OE:
        case SerialPortEvent.FE:
        case SerialPortEvent.PE:
        case SerialPortEvent.CD:
        case SerialPortEvent.CTS:
        case SerialPortEvent.DSR:
        case SerialPortEvent.RI:
        case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
            break;
        case SerialPortEvent.DATA_AVAILABLE:
            // At most 64 bytes are taken per event.
            // The extra slot stays zero so the scans may look one past the last byte read.
            byte[] readBuffer = new byte[65];
            int numRead = 0;
            try
            {
                // When nothing is available numRead stays 0, every loop guard count < numRead
                // fails at once, and value is the zero in readBuffer[0].
                if (inputStream.available() > 0)
                {
                    numRead = inputStream.read(readBuffer, 0, 64);
                }
                int count = 0;
                int value = byteToInt(readBuffer[count]);
                // Skips bytes until preamble[0]. If the read ends first, value is the zero from
                // readBuffer[numRead], which a configured marker above zero never equals.
                if (!this.preambleDetected && (preamble[0] > 0))
                {
                    while ((preamble[0] != value) && (count < numRead))
                    {
                        count++;
                        value = byteToInt(readBuffer[count]);
                    }
                    if (preamble[0] == value)
                    {
                        if (preamble[1] > 0)
                        {
                            // The second preamble byte must be in this same read, directly after
                            // the first; value becomes that following byte.
                            if (count < numRead)
                            {
                                count++;
                                value = byteToInt(readBuffer[count]);
                                if (preamble[1] == value)
                                {
                                    this.preambleDetected = true;
                                }
                            }
                        } else
                        {
                            this.preambleDetected = true;
                        }
                    }
                    if (this.preambleDetected)
                    {
                        // Steps past the last preamble byte and appends bytes until postamble[0]
                        // or the end of the read; when the preamble was found in an earlier event
                        // this block is skipped and appending starts at index 0 in the block
                        // below.
                        count++;
                        value = byteToInt(readBuffer[count]);
                        while ((postamble[0] != value) && (count < numRead))
                        {
                            dataBuffer.append(byteToString(readBuffer[count]));
                            count++;
                            value = byteToInt(readBuffer[count]);
                        }
                    }
                }
                // Appends bytes until postamble[0]. The second postamble byte is checked at count
                // + 1 without advancing, or at the next read's first byte when this read ends on
                // the first; neither postamble byte is appended.
                if (!this.postambleDetected && (postamble[0] > 0) && (this.preambleDetected || (preamble[0] <= 0)))
                {
                    // Example with postamble 13,10: a read ending in 'A','B',13 sets
                    // postambleSplit; if the next read starts with 10, the barcode is complete
                    // without scanning further.
                    this.postambleDetected = this.postambleSplit && (numRead > 0) && (postamble[1] == value);
                    this.postambleSplit = false;
                    while (!this.postambleDetected && (postamble[0] != value) && (count < numRead))
                    {
                        dataBuffer.append(byteToString(readBuffer[count]));
                        count++;
                        value = byteToInt(readBuffer[count]);
                    }
                    if (!this.postambleDetected && (postamble[0] == value))
                    {
                        if (postamble[1] > 0)
                        {
                            // value equals postamble[0], which is above zero and so cannot be the
                            // zero slot; count is therefore below numRead and count + 1 is at most
                            // 64.
                            int nextValue = byteToInt(readBuffer[count + 1]);
                            if (postamble[1] == nextValue)
                            {
                                this.postambleDetected = true;
                            }
                            // For numRead 5 with postamble[0] at index 4, count + 1 is 5 and
                            // nextValue came from the zero slot, so the flag defers the check to
                            // the next read.
                            this.postambleSplit = (count + 1 == numRead);
                        } else
                        {
                            // A one-byte postamble completes as soon as it is seen.
                            this.postambleDetected = true;
                        }
                    }
                }
                // Delivers only when a marker is configured and every configured marker has been
                // seen, then clears the flags and the buffer for the next barcode.
                if (((preamble[0] > 0) || (postamble[0] > 0)) && (this.preambleDetected || (preamble[0] <= 0))
                        && (this.postambleDetected || (postamble[0] <= 0)))
                {
                    // Example with no preamble and postamble 13: bytes 'A','B',13 leave "AB" in
                    // dataBuffer, which is delivered here.
                    Subroutine.populateTextField(dataBuffer.toString());
                    this.preambleDetected = false;
                    this.postambleDetected= false;
                    dataBuffer = new StringBuffer();
                }
            } catch (IOException e)
            {
            }
            break;
        }
    }

    /**
     * Rebuilds the barcode reader from the current preferences; call it again after changing them.
     */
    public static void configureBarcode()
    {
        String portToConnect= StationPreference.getBarcodeSerialPort();
        String parity = StationPreference.getBarcodeSerialParity();
        // The speed is parsed before the old port is closed, so non-numeric text throws
        // NumberFormatException and leaves the current reader in place.
        int speed = new Integer(StationPreference.getBarcodeSerialSpeed()).intValue();
        String dataBits = StationPreference.getBarcodeSerialDataBits();
        String stopBits = StationPreference.getBarcodeSerialStopBits();
        String flowControl = StationPreference.getBarcodeSerialFlowControl();
        // A failed constructor still returns an object whose serialPort is null, hence the second
        // check.
        if (activeReader != null && activeReader.serialPort != null)
        {
            activeReader.serialPort.close();
        }
        activeReader = null;
        portList = CommPortIdentifier.getPortIdentifiers();
        while (portList.hasMoreElements())
        {
            // Each serial identifier is stored in portId as it is visited; when none matches,
            // activeReader stays null and no port is opened.
            portId = (CommPortIdentifier) portList.nextElement();
            if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL)
            {
                if (portId.getName().equals(portToConnect))
                {
                    activeReader = new SerialRead(speed, parity, dataBits, stopBits, flowControl);
                }
            }
        }
    }
}
