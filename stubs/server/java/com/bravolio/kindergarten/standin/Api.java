/*
 * The stand-in server's endpoints (see StandInServer): one handler per path under /bzb/, each reading and writing
 * the shared in-memory state, plus the static files, the /soldiery/ pages and the chat stand-in's /im/ paths.
 */
package com.bravolio.kindergarten.standin;

import com.bravolio.kindergarten.standin.StandInServer.Fail;
import com.bravolio.kindergarten.standin.StandInServer.Req;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Every endpoint below reads and writes the same db map, and handle runs each one while holding
 * db's monitor, so no two handlers ever run at the same time. A handler returns a reply map that
 * is sent as JSON with HTTP 200. Its "code" field is 0 on success and nonzero on failure,
 * including when the handler throws Fail.
 */
final class Api {
    /**
     * One endpoint. A Fail thrown from handle becomes {"code": f.code}, and any other
     * RuntimeException becomes {"code": 1}.
     */
    interface H {
        Map<String, Object> handle(Req r) throws Exception;
    }

    /**
     * Rows per page, for both page(List, int) and pages.
     */
    private static final int PAGE = 10;
    /**
     * Weekday names with Monday first. AlbumList indexes this array with getDayOfWeek().getValue()
     * - 1, so Monday is 0 and Sunday is 6.
     */
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /**
     * Holds each table as a list of row maps under the table's name, plus "seq", "files" and
     * whatever StandInServer.failing keeps. The map is also the lock every handler runs under.
     */
    private final Map<String, Object> db;
    /**
     * Keys have no leading slash for /bzb/ paths (for example "parent/ParentLogin") and keep it
     * for all others (for example "/im/login"), matching the key that handle derives.
     */
    private final Map<String, H> table = new HashMap<>();
    /**
     * Draws the four-digit SMS check codes.
     */
    private final Random random = new Random();

    /**
     * Every handler is registered here, before any request arrives. Registering a key a second
     * time replaces the earlier handler, because table is a HashMap.
     */
    Api(Map<String, Object> db) {
        this.db = db;
        user();
        children();
        attendance();
        growth();
        school();
        albums();
        videos();
        forum();
        misc();
        chat();
    }

    /**
     * The last registration of a path wins.
     */
    private void on(String path, H h) {
        table.put(path, h);
    }

    // ---- transport ----

    void handle(HttpExchange x) {
        // No exception escapes this method. Anything thrown ends in a 500 reply, or in closing the
        // exchange when even that reply cannot be sent.
        try {
            // Collapses runs of slashes, so a request for "//bzb//parent//x" is routed like
            // "/bzb/parent/x".
            String path = x.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            // Read before routing, because Req needs the body and the stream can only be read
            // once.
            byte[] body = StandInServer.readAll(x.getRequestBody());
            // Example: "/bzb/parent/ParentLogin/" gives "parent/ParentLogin", since the
            // five-character prefix and one trailing slash are dropped. "/im/login" stays whole,
            // which is how the chat handlers are keyed.
            String key = path.startsWith("/bzb/") ? path.substring(5).replaceAll("/$", "") : path;
            H h = table.get(key);
            boolean fail;
            synchronized (db) {
                // A path in the failing set fails only once: remove returns true a single time, so
                // only the next request to that key gets the 500. Paths with no handler never
                // consume an entry.
                fail = h != null && StandInServer.failing(db).remove(key);
            }
            if (fail) {
                StandInServer.send(x, 500, "text/plain", "failing".getBytes(StandardCharsets.UTF_8));
            } else if (h != null) {
                Map<String, Object> reply;
                Req req = new Req(x, body);
                long wait;
                synchronized (db) {
                    // The delay is looked up under the lock but the sleep happens outside it.
                    // Other requests are served meanwhile, which is what lets a later request be
                    // answered before this one.
                    wait = slow(path, req);
                }
                Thread.sleep(wait);
                synchronized (db) {
                    try {
                        // Runs under db's lock, so the handler sees and leaves the tables
                        // consistent even with several exchanges in flight.
                        reply = h.handle(req);
                    } catch (Fail f) {
                        // Expected failures such as a missing row or a bad date still answer HTTP
                        // 200, with the Fail's code in the JSON.
                        reply = err(f.code);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        // An unexpected error, such as a ClassCastException on a row of the wrong
                        // shape, is printed and reported as code 1.
                        reply = err(1);
                    }
                }
                StandInServer.send(x, 200, "application/json; charset=utf-8",
                        StandInServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/soldiery/")) {
                String html;
                synchronized (db) {
                    try {
                        // "/soldiery/" is ten characters long, so name is just the page file name,
                        // such as "news.htm".
                        html = page(path.substring(10), new Req(x, body));
                    } catch (Fail f) {
                        // A missing row makes the page 404, like an unknown page name.
                        html = null;
                    }
                }
                StandInServer.send(x, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] b;
                synchronized (db) {
                    // The file key is the decoded path without its leading slash, so
                    // "/images/a.jpg" looks up "images/a.jpg", the same form that store and
                    // MvUpload write.
                    b = files().get(URLDecoder.decode(path.substring(1), "UTF-8"));
                }
                if (b == null) {
                    StandInServer.send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    StandInServer.send(x, 200, StandInServer.contentType(path), b);
                }
            }
        } catch (Throwable t) {
            // Covers I/O errors and anything the branches above did not turn into a reply.
            t.printStackTrace();
            try {
                StandInServer.send(x, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                // Closing is all that is left when even the error reply cannot be sent.
                x.close();
            }
        }
    }

    /**
     * How long a test asked this request to wait before it is served (so that a later one is answered first): the
     * ms of a "slow" row whose path (without /bzb/) and other fields match the request's path and parameters.
     */
    private long slow(String path, Req r) {
        // The first matching row wins. The row's path is compared with the slash-collapsed raw
        // path and no trailing slash is stripped, so a request to "/bzb/x/" never matches a row
        // whose path is "x".
        for (Map<String, Object> row : t("slow")) {
            if (path.equals("/bzb/" + row.get("path")) && row.entrySet().stream()
                    .allMatch(e -> e.getKey().equals("path") || e.getKey().equals("ms") || eq(r.s(e.getKey()), e.getValue()))) {
                // Every other field of the row must equal the request parameter of the same name,
                // compared as text; a parameter the request lacks never matches. A row {path:
                // "parent/growthList", studentid: 7, ms: 500} therefore delays only growthList
                // requests for student 7.
                return n(row, "ms");
            }
        }
        return 0;
    }

    // ---- state helpers ----

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> t(String name) {
        // Creates and stores an empty list the first time a table is named. Reading a table that
        // was never filled therefore gives an empty list rather than null, and adds that table to
        // db.
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /**
     * Unlike t, this creates nothing: db must already hold a "files" map from name to bytes.
     */
    @SuppressWarnings("unchecked")
    private Map<String, byte[]> files() {
        return (Map<String, byte[]>) db.get("files");
    }

    private static boolean eq(Object a, Object b) {
        // Text comparison, so the number 5L equals the string "5", which lets request parameters
        // be matched against stored numeric ids. null never equals anything, not even null.
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** Rows whose fields equal the given key/value pairs (compared as text). */
    private List<Map<String, Object>> all(String table, Object... kv) {
        // kv alternates field names and values. The result is a new list, so callers may sort it
        // or remove from it without touching the table. The rows themselves are shared, though, so
        // changing a row changes db.
        return t(table).stream().filter(row -> {
            for (int i = 0; i < kv.length; i += 2) {
                if (!eq(row.get((String) kv[i]), kv[i + 1])) {
                    return false;
                }
            }
            return true;
        }).collect(Collectors.toList());
    }

    private Map<String, Object> one(String table, Object... kv) {
        // Gives the first match in insertion order, or null when nothing matches.
        List<Map<String, Object>> l = all(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The row, failing with the code when there is none. */
    private Map<String, Object> get(int code, String table, Object... kv) {
        // The code becomes the reply's "code" once handle catches the Fail.
        Map<String, Object> row = one(table, kv);
        if (row == null) {
            throw new Fail(code);
        }
        return row;
    }

    private Map<String, Object> user(String userid) {
        // An unknown user ends the request with code 1.
        return get(1, "users", "userid", userid);
    }

    private Map<String, Object> student(String studentid) {
        // An unknown student ends the request with code 1.
        return get(1, "students", "studentid", studentid);
    }

    private Map<String, Object> add(String table, Object... kv) {
        // Pairs whose value is null are left out, so a row lacks those keys instead of holding
        // null.
        Map<String, Object> row = m(kv);
        t(table).add(row);
        return row;
    }

    private boolean remove(String table, Predicate<Map<String, Object>> p) {
        // True when at least one row was removed. Handlers use this to choose between ok() and
        // err(1).
        return t(table).removeIf(p);
    }

    private long nid() {
        // One counter serves every table, so an id is unique across all of them. With no "seq"
        // yet, n gives 0 and the first id is 1.
        long id = n(db, "seq") + 1;
        db.put("seq", id);
        return id;
    }

    private static Map<String, Object> m(Object... kv) {
        // Insertion order is kept so the JSON fields come out in the order given. A null value
        // drops its pair, and an odd-length kv throws ArrayIndexOutOfBoundsException.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    private static Map<String, Object> ok(Object... kv) {
        // Gives {"code": 0, ...the pairs}, again without null values.
        return ok(m(kv));
    }

    private static Map<String, Object> ok(Map<String, Object> fields) {
        // code goes first. A field that is itself named "code" would overwrite it.
        Map<String, Object> r = m("code", 0);
        r.putAll(fields);
        return r;
    }

    private static Map<String, Object> err(int code) {
        // Same shape as a success reply, but with only the code.
        return m("code", code);
    }

    /** A copy of the named fields of a row ("a=b" copies field b under name a). */
    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        // Missing fields are left out rather than copied as null. For example,
        // "picturepath=picturePath" reads the row's picturePath and writes it as picturepath,
        // while "id" reads and writes id.
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            String[] ab = k.split("=");
            Object v = row.get(ab[ab.length - 1]);
            if (v != null) {
                m.put(ab[0], v);
            }
        }
        return m;
    }

    private static List<Map<String, Object>> pick(List<Map<String, Object>> rows, String... keys) {
        // Applied row by row; each result is a new map, so later edits of it do not reach db.
        return rows.stream().map(r -> pick(r, keys)).collect(Collectors.toList());
    }

    /** Sets each field the request carries ("a=b" sets field a from parameter b). */
    private static void set(Map<String, Object> row, Req r, String... keys) {
        // Example: "workPlace=address" writes the request's address parameter into workPlace. An
        // absent parameter leaves the field alone, but an empty one overwrites it with "". Values
        // are stored as text.
        for (String k : keys) {
            String[] ab = k.split("=");
            String v = r.s(ab[ab.length - 1]);
            if (v != null) {
                row.put(ab[0], v);
            }
        }
    }

    private static String s(Map<String, Object> row, String k) {
        // Numbers come back as their decimal text, so a stored 12L gives "12".
        Object v = row.get(k);
        return v == null ? null : String.valueOf(v);
    }

    private static long n(Map<String, Object> row, String k) {
        // Examples: 3.9 gives 3, since longValue truncates; " 12 " gives 12; "abc" or a missing
        // field gives 0. A row that lacks a time field therefore counts as time 0.
        Object v = row.get(k);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? 0 : Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> l, String timeKey) {
        // Sorts the given list in place, largest first. List.sort is stable, so rows with equal
        // times keep their table order, and rows without the field sort last as 0.
        l.sort(Comparator.comparingLong((Map<String, Object> x) -> n(x, timeKey)).reversed());
        return l;
    }

    private static <T> List<T> page(List<T> l, int page) {
        // Pages are 1-based, and page 0 or a negative page is read as page 1. With 23 rows, page 2
        // holds rows 10 to 19, page 3 holds rows 20 to 22, and page 4 is empty. The slice is
        // copied out of l.
        int from = Math.max(page - 1, 0) * PAGE;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
    }

    private static int pages(List<?> l) {
        // Rounds up and never returns less than 1: 23 rows give 3 pages, and 0 rows give 1.
        return Math.max(1, (l.size() + PAGE - 1) / PAGE);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /** yyyy-M-d, yyyy-MM-dd, yyyyMMdd (a time after the day is ignored). */
    private static LocalDate date(String s) {
        // An eight-digit value is split 4/2/2 into year, month and day. Anything else is split on
        // runs of non-digits and only the first three numbers are used, so a time such as " 10:30"
        // after the day is ignored. A bad number, too few parts or an impossible day ends in
        // Fail(1).
        String d = s.trim();
        try {
            if (d.matches("\\d{8}")) {
                return LocalDate.of(Integer.parseInt(d.substring(0, 4)), Integer.parseInt(d.substring(4, 6)),
                        Integer.parseInt(d.substring(6)));
            }
            String[] p = d.split("\\D+");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new Fail(1);
        }
    }

    private static LocalDate day(long ms) {
        // Uses the host's default time zone, as ms does, so ms(day(t)) is the start of t's day.
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long ms(LocalDate d) {
        // The start of the day, in epoch milliseconds.
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Adds the child's age at the given time under the three names. */
    private void age(Map<String, Object> out, Object studentid, LocalDate birth, long at, String y, String mo, String d) {
        // The birth date is taken from the student's birthDate when the caller gives none. An
        // unknown student gets age zero, and so does a time before the birth date. Otherwise
        // Period.between splits the gap into years, months and days; for example, two years, three
        // months and four days after birth gives 2, 3 and 4.
        if (birth == null) {
            Map<String, Object> st = one("students", "studentid", studentid);
            birth = st == null ? null : day(n(st, "birthDate"));
        }
        Period p = birth == null || day(at).isBefore(birth) ? Period.ZERO : Period.between(birth, day(at));
        out.put(y, p.getYears());
        out.put(mo, p.getMonths());
        out.put(d, p.getDays());
    }

    // ---- group 1: login and the user's account ----

    private void user() {
        on("parent/ParentLogin", r -> {
            // The password is compared case-insensitively with the stored one.
            Map<String, Object> u = one("users", "phone", r.need("phone"));
            if (u == null || !r.need("password").equalsIgnoreCase(s(u, "password"))) {
                return err(1);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            // Each login replaces the user's token, so only the latest login's token passes
            // onlyLogin.
            u.put("token", token);
            return ok("userid", s(u, "userid"), "token", token);
        });
        on("public/cancelToken", r -> {
            // Takes the user's id as "id"; an unknown id gives code 1.
            user(r.need("id")).remove("token");
            return ok();
        });
        // Code 0 only while the token is some user's current one. It turns to 1 after another
        // login, cancelToken or a password change.
        on("public/onlyLogin", r -> one("users", "token", r.need("token")) == null ? err(1) : ok());
        on("public/ckLogin", r -> {
            // Checks only that the user exists.
            user(r.need("userid"));
            return ok();
        });
        on("parent/UserLogo", r -> {
            // r.uid() picks the caller; an unknown one gives code 1.
            Map<String, Object> u = user(r.uid());
            return ok("logo", u.get("logo"), "name", u.get("name"), "gender", u.get("gender"), "memo", u.get("memo"));
        });
        on("parent/UserLogoUpdate", r -> {
            set(user(r.uid()), r, "logo=newlogo", "name", "gender", "memo");
            return ok();
        });
        on("parent/PhoneValidate", r -> {
            // Removing the token after the change ends the old session: its token no longer passes
            // onlyLogin.
            Map<String, Object> u = user(r.uid());
            if (!r.need("oldpassword").equalsIgnoreCase(s(u, "password"))) {
                return err(1);
            }
            u.put("password", r.need("newpassword"));
            u.remove("token");
            return ok("userid", s(u, "userid"));
        });
        // the app compares the code the user types with the checksum of the reply
        on("sms/ValidatePhone", r -> {
            // Type "1" needs a phone that is not yet registered, and gives code 2 when it is. Any
            // other type needs a known phone, and gives code 1 when it is unknown.
            String phone = r.need("phone"), type = r.s("type");
            boolean known = one("users", "phone", phone) != null;
            if ("1".equals(type) == known) {
                return err(known ? 2 : 1);
            }
            // Zero-padded, so a draw of 42 gives "0042". Only the newest code per phone is kept,
            // because older ones are removed first.
            String code = String.format("%04d", random.nextInt(10000));
            remove("smsCodes", c -> eq(c.get("phone"), phone));
            add("smsCodes", "phone", phone, "checksum", code);
            return ok("checksum", code);
        });
        on("sms/PwdValidate", r -> {
            get(1, "users", "phone", r.need("phone")).put("password", r.need("newPwd"));
            return ok();
        });
        on("parent/RelativeRegister", r -> {
            // Code 1 when the phone is taken. The new account is named after its phone and gets a
            // fresh id from nid.
            String phone = r.need("phone");
            if (one("users", "phone", phone) != null) {
                return err(1);
            }
            add("users", "userid", String.valueOf(nid()), "phone", phone, "password", r.need("password"), "name", phone,
                    "gender", "1", "memo", "", "logo", "");
            return ok();
        });
    }

    // ---- groups 2, 3: children and family accounts ----

    private void children() {
        on("parent/RelativeMapStudentList", r -> {
            // One entry per link of the caller to a child. A link whose child is gone is skipped,
            // but a child whose class or school is missing fails the whole list with code 1.
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> rel : all("relations", "userid", user(r.uid()).get("userid"))) {
                Map<String, Object> st = one("students", "studentid", rel.get("studentid"));
                if (st == null) {
                    continue;
                }
                Map<String, Object> cl = get(1, "classes", "classid", st.get("classid"));
                Map<String, Object> sc = get(1, "schools", "schoolid", cl.get("schoolid"));
                list.add(m("studentid", st.get("studentid"), "studentname", st.get("name"), "classid", s(cl, "classid"),
                        "classname", cl.get("classname"), "schoolid", s(sc, "schoolid"), "schoolname", sc.get("schoolname"),
                        "guardianflag", rel.get("guardianflag")));
            }
            return ok("students", list);
        });
        // Only the listed fields are sent; birthDate stays in epoch milliseconds.
        on("parent/StudentDetail", r -> ok("student", pick(student(r.need("studentid")),
                "name", "gender", "nation", "address", "residence", "workPlace", "birthDate", "logo", "plnumber")));
        on("parent/StudentModify", r -> {
            // "workPlace=address" means both address and workPlace take the address parameter.
            Map<String, Object> st = student(r.need("studentid"));
            set(st, r, "logo", "name", "nation", "gender", "address", "workPlace=address", "residence");
            if (r.s("birthdate") != null && !r.s("birthdate").isEmpty()) {
                // Stored as the start of that day in milliseconds. An empty or missing birthdate
                // leaves the old value.
                st.put("birthDate", ms(date(r.s("birthdate"))));
            }
            return ok();
        });
        // a child one added oneself (guardianflag 1) stays; an invited relative's link goes
        on("parent/RelativeUnmapStudent", r -> {
            // Code 1 when the caller has no link to the child.
            Map<String, Object> rel = get(1, "relations", "userid", r.uid(), "studentid", r.need("studentid"));
            if (n(rel, "guardianflag") == 1) {
                return err(2);
            }
            t("relations").remove(rel);
            return ok();
        });
        on("parent/RelativeListStudent", r -> {
            String me = r.uid(), phone = r.s("phone");
            // Only invited relatives (guardianflag 0) are listed. The caller and the account with
            // the given phone are then dropped from the list.
            List<Map<String, Object>> rels = all("relations", "studentid", r.need("studentid"), "guardianflag", 0);
            rels.removeIf(rel -> eq(rel.get("userid"), me) || eq(rel.get("uphone"), phone));
            return ok("relist", pick(rels, "reid", "relative", "uphone"));
        });
        // code 1: this account is already linked to the child
        on("parent/RelativeAddStudent", r -> {
            // A child that does not exist ends with code -1. A relative with no account gets a new
            // one without a password, so ParentLogin fails for it: equalsIgnoreCase(null) is
            // false.
            String phone = r.need("phone", -1), relative = r.need("relative", -1);
            Map<String, Object> st = get(-1, "students", "studentid", r.need("studentid", -1));
            Map<String, Object> u = one("users", "phone", phone);
            if (u == null) {
                u = add("users", "userid", String.valueOf(nid()), "phone", phone, "name", relative, "gender", "1",
                        "memo", "", "logo", "");
            } else if (one("relations", "userid", u.get("userid"), "studentid", st.get("studentid")) != null) {
                return err(1);
            }
            // The link gets its own id (reid) from the shared counter, plus guardianflag 0, which
            // marks an invited relative that RelativedelStudent may remove.
            add("relations", "reid", nid(), "userid", u.get("userid"), "studentid", st.get("studentid"),
                    "relative", relative, "uphone", phone, "guardianflag", 0L);
            return ok();
        });
        on("parent/RelativedelStudent", r -> {
            // Code 1 both for an unknown reid and for the guardian's own link.
            Map<String, Object> rel = get(1, "relations", "reid", r.need("reid"));
            if (n(rel, "guardianflag") == 1) {
                return err(1);
            }
            t("relations").remove(rel);
            return ok();
        });
        // The cards of one holder, where mytype and myid name the holder.
        on("director/carList", r -> ok("carList", pick(all("cards", "mytype", r.need("mytype"), "myid", r.need("myid")),
                "id", "registerID")));
        // type 1 adds, type 2 changes the number, anything else deletes; code 1: the number is taken
        on("director/carChange", r -> {
            // A missing type becomes "null" and falls through to delete. The taken-number check
            // runs for every request that carries mycar, so a change to the number a card already
            // has also gets code 1.
            String type = String.valueOf(r.s("type")), car = r.s("mycar");
            if (car != null && one("cards", "registerID", car) != null) {
                return err(1);
            }
            if (type.equals("1")) {
                // Only a holder that is a known student can get a card; otherwise the reply is
                // code -1.
                Map<String, Object> st = get(-1, "students", "studentid", r.need("myid", -1));
                add("cards", "id", nid(), "registerID", r.need("mycar", -1), "mytype", r.need("mytype", -1), "myid", s(st, "studentid"));
                return ok();
            }
            // Change and delete find the card by cid; an unknown cid gives code -1.
            Map<String, Object> card = get(-1, "cards", "id", r.need("cid", -1));
            if (type.equals("2")) {
                card.put("registerID", r.need("mycar", -1));
            } else {
                t("cards").remove(card);
            }
            return ok();
        });
        on("parent/friends", r -> {
            // The teachers of the child's class come first, then every linked relative except the
            // caller. Each relative is shown under the label of their link, not their account
            // name.
            Map<String, Object> st = student(r.need("studentid"));
            List<Map<String, Object>> list = pick(all("teachers", "classid", st.get("classid")), "name", "logo", "tel");
            for (Map<String, Object> rel : all("relations", "studentid", st.get("studentid"))) {
                Map<String, Object> u = one("users", "userid", rel.get("userid"));
                if (u != null && !eq(u.get("userid"), r.uid())) {
                    list.add(m("name", rel.get("relative"), "logo", u.get("logo"), "tel", u.get("phone")));
                }
            }
            return ok("data", list);
        });
    }

    // ---- groups 4, 5: attendance and leave ----

    private Map<String, Object> leaveOn(Object studentid, LocalDate d) {
        // Gives the first leave whose inclusive range, from date to enddate, covers d. The stored
        // dates are parsed again with date on each call.
        for (Map<String, Object> l : all("leaves", "studentid", studentid)) {
            if (!d.isBefore(date(s(l, "date"))) && !d.isAfter(date(s(l, "enddate")))) {
                return l;
            }
        }
        return null;
    }

    private void attendance() {
        on("kaoqin/StudentStatus", r -> {
            // The date is normalised to yyyy-MM-dd, so attendance rows must store their date in
            // that form to be found.
            LocalDate d = date(r.need("date"));
            String sid = s(student(r.need("studentid")), "studentid");
            Map<String, Object> a = one("attendance", "studentid", sid, "date", d.toString());
            Map<String, Object> leave = leaveOn(sid, d);
            // state is 2 with a leave covering the day and 0 otherwise; reason is "" when there is
            // no leave.
            Map<String, Object> out = ok("date", d.toString(), "state", leave != null ? 2 : 0,
                    "reason", leave != null ? leave.get("reason") : "");
            for (int i = 1; i <= 6; i++) {
                // time1 to time6 fall back to 0 when the day has no attendance row.
                out.put("time" + i, a == null ? 0L : n(a, "time" + i));
            }
            return out;
        });
        // school days of the month up to today: flag 2 with a clock-in, else 1
        on("kaoqin/stuMonth", r -> {
            // Any date in the month selects the whole month. The loop stops at the month's end or
            // at today, whichever comes first, so a future month gives an empty list.
            LocalDate first = date(r.need("date")).withDayOfMonth(1);
            String sid = s(student(r.need("studentid")), "studentid");
            List<Map<String, Object>> data = new ArrayList<>();
            for (LocalDate d = first; d.getMonth() == first.getMonth() && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                Map<String, Object> a = one("attendance", "studentid", sid, "date", d.toString());
                boolean in = false;
                // Any of the six clock-in times being nonzero counts as present.
                for (int i = 1; a != null && i <= 6; i++) {
                    in |= n(a, "time" + i) != 0;
                }
                // Saturdays and Sundays appear only when there was a clock-in; weekdays always
                // appear.
                if (in || d.getDayOfWeek().getValue() <= 5) {
                    data.add(m("date", d.toString(), "flag", in ? 2 : 1));
                }
            }
            return ok("data", data);
        });
        // code 2: the child is already on leave on one of the days
        on("kaoqin/StudentHappy", r -> {
            // Without an enddate the leave covers a single day. An end date before the start gives
            // code 1.
            String sid = s(student(r.need("studentid")), "studentid");
            LocalDate from = date(r.need("date")), to = r.s("enddate") == null ? from : date(r.s("enddate"));
            if (to.isBefore(from)) {
                return err(1);
            }
            // Each day is checked, so a leave that overlaps an existing one on even one day is
            // refused.
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                if (leaveOn(sid, d) != null) {
                    return err(2);
                }
            }
            // A missing reason is stored as "".
            add("leaves", "studentid", sid, "date", from.toString(), "enddate", to.toString(), "reason", r.s("reason", ""));
            return ok();
        });
    }

    // ---- groups 6, 7, 8: growth posts, diary, height and weight ----

    private String displayName(Object userid, Object studentid) {
        // The relative's label for this child, when the user is linked to it; otherwise the
        // account's name. An unknown user gives code 1.
        Map<String, Object> rel = one("relations", "userid", userid, "studentid", studentid);
        return rel != null ? s(rel, "relative") : s(user(String.valueOf(userid)), "name");
    }

    /**
     * Posts, likes and comments are three tables tied together by gid, and growthDel clears all
     * three.
     */
    private void growth() {
        // cursor paging on whole seconds: posts strictly before uninx
        on("parent/growthList", r -> {
            // uninx is in seconds, and a value that is not a number ends in code 1.
            String sid = r.need("studentid"), me = r.uid();
            long before = Long.parseLong(r.need("uninx")) * 1000;
            List<Map<String, Object>> posts = newest(all("growth", "studentid", sid), "time");
            // Post times are whole seconds, so a further call with the oldest returned time in
            // seconds gives the next ten older posts without repeating any. For example, uninx
            // 1000 keeps times below 1000000 ms.
            posts.removeIf(g -> n(g, "time") >= before);
            List<Map<String, Object>> data = new ArrayList<>();
            // Always the first page of what is left: the cursor, not curpage, moves through the
            // list.
            for (Map<String, Object> g : page(posts, 1)) {
                Map<String, Object> o = pick(g, "gid", "name", "type", "content", "title", "time");
                // The child's age on the day of the post.
                age(o, sid, null, n(g, "time"), "age", "month", "day");
                List<Map<String, Object>> urls = new ArrayList<>();
                // Expects urls to be a list, as growthAdd stores it.
                for (Object u : (List<?>) g.get("urls")) {
                    urls.add(m("url", u));
                }
                o.put("urls", urls);
                List<Map<String, Object>> zan = all("growthLikes", "gid", g.get("gid"));
                // flag is 1 when the caller has liked the post.
                o.put("flag", zan.stream().anyMatch(z -> eq(z.get("userid"), me)) ? 1 : 0);
                // userid is sent as a number here.
                o.put("zan", zan.stream().map(z -> m("uname", z.get("uname"), "userid", n(z, "userid"))).collect(Collectors.toList()));
                o.put("rew", pick(all("growthComments", "gid", g.get("gid")), "rid", "uname", "ctext"));
                data.add(o);
            }
            return ok("data", data);
        });
        on("parent/growthAdd", r -> {
            Map<String, Object> st = student(r.need("studentid"));
            // The author comes from the userid parameter, and an unknown user gives code 1.
            String me = s(user(r.need("userid")), "userid");
            List<String> urls = new ArrayList<>();
            // A missing urls parameter becomes "null", and that part is skipped, as are empty
            // parts, so such a post has no urls.
            for (String u : String.valueOf(r.s("urls")).split(",")) {
                if (!u.trim().isEmpty() && !u.equals("null")) {
                    urls.add(u.trim());
                }
            }
            // whole seconds, one behind, so the list asked for in the same second shows it
            add("growth", "gid", nid(), "studentid", s(st, "studentid"), "name", displayName(me, st.get("studentid")),
                    "type", (long) r.i("type", 3), "content", r.s("content", ""), "title", r.s("title", ""), "urls", urls,
                    "time", now() / 1000 * 1000 - 1000);
            return ok();
        });
        on("parent/growthDel", r -> {
            // Code 1 when the post is unknown; the post's likes and comments are removed with it.
            Object gid = get(1, "growth", "gid", r.need("gid")).get("gid");
            remove("growth", g -> eq(g.get("gid"), gid));
            remove("growthLikes", g -> eq(g.get("gid"), gid));
            remove("growthComments", g -> eq(g.get("gid"), gid));
            return ok();
        });
        // type 1 likes, type 0 comments
        on("parent/reviewPublish", r -> {
            // Code 1 when the post is unknown. uname is how the author is known to this child.
            Map<String, Object> g = get(1, "growth", "gid", r.need("gid"));
            String me = s(user(r.need("userid")), "userid"), uname = displayName(me, g.get("studentid"));
            if (r.i("type", 0) == 1) {
                // Liking again changes nothing.
                if (one("growthLikes", "gid", g.get("gid"), "userid", me) == null) {
                    add("growthLikes", "gid", g.get("gid"), "userid", me, "uname", uname);
                }
                return ok();
            }
            long rid = nid();
            // A comment needs ctext and returns its new rid.
            add("growthComments", "rid", rid, "gid", g.get("gid"), "uname", uname, "ctext", r.need("ctext"));
            return ok("rid", rid);
        });
        // with rid: delete that comment; else: take back the like
        on("parent/reviewDel", r -> {
            // With rid, the comment is deleted whoever wrote it. Without rid, only the caller's
            // like on gid is taken back. Code 1 when nothing was removed.
            String me = r.uid(), rid = r.s("rid");
            boolean gone = rid != null ? remove("growthComments", c -> eq(c.get("rid"), rid))
                    : remove("growthLikes", l -> eq(l.get("gid"), r.need("gid")) && eq(l.get("userid"), me));
            return gone ? ok() : err(1);
        });
        on("parent/StudentRecordAdd", r -> {
            Map<String, Object> st = student(r.need("studentid"));
            String me = s(user(r.need("userid")), "userid");
            // time is in milliseconds, unlike growth posts.
            add("records", "id", nid(), "studentid", s(st, "studentid"), "title", r.need("title"), "content", r.s("content"),
                    "image", r.s("image"), "time", now());
            return ok("userid", me);
        });
        on("parent/StudentRecordList", r -> {
            String sid = r.need("studentid");
            // Newest first, paged by curpage; totalpages counts over all of the child's records.
            List<Map<String, Object>> all = newest(all("records", "studentid", sid), "time"), out = new ArrayList<>();
            for (Map<String, Object> rec : page(all, r.i("curpage", 1))) {
                Map<String, Object> o = pick(rec, "title", "content", "image", "time");
                // The id is sent as text.
                o.put("id", s(rec, "id"));
                // The child's age when the record was made.
                age(o, sid, null, n(rec, "time"), "years", "months", "days");
                out.add(o);
            }
            return ok("totalpages", pages(all), "record", out);
        });
        on("parent/StudentRecordDetial", r -> ok(pick(get(1, "records", "id", r.need("recordid")), "id", "title", "content", "image")));
        // Code 1 when no record has that id.
        on("parent/StudentRecordDel", r -> remove("records", rec -> eq(rec.get("id"), r.need("recordid"))) ? ok() : err(1));
        on("abolersce/abolersceList", r -> {
            String sid = r.need("studentid");
            // An optional birth date in "data" replaces the child's stored one for the ages below;
            // an empty value is ignored.
            LocalDate birth = r.s("data") == null || r.s("data").isEmpty() ? null : date(r.s("data"));
            List<Map<String, Object>> out = new ArrayList<>();
            // type selects which measurement kind is listed, and pagenum picks the page.
            for (Map<String, Object> a : page(newest(all("measures", "studentid", sid, "type", r.need("type")), "foundTime"),
                    r.i("pagenum", 1))) {
                Map<String, Object> o = pick(a, "id", "test", "foundTime");
                age(o, sid, birth, n(a, "foundTime"), "age", "month", "day");
                out.add(o);
            }
            return ok("alist", out);
        });
        on("abolersce/abolersceAdd", r -> {
            Map<String, Object> st = student(r.need("studentid"));
            add("measures", "id", nid(), "studentid", s(st, "studentid"), "type", r.need("type"), "test", r.need("test"),
                    "foundTime", r.s("foundTime") == null ? now() : ms(date(r.s("foundTime"))));
            return ok();
        });
        // Deletes by aid. A studentid, when given, must match too. Code 1 when nothing was
        // removed.
        on("abolersce/abolersceDel", r -> remove("measures", a -> eq(a.get("id"), r.need("aid"))
                && (r.s("studentid") == null || eq(a.get("studentid"), r.s("studentid")))) ? ok() : err(1));
    }

    // ---- groups 9, 10, 11: recipes, notices, school mien, courses, homework, today's lesson ----

    private void school() {
        // seven days, Monday to Sunday, of last ("onweek"), this or next week, each with the meals of its date
        on("recipes/recipesList", r -> {
            // Any other week value, or none, means this week. with(DayOfWeek.MONDAY) stays within
            // the Monday-to-Sunday week, so on a Sunday it goes back six days.
            String week = String.valueOf(r.s("week"));
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY)
                    .plusWeeks(week.equals("onweek") ? -1 : week.equals("nextweek") ? 1 : 0);
            List<Map<String, Object>> data = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                List<Object> items = new ArrayList<>();
                // The items of every row for this school and day are joined into one list, and a
                // day without rows gets an empty one.
                for (Map<String, Object> day : all("recipes", "schoolid", r.need("schoolid"), "date", monday.plusDays(i).toString())) {
                    items.addAll((List<?>) day.get("gifted"));
                }
                data.add(m("date", monday.plusDays(i).toString(), "gifted", items));
            }
            return ok("data", data);
        });
        // type 4: school notices (id = schoolid), 5: class notices (id = classid)
        on("teacher/NoticeList", r -> {
            // scope and sid are compared as text, so "4" matches the stored 4.
            List<Map<String, Object>> all = newest(all("notices", "scope", r.need("type"), "sid", r.need("id")), "lasttime");
            return ok("totalpages", pages(all), "notices", pick(page(all, r.i("curpage", 1)), "id", "title", "picturepath",
                    "username", "lasttime"));
        });
        on("teacher/NoticeDetail", r -> ok(pick(get(1, "notices", "id", r.need("noticeid")), "id", "lasttime", "username", "title",
                "picturepath", "detail")));
        on("teacher/NewMessage", r -> {
            List<Map<String, Object>> all = newest(all("notices", "scope", 4, "sid", r.need("schoolid")), "lasttime");
            // Only the newest school notice; code 1 when the school has none.
            return all.isEmpty() ? err(1) : ok("notice", pick(all.subList(0, 1), "id", "title"));
        });
        // Sends whole site rows for the school.
        on("synopsis/synopsisList", r -> ok("sitelist", all("sites", "schoolid", r.need("schoolid"))));
        on("teacher/CoursekList", r -> classPage("courses", "courses", r));
        on("teacher/HomeworkList", r -> classPage("homeworks", "homeworks", r));
        on("teacher/CoursekDetial", r -> ok("detail", get(1, "courses", "id", r.need("courseid")).get("detail")));
        // The parameter is spelled homworkid.
        on("teacher/HomeworkDetail", r -> ok("detail", get(1, "homeworks", "id", r.need("homworkid")).get("detail")));
        // Learning items of a class, newest create_date first, ten per page.
        on("learntoday/FindLearnToday", r -> ok("data", pick(page(newest(all("learn", "classid", r.need("class_id")), "create_date"),
                r.i("curpage", 1)), "title", "brief", "cover", "link", "create_date")));
        on("parent/InfosList", r -> {
            // Articles of one type, newest first.
            List<Map<String, Object>> all = newest(all("articles", "type", r.need("type")), "lasttime");
            return ok("totalpages", pages(all), "news", pick(page(all, r.i("curpage", 1)), "id", "title", "picturePath", "lasttime"));
        });
        // picturePath is sent as picturepath here, while InfosList keeps picturePath.
        on("parent/InfoDetail", r -> ok(pick(get(1, "articles", "id", r.need("infoid")), "id", "lasttime", "title",
                "picturepath=picturePath", "detail")));
    }

    private Map<String, Object> classPage(String table, String name, Req r) {
        // Shared by courses and homeworks: the class's rows, newest lasttime first, ten per page.
        // name is the key the page is sent under.
        List<Map<String, Object>> all = newest(all(table, "classid", r.need("classid")), "lasttime");
        return ok("totalpages", pages(all), name, pick(page(all, r.i("curpage", 1)), "id", "lasttime", "username", "title", "detail"));
    }

    // ---- group 12: class albums ----

    private Map<String, Object> albumItem(Map<String, Object> a) {
        // count is the number of images and upCount the number of likes (type 2 records); both are
        // sent as text, as is lasttime.
        Map<String, Object> o = pick(a, "id", "name", "picturePath", "memo");
        o.put("lasttime", String.valueOf(n(a, "time")));
        o.put("count", String.valueOf(((List<?>) a.get("images")).size()));
        o.put("upCount", String.valueOf(all("albumRecords", "albumid", a.get("id"), "type", 2).size()));
        return o;
    }

    /** The class's albums grouped by day, newest day first. */
    private Map<LocalDate, List<Map<String, Object>>> albumDays(String classid) {
        // The TreeMap's reversed order puts the newest day first. Within a day the albums stay
        // newest first, because they are added from a list sorted that way.
        Map<LocalDate, List<Map<String, Object>>> days = new TreeMap<>(Comparator.reverseOrder());
        for (Map<String, Object> a : newest(all("albums", "classid", classid), "time")) {
            days.computeIfAbsent(day(n(a, "time")), k -> new ArrayList<>()).add(albumItem(a));
        }
        return days;
    }

    private void albums() {
        // date-cursor paging: three days on or before date, then nextdate = the day before the oldest
        on("teacher/AlbumList", r -> {
            // Example: albums on days D, D-2, D-5 and D-9, asked up to D-1, give D-2, D-5 and D-9
            // with nextdate D-10. When no day qualifies, nextdate equals the date asked for.
            LocalDate upTo = date(r.need("date"));
            List<Map<String, Object>> data = new ArrayList<>();
            LocalDate next = upTo;
            for (Map.Entry<LocalDate, List<Map<String, Object>>> e : albumDays(r.need("classid")).entrySet()) {
                // Days after the cursor are skipped, and the loop keeps at most three days.
                if (!e.getKey().isAfter(upTo) && data.size() < 3) {
                    data.add(m("date", e.getKey().toString(), "week", WEEK[e.getKey().getDayOfWeek().getValue() - 1],
                            "albums", e.getValue()));
                    next = e.getKey().minusDays(1);
                }
            }
            return ok("nextdate", next.toString(), "data", data);
        });
        on("teacher/AlbumMonth", r -> {
            String classid = r.need("classid");
            List<Map<String, Object>> data = new ArrayList<>();
            // Months run newest first and are numbered 1, 2, and so on in that order. time is the
            // yyyy-MM part of the month's first day.
            albumDays(classid).keySet().stream().map(d -> d.withDayOfMonth(1)).distinct().forEach(d -> data.add(m("id", data.size() + 1,
                    "time", d.toString().substring(0, 7), "classid", classid, "m", String.valueOf(d.getMonthValue()),
                    "y", String.valueOf(d.getYear()))));
            return ok("data", data);
        });
        on("teacher/AlbumMonthList", r -> {
            // Only the year and month of the given date count.
            LocalDate month = date(r.need("date"));
            List<Map<String, Object>> data = new ArrayList<>();
            albumDays(r.need("classid")).forEach((d, list) -> {
                if (d.getYear() == month.getYear() && d.getMonth() == month.getMonth()) {
                    data.add(m("date", d.toString(), "list", list));
                }
            });
            return ok("data", data);
        });
        // viewing the album records a look (type 1) for the caller
        on("teacher/ImageList", r -> {
            // Code 1 for an unknown album.
            Map<String, Object> a = get(1, "albums", "id", r.need("albumid"));
            String me = r.uid();
            // A look is recorded once per known user; an unknown or missing caller is not
            // recorded.
            if (me != null && one("users", "userid", me) != null && one("albumRecords", "albumid", a.get("id"), "userid", me, "type", 1) == null) {
                add("albumRecords", "albumid", a.get("id"), "userid", me, "type", 1L);
            }
            List<Map<String, Object>> images = new ArrayList<>();
            for (Object p : (List<?>) a.get("images")) {
                images.add(m("path", p));
            }
            // look counts type 1 records and good counts type 2. islook is 1 when the caller has a
            // type 2 record for this album.
            return ok("images", images, "user", Collections.singletonList(m("name", a.get("uname"), "logo", a.get("ulogo"),
                    "time", a.get("time"), "look", all("albumRecords", "albumid", a.get("id"), "type", 1).size(),
                    "good", all("albumRecords", "albumid", a.get("id"), "type", 2).size(),
                    "islook", one("albumRecords", "albumid", a.get("id"), "userid", me, "type", 2) == null ? 0 : 1)));
        });
        on("teacher/AlbumCommentList", r -> {
            // Newest comments first, each with its author's name and logo from users.
            List<Map<String, Object>> all = newest(all("albumComments", "albumid", r.need("albumid")), "lasttime");
            return ok("totalpages", pages(all), "comments", withAuthor(page(all, r.i("curpage", 1))));
        });
        on("teacher/AlbumCommentPublish", r -> {
            // Codes 1 for an unknown album or user.
            Map<String, Object> a = get(1, "albums", "id", r.need("albumid"));
            add("albumComments", "id", nid(), "albumid", a.get("id"), "userid", user(r.need("userid")).get("userid"),
                    "content", r.need("content"), "lasttime", now());
            return ok();
        });
        // type 2: like, 1: look
        on("teacher/AlbumLook", r -> {
            // type defaults to 1. A record that already exists for the same user and type is not
            // added again.
            Map<String, Object> a = get(1, "albums", "id", r.need("albumid"));
            Object me = user(r.need("userid")).get("userid");
            long type = r.i("type", 1);
            if (one("albumRecords", "albumid", a.get("id"), "userid", me, "type", type) == null) {
                add("albumRecords", "albumid", a.get("id"), "userid", me, "type", type);
            }
            return ok();
        });
        // Removes only the caller's like (type 2), never a look; code 1 when there was none.
        on("teacher/AlbumCancel", r -> remove("albumRecords", x -> eq(x.get("albumid"), r.need("albumid"))
                && eq(x.get("userid"), r.need("userid")) && n(x, "type") == 2) ? ok() : err(1));
        // flag 1: a parent (shown as the student side), 2: a teacher
        on("teacher/recordList", r -> {
            // A user who also has a teacher row is named from it and gets flag 2. An empty or
            // missing name is left out of the entry, because m drops nulls.
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> x : all("albumRecords", "albumid", r.need("albumid"), "type", r.i("type", 1))) {
                Map<String, Object> t = one("teachers", "userid", x.get("userid"));
                Map<String, Object> u = t != null ? t : one("users", "userid", x.get("userid"));
                String name = u == null ? null : s(u, "name");
                data.add(m("id", s(x, "userid"), "name", name == null || name.isEmpty() ? null : name, "flag", t != null ? 2 : 1));
            }
            return ok("data", data);
        });
    }

    /** Comment rows with their author's name and logo, the id as the reply needs it. */
    private List<Map<String, Object>> withAuthor(List<Map<String, Object>> rows) {
        // Works on any rows with userid, content, lasttime and id; a user who is gone leaves name
        // and logo out.
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : rows) {
            Map<String, Object> u = one("users", "userid", c.get("userid"));
            out.add(m("id", c.get("id"), "name", u == null ? null : u.get("name"), "logo", u == null ? null : u.get("logo"),
                    "content", c.get("content"), "lasttime", c.get("lasttime")));
        }
        return out;
    }

    // ---- groups 13, 21: class videos, uploads ----

    private String store(String dir, byte[] data, String fileName, String type) {
        // Takes the extension from the file name's last dot, else from the content type. ".PNG" is
        // lowercased to ".png", and the new name is 16 random hex characters.
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.'))
                : type.contains("png") ? ".png" : type.startsWith("video") ? ".mp4" : ".jpg";
        String name = UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext.toLowerCase();
        // The key dir/name is the form the static file branch of handle looks up.
        files().put(dir + "/" + name, data);
        return name;
    }

    private void videos() {
        // type defaults to 1, and typeid picks whose videos are listed.
        on("mv/MvList", r -> {
            String me = r.uid();
            List<Map<String, Object>> all = newest(all("videos", "type", r.i("type", 1), "typeid", r.need("typeid")), "lasttime");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : page(all, r.i("curpage", 1))) {
                Map<String, Object> o = pick(v, "title", "detail", "mv_url", "img_url", "name", "logo", "lasttime");
                List<Map<String, Object>> likes = all("videoLikes", "mvid", v.get("mvid"));
                o.put("mvid", s(v, "mvid"));
                o.put("count", String.valueOf(likes.size()));
                // iscount is "1" when the caller has liked the video; the counts are sent as text.
                o.put("iscount", likes.stream().anyMatch(l -> eq(l.get("userid"), me)) ? "1" : "0");
                o.put("commentNum", String.valueOf(all("videoComments", "mvid", v.get("mvid")).size()));
                out.add(o);
            }
            return ok("totalpages", pages(all), "mvlist", out);
        });
        on("mv/MvLook", r -> {
            // A look here records a like, and only once per user and video.
            Object mvid = get(1, "videos", "mvid", r.need("mvid")).get("mvid"), me = user(r.need("userid")).get("userid");
            if (one("videoLikes", "mvid", mvid, "userid", me) == null) {
                add("videoLikes", "mvid", mvid, "userid", me);
            }
            return ok();
        });
        // Code 1 when the caller had no like to take back.
        on("mv/MvCancel", r -> remove("videoLikes", l -> eq(l.get("mvid"), r.need("mvid")) && eq(l.get("userid"), r.need("userid")))
                ? ok() : err(1));
        on("mv/MvCommentList", r -> {
            List<Map<String, Object>> all = newest(all("videoComments", "mvid", r.need("mvid")), "lasttime");
            List<Map<String, Object>> out = withAuthor(page(all, r.i("curpage", 1)));
            // withAuthor gives ids as numbers; this list sends them as text.
            out.forEach(c -> c.put("id", String.valueOf(c.get("id"))));
            return ok("totalpages", pages(all), "comments", out);
        });
        on("mv/MvCommentPublish", r -> {
            Object mvid = get(1, "videos", "mvid", r.need("mvid")).get("mvid");
            // Codes 1 for an unknown video or user.
            add("videoComments", "id", nid(), "mvid", mvid, "userid", user(r.need("userid")).get("userid"), "content", r.need("content"),
                    "lasttime", now());
            return ok();
        });
        on("mv/MvPublish", r -> {
            Map<String, Object> u = user(r.need("userid"));
            // The video keeps the uploader's name and logo as they are when it is published.
            add("videos", "mvid", nid(), "type", (long) r.i("type", 1), "typeid", r.need("typeid"), "userid", u.get("userid"),
                    "name", u.get("name"), "logo", u.get("logo"), "title", r.s("title", ""),
                    "detail", r.s("detail", ""), "mv_url", r.need("mv_url"), "img_url", r.s("img_url", ""), "lasttime", now());
            return ok();
        });
        // only the uploader deletes a video
        on("mv/MvDelete", r -> {
            // Code 1 both for an unknown video and for a caller other than the uploader. Its likes
            // and comments go with it.
            Map<String, Object> v = get(1, "videos", "mvid", r.need("mvid"));
            if (!eq(v.get("userid"), r.need("userid"))) {
                return err(1);
            }
            t("videos").remove(v);
            remove("videoLikes", l -> eq(l.get("mvid"), v.get("mvid")));
            remove("videoComments", c -> eq(c.get("mvid"), v.get("mvid")));
            return ok();
        });
        // every file part is stored; the reply names them in part order
        on("parent/ImageUpload", r -> {
            // fileInfo's entry i holds part i's file name and content type, in that order. The
            // reply lists the stored names, and code 1 when there were no parts.
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < r.fileData.size(); i++) {
                urls.add(store("images", r.fileData.get(i), r.fileInfo.get(i)[0], r.fileInfo.get(i)[1]));
            }
            return urls.isEmpty() ? err(1) : ok("url", urls);
        });
        on("mv/MvUpload", r -> {
            // Only the first file part is kept, always stored as a video.
            if (r.fileData.isEmpty()) {
                return err(1);
            }
            String name = store("mv", r.fileData.get(0), r.fileInfo.get(0)[0], "video/mp4");
            // The thumbnail shares the video's random name with ".jpg", and its bytes come from
            // StandInServer.placeholder.
            String thumb = name.substring(0, name.lastIndexOf('.')) + ".jpg";
            files().put("mvimg/" + thumb, StandInServer.placeholder(thumb));
            return ok("url", name, "img_url", thumb);
        });
    }

    // ---- group 14: question forum ----

    private void forum() {
        on("parent/QuestionList", r -> {
            // All questions, newest first; the asker's phone is "" when the account is gone.
            List<Map<String, Object>> all = newest(all("questions"), "lasttime"), out = new ArrayList<>();
            for (Map<String, Object> q : page(all, r.i("curpage", 1))) {
                Map<String, Object> u = one("users", "userid", q.get("userid"));
                out.add(m("id", s(q, "id"), "title", q.get("title"), "phone", u == null ? "" : u.get("phone"), "lasttime", q.get("lasttime")));
            }
            // totalpages is sent as text here, unlike the other lists.
            return ok("totalpages", String.valueOf(pages(all)), "questions", out);
        });
        on("parent/QuestionAdd", r -> {
            // The asker must be a known user; a missing content is stored as "".
            add("questions", "id", nid(), "userid", user(r.need("userid")).get("userid"), "title", r.need("title"),
                    "content", r.s("content", ""), "lasttime", now());
            return ok();
        });
        on("parent/QuestionDetail", r -> {
            Map<String, Object> q = get(1, "questions", "id", r.need("questionid"));
            return ok("id", s(q, "id"), "title", q.get("title"), "content", q.get("content"), "lasttime", q.get("lasttime"));
        });
        // only the author deletes a question
        on("parent/QuestionDel", r -> {
            // Code 1 both for an unknown question and for a caller other than the asker. The
            // question's answers are removed with it.
            Map<String, Object> q = get(1, "questions", "id", r.need("questionid"));
            if (!eq(q.get("userid"), r.uid())) {
                return err(1);
            }
            t("questions").remove(q);
            remove("answers", a -> eq(a.get("questionid"), q.get("id")));
            return ok();
        });
        // oldest first: the app appends new answers at the end
        on("parent/AnswerListList", r -> {
            // Code 1 for an unknown question.
            List<Map<String, Object>> all = all("answers", "questionid", get(1, "questions", "id", r.need("questionid")).get("id"));
            // Sorted oldest first, unlike the other lists.
            all.sort(Comparator.comparingLong(a -> n(a, "lasttime")));
            List<Map<String, Object>> out = pick(page(all, r.i("curpage", 1)), "id", "content", "lasttime");
            out.forEach(a -> a.put("id", String.valueOf(a.get("id"))));
            return ok("totalpages", pages(all), "questions", out);
        });
        on("parent/AnswerAdd", r -> {
            Object qid = get(1, "questions", "id", r.need("questionid")).get("id");
            // Only checks that the user exists: answers keep no author.
            user(r.need("userid"));
            add("answers", "id", nid(), "questionid", qid, "content", r.need("content"), "lasttime", now());
            return ok();
        });
    }

    // ---- groups 18, 19, 20: version, bus, cameras ----

    private void misc() {
        // Code 1 when no version row exists for that apptype.
        on("public/VertionUpdate", r -> ok(pick(get(1, "versions", "apptype", r.need("apptype")), "vertion", "path", "content")));
        // Only each bus's entityName is sent; an unknown child gives code 1.
        on("bus/trackList", r -> ok("info", pick(all("buses", "studentid",
                student(r.need("studentid")).get("studentid")), "entityName")));
        // userid is the studentid here: the cameras of the child's school
        on("camera/cameraList", r -> {
            // A camera with no classid is shared by the whole school; one with a classid shows
            // only for that class.
            Map<String, Object> st = student(r.need("userid"));
            List<Map<String, Object>> cams = all("cameras", "schoolid", s(st, "schoolid"));
            cams.removeIf(c -> c.get("classid") != null && !eq(c.get("classid"), st.get("classid")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : cams) {
                // Copied, so removing classid and setting userid leave the stored camera
                // unchanged.
                Map<String, Object> o = new LinkedHashMap<>(c);
                o.remove("classid");
                o.put("userid", s(st, "studentid"));
                out.add(o);
            }
            return ok("cameraList", out);
        });
        // a fresh token for the camera cloud per request, as the login issues one
        on("camera/getAccessToken", r -> ok("accessToken", "at." + UUID.randomUUID().toString().replace("-", "")));
    }

    // ---- the track service (com.baidu.trace's stand-in asks it): /trace/history ----

    /** Answers /trace/history; a request without an entity or a time range gets 400, any other path 404. */
    void trace(HttpExchange x) {
        // The reply is 200 with JSON, 400 when track fails, or 404 for any path but
        // /trace/history.
        try {
            Req r = new Req(x, StandInServer.readAll(x.getRequestBody()));
            String json;
            synchronized (db) {
                try {
                    // Uses the decoded path, unlike handle, which routes on the raw path.
                    json = "/trace/history".equals(x.getRequestURI().getPath()) ? StandInServer.GSON.toJson(track(r)) : null;
                } catch (Fail f) {
                    // The empty string marks a Fail, which becomes the 400 below.
                    json = "";
                }
            }
            int status = json == null ? 404 : json.isEmpty() ? 400 : 200;
            String body = status == 404 ? "not found" : status == 400 ? "no entity_name or time range" : json;
            StandInServer.send(x, status, status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                    body.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            x.close();
        }
    }

    /**
     * The stored points of entity_name with start_time <= loc_time <= end_time (seconds), oldest first: page_size of
     * them from page page_index (1 is the first), with the total in the range.
     */
    private Map<String, Object> track(Req r) {
        // Fails for a missing entity_name, for a start_time that is absent or negative, for
        // end_time before start_time, and for page_size or page_index below 1.
        String entity = r.need("entity_name");
        long start = r.i("start_time", -1), end = r.i("end_time", -1);
        int size = r.i("page_size", 100), index = r.i("page_index", 1);
        if (start < 0 || end < start || size < 1 || index < 1) {
            throw new Fail(1);
        }
        List<Map<String, Object>> points = all("trackPoints", "entityName", entity);
        points.removeIf(p -> n(p, "loc_time") < start || n(p, "loc_time") > end);
        points.sort(Comparator.comparingLong(p -> n(p, "loc_time")));
        // Worked in long, so a large index times size cannot overflow int. With page_size 2 and
        // page_index 3 over five points, from is 4 and the page holds one point; an index past the
        // end gives an empty page but the same total.
        int from = (int) Math.min(points.size(), (long) (index - 1) * size);
        return m("total", points.size(), "points", pick(points.subList(from, (int) Math.min(points.size(), (long) from + size)),
                "location", "loc_time"));
    }

    // ---- /soldiery/ pages ----

    private String page(String name, Req r) throws Exception {
        // An unknown page name gives null, and a missing row a Fail; handle turns either into a
        // 404.
        String title, body;
        switch (name) {
            case "website.htm": {
                // The school's site row supplies the page title, the detail, and the address and
                // telephone line.
                Map<String, Object> s = get(1, "sites", "schoolid", r.need("schoolid"));
                title = s(s, "sname");
                body = "<p>" + s(s, "detail") + "</p><p>" + s(s, "address") + " " + s(s, "tel") + "</p>";
                break;
            }
            case "news.htm": {
                Map<String, Object> a = get(1, "articles", "id", r.need("infoid"));
                title = s(a, "title");
                body = s(a, "detail");
                break;
            }
            case "notice.htm": {
                Map<String, Object> a = get(1, "notices", "id", r.need("noticeid"));
                title = s(a, "title");
                // Notice, video, growth and question texts are URL-decoded before output, so a '+'
                // in them shows as a space.
                body = URLDecoder.decode(s(a, "detail"), "UTF-8");
                break;
            }
            case "video.htm": {
                Map<String, Object> v = get(1, "videos", "mvid", r.need("vid"));
                title = s(v, "title");
                body = "<video controls src=\"/mv/" + s(v, "mv_url") + "\"></video><p>" + URLDecoder.decode(s(v, "detail"), "UTF-8") + "</p>";
                break;
            }
            case "growth.htm": {
                Map<String, Object> g = get(1, "growth", "gid", r.need("gid"));
                title = s(g, "name");
                // A type 1 growth post points at files under /mv/ as videos; any other type points
                // at images.
                body = "<p>" + URLDecoder.decode(s(g, "content"), "UTF-8") + "</p>" + images((List<?>) g.get("urls"), n(g, "type") == 1 ? "mv" : "images");
                break;
            }
            case "photos.htm": {
                Map<String, Object> a = get(1, "albums", "id", r.need("albumid"));
                title = s(a, "name");
                body = images((List<?>) a.get("images"), "images");
                break;
            }
            case "qustion.htm": {
                Map<String, Object> q = get(1, "questions", "id", r.need("questionid"));
                title = s(q, "title");
                body = URLDecoder.decode(s(q, "content"), "UTF-8");
                break;
            }
            default:
                // Returning null here is what makes handle answer 404.
                return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
    }

    /**
     * Writes one tag per name: a video under /mv/ when dir is "mv", else an image under /images/.
     */
    private static String images(List<?> names, String dir) {
        StringBuilder b = new StringBuilder();
        for (Object n : names) {
            b.append(dir.equals("mv") ? "<video controls src=\"/mv/" + n + "\"></video>" : "<img src=\"/images/" + n + "\">");
        }
        return b.toString();
    }

    // ---- the chat stand-in's server (stubs/lib/com/hyphenate): /im/, outside /bzb/ ----
    // Its accounts are the parents (phone and password); a message is kept once, and each member of its
    // conversation sees it until deleting that conversation. Codes as the chat SDK's: 201 not logged in,
    // 202 wrong user name or password.

    @SuppressWarnings("unchecked")
    private void chat() {
        // The account is found by phone. The MD5 hex of the given password is compared
        // case-insensitively with the stored one, so the chat accepts only accounts whose stored
        // password is that hex. Each login issues a fresh chatToken, separate from the app's
        // token.
        on("/im/login", r -> {
            Map<String, Object> u = one("users", "phone", r.need("username", 202));
            if (u == null || !md5(r.need("password", 202)).equalsIgnoreCase(s(u, "password"))) {
                return err(202);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            u.put("chatToken", token);
            return ok("token", token);
        });
        // the logged-in user's conversations (or the one "with" names), each with its messages, oldest first
        on("/im/conversations", r -> {
            // Conversations come in the order of their first visible message. Messages within each
            // one follow the table's order, which is the order they were sent.
            String me = chatUser(r), with = r.s("with");
            Map<String, Map<String, Object>> out = new LinkedHashMap<>();
            for (Map<String, Object> msg : t("chatMessages")) {
                String id = chatWith(msg, me);
                if (id != null && (with == null || with.equals(id))) {
                    ((List<Object>) out.computeIfAbsent(id, k -> m("id", k, "messages", new ArrayList<>())).get("messages"))
                            .add(pick(msg, "from", "to", "chatType", "content", "time"));
                }
            }
            return ok("conversations", new ArrayList<>(out.values()));
        });
        on("/im/send", r -> {
            String me = chatUser(r), to = r.need("to"), type = r.need("chatType");
            // A group message needs the sender to be a member of the group, and gives code 1
            // otherwise. A direct message may go to anyone.
            if (type.equals("GroupChat") && !chatMember(to, me)) {
                return err(1);
            }
            // deletedBy starts empty, so the message is visible to every member of its
            // conversation.
            add("chatMessages", "id", nid(), "from", me, "to", to, "chatType", type, "content", r.need("content"),
                    "time", now(), "deletedBy", new ArrayList<>());
            return ok();
        });
        on("/im/delete", r -> {
            // Only marks the messages as deleted for the caller. The messages stay stored, and
            // other members still see them.
            String me = chatUser(r), with = r.need("with");
            for (Map<String, Object> msg : t("chatMessages")) {
                if (with.equals(chatWith(msg, me))) {
                    ((List<Object>) msg.get("deletedBy")).add(me);
                }
            }
            return ok();
        });
        on("/im/groups", r -> {
            // Lists each group the caller belongs to.
            String me = chatUser(r);
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> g : t("chatGroups")) {
                if (chatMember(g.get("groupid"), me)) {
                    groups.add(pick(g, "groupid", "groupname"));
                }
            }
            return ok("groups", groups);
        });
    }

    /** The phone of the user the chat token belongs to. */
    private String chatUser(Req r) {
        // A missing token or a token no user holds ends with code 201.
        Map<String, Object> u = one("users", "chatToken", r.need("token", 201));
        if (u == null) {
            throw new Fail(201);
        }
        return s(u, "phone");
    }

    private boolean chatMember(Object groupid, String user) {
        // groupid is matched as text. members is a list of phones, as chatUser returns them.
        Map<String, Object> g = one("chatGroups", "groupid", groupid);
        return g != null && ((List<?>) g.get("members")).contains(user);
    }

    /** The conversation the message belongs to for user (the peer, or the group), or null when user doesn't see it. */
    private String chatWith(Map<String, Object> msg, String user) {
        // Deletion by the user hides a message first.
        if (((List<?>) msg.get("deletedBy")).contains(user)) {
            return null;
        }
        if ("GroupChat".equals(msg.get("chatType"))) {
            // A group message is seen only while the user is still a member, so leaving a group
            // hides its past messages too.
            return chatMember(msg.get("to"), user) ? s(msg, "to") : null;
        }
        // For a direct message, the conversation is named after the other side; a message the user
        // neither sent nor received gives null.
        return user.equals(msg.get("from")) ? s(msg, "to") : user.equals(msg.get("to")) ? s(msg, "from") : null;
    }

    /**
     * Lowercase hex with two digits per byte: 32 characters for MD5's 16 bytes.
     */
    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
