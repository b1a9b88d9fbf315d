/* Stand-in for the app's backend server (see the class comment and README). */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server, which cannot be had here. It serves, on 127.0.0.1 at the
 * port of the app's api_base_url setting, each endpoint the app calls, on state seeded from
 * data.json beside it and kept in memory. Start it with main(); tests call start() and reset().
 */
public class StubServer {

    public static final int PORT = 18119;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";
    private static final String DATA = System.getProperty("stub.data", "stubs/server/data.json");

    /** The server's whole state; tests may change it between their calls. */
    public static JSONObject state;
    private static HttpServer server;

    interface Route {
        Object handle(Map<String, String> p) throws Exception;
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Random RANDOM = new Random();

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on " + BASE);
    }

    public static synchronized void start() throws IOException {
        if (state == null) reset();
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", StubServer::serve);
        server.start();
    }

    /** Reloads the seed data, dropping every change. */
    public static synchronized void reset() throws IOException {
        state = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
    }

    static {
        ROUTES.put("version", p -> {
            JSONObject version = (JSONObject) state.getJSONObject("version").clone();
            version.put("apkUrl", BASE + "apk");
            return ok(version);
        });
        ROUTES.put("apk", p -> apk());
        ROUTES.put("user/login", p -> {
            JSONObject user = user(p.get("username"));
            if (user == null || !user.getString("password").equals(p.get("password"))) {
                return fail("用户名或密码错误");
            }
            return ok(publicUser(user));
        });
        ROUTES.put("user/mobilevalid", p -> {
            if (user(p.get("phone")) == null) return fail("该手机号未注册");
            JSONObject pin = new JSONObject();
            pin.put("PIN", String.format("%06d", RANDOM.nextInt(1000000)));
            return ok(pin);
        });
        ROUTES.put("user/forgetPsw", p -> {
            JSONObject user = user(p.get("phone"));
            if (user == null) return fail("用户不存在");
            user.put("password", p.get("password"));
            return ok("");
        });
        ROUTES.put("course/years", p -> ok(state.getJSONArray("years")));
        ROUTES.put("course/list", p -> {
            JSONArray list = new JSONArray();
            for (Object o : state.getJSONArray("courses")) {
                JSONObject course = (JSONObject) o;
                if (course.getString("year").equals(p.get("year"))) list.add(courseRow(course));
            }
            return ok(list);
        });
        ROUTES.put("course/detail", p -> {
            JSONObject course = find("courses", "classId", p.get("classId"));
            if (course == null) return fail("课程不存在");
            JSONObject detail = courseRow(course);
            detail.put("introUrl", BASE + "page/intro?classId=" + course.getString("classId"));
            detail.put("handOutUrl", BASE + "page/handout?classId=" + course.getString("classId"));
            JSONArray wares = new JSONArray();
            for (Object o : course.getJSONArray("wares")) {
                JSONObject ware = (JSONObject) ((JSONObject) o).clone();
                ware.put("videoUrl", BASE + "media/" + ware.getString("cwId") + ".m3u8");
                wares.add(ware);
            }
            detail.put("cwList", wares);
            return ok(detail);
        });
        ROUTES.put("page/intro", p -> page(find("courses", "classId", p.get("classId")).getString("intro")));
        ROUTES.put("page/handout", p -> page(find("courses", "classId", p.get("classId")).getString("handout")));
        ROUTES.put("media/*", p -> {
            String name = p.get("name");
            String cwId = name.substring(0, name.indexOf(name.endsWith(".m3u8") ? "." : "_"));
            JSONObject ware = null;
            for (Object o : state.getJSONArray("courses")) {
                for (Object w : ((JSONObject) o).getJSONArray("wares")) {
                    if (((JSONObject) w).getString("cwId").equals(cwId)) ware = (JSONObject) w;
                }
            }
            if (ware == null) return null;
            int segments = ware.getIntValue("segments");
            if (name.endsWith(".m3u8")) {
                StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
                for (int i = 0; i < segments; i++) m3u8.append("#EXTINF:10,\n").append(cwId).append('_').append(i).append(".ts\n");
                return m3u8.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
            }
            int index = Integer.parseInt(name.substring(cwId.length() + 1, name.length() - 3));
            return index < segments ? (ware.getString("cwName") + " " + index).getBytes(StandardCharsets.UTF_8) : null;
        });
        ROUTES.put("exam/courses", p -> ok(state.getJSONArray("examCourses")));
        ROUTES.put("exam/rule", p -> rule(p.get("typeId"), p.get("courseId")));
        ROUTES.put("exam/paper", p -> {
            JSONArray paper = new JSONArray();
            for (Object o : questions(p.get("typeId"), p.get("courseId"), Integer.parseInt(p.get("questionCount")))) {
                JSONObject question = (JSONObject) ((JSONObject) o).clone();
                question.remove("answer");
                paper.add(question);
            }
            return ok(paper);
        });
        ROUTES.put("exam/submit", p -> {
            JSONObject answers = new JSONObject();
            for (Object o : JSON.parseArray(p.get("questions"))) {
                answers.put(((JSONObject) o).getString("questionId"), ((JSONObject) o).getString("userAnswer"));
            }
            JSONObject paper = new JSONObject();
            paper.put("id", state.getJSONArray("papers").size() + 1);
            for (String key : new String[]{"userId", "typeId", "courseId", "title", "spendTime"}) paper.put(key, p.get(key));
            paper.put("date", LocalDate.now().toString());
            paper.put("answers", answers);
            state.getJSONArray("papers").add(paper);
            return ok(answersLog(paper));
        });
        ROUTES.put("exam/userAnswer", p -> {
            JSONObject reply = ok(answersLog(find("papers", "id", p.get("id"))));
            reply.put("result", JSON.parseObject("{\"code\":1}"));
            return reply;
        });
        ROUTES.put("exam/home", p -> {
            int done = 0, right = 0;
            for (Object o : state.getJSONArray("papers")) {
                JSONObject paper = (JSONObject) o;
                if (!paper.getString("userId").equals(p.get("userId"))) continue;
                for (Object q : answersLog(paper).getJSONArray("questionList")) {
                    JSONObject question = (JSONObject) q;
                    if (question.getString("userAnswer") == null) continue;
                    done++;
                    if (question.getString("userAnswer").equals(question.getString("answer"))) right++;
                }
            }
            JSONObject home = new JSONObject();
            home.put("questionsDoneSum", done);
            home.put("questionsCorrectSum", right);
            home.put("mistakeQuestionsSum", done - right);
            home.put("accuracy", (done == 0 ? 0 : right * 100 / done) + "%");
            return ok(home);
        });
        ROUTES.put("exam/myFalt", p -> {
            JSONArray list = new JSONArray();
            List<Object> papers = new ArrayList<>(state.getJSONArray("papers"));
            Collections.reverse(papers);
            for (Object o : papers) {
                JSONObject paper = (JSONObject) o;
                JSONObject log = answersLog(paper);
                int score = 0, wrong = 0;
                for (Object q : log.getJSONArray("questionList")) {
                    JSONObject question = (JSONObject) q;
                    if (question.getString("answer").equals(question.getString("userAnswer"))) score += question.getIntValue("score");
                    else wrong++;
                }
                boolean mine = paper.getString("userId").equals(p.get("userId"))
                        && (p.get("courseId").isEmpty() || p.get("courseId").equals(paper.getString("courseId")));
                if (mine && ("2".equals(p.get("type")) ? "2".equals(paper.getString("typeId")) : wrong > 0)) {
                    JSONObject row = new JSONObject();
                    for (String key : new String[]{"id", "title", "date"}) row.put(key, paper.get(key));
                    row.put("score", score);
                    list.add(row);
                }
            }
            JSONObject imitate = new JSONObject();
            imitate.put("paperScoreList", page(list, Integer.parseInt(p.get("page")), 10));
            imitate.put("rulePame", rule("2", p.get("courseId")));
            return ok(imitate);
        });
        ROUTES.put("home/index", p -> {
            JSONObject home = new JSONObject();
            LocalDate today = LocalDate.now();
            home.put("countDown", ChronoUnit.DAYS.between(today, LocalDate.parse(state.getString("examDate"))));
            Set<String> users = new HashSet<>();
            for (Object o : state.getJSONArray("papers")) {
                JSONObject paper = (JSONObject) o;
                if ("1".equals(paper.getString("typeId")) && today.toString().equals(paper.getString("date"))) users.add(paper.getString("userId"));
            }
            home.put("commitNum", users.size());
            String year = state.getJSONArray("years").getJSONObject(0).getString("yearName");
            JSONArray recommend = new JSONArray();
            for (Object o : state.getJSONArray("courses")) {
                JSONObject course = (JSONObject) o;
                if (!course.getString("year").equals(year)) continue;
                JSONObject row = courseRow(course);
                row.put("cwCode", row.remove("classId"));
                recommend.add(row);
            }
            home.put("recommendList", recommend);
            JSONArray notices = new JSONArray();
            for (Object o : state.getJSONArray("notices")) {
                JSONObject notice = (JSONObject) o;
                JSONObject row = new JSONObject();
                row.put("titile", notice.getString("title"));
                row.put("href", BASE + "page/notice?id=" + notice.getString("id"));
                row.put("createDate", LocalDate.parse(notice.getString("date")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                notices.add(row);
            }
            home.put("noticeList", notices);
            JSONArray banners = new JSONArray();
            for (int i = 0; i < state.getJSONArray("banners").size(); i++) {
                banners.add(JSON.parseObject("{\"url\":\"" + BASE + "image/banner" + i + ".png\"}"));
            }
            home.put("bannerList", banners);
            home.put("everydayParam", rule("1", ""));
            return ok(home);
        });
        ROUTES.put("page/notice", p -> page(find("notices", "id", p.get("id")).getString("content")));
        ROUTES.put("image/*", p -> {
            String name = p.get("name");
            if (name.startsWith("banner")) {
                String color = state.getJSONArray("banners").getString(Integer.parseInt(name.substring(6, name.indexOf('.'))));
                BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = image.createGraphics();
                graphics.setColor(Color.decode(color));
                graphics.fillRect(0, 0, 320, 120);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return png.toByteArray();
            }
            return state.getJSONObject("uploads").get(name);
        });
        ROUTES.put("qa/classes", p -> {
            JSONArray classes = new JSONArray();
            for (Object o : state.getJSONArray("qaClasses")) {
                if (((JSONObject) o).getString("year").equals(p.get("year"))) classes.add(o);
            }
            return ok(classes);
        });
        ROUTES.put("qa/courses", p -> {
            JSONArray courses = new JSONArray();
            JSONArray ids = find("qaClasses", "accountId", p.get("classid")).getJSONArray("courses");
            for (int i = 0; i < ids.size(); i++) {
                JSONObject course = find("courses", "classId", ids.getString(i));
                courses.add(JSON.parseObject("{\"id\":" + (i + 1) + ",\"courseid\":\"" + course.getString("classId")
                        + "\",\"courseName\":\"" + course.getString("name") + "\"}"));
            }
            return ok(courses);
        });
        ROUTES.put("qa/chapters", p -> {
            JSONArray chapters = new JSONArray();
            for (Object o : find("courses", "classId", p.get("courseid")).getJSONArray("wares")) {
                JSONObject ware = (JSONObject) o;
                chapters.add(JSON.parseObject("{\"videoID\":\"" + ware.getString("cwId") + "\",\"videoFullName\":\"" + ware.getString("cwName") + "\"}"));
            }
            return ok(chapters);
        });
        ROUTES.put("qa/list", p -> {
            JSONArray list = new JSONArray();
            for (Object o : state.getJSONArray("qa")) {
                JSONObject question = (JSONObject) o;
                boolean shown = "1".equals(p.get("type")) ? question.getIntValue("isEssence") == 1
                        : question.getString("userId").equals(p.get("userId"));
                if (shown && (p.get("courseId").isEmpty() || p.get("courseId").equals(question.getString("courseId")))
                        && (p.get("coursewareId").isEmpty() || p.get("coursewareId").equals(question.getString("coursewareId")))) {
                    list.add(questionRow(question));
                }
            }
            return ok(page(list, Integer.parseInt(p.get("page")), 10));
        });
        ROUTES.put("qa/detail", p -> {
            JSONObject question = find("qa", "id", p.get("questionId"));
            if (question == null) return fail("问题不存在");
            JSONObject detail = new JSONObject();
            detail.put("question", questionRow(question));
            detail.put("answerList", JSON.parseObject("{}").fluentPut("list", question.getJSONArray("answers")));
            return ok(detail);
        });
        ROUTES.put("qa/save", p -> {
            JSONObject question = new JSONObject();
            JSONArray all = state.getJSONArray("qa");
            question.put("id", all.isEmpty() ? 1 : all.getJSONObject(all.size() - 1).getIntValue("id") + 1);
            for (String key : new String[]{"userId", "classId", "courseId", "coursewareId", "courseware", "faqTitle", "faqContent", "faqImg"}) {
                question.put(key, p.get(key));
            }
            question.put("nickName", find("users", "userId", p.get("userId")).getString("username"));
            question.put("isEssence", 0);
            question.put("updateDate", System.currentTimeMillis());
            question.put("answers", new JSONArray());
            all.add(question);
            return ok(questionRow(question));
        });
        ROUTES.put("qa/answer", p -> {
            JSONObject question = find("qa", "id", p.get("questionId"));
            if (question == null) return fail("问题不存在");
            JSONObject answer = new JSONObject();
            answer.put("answerContent", p.get("answerContent"));
            answer.put("answerImg", p.get("answerImg"));
            answer.put("nickName", find("users", "userId", p.get("userId")).getString("username"));
            answer.put("answerDate", System.currentTimeMillis());
            question.getJSONArray("answers").add(answer);
            return ok(answer);
        });
        ROUTES.put("qa/delete", p -> {
            JSONObject question = find("qa", "id", p.get("questionId"));
            JSONObject reply = new JSONObject();
            reply.put("code", question != null && question.getString("userId").equals(p.get("userId")) ? 1000 : 0);
            if (reply.getIntValue("code") == 1000) state.getJSONArray("qa").remove(question);
            return reply;
        });
        ROUTES.put("qa/upload", p -> {
            JSONObject uploads = state.getJSONObject("uploads");
            String name = "up_" + (uploads.size() + 1) + ".png";
            uploads.put(name, Base64.getDecoder().decode(p.get("upfile")));
            return ok(JSON.parseObject("{}").fluentPut("url", BASE + "image/" + name));
        });
        ROUTES.put("live/list", p -> {
            String year = p.get("year").isEmpty() ? state.getJSONArray("years").getJSONObject(0).getString("yearName") : p.get("year");
            JSONArray all = new JSONArray();
            for (Object o : state.getJSONArray("live")) {
                if (((JSONObject) o).getString("year").equals(year)) all.add(o);
            }
            return ok(page(all, Integer.parseInt(p.get("page")), 10));
        });
    }

    /** The rule of a paper: daily (1) from every course, mock (2) of one course. */
    static JSONObject rule(String typeId, String courseId) {
        JSONObject rule = (JSONObject) state.getJSONObject("rules").getJSONObject(typeId).clone();
        rule.put("typeId", typeId);
        rule.put("courseId", courseId);
        return rule;
    }

    /** The first count questions of the course (of all courses for the daily paper; 0: all). */
    static List<Object> questions(String typeId, String courseId, int count) {
        List<Object> out = new ArrayList<>();
        for (Object o : state.getJSONArray("questions")) {
            if ("1".equals(typeId) || ((JSONObject) o).getString("courseId").equals(courseId)) out.add(o);
        }
        return count > 0 && count < out.size() ? out.subList(0, count) : out;
    }

    /** A stored paper as the app reads it: its questions with the user's answers. */
    static JSONObject answersLog(JSONObject paper) {
        JSONObject answers = paper.getJSONObject("answers");
        JSONArray questions = new JSONArray();
        for (Object o : state.getJSONArray("questions")) {
            JSONObject question = (JSONObject) o;
            if (!answers.containsKey(question.getString("questionId"))) continue;
            question = (JSONObject) question.clone();
            question.put("userAnswer", answers.getString(question.getString("questionId")));
            questions.add(question);
        }
        JSONObject examination = new JSONObject();
        examination.put("examinationId", paper.getString("id"));
        examination.put("spendTime", paper.getIntValue("spendTime"));
        examination.put("examinationTitle", paper.getString("title"));
        examination.put("questionCount", String.valueOf(questions.size()));
        JSONObject log = new JSONObject();
        log.put("examination", examination);
        log.put("questionList", questions);
        return log;
    }

    /** Rows from..to of one page, with the page count. */
    static JSONObject page(JSONArray all, int page, int size) {
        JSONObject out = new JSONObject();
        out.put("list", new JSONArray(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))));
        out.put("totalCount", all.size());
        out.put("totalPage", (all.size() + size - 1) / size);
        return out;
    }

    static String page(String text) {
        return "<html><head><meta charset=\"utf-8\"></head><body>" + text + "</body></html>";
    }

    static JSONObject courseRow(JSONObject course) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"classId", "name", "teacher"}) row.put(key, course.get(key));
        return row;
    }

    /** A question as the lists read it. */
    static JSONObject questionRow(JSONObject question) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"id", "faqTitle", "faqContent", "faqImg", "nickName", "updateDate", "isEssence", "coursewareId"}) {
            row.put(key, question.get(key));
        }
        row.put("answerNum", question.getJSONArray("answers").size());
        return row;
    }

    /** The element of a list in the state whose key has this value. */
    static JSONObject find(String list, String key, Object value) {
        for (Object o : state.getJSONArray(list)) {
            if (String.valueOf(((JSONObject) o).get(key)).equals(String.valueOf(value))) return (JSONObject) o;
        }
        return null;
    }

    public static JSONObject user(String nameOrPhone) {
        for (Object o : state.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (user.getString("username").equals(nameOrPhone) || user.getString("phone").equals(nameOrPhone)) {
                return user;
            }
        }
        return null;
    }

    static JSONObject publicUser(JSONObject user) {
        JSONObject out = new JSONObject();
        out.put("userId", user.getString("userId"));
        out.put("username", user.getString("username"));
        return out;
    }

    /** A reply with code 1 and the body as a JSON string. */
    static JSONObject ok(Object body) {
        JSONObject reply = new JSONObject();
        reply.put("code", 1);
        reply.put("msg", "成功");
        reply.put("body", body instanceof String ? body : JSON.toJSONString(body));
        return reply;
    }

    static JSONObject fail(String msg) {
        JSONObject reply = new JSONObject();
        reply.put("code", 0);
        reply.put("msg", msg);
        return reply;
    }

    /** A small zip that stands for the new version's APK. */
    static byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("version " + state.getJSONObject("version").getString("versionName")).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), params);
            }
            Route route = ROUTES.get(path);
            if (route == null && path.contains("/")) {
                params.put("name", path.substring(path.lastIndexOf('/') + 1));
                route = ROUTES.get(path.substring(0, path.lastIndexOf('/')) + "/*");
            }
            Object result;
            synchronized (StubServer.class) {
                result = route == null ? null : route.handle(params);
            }
            if (result == null) {
                status = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof byte[]) {
                out = (byte[]) result;
                type = "application/octet-stream";
            } else if (result instanceof String) {
                out = ((String) result).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Each part of a multipart body into params, its bytes in Base64. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            byte[] data = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            params.put(name, Base64.getEncoder().encodeToString(data));
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
