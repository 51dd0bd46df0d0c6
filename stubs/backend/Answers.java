/*
 * Stand-in for the backend's answers to each src (see BackendServer). Face analysis and horoscope
 * writing cannot be had here, so every answer is computed from what the request carries: the
 * uploaded image in the image store (its size and pixel statistics give the face box, landmarks,
 * ages and scores; result images are recoloured copies of it, stored beside it), the request's
 * fields, the sign and the client's date (horoscopes), what earlier requests submitted (ranking,
 * likes), and config.json (30001; the system property backend.config names another file beside it,
 * and its bundled raw videos are served as zips).
 */
package backend;

import backend.BackendServer.ApiError;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Answers one backend request per call: answer picks the handler by src, after reading the
 * client's date from the first ten characters of the head's clt field (falling back to the
 * server's today when that fails) and the user id from aid. Most upload handlers fetch the picture
 * from the upload bucket and wrap it in Face, which samples its pixel statistics once. Those
 * statistics become the scores, landmarks or recoloured copies, and the copies are returned as
 * store URLs. Horoscope values come from a Random seeded by sign and period, so the same pair
 * gives the same values. The ranking list and report counter are shared between calls, which
 * answer guards by being synchronized.
 */
class Answers {
    /** The bucket AmazonS3Utils uploads the photos to. */
    static final String UPLOAD_BUCKET = "example-upload-bucket";
    static final String RESULT_BUCKET = "report-images";

    static final String[] SIGNS = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio",
            "sagittarius", "capricorn", "aquarius", "pisces"};
    /** First day of each sign, from aquarius on; before 01-20 is capricorn. */
    private static final String[] SIGN_STARTS = {"01-20", "02-19", "03-21", "04-20", "05-21", "06-21", "07-23",
            "08-23", "09-23", "10-23", "11-22", "12-22"};
    private static final String[] ELEMENTS = {"fire", "earth", "air", "water"};
    private static final String[] ASPECTS = {"conjunction", "semi-sextile", "sextile", "square", "trine",
            "quincunx", "opposition"};
    private static final int[] ASPECT_HARMONY = {75, 55, 82, 45, 90, 52, 65};
    private static final String[][] COLORS = {{"Red", "#e53935"}, {"Orange", "#fb8c00"}, {"Yellow", "#fdd835"},
            {"Green", "#43a047"}, {"Blue", "#1e88e5"}, {"Purple", "#8e24aa"}, {"Pink", "#d81b60"},
            {"Gold", "#c9a227"}, {"Silver", "#9e9e9e"}};
    private static final String[][] FLOWERS = {{"Rose", "#c62828"}, {"Tulip", "#ef6c00"}, {"Lily", "#f8bbd0"},
            {"Daisy", "#fff59d"}, {"Orchid", "#ab47bc"}, {"Sunflower", "#fbc02d"}, {"Lavender", "#9575cd"},
            {"Peony", "#f06292"}};
    private static final String[] TOPICS = {"love", "career", "health", "money"};
    private static final String[] MOODS = {"steady", "bright", "restless", "hopeful", "quiet", "bold"};
    private static final String[] ADVICE = {"say what you mean", "finish one thing before you start the next",
            "ask for help early", "rest before you decide", "keep your plans small", "trust the first idea"};

    /**
     * The image-left half of a face (the person's right) as fractions of the face box; the other
     * half is mirrored with "left" and "right" swapped in each name. Contour points are computed.
     */
    private static final String[] HALF_FACE = {
            "right_eyebrow_left_corner .15 .33", "right_eyebrow_upper_left_quarter .22 .285",
            "right_eyebrow_upper_middle .29 .27", "right_eyebrow_upper_right_quarter .36 .275",
            "right_eyebrow_right_corner .43 .32", "right_eyebrow_lower_left_quarter .22 .31",
            "right_eyebrow_lower_middle .29 .30", "right_eyebrow_lower_right_quarter .36 .30",
            "right_eye_left_corner .20 .42", "right_eye_upper_left_quarter .25 .392", "right_eye_top .30 .385",
            "right_eye_upper_right_quarter .35 .392", "right_eye_right_corner .40 .42",
            "right_eye_lower_right_quarter .35 .448", "right_eye_bottom .30 .455",
            "right_eye_lower_left_quarter .25 .448", "right_eye_center .30 .42", "right_eye_pupil .30 .42",
            "nose_right .42 .60", "nose_contour_right1 .45 .45", "nose_contour_right2 .43 .55",
            "nose_contour_right3 .46 .63", "mouth_right_corner .36 .76", "mouth_upper_lip_right_contour1 .46 .725",
            "mouth_upper_lip_right_contour2 .41 .73", "mouth_upper_lip_right_contour3 .39 .755",
            "mouth_lower_lip_right_contour1 .46 .80", "mouth_lower_lip_right_contour2 .41 .795",
            "mouth_lower_lip_right_contour3 .39 .775"};
    private static final String[] MID_FACE = {"contour_chin .5 1", "nose_tip .5 .60", "nose_contour_lower_middle .5 .64",
            "mouth_upper_lip_top .5 .72", "mouth_upper_lip_bottom .5 .755", "mouth_lower_lip_top .5 .765",
            "mouth_lower_lip_bottom .5 .81"};

    private final File configFile;
    private final List<Entry> ranking = new ArrayList<>();
    private int lastReportId;

    Answers(File configFile) {
        this.configFile = configFile;
    }

    /**
     * stubs/backend/config.json, looked for from the working directory up.
     */
    static File findConfigFile() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/backend/config.json");
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    synchronized JsonObject answer(int src, JsonObject info, JsonObject phead) throws IOException {
        LocalDate date = clientDate(phead);
        String uid = string(phead, "aid");
        switch (src) {
            case 10065: return faceDetect(info);
            case 10066: return old(info);
            case 10067: return dailyFace(info, date);
            case 10069: return baby(info);
            case 10070: return ethnicity(info);
            case 10071: return submitRanking(info, uid, date);
            case 10072: return getRanking(uid, date);
            case 10073: return like(info, uid);
            case 10074: return exotic(info);
            case 10075: return contest(info);
            case 10076: return love(info);
            case 10077: return dailyHoroscope(string(info, "horoscope"), date);
            case 10078: return horoscopePreview(date);
            case 10079: return genderSwitch(info);
            case 10080: return compat(info);
            case 10081: return articles(info, date);
            case 30001: return config();
            case 30002: return userInfo(phead);
            case 27000:
            case 28000:
            case 29000: return stats(info);
            default: throw new ApiError(400, "unknown src " + src);
        }
    }

    // ---- face reports ----

    private JsonObject faceDetect(JsonObject info) throws IOException {
        Face face = new Face(upload(info, "image"));
        JsonArray faces = new JsonArray();
        if (face.hasFace()) {
            JsonObject faceInfo = new JsonObject();
            faceInfo.addProperty("gender", face.gender());
            faceInfo.addProperty("age", String.valueOf(face.age()));
            faceInfo.add("landmark", face.landmarks());
            faces.add(faceInfo);
        }
        JsonObject result = new JsonObject();
        result.add("face_info", faces);
        return result;
    }

    private JsonObject old(JsonObject info) throws IOException {
        Face face = new Face(upload(info, "image"));
        int age = info.has("current_age") ? info.get("current_age").getAsInt() : face.age();
        int selected = info.has("current_selected_age") ? info.get("current_selected_age").getAsInt() : -1;
        int oldAge = Math.min(95, Math.max(selected, age + 20 + face.score(face.texture * 100)));
        int oldMoreAge = Math.min(100, oldAge + 20);
        String key = key(info, "image");
        JsonObject result = new JsonObject();
        result.addProperty("current_age", age);
        result.addProperty("current_selected_age", selected);
        result.addProperty("old_age", oldAge);
        result.addProperty("old_image_url", store(key + "_old.jpg", recolor(face.image, false, 0.5f, 0x8a6d3b, 0.15f, 0.1f)));
        result.addProperty("old_more_age", oldMoreAge);
        result.addProperty("old_more_image_url", store(key + "_older.jpg", recolor(face.image, false, 0.85f, 0x8a6d3b, 0.25f, 0.25f)));
        return result;
    }

    private JsonObject dailyFace(JsonObject info, LocalDate date) throws IOException {
        Face face = new Face(upload(info, "image"));
        String sign = signOf(string(info, "birthday"));
        Random random = seeded(sign, date.toString());
        int beauty = face.beauty();

        JsonObject faceScore = new JsonObject();
        faceScore.addProperty("beauty_score", beauty);
        faceScore.addProperty("beauty_detail", "Your face is " + face.percent(face.symmetry)
                + "% symmetric and evenly lit at " + face.percent(face.lum) + "% brightness.");
        faceScore.addProperty("smile_score", face.smile());
        faceScore.addProperty("skin_score", face.skin());
        faceScore.addProperty("face_detail", "Skin smoothness " + face.skin() + ", smile " + face.smile() + ".");
        faceScore.addProperty("beauty_exceeds_percent", Math.max(1, Math.min(99, (beauty - 30) * 100 / 60)));

        JsonObject horoscopeScore = new JsonObject();
        int loveScore = 40 + random.nextInt(61);
        int careerScore = 40 + random.nextInt(61);
        int lucky = 1 + random.nextInt(9);
        int health = face.skin() >= 50 ? 1 : 2;
        horoscopeScore.addProperty("love_score", loveScore);
        horoscopeScore.addProperty("love_detail", detail(sign, "love", loveScore, random));
        horoscopeScore.addProperty("career_score", careerScore);
        horoscopeScore.addProperty("career_detail", detail(sign, "career", careerScore, random));
        horoscopeScore.addProperty("lucky_number", lucky);
        horoscopeScore.addProperty("lucky_number_detail", lucky + " is the number of " + cap(sign)
                + " on " + date + ".");
        horoscopeScore.addProperty("health_status", health);
        horoscopeScore.addProperty("health_detail", health == 1 ? "Your skin looks rested; keep the rhythm."
                : "Your skin looks tired; sleep early tonight.");

        JsonObject mood = new JsonObject();
        mood.addProperty("mood_score", Math.round(face.smile() / 10f) / 2f);
        String[] parts = {"hustle", "success", "sex", "vibe"};
        for (String part : parts) {
            int score = (face.smile() + 40 + random.nextInt(61)) / 2;
            mood.addProperty(part + "_score", score);
            mood.addProperty(part + "_detail", detail(sign, part, score, random));
        }

        JsonObject result = new JsonObject();
        result.add("face_score", faceScore);
        result.add("horoscope_score", horoscopeScore);
        result.add("mood_score", mood);
        return result;
    }

    private JsonObject baby(JsonObject info) throws IOException {
        BufferedImage first = upload(info, "image");
        BufferedImage second = upload(info, "another_image");
        int size = 256;
        BufferedImage blend = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int a = first.getRGB(x * first.getWidth() / size, y * first.getHeight() / size);
                int b = second.getRGB(x * second.getWidth() / size, y * second.getHeight() / size);
                blend.setRGB(x, y, mix(a, b, 0.5f));
            }
        }
        boolean girl = "female".equals(string(info, "gender"));
        JsonObject result = new JsonObject();
        result.addProperty("baby_image_url", store(key(info, "image") + "_baby.jpg",
                recolor(blend, false, 0f, girl ? 0xf8bbd0 : 0xbbdefb, 0.2f, 0.15f)));
        return result;
    }

    private JsonObject ethnicity(JsonObject info) throws IOException {
        Face face = new Face(upload(info, "image"));
        // No real analysis: the shares follow the picture's mean channels, brightness and saturation.
        String[] keys = {"asian_score", "black_score", "caucasian_score", "hispanic_or_latino_score",
                "middle_eastern_or_north_african", "other_score"};
        double[] values = {face.r, face.g, face.b, face.lum * 255, (1 - face.lum) * 255, face.saturation * 255};
        double[] weights = new double[values.length];
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            weights[i] = Math.exp(values[i] / 25);
            sum += weights[i];
        }
        JsonObject result = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            result.addProperty(keys[i], Math.round(weights[i] * 1000 / sum) / 10.0);
        }
        result.addProperty("author_image_url", BackendServer.url(UPLOAD_BUCKET + "/" + key(info, "image")));
        return result;
    }

    private JsonObject exotic(JsonObject info) throws IOException {
        Face face = new Face(upload(info, "image"));
        String style = string(info, "exotic_name");
        int tint = Color.HSBtoRGB((style.hashCode() & 0xff) / 255f, 0.5f, 0.9f) & 0xffffff;
        JsonObject result = new JsonObject();
        result.addProperty("exotic_image_url", store(key(info, "image") + "_" + style.toLowerCase(Locale.US) + ".jpg",
                recolor(face.image, false, 0.2f, tint, 0.3f, 0f)));
        result.addProperty("exotic_name", style);
        return result;
    }

    private JsonObject genderSwitch(JsonObject info) throws IOException {
        Face face = new Face(upload(info, "image"));
        String other = "male".equals(face.gender()) ? "female" : "male";
        JsonObject result = new JsonObject();
        result.addProperty("an_gender_image_url", store(key(info, "image") + "_" + other + ".jpg",
                recolor(face.image, true, 0f, "female".equals(other) ? 0xf48fb1 : 0x64b5f6, 0.25f, 0f)));
        result.addProperty("an_gender", other);
        return result;
    }

    private JsonObject contest(JsonObject info) throws IOException {
        JsonObject result = new JsonObject();
        result.add("face_score", contestScore(new Face(upload(info, "image"))));
        result.add("face_score_another", contestScore(new Face(upload(info, "another_image"))));
        return result;
    }

    private JsonObject contestScore(Face face) {
        JsonObject score = new JsonObject();
        score.addProperty("beauty_score", face.beauty());
        score.addProperty("expression_score", face.smile());
        score.addProperty("eye_score", face.score(30 + 250 * face.region(0.15, 0.35, 0.85, 0.5)[1]));
        score.addProperty("nose_score", face.score(100 * face.symmetry - 20 + 200 * face.region(0.4, 0.45, 0.6, 0.65)[1]));
        score.addProperty("mouth_score", face.score(100 * face.region(0.3, 0.68, 0.7, 0.85)[0] + 20));
        score.addProperty("face_shape_score", face.score(100 * face.symmetry - 100 * face.texture));
        return score;
    }

    private JsonObject love(JsonObject info) throws IOException {
        Face first = new Face(upload(info, "image"));
        Face second = new Face(upload(info, "another_image"));
        double distance = Math.abs(first.beauty() - second.beauty()) / 100.0 + Math.abs(first.lum - second.lum)
                + Math.abs(first.r - first.b - second.r + second.b) / 255;
        int score = (int) Math.max(35, Math.min(99, Math.round(95 - 120 * distance)));
        JsonObject result = new JsonObject();
        result.addProperty("love_match_score", score);
        result.addProperty("love_match_details", score >= 80 ? "Your faces share the same light and warmth: a close match."
                : score >= 60 ? "Different in tone, alike in balance: a match that grows with time."
                : "Opposites in light and colour: a match that needs patience.");
        return result;
    }

    // ---- ranking ----

    private JsonObject submitRanking(JsonObject info, String uid, LocalDate date) throws IOException {
        upload(info, "image");
        for (int i = ranking.size() - 1; i >= 0; i--) {
            if (ranking.get(i).uid.equals(uid)) {
                ranking.remove(i);
            }
        }
        Entry entry = new Entry();
        entry.reportId = ++lastReportId;
        entry.uid = uid;
        entry.day = date;
        entry.image = info.getAsJsonObject("image");
        entry.beautyScore = info.has("beauty_score") ? info.get("beauty_score").getAsFloat() : 0;
        ranking.add(entry);
        return new JsonObject();
    }

    /**
     * Today's entries by beauty score plus likes received; the round ends at midnight.
     */
    private JsonObject getRanking(String uid, LocalDate date) {
        List<Entry> today = new ArrayList<>();
        for (Entry entry : ranking) {
            if (entry.day.equals(date)) {
                today.add(entry);
            }
        }
        today.sort((a, b) -> Float.compare(b.beautyScore + b.likeCount, a.beautyScore + a.likeCount));
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = 0; i < today.size(); i++) {
            Entry entry = today.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("ranking", i + 1);
            item.addProperty("uid", entry.uid);
            item.addProperty("report_id", entry.reportId);
            item.addProperty("like_count", entry.likeCount);
            item.addProperty("like_status", entry.likedBy.contains(uid) ? 1 : 0);
            item.addProperty("face_icon", BackendServer.url(UPLOAD_BUCKET + "/" + entry.image.get("key").getAsString()));
            item.add("image", entry.image);
            item.addProperty("beauty_score", entry.beautyScore);
            list.add(item);
            if (entry.uid.equals(uid)) {
                result.add("user_ranking", item);
            }
        }
        result.add("face_ranking_list", list);
        LocalDateTime now = LocalDateTime.now();
        result.addProperty("re_remain_time", now.until(now.toLocalDate().plusDays(1).atStartOfDay(), ChronoUnit.MILLIS));
        return result;
    }

    private JsonObject like(JsonObject info, String uid) throws ApiError {
        int reportId = info.has("report_id") ? info.get("report_id").getAsInt() : 0;
        for (Entry entry : ranking) {
            if (entry.reportId == reportId) {
                entry.likeCount += info.has("like_count") ? info.get("like_count").getAsInt() : 0;
                entry.likedBy.add(uid);
                return new JsonObject();
            }
        }
        throw new ApiError(404, "no report " + reportId);
    }

    // ---- horoscopes ----

    private JsonObject dailyHoroscope(String sign, LocalDate date) throws IOException {
        signIndex(sign);
        JsonObject result = new JsonObject();
        result.add("today", horoscope(sign, date.toString()));
        result.add("tomorrow", horoscope(sign, date.plusDays(1).toString()));
        result.add("week", horoscope(sign, date.get(IsoFields.WEEK_BASED_YEAR) + "-W" + date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)));
        result.add("month", horoscope(sign, date.toString().substring(0, 7)));
        result.add("year", horoscope(sign, String.valueOf(date.getYear())));
        return result;
    }

    private JsonObject horoscopePreview(LocalDate date) throws IOException {
        JsonArray list = new JsonArray();
        for (String sign : SIGNS) {
            list.add(horoscope(sign, date.toString()));
        }
        JsonObject result = new JsonObject();
        result.add("today_horoscopes", list);
        return result;
    }

    /**
     * One sign for one period (a day, week, month or year key); the same sign and key give the same
     * horoscope.
     */
    private JsonObject horoscope(String sign, String period) throws IOException {
        float score = starScore(sign, period);
        int rank = 1;
        for (String other : SIGNS) {
            if (starScore(other, period) > score) {
                rank++;
            }
        }
        Random random = seeded(sign, period + "/details");
        String[] color = COLORS[random.nextInt(COLORS.length)];
        String[] flower = FLOWERS[random.nextInt(FLOWERS.length)];
        int index = signIndex(sign);
        JsonObject horoscope = new JsonObject();
        horoscope.addProperty("horoscope", sign);
        horoscope.addProperty("horoscope_detail", detail(sign, TOPICS[random.nextInt(TOPICS.length)], (int) (score * 20), random));
        horoscope.addProperty("horoscope_score", score);
        horoscope.addProperty("ranking", rank);
        horoscope.addProperty("money_score", 1 + random.nextInt(9) / 2f);
        horoscope.addProperty("horoscope_advice", "For " + period + ": " + ADVICE[random.nextInt(ADVICE.length)] + ".");
        horoscope.addProperty("lucky_color", color[0]);
        horoscope.addProperty("lucky_color_value", color[1]);
        horoscope.addProperty("lucky_flower", flower[0]);
        horoscope.addProperty("lucky_flower_icon", flowerIcon(flower[0], flower[1]));
        // Love: same element; career: the element that feeds it (fire-air, earth-water); friendship: any.
        horoscope.addProperty("love_match", SIGNS[(index + 4 * (1 + random.nextInt(2))) % 12]);
        horoscope.addProperty("career_match", SIGNS[(index + 2 + 4 * random.nextInt(3)) % 12]);
        horoscope.addProperty("friendship_match", SIGNS[(index + 1 + random.nextInt(11)) % 12]);
        return horoscope;
    }

    private float starScore(String sign, String period) {
        return 1 + seeded(sign, period).nextInt(9) / 2f;
    }

    private JsonObject compat(JsonObject info) throws ApiError {
        String from = string(info, "horoscope_from");
        String to = string(info, "horoscope_to");
        int a = signIndex(from);
        int b = signIndex(to);
        int distance = Math.min(Math.abs(a - b), 12 - Math.abs(a - b));
        int harmony = ASPECT_HARMONY[distance];
        String elementA = ELEMENTS[a % 4];
        String elementB = ELEMENTS[b % 4];
        boolean sameElement = a % 4 == b % 4;
        boolean feeding = (a % 4 + b % 4) % 2 == 0 && !sameElement;
        int love = Math.min(100, harmony + (string(info, "from_sex").equals(string(info, "to_sex")) ? 0 : 6));
        int value = Math.min(100, harmony + (sameElement ? 5 : feeding ? 8 : -5));
        int overall = (love + value) / 2;
        JsonObject result = new JsonObject();
        result.addProperty("love_score", love);
        result.addProperty("love_detail", cap(from) + " and " + cap(to) + " stand in " + ASPECTS[distance]
                + ": " + (harmony >= 75 ? "an easy bond." : harmony >= 55 ? "a bond that needs care." : "sparks and friction."));
        result.addProperty("value_score", value);
        result.addProperty("value_detail", cap(elementA) + " meets " + elementB + ": "
                + (sameElement ? "you want the same things." : feeding ? "each feeds what the other lacks."
                : "your aims differ; talk them through."));
        result.addProperty("overall_score", overall);
        result.addProperty("overall_detail", "Overall " + overall + "%.");
        return result;
    }

    private JsonObject articles(JsonObject info, LocalDate date) throws IOException {
        int page = Math.max(1, info.has("page") ? info.get("page").getAsInt() : 1);
        int size = Math.max(1, info.has("page_size") ? (int) info.get("page_size").getAsFloat() : 10);
        int total = SIGNS.length * TOPICS.length;
        String week = date.get(IsoFields.WEEK_BASED_YEAR) + "-W" + date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        JsonArray list = new JsonArray();
        for (int id = (page - 1) * size + 1; id <= Math.min(total, page * size); id++) {
            String sign = SIGNS[(id - 1) / TOPICS.length];
            String topic = TOPICS[(id - 1) % TOPICS.length];
            String title = cap(sign) + " and " + topic + ": the week of " + week;
            String html = "<html><body><h1>" + title + "</h1>" + detail(sign, topic, 50 + seeded(sign, week).nextInt(50),
                    seeded(sign, week + topic)) + "</body></html>";
            JsonObject article = new JsonObject();
            article.addProperty("article_id", id);
            article.addProperty("title", title);
            article.addProperty("preview_img_url", flowerIcon(cap(sign), COLORS[(id - 1) % COLORS.length][1]));
            article.addProperty("article_url", BackendServer.put("articles/" + id + ".html", html.getBytes(StandardCharsets.UTF_8)));
            list.add(article);
        }
        JsonObject result = new JsonObject();
        result.add("articles", list);
        result.addProperty("has_next", page * size < total ? 1 : 0);
        return result;
    }

    // ---- config, user, stats ----

    private JsonObject config() throws IOException {
        if (configFile == null) {
            throw new ApiError(500, "no config file");
        }
        JsonObject result = new JsonObject();
        File file = new File(configFile.getParentFile(), System.getProperty("backend.config", "config.json"));
        JsonObject config = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        JsonArray videos = config.getAsJsonArray("video_list");
        for (int i = 0; videos != null && i < videos.size(); i++) {
            serveVideo(videos.get(i).getAsJsonObject());
        }
        result.add("config", config);
        return result;
    }

    /**
     * A video_url naming a bundled raw video ("raw/h.mp4") is answered with the URL of a zip in the
     * store that holds it as "<video_id>/<video_id>.mp4", the layout the app unzips.
     */
    private void serveVideo(JsonObject video) throws IOException {
        String raw = string(video, "video_url");
        if (!raw.startsWith("raw/")) {
            return;
        }
        String id = string(video, "video_id");
        File res = new File(configFile.getParentFile().getParentFile().getParentFile(), "src/main/res");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(id + "/" + id + ".mp4"));
            zip.write(Files.readAllBytes(new File(res, raw).toPath()));
        }
        video.addProperty("video_url", BackendServer.put("video/" + id + ".zip", out.toByteArray()));
    }

    /**
     * is_nat 1 for a natural install (no media source in the request head), 0 for one from a campaign.
     */
    private JsonObject userInfo(JsonObject phead) {
        boolean campaign = false;
        for (String key : new String[]{"uts", "uts_k"}) {
            String source = string(phead, key);
            campaign |= !source.isEmpty() && !source.equalsIgnoreCase("organic");
        }
        JsonObject result = new JsonObject();
        result.addProperty("is_nat", campaign ? 0 : 1);
        return result;
    }

    private JsonObject stats(JsonObject info) throws ApiError {
        JsonElement events = info.get("events");
        if (events == null || !events.isJsonArray() || events.getAsJsonArray().size() == 0) {
            throw new ApiError(400, "no events");
        }
        return new JsonObject();
    }

    // ---- helpers ----

    private static BufferedImage upload(JsonObject info, String field) throws IOException {
        String key = key(info, field);
        byte[] bytes = BackendServer.get(UPLOAD_BUCKET + "/" + key);
        if (bytes == null) {
            throw new ApiError(404, "no image " + key);
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            throw new ApiError(400, "not an image " + key);
        }
        return image;
    }

    private static String key(JsonObject info, String field) throws ApiError {
        JsonElement image = info.get(field);
        if (image == null || !image.isJsonObject() || !image.getAsJsonObject().has("key")) {
            throw new ApiError(400, "no " + field);
        }
        return image.getAsJsonObject().get("key").getAsString();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static LocalDate clientDate(JsonObject phead) {
        try {
            return LocalDate.parse(string(phead, "clt").substring(0, 10));
        } catch (RuntimeException e) {
            return LocalDate.now(ZoneId.systemDefault());
        }
    }

    private static String signOf(String monthDay) {
        String sign = "capricorn";
        for (int i = 0; i < SIGN_STARTS.length; i++) {
            if (monthDay.compareTo(SIGN_STARTS[i]) >= 0) {
                sign = SIGNS[(i + 10) % 12];
            }
        }
        return sign;
    }

    private static int signIndex(String sign) throws ApiError {
        for (int i = 0; i < SIGNS.length; i++) {
            if (SIGNS[i].equals(sign)) {
                return i;
            }
        }
        throw new ApiError(400, "unknown sign " + sign);
    }

    private static Random seeded(String sign, String key) {
        return new Random((sign + "|" + key).hashCode());
    }

    private static String detail(String sign, String topic, int score, Random random) {
        return cap(sign) + ", your " + topic + " is " + MOODS[random.nextInt(MOODS.length)] + " (" + score
                + "/100): " + ADVICE[random.nextInt(ADVICE.length)] + ".";
    }

    private static String cap(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    private static String store(String name, BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return BackendServer.put(RESULT_BUCKET + "/" + name, out.toByteArray());
    }

    /**
     * A flower of five petals in the given colour, drawn once per name.
     */
    private static String flowerIcon(String name, String color) throws IOException {
        String path = RESULT_BUCKET + "/icons/" + name.toLowerCase(Locale.US) + ".png";
        if (BackendServer.get(path) == null) {
            BufferedImage icon = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = icon.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.decode(color));
            for (int i = 0; i < 5; i++) {
                double angle = i * 2 * Math.PI / 5;
                g.fillOval(33 + (int) (22 * Math.cos(angle)), 33 + (int) (22 * Math.sin(angle)), 30, 30);
            }
            g.setColor(new Color(0xfdd835));
            g.fillOval(38, 38, 20, 20);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(icon, "png", out);
            BackendServer.put(path, out.toByteArray());
        }
        return BackendServer.url(path);
    }

    /**
     * A copy, optionally mirrored, moved toward grey, then toward a tint, then toward mid-grey
     * (less contrast), each by its fraction.
     */
    private static BufferedImage recolor(BufferedImage source, boolean mirror, float grey, int tint, float tintAmount, float fade) {
        int w = source.getWidth();
        int h = source.getHeight();
        BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = source.getRGB(mirror ? w - 1 - x : x, y);
                int l = (int) (lum(rgb) * 255);
                rgb = mix(rgb, l << 16 | l << 8 | l, grey);
                rgb = mix(rgb, tint, tintAmount);
                result.setRGB(x, y, mix(rgb, 0x808080, fade));
            }
        }
        return result;
    }

    private static int mix(int a, int b, float amount) {
        int result = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int ca = a >> shift & 0xff;
            int cb = b >> shift & 0xff;
            result |= Math.round(ca + (cb - ca) * amount) << shift;
        }
        return result;
    }

    private static double lum(int rgb) {
        return (0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff)) / 255;
    }

    /**
     * Pixel statistics of an upload and the face box and landmarks drawn from them. Sampled on a
     * grid of about 200 points a side.
     */
    private static class Face {
        final BufferedImage image;
        final int w;
        final int h;
        final int step;
        double r, g, b, lum, contrast, texture, symmetry, saturation, cx, cy;

        Face(BufferedImage image) {
            this.image = image;
            w = image.getWidth();
            h = image.getHeight();
            step = Math.max(1, Math.max(w, h) / 200);
            double n = 0, lumSquares = 0, weight = 0;
            for (int y = 0; y < h; y += step) {
                for (int x = 0; x < w; x += step) {
                    int rgb = image.getRGB(x, y);
                    double l = lum(rgb);
                    int max = Math.max(rgb >> 16 & 0xff, Math.max(rgb >> 8 & 0xff, rgb & 0xff));
                    int min = Math.min(rgb >> 16 & 0xff, Math.min(rgb >> 8 & 0xff, rgb & 0xff));
                    r += rgb >> 16 & 0xff;
                    g += rgb >> 8 & 0xff;
                    b += rgb & 0xff;
                    lum += l;
                    lumSquares += l * l;
                    saturation += max == 0 ? 0 : (max - min) / (double) max;
                    texture += x + step < w ? Math.abs(l - lum(image.getRGB(x + step, y))) : 0;
                    symmetry += Math.abs(l - lum(image.getRGB(w - 1 - x, y)));
                    cx += l * x / w;
                    cy += l * y / h;
                    weight += l;
                    n++;
                }
            }
            r /= n;
            g /= n;
            b /= n;
            lum /= n;
            contrast = Math.sqrt(Math.max(0, lumSquares / n - lum * lum));
            texture /= n;
            symmetry = 1 - symmetry / n;
            saturation /= n;
            cx = weight == 0 ? 0.5 : cx / weight;
            cy = weight == 0 ? 0.5 : cy / weight;
        }

        /** A flat picture (almost no contrast) holds no face. */
        boolean hasFace() {
            return contrast > 0.03;
        }

        /** More texture and contrast read as older. */
        int age() {
            return (int) Math.max(16, Math.min(80, Math.round(16 + 300 * texture + 30 * contrast)));
        }

        /** No real analysis: warmer, lighter pictures read as female. */
        String gender() {
            return (r - b) / 255 + 0.5 * (lum - 0.5) > 0.12 ? "female" : "male";
        }

        int beauty() {
            return score(100 * (0.6 * symmetry + 0.25 * (1 - 2 * Math.abs(lum - 0.55)) + 0.15 * (1 - Math.min(1, texture * 8))));
        }

        int smile() {
            return score(30 + 280 * region(0.3, 0.68, 0.7, 0.85)[1]);
        }

        int skin() {
            return score(100 * (1 - texture * 6));
        }

        int score(double value) {
            return (int) Math.max(1, Math.min(99, Math.round(value)));
        }

        int percent(double fraction) {
            return (int) Math.round(fraction * 100);
        }

        /** Face box: 56% x 70% of the picture, centred a little toward its brighter side. */
        double[] box() {
            double bw = 0.56 * w;
            double bh = 0.70 * h;
            double left = Math.max(0, Math.min(w - bw, w * (0.5 + 0.3 * (cx - 0.5)) - bw / 2));
            double top = Math.max(0, Math.min(h - bh, h * (0.52 + 0.3 * (cy - 0.5)) - bh / 2));
            return new double[]{left, top, bw, bh};
        }

        /** Mean and standard deviation of brightness in a part of the face box, given as fractions. */
        double[] region(double u0, double v0, double u1, double v1) {
            double[] box = box();
            double n = 0, sum = 0, squares = 0;
            for (double v = v0; v < v1; v += 0.02) {
                for (double u = u0; u < u1; u += 0.02) {
                    double l = lum(image.getRGB((int) (box[0] + u * box[2]), (int) Math.min(h - 1, box[1] + v * box[3])));
                    sum += l;
                    squares += l * l;
                    n++;
                }
            }
            double mean = sum / n;
            return new double[]{mean, Math.sqrt(Math.max(0, squares / n - mean * mean))};
        }

        JsonObject landmarks() {
            double[] box = box();
            // A smile lifts the mouth corners.
            double lift = 0.03 * smile() / 100;
            JsonObject points = new JsonObject();
            for (String line : HALF_FACE) {
                String[] parts = line.split(" ");
                double u = Double.parseDouble(parts[1]);
                double v = Double.parseDouble(parts[2]) - (parts[0].endsWith("corner") && parts[0].startsWith("mouth") ? lift : 0);
                points.add(parts[0], point(box, u, v));
                String mirrored = parts[0].replace("left", "#").replace("right", "left").replace("#", "right");
                points.add(mirrored, point(box, 1 - u, v));
            }
            for (String line : MID_FACE) {
                String[] parts = line.split(" ");
                points.add(parts[0], point(box, Double.parseDouble(parts[1]), Double.parseDouble(parts[2])));
            }
            // Jaw line from the temples down to the chin, 9 points a side.
            for (int i = 1; i <= 9; i++) {
                double angle = Math.toRadians(85.0 * (i - 1) / 9);
                double u = 0.5 - 0.48 * Math.cos(angle);
                double v = 0.35 + 0.65 * Math.sin(angle);
                points.add("contour_right" + i, point(box, u, v));
                points.add("contour_left" + i, point(box, 1 - u, v));
            }
            return points;
        }

        private JsonObject point(double[] box, double u, double v) {
            JsonObject point = new JsonObject();
            point.addProperty("x", (int) Math.round(box[0] + u * box[2]));
            point.addProperty("y", (int) Math.round(box[1] + v * box[3]));
            return point;
        }
    }

    private static class Entry {
        int reportId;
        String uid;
        LocalDate day;
        JsonObject image;
        float beautyScore;
        int likeCount;
        final Set<String> likedBy = new HashSet<>();
    }
}
