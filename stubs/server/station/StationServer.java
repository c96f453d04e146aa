/*
 * Stand-in for the station's servers, which can't be had here: its content server (the requests
 * of the app's APIService) and its radio streams. It listens on 127.0.0.1 and answers from the
 * data files in stubs/data, which a user can edit; "{base}" in them becomes this server's address.
 *
 *   /news, /exclusive, /channels, /home-image   news.json, exclusive.json, channels.json and
 *                                               home-image.json (the token query is required)
 *   /azmusic/json/data.json                     data.json, the playlists and their songs
 *   /azmusic/json/pjesme.json                   the titles that the streams sent most recently,
 *                                               newest first, after those of recent.json
 *   /images/NAME                                the images in stubs/data/images
 *   /stream/NAME                                a station's stream: an endless WAV tone with ICY
 *                                               metadata whose StreamTitle goes through
 *                                               titles.json's list for NAME; a NAME without a list
 *                                               is a song, a WAV tone of SONG_SECONDS
 *
 * Run: java station.StationServer [PORT [DATA_DIR]], or start(port, dataDir) in-process. It speaks
 * plain HTTP/1.1 on sockets, one request a connection, so that its ICY headers keep the lower case
 * that radio servers send and that ExoPlayer looks for.
 */
package station;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StationServer {

    static final int SAMPLE_RATE = 8000;
    /** Audio bytes between two ICY metadata blocks: one second of mu-law mono. */
    static final int META_INTERVAL = SAMPLE_RATE;
    static final int SECONDS_PER_TITLE = 3;
    /** Seconds of audio sent at once when a listener connects, as radio servers do. */
    static final int BURST_SECONDS = 4;
    static final int RECENT_SIZE = 10;
    static final int SONG_SECONDS = 20;

    private final ServerSocket server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Path dataDir;
    private final String base;
    private final LinkedList<String> recent = new LinkedList<>();
    private final Map<String, String> lastTitles = new HashMap<>();
    private final long started = System.currentTimeMillis();

    private StationServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        base = "http://127.0.0.1:" + server.getLocalPort();
        for (String title : strings(read("recent.json"))) {
            recent.add(title);
        }
    }

    public static StationServer start(int port, Path dataDir) throws IOException {
        StationServer station = new StationServer(port, dataDir);
        station.executor.execute(station::accept);
        return station;
    }

    private void accept() {
        try {
            while (!server.isClosed()) {
                Socket socket = server.accept();
                executor.execute(() -> handle(socket));
            }
        } catch (IOException closed) {
            // stop() closed the socket.
        }
    }

    public String base() {
        return base;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        System.out.println("Station stand-in on " + start(port, data).base());
    }

    /** One request: its request line and headers (names in lower case), then the answer. */
    private void handle(Socket socket) {
        try (Socket connection = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = String.valueOf(in.readLine()).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            URI uri = URI.create(request.length > 1 ? request[1] : "/");
            route(connection.getOutputStream(), uri.getPath(), uri.getQuery(), headers);
        } catch (IOException | IllegalArgumentException listenerGone) {
            // A bad request, or the listener closed the connection.
        }
    }

    private void route(OutputStream out, String path, String query, Map<String, String> headers) throws IOException {
        switch (path) {
            case "/news":
            case "/exclusive":
            case "/channels":
            case "/home-image":
                if (query == null || !query.matches("(.*&)?token=[^&]+(&.*)?")) {
                    send(out, 403, "text/plain", "token missing".getBytes(StandardCharsets.UTF_8));
                } else {
                    sendJson(out, read(path.substring(1) + ".json"));
                }
                break;
            case "/azmusic/json/data.json":
                sendJson(out, read("data.json"));
                break;
            case "/azmusic/json/pjesme.json":
                sendJson(out, recentJson());
                break;
            default:
                if (path.startsWith("/images/") && Files.isRegularFile(image(path))) {
                    send(out, 200, "image/png", Files.readAllBytes(image(path)));
                } else if (path.startsWith("/stream/")) {
                    String name = path.substring("/stream/".length());
                    List<String> titles = titles(name);
                    if (titles == null) {
                        send(out, 200, "audio/wav", song(name));
                    } else {
                        stream(out, name, titles, "1".equals(headers.get("icy-metadata")));
                    }
                } else {
                    send(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
        }
    }

    private Path image(String path) {
        return dataDir.resolve("images").resolve(Paths.get(path).getFileName().toString());
    }

    private String read(String file) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(file)), StandardCharsets.UTF_8).replace("{base}", base);
    }

    private void sendJson(OutputStream out, String json) throws IOException {
        send(out, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(OutputStream out, int code, String type, byte[] body) throws IOException {
        out.write(head(code, "Content-Type: " + type + "\r\nContent-Length: " + body.length));
        out.write(body);
        out.flush();
    }

    private static byte[] head(int code, String headers) {
        String reason = code == 200 ? "OK" : code == 403 ? "Forbidden" : "Not Found";
        return ("HTTP/1.1 " + code + " " + reason + "\r\n" + headers + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1);
    }

    private synchronized String recentJson() {
        StringBuilder json = new StringBuilder("[");
        for (String title : recent) {
            json.append(json.length() > 1 ? "," : "").append('"').append(title.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return json.append(']').toString();
    }

    /** The strings of a flat JSON array (titles() first picks a stream's array out of titles.json). */
    static List<String> strings(String json) {
        List<String> values = new ArrayList<>();
        Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        while (m.find()) {
            values.add(m.group(1).replace("\\\"", "\"").replace("\\\\", "\\"));
        }
        return values;
    }

    private List<String> titles(String stream) throws IOException {
        String json = read("titles.json");
        Matcher m = Pattern.compile("\"" + Pattern.quote(stream) + "\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(json);
        return m.find() ? strings(m.group(1)) : null;
    }

    /**
     * An endless WAV tone in G.711 mu-law (8 kHz mono), a burst first and then in real time. A
     * listener that asks for ICY metadata gets the stream's current title after every
     * META_INTERVAL bytes.
     */
    private void stream(OutputStream out, String name, List<String> titles, boolean icy) throws IOException {
        out.write(head(200, "Content-Type: audio/wav" + (icy ? "\r\nicy-name: " + name + "\r\nicy-metaint: " + META_INTERVAL : "")));
        long connected = System.currentTimeMillis();
        long sample = 0;
        try {
            for (int block = 0; !Thread.currentThread().isInterrupted(); block++) {
                // ICY counts every byte of the body, the WAV header's among them.
                ByteBuffer audio = ByteBuffer.allocate(META_INTERVAL);
                if (block == 0) {
                    // An endless stream: a data chunk as long as a WAV file allows.
                    audio.put(wavHeader(0x7ffff000));
                }
                sample = tone(audio, name, sample);
                out.write(audio.array());
                String title = nowPlaying(name, titles);
                if (icy) {
                    out.write(icyBlock(title));
                }
                out.flush();
                long wait = connected + (block + 1 - BURST_SECONDS) * 1000L - System.currentTimeMillis();
                if (wait > 0) {
                    Thread.sleep(wait);
                }
            }
        } catch (IOException | InterruptedException listenerGone) {
            // The listener closed the stream, or the server stops.
        }
    }

    /** A song: SONG_SECONDS of NAME's tone as a WAV file. */
    static byte[] song(String name) {
        int bytes = SONG_SECONDS * SAMPLE_RATE;
        ByteBuffer song = ByteBuffer.allocate(44 + bytes).put(wavHeader(bytes));
        tone(song, name, 0);
        return song.array();
    }

    /** Fills the rest of audio with NAME's tone (each name has its own pitch); returns the next sample. */
    static long tone(ByteBuffer audio, String name, long sample) {
        double frequency = 220 + Math.abs(name.hashCode() % 440);
        while (audio.hasRemaining()) {
            audio.put(muLaw((int) (Math.sin(2 * Math.PI * frequency * sample++ / SAMPLE_RATE) * 8000)));
        }
        return sample;
    }

    /**
     * What a stream plays now, the same for all its listeners: its titles in turn, each for
     * SECONDS_PER_TITLE. A title goes to the recent songs when it starts being sent.
     */
    private synchronized String nowPlaying(String name, List<String> titles) {
        String title = titles.get((int) ((System.currentTimeMillis() - started) / 1000 / SECONDS_PER_TITLE % titles.size()));
        if (!title.equals(lastTitles.put(name, title))) {
            recent.addFirst(title);
            while (recent.size() > RECENT_SIZE) {
                recent.removeLast();
            }
        }
        return title;
    }

    static byte[] wavHeader(int dataBytes) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(-1).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        // Format 7 is mu-law: one byte a sample.
        header.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 7).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE).putShort((short) 1).putShort((short) 8);
        header.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataBytes);
        return header.array();
    }

    /** G.711 mu-law encoding of one 16-bit sample. */
    static byte muLaw(int pcm) {
        int sign = pcm < 0 ? 0x80 : 0;
        int magnitude = Math.min(Math.abs(pcm), 32635) + 0x84;
        int exponent = 7;
        for (int mask = 0x4000; (magnitude & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (magnitude >> (exponent + 3)) & 0x0f;
        return (byte) ~(sign | exponent << 4 | mantissa);
    }

    /** One ICY metadata block: a length byte in 16-byte units, then the zero-padded text. */
    static byte[] icyBlock(String title) {
        byte[] text = ("StreamTitle='" + title.replace("'", "") + "';").getBytes(StandardCharsets.UTF_8);
        int units = (text.length + 15) / 16;
        byte[] block = new byte[1 + units * 16];
        block[0] = (byte) units;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }
}
