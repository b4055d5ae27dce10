package com.velsanix.hatwrapper;

import com.velsanix.platform.translation.Translation;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Used to specify the type of record format.
 */
public final class RecordType {

    /** The bibliographic format. */
    public static final RecordType BIBLIOGRAPHIC = new RecordType("$<bibliographic>");

    /** The authority format. */
    public static final RecordType AUTHORITY = new RecordType("$<authority>");

    /**
     * Must stay below both constants. Static fields initialize in order, so if placed earlier the
     * array would hold nulls. Its order is the order getAvailableValues returns.
     */
    private static final RecordType[] PRIVATE_VALUES = {
        BIBLIOGRAPHIC,
        AUTHORITY
    };

    /**
     * Return a new ArrayList with all of the available <code>RecordType</code> values.
     * @return A new ArrayList with all of the available <code>RecordType</code> values.
     */
    public static ArrayList/*<RecordType>*/ getAvailableValues() {
        // A fresh list on each call, so callers cannot alter the private array.
        return new ArrayList/*<RecordType>*/(Arrays.asList(PRIVATE_VALUES));
    }

    /**
     * @return boolean True if the given record type equals this one, false otherwise.
     */
    public boolean equals(Object o) {
        // Identity is enough because the private constructor limits instances to the two
        // constants.
        return this == o;
    }

    /** {@inheritDoc} */
    public String toString() {
        // The name is a translation key, translated each time toString is called.
        return Translation.translate(name);
    }

    /** Get the untranslated name of the record format.
     * @return The format name.
     */
    public String getName() {
        return name;
    }

    private String name;

    /** Constructor */
    private RecordType(String name) {
        this.name = name;
    }
}
