package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordElement;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldContents;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;

import java.util.EventListener;

/**
 * Interface implemented by listeners that want to be notified during
 * operations on a catalog record.  The {@code before} methods return
 * {@code true} if the change may proceed and {@code false} if it should not.
 * All {@code before}/{@code after} listener methods are handed the
 * {@link CatalogRecordEvent} in progress, which provides an
 * {@link CatalogRecordEvent#getElement()} method that can be queried to
 * get information about the object being modified.
 * <p>
 * Depending on the type of desired notification, one can implement listener
 * methods for both the general catchall {@code beforeChange(event)} and
 * {@code afterChange(event)} or just the methods specific to one type of
 * event.
 *
 */
public interface CatalogRecordEventListener
        extends EventListener {

    /**
     * Queries whether this listener is enabled.
     * 
     * @return {@code true} if the listener is enabled, {@code false} if not
     */
    public boolean isEnabled();

    /**
     * Sets whether this listener is enabled.
     * 
     * @param enabled - {@code true} if the listener is to be enabled,
     *                  {@code false} if not
     */
    public void setEnabled(boolean enabled);

    /**
     * Method invoked before any change occurs.
     * 
     * @param event - The base event describing the change
     * @return {@code true} if the operation should proceed normally, {@code false} if it should not.
     */
    public boolean beforeChange(CatalogRecordEvent event);

    /**
     * Method invoked after any change occurs.
     * 
     * @param event - The base event describing the change
     */
    public void afterChange(CatalogRecordEvent event);

    /**
     * Method invoked before a new element is added.  The {@code event}
     * this method is passed can be queried to determine which element is added
     * and where it is to be inserted.  If the new element is a field, a more
     * specific hook is available (namely, {@link #beforeAddField(CatalogRecordAddElementEvent, CatalogRecordField, int)}).
     * 
     * @param event - The event describing the add
     * @return {@code true} if the operation should proceed normally, {@code false} if it should not.
     */
    public boolean beforeAddElement(CatalogRecordAddElementEvent event);

    /**
     * Method invoked after a new element has been added.  The {@code event}
     * this method is passed can be queried to determine which element was added
     * and where it was inserted.  If the new element is a field, a more
     * specific hook is available (namely, {@link #afterAddField(CatalogRecordAddElementEvent, CatalogRecordField, int)}).
     * 
     * @param event - The event describing the add
     */
    public void afterAddElement(CatalogRecordAddElementEvent event);

    /**
     * Method invoked before an element is moved.  The {@code event}
     * this method is passed can be queried to determine which element is to be
     * moved and where it is to be inserted.  If the moved element is a field,
     * a more specific hook is available (namely, {@link #beforeMoveField(CatalogRecordMoveElementEvent, CatalogRecordField, int, int)}).
     * 
     * @param event - The event describing the move
     * @return {@code true} if the operation should proceed normally, {@code false} if it should not.
     */
    public boolean beforeMoveElement(CatalogRecordMoveElementEvent event);

    /**
     * Method invoked after an element has been moved.  The {@code event}
     * this method is passed can be queried to determine which element was
     * moved and where it was inserted.  If the moved element is a field,
     * a more specific hook is available (namely, {@link #afterMoveField(CatalogRecordMoveElementEvent, CatalogRecordField, int, int)}).
     * 
     * @param event - The event describing the move
     */
    public void afterMoveElement(CatalogRecordMoveElementEvent event);

    /**
     * Method invoked before an element is removed.  The {@code event}
     * this method is passed can be queried to determine which element is to be
     * removed.  If the removed element is a field, a more specific hook is
     * available (namely, {@link #beforeRemoveField(CatalogRecordRemoveElementEvent, CatalogRecordField, int)}).
     * 
     * @param event - The event describing the removal
     * @return {@code true} if the operation should proceed normally, {@code false} if it should not.
     */
    public boolean beforeRemoveElement(CatalogRecordRemoveElementEvent event);

    /**
     * Method invoked after an element has been removed.  The {@code event}
     * this method is passed can be queried to determine which element was
     * removed.  If the removed element is a field, a more specific hook is
     * available (namely, {@link #afterRemoveField(CatalogRecordRemoveElementEvent, CatalogRecordField, int)}).
     * 
     * @param event - The event describing the removal
     */
    public void afterRemoveElement(CatalogRecordRemoveElementEvent event);

    /**
     * Method invoked before an element is modified.  The {@code event}
     * this method is passed can be queried to determine which element is to be
     * modified.  If the changed element is a tag or contents, the
     * {@link #beforeModifyTag(CatalogRecordModifyElementEvent, CatalogRecordFieldTag, String, String)}
     * or {@link #beforeModifyContents(CatalogRecordModifyElementEvent, CatalogRecordFieldContents, String, String)}
     * hooks are more specific.
     * 
     * @param event - The event describing the modification
     * @return {@code true} if the operation should proceed normally, {@code false} if it should not.
     */
    public boolean beforeModifyElement(CatalogRecordModifyElementEvent event);

    /**
     * Method invoked after an element has been modified.  The {@code event}
     * this method is passed can be queried to determine which element was
     * modified.  If the changed element is a tag or contents, the
     * {@link #afterModifyTag(CatalogRecordModifyElementEvent, CatalogRecordFieldTag, String, String)}
     * or {@link #afterModifyContents(CatalogRecordModifyElementEvent, CatalogRecordFieldContents, String, String)}
     * hooks are more specific.
     * 
     * @param event - The event describing the modification
     */
    public void afterModifyElement(CatalogRecordModifyElementEvent event);

    /**
     * Method invoked before a property of an element is changed.
     * 
     * @param event - The event describing the property change
     * @return {@code true} if the operation should proceed normally, {@code false} if it should not.
     */
    public boolean beforePropertyChange(CatalogRecordPropertyChangeEvent event);

    /**
     * Method invoked after a property of an element has been changed.
     * 
     * @param event - The event describing the property change
     */
    public void afterPropertyChange(CatalogRecordPropertyChangeEvent event);

    /**
     * Method invoked before a new field is added.  {@code added} contains a
     * reference to the new field and {@code index} is its location.
     * 
     * @param event - The add event providing access to the element to be added
     * @param added - The new field being added
     * @param index - The location where the field is being added
     * @return {@code true} if the operation should proceed normally, {@code false} if it should not.
     */
    public boolean beforeAddField(CatalogRecordAddElementEvent event, CatalogRecordField added, int index);

    /**
     * Method invoked after a new field has been added.  {@code added} contains a
     * reference to the new field and {@code index} is its location.
     * 
     * @param event - The add event providing access to the element that was
     *            added
     * @param added - The new field that was added
     * @param index - The location where the field was added
     */
    public void afterAddField(CatalogRecordAddElementEvent event, CatalogRecordField added, int index);

    /**
     * Method invoked before a field is moved.
     * 
     * @param event - The move event providing access to the element that is
     *            to be moved
     * @param moved - The field being moved
     * @param move - The index at which the {@code moved} field is to end up
     * @param index - The index at which the {@code moved} field is located
     *                before the move
     * @return {@code true} if the operation should proceed normally, {@code false} if it should not.
     */
    public boolean beforeMoveField(CatalogRecordMoveElementEvent event, CatalogRecordField moved, int move, int index);

    /**
     * Method invoked after a field has been moved.
     * 
     * @param event - The move event providing access to the element that was
     *            moved.
     * @param moved - The field that was moved
     * @param move - The index at which the {@code moved} field is to end up
     * @param index - The index at which the {@code moved} field was located
     *                before the move
     */
    public void afterMoveField(CatalogRecordMoveElementEvent event, CatalogRecordField moved, int move, int index);

    /**
     * Simple event notifying that a field is about to be removed.
     * 
     * @param event - The remove event object identifying the element being
     *                removed
     * @param field - The field being removed
     * @param index - The location where the field is being removed
     * @return {@code true} if the operation should proceed normally, {@code false} if it should not.
     */
    public boolean beforeRemoveField(CatalogRecordRemoveElementEvent event, CatalogRecordField field, int index);

    /**
     * Simple event notifying that a field has been removed.
     * 
     * @param event - The remove event object identifying the element that was
     *                removed
     * @param field - The field that was removed
     * @param index - The location where the field was removed
     */
    public void afterRemoveField(CatalogRecordRemoveElementEvent event, CatalogRecordField field, int index);

    /**
     * Event for checking a change being made to the tag of a field.
     * 
     * @param event - The event describing the modification
     * @param tag - The {@code CatalogRecordFieldTag} that is being modified
     * @param newValue - The new value being saved in the {@code tag}
     * @param oldValue - The original value of the {@code tag}
     * @return {@code true} if the operation should proceed normally, {@code false} if it should not.
     */
    public boolean beforeModifyTag(CatalogRecordModifyElementEvent event, CatalogRecordFieldTag tag, String newValue, String oldValue);

    /**
     * Event notifying that the tag of a field has been changed.
     * 
     * @param event - The event describing the modification
     * @param tag - The {@code CatalogRecordFieldTag} that has been modified
     * @param newValue - The new value saved in the {@code tag}
     * @param oldValue - The original value of the {@code tag}
     */
    public void afterModifyTag(CatalogRecordModifyElementEvent event, CatalogRecordFieldTag tag, String newValue, String oldValue);

    /**
     * Event for checking a change being made to the contents of a field.
     * 
     * @param event - The event describing the modification
     * @param contents - The {@code CatalogRecordFieldContents} that is being modified
     * @param newValue - The new value being saved in the {@code contents}
     * @param oldValue - The original value of the {@code contents}
     * @return {@code true} if the operation should proceed normally, {@code false} if it should not.
     */
    public boolean beforeModifyContents(CatalogRecordModifyElementEvent event, CatalogRecordFieldContents contents, String newValue, String oldValue);

    /**
     * Event notifying that the contents of a field have been changed.
     * 
     * @param event - The event describing the modification
     * @param contents - The {@code CatalogRecordFieldContents} that has been modified
     * @param newValue - The new value saved in the {@code contents}
     * @param oldValue - The original value of the {@code contents}
     */
    public void afterModifyContents(CatalogRecordModifyElementEvent event, CatalogRecordFieldContents contents, String newValue, String oldValue);

    /**
     * Event for checking a change being made to a property on a record element.
     * 
     * @param event - The event describing the modification
     * @param modified - The {@code CatalogRecordElement} that is being modified
     * @param property - The property name
     * @param newValue - The new value being saved for this property
     * @param oldValue - The original value of this property
     * @return {@code true} if the operation should proceed normally, {@code false} if it should not.
     */
    public boolean beforeModifyProperty(CatalogRecordPropertyChangeEvent event, CatalogRecordElement modified, String property, Object newValue, Object oldValue);

    /**
     * Event notifying that a property on a record element has been changed.
     * 
     * @param event - The event describing the modification
     * @param modified - The {@code CatalogRecordElement} that has been modified
     * @param property - The property name
     * @param newValue - The new value saved for this property
     * @param oldValue - The original value of this property
     */
    public void afterModifyProperty(CatalogRecordPropertyChangeEvent event, CatalogRecordElement modified, String property, Object newValue, Object oldValue);

}
