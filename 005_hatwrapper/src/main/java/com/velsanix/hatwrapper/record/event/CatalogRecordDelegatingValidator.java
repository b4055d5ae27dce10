/*
 * Wraps another validator so that its five validateXxx checks run under this object's own event
 * routing. The inherited beforeChange sends field events to the before-field hooks of
 * AbstractRecordValidator, which call these overrides, and each override forwards to the delegate.
 * The delegate's own before/after hooks and enabled flag are never called from here; only this
 * wrapper's enabled flag gates the checks, and after-events end at the inherited empty
 * afterChange.
 */
package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldContents;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;

/**
 * Implementation of {@code CatalogRecordValidator} that delegates to another
 * validator.  Only the {@code validateXxx} methods are delegated.
 *
 */
public class CatalogRecordDelegatingValidator extends AbstractRecordValidator {

    /******** FIELDS ********/

    private final CatalogRecordValidator m_delegate;

    public CatalogRecordDelegatingValidator(CatalogRecordValidator delegate) {
        // Rejecting null here lets every forwarding method below call the delegate without a
        // check.
        if (delegate == null)
            throw new IllegalArgumentException("delegate is null");

        m_delegate = delegate;
    }

    /**
     * Returns the validator to which this is delegating.
     * 
     * @return The delegate validator
     */
    public CatalogRecordValidator getDelegate() {
        return m_delegate;
    }

    @Override
    public void validateAddField(CatalogRecordAddElementEvent event, CatalogRecordField field, int index) {
        m_delegate.validateAddField(event, field, index);
    }

    @Override
    public void validateMoveField(CatalogRecordMoveElementEvent event, CatalogRecordField field, int move) {
        m_delegate.validateMoveField(event, field, move);
    }

    @Override
    public void validateRemoveField(CatalogRecordRemoveElementEvent event, CatalogRecordField field) {
        m_delegate.validateRemoveField(event, field);
    }

    @Override
    public void validateTag(CatalogRecordEvent event, CatalogRecordFieldTag tag, String value) {
        // This is reached from beforeModifyTag with the new value and from beforeAddField with the
        // tag's current value, so the delegate gets the same check on both paths.
        m_delegate.validateTag(event, tag, value);
    }

    @Override
    public void validateContents(CatalogRecordEvent event, CatalogRecordFieldContents contents, String value) {
        m_delegate.validateContents(event, contents, value);
    }

}
