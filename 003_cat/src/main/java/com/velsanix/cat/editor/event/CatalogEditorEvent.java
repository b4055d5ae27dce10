package com.velsanix.cat.editor.event;

import java.util.EventObject;

/** What happened in a catalog editor: a cell edit started, changed, stopped or was canceled. */
public class CatalogEditorEvent extends EventObject
{
    public static final int STARTED = 0;
    public static final int CHANGE = 1;
    public static final int STOPPED = 2;
    public static final int CANCELED = 3;

    private final int m_type;

    public CatalogEditorEvent(Object source, int type)
    {
        super(source);
        m_type = type;
    }

    public int getType()
    {
        return m_type;
    }
}
