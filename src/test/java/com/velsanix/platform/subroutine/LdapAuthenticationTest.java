package com.velsanix.platform.subroutine;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class LdapAuthenticationTest
{
    private static final byte[] SUCCESS = {0x0a, 1, 0, 4, 0, 4, 0};
    private static final byte[] INVALID = {0x0a, 1, 49, 4, 0, 4, 0};

    private static int length(DataInputStream in) throws Exception
    {
        int b = in.read(), n = 0;
        if (b < 0x80)
            return b;
        for (int i = 0; i < (b & 0x7f); i++)
            n = (n << 8) | in.read();
        return n;
    }

    private static void write(OutputStream out, byte[] id, int op, byte[] body) throws Exception
    {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        message.write(0x30);
        message.write(id.length + 2 + body.length);
        message.write(id);
        message.write(op);
        message.write(body.length);
        message.write(body);
        out.write(message.toByteArray());
    }

    /**
     * A directory that finds the user searched for. As directory servers do, it accepts a bind
     * with an empty password as unauthenticated; it rejects any other (49, invalid credentials).
     */
    private static void serve(ServerSocket server, String dn)
    {
        try (Socket socket = server.accept())
        {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (in.read() == 0x30)
            {
                byte[] message = new byte[length(in)];
                in.readFully(message);
                byte[] id = Arrays.copyOf(message, 2 + message[1]);
                int op = message[id.length] & 0xff;
                if (op == 0x63)
                {
                    byte[] entry = new byte[dn.length() + 4];
                    entry[0] = 4;
                    entry[1] = (byte) dn.length();
                    System.arraycopy(dn.getBytes("ISO-8859-1"), 0, entry, 2, dn.length());
                    entry[entry.length - 2] = 0x30;
                    write(out, id, 0x64, entry);
                    write(out, id, 0x65, SUCCESS);
                }
                else if (op == 0x60)
                    write(out, id, 0x61, message[message.length - 2] == (byte) 0x80 ? SUCCESS : INVALID);
            }
        }
        catch (Exception e)
        {
        }
    }

    private static boolean logOn(String pin) throws Exception
    {
        new StationPreference() {}.readPreference();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            StationPreference.setProperty("comm.ldap_host.name", "127.0.0.1");
            StationPreference.setProperty("comm.ldap_host.port", String.valueOf(server.getLocalPort()));
            StationPreference.setProperty("comm.ldap_host.base_dn", "dc=library");
            StationPreference.setProperty("comm.ldap_host.authentication_method", "simple");
            WorkstationSettings.setLDAPUserID("ADMIN");
            WorkstationSettings.setPin(pin);
            Thread directory = new Thread(() -> serve(server, "uid=ADMIN,dc=library"));
            directory.setDaemon(true);
            directory.start();
            return Subroutine.attemptLDAPAuthentication();
        }
    }

    /** A user id found in the directory with an empty PIN does not log on. */
    @Test
    void anEmptyPinDoesNotAuthenticate() throws Exception
    {
        assertFalse(logOn(""));
    }

    /** A wrong PIN is a rejected logon, which the login dialog asks again for, not an error. */
    @Test
    void aWrongPinIsARejectedLogon() throws Exception
    {
        assertFalse(logOn("4321"));
    }
}
