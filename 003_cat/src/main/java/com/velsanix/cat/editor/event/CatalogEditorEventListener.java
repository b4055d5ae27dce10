package com.velsanix.cat.editor.event;

import java.util.EventListener;

/** Told of a catalog editor's cell edits. */
public interface CatalogEditorEventListener extends EventListener
{
    void editingStarted(CatalogEditorEvent event);

    void editingChange(CatalogEditorEvent event);

    void editingStopped(CatalogEditorEvent event);

    void editingCanceled(CatalogEditorEvent event);
}
