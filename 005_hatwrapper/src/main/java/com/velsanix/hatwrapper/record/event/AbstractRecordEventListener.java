package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordElement;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldContents;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;

/**
 * Default implementation of the {@code CatalogRecordEventListener} interface.
 * A single top-level method {@link #beforeChange(CatalogRecordEvent)} or
 * {@link #afterChange(CatalogRecordEvent)} has a switch based on the type of the
 * {@code event} and dispatches to a more specific method like
 * {@link #beforeAddField(CatalogRecordAddElementEvent, CatalogRecordField, int)} or
 * {@link #afterAddField(CatalogRecordAddElementEvent, CatalogRecordField, int)}.  This
 * implementation simplifies listeners that only need to perform validation or
 * react to a particular type of change.
 * <p>
 * By default, a new listener is enabled.
 *
 */
public abstract class AbstractRecordEventListener
        implements CatalogRecordEventListener {

    /******** FIELDS ********/

    private boolean m_enabled = true;

    /**
     * Queries whether the listener is currently enabled.  While a listener is
     * disabled, {@link #beforeChange(CatalogRecordEvent)} and
     * {@link #afterChange(CatalogRecordEvent)} ignore all events.
     * 
     * @return {@code true} if the listener is enabled, {@code false} otherwise
     */
    public boolean isEnabled() {
        return m_enabled;
    }

    /**
     * Sets whether the listener is enabled.
     * 
     * @param enabled - {@code true} to enable the listener, {@code false} to
     *        disable it.
     */
    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#beforeChange(com.velsanix.hatwrapper.record.event.CatalogRecordEvent)
     */
    @Override
    public boolean beforeChange(CatalogRecordEvent event) {
        // A disabled listener answers true, so it never vetoes a change. Returning false here
        // would block every change while the listener is off.
        if (!isEnabled())
            return true;

        // The event classes shown each extend CatalogRecordEvent directly, so the order of these
        // checks does not matter. Any other event type, including a plain CatalogRecordEvent, is
        // allowed without reaching a specific hook.
        if (event instanceof CatalogRecordAddElementEvent)
            return beforeAddElement((CatalogRecordAddElementEvent)event);
        else if (event instanceof CatalogRecordMoveElementEvent)
            return beforeMoveElement((CatalogRecordMoveElementEvent)event);
        else if (event instanceof CatalogRecordRemoveElementEvent)
            return beforeRemoveElement((CatalogRecordRemoveElementEvent)event);
        else if (event instanceof CatalogRecordModifyElementEvent)
            return beforeModifyElement((CatalogRecordModifyElementEvent)event);
        else if (event instanceof CatalogRecordPropertyChangeEvent)
            return beforePropertyChange((CatalogRecordPropertyChangeEvent)event);
        else
            return true;
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#afterChange(com.velsanix.hatwrapper.record.event.CatalogRecordEvent)
     */
    @Override
    public void afterChange(CatalogRecordEvent event) {
        // After-events that arrive while the listener is disabled are dropped. Re-enabling it does
        // not replay them.
        if (!isEnabled())
            return;

        // Event types not listed here are ignored, which matches the true answer given for them in
        // beforeChange.
        if (event instanceof CatalogRecordAddElementEvent)
            afterAddElement((CatalogRecordAddElementEvent)event);
        else if (event instanceof CatalogRecordMoveElementEvent)
            afterMoveElement((CatalogRecordMoveElementEvent)event);
        else if (event instanceof CatalogRecordRemoveElementEvent)
            afterRemoveElement((CatalogRecordRemoveElementEvent)event);
        else if (event instanceof CatalogRecordModifyElementEvent)
            afterModifyElement((CatalogRecordModifyElementEvent)event);
        else if (event instanceof CatalogRecordPropertyChangeEvent)
            afterPropertyChange((CatalogRecordPropertyChangeEvent)event);
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#beforeAddElement(com.velsanix.hatwrapper.record.event.CatalogRecordAddElementEvent)
     */
    @Override
    public boolean beforeAddElement(CatalogRecordAddElementEvent event) {
        // Only field elements reach beforeAddField. Any other element type passes with true, so an
        // override of beforeAddField never sees it.
        CatalogRecordElement element = event.getElement();

        if (element instanceof CatalogRecordField)
            return beforeAddField(event, (CatalogRecordField)element, event.getIndex());
        else
            return true;
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#afterAddElement(com.velsanix.hatwrapper.record.event.CatalogRecordAddElementEvent)
     */
    @Override
    public void afterAddElement(CatalogRecordAddElementEvent event) {
        // Non-field elements are ignored here, just as beforeAddElement allows them without a
        // hook.
        CatalogRecordElement element = event.getElement();

        // It's a bit lame that we have to downcast here ...
        if (element instanceof CatalogRecordField)
            afterAddField(event, (CatalogRecordField)element, event.getIndex());
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#beforeMoveElement(com.velsanix.hatwrapper.record.event.CatalogRecordMoveElementEvent)
     */
    @Override
    public boolean beforeMoveElement(CatalogRecordMoveElementEvent event) {
        // The target index (getMove) goes before the original position (getIndex), matching the
        // parameter order of beforeMoveField. Swapping them would give hooks the two positions
        // reversed.
        CatalogRecordElement element = event.getElement();

        if (element instanceof CatalogRecordField)
            return beforeMoveField(event, (CatalogRecordField)element, event.getMove(), event.getIndex());
        else
            return true;
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#afterMoveElement(com.velsanix.hatwrapper.record.event.CatalogRecordMoveElementEvent)
     */
    @Override
    public void afterMoveElement(CatalogRecordMoveElementEvent event) {
        // Same argument order as beforeMoveElement: target first, then original position.
        CatalogRecordElement element = event.getElement();

        if (element instanceof CatalogRecordField)
            afterMoveField(event, (CatalogRecordField)element, event.getMove(), event.getIndex());
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#beforeRemoveElement(com.velsanix.hatwrapper.record.event.CatalogRecordRemoveElementEvent)
     */
    @Override
    public boolean beforeRemoveElement(CatalogRecordRemoveElementEvent event) {
        // The index passed on is the position the field had before removal.
        CatalogRecordElement element = event.getElement();

        // It's a bit lame that we have to downcast here ...
        if (element instanceof CatalogRecordField)
            return beforeRemoveField(event, (CatalogRecordField)element, event.getIndex());
        else
            return true;
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#afterRemoveElement(com.velsanix.hatwrapper.record.event.CatalogRecordRemoveElementEvent)
     */
    @Override
    public void afterRemoveElement(CatalogRecordRemoveElementEvent event) {
        CatalogRecordElement element = event.getElement();

        // It's a bit lame that we have to downcast here ...
        if (element instanceof CatalogRecordField)
            afterRemoveField(event, (CatalogRecordField)element, event.getIndex());
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#beforeModifyElement(com.velsanix.hatwrapper.record.event.CatalogRecordModifyElementEvent)
     */
    @Override
    public boolean beforeModifyElement(CatalogRecordModifyElementEvent event) {
        // Only tag and contents elements get specific hooks. Other modified elements pass with
        // true. New and old values are passed on as the event holds them, null included.
        CatalogRecordElement element = event.getElement();

        if (element instanceof CatalogRecordFieldTag)
            return beforeModifyTag(event, (CatalogRecordFieldTag)element, event.getNewValue(), event.getOldValue());
        else if (element instanceof CatalogRecordFieldContents)
            return beforeModifyContents(event, (CatalogRecordFieldContents)element, event.getNewValue(), event.getOldValue());
        else
            return true;
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#afterModifyElement(com.velsanix.hatwrapper.record.event.CatalogRecordModifyElementEvent)
     */
    @Override
    public void afterModifyElement(CatalogRecordModifyElementEvent event) {
        // Modifications of elements other than tags and contents reach no specific hook.
        CatalogRecordElement element = event.getElement();

        if (element instanceof CatalogRecordFieldTag)
            afterModifyTag(event, (CatalogRecordFieldTag)element, event.getNewValue(), event.getOldValue());
        else if (element instanceof CatalogRecordFieldContents)
            afterModifyContents(event, (CatalogRecordFieldContents)element, event.getNewValue(), event.getOldValue());
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#beforePropertyChange(com.velsanix.hatwrapper.record.event.CatalogRecordPropertyChangeEvent)
     */
    @Override
    public boolean beforePropertyChange(CatalogRecordPropertyChangeEvent event) {
        // Property changes are not filtered by element type. Every property event reaches
        // beforeModifyProperty, whatever element it concerns.
        return beforeModifyProperty(event, event.getElement(), event.getName(),
                                    event.getNewValue(), event.getOldValue());
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#afterPropertyChange(com.velsanix.hatwrapper.record.event.CatalogRecordPropertyChangeEvent)
     */
    @Override
    public void afterPropertyChange(CatalogRecordPropertyChangeEvent event) {
        // As in beforePropertyChange, every property event is forwarded, whatever the element
        // type.
        afterModifyProperty(event, event.getElement(), event.getName(),
                            event.getNewValue(), event.getOldValue());
    }

}
