/*
 * Stand-in for the app's book server, which can't be had. A small HTTP server (the JDK's
 * com.sun.net.httpserver and Gson) that answers every request of com.mirotro.academy.api.* from the
 * books in books.json beside it, and keeps accounts, shelves, bookmarks, reading records, comments,
 * follows, tickets, purchases and orders in memory for as long as it runs.
 *
 * Start: java -cp target/classes:<gson jar> server.BookServer [port]   (default port 8090)
 * Tests: new BookServer(0).start() ... getPort() ... stop(); the public methods under "test hooks"
 * stand in for the phone that receives an SMS, the WeChat/QQ apps that authorise a sign-in, and the
 * payment provider: only a test's own call credits coins or marks an order paid.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

public class BookServer {

    public static final int DEFAULT_PORT = 8090;

    static final int OK = 1000;
    static final int BOOK_LOST = 6002;       // the reader shows "book lost" for this code
    static final int FOLLOWING = 1011;       // the author page reads this as "already following"
    static final long HOUR = 3600_000L;
    static final long DAY = 24 * HOUR;
    /** Fan value of a gift to a book: a coin rewarded counts 1, a monthly ticket 100, a recommendation 10. */
    static final int FAN_PER_VOTE = 100;
    static final int FAN_PER_RECOMMEND = 10;
    /** Rewarding a book earns one monthly ticket per this many coins ("月票可以通过打赏获得"). */
    static final int COINS_PER_TICKET = 1000;
    /** Coins an order buys per yuan of charge_amount. */
    static final int COINS_PER_YUAN = 100;
    /** Recommendation tickets a new account starts with (coins and monthly tickets start at 0). */
    static final int NEW_USER_RECOMMENDS = 5;
    /** Bounds (characters) of the word-count filter: filtersByCharacters=N picks [BOUNDS[N-1], BOUNDS[N]). */
    static final int[] CHARACTER_BOUNDS = {0, 2500, 3000, 5000, 10000, Integer.MAX_VALUE};

    private final int requestedPort;
    private HttpServer http;
    private ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    // the catalogue, read from books.json
    private Data data;
    private final Map<Integer, Book> books = new LinkedHashMap<>();
    private final Map<Integer, Chapter> chapters = new HashMap<>();
    private final Map<Integer, Author> authors = new HashMap<>();
    private final Map<Integer, Category> categories = new LinkedHashMap<>();

    // what the calls change
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private int nextUserId = 100001;
    private int nextId = 1;
    private final Map<String, String> smsCodes = new HashMap<>();              // mobile -> code
    private final Map<String, String> wechatCodes = new HashMap<>();           // one-time code -> openid
    private final Map<String, String> issuedTokens = new HashMap<>();          // access token -> "wx:openid" / "qq:openid"
    private final Map<String, String> signInNames = new HashMap<>();           // "wx:openid" -> nickname for a new account
    private final Map<String, Integer> devices = new HashMap<>();              // client address -> user signed in there
    private final Map<Integer, List<ShelfEntry>> shelves = new HashMap<>();
    private final Map<Integer, Map<Integer, Record>> records = new HashMap<>(); // user -> book -> last position
    private final Map<Integer, Set<Integer>> owned = new HashMap<>();          // user -> chapter ids bought
    private final Set<String> follows = new HashSet<>();                       // "user:author"
    private final List<Gift> gifts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Mark> marks = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Spend> spends = new ArrayList<>();
    private final List<Recharge> recharges = new ArrayList<>();

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    public BookServer(int port) {
        this.requestedPort = port;
        load();
        routes();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BookServer server = new BookServer(port).start();
        System.out.println("Book server (stand-in) listening on http://localhost:" + server.getPort() + "/");
    }

    /** Starts listening; port 0 picks a free port (see getPort). */
    public BookServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(requestedPort), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "book-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return http != null ? http.getAddress().getPort() : requestedPort;
    }

    // ------------------------------------------------------------------ test hooks

    /** The account id registered under this mobile number, or 0. */
    public synchronized int userId(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u.id;
            }
        }
        return 0;
    }

    /** The SMS code last sent to this number (what the phone would receive), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Credits coins to an account, as a grant shown in its recharge log. */
    public synchronized void creditCoins(int userId, int coins) {
        User u = requireUser(userId);
        u.coins += coins;
        recharges.add(new Recharge(userId, "0", 0, coins, System.currentTimeMillis()));
    }

    /** Id of the newest recharge order of this account, or null. */
    public synchronized String lastOrderId(int userId) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).userId == userId) {
                return orders.get(i).id;
            }
        }
        return null;
    }

    /** Marks a recharge order paid, as the payment provider's notice would: credits its coins once. */
    public synchronized void markOrderPaid(String orderId) {
        for (Order o : orders) {
            if (o.id.equals(orderId) && !o.paid) {
                o.paid = true;
                requireUser(o.userId).coins += o.coins;
                recharges.add(new Recharge(o.userId, amountText(o.amount), o.coins, 0, System.currentTimeMillis()));
                return;
            }
        }
        throw new IllegalArgumentException("no unpaid order " + orderId);
    }

    /** A one-time WeChat authorisation code, as the WeChat app would hand to the app; the nickname names a new account. */
    public synchronized String issueWechatCode(String nickname) {
        String openid = "wx" + token(12);
        String code = token(16);
        wechatCodes.put(code, openid);
        signInNames.put("wx:" + openid, nickname);
        return code;
    }

    /** A QQ sign-in {openid, access token}, as the QQ app would hand to the app; the nickname names a new account. */
    public synchronized String[] issueQqToken(String nickname) {
        String openid = "qq" + token(12);
        String accessToken = token(24);
        issuedTokens.put(accessToken, "qq:" + openid);
        signInNames.put("qq:" + openid, nickname);
        return new String[]{openid, accessToken};
    }

    // ------------------------------------------------------------------ HTTP

    interface Route {
        Object call(Req q);
    }

    /** A reply with an HTTP status other than 200. */
    static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    final class Req {
        final Map<String, String> p = new HashMap<>();
        final String base;
        final String client;

        Req(HttpExchange ex) throws IOException {
            parse(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "localhost:" + getPort()) + "/";
            client = ex.getRemoteAddress().getAddress().getHostAddress();
        }

        private void parse(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String part : form.split("&")) {
                int eq = part.indexOf('=');
                String k = eq < 0 ? part : part.substring(0, eq);
                String v = eq < 0 ? "" : part.substring(eq + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(p.get(k).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The account a request names. */
        int uid() {
            return i("userid", 0);
        }

        User user() {
            return users.get(uid());
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Req q = new Req(ex);
            if (path.matches("(cover|avatar|banner)/\\w+\\.png")) {
                byte[] png = image(path);
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            if (path.matches("page/\\w+\\.html")) {
                String html = page(path.substring(5, path.length() - 5));
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such request: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            synchronized (this) {
                User u = q.user();
                if (u != null && u.password != null) {
                    devices.put(q.client, u.id);
                }
                out = route.call(q);
            }
            int status = 200;
            if (out instanceof Reply) {
                status = ((Reply) out).status;
                out = ((Reply) out).body;
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ------------------------------------------------------------------ replies

    static Map<String, Object> env(int code, String message, int nextToken, Object data) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("code", code);
        res.put("message", message);
        res.put("nextToken", nextToken);
        res.put("data", data);
        return Collections.singletonMap("res", res);
    }

    static Object ok(Object data) {
        return env(OK, "成功", 0, data);
    }

    static Object done(String message) {
        return env(OK, message, 0, null);
    }

    static Object fail(int code, String message) {
        return env(code, message, 0, null);
    }

    static Object lost() {
        return fail(BOOK_LOST, "书籍不存在或已下架");
    }

    static Object noUser() {
        return fail(1008, "请先登录");
    }

    /**
     * One page of a list: pageSize (10 if absent) items from continuationToken; nextToken is where the
     * next page starts, the list's end on the last page (the app asks again and gets an empty page).
     */
    static final class Page {
        final List<Object> items;
        final int next;

        Page(Req q, List<?> all) {
            int size = q.i("pageSize", 10);
            if (size <= 0) {
                size = 10;
            }
            int from = Math.max(0, q.i("continuationToken", 0));
            int to = Math.min(all.size(), from + size);
            items = from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>();
            next = to;
        }
    }

    static Object paged(Req q, List<?> all) {
        Page page = new Page(q, all);
        return env(OK, "成功", page.next, page.items);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    // ------------------------------------------------------------------ the requests

    private void route(String path, Route r) {
        routes.put(path, r);
    }

    private void routes() {
        // BookApi
        route("book/bookInfo", q -> {
            Book b = books.get(q.i("bookid", 0));
            return b == null ? lost() : ok(book(b, q, q.uid()));
        });
        route("book/authorBooks", q -> ok(bookList(q, filter(b -> b.author == q.i("authorId", 0)))));
        route("book/authorInfo", this::authorInfo);
        route("book/bookmarks", this::bookmarks);
        route("book/chapterLike", this::addBookmark);
        route("book/deleteBookmark", this::deleteBookmark);
        route("book/commentList", q -> comments(q, false));
        route("book/bookComments", q -> comments(q, false));
        route("book/bookChapterComments", q -> comments(q, true));
        route("book/authorSaid", this::authorSaid);
        route("book/fanRanking", this::fanRanking);
        // opening the author page asks for the state; the other two change it
        route("book/followAuthor", q -> follows.contains(q.uid() + ":" + q.i("authorId", 0)) ? fail(FOLLOWING, "已关注") : done("未关注"));
        route("book/cancelFollowAuthor", q -> follow(q, true));
        route("book/unfollowAuthor", q -> follow(q, false));

        // BookApi2
        route("book2/search", this::search);
        route("book2/findClass", this::findClass);
        route("book2/banners", q -> ok(banners(q, bn -> bn.cabinet)));
        route("book2/bannersByCate", q -> ok(banners(q, bn -> bn.channels.contains(q.i("cateId", -1)))));
        route("util/getEditorRecommendations", q -> editorRecommendations(q, 0));
        route("book2/editorRecommendations1", q -> editorRecommendations(q, 1));
        route("book2/editorRecommendations2", q -> editorRecommendations(q, 2));
        route("book2/editorRecommendations3", q -> editorRecommendations(q, 3));
        route("book2/sortBooks", q -> {
            List<Book> all = filter(b -> true);
            // 0 最新发表: newest first published; 1 最新上架: newest put on sale here
            all.sort(Comparator.comparingLong((Book b) -> q.i("sortBy", 0) == 1 ? b.createtime : b.postdate).reversed());
            return paged(q, bookList(q, all));
        });
        route("book2/books", q -> paged(q, bookList(q, filter(b -> inChannel(b, q.i("sex", 2)) && b.vipFrom == 0))));
        route("book2/booksByParams", q -> paged(q, bookList(q, filter(b -> inChannel(b, q.i("sex", 2)) && b.isfinish != 0))));
        route("book2/booksByQuery", this::booksByQuery);
        route("book2/hotSearch", q -> {
            List<Object> words = new ArrayList<>();
            for (String w : data.hotWords) {
                words.add(map("keyWord", w));
            }
            return ok(words);
        });
        route("book2/recommendBooks", q -> {
            List<Book> all = filter(b -> inChannel(b, q.i("cateId", 2)));
            all.sort(Comparator.comparingInt((Book b) -> readers(b.id)).thenComparingLong(b -> given(b.id, "recommend", 0)).reversed());
            return ok(bookList(q, all.subList(0, Math.min(8, all.size()))));
        });
        route("book2/rankMonth", this::rankMonth);
        route("book2/rankType", q -> {
            int hours = q.i("rankType", 24);
            long since = hours > 0 ? System.currentTimeMillis() - hours * HOUR : 0;
            return ranked(q, b -> given(b.id, "buy", since));
        });
        route("book2/cateBooks", q -> ranked(q, b -> given(b.id, "reward", System.currentTimeMillis() - 7 * DAY)));
        route("book2/cateBooksPage", q -> ranked(q, b -> newFans(b.id, System.currentTimeMillis() - 7 * DAY)));
        route("book2/carmentRank", this::spenderRanking);

        // BookshelfApi
        route("shelf/userBooks", q -> {
            List<Object> list = new ArrayList<>();
            List<ShelfEntry> shelf = new ArrayList<>(shelf(q.uid()));
            shelf.sort(Comparator.comparingInt((ShelfEntry e) -> e.top).thenComparingLong(e -> e.added).reversed());
            for (ShelfEntry e : shelf) {
                list.add(book(books.get(e.bookId), q, q.uid()));
            }
            return ok(list);
        });
        route("shelf/bookshelf", q -> {
            List<Book> list = new ArrayList<>();
            for (int id : data.shelf) {
                list.add(books.get(id));
            }
            return ok(bookList(q, list));
        });
        route("shelf/lastReadBook", q -> {
            Record last = null;
            for (Record r : userRecords(q.uid()).values()) {
                if (last == null || r.time > last.time) {
                    last = r;
                }
            }
            Book b = books.get(last != null ? last.bookId : data.shelf.get(0));
            return ok(book(b, q, q.uid()));
        });
        route("shelf/addBook", q -> shelve(q, true));
        route("shelf/removeBook", q -> shelve(q, false));
        route("shelf/setBookTop", this::setTop);
        route("shelf/recommendBooks", q -> give(q, "recommend", q.i("recommendationCount", 0)));
        route("shelf/bookStatus", q -> give(q, "vote", q.i("amount", 0)));
        route("shelf/updateBookStatus", q -> give(q, "reward", q.i("amount", 0)));

        // ChapterApi, ChapterUnlockApi, PurchaseApi
        route("chapter/chapterList", this::chapterList);
        route("chapter/chapterContent", this::chapterContent);
        route("chapter/subscribedChapters", q -> {
            List<Object> list = new ArrayList<>();
            Set<Integer> mine = owned.getOrDefault(q.uid(), Collections.emptySet());
            for (int id : new TreeSet<>(mine)) {
                if (chapters.get(id).bookId == q.i("bookid", 0)) {
                    list.add(map("chapterId", id));
                }
            }
            return ok(list);
        });
        route("unlock/unlock", this::readTo);
        route("purchase/subscribeTips", q -> {
            Book b = books.get(q.i("bookid", 0));
            if (b == null) {
                return lost();
            }
            int total = 0;
            for (Chapter c : chapterList(b, q.s("chapterIdList"))) {
                total += c.vip ? b.price : 0;
            }
            return ok(map("jiuhuaibi", total));
        });
        route("purchase/purchaseChapters", this::purchase);

        // UserApi
        route("user/sendSmsCode", this::sendSmsCode);
        route("user/register", this::register);
        route("user/resetPassword", this::resetPassword);
        route("user/login", this::login);
        route("user/getWxAccessToken", this::wechatToken);
        route("user/getWechatUserInfo", q -> signIn(q, "wx"));
        route("user/getQqUserInfo", q -> signIn(q, "qq"));
        route("user/getUserInfo", q -> {
            User u = q.user();
            return u == null ? noUser() : ok(userInfo(u, q));
        });
        route("user/updateGender", q -> {
            User u = q.user();
            if (u == null) {
                return noUser();
            }
            u.sex = q.i("gender", u.sex);
            u.updatetime = System.currentTimeMillis();
            return done("修改成功");
        });
        route("user/updateNickname", this::nickname);
        route("user/postComment", q -> postComment(q, 0));
        route("user/postChapterComment", q -> postComment(q, q.i("chapterid", 0)));
        route("user/getUserComments", q -> userComments(q, false));
        route("user/getAllUserComments", q -> userComments(q, true));
        route("user/getReadRecords", this::readRecords);
        route("user/getUserSurplus", q -> {
            User u = q.user();
            return u == null ? noUser() : ok(map("balance", u.coins));
        });
        route("user/getRewardLogs", this::consumeLog);
        route("user/getRechargeLogs", this::rechargeLog);
        route("user/createOrder", q -> createOrder(q, false));
        route("user/createWechatPay", q -> createOrder(q, true));
    }

    // ---- books and lists

    private Map<String, Object> book(Book b, Req q, int uid) {
        Chapter last = b.chapters.get(b.chapters.size() - 1);
        Map<String, Object> m = map(
                "id", b.id, "authorId", b.author, "bookname", b.name, "authorname", authors.get(b.author).name,
                "cateId", b.category, "catename", categories.get(b.category).name, "tags", b.tags, "intro", b.intro,
                "bookPhoto", q.base + "cover/" + b.id + ".png",
                "isfinish", b.isfinish, "issign", b.issign, "ispub", b.ispub, "isvip", b.vipFrom > 0 ? 1 : 0,
                "ispublic", 1, "state", 1, "characters", b.characters, "chapters", b.chapters.size(),
                "volumes", last.volumeId, "lastvolume", last.volume, "lastvolumeid", last.volumeId,
                "lastchapter", last.title, "lastchapterid", last.id, "lastsummary", abstractOf(last),
                "updatetime", b.updatetime, "lastupdate", b.updatetime, "postdate", b.postdate, "createtime", b.createtime,
                "recommendationCount", given(b.id, "recommend", 0), "yuepiaoCount", given(b.id, "vote", 0),
                "fanCount", fans(b.id), "readnums", readers(b.id), "favoritenums", shelvedBy(b.id));
        if (uid > 0) {
            Record r = userRecords(uid).get(b.id);
            if (r != null) {
                Chapter c = chapters.get(r.chapterId);
                m.put("chapterid", c.id);
                m.put("chaptername", c.title);
                m.put("chapterpostion", c.index - 1);
            }
            ShelfEntry e = shelfEntry(uid, b.id);
            m.put("istop", e != null ? e.top : 0);
        }
        return m;
    }

    private List<Object> bookList(Req q, List<Book> list) {
        List<Object> out = new ArrayList<>();
        for (Book b : list) {
            out.add(book(b, q, q.uid()));
        }
        return out;
    }

    private List<Book> filter(Predicate<Book> test) {
        List<Book> out = new ArrayList<>();
        for (Book b : books.values()) {
            if (test.test(b)) {
                out.add(b);
            }
        }
        return out;
    }

    /** Channel 0 boy, 1 girl; 2 (精选) takes both. */
    static boolean inChannel(Book b, int channel) {
        return channel == 2 || b.channel == channel;
    }

    /** The books of the channel cateId, highest score first (ties by id). */
    private Object ranked(Req q, ToLongFunction<Book> score) {
        List<Book> all = filter(b -> inChannel(b, q.i("cateId", 2)));
        all.sort(Comparator.comparingLong(score).reversed().thenComparingInt(b -> b.id));
        return paged(q, bookList(q, all));
    }

    private Object rankMonth(Req q) {
        int year = q.i("rankYear", 0);
        int month = q.i("rankMonth", 0);
        Map<Integer, Long> tickets = new HashMap<>();
        Calendar cal = Calendar.getInstance();
        for (Gift g : gifts) {
            cal.setTimeInMillis(g.time);
            if ("vote".equals(g.kind) && cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) + 1 == month) {
                tickets.merge(g.bookId, (long) g.amount, Long::sum);
            }
        }
        List<Book> all = filter(b -> inChannel(b, q.i("cateId", 2)));
        all.sort(Comparator.comparingLong((Book b) -> tickets.getOrDefault(b.id, 0L)).reversed().thenComparingInt(b -> b.id));
        List<Object> list = new ArrayList<>();
        for (Book b : all) {
            Map<String, Object> m = book(b, q, q.uid());
            m.put("yuepiaoCount", tickets.getOrDefault(b.id, 0L)); // the tickets of that month
            list.add(m);
        }
        return paged(q, list);
    }

    private Object search(Req q) {
        String key = q.s("keyword").trim().toLowerCase();
        List<Book> found = key.isEmpty() ? new ArrayList<>() : filter(b ->
                (b.name + "\n" + authors.get(b.author).name + "\n" + categories.get(b.category).name + "\n" + b.tags)
                        .toLowerCase().contains(key));
        return paged(q, bookList(q, found));
    }

    private Object findClass(Req q) {
        List<Object> list = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.group == q.i("findParam", 0)) {
                List<Book> in = filter(b -> b.category == c.id);
                list.add(map("id", c.id, "catename", c.name, "booknums", in.size(),
                        "bookPhoto", in.isEmpty() ? "" : q.base + "cover/" + in.get(0).id + ".png"));
            }
        }
        return ok(list);
    }

    private Object booksByQuery(Req q) {
        long now = System.currentTimeMillis();
        int size = q.i("filtersByCharacters", -1);
        int finish = q.i("filtersByIsfinish", -1);
        int sign = q.i("filtersByIssign", -1);
        int days = q.i("filtersByLastupdate", -1);
        List<Book> found = filter(b -> b.category == q.i("cateId", 0)
                && (size < 1 || size >= CHARACTER_BOUNDS.length
                    || (b.characters >= CHARACTER_BOUNDS[size - 1] && b.characters < CHARACTER_BOUNDS[size]))
                && (finish < 0 || b.isfinish == finish)
                && (sign < 0 || b.issign == sign)
                && (days < 0 || b.updatetime >= now - days * DAY));
        return paged(q, bookList(q, found));
    }

    private List<Object> banners(Req q, Predicate<Banner> test) {
        List<Object> list = new ArrayList<>();
        for (Banner bn : data.banners) {
            if (test.test(bn)) {
                String link = bn.book > 0 ? q.base + "book/" + bn.book + ".html?bookid=" + bn.book : q.base + "page/" + bn.page + ".html";
                list.add(map("url", q.base + "banner/" + bn.id + ".png", "link", link));
            }
        }
        return list;
    }

    private Object editorRecommendations(Req q, int block) {
        List<List<Integer>> blocks = data.editorRecommendations.get(String.valueOf(q.i("cateId", 0)));
        List<Book> list = new ArrayList<>();
        if (blocks != null && block < blocks.size()) {
            for (int id : blocks.get(block)) {
                list.add(books.get(id));
            }
        }
        return ok(bookList(q, list));
    }

    // ---- gifts and what is computed from them

    private long given(int bookId, String kind, long since) {
        long sum = 0;
        for (Gift g : gifts) {
            if (g.bookId == bookId && g.kind.equals(kind) && g.time >= since) {
                sum += g.amount;
            }
        }
        return sum;
    }

    private static int fanValue(Gift g) {
        switch (g.kind) {
            case "reward":
                return g.amount;
            case "vote":
                return g.amount * FAN_PER_VOTE;
            case "recommend":
                return g.amount * FAN_PER_RECOMMEND;
            default:
                return 0;
        }
    }

    /** user -> fan value given to the book since the time. */
    private Map<Integer, Long> fanValues(int bookId, long since) {
        Map<Integer, Long> values = new HashMap<>();
        for (Gift g : gifts) {
            if (g.bookId == bookId && g.time >= since && fanValue(g) > 0) {
                values.merge(g.userId, (long) fanValue(g), Long::sum);
            }
        }
        return values;
    }

    private int fans(int bookId) {
        return fanValues(bookId, 0).size();
    }

    /** Users whose first gift to the book came after the time. */
    private long newFans(int bookId, long since) {
        Map<Integer, Long> first = new HashMap<>();
        for (Gift g : gifts) {
            if (g.bookId == bookId && fanValue(g) > 0) {
                first.merge(g.userId, g.time, Math::min);
            }
        }
        return first.values().stream().filter(t -> t >= since).count();
    }

    private static long since(int period) {
        long now = System.currentTimeMillis();
        return period == 0 ? now - 7 * DAY : period == 1 ? now - 30 * DAY : 0;
    }

    private Object fanRanking(Req q) {
        Book b = books.get(q.i("bookid", 0));
        if (b == null) {
            return lost();
        }
        Map<Integer, Long> values = fanValues(b.id, since(q.i("cateid", 2)));
        List<Integer> order = new ArrayList<>(values.keySet());
        order.sort(Comparator.comparingLong((Integer u) -> values.get(u)).reversed().thenComparingInt(u -> u));
        List<Object> list = new ArrayList<>();
        for (int uid : order) {
            User u = users.get(uid);
            list.add(map("fansvalue", values.get(uid), "headimg", avatar(u, q), "nickname", u.nickname));
        }
        Page page = new Page(q, list);
        int mine = order.indexOf(q.uid());
        Object me = mine < 0 ? null : map("userranking", mine + 1, "fansvalue", values.get(q.uid()));
        return env(OK, "成功", page.next, map("list", page.items, "rankingus", me));
    }

    private Object spenderRanking(Req q) {
        long since = since(q.i("rankType", 2));
        Map<Integer, Long> spent = new HashMap<>();
        for (Gift g : gifts) {
            if (("reward".equals(g.kind) || "buy".equals(g.kind)) && g.time >= since) {
                spent.merge(g.userId, (long) g.amount, Long::sum);
            }
        }
        List<Integer> order = new ArrayList<>(spent.keySet());
        order.sort(Comparator.comparingLong((Integer u) -> spent.get(u)).reversed().thenComparingInt(u -> u));
        List<Object> list = new ArrayList<>();
        for (int uid : order.subList(0, Math.min(order.size(), Math.max(0, q.i("maxResult", 50))))) {
            User u = users.get(uid);
            list.add(map("nickname", u.nickname, "consume", spent.get(uid), "headurl", avatar(u, q)));
        }
        return ok(list);
    }

    /** Recommend, vote (monthly tickets) or reward (coins) a book; each is counted and paid from the account. */
    private Object give(Req q, String kind, int amount) {
        User u = q.user();
        Book b = books.get(q.i("bookid", 0));
        if (u == null) {
            return noUser();
        }
        if (b == null) {
            return lost();
        }
        if (amount <= 0) {
            return fail(1014, "数量不正确");
        }
        long now = System.currentTimeMillis();
        String message;
        switch (kind) {
            case "recommend":
                if (u.commend < amount) {
                    return fail(1006, "推荐票不足");
                }
                u.commend -= amount;
                message = "成功投出" + amount + "张推荐票";
                break;
            case "vote":
                if (u.yuepiao < amount) {
                    return fail(1007, "月票不足");
                }
                u.yuepiao -= amount;
                message = "成功投出" + amount + "张月票";
                break;
            default:
                if (u.coins < amount) {
                    return fail(1005, "书币余额不足，请先充值");
                }
                u.coins -= amount;
                spends.add(new Spend(u.id, "打赏《" + b.name + "》", amount, now));
                int earned = amount / COINS_PER_TICKET;
                u.yuepiao += earned;
                message = "打赏" + amount + "书币成功" + (earned > 0 ? "，获得" + earned + "张月票" : "");
        }
        gifts.add(new Gift(u.id, b.id, kind, amount, now));
        return done(message);
    }

    // ---- authors, comments, bookmarks

    private Object authorInfo(Req q) {
        Author a = authors.get(q.i("authorId", 0));
        if (a == null) {
            return fail(1009, "作者不存在");
        }
        int count = 0;
        long words = 0;
        int fans = 0;
        for (Book b : filter(b -> b.author == a.id)) {
            count++;
            words += b.characters;
            fans += fans(b.id);
        }
        int followers = 0;
        for (String f : follows) {
            followers += f.endsWith(":" + a.id) ? 1 : 0;
        }
        return ok(map("authorname", a.name, "photoUrl", q.base + "avatar/a" + a.id + ".png", "authorIntro", a.intro,
                "bookRelatedByAuthor", count, "fanCount", fans, "totalWordsCount", words, "followersCount", followers));
    }

    private Object follow(Req q, boolean on) {
        if (q.user() == null) {
            return noUser();
        }
        Author a = authors.get(q.i("authorId", 0));
        if (a == null) {
            return fail(1009, "作者不存在");
        }
        String key = q.uid() + ":" + a.id;
        if (on) {
            follows.add(key);
            return done("关注成功");
        }
        follows.remove(key);
        return done("已取消关注");
    }

    private Object authorSaid(Req q) {
        Book b = books.get(q.i("bookid", 0));
        if (b == null) {
            return lost();
        }
        Author a = authors.get(b.author);
        List<Said> said = new ArrayList<>(b.authorSaid);
        said.sort(Comparator.comparingLong((Said s) -> s.time).reversed());
        List<Object> list = new ArrayList<>();
        for (Said s : said) {
            list.add(map("headimg", q.base + "avatar/a" + a.id + ".png", "nickname", a.name, "createtime", s.time, "content", s.content));
        }
        return paged(q, list);
    }

    private Map<String, Object> comment(Comment c, Req q) {
        User u = users.get(c.userId);
        return map("id", c.id, "userId", c.userId, "bookId", c.bookId, "chapterId", c.chapterId,
                "commentType", c.chapterId == 0 ? 1 : 2, "createDate", c.time, "replyMsg", c.text,
                "status", 1, "zanCount", 0, "list", new ArrayList<>(),
                "appUser", map("id", u.id, "nickname", u.nickname, "photourl", avatar(u, q), "sex", u.sex));
    }

    /** A book's comments (or its chapters' comments), latest first. */
    private Object comments(Req q, boolean ofChapters) {
        Book b = books.get(q.i("bookid", 0));
        if (b == null) {
            return lost();
        }
        List<Object> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.bookId == b.id && (c.chapterId != 0) == ofChapters) {
                list.add(comment(c, q));
            }
        }
        return paged(q, list);
    }

    private Object postComment(Req q, int chapterId) {
        User u = q.user();
        Book b = books.get(q.i("bookid", 0));
        if (u == null) {
            return noUser();
        }
        if (b == null) {
            return lost();
        }
        if (chapterId != 0 && (!chapters.containsKey(chapterId) || chapters.get(chapterId).bookId != b.id)) {
            return fail(1014, "章节不存在");
        }
        String text = q.s("comment").trim();
        if (text.isEmpty()) {
            return fail(1014, "评论内容不能为空");
        }
        comments.add(new Comment(nextId++, u.id, b.id, chapterId, text, System.currentTimeMillis()));
        return done("评论成功");
    }

    private Object userComments(Req q, boolean withChapters) {
        List<Object> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.userId == q.uid() && (withChapters || c.chapterId == 0)) {
                list.add(comment(c, q));
            }
        }
        return paged(q, list);
    }

    private Object bookmarks(Req q) {
        List<Object> list = new ArrayList<>();
        for (int i = marks.size() - 1; i >= 0; i--) {
            Mark m = marks.get(i);
            if (m.userId == q.uid() && m.bookId == q.i("bookid", 0)) {
                Chapter c = chapters.get(m.chapterId);
                list.add(map("bookmarkId", m.id, "chapterId", c.id, "chapterName", c.title,
                        "abstractContent", abstractOf(c), "createtime", m.time));
            }
        }
        return paged(q, list);
    }

    private Object addBookmark(Req q) {
        User u = q.user();
        Chapter c = chapters.get(q.i("chapterId", 0));
        if (u == null) {
            return noUser();
        }
        if (c == null || c.bookId != q.i("bookId", 0)) {
            return fail(1014, "章节不存在");
        }
        for (Mark m : marks) {
            if (m.userId == u.id && m.chapterId == c.id) {
                return fail(1010, "本章已添加过书签");
            }
        }
        marks.add(new Mark(nextId++, u.id, c.bookId, c.id, System.currentTimeMillis()));
        return done("书签添加成功");
    }

    private Object deleteBookmark(Req q) {
        for (Mark m : marks) {
            if (m.id == q.i("bookmarkId", 0) && m.userId == q.uid()) {
                marks.remove(m);
                return done("书签已删除");
            }
        }
        return fail(1010, "书签不存在");
    }

    // ---- shelf and reading

    private List<ShelfEntry> shelf(int uid) {
        return shelves.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private ShelfEntry shelfEntry(int uid, int bookId) {
        for (ShelfEntry e : shelf(uid)) {
            if (e.bookId == bookId) {
                return e;
            }
        }
        return null;
    }

    private int shelvedBy(int bookId) {
        int n = 0;
        for (List<ShelfEntry> shelf : shelves.values()) {
            for (ShelfEntry e : shelf) {
                n += e.bookId == bookId ? 1 : 0;
            }
        }
        return n;
    }

    private Object shelve(Req q, boolean add) {
        User u = q.user();
        Book b = books.get(q.i("bookid", 0));
        if (u == null) {
            return noUser();
        }
        if (b == null) {
            return lost();
        }
        ShelfEntry e = shelfEntry(u.id, b.id);
        if (add) {
            if (e != null) {
                return done("已在书架中");
            }
            shelf(u.id).add(new ShelfEntry(b.id, System.currentTimeMillis()));
            return done("已加入书架");
        }
        shelf(u.id).remove(e);
        return done("已移出书架");
    }

    private Object setTop(Req q) {
        User u = q.user();
        Book b = books.get(q.i("bookid", 0));
        if (u == null) {
            return noUser();
        }
        if (b == null) {
            return lost();
        }
        ShelfEntry e = shelfEntry(u.id, b.id);
        if (e == null) {
            e = new ShelfEntry(b.id, System.currentTimeMillis());
            shelf(u.id).add(e);
        }
        e.top = q.i("isTop", 0) != 0 ? 1 : 0;
        return done(e.top == 1 ? "置顶成功" : "已取消置顶");
    }

    private Map<Integer, Record> userRecords(int uid) {
        return records.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private int readers(int bookId) {
        int n = 0;
        for (Map<Integer, Record> r : records.values()) {
            n += r.containsKey(bookId) ? 1 : 0;
        }
        return n;
    }

    /** The reading record: the chapter a user has reached in a book. */
    private Object readTo(Req q) {
        User u = q.user();
        Chapter c = chapters.get(q.i("chaperid", 0));
        if (u == null) {
            return noUser();
        }
        if (c == null || c.bookId != q.i("bookid", 0)) {
            return fail(1014, "章节不存在");
        }
        Record r = userRecords(u.id).get(c.bookId);
        if (r == null) {
            r = new Record(nextId++, c.bookId);
            userRecords(u.id).put(c.bookId, r);
        }
        r.chapterId = c.id;
        r.time = System.currentTimeMillis();
        return done("阅读记录已保存");
    }

    private Object readRecords(Req q) {
        List<Record> mine = new ArrayList<>(userRecords(q.uid()).values());
        mine.sort(Comparator.comparingLong((Record r) -> r.time).reversed());
        List<Object> list = new ArrayList<>();
        for (Record r : mine) {
            Chapter c = chapters.get(r.chapterId);
            list.add(map("recordid", r.id, "chaptername", c.title, "chapterid", c.id,
                    "isBookStore", shelfEntry(q.uid(), r.bookId) != null, "bookinfo", book(books.get(r.bookId), q, q.uid())));
        }
        return paged(q, list);
    }

    // ---- chapters and the paywall

    private Object chapterList(Req q) {
        Book b = books.get(q.i("bookid", 0));
        if (b == null) {
            return lost();
        }
        List<Object> volumes = new ArrayList<>();
        List<Object> current = null;
        int volumeId = 0;
        for (Chapter c : b.chapters) {
            if (c.volumeId != volumeId) {
                volumeId = c.volumeId;
                current = new ArrayList<>();
                volumes.add(map("volumeName", c.volume, "chapterList", current));
            }
            current.add(map("id", c.id, "bookId", b.id, "volumeId", c.volumeId, "volumeName", c.volume,
                    "chaptername", c.title, "isvip", c.vip ? 1 : 0, "ispub", 1, "state", 1, "characters", c.characters));
        }
        return ok(volumes);
    }

    private Object chapterContent(Req q) {
        Chapter c = chapters.get(q.i("chapterid", 0));
        if (c == null || c.bookId != q.i("bookid", 0)) {
            return lost();
        }
        if (c.vip) {
            // the request names no user: the reader is the one signed in from that client
            int uid = q.uid() > 0 ? q.uid() : devices.getOrDefault(q.client, 0);
            if (!owned.getOrDefault(uid, Collections.emptySet()).contains(c.id)) {
                // 404, as a server may answer for what it won't show: OkGo takes only 404 and 5xx as
                // failures, and would cache any other reply under the chapter's cache key
                return new Reply(404, fail(1013, "本章为VIP章节，订阅后才能阅读"));
            }
        }
        return ok(map("id", c.id, "bookId", c.bookId, "volumeId", c.volumeId, "chaptername", c.title,
                "ispub", 1, "isvip", c.vip ? 1 : 0, "state", 1, "createtime", c.time, "updatetime", c.time,
                "fileUrl", "", "characters", String.valueOf(c.characters), "authorSaid", "", "content", c.content));
    }

    /** The chapters of the book named in a comma list, in list order. */
    private List<Chapter> chapterList(Book b, String ids) {
        List<Chapter> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            try {
                Chapter c = chapters.get(Integer.parseInt(id.trim()));
                if (c != null && c.bookId == b.id && !list.contains(c)) {
                    list.add(c);
                }
            } catch (NumberFormatException ignored) {
                // an empty list sends ""
            }
        }
        return list;
    }

    private Object purchase(Req q) {
        User u = q.user();
        Book b = books.get(q.i("bookid", 0));
        if (u == null) {
            return noUser();
        }
        if (b == null) {
            return lost();
        }
        Set<Integer> mine = owned.computeIfAbsent(u.id, k -> new HashSet<>());
        List<Chapter> buy = new ArrayList<>();
        for (Chapter c : chapterList(b, q.s("chapterIdList"))) {
            if (c.vip && !mine.contains(c.id)) {
                buy.add(c);
            }
        }
        if (buy.isEmpty()) {
            return done("已订阅");
        }
        int cost = buy.size() * b.price;
        if (u.coins < cost) {
            return fail(1005, "书币余额不足，需要" + cost + "书币，当前余额" + u.coins + "书币");
        }
        u.coins -= cost;
        for (Chapter c : buy) {
            mine.add(c.id);
        }
        long now = System.currentTimeMillis();
        gifts.add(new Gift(u.id, b.id, "buy", cost, now));
        spends.add(new Spend(u.id, "订阅《" + b.name + "》" + (buy.size() == 1 ? buy.get(0).title : buy.size() + "章"), cost, now));
        return done("订阅成功，消费" + cost + "书币");
    }

    // ---- accounts

    private Map<String, Object> userInfo(User u, Req q) {
        int focus = 0;
        for (String f : follows) {
            focus += f.startsWith(u.id + ":") ? 1 : 0;
        }
        return map("id", u.id, "uname", u.mobile != null ? u.mobile : u.nickname, "nickname", u.nickname,
                "photourl", avatar(u, q), "phone", u.mobile != null ? u.mobile : "", "pass", "",
                "isauthor", 0, "sex", u.sex, "state", 1, "lastlogin", u.lastlogin, "regdate", u.regdate,
                "createtime", u.regdate, "updatetime", u.updatetime, "currencyBalance", u.coins,
                "yuepiaoNumber", u.yuepiao, "commendNumber", u.commend, "userFocusOthers", focus, "fansNumber", 0);
    }

    private static String avatar(User u, Req q) {
        return q.base + "avatar/u" + u.id + ".png";
    }

    private Object sendSmsCode(Req q) {
        String mobile = q.s("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            return fail(1014, "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        // the SMS gateway's stand-in: the code goes to the server console
        System.out.println("[SMS] " + mobile + " 验证码 " + code);
        return done("验证码已发送");
    }

    /** Checks and uses up the SMS code sent to the number. */
    private boolean codeMatches(Req q) {
        String mobile = q.s("mobile").trim();
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(q.s("checkCode").trim())) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    private Object register(Req q) {
        String mobile = q.s("mobile").trim();
        if (userId(mobile) != 0) {
            return fail(1003, "该手机号已注册");
        }
        if (q.s("password").isEmpty()) {
            return fail(1014, "请输入密码");
        }
        if (!codeMatches(q)) {
            return fail(1002, "验证码错误");
        }
        User u = newUser("书友" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.mobile = mobile;
        u.password = q.s("password");
        return done("注册成功");
    }

    private Object resetPassword(Req q) {
        int id = userId(q.s("mobile").trim());
        if (id == 0) {
            return fail(1004, "该手机号未注册");
        }
        if (q.s("password").isEmpty()) {
            return fail(1014, "请输入密码");
        }
        if (!codeMatches(q)) {
            return fail(1002, "验证码错误");
        }
        users.get(id).password = q.s("password");
        users.get(id).updatetime = System.currentTimeMillis();
        return done("密码已重置");
    }

    private Object login(Req q) {
        User u = users.get(userId(q.s("mobile").trim()));
        if (u == null || u.password == null || !u.password.equals(q.s("password"))) {
            return fail(1001, "手机号或密码错误");
        }
        signedIn(u, q);
        return env(OK, "登录成功", 0, map("userId", String.valueOf(u.id)));
    }

    private void signedIn(User u, Req q) {
        u.lastlogin = System.currentTimeMillis();
        devices.put(q.client, u.id);
    }

    private User newUser(String nickname) {
        User u = new User();
        u.id = nextUserId++;
        u.nickname = nickname;
        u.commend = NEW_USER_RECOMMENDS;
        u.regdate = u.updatetime = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    private Object nickname(Req q) {
        User u = q.user();
        if (u == null) {
            return noUser();
        }
        String name = q.s("nickname").trim();
        if (name.isEmpty()) {
            return fail(1014, "昵称不能为空");
        }
        u.nickname = name;
        u.updatetime = System.currentTimeMillis();
        return done("昵称修改成功");
    }

    /** WeChat: a code from issueWechatCode becomes an openid and an access token, once. */
    private Object wechatToken(Req q) {
        String openid = wechatCodes.remove(q.s("code"));
        if (openid == null) {
            return fail(1012, "微信授权无效");
        }
        String accessToken = token(24);
        issuedTokens.put(accessToken, "wx:" + openid);
        return ok(map("openid", openid, "access_token", accessToken));
    }

    /** WeChat or QQ sign-in with an openid and the access token issued for it; the first one makes the account. */
    private Object signIn(Req q, String kind) {
        String who = kind + ":" + q.s("openid");
        if (!who.equals(issuedTokens.get(q.s("access_token")))) {
            return fail(1012, "wx".equals(kind) ? "微信授权无效" : "QQ授权无效");
        }
        User u = null;
        for (User x : users.values()) {
            if (who.equals(x.openid)) {
                u = x;
            }
        }
        if (u == null) {
            u = newUser(signInNames.getOrDefault(who, "书友"));
            u.openid = who;
            u.password = ""; // signs in through the token, not with a password
        }
        signedIn(u, q);
        Map<String, Object> info = userInfo(u, q);
        if ("qq".equals(kind)) {
            info.put("openid", q.s("openid"));
            info.put("accessToken", q.s("access_token"));
        }
        return ok(info);
    }

    // ---- coins: orders, logs

    /** A recharge order, recorded unpaid; it credits nothing until the payment is confirmed (markOrderPaid). */
    private Object createOrder(Req q, boolean wechat) {
        User u = q.user();
        if (u == null) {
            return noUser();
        }
        double amount;
        try {
            amount = Double.parseDouble(q.s("charge_amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return fail(1014, "充值金额不正确");
        }
        Order o = new Order();
        o.id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextId++);
        o.userId = u.id;
        o.amount = amount;
        o.coins = (int) Math.round(amount * COINS_PER_YUAN);
        o.way = wechat ? "wechat" : "alipay";
        o.time = System.currentTimeMillis();
        orders.add(o);
        if (wechat) {
            // no merchant account stands behind this: the parameters name the order, unsigned
            return ok(map("appid", "", "partnerid", "", "prepayid", o.id, "noncestr", token(16),
                    "timestamp", String.valueOf(o.time / 1000), "sign", ""));
        }
        return ok(map("body", "out_trade_no=" + o.id + "&total_amount=" + amountText(amount)
                + "&subject=" + q.s("subject") + "&body=" + q.s("body")));
    }

    private Object consumeLog(Req q) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Object> list = new ArrayList<>();
        for (int i = spends.size() - 1; i >= 0; i--) {
            Spend s = spends.get(i);
            if (s.userId == q.uid()) {
                list.add(map("time", format.format(new Date(s.time)), "detail", s.detail, "amount", "-" + s.amount));
            }
        }
        return ok(list);
    }

    private Object rechargeLog(Req q) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Object> list = new ArrayList<>();
        for (int i = recharges.size() - 1; i >= 0; i--) {
            Recharge r = recharges.get(i);
            if (r.userId == q.uid()) {
                list.add(map("rmb", r.rmb, "jiuhuaibi", r.coins, "giftJiuhuaibi", r.gift, "orderTime", format.format(new Date(r.time))));
            }
        }
        return paged(q, list);
    }

    static String amountText(double amount) {
        return java.math.BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }

    private User requireUser(int userId) {
        User u = users.get(userId);
        if (u == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        return u;
    }

    private String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            s.append(chars.charAt(random.nextInt(chars.length())));
        }
        return s.toString();
    }

    /** The opening of a chapter, as a bookmark or summary shows it. */
    static String abstractOf(Chapter c) {
        String first = c.text.get(0).trim();
        return first.length() > 40 ? first.substring(0, 40) + "…" : first;
    }

    // ---- images and pages

    private static final int[] PALETTE = {0x5B8FB9, 0xC97B63, 0x6FA57A, 0x9C7BB8, 0xD4A04C, 0x5AA6A6, 0xB85C7A, 0x7D8B99};

    private synchronized byte[] image(String path) {
        byte[] png = images.get(path);
        if (png != null) {
            return png;
        }
        String name = path.substring(path.indexOf('/') + 1, path.length() - 4);
        try {
            if (path.startsWith("cover/")) {
                Book b = books.get(Integer.parseInt(name));
                png = b == null ? null : Png.solid(240, 320, Integer.parseInt(b.color.substring(1), 16));
            } else if (path.startsWith("banner/")) {
                for (Banner bn : data.banners) {
                    if (String.valueOf(bn.id).equals(name)) {
                        png = Png.solid(720, 300, Integer.parseInt(bn.color.substring(1), 16));
                    }
                }
            } else if (name.matches("[au]\\d+")) {
                png = Png.solid(96, 96, PALETTE[Integer.parseInt(name.substring(1)) % PALETTE.length]);
            }
        } catch (NumberFormatException e) {
            png = null;
        }
        if (png != null) {
            images.put(path, png);
        }
        return png;
    }

    private String page(String name) {
        WebPage p = data.pages.get(name);
        if (p == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(escape(p.title))
                .append("</title></head><body><h2>").append(escape(p.title)).append("</h2>");
        for (String para : p.paragraphs) {
            html.append("<p>").append(escape(para)).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ------------------------------------------------------------------ data

    private void load() {
        data = gson.fromJson(readData(), Data.class);
        long now = System.currentTimeMillis();
        for (Category c : data.categories) {
            categories.put(c.id, c);
        }
        for (Author a : data.authors) {
            authors.put(a.id, a);
        }
        for (Book b : data.books) {
            b.updatetime = now - b.updatedHoursAgo * HOUR;
            b.postdate = now - b.postedDaysAgo * DAY;
            b.createtime = now - b.listedDaysAgo * DAY;
            String volume = null;
            int volumeId = 0;
            for (int i = 0; i < b.chapters.size(); i++) {
                Chapter c = b.chapters.get(i);
                c.index = i + 1;
                c.id = b.id * 100 + c.index;
                c.bookId = b.id;
                if (!c.volume.equals(volume)) {
                    volume = c.volume;
                    volumeId++;
                }
                c.volumeId = volumeId;
                c.vip = b.vipFrom > 0 && c.index >= b.vipFrom;
                c.content = String.join("\n", c.text);
                c.characters = c.content.replaceAll("\\s", "").length();
                c.time = b.updatetime - (b.chapters.size() - c.index) * DAY;
                b.characters += c.characters;
                chapters.put(c.id, c);
            }
            for (Said s : b.authorSaid) {
                s.time = now - s.daysAgo * DAY;
            }
            books.put(b.id, b);
        }
        // readers known to the catalogue: their comments, gifts and follows came before this run
        for (Reader r : data.readers) {
            User u = new User();
            u.id = r.id;
            u.nickname = r.nickname;
            u.regdate = u.updatetime = now - 365 * DAY;
            users.put(u.id, u);
        }
        int minute = 0;
        for (Seed s : data.comments) {
            comments.add(new Comment(nextId++, s.reader, s.book, s.chapter > 0 ? s.book * 100 + s.chapter : 0, s.text,
                    now - s.daysAgo * DAY + minute++ * 60_000L));
        }
        comments.sort(Comparator.comparingLong(c -> c.time)); // kept oldest first; new ones are appended
        for (Seed s : data.gifts) {
            gifts.add(new Gift(s.reader, s.book, s.kind, s.amount, now - s.daysAgo * DAY + minute++ * 60_000L));
        }
        for (Seed s : data.follows) {
            follows.add(s.reader + ":" + s.author);
        }
    }

    /** books.json from the class path (when stubs/ is compiled with its resources), else from stubs/server beside the source. */
    private static String readData() {
        try (InputStream in = BookServer.class.getResourceAsStream("books.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        List<Path> places = new ArrayList<>();
        places.add(Paths.get("stubs", "server", "books.json"));
        try {
            Path classes = Paths.get(BookServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            places.add(classes.resolve("../../stubs/server/books.json").normalize());
        } catch (Exception ignored) {
            // no code source to go by
        }
        for (Path p : places) {
            if (Files.isRegularFile(p)) {
                try {
                    return Files.readString(p);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("books.json not found on the class path nor in " + places);
    }

    static final class Data {
        List<Category> categories;
        List<Author> authors;
        List<Reader> readers;
        List<Book> books;
        List<Integer> shelf;
        List<Banner> banners;
        List<String> hotWords;
        Map<String, List<List<Integer>>> editorRecommendations; // channel -> 4 blocks of book ids
        Map<String, WebPage> pages;
        List<Seed> comments;
        List<Seed> gifts;
        List<Seed> follows;
    }

    static final class Category {
        int id;
        int group; // the class grid's rows: 0 男生, 1 女生, 2 二次元, 3 出版
        String name;
    }

    static final class Author {
        int id;
        String name;
        String intro;
    }

    static final class Reader {
        int id;
        String nickname;
    }

    static final class Book {
        int id;
        String name;
        int author;
        int category;
        int channel; // 0 boy, 1 girl
        String color;
        String intro;
        String tags;
        int isfinish;
        int issign;
        int ispub;
        int postedDaysAgo;
        int listedDaysAgo;
        int updatedHoursAgo;
        int vipFrom; // chapters from this one (1-based) are VIP; 0: all free
        int price;   // coins per VIP chapter
        List<Said> authorSaid = new ArrayList<>();
        List<Chapter> chapters;
        transient long updatetime;
        transient long postdate;
        transient long createtime;
        transient int characters;
    }

    static final class Chapter {
        String volume;
        String title;
        List<String> text;
        transient int id;
        transient int bookId;
        transient int index;
        transient int volumeId;
        transient boolean vip;
        transient String content;
        transient int characters;
        transient long time;
    }

    static final class Said {
        int daysAgo;
        String content;
        transient long time;
    }

    static final class Banner {
        int id;
        String color;
        int book;    // opens this book, or
        String page; // a web page the server serves
        List<Integer> channels = new ArrayList<>();
        boolean cabinet;
    }

    static final class WebPage {
        String title;
        List<String> paragraphs;
    }

    /** A comment, gift or follow made by a catalogue reader before this run. */
    static final class Seed {
        int reader;
        int book;
        int chapter; // 1-based; 0 for a comment on the book
        int author;
        String kind;
        int amount;
        int daysAgo;
        String text;
    }

    // ------------------------------------------------------------------ state records

    static final class User {
        int id;
        String mobile;
        String password;
        String openid;
        String nickname;
        int sex;
        int coins;
        int yuepiao;
        int commend;
        long regdate;
        long lastlogin;
        long updatetime;
    }

    static final class ShelfEntry {
        final int bookId;
        final long added;
        int top;

        ShelfEntry(int bookId, long added) {
            this.bookId = bookId;
            this.added = added;
        }
    }

    static final class Record {
        final int id;
        final int bookId;
        int chapterId;
        long time;

        Record(int id, int bookId) {
            this.id = id;
            this.bookId = bookId;
        }
    }

    /** Something given to a book: "recommend" / "vote" tickets, "reward" or "buy" coins. */
    static final class Gift {
        final int userId;
        final int bookId;
        final String kind;
        final int amount;
        final long time;

        Gift(int userId, int bookId, String kind, int amount, long time) {
            this.userId = userId;
            this.bookId = bookId;
            this.kind = kind;
            this.amount = amount;
            this.time = time;
        }
    }

    static final class Comment {
        final int id;
        final int userId;
        final int bookId;
        final int chapterId;
        final String text;
        final long time;

        Comment(int id, int userId, int bookId, int chapterId, String text, long time) {
            this.id = id;
            this.userId = userId;
            this.bookId = bookId;
            this.chapterId = chapterId;
            this.text = text;
            this.time = time;
        }
    }

    static final class Mark {
        final int id;
        final int userId;
        final int bookId;
        final int chapterId;
        final long time;

        Mark(int id, int userId, int bookId, int chapterId, long time) {
            this.id = id;
            this.userId = userId;
            this.bookId = bookId;
            this.chapterId = chapterId;
            this.time = time;
        }
    }

    static final class Order {
        String id;
        int userId;
        double amount;
        int coins;
        String way;
        boolean paid;
        long time;
    }

    static final class Spend {
        final int userId;
        final String detail;
        final int amount;
        final long time;

        Spend(int userId, String detail, int amount, long time) {
            this.userId = userId;
            this.detail = detail;
            this.amount = amount;
            this.time = time;
        }
    }

    static final class Recharge {
        final int userId;
        final String rmb;
        final int coins;
        final int gift;
        final long time;

        Recharge(int userId, String rmb, int coins, int gift, long time) {
            this.userId = userId;
            this.rmb = rmb;
            this.coins = coins;
            this.gift = gift;
            this.time = time;
        }
    }
}
