/* Stand-in for the Java Communications API (javax.comm, serial ports), which no registry serves.
 * Only the members SerialRead uses. This machine has no serial device: no port is ever found. */
package javax.comm;

public abstract class CommPort {
    public abstract java.io.InputStream getInputStream() throws java.io.IOException;

    public abstract void close();
}
