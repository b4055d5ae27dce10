package com.velsanix.platform.screen;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/**
 *  A windows (frame) event listener that ensures that events are fired within
 *  correct frame
 */
public class FrameEventListener implements AWTEventListener {

    /**
     *  Frame the is currently selected
     */
    private static ModalInternalFrame selectedFrame = null;


    /**
     *  Method which is calles when an event occurs. It checks what frame the
     *  source of the event is part of, and whether the event occured in the
     *  currently open wizard window.
     *
     *@param  event  AWTEvent
     */
    public void eventDispatched( AWTEvent event ) {
        // get the sourcecomponent
        if ( ( event.getSource() instanceof Component ) ) {
            // Check id for event
            if ( event instanceof InputEvent ) {
                //get parent
                Component comp = ( Component ) event.getSource();
                // Get component parent
                Component parentComp = comp.getParent();

                // Ensure that parent is found
                while ( parentComp != null ) {
                    // Determine if parent is open Frame
                    if ( parentComp instanceof ModalInternalFrame ) {
                        // Cast parent to window
                        ModalInternalFrame window = ( ModalInternalFrame ) parentComp;

                        // Check pile of selectedFrame
                        if ( selectedFrame != null ) {
                            // Check if parent window is part of selected frame pile
                            if ( selectedFrame.isMyPile( window ) ) {
                                // Check if parent window is last in the pile
                                if ( selectedFrame.isLastFrame( window ) ) {
                                    // Event is ok
                                    // Do nothing
                                }
                                else {
                                    // Kill the event ( focus was lost earlier, however the event
                                    //  was fired, ensure the event is canceled )
                                    ( ( InputEvent ) event ).consume();
                                }
                            }
                        }
                        // Only the nearest ModalInternalFrame ancestor decides. An input event is
                        // consumed only when that frame is in the selected frame's pile but is not
                        // the pile's last frame. Events with no selected frame, or from frames
                        // outside the pile, pass through.
                        return;
                    }
                    // Input on a component with no ModalInternalFrame ancestor is never consumed.
                    parentComp = parentComp.getParent();
                }
            }
            //set the focus on new window and set active, notify gui
            else if ( event instanceof FocusEvent ) {
                // Only focus gains are tracked. The walk starts at the source itself, so a
                // ModalInternalFrame that gains focus directly also counts.
                if ( ( ( FocusEvent ) event ).getID() == FocusEvent.FOCUS_GAINED ) {
                    // get the parent
                    Component window = ( Component ) event.getSource();
                    // Set the found value to false
                    boolean found = false;
                    // Repeate while parent is not found ( as long as parent have has some parent )
                    while ( !found && window != null ) {
                        // If the window is a type of ModalInternalFrame, stop search
                        if ( ( window instanceof ModalInternalFrame ) && !( window instanceof DiacriticsWindow ) ) {
                            // Found value
                            found = true;
                            // Determine if the component to be focused is part of a JTextComponent
                            if ( ( ( ( FocusEvent ) event ).getSource() instanceof JTextComponent ) || ( ( ( FocusEvent ) event ).getSource() instanceof JComboBox ) ) {
                                // Determine if there is a selectedFrame before changing last focused
                                if ( selectedFrame != null ) {
                                    // Set the last focused to the event source
                                    selectedFrame.setLastFocused( ( Component ) event.getSource() );
                                }
                            }
                        }
                        else {
                            window = window.getParent();
                        }
                    }
                }
            }
        }
    }


    /**
     *  Sets the current selected frame; a DiacriticsWindow is ignored
     *
     *@param  newSelectedFrame  ModalInternalFrame is the new ModalInternalFrame
     */
    public static void setSelectedFrame( ModalInternalFrame newSelectedFrame ) {
        // A DiacriticsWindow never becomes the selected frame, so opening it keeps the previous
        // frame and its last focused field. The field is static and shared by every listener
        // instance.
        if ( !( newSelectedFrame instanceof DiacriticsWindow ) ) {
            selectedFrame = newSelectedFrame;
        }
    }


    /**
     *  Returns the current selected frame
     *
     *@return    ModalInternalFrame the current selected frame
     */
    public static ModalInternalFrame getSelectedFrame() {
        return selectedFrame;
    }

    /**
     *  Sets the current selected frame to null
     *
     */
    public static void clearSelectedFrame() {
        // Until another frame is set, no input is consumed and no focused field is recorded.
        selectedFrame = null;
    }

}
