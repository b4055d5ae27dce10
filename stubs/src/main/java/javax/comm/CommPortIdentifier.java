/* Stand-in for the Java Communications API (javax.comm, serial ports), which no registry serves.
 * Only the members SerialRead uses. This machine has no serial device: no port is ever found. */
package javax.comm;

import java.util.Collections;
import java.util.Enumeration;

public class CommPortIdentifier {
    public static final int PORT_SERIAL = 1;

    private final String name;

    private CommPortIdentifier(String name) {
        this.name = name;
    }

    /** No ports on this machine: the enumeration is always empty. */
    public static Enumeration getPortIdentifiers() {
        return Collections.emptyEnumeration();
    }

    public String getName() {
        return name;
    }

    public int getPortType() {
        return PORT_SERIAL;
    }

    public CommPort open(String owner, int timeout) throws PortInUseException {
        throw new PortInUseException();
    }
}
