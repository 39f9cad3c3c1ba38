/*
 * Stand-in for the movie web API and the RSS feeds the app reads (stubs/api). A small HTTP server
 * that computes every answer from data.json beside it; the app keeps its real base URLs and reaches
 * this server as its HTTP proxy (http.proxyHost / http.proxyPort), so requests arrive with absolute
 * URIs. Unknown paths get 404. Run alone: java apistub.ApiServer [port].
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Records each request URI in order, drops trailing slashes, then routes it: an /rss/ name found
 * under the data's feeds becomes an RSS document, and a /v2/ path whose query holds auth_token
 * goes to answer with its decoded value parameter. answer tries the fixed routes first, then
 * three-part movie/year, actor/toprated and actor/name paths, and last
 * movie/<id>/<actors|criticreviews|fullmovie|songs>. Lists pass through select, which filters,
 * optionally sorts and cuts to limit when it is above zero. Movies go out through served, which
 * adds ReleaseDate and ReleaseYear. A movie's Days offset is resolved against today on every
 * request, so the weekly lists follow the clock.
 */
public class ApiServer {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private final JsonObject data;
    private final HttpServer server;
    private final List<String> requests = new ArrayList<>();

    public ApiServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/api/data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The URIs asked for so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in on 127.0.0.1:" + apiServer.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        synchronized (requests) {
            requests.add(uri.toString());
        }
        String path = uri.getPath().replaceAll("/+$", "");
        String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        String body;
        String type = "application/json";
        if (path.startsWith("/rss/") && data.getAsJsonObject("feeds").has(path.substring(5))) {
            body = rss(data.getAsJsonObject("feeds").getAsJsonArray(path.substring(5)));
            type = "application/rss+xml";
        } else if (path.startsWith("/v2/") && query.contains("auth_token=")) {
            body = answer(path.substring(4).split("/"), param(query, "value"));
        } else {
            body = null;
        }
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                try {
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The JSON answer for an API path such as movie/year/2016, or null when there is none. */
    private String answer(String[] p, String value) {
        LocalDate today = LocalDate.now();
        String route = String.join("/", p);
        switch (route) {
            case "movie/releasedthisweek":
                return movies(m -> !date(m).isAfter(today) && date(m).isAfter(today.minusDays(7)), null, 0);
            case "movie/nextchange":
                return movies(m -> date(m).isAfter(today) && !date(m).isAfter(today.plusDays(7)), null, 0);
            case "movie/upcoming":
                // from today on: today's releases are out already, and the app drops them
                return movies(m -> !date(m).isBefore(today), null, 0);
            case "movie/toprated":
                return movies(m -> true, byNumber("Rating"), 10);
            case "movie/topgrossed":
                return movies(m -> true, byNumber("Revenue"), 10);
            case "movie/latesttrailers":
                return movies(m -> m.has("TrailerLink"), Comparator.comparing(ApiServer::date).reversed(), 0);
            case "movie/title":
                return value == null ? null : movies(m -> m.get("Title").getAsString().toLowerCase().contains(value.toLowerCase()), null, 0);
            case "song/latest":
                return songs(null);
            default:
                break;
        }
        if (p.length == 3 && p[0].equals("movie") && p[1].equals("year")) {
            return movies(m -> String.valueOf(date(m).getYear()).equals(p[2]), null, 0);
        }
        if (p.length == 3 && p[0].equals("actor") && p[1].equals("toprated")) {
            return actors(a -> a.get("Gender").getAsString().equals(p[2]), 10);
        }
        if (p.length == 3 && p[0].equals("actor") && p[1].equals("name")) {
            return actors(a -> a.get("Name").getAsString().toLowerCase().contains(p[2].toLowerCase()), 0);
        }
        JsonObject movie = p.length == 3 && p[0].equals("movie") ? movie(p[1]) : null;
        if (movie == null) {
            return null;
        }
        switch (p[2]) {
            case "actors":
                return actors(a -> a.getAsJsonArray("Movies").contains(movie.get("Id")), 0);
            case "criticreviews":
                JsonArray reviews = new JsonArray();
                for (JsonElement review : list(movie, "Reviews")) {
                    JsonObject copy = review.getAsJsonObject().deepCopy();
                    copy.add("MovieId", movie.get("Id"));
                    reviews.add(copy);
                }
                return reviews.toString();
            case "fullmovie":
                JsonObject watch = movie.has("Watch") ? movie.getAsJsonObject("Watch").deepCopy() : new JsonObject();
                watch.add("Movie", served(movie));
                return watch.toString();
            case "songs":
                return songs(movie);
            default:
                return null;
        }
    }

    private JsonObject movie(String id) {
        for (JsonElement m : data.getAsJsonArray("movies")) {
            if (m.getAsJsonObject().get("Id").getAsString().equals(id)) return m.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray list(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }

    /** A movie's release date: fixed (month/day/year, or year-month-day as one entry gives it), or its day offset from today. */
    static LocalDate date(JsonObject movie) {
        if (movie.has("Days")) return LocalDate.now().plusDays(movie.get("Days").getAsLong());
        String given = movie.get("ReleaseDate").getAsString();
        return LocalDate.parse(given, given.contains("-") ? DateTimeFormatter.ISO_LOCAL_DATE : DATE);
    }

    private static Comparator<JsonObject> byNumber(String name) {
        return Comparator.comparingDouble((JsonObject o) -> o.get(name).getAsDouble()).reversed();
    }

    /** A movie as the API gives it: dated (a fixed date as the data has it), without the data that other paths serve. */
    private static JsonObject served(JsonObject movie) {
        JsonObject copy = movie.deepCopy();
        for (String name : new String[]{"Days", "Watch", "Reviews", "Songs"}) copy.remove(name);
        if (movie.has("Days")) copy.addProperty("ReleaseDate", date(movie).format(DATE));
        copy.addProperty("ReleaseYear", date(movie).getYear());
        return copy;
    }

    private String movies(Predicate<JsonObject> filter, Comparator<JsonObject> order, int limit) {
        return select("movies", filter, order, limit).stream().map(ApiServer::served)
                .collect(JsonArray::new, JsonArray::add, JsonArray::addAll).toString();
    }

    private String actors(Predicate<JsonObject> filter, int limit) {
        return select("actors", filter, byNumber("Rating"), limit).stream()
                .collect(JsonArray::new, JsonArray::add, JsonArray::addAll).toString();
    }

    private List<JsonObject> select(String name, Predicate<JsonObject> filter, Comparator<JsonObject> order, int limit) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) all.add(e.getAsJsonObject());
        List<JsonObject> selected = all.stream().filter(filter).collect(Collectors.toList());
        if (order != null) selected.sort(order);
        return limit > 0 && selected.size() > limit ? selected.subList(0, limit) : selected;
    }

    /** The songs of one movie, or of all movies newest YouTube release first. */
    private String songs(JsonObject movie) {
        List<JsonObject> songs = new ArrayList<>();
        for (JsonObject m : movie == null ? select("movies", x -> true, null, 0) : Collections.singletonList(movie)) {
            for (JsonElement song : list(m, "Songs")) {
                JsonObject copy = song.getAsJsonObject().deepCopy();
                copy.addProperty("YouTubeLink", "https://www.youtube.com/watch?v=" + copy.get("YouTubeVideoId").getAsString());
                songs.add(copy);
            }
        }
        if (movie == null) {
            songs.sort(Comparator.comparing((JsonObject s) -> LocalDate.parse(s.get("YouTubeReleaseDate").getAsString(), DATE)).reversed());
        }
        return songs.stream().collect(JsonArray::new, JsonArray::add, JsonArray::addAll).toString();
    }

    private static String rss(JsonArray items) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>Feed</title>");
        for (JsonElement e : items) {
            xml.append("<item>");
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                xml.append('<').append(field.getKey()).append('>')
                        .append(field.getValue().getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                        .append("</").append(field.getKey()).append('>');
            }
            xml.append("</item>");
        }
        return xml.append("</channel></rss>").toString();
    }
}
