package com.velsanix.platform.builtin.component;

import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.DisableIf;
import com.velsanix.platform.graphics.FetchData;
import com.velsanix.platform.graphics.MaxLengthDocument;
import com.velsanix.platform.graphics.WholeNumberField;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.VelsanixPanel;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A panel that allows the user to pick the time instead of entering it manually. Allows both military
 * and "regular" time.
 */
public class VelsanixTime
    extends VelsanixPanel
    implements DisableIf,
    FetchData,
    FocusListener,
    KeyListener,
    ActionListener
{
    /**
     * Two characters: the digit limit for the hour and minute fields and the width of the AM/PM
     * field.
     */
    private static final int MAX_LENGTH         = 2;
    private static final String    AM_STRING    = "AM";
    private static final String    PM_STRING    = "PM";

    private WholeNumberField hourField          = null;
    private WholeNumberField minuteField        = null;
    private JTextField amPmField                = null;
    private JButton  upButton                   = null;
    private JButton  downButton                 = null;
    private DisableComparator disableComparator = null;
    /**
     * The last hour, minute or AM/PM field to gain focus; the up and down buttons change this
     * field. It is null until a field is focused, and until then the buttons do nothing.
     */
    private JTextField focusedField;
    
    /** Pass to VelsanixTime(boolean) to start at midnight instead of the current time */
    public static final boolean NO_INIT = true;

    /**
     * Constructor - Defaults to current time.
     */
    public VelsanixTime()
    {
        // -1/-1 is the pair init reads as "use the current time".
        init( -1, -1 );
    }

    /**
     * Constructor - Defaults to midnight if noInit is set, otherwise to the current time.
     * @param noInit
     */
    public VelsanixTime( boolean noInit )
    {
        // Both clock formats pass 24/60, the pair init reads as midnight.
        if ( noInit )
        {
            // Default to midnight
            if ( StationPreference.isMilitaryClockFormat() )
            {
                init( 24, 60 );
            }
            else
            {
                init( 24, 60 );
            }
        }
        else
        {
            init( -1, -1 );
        }
    }

    /**
     * Constructor
     * Default to the given time.
     * This time is military format.
     * @param hour the hour
     * @param minute the minute
     */
    public VelsanixTime( int hour,
                      int minute )
    {
        init( hour, minute );
    }

    /**
     * Actual initialization routine
     * @param hour the hour
     * @param minute the minute
     */
    private void init( int hour,
                       int minute )
    {

        GregorianCalendar now = new GregorianCalendar();

        int tempMinute = 0;
        int tempHour = 0;
        int clockIndex = 0;

        // -1/-1 means the current time and 24/60 means midnight. Any other pair is taken as a
        // 24-hour time.
        if ( hour == -1
             && minute == -1 )
        {
            // Get to the defaults (current time)
            tempHour = now.get( Calendar.HOUR_OF_DAY );
            tempMinute = now.get( Calendar.MINUTE );
            clockIndex = now.get( Calendar.AM_PM );
        }
        else if ( hour == 24
                  && minute == 60 )
        {

            // Default to midnight

            tempHour = 0;
            tempMinute = 0;

            if ( !StationPreference.isMilitaryClockFormat() )
            {
                clockIndex = 0;
            }
        }
        else
        {
            // Default to the hour and minute passed in
            tempHour = hour;
            tempMinute = minute;
        }

        // Converts the 24-hour value for 12-hour display, with clockIndex 0 for AM and 1 for PM: 0
        // becomes 12 AM, 12 stays 12 PM, and 13 to 23 become 1 to 11 PM. Example: 15:30 shows as
        // 03:30 PM.
        if ( !StationPreference.isMilitaryClockFormat() )
        {
            // If it's possible we need to account for AM/PM
            if ( tempHour > 12 )
            {
                if ( tempHour == 24 )
                {
                    clockIndex = 0;
                    tempHour = 0;
                }
                else
                {
                    clockIndex = 1;
                    tempHour -= 12;
                }
            }
            else if ( tempHour == 12 )
            {
                clockIndex = 1;
            }
            else if ( tempHour == 0 )
            {
                clockIndex = 0;
                tempHour = 12;
            }
            else
            {
                clockIndex = 0;
            }
        }

        // The hour field caps at 23 in military format and at 12 otherwise; minutes cap at 59.
        if ( StationPreference.isMilitaryClockFormat() )
        {
            this.hourField = createTextField( tempHour,
                                              23 );
        }
        else
        {
            this.hourField = createTextField( tempHour,
                                              12 );
        }
        this.minuteField = createTextField( tempMinute,
                                            59 );

        // amPmField exists only in 12-hour format. Every later use checks the same preference, so
        // that preference must not change while the panel is alive.
        if ( !StationPreference.isMilitaryClockFormat() )
        {
            // If it's possible we need to account for AM/PM
            if ( clockIndex == 0 )
            {
                this.amPmField = createAmPmField( AM_STRING );
            }
            else
            {
                this.amPmField = createAmPmField( PM_STRING );
            }
        }

        JPanel buttonPanel = createButtonPanel();

        // Components are added in display order: hour, colon, minute, the optional AM/PM field,
        // then the buttons.
        this.add( this.hourField );
        this.add( new JLabel( ":" ) );
        this.add( this.minuteField );

        if ( !StationPreference.isMilitaryClockFormat() )
        {
            // If it's possible we need to account for AM/PM
            this.add( this.amPmField );
        }
        this.add( buttonPanel );
    } // init()

    /**
     * Creates a text field for the hours/minutes with proper formatting
     * @param defaultValue the default value
     * @param maximumValue the highest value
     * @return WholeNumberField the created text field
     */
    private WholeNumberField createTextField( int defaultValue,
                                              int maximumValue )
    {

        WholeNumberField toReturn = new WholeNumberField(defaultValue,
                                                         MAX_LENGTH,
                                                         false,
                                                         maximumValue );

        toReturn.addFocusListener( this );
        toReturn.addKeyListener( this );
        toReturn.setMargin( new Insets( 0,
                                        0,
                                        0,
                                        0 ) );
        // Written through formatNumber with width 2, the same form that setTime, fetch and the
        // buttons use.
        toReturn.setText( Subroutine.formatNumber( defaultValue,
                                                   2 ) );
        return toReturn;
    }

    /**
     * Creates the AM/PM field for time.
     * @param defaultValue the starting value of the text field
     * @return JTextField a text field for the AM/PM field
     */
    private JTextField createAmPmField( String defaultValue )
    {
        JTextField toReturn = new JTextField( MAX_LENGTH );

        toReturn.addFocusListener( this );
        toReturn.addKeyListener( this );
        // The text sits at the right edge in left-to-right layouts and at the left edge otherwise.
        if ( StationPreference.getLeftToRight() )
        {
            toReturn.setHorizontalAlignment( JTextField.RIGHT );
        }
        else
        {
            toReturn.setHorizontalAlignment( JTextField.LEFT );
        }
        toReturn.setMargin( new Insets( 0,
                                        0,
                                        0,
                                        0 ) );
        // The length-limited document is installed before the text is set, so the initial AM or PM
        // also passes through the two-character cap.
        toReturn.setDocument( new MaxLengthDocument( MAX_LENGTH ) );
        toReturn.setText( defaultValue );
        return toReturn;
    }
    
    /**
     * Creates the button panel
     * @return JPanel the button panel
     */
    private JPanel createButtonPanel()
    {

        JPanel toReturn = new JPanel( new BorderLayout() );

        // The button stack follows the station's reading direction.
        if ( StationPreference.getLeftToRight() )
        {
            toReturn.setComponentOrientation( ComponentOrientation.LEFT_TO_RIGHT );
        }
        else
        {
            toReturn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
        }
        this.upButton = new JButton(Subroutine.loadImage(this,
                                                         "Images",
                                                         "up.gif"));
        this.upButton.addActionListener( this );
        this.upButton.setMargin( new Insets( 0,
                                             0,
                                             0,
                                             0 ) );
        this.downButton = new JButton(Subroutine.loadImage(this,
                                                           "Images",
                                                           "down.gif"));
        this.downButton.addActionListener( this );
        this.downButton.setMargin( new Insets( 0,
                                             0,
                                             0,
                                             0 ) );
        // Up arrow on top, down arrow below.
        toReturn.add( this.upButton,
                      BorderLayout.NORTH );
        toReturn.add( this.downButton,
                      BorderLayout.SOUTH );

        return toReturn;
    } // createButtonPanel()

    /**
     * Enables or disables the buttons and fields of this VelsanixTime according to the comparator.
     */
    public void disableIf()
    {

        // Without a comparator this does nothing and the panel stays enabled.
        if ( this.disableComparator != null )
        {
            // Fields become read-only rather than disabled, so their values stay visible and can
            // still take focus.
            boolean enabled = !this.disableComparator.disable();

            this.upButton.setEnabled( enabled );
            this.downButton.setEnabled( enabled );
            this.hourField.setEditable( enabled );
            this.minuteField.setEditable( enabled );

            if ( !StationPreference.isMilitaryClockFormat() )
            {
                // If it's possible we need to account for AM/PM
                this.amPmField.setEditable( enabled );
            }
        }
    } // disableIf()

    /**
     * Sets the the comparator that controls when this field should be disabled
     * 
     * @param dc the comparator that decides whether or not this panel should be enabled
     */
    public void disableIf( DisableComparator dc )
    {
        this.disableComparator = dc;
    } // disableIf()

    /**
     * Does nothing for a time field.
     * 
     * @param type the display type
     */
    public void setDisplayType( int type )
    {
    }

    /**
     * Set the time entered in this field
     * 
     * @param hour the hour
     * @param minute the minute
     */
    public void setTime( int hour,
                         int minute )
    {
        // Takes a 24-hour hour and applies the same mapping as init: 0 shows 12 AM, 12 shows 12
        // PM, 18 shows 06 PM. The minute is written without a range check.
        int tempHour = hour;

        if ( !StationPreference.isMilitaryClockFormat() )
        {
            // If it's just regular time we need to account for AM/PM
            if ( hour > 12 )
            {
                if ( hour == 24 )
                {
                    tempHour = 0;
                    this.amPmField.setText( AM_STRING );
                }
                else
                {
                    tempHour = hour - 12;
                    this.amPmField.setText( PM_STRING );
                }
            }
            else if ( hour == 12 )
            {
                this.amPmField.setText( PM_STRING );
            }
            else if ( hour == 0 )
            {
                tempHour = 12;
                this.amPmField.setText( AM_STRING );
            }
            else
            {
                this.amPmField.setText( AM_STRING );
            }
        }
        // Not required to account for AM/PM (military format) so hour works
        // just fine.
        this.hourField.setText( Subroutine.formatNumber( tempHour,
                                                         2 ) );

        this.minuteField.setText( Subroutine.formatNumber( minute,
                                                           2 ) );
    } // setTime()

    /**
     * Fetch the value from the JTextField associated with this VelsanixTime
     * 
     * @return String the string representation of this VelsanixTime
     */
    public String fetch()
    {
        // Always 24-hour "HH:MM", whatever the display format. 3 PM and 7 minutes gives "15:07".
        int hour = getHour();
        int minute = getMinute();

        return Subroutine.formatNumber( hour,
                                        2 ) + ":"
               + Subroutine.formatNumber( minute,
                                          2 );
    }

    /**
     * Returns the hour set in this field. If this is military format we need to do a little tweaking because military
     * format is 0-23, and regular time is 1-12 for hours.
     * 
     * @return int the hour set in this field
     */
    public int getHour()
    {
        // Empty in military format, which skips the conversion below.
        String amPm = "";
        if ( !StationPreference.isMilitaryClockFormat() )
        {
            amPm = this.amPmField.getText();
        }
        String tempHour = this.hourField.getText();

        // Parsed the same way as the minute field.
        int hour = Ulib.atoi( tempHour );

        if ( !StationPreference.isMilitaryClockFormat() )
        {
            // If it's possible we need to account for AM/PM
            if ( Clib.strEqual( amPm,
                                AM_STRING ) )
            {
                if ( hour >= 12 )
                {
                    hour -= 12;
                }
            }
            else
            {
                if ( hour < 12 )
                {
                    hour += 12;
                }
            }
        }

        return hour;
    } // getHour()

    /**
     * Returns the minute set in this field
     * 
     * @return int the minute set in this field
     */
    public int getMinute()
    {
        return Ulib.atoi( this.minuteField.getText() );
    } // getMinute()

    /**
     * Called when this Panel's Text Field has focus.
     * 
     * @param fe the focus event
     */
    public void focusGained( FocusEvent fe )
    {
        // The cast holds because this listener is registered only on the text fields built in this
        // class.
        this.focusedField = (JTextField)fe.getSource();
        String s = this.focusedField.getText();
        if ( s != null )
        {
            // The whole text is selected so the next key typed replaces the value instead of
            // adding to it.
            this.focusedField.setCaretPosition( 0 );
            this.focusedField.setSelectionStart( 0 );
            this.focusedField.setSelectionEnd( s.length() );
        }
    } // focusGained()

    /**
     * Called when this Panel's focus field loses focus
     * 
     * @param fe the focus event
     */
    public void focusLost( FocusEvent fe )
    {
    }

    /**
     * Called when a key has been pressed and released
     * If the AM/PM field is selected, only "A" or "P" are accepted, anything else is ignored
     * If the hour/minute field is selected, non-numeric keys are ignored 
     * 
     * @param ke the key event
     */
    public void keyTyped( KeyEvent ke )
    {
        char c = ke.getKeyChar();

        if ( ke.getSource() == this.amPmField )
        {
            // A or P in either case sets the whole field to AM or PM. Every other key is consumed,
            // so nothing else can be typed there.
            if ( ( c == 'P' )
                 || ( c == 'p' ) )
            {
                this.amPmField.setText( PM_STRING );
            }
            else if ( ( c == 'A' )
                      || ( c == 'a' ) )
            {
                this.amPmField.setText( AM_STRING );
            }
            else
            {
                ke.consume();
            }
        }
        else if ( ( c < '0' )
                  || ( c > '9' ) )
        { // non-numeric key
            // The hour and minute fields accept only digit characters.
            ke.consume();
        }
    }

    /**
     * Called when a key has been released
     * 
     * @param ke the key event
     */
    public void keyReleased( KeyEvent ke )
    {
    }

    /**
     * Called when a key has been pressed until it is released
     * 
     * @param ke the key event
     */
    public void keyPressed( KeyEvent ke )
    {
    }

    /**
     * Handles the action events for this text field. If buttons are pressed we make changes to the appropriate field
     * depending on what field has focus.
     * 
     * @param ae the action event
     */
    public void actionPerformed( ActionEvent ae )
    {

        // Clicking a button does not change focusedField, because the buttons have no focus
        // listener here. The action therefore applies to the field used last.
        if ( this.focusedField != null
             && this.focusedField == this.amPmField )
        {
            if ( this.amPmField.getText().equals( AM_STRING ) )
            {
                this.amPmField.setText( PM_STRING );
            }
            else
            {
                this.amPmField.setText( AM_STRING );
            }
            // Focus returns to the field, which runs focusGained again and reselects its text.
            this.amPmField.requestFocus();
        }
        else if ( this.focusedField == this.hourField )
        {
            // Parsed the same way as the minute field.
            int hour = Ulib.atoi( this.hourField.getText() );
            int tempHour;
            if ( StationPreference.isMilitaryClockFormat() )
            {
                if ( ae.getSource() == this.upButton )
                {
                    // Wraps 23 up to 0 and 0 down to 23. Adding 23 instead of subtracting 1 keeps
                    // the remainder non-negative.
                    tempHour = ( ( hour + 1 ) % 24 );
                }
                else
                {
                    tempHour = ( ( hour + 23 ) % 24 );
                }
            }
            else
            {
                if ( ae.getSource() == this.upButton )
                {
                    // Cycles over 0 to 12: up from 12 gives 00, down from 01 gives 00, and down
                    // from 00 gives 12.
                    tempHour = ( ( hour + 1 ) % 13 );
                }
                else
                {
                    tempHour = ( ( hour + 12 ) % 13 );
                }
            }
            this.hourField.setText( Subroutine.formatNumber( tempHour,
                                                             2 ) );
            this.hourField.requestFocus();
        }
        else if ( this.focusedField == this.minuteField )
        {
            int minute = Ulib.atoi( this.minuteField.getText() );
            int tempMinute;
            if ( ae.getSource() == this.upButton )
            {
                // Wraps 59 up to 0 and 0 down to 59, again avoiding a negative remainder.
                tempMinute = ( ( minute + 1 ) % 60 );
            }
            else
            {
                tempMinute = ( ( minute + 59 ) % 60 );
            }
            this.minuteField.setText( Subroutine.formatNumber( tempMinute,
                                                               2 ) );
            this.minuteField.requestFocus();
        }
    } // actionPerformed()
} // VelsanixTime
