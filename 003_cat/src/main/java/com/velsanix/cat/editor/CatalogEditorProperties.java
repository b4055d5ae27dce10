package com.velsanix.cat.editor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Named settings of a catalog editor ("ReadOnly", "ReadOnlyTextBackgroundColor"...). */
public final class CatalogEditorProperties
{
    /** The plain editor: tag and contents, editable. */
    public static final Map BASIC_STYLE_EDITOR_PROPERTIES =
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap("ReadOnly", Boolean.FALSE)));

    private CatalogEditorProperties()
    {
    }

    public static void putProperty(CatalogEditor editor, String name, Object value)
    {
        editor.setProperty(name, value);
    }
}
