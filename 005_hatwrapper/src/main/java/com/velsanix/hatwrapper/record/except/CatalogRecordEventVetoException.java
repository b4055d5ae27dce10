package com.velsanix.hatwrapper.record.except;

import com.velsanix.hatwrapper.record.event.CatalogRecordAddElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordModifyElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordMoveElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordPropertyChangeEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordRemoveElementEvent;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

/**
 * The CatalogRecordEventVetoException class represents an exception generated
 * to veto or disallow changes to a catalog record.
 * <p/>
 * This exception or one of its subtypes is usually thrown in response to an
 * event caused by an attempt to add, remove, modify, move or set a property
 * value of a catalog record component. The corresponding event is included with
 * the exception.
 *
 * @see com.velsanix.hatwrapper.record.event.CatalogRecordEvent
 */
public class CatalogRecordEventVetoException extends CatalogRecordException
{
    /**
     * These patterns are chosen by event type in formatDefaultMessage and passed to formatMessage.
     * The fields are not final, so reassigning one changes the default for every later veto.
     */
    public static String DEFAULT_ADD_ELEMENT_EVENT_VETO_MESSAGE = "$<cat_record_add_element_event_veto>";
    public static String DEFAULT_MOVE_ELEMENT_EVENT_VETO_MESSAGE = "$<cat_record_move_element_event_veto>";
    public static String DEFAULT_REMOVE_ELEMENT_EVENT_VETO_MESSAGE = "$<cat_record_remove_element_event_veto>";
    public static String DEFAULT_MODIFY_ELEMENT_EVENT_VETO_MESSAGE = "$<cat_record_modify_element_event_veto>";
    public static String DEFAULT_PROPERTY_CHANGE_EVENT_VETO_MESSAGE = "$<cat_record_property_change_event_veto>";
    public static String DEFAULT_UNKNOWN_EVENT_VETO_MESSAGE = "$<cat_record_unknown_event_veto>";

    private final CatalogRecordEvent m_event;

    /**
     * Constructs a new event veto exception with the default message for the
     * event.
     *
     * @param event The event for which an event veto is to be thrown.
     * @see #getEvent
     */
    public CatalogRecordEventVetoException( CatalogRecordEvent event )
    {
        // Passing null selects the default message for the event's type.
        this( event, null );
    }

    /**
     * Constructs a new event veto exception.
     *
     * @param event The event for which an event veto is to be thrown.
     * @param message The message, or null to use the default message for the event.
     * @see #getEvent
     */
    public CatalogRecordEventVetoException( CatalogRecordEvent event, String message )
    {
        // The message is built before the null check below. A null event therefore first takes the
        // unknown-event pattern and then fails with IllegalArgumentException.
        super(message != null ? message : formatDefaultMessage(event));

        if(event == null)
            throw new IllegalArgumentException("event is null");

        m_event = event;
    }

    /**
     * @return A reference to the event for which this exception has been thrown.
     */
    public CatalogRecordEvent getEvent()
    {
        return m_event;
    }

    /**
     * Maps the event's runtime type to a pattern. Null or an unlisted type gets the unknown-event
     * pattern.
     */
    public static String formatDefaultMessage( CatalogRecordEvent event )
    {
        String messagePattern = null;

        // The first matching test wins, so a subtype of one of these events must be tested before
        // its parent.
        if ( event instanceof CatalogRecordAddElementEvent )
        {
            messagePattern = DEFAULT_ADD_ELEMENT_EVENT_VETO_MESSAGE;
        }
        else if ( event instanceof CatalogRecordMoveElementEvent )
        {
            messagePattern = DEFAULT_MOVE_ELEMENT_EVENT_VETO_MESSAGE;
        }
        else if ( event instanceof CatalogRecordRemoveElementEvent )
        {
            messagePattern = DEFAULT_REMOVE_ELEMENT_EVENT_VETO_MESSAGE;
        }
        else if ( event instanceof CatalogRecordModifyElementEvent )
        {
            messagePattern = DEFAULT_MODIFY_ELEMENT_EVENT_VETO_MESSAGE;
        }
        else if ( event instanceof CatalogRecordPropertyChangeEvent )
        {
            messagePattern = DEFAULT_PROPERTY_CHANGE_EVENT_VETO_MESSAGE;
        }
        else
        {
            messagePattern = DEFAULT_UNKNOWN_EVENT_VETO_MESSAGE;
        }

        return CatalogRecordUtilities.formatMessage(messagePattern);
    }
}
