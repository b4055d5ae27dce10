/*
 * Action object for a folder: the folder number is kept in its own field and returned as the
 * action id, with no payload object.
 */
package com.velsanix.platform.wizard;

/**
 * ActionObject to indicate folder action.
 */
@SuppressWarnings("serial")
public class FolderAction extends ActionObject {
    private int id;

    public FolderAction(int folder) {
        super(ACTION_FOLDER, null);
        id = folder;
    }

    public int getActionId() {
        return id;
    }
}
