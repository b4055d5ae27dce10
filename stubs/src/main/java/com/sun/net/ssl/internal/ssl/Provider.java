/* Stand-in for com.sun.net.ssl.internal.ssl.Provider, the old name of the JDK's SSL provider, gone
 * from today's JDK. It carries the name of the JDK's own provider (SunJSSE), which is always
 * installed, so Security.addProvider(new Provider()) leaves the JDK's SSL in place. */
package com.sun.net.ssl.internal.ssl;

public final class Provider extends java.security.Provider {
    public Provider() {
        super("SunJSSE", System.getProperty("java.specification.version"), "Stand-in for the JDK's SSL provider");
    }
}
