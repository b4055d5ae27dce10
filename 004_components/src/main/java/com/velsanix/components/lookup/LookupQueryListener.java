/*
 * Callback interface that receives a LookupQueryEvent when a query starts.
 */
package com.velsanix.components.lookup;

import java.util.EventListener;

public interface LookupQueryListener extends EventListener
{
    void startLookup(LookupQueryEvent event);
}
