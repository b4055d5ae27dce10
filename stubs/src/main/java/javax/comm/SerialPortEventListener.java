/* Stand-in for the Java Communications API (javax.comm, serial ports), which no registry serves.
 * Only the members SerialRead uses. This machine has no serial device: no port is ever found. */
package javax.comm;

import java.util.EventListener;

public interface SerialPortEventListener extends EventListener {
    void serialEvent(SerialPortEvent event);
}
