/*
 * Answers the book API's three hosts from the catalogue.json resource read once at construction,
 * so every list, search, count and chapter text is derived per request from that fixed catalogue
 * rather than from the live service's data.
 */
package com.ralvavel.bigbook.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * STAND-IN (not part of the app): a small working replacement of the ZhuiShu book API
 * (api.zhuishushenqi.com, chapter2.zhuishushenqi.com, statics.api.zhuishushenqi.com), which can't be reached here.
 * It listens on the loopback address and takes requests in HTTP proxy form (GET http://host/path?query), so the app
 * keeps its own URLs and is pointed at it with the JVM's http.proxyHost / http.proxyPort.
 * Every reply is computed from the catalogue data file catalogue.json beside this class (filters, order, paging,
 * lookups). Run alone: java -cp <app classes + gson> com.ralvavel.bigbook.standin.BookApiStandIn [port]
 */
public class BookApiStandIn {

    private static final String API = "api.zhuishushenqi.com";
    private static final String CHAPTER = "chapter2.zhuishushenqi.com";
    private static final String STATICS = "statics.api.zhuishushenqi.com";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject catalogue;
    private final List<JsonObject> books = new ArrayList<>();
    private final Map<String, JsonObject> bookById = new HashMap<>();
    private final Map<String, JsonObject> rankingById = new HashMap<>();
    // source id -> {book, kind}; chapter link -> {book, kind, index}
    private final Map<String, String[]> sourceById = new HashMap<>();
    private final Map<String, Object[]> chapterByLink = new HashMap<>();

    public static void main(String[] args) throws IOException {
        BookApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Book API stand-in on port " + standIn.getPort()
                + "; start the app with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=" + standIn.getPort());
    }

    /** Starts the stand-in on the loopback address; port 0 picks a free port. */
    public static BookApiStandIn start(int port) {
        try {
            return new BookApiStandIn(port);
        } catch (IOException e) {
            throw new IllegalStateException("book API stand-in did not start", e);
        }
    }

    private BookApiStandIn(int port) throws IOException {
        try (Reader reader = new InputStreamReader(
                BookApiStandIn.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonElement e : catalogue.getAsJsonArray("books")) {
            JsonObject book = e.getAsJsonObject();
            books.add(book);
            bookById.put(str(book, "_id"), book);
            for (JsonElement kind : book.getAsJsonArray("sources")) {
                String sourceId = sourceId(book, kind.getAsString());
                sourceById.put(sourceId, new String[]{str(book, "_id"), kind.getAsString()});
                for (int i = 0; i < chapters(book).size(); i++) {
                    chapterByLink.put(chapterLink(book, kind.getAsString(), i), new Object[]{book, kind.getAsString(), i});
                }
            }
        }
        for (JsonElement e : catalogue.getAsJsonArray("rankings")) {
            rankingById.put(str(e.getAsJsonObject(), "_id"), e.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getHost() {
        return server.getAddress().getAddress().getHostAddress();
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            Map<String, String> query = query(uri.getRawQuery());
            if (STATICS.equals(host)) {
                // Every request to the image host gets the same blank 60 by 80 light grey PNG
                // whatever the path, where the live host serves each book's own cover.
                send(exchange, 200, "image/png", placeholderImage());
            } else if (CHAPTER.equals(host) && uri.getPath().startsWith("/chapter/")) {
                chapter(exchange, uri.getPath().substring("/chapter/".length()));
            } else if (API.equals(host)) {
                Object[] reply = api(uri.getPath(), query);
                sendJson(exchange, (int) reply[0], (JsonElement) reply[1]);
            } else {
                sendJson(exchange, 404, error("unknown host " + host));
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, error(String.valueOf(e)));
        }
    }

    /** {status, body} of an api host request. */
    private Object[] api(String path, Map<String, String> q) {
        String[] p = path.replaceFirst("^/", "").split("/");
        if (p.length == 2 && p[0].equals("ranking")) {
            JsonObject ranking = rankingById.get(p[1]);
            return ranking == null ? new Object[]{200, error("no such ranking")} : ok(ranking(ranking));
        } else if (path.equals("/book/by-categories")) {
            return byCategories(q);
        } else if (path.equals("/book/auto-suggest")) {
            return ok(autoSuggest(q.getOrDefault("query", "")));
        } else if (path.equals("/book/fuzzy-search")) {
            return ok(fuzzySearch(q.getOrDefault("query", "")));
        } else if (path.equals("/cats/lv2/statistics")) {
            return ok(statistics());
        } else if (p.length >= 2 && p[0].equals("book") && bookById.containsKey(p[1])) {
            JsonObject book = bookById.get(p[1]);
            if (p.length == 2) return ok(bookDetail(book));
            if (p.length == 3 && p[2].equals("recommend")) return ok(recommend(book));
        } else if ((path.equals("/toc") || path.equals("/btoc")) && "summary".equals(q.get("view"))) {
            return ok(sources(bookById.get(q.get("book"))));
        } else if (p.length == 2 && p[0].equals("btoc") && sourceById.containsKey(p[1])) {
            return ok(chapterList(p[1]));
        }
        return new Object[]{404, error("not found: " + path)};
    }

    private static Object[] ok(JsonElement body) {
        return new Object[]{200, body};
    }

    // ---------------------------------------------------------------- replies

    /**
     * A ranking: its gender's books, then the other gender's, each highest first by the ranking's order
     * (an "over" ranking lists finished books only).
     */
    private JsonObject ranking(JsonObject r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject book : books) {
            // A ranking here lists the whole catalogue, the other gender's books after its own,
            // where a live ranking carries its own list of books.
            if (!(r.has("over") && r.get("over").getAsBoolean() && book.get("isSerial").getAsBoolean())) {
                list.add(book);
            }
        }
        Comparator<JsonObject> sameGender = Comparator.comparing(b -> !str(b, "gender").equals(str(r, "gender")));
        list.sort(sameGender.thenComparing(descending(str(r, "order"))));
        JsonObject ranking = new JsonObject();
        ranking.addProperty("_id", str(r, "_id"));
        ranking.addProperty("title", str(r, "title"));
        ranking.addProperty("shortTitle", str(r, "shortTitle"));
        ranking.addProperty("gender", str(r, "gender"));
        ranking.add("books", summaries(list));
        JsonObject result = new JsonObject();
        result.add("ranking", ranking);
        result.addProperty("ok", true);
        return result;
    }

    /** book/by-categories?gender=&type=hot|new|reputation|over&major=&minor=&start=&limit= */
    private Object[] byCategories(Map<String, String> q) {
        String gender = q.getOrDefault("gender", "");
        int start = Integer.parseInt(q.getOrDefault("start", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        String type = q.getOrDefault("type", "hot");
        String major = q.getOrDefault("major", "");
        String minor = q.getOrDefault("minor", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject book : books) {
            if (str(book, "gender").equals(gender)
                    && (major.isEmpty() || str(book, "majorCate").equals(major))
                    && (minor.isEmpty() || str(book, "minorCate").equals(minor))
                    && !(type.equals("over") && book.get("isSerial").getAsBoolean())) {
                list.add(book);
            }
        }
        list.sort(descending(type.equals("new") ? "updated" : type.equals("reputation") ? "rating" : "latelyFollower"));
        JsonObject result = new JsonObject();
        result.addProperty("total", list.size());
        result.add("books", summaries(list.subList(Math.min(start, list.size()), Math.min(start + limit, list.size()))));
        result.addProperty("ok", true);
        return ok(result);
    }

    /** Titles and authors containing the query. */
    private JsonObject autoSuggest(String query) {
        JsonArray keywords = new JsonArray();
        List<String> authors = new ArrayList<>();
        for (JsonObject book : sorted(matches(query), "latelyFollower")) {
            if (str(book, "title").contains(query)) {
                JsonObject k = new JsonObject();
                k.addProperty("text", str(book, "title"));
                k.addProperty("tag", "bookname");
                k.addProperty("id", str(book, "_id"));
                keywords.add(k);
            }
            if (str(book, "author").contains(query) && !authors.contains(str(book, "author"))) {
                authors.add(str(book, "author"));
                JsonObject k = new JsonObject();
                k.addProperty("text", str(book, "author"));
                k.addProperty("tag", "bookauthor");
                keywords.add(k);
            }
        }
        JsonObject result = new JsonObject();
        result.add("keywords", keywords);
        result.addProperty("ok", true);
        return result;
    }

    private JsonObject fuzzySearch(String query) {
        JsonArray list = summaries(sorted(matches(query), "latelyFollower"));
        for (JsonElement e : list) {
            e.getAsJsonObject().addProperty("cat", e.getAsJsonObject().get("majorCate").getAsString());
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", list.size());
        result.add("books", list);
        result.addProperty("ok", true);
        return result;
    }

    private List<JsonObject> matches(String query) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject book : books) {
            if (!query.isEmpty() && (str(book, "title").contains(query) || str(book, "author").contains(query))) {
                list.add(book);
            }
        }
        return list;
    }

    /** Each gender's categories (names from the catalogue) with their book counts. */
    private JsonObject statistics() {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> gender : catalogue.getAsJsonObject("cats").entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement name : gender.getValue().getAsJsonArray()) {
                int count = 0;
                for (JsonObject book : books) {
                    if (str(book, "gender").equals(gender.getKey()) && str(book, "majorCate").equals(name.getAsString())) count++;
                }
                JsonObject cat = new JsonObject();
                cat.addProperty("name", name.getAsString());
                cat.addProperty("bookCount", count);
                list.add(cat);
            }
            result.add(gender.getKey(), list);
        }
        // The picture and press groups always come back empty here, whereas the live statistics
        // also list categories under them.
        result.add("picture", new JsonArray());
        result.add("press", new JsonArray());
        result.addProperty("ok", true);
        return result;
    }

    private JsonObject bookDetail(JsonObject book) {
        JsonObject detail = summary(book);
        detail.addProperty("longIntro", str(book, "longIntro"));
        detail.addProperty("updated", str(book, "updated"));
        detail.addProperty("isSerial", book.get("isSerial").getAsBoolean());
        detail.addProperty("chaptersCount", chapters(book).size());
        detail.addProperty("wordCount", wordCount(book));
        detail.addProperty("totalFollower", book.get("totalFollower").getAsInt());
        detail.add("rating", book.get("rating"));
        return detail;
    }

    /** Every other book: same category first, then same gender, then the most followed. */
    private JsonObject recommend(JsonObject book) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject other : books) {
            if (other != book) list.add(other);
        }
        Comparator<JsonObject> sameCate = Comparator.comparing(b -> !str(b, "majorCate").equals(str(book, "majorCate")));
        Comparator<JsonObject> sameGender = Comparator.comparing(b -> !str(b, "gender").equals(str(book, "gender")));
        list.sort(sameCate.thenComparing(sameGender).thenComparing(descending("latelyFollower")));
        JsonObject result = new JsonObject();
        result.add("books", summaries(list));
        result.addProperty("ok", true);
        return result;
    }

    /** toc / btoc ?view=summary&book= : the book's sources (an empty list for an unknown book). */
    private JsonArray sources(JsonObject book) {
        JsonArray list = new JsonArray();
        if (book == null) return list;
        for (JsonElement kind : book.getAsJsonArray("sources")) {
            JsonObject type = catalogue.getAsJsonObject("sourceKinds").getAsJsonObject(kind.getAsString());
            List<JsonObject> chapters = chapters(book);
            JsonObject source = new JsonObject();
            source.addProperty("_id", sourceId(book, kind.getAsString()));
            source.addProperty("name", str(type, "name"));
            source.addProperty("source", kind.getAsString());
            source.addProperty("host", str(type, "host"));
            source.addProperty("link", String.format(str(type, "link"), str(book, "_id")));
            source.addProperty("lastChapter", str(chapters.get(chapters.size() - 1), "title"));
            source.addProperty("chaptersCount", chapters.size());
            source.addProperty("updated", str(book, "updated"));
            // Sources here are never charged, and chapters are never VIP and cost zero currency,
            // whereas the live API marks paid sources and VIP chapters.
            source.addProperty("isCharge", false);
            source.addProperty("starting", false);
            list.add(source);
        }
        return list;
    }

    /** btoc/{sourceId}?view=chapters */
    private JsonObject chapterList(String sourceId) {
        String[] s = sourceById.get(sourceId);
        JsonObject book = bookById.get(s[0]);
        JsonArray list = new JsonArray();
        List<JsonObject> chapters = chapters(book);
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("title", str(chapters.get(i), "title"));
            item.addProperty("link", chapterLink(book, s[1], i));
            item.addProperty("isVip", false);
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("_id", sourceId);
        result.addProperty("book", s[0]);
        result.addProperty("source", s[1]);
        result.add("chapters", list);
        result.addProperty("ok", true);
        return result;
    }

    /** chapter2 host: /chapter/{link} (the link comes '/'->%2F, '?'->%3F encoded; getPath() decodes it). A my176 chapter carries its text in body, a zhuishuvip one in cpContent. */
    private void chapter(HttpExchange exchange, String link) throws IOException {
        Object[] found = chapterByLink.get(link);
        if (found == null) {
            sendJson(exchange, 404, error("no such chapter"));
            return;
        }
        JsonObject book = (JsonObject) found[0];
        JsonObject source = chapters(book).get((int) found[2]);
        JsonObject chapter = new JsonObject();
        chapter.addProperty("title", str(source, "title"));
        if ("zhuishuvip".equals(found[1])) {
            chapter.addProperty("body", "");
            chapter.addProperty("cpContent", str(source, "text"));
            chapter.addProperty("id", sourceId(book, "zhuishuvip") + "_" + found[2]);
            chapter.addProperty("currency", 0);
        } else {
            chapter.addProperty("body", str(source, "text"));
        }
        chapter.addProperty("isVip", false);
        JsonObject result = new JsonObject();
        result.addProperty("ok", true);
        result.add("chapter", chapter);
        sendJson(exchange, 200, result);
    }

    // ---------------------------------------------------------------- helpers

    private JsonArray summaries(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject book : list) array.add(summary(book));
        return array;
    }

    private JsonObject summary(JsonObject book) {
        List<JsonObject> chapters = chapters(book);
        JsonObject s = new JsonObject();
        for (String key : new String[]{"_id", "title", "author", "shortIntro", "majorCate", "minorCate"}) {
            s.addProperty(key, str(book, key));
        }
        s.addProperty("cover", "/agent/cover/" + str(book, "_id") + ".png");
        s.addProperty("latelyFollower", book.get("latelyFollower").getAsInt());
        s.addProperty("retentionRatio", book.get("retentionRatio").getAsDouble());
        s.addProperty("lastChapter", str(chapters.get(chapters.size() - 1), "title"));
        return s;
    }

    private static List<JsonObject> chapters(JsonObject book) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : book.getAsJsonArray("chapters")) list.add(e.getAsJsonObject());
        return list;
    }

    private static int wordCount(JsonObject book) {
        int count = 0;
        for (JsonObject chapter : chapters(book)) count += str(chapter, "text").replaceAll("\\s", "").length();
        return count;
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String key) {
        list.sort(descending(key));
        return list;
    }

    /** Highest first by a number field of the catalogue, or newest first by "updated". */
    private static Comparator<JsonObject> descending(String key) {
        if (key.equals("updated")) {
            return Comparator.comparing((JsonObject b) -> str(b, "updated")).reversed();
        }
        return Comparator.comparingDouble((JsonObject b) -> b.get(key).getAsDouble()).reversed();
    }

    /** Source ids are derived from the book id and the source kind. */
    private static String sourceId(JsonObject book, String kind) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((str(book, "_id") + "/" + kind).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5)).substring(0, 24);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String chapterLink(JsonObject book, String kind, int index) {
        JsonObject type = catalogue.getAsJsonObject("sourceKinds").getAsJsonObject(kind);
        return String.format(str(type, "chapter"), str(book, "_id"), index + 1);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", false);
        o.addProperty("msg", msg);
        return o;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!q.containsKey(key)) q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    /** A blank light grey cover, drawn here. */
    private static byte[] placeholderImage() throws IOException {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 80; y++) for (int x = 0; x < 60; x++) image.setRGB(x, y, 0xDDDDDD);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
