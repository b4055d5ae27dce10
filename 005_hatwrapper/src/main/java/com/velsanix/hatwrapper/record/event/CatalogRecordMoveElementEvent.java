package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordElement;

/**
 * Indicates that an {@link com.velsanix.hatwrapper.record.CatalogRecordElement}
 * is being moved.  The {@link #getElement()} method contains
 * a reference to the moved element, the {@link #getMove()} index is the index
 * at which the element is to end up, and the {@link #getIndex()}
 * location contains the index at which the element occurred before the move.
 *
 */
public class CatalogRecordMoveElementEvent extends CatalogRecordEvent {

    /******** FIELDS ********/

    private final int m_move;
    private final int m_index;

    /**
     * The target index comes before the current position. Both are stored unchecked, so move may
     * equal index. Moving the field at position 3 to the front gives move 0 and index 3.
     */
    public CatalogRecordMoveElementEvent(CatalogRecordElement element,
                                         int move,
                                         int index) {
        super(element);
        m_move = move;
        m_index = index;
    }

    /**
     * Returns the index at which this element is to end up.
     * 
     * @return The move index
     */
    public int getMove() {
        return m_move;
    }

    /**
     * Returns the index at which this element occurs before the move.
     * 
     * @return The index
     */
    public int getIndex() {
        return m_index;
    }

}
