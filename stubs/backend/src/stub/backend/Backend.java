// Part of the stand-in for the platform's server (stubs/backend): the program, its HTTP routing,
// the driver's token check and the JSON helpers. One HTTP port serves the REST API (/api/v1/),
// the chat service (/get/chat, /upload, /uploads/) and Google's web APIs (/maps/api/); a second
// port serves the chat's socket.io.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;

public class Backend {

    public interface Route {
        Object handle(Req r) throws Exception;
    }

    /** An answer sent as it is (JSON without the ServerResponse wrapper, a page, a file, a redirect). */
    public static class Reply {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        String location;
    }

    /** A refused request: the code and the text Common.handleServerError shows. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static Backend shared;

    private final EventLoopGroup loops = new NioEventLoopGroup(2);
    private final Channel http;
    private final ChatSocketServer socket;
    private final State state;
    private final Customer customer;
    private final Map<String, Route> routes = new HashMap<>();
    final File uploads;
    final String base;
    Billing billing = Billing.UNPAID;
    /** For tests and tries: down drops every HTTP connection unanswered (the network is down); lang is the last request's lang header. */
    public volatile boolean down;
    public volatile String lang;

    private Backend(int httpPort, int socketPort) throws IOException {
        uploads = Files.createTempDirectory("chat-uploads").toFile();
        // HTTP on netty (which the socket.io server brings): the JDK's HttpServer refuses request
        // lines with a raw '|', which the app's geocode URL carries
        http = new ServerBootstrap().group(loops).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(64 << 20),
                                new SimpleChannelInboundHandler<FullHttpRequest>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest req) {
                                        exchange(ctx, req);
                                    }
                                });
                    }
                }).bind("127.0.0.1", httpPort).syncUninterruptibly().channel();
        base = "http://127.0.0.1:" + httpPort();
        state = new State(this);
        AccountApi.register(this);
        OrdersApi.register(this);
        ChatApi.register(this);
        WalletApi.register(this);
        MiscApi.register(this);
        GoogleApi.register(this);
        socket = new ChatSocketServer(this, socketPort == 0 ? freePort() : socketPort);
        customer = new Customer(this);
        state.reset();
    }

    public static Backend start(int httpPort, int socketPort) throws IOException {
        Backend b = new Backend(httpPort, socketPort);
        b.socket.start();
        return b;
    }

    /** One instance per JVM on free loopback ports, for the app's tests. */
    public static synchronized Backend shared() {
        try {
            if (shared == null) shared = start(0, 0);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        log("server stand-in running; start the app with -Dapp.api.url=" + b.base + "/api/v1/ -Dapp.chat.url="
                + b.base + " -Dapp.maps.url=" + b.base + " -Dapp.socket.url=http://127.0.0.1:" + b.socketPort());
    }

    public int httpPort() {
        return ((InetSocketAddress) http.localAddress()).getPort();
    }

    public int socketPort() {
        return socket.port;
    }

    public void stop() {
        socket.stop();
        http.close().syncUninterruptibly();
        loops.shutdownGracefully();
    }

    /** Reseeds every piece of state from seed.json and drops the chat sockets. */
    public void reset() {
        down = false;
        socket.disconnectAll();
        synchronized (state) {
            state.reset();
        }
    }

    public State state() {
        return state;
    }

    public Customer customer() {
        return customer;
    }

    public void setBilling(Billing billing) {
        this.billing = billing == null ? Billing.UNPAID : billing;
    }

    /** The driver with this token as provider-login / profile-data answer it (LoginModel JSON), or null. */
    public String profileJson(String token) {
        synchronized (state) {
            State.Driver d = state.driverByToken(token);
            return d == null ? null : GSON.toJson(AccountApi.view(this, d));
        }
    }

    ChatSocketServer socket() {
        return socket;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** A stored path ("/uploads/x.jpg") as the URL the app loads. */
    String url(String path) {
        return path == null ? "" : path.startsWith("/") ? base + path : path;
    }

    void route(String path, Route r) {
        routes.put(path.startsWith("/") ? path : "/api/v1/" + path, r);
    }

    private void exchange(ChannelHandlerContext ctx, FullHttpRequest http) {
        Reply reply;
        if (down) {
            ctx.close();
            return;
        }
        lang = http.headers().get("lang");
        String path = http.uri().replaceFirst("[?#].*", "");
        try {
            Route r = routes.get(path);
            if (r == null && path.startsWith("/uploads/")) r = ChatApi::file;
            if (r == null && path.startsWith("/pay/")) r = WalletApi::payPage;
            if (r == null) throw new Fail(404, "not found: " + path);
            Req req = new Req(this, http);
            Object out;
            synchronized (state) {
                out = r.handle(req);
            }
            reply = out instanceof Reply ? (Reply) out : ok(out, "");
        } catch (Fail f) {
            reply = json(obj("status", "0", "message", f.getMessage(), "error", f.getMessage()));
            reply.code = f.code;
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(obj("status", "0", "message", String.valueOf(e), "error", String.valueOf(e)));
            reply.code = 500;
        }
        log(http.method() + " " + http.uri() + " -> " + reply.code);
        FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(reply.code),
                Unpooled.wrappedBuffer(reply.body));
        if (reply.location != null) res.headers().set(HttpHeaderNames.LOCATION, reply.location);
        res.headers().set(HttpHeaderNames.CONTENT_TYPE, reply.type);
        HttpUtil.setContentLength(res, reply.body.length);
        boolean keepAlive = HttpUtil.isKeepAlive(http);
        HttpUtil.setKeepAlive(res, keepAlive);
        if (keepAlive) ctx.writeAndFlush(res);
        else ctx.writeAndFlush(res).addListener(ChannelFutureListener.CLOSE);
    }

    // ---- JSON helpers ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Reply json(Object o) {
        Reply r = new Reply();
        r.body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    static Reply ok(Object data, String message) {
        return json(obj("data", data, "message", message, "status", "1"));
    }

    static Fail fail(String message) {
        return new Fail(422, message);
    }

    static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** One request: its fields (JSON, form or multipart body, and query), its files and its driver. */
    public static class Req {
        final Backend b;
        final State s;
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final JsonObject body = new JsonObject();
        final Map<String, String> files = new HashMap<>();
        final String token;

        Req(Backend b, FullHttpRequest http) throws IOException {
            this.b = b;
            this.s = b.state;
            method = http.method().name();
            String uri = http.uri().replaceFirst("#.*", "");
            path = uri.replaceFirst("\\?.*", "");
            if (uri.contains("?")) query.putAll(Forms.urlEncoded(uri.substring(uri.indexOf('?') + 1)));
            String type = String.valueOf(http.headers().get("Content-Type"));
            byte[] raw = ByteBufUtil.getBytes(http.content());
            if (type.startsWith("multipart/form-data")) {
                Forms.multipart(raw, type, body, files, b.uploads);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                Forms.urlEncoded(new String(raw, StandardCharsets.UTF_8)).forEach(body::addProperty);
            } else if (raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> body.add(en.getKey(), en.getValue()));
            }
            String auth = http.headers().get("Authorization");
            String t = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            if (t.isEmpty()) t = String.valueOf(http.headers().get("Api-Token")).replace("null", "").trim();
            token = t;
        }

        /** The driver the token names; 401 when none. */
        State.Driver me() {
            State.Driver d = s.driverByToken(token);
            if (d == null) throw new Fail(401, "Unauthenticated.");
            return d;
        }

        boolean has(String k) {
            return !str(k).isEmpty();
        }

        String str(String k) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
            String v = query.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            String v = str(k);
            if (v.isEmpty()) throw fail("الحقل " + k + " مطلوب");
            return v;
        }

        int num(String k) {
            try {
                return (int) Double.parseDouble(need(k));
            } catch (NumberFormatException e) {
                throw fail("قيمة الحقل " + k + " غير صحيحة");
            }
        }

        double dbl(String k) {
            try {
                return Double.parseDouble(need(k));
            } catch (NumberFormatException e) {
                throw fail("قيمة الحقل " + k + " غير صحيحة");
            }
        }

        String file(String k) {
            String f = files.get(k);
            return f == null ? "" : f;
        }
    }

    /** A small hand-written parser of form-urlencoded and multipart/form-data bodies. */
    static class Forms {
        static Map<String, String> urlEncoded(String s) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return m;
        }

        static void multipart(byte[] raw, String type, JsonObject fields, Map<String, String> files, File dir) throws IOException {
            String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(raw, sep, 0);
            while (at >= 0) {
                int start = at + sep.length;
                if (start + 2 <= raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(raw, sep, headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2);
                String name = head.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=\"")) {
                    String fname = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                    String ext = fname.contains(".") ? fname.substring(fname.lastIndexOf('.')) : "";
                    File f = File.createTempFile(name + "-", ext, dir);
                    Files.write(f.toPath(), data);
                    files.put(name, "/uploads/" + f.getName());
                } else {
                    fields.addProperty(name, new String(data, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
