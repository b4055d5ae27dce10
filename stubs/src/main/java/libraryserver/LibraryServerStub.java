// Stand-in for the library server, a host that is not rebuilt (see the class comment below).
package libraryserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Stand-in for the library server the client logs in to, written from the client's own
 * communication code. It keeps no library data but the reports a client schedules (below): every
 * request is answered with its own sequence, its command as response code and its data codes sent
 * back, so what a wizard shows is computed by the client from what it sent. Files are served from
 * and uploaded into one folder, as FOLDER/upath/remote-name (Wh or GQ, then WN or GR/WN). The
 * workstation config (NF), the barcode list (ZP), policy lists (gq) and verify lists (ZP) are read
 * from the files the client keeps them in, in the same folder, and so is the list of wizard
 * modules (gq WIZARD_MODULE_NAME): the module codes of the client's Configure/workflow.list, and
 * so are the acquisitions libraries (Qf), the kept library policies. The workstation reply names
 * the first of them as the station's library (FE) and the user a system administrator (FG 5), as
 * any login is accepted. An order check (eZ) accepts a new order's header (dv H, JR) and finds the
 * order a line is added to (IR); a new invoice (JE) is not locked (PL NEVER). The offline
 * connection's uA gets the stand-in's own host name (WB) and process id (zA). The report templates
 * a server ships are the resource "reports": gl answers a group's (om) or one named (ob) with its
 * tool lists. Any other report's setting (gl) and the report job polled for (gi) are one list
 * entry of the request's own codes, the job named as the client names it (report_searchorder). The
 * reports scheduled and the templates saved (ge, with the go options just before) are kept in
 * FOLDER/reports, a file each, listed and fetched (gf), changed (gu, gg), removed (gh) and given
 * to view (gB); none is run. A vendor's create and duplicate sessions (JG, KG), its creation (JT)
 * and the removal of its cycles (FT) get the server's message of success (MA), a new vendor its
 * currency (VY, the first currency policy kept); a selection list's check before a line is added
 * (ya) is answered as yd. The org unit manager's user (Ex) may do everything, as any login is
 * accepted; a unit it creates or modifies (Es, En) is one list entry of the request's own codes.
 * As that manager's file host, an image sent (sk) is kept in FOLDER/archive under a name the
 * stand-in gives. A new exchange library or workform (CQ, Cf) gets a key the stand-in gives, a
 * renamed workform (Ff) its new name and a box set asked for by id (ds) is found as one, but an
 * exchange library read by its key (DQ zO) is not found. A list of a type not kept is empty; one
 * policy (gp) is its kept row, else not found (942), and a type's default (gr) carries its kept
 * rows' codes, empty; the login's system variables (NK) are the kept global policies. A user id
 * checked (yS ALID) is had by no user, a new user's record (JB) is made (203), a new fund's id (JH) is
 * free (611), a reserve looked up (ch) has the individual reserve the request names, a new reserve
 * (cg) is made (215), a new request
 * checked and created (Zj, Zk) is accepted (564, 648), a new policy named by its number (Za) gets
 * that number (ub), and a label template saved (Za, gs) is named by its policy as the file the
 * client sends, its description and type kept as gs sent them in FOLDER/labeltemplates, listed (gq)
 * and found (gp) so while that file is kept, and removed (Zc).
 *
 * Start: java -cp target/classes libraryserver.LibraryServerStub PORT FOLDER
 */
public class LibraryServerStub
{
    /** The login type answered to zB: user id and PIN. */
    private static final String LOGIN_TYPE = "2";
    /** The client's own message number for an error response, sent with ZA for a missing file. */
    private static final String ERROR_MESSAGE = "9323";
    /** The client's message number for a policy not found (gp). */
    private static final String NOT_FOUND = "942";
    private static final int HEADER_LENGTH = 10;

    private final ServerSocket server;
    private final Path folder;
    /** The keys the stand-in gives what the client creates (CQ, Cf), counted from 1. */
    private final java.util.concurrent.atomic.AtomicInteger keys = new java.util.concurrent.atomic.AtomicInteger();
    /** The last requests received, as sent (a run by hand prints each on its output). */
    private final java.util.Deque<String> requests = new java.util.concurrent.ConcurrentLinkedDeque<>();
    private boolean print;

    public LibraryServerStub(int port, File folder) throws IOException
    {
        this.folder = folder.toPath().toAbsolutePath().normalize();
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** The last request of this command received, as sent; null when none came. */
    public String request(String command)
    {
        for (String request : requests)
            if (request.startsWith(command, 4))
                return request;
        return null;
    }

    public int getPort()
    {
        return server.getLocalPort();
    }

    /** Accepts connections until the server socket is closed, each on its own thread. */
    public void serve()
    {
        try
        {
            while (true)
            {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> handle(socket));
                thread.setDaemon(true);
                thread.start();
            }
        }
        catch (IOException exception)
        {
        }
    }

    public void close() throws IOException
    {
        server.close();
    }

    public static void main(String[] args) throws IOException
    {
        if (args.length != 2)
        {
            System.err.println("usage: java libraryserver.LibraryServerStub PORT FOLDER");
            System.exit(2);
        }
        LibraryServerStub stub = new LibraryServerStub(Integer.parseInt(args[0]), new File(args[1]));
        stub.print = true;
        System.out.println("library server stand-in on " + stub.server.getInetAddress().getHostAddress() + ":" + stub.getPort() + " serving " + stub.folder);
        stub.serve();
    }

    private void handle(Socket socket)
    {
        boolean expectLogin = false;
        // A report's options (go), sent just before the report is created or changed.
        List<String> options = new ArrayList<>();
        try (socket)
        {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            String line;
            while ((line = readLine(in)) != null)
            {
                if (!line.startsWith("^S"))
                    continue;
                if (expectLogin)
                {
                    // Communication.login reads the text between two carets; anything after would
                    // be taken as the next reply.
                    write(out, "^YES^");
                    expectLogin = false;
                    continue;
                }
                requests.addFirst(line);
                if (requests.size() > 200)
                    requests.removeLast();
                if (print)
                    System.out.println(line);
                String seq = line.substring(2, 4);
                String cmd = line.substring(4, 6);
                List<String[]> nodes = parseNodes(line);
                String extra = "";
                List<String> sent = options;
                if (!cmd.equals("go"))
                    options = new ArrayList<>();
                switch (cmd)
                {
                    case "zB":
                        // Communication.loginType drops one line, then reads the type up to a caret.
                        write(out, reply(seq, cmd, nodes, "") + LOGIN_TYPE + "^");
                        expectLogin = true;
                        continue;
                    case "Zn":
                        set(nodes, "MM", labels(find(nodes, "ML")));
                        break;
                    case "NF":
                        extra = fileRows("Lp", "Configure/config", "Wi", "Wj");
                        // The station's library is the first library policy kept; the user a system
                        // administrator, as any login is accepted.
                        if (firstPolicy("LIBR") != null)
                            set(nodes, "FE", firstPolicy("LIBR"));
                        set(nodes, "FG", "5");
                        break;
                    case "zZ": // the policies of a type picked from (SelectPolicies), as the verify list
                    case "ZP":
                        if ("BCOD".equals(find(nodes, "WQ")))
                            extra = fileRows("Lg", "Property/barcode", "WX");
                        else // a verify list, its policies under WP as VerifyList reads them online
                            extra = storedPolicies(find(nodes, "WQ"), find(nodes, "Wb")).replaceAll("(Lp|\\^Z)uc", "$1WP");
                        break;
                    case "mq":
                    case "gq":
                        if ("WIZARD_MODULE_NAME".equals(find(nodes, "WQ")))
                            extra = modules();
                        else if ("LABEL_TEMPLATE".equals(find(nodes, "WQ")))
                            extra = labelTemplates();
                        else
                            extra = storedPolicies(find(nodes, "WQ"), find(nodes, "Wb"));
                        break;
                    case "gp":
                        // One policy: the kept row of its type (WQ) named (WP) or keyed (Ws), its codes on the
                        // request's; none kept is not found (942), as the client reads a policy not there.
                        List<String[]> policy = keptPolicy(find(nodes, "WQ"), find(nodes, "WP"), find(nodes, "Ws"));
                        if (policy == null)
                        {
                            write(out, message(seq, NOT_FOUND));
                            continue;
                        }
                        merge(nodes, policy);
                        break;
                    case "gr":
                        // The default policy of a type: the codes its kept policies carry, empty, as a new
                        // policy has no values yet (none kept: the request's own codes).
                        for (String[] row : keptPolicies(find(nodes, "WQ")))
                            for (String[] code : parseNodes("^S0000" + row[1]))
                                if (!code[0].equals("uc") && !code[0].equals("ub"))
                                    set(nodes, code[0], "");
                        break;
                    case "Za":
                    case "gs":
                        // A label template is kept as its file, named by the policy (ue), which the client sends next;
                        // its description (ud) and type (uf), as gs sends them, in FOLDER/labeltemplates.
                        if ("LABEL_TEMPLATE".equals(find(nodes, "WQ")) && find(nodes, "WP") != null)
                        {
                            set(nodes, "ue", find(nodes, "WP"));
                            if (cmd.equals("gs"))
                                keepTemplate(nodes);
                        }
                        // A new policy named by its number (a shipping cost's MCST-00002) gets that number (ub).
                        else if (cmd.equals("Za") && find(nodes, "WP") != null && find(nodes, "WP").matches(".*-\\d{1,9}"))
                            set(nodes, "ub", Integer.toString(Integer.parseInt(find(nodes, "WP").replaceAll(".*-", ""))));
                        break;
                    case "Zc":
                        // A label template removed: its file and what was kept with it.
                        if ("LABEL_TEMPLATE".equals(find(nodes, "WQ")) && find(nodes, "WP") != null)
                            for (Path kept : new Path[] {resolve("config", "LabelDesigner", find(nodes, "WP")), resolve("labeltemplates", find(nodes, "WP"))})
                                Files.deleteIfExists(kept);
                        break;
                    case "NK":
                        // The system variables: the kept global policies (a row whose ua is its own type), as name
                        // (uc) and value (ue).
                        extra = globals();
                        break;
                    case "yS":
                        // A user id looked for among the users' ids (EB ALID), as a new id is checked: the
                        // stand-in keeps no users, so none has it (18086); another lookup finds what it names.
                        if (!"ALID".equals(find(nodes, "EB")))
                            break;
                        write(out, message(seq, "18086"));
                        continue;
                    case "JB":
                        // A new user's record completed: the server's message of it.
                        set(nodes, "MA", "$(203)");
                        break;
                    case "cg":
                        // A new reserve created: the server's message of it.
                        set(nodes, "MA", "$(215)");
                        break;
                    case "Zj":
                    case "Zk":
                        // A new request checked (Zj) and created (Zk): the server's message of each accepted.
                        set(nodes, "MA", cmd.equals("Zj") ? "$(564)" : "$(648)");
                        break;
                    case "JH":
                        // A fund lookup for a new fund: the stand-in keeps no funds, so its id is free (611).
                        set(nodes, "MN", "611");
                        break;
                    case "ch":
                        // A reserve looked up: its individual reserve the request names (user and course), else none.
                        extra = "LG" + (empty(find(nodes, "UO")) || empty(find(nodes, "kA")) ? "^5" : row(nodes));
                        break;
                    case "Qf":
                        // The acquisitions libraries, to maintain (lj) and to display (li): the library policies kept.
                        String libraries = storedPolicies("LIBR", null);
                        extra = libraries.equals("Lp^5") ? "" : "lj" + libraries.substring(2) + "li" + libraries.substring(2);
                        break;
                    case "Ex":
                        // What the user may do with org units: everything, as any login is accepted.
                        for (String right : new String[] {"Hr", "Hw", "Cz", "Hs"})
                            set(nodes, right, "Y");
                        set(nodes, "Hu", "0");
                        break;
                    case "Es":
                    case "En":
                        // An org unit created or modified: one entry of the request's own codes, the
                        // last of its path (la) and, created, its parent's child (lb).
                        extra = "la" + row(nodes) + (cmd.equals("Es") ? "lb" + row(nodes) : "");
                        break;
                    case "JG":
                    case "KG":
                        // A vendor's create or duplicate session opened: the server's "creating vendor" message;
                        // a new vendor's currency is the first currency policy kept.
                        set(nodes, "MA", "$(612)");
                        if (cmd.equals("JG") && firstPolicy("CURR") != null)
                            set(nodes, "VY", firstPolicy("CURR"));
                        break;
                    case "JT":
                    case "FT":
                        // The vendor created, or its cycles removed: the server's message of each.
                        set(nodes, "MA", cmd.equals("JT") ? "$(270)" : "$(624)");
                        break;
                    case "ya":
                        // A selection list's line is added under the code the client waits for.
                        cmd = "yd";
                        break;
                    case "gl":
                        // A report template the server ships (reportTemplates), else a report's setting:
                        // one entry of the request's own codes.
                        extra = reportTemplates(nodes);
                        if (extra == null)
                            extra = "lD" + row(nodes);
                        break;
                    case "go":
                        options.add(option(nodes));
                        break;
                    case "ge":
                    case "gu":
                    case "gg":
                        keep(cmd, nodes, sent);
                        break;
                    case "gh":
                        if (report(find(nodes, "oa")) != null)
                            Files.delete(report(find(nodes, "oa")));
                        break;
                    case "gf":
                        extra = reports(nodes);
                        break;
                    case "gB":
                        // A kept report to view: its file, put in rpttemp under its id (oU) for the client to fetch.
                        if (report(find(nodes, "oa")) != null)
                        {
                            Files.createDirectories(resolve("rpttemp"));
                            Files.copy(report(find(nodes, "oa")), resolve("rpttemp", find(nodes, "oa")), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                            set(nodes, "oU", find(nodes, "oa"));
                        }
                        break;
                    case "gi":
                        // The report job polled for: the report (ob) of the search order (oa), named as the client names it.
                        // A list asked for with no report named (the finished reports) is empty: the stand-in runs none.
                        if (find(nodes, "ob") == null)
                            break;
                        set(nodes, "oc", find(nodes, "ob") + "_" + (find(nodes, "oa") == null ? "" : find(nodes, "oa")));
                        extra = "lB" + row(nodes);
                        break;
                    case "uA":
                        // What the server says of itself to the offline connection: its host name and an id.
                        set(nodes, "WB", server.getInetAddress().getHostName());
                        set(nodes, "zA", Long.toString(ProcessHandle.current().pid()));
                        break;
                    case "zC":
                        stampReply(nodes);
                        break;
                    case "JE":
                        // A new invoice: not locked for a date (PL), as its invoice lines are added next.
                        set(nodes, "PL", "NEVER");
                        break;
                    case "eZ":
                        // An order check: a new order's header (dv H) is accepted (JR), an order a line
                        // is added to is found (IR), as a lookup finds what it names.
                        write(out, reply(seq, "H".equals(find(nodes, "dv")) ? "JR" : "IR", nodes, ""));
                        continue;
                    case "CQ":
                        // A new exchange library: its key (zO), given by the stand-in.
                        set(nodes, "zO", Integer.toString(keys.incrementAndGet()));
                        break;
                    case "Cf":
                        // A new workform: its key (wk), given by the stand-in.
                        set(nodes, "wk", Integer.toString(keys.incrementAndGet()));
                        break;
                    case "Ff":
                        // A workform saved under a new name (wN) comes back under that name (wn).
                        if (find(nodes, "wN") != null)
                            set(nodes, "wn", find(nodes, "wN"));
                        break;
                    case "DQ":
                        // An exchange library read by its key (zO) is not found, as the stand-in lists none.
                        if (find(nodes, "zO") == null)
                            break;
                        write(out, errorReply(seq));
                        continue;
                    case "ds":
                        // A box set asked for by its id is found as one (BC Y), as a lookup finds what it names.
                        if (find(nodes, "BC") == null)
                            set(nodes, "BC", "Y");
                        break;
                    case "gI":
                        Path file = resolve(find(nodes, "GQ"), find(nodes, "GR"), find(nodes, "WN"));
                        set(nodes, "GX", file != null && Files.isRegularFile(file) ? "Y" : "N");
                        break;
                    case "gK":
                        extra = fileList(nodes);
                        break;
                    case "zO":
                        download(in, out, seq, cmd, nodes);
                        continue;
                    case "zU":
                        upload(in, out, seq, cmd, nodes);
                        continue;
                    case "sk":
                        archiveUpload(in, out, seq, cmd, nodes);
                        continue;
                    case "Cj":
                        // The bookings to check out: the stand-in holds none, and says so (308, no bookings found).
                        write(out, reply(seq, "ZA", set(set(new ArrayList<>(), "MN", "308"), "MA", "$(308)"), ""));
                        continue;
                }
                write(out, reply(seq, cmd, nodes, extra));
            }
        }
        catch (IOException exception)
        {
        }
    }

    /** Reads one request line as ISO-8859-1, so data bytes are sent back unchanged. */
    private static String readLine(InputStream in) throws IOException
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != '\n')
        {
            if (ch < 0)
                return buffer.size() > 0 ? buffer.toString(StandardCharsets.ISO_8859_1) : null;
            if (ch != '\r')
                buffer.write(ch);
            if (ch == 'O' && isArchiveUpload(buffer.toString(StandardCharsets.ISO_8859_1)))
                break;
        }
        return buffer.toString(StandardCharsets.ISO_8859_1);
    }

    /** An archive upload's request (sk) ends at its "^O" with no line end; the file's bytes follow. */
    private static boolean isArchiveUpload(String line)
    {
        return line.startsWith("^S") && line.length() > 6 && line.startsWith("sk", 4) && line.endsWith("^O");
    }

    /**
     * sk, as the org unit manager's file host is sent an image: the Cl bytes after the request are
     * kept in FOLDER/archive under a name the stand-in gives (Ck, when the client asks for AUTO),
     * with the extension Cr; the reply follows them.
     */
    private void archiveUpload(InputStream in, OutputStream out, String seq, String cmd, List<String[]> nodes)
            throws IOException
    {
        String size = find(nodes, "Cl");
        byte[] data = readBytes(in, size == null ? 0 : Integer.parseInt(size));
        Path archive = resolve("archive");
        Files.createDirectories(archive);
        String type = find(nodes, "Cr") == null ? "" : "." + find(nodes, "Cr").toLowerCase();
        Path file = Files.createTempFile(archive, "image", type);
        Files.write(file, data);
        String name = file.getFileName().toString();
        set(nodes, "Ck", name.substring(0, name.length() - type.length()));
        write(out, reply(seq, cmd, nodes, ""));
    }

    /** Splits "^Sssccc" + code data^ ... "^O" into code and still escaped data. */
    private static List<String[]> parseNodes(String line)
    {
        List<String[]> nodes = new ArrayList<>();
        int i = 6;
        while (i + 2 <= line.length() && line.charAt(i) != '^')
        {
            String code = line.substring(i, i + 2);
            int start = i += 2;
            while (i < line.length() && line.charAt(i) != '^')
                i += line.charAt(i) == '\\' ? 2 : 1;
            nodes.add(new String[] {code, line.substring(start, Math.min(i, line.length()))});
            i++;
        }
        return nodes;
    }

    /** The unescaped data of the first node with this code, or null. */
    private static String find(List<String[]> nodes, String code)
    {
        for (String[] node : nodes)
            if (node[0].equals(code))
                return node[1].replaceAll("\\\\([\\\\^])", "$1");
        return null;
    }

    private static String escape(String data)
    {
        return data.replace("\\", "\\\\").replace("^", "\\^");
    }

    /** Replaces the nodes of this code by one with the given data. */
    private static List<String[]> set(List<String[]> nodes, String code, String data)
    {
        nodes.removeIf(node -> node[0].equals(code));
        nodes.add(new String[] {code, escape(data)});
        return nodes;
    }

    /**
     * A reply as Response parses it: start marker, sequence, response code, the nodes, the extra
     * text (a list), "^O", then the length of everything from "^@" to "^O", as Request counts
     * its own from "^S" (Response.rcvCommand sets its count to 4 before reading the code).
     */
    private static String reply(String seq, String code, List<String[]> nodes, String extra)
    {
        StringBuilder body = new StringBuilder("^@").append(seq).append(code);
        for (String[] node : nodes)
            body.append(node[0]).append(node[1]).append('^');
        body.append(extra).append("^O");
        return body + String.format("%05d", body.length()) + "\n";
    }

    private static String errorReply(String seq)
    {
        return reply(seq, "ZA", set(new ArrayList<>(), "MN", ERROR_MESSAGE), "");
    }

    /** An error reply with the server's message of this number (MN, and MA as the client shows it). */
    private static String message(String seq, String number)
    {
        return reply(seq, "ZA", set(set(new ArrayList<>(), "MN", number), "MA", "$(" + number + ")"), "");
    }

    private static void write(OutputStream out, String text) throws IOException
    {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** Labels.parse reads id|datacode|value groups; each asked id gets its own words as value. */
    private static String labels(String ids)
    {
        StringBuilder message = new StringBuilder();
        if (ids != null)
            for (String id : ids.split(","))
                if (id.length() > 0)
                    message.append(id).append("||").append(id.replace('_', ' ')).append('|');
        return message.toString();
    }

    /** A path below the folder built from the given parts (null parts skipped), or null if outside. */
    private Path resolve(String... parts)
    {
        Path path = folder;
        for (String part : parts)
            if (part != null && part.length() > 0)
                path = path.resolve(part);
        path = path.normalize();
        return path.startsWith(folder) ? path : null;
    }

    /** The stamp of a directory: the newest modification time of its files, in seconds. */
    private static String stamp(Path directory) throws IOException
    {
        long newest = 0;
        if (directory != null && Files.isDirectory(directory))
            try (Stream<Path> files = Files.list(directory))
            {
                for (Path file : (Iterable<Path>) files::iterator)
                    if (Files.isRegularFile(file))
                        newest = Math.max(newest, Files.getLastModifiedTime(file).toMillis() / 1000);
            }
        return Long.toString(newest);
    }

    /**
     * zC: GX Y when the client's stamp Wx is the folder's or the folder has no files, else GX N
     * and the folder's stamp in Wx.
     */
    private void stampReply(List<String[]> nodes) throws IOException
    {
        String stamp = stamp(resolve(find(nodes, "GQ"), find(nodes, "GR")));
        boolean same = stamp.equals("0") || stamp.equals(find(nodes, "Wx"));
        set(nodes, "GX", same ? "Y" : "N");
        if (!same)
            set(nodes, "Wx", stamp);
    }

    /** gK: list "lf" of the files in GQ/GR whose names match the pattern WN. */
    private String fileList(List<String[]> nodes) throws IOException
    {
        StringBuilder list = new StringBuilder("lf");
        Path directory = resolve(find(nodes, "GQ"), find(nodes, "GR"));
        String pattern = find(nodes, "WN");
        PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + (pattern == null ? "*" : pattern));
        if (directory != null && Files.isDirectory(directory))
            try (Stream<Path> files = Files.list(directory).sorted())
            {
                for (Path file : (Iterable<Path>) files::iterator)
                    if (Files.isRegularFile(file) && matcher.matches(file.getFileName()))
                        list.append("WN").append(escape(file.getFileName().toString())).append("^^Z");
            }
        return list.append("^5").toString();
    }

    /** The request's nodes as one list row, ending the list. */
    private static String row(List<String[]> nodes)
    {
        return text(nodes) + "^Z^5";
    }

    /** The nodes as a request carries them. */
    private static String text(List<String[]> nodes)
    {
        StringBuilder text = new StringBuilder();
        for (String[] node : nodes)
            text.append(node[0]).append(node[1]).append('^');
        return text.toString();
    }

    /** Sets the given nodes, still escaped, on the others. */
    private static List<String[]> merge(List<String[]> nodes, List<String[]> given)
    {
        for (String[] node : given)
        {
            nodes.removeIf(other -> other[0].equals(node[0]));
            nodes.add(node);
        }
        return nodes;
    }

    /** The kept report of this id, FOLDER/reports/ID, or null. */
    private Path report(String id)
    {
        Path file = id == null ? null : resolve("reports", id);
        return file != null && Files.isRegularFile(file) ? file : null;
    }

    /** A kept report's codes, its first line. */
    private static List<String[]> codes(Path file) throws IOException
    {
        return parseNodes("^S0000" + Files.readAllLines(file, StandardCharsets.ISO_8859_1).get(0));
    }

    /**
     * A tool's options (go): its entry (the nodes from ox on), after the list it is in, as the
     * shipped templates place the tool (lD for a tool they lack).
     */
    private static String option(List<String[]> nodes) throws IOException
    {
        int ox = 0;
        while (ox < nodes.size() - 1 && !nodes.get(ox)[0].equals("ox"))
            ox++;
        List<String[]> entry = nodes.subList(nodes.get(ox)[0].equals("ox") ? ox : 0, nodes.size());
        java.util.regex.Matcher list = java.util.regex.Pattern.compile("(l[A-Z])((?!\\^5).)*ox"
                + java.util.regex.Pattern.quote(String.valueOf(find(entry, "ox"))) + "\\^").matcher(templates());
        return (list.find() ? list.group(1) : "lD") + text(entry);
    }

    /**
     * ge, gu, gg: a report kept as FOLDER/reports/ID, its codes on the first line and its options
     * (the go requests just before) a line each. ge keeps a new one under the next id; gu makes the
     * report oS anew; gg sets the codes sent on the report oa, and its options when some were sent.
     * The reply names the report (oa).
     */
    private synchronized void keep(String cmd, List<String[]> nodes, List<String> options) throws IOException
    {
        Path reports = resolve("reports");
        Files.createDirectories(reports);
        Path file = report(find(nodes, cmd.equals("gu") ? "oS" : "oa"));
        if (cmd.equals("ge"))
            try (Stream<Path> files = Files.list(reports).sorted(java.util.Comparator.reverseOrder()))
            {
                file = reports.resolve(String.format("%06d", 1 + files.findFirst().map(last -> Integer.parseInt(last.getFileName().toString())).orElse(0)));
            }
        if (file == null)
            return;
        List<String> lines = cmd.equals("ge") ? new ArrayList<>(List.of("")) : Files.readAllLines(file, StandardCharsets.ISO_8859_1);
        List<String[]> report = merge(cmd.equals("gg") ? codes(file) : new ArrayList<>(), nodes);
        set(report, "oa", file.getFileName().toString());
        set(nodes, "oa", file.getFileName().toString());
        lines.set(0, text(report));
        if (!options.isEmpty())
        {
            lines.subList(1, lines.size()).clear();
            lines.addAll(options);
        }
        Files.write(file, lines, StandardCharsets.ISO_8859_1);
    }

    /**
     * gf: the kept report named (oa), its codes and its options as lists lH, lD, lE, lF, lG, lA;
     * with none named, list lB of the kept templates (os n: od n) or else the scheduled reports,
     * of the owner o7 when one is asked, none when none is kept.
     */
    private String reports(List<String[]> nodes) throws IOException
    {
        Path file = report(find(nodes, "oa"));
        StringBuilder lists = new StringBuilder();
        if (file != null)
        {
            List<String> lines = Files.readAllLines(file, StandardCharsets.ISO_8859_1);
            merge(nodes, codes(file));
            for (String list : new String[] {"lH", "lD", "lE", "lF", "lG", "lA"})
            {
                StringBuilder entries = new StringBuilder();
                for (String option : lines.subList(1, lines.size()))
                    if (option.startsWith(list))
                        entries.append(option.substring(2)).append("^Z");
                if (entries.length() > 0)
                    lists.append(list).append(entries).append("^5");
            }
            return lists.toString();
        }
        Path reports = resolve("reports");
        if (find(nodes, "oa") == null && Files.isDirectory(reports))
            try (Stream<Path> files = Files.list(reports).sorted())
            {
                for (Path kept : (Iterable<Path>) files::iterator)
                {
                    List<String[]> report = codes(kept);
                    if ("n".equals(find(report, "od")) == "n".equals(find(nodes, "os"))
                            && (find(nodes, "o7") == null || find(nodes, "o7").equals(find(report, "og"))))
                        lists.append(text(report)).append("^Z");
                }
            }
        return lists.length() == 0 ? "" : "lB" + lists + "^5";
    }

    /**
     * The report templates the server ships, the stand-in's resource "reports" (group|report|title|
     * lists): the template named (ob), its title (oc) and lists; with no report named, the
     * templates of the group (om), a row each in lB; null when neither is there.
     */
    private static String reportTemplates(List<String[]> nodes) throws IOException
    {
        String report = find(nodes, "ob");
        StringBuilder rows = new StringBuilder("lB");
        for (String line : templates().split("\n"))
        {
            String[] parts = line.split("\\|", 4);
            if (parts.length < 4 || line.startsWith("#"))
                continue;
            if (parts[1].equals(report))
            {
                set(nodes, "oc", parts[2]);
                return parts[3];
            }
            if (report == null && parts[0].equals(find(nodes, "om")))
                rows.append("ob").append(parts[1]).append("^oc").append(escape(parts[2])).append("^^Z");
        }
        return report == null && find(nodes, "om") != null ? rows.append("^5").toString() : null;
    }

    /** The stand-in's resource "reports", the report templates the server ships. */
    private static String templates() throws IOException
    {
        try (InputStream in = LibraryServerStub.class.getResourceAsStream("reports"))
        {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /**
     * The wizard modules (gq WIZARD_MODULE_NAME): the module codes of the client's wizard list,
     * Configure/workflow.list (name|module|...), once each, as list Lp (uc, and ud the same).
     */
    private String modules() throws IOException
    {
        StringBuilder rows = new StringBuilder("Lp");
        Path file = resolve("Configure/workflow.list");
        List<String> seen = new ArrayList<>();
        if (file != null && Files.isRegularFile(file))
            for (String line : Files.readAllLines(file, StandardCharsets.ISO_8859_1))
            {
                String[] parts = line.split("\\|", 3);
                if (parts.length > 1 && parts[1].length() > 0 && !seen.contains(parts[1]))
                {
                    seen.add(parts[1]);
                    rows.append("uc").append(escape(parts[1])).append("^ud").append(escape(parts[1])).append("^^Z");
                }
            }
        return rows.append("^5").toString();
    }

    /**
     * The policy list (gq) of this type as the client keeps it for the offline start, in
     * Configure/verifylist: TYPE|heading flag|the reply it was built from. Its list part is sent
     * again; a type not kept there gets none.
     */
    private String storedPolicies(String type, String patron) throws IOException
    {
        Path file = resolve("Configure/verifylist");
        String key = type + (patron == null ? "" : patron) + "|";
        if (type != null && file != null && Files.isRegularFile(file))
            for (String line : Files.readAllLines(file, StandardCharsets.ISO_8859_1))
                if (line.startsWith(key))
                {
                    String response = line.substring(key.length()).split("\\|", 2)[1];
                    int start = response.indexOf("Lp");
                    int end = response.lastIndexOf("^O");
                    if (start >= 0 && end > start)
                        return response.substring(start, end);
                }
        return "Lp^5";
    }

    /**
     * The rows of the kept policy lists of this type, its own and those kept under a qualifier
     * (TYPE+QUALIFIER|VALUE|...): [type, row's nodes as sent].
     */
    private List<String[]> keptPolicies(String type) throws IOException
    {
        List<String[]> rows = new ArrayList<>();
        Path file = resolve("Configure/verifylist");
        if (type != null && file != null && Files.isRegularFile(file))
            for (String line : Files.readAllLines(file, StandardCharsets.ISO_8859_1))
            {
                String[] head = line.substring(0, Math.max(0, line.indexOf("^@"))).split("\\|");
                int start = line.indexOf("Lp");
                int end = line.lastIndexOf("^5^O");
                if ((head.length == 2 && head[0].equals(type) || head.length == 3 && head[0].startsWith(type)) && start >= 0 && end > start)
                    for (String row : line.substring(start + 2, end).split("\\^Z"))
                        if (row.length() > 0)
                            rows.add(new String[] {type, row});
            }
        return rows;
    }

    /** The nodes of the kept policy of this type with this name (uc), or else key (ub); null if none. */
    private List<String[]> keptPolicy(String type, String name, String key) throws IOException
    {
        if ("LABEL_TEMPLATE".equals(type) && !empty(name))
        {
            // A label template kept as its file (Za, gs): found with its file name.
            Path file = resolve("config", "LabelDesigner", name);
            return file != null && Files.isRegularFile(file) ? labelTemplate(name) : null;
        }
        for (String[] row : keptPolicies(type))
        {
            List<String[]> codes = parseNodes("^S0000" + row[1]);
            if (!empty(name) ? name.equals(find(codes, "uc")) : !empty(key) && key.equals(find(codes, "ub")))
                return codes;
        }
        return null;
    }

    /** gs: a label template's description (ud) and type (uf) as sent, kept as FOLDER/labeltemplates/NAME. */
    private void keepTemplate(List<String[]> nodes) throws IOException
    {
        List<String[]> kept = new ArrayList<>(nodes);
        kept.removeIf(node -> !node[0].equals("ud") && !node[0].equals("uf"));
        Files.createDirectories(resolve("labeltemplates"));
        Files.write(resolve("labeltemplates", find(nodes, "WP")), List.of(text(kept)), StandardCharsets.ISO_8859_1);
    }

    /** A label template kept as its file (Za, gs), named (uc, ud) by the file (ue), with what its gs sent kept (ud, uf). */
    private List<String[]> labelTemplate(String name) throws IOException
    {
        List<String[]> codes = set(set(set(new ArrayList<>(), "uc", name), "ud", name), "ue", name);
        Path kept = resolve("labeltemplates", name);
        return kept != null && Files.isRegularFile(kept) ? merge(codes, codes(kept)) : codes;
    }

    /** The label templates kept as their files (Za, gs), a row each in Lp (labelTemplate). */
    private String labelTemplates() throws IOException
    {
        StringBuilder rows = new StringBuilder("Lp");
        Path directory = resolve("config", "LabelDesigner");
        if (directory != null && Files.isDirectory(directory))
            try (Stream<Path> files = Files.list(directory).sorted())
            {
                for (Path file : (Iterable<Path>) files::iterator)
                    if (Files.isRegularFile(file))
                        rows.append(text(labelTemplate(file.getFileName().toString()))).append("^Z");
            }
        return rows.append("^5").toString();
    }

    /** NK: the kept global policies, each row of the verify list whose ua is its own type, as list Lp. */
    private String globals() throws IOException
    {
        StringBuilder rows = new StringBuilder("Lp");
        Path file = resolve("Configure/verifylist");
        List<String> seen = new ArrayList<>();
        if (file != null && Files.isRegularFile(file))
            for (String line : Files.readAllLines(file, StandardCharsets.ISO_8859_1))
            {
                String type = line.split("\\|", 2)[0];
                if (!seen.add(type))
                    continue;
                for (String[] row : keptPolicies(type))
                    if (type.equals(find(parseNodes("^S0000" + row[1]), "ua")))
                        rows.append(row[1]).append("^Z");
            }
        return rows.append("^5").toString();
    }

    private static boolean empty(String data)
    {
        return data == null || data.length() == 0;
    }

    /** The name of the first policy of this type kept in the verify list, or null. */
    private String firstPolicy(String type) throws IOException
    {
        java.util.regex.Matcher policy = java.util.regex.Pattern.compile("Lpuc([^^]+)").matcher(storedPolicies(type, null));
        return policy.find() ? policy.group(1) : null;
    }

    /**
     * A list with one row per line of a file in the folder, the same file the client keeps from
     * the reply (NF: Configure/config, ZP BCOD: Property/barcode); a line is split at '|' into
     * the given codes, '#' lines are skipped as BarcodeFile skips them.
     */
    private String fileRows(String list, String name, String... codes) throws IOException
    {
        StringBuilder rows = new StringBuilder(list);
        Path file = resolve(name);
        if (file != null && Files.isRegularFile(file))
            for (String line : Files.readAllLines(file, StandardCharsets.ISO_8859_1))
                if (line.length() > 0 && line.charAt(0) != '#')
                {
                    String[] parts = line.split("\\|", codes.length);
                    for (int i = 0; i < parts.length; i++)
                        rows.append(codes[i]).append(escape(parts[i])).append('^');
                    rows.append("^Z");
                }
        return rows.append("^5").toString();
    }

    /**
     * zO, as FileDownload reads it: the reply (ZA for a missing file), then the client sends the
     * name's length in ten digits and the name, and gets the size in ten digits and the bytes.
     */
    private void download(InputStream in, OutputStream out, String seq, String cmd, List<String[]> nodes)
            throws IOException
    {
        String upath = find(nodes, "Wh");
        Path file = resolve(upath, find(nodes, "WN"));
        if (file == null || !Files.isRegularFile(file))
        {
            write(out, errorReply(seq));
            return;
        }
        write(out, reply(seq, cmd, set(nodes, "Wx", stamp(file.getParent())), ""));
        String name = new String(readBytes(in, Integer.parseInt(new String(readBytes(in, HEADER_LENGTH),
                StandardCharsets.ISO_8859_1).trim())), StandardCharsets.ISO_8859_1);
        file = resolve(upath, name);
        byte[] data = file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        out.write(String.format("%0" + HEADER_LENGTH + "d", data.length).getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
        out.flush();
    }

    /** zU, as FileUpload sends it: the reply, then Wy bytes kept as FOLDER/Wh/WN. */
    private void upload(InputStream in, OutputStream out, String seq, String cmd, List<String[]> nodes)
            throws IOException
    {
        Path file = resolve(find(nodes, "Wh"), find(nodes, "WN"));
        if (file == null || file.equals(folder))
        {
            write(out, errorReply(seq));
            return;
        }
        write(out, reply(seq, cmd, nodes, ""));
        String size = find(nodes, "Wy");
        byte[] data = readBytes(in, size == null ? 0 : Integer.parseInt(size));
        Files.createDirectories(file.getParent());
        Files.write(file, data);
    }

    private static byte[] readBytes(InputStream in, int length) throws IOException
    {
        byte[] data = in.readNBytes(length);
        if (data.length < length)
            throw new EOFException();
        return data;
    }
}
