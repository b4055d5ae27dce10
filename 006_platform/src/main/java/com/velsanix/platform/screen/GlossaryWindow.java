package com.velsanix.platform.screen;

/**
 *  A window type which is set in BasicScreen
 */
public class GlossaryWindow extends ModalInternalFrame {

    /**
     *  State object
     */
    private Object state;


    /**
     *  Constructor
     *
     *@param  parent   application container
     *@param  name     the name of the mutal exclusion has to be unique
     *@param  modal    a boolean which governs for modalism
     *@param  close    a boolean which governs for existence of Close icon in frame
     *@param  state    the state object of the window
     */
    public GlossaryWindow( ModalInternalFrame parent, String name, boolean modal, boolean close, Object state ) {
        super( parent, name, modal, close );
        // Assigned after the super constructor returns, so state is still null while the
        // ModalInternalFrame constructor runs.
        this.state = state;
    }


    /**
     *  Method to get the current state object
     *
     *@return    The Object value of the current state
     */
    public Object getCurrentState() {
        return state;
    }

}
