package com.velsanix.hatwrapper.record;

import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

import java.text.ParseException;

/**
 * A representation of a catalog record.
 *
 */
public class DefaultRecord extends AbstractRecord {

    @Override
    protected CatalogRecordField
            parseField(String rel, char periodSubstitute) throws ParseException {
        /* split the printed field into its tokens */
        String[] values = CatalogRecordUtilities.parseTokens(periodSubstitute + rel, periodSubstitute);
        // At least a tag token and a contents token are needed.
        if (values == null || values.length < 2) {
            throw new ParseException("field value invalid", 0);
        }

        String tag = null;
        String contents = null;

        int pos = 0;

        // Only the first three tokens are examined. A third token only moves pos, and further
        // tokens are ignored.
        for (int i = 0, c = Math.min(3, values.length); i < c; i++) {
            String v = values[i];
            int len = (v != null) ? v.length() : 0;

            switch (i) {
                case 0:
                    // A null or empty tag is rejected at offset 0.
                    if (len == 0) {
                        throw new ParseException("field tag expected", pos);
                    }

                    tag = v;
                    break;
                case 1:
                    // Contents may be null or empty.
                    contents = v;
                    break;
            }

            /* update relative position */
            pos += len + 1;
        }

        return createField(tag, contents);
    }

    //
    //  PUBLIC METHODS.MODIFY
    //

    /**
     * Creates a new field with no contents, and adds it to the end of this
     * one's fields.
     */
    public void addField(String tag) {
        addField(tag, null, getFieldCount());
    }

    /**
     * Creates a new field with no contents, and adds it at the specified
     * index of this one's fields.
     */
    public void addField(String tag, int index) {
        addField(tag, null, index);
    }

    /**
     * Creates a new field, and adds it to the end of this one's fields.
     */
    public void addField(String tag, String contents) {
        addField(tag, contents, getFieldCount());
    }

    /**
     * Creates a new field, and adds it to this one's fields.
     *
     * @param index The index where the field should be added.
     */
    public void addField(String tag, String contents, int index) {
        addField(createField(tag, contents), index);
    }

    //
    //  PROTECTED METHODS.LIFECYCLE
    //
    /**
     * @see DefaultRecord#addField(String,String,int)
     */
    protected DefaultRecordField
            createField(String tag, String contents) {
        // The field gets this record as its parent but is not added until addField(field, index)
        // runs.
        return new DefaultRecordField(this, tag, contents);
    }

}
