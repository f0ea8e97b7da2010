// A stand-in for the product's back end: products, troubleshooting (online and the offline database) and manuals, for local runs and tests.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.StubServer.Fail;
import static stubs.server.StubServer.Req;
import static stubs.server.StubServer.Res;
import static stubs.server.StubServer.date;
import static stubs.server.StubServer.detail;
import static stubs.server.StubServer.list;
import static stubs.server.StubServer.obj;
import static stubs.server.StubServer.pick;
import static stubs.server.StubServer.status;
import static stubs.server.StubServer.str;

/** Product groups and products, device links, troubleshooting steps and solves, the offline database, manuals. */
final class Catalog {
    static final int MANUALS_PER_PAGE = 10;
    private final StubServer s;
    /** Offline database hash -> language, as handed out by checkandsync. */
    private final Map<String, String> offlineHashes = new HashMap<>();

    Catalog(StubServer s) {
        this.s = s;
        s.on("GET", "/api/products/groups", r -> list(s.array("productGroups")));
        s.on("GET", "/api/productgroup/([^/]+)", r -> detail(product(r.p(1)).get("productGroup")));
        s.on("GET", "/api/products/([^/]+)", r -> detail(product(r.p(1))));
        s.on("GET", "/api/sw/link/([^/]+)", r -> detail(link(r.p(1), 1039)));
        s.on("GET", "/api/swb/link/([^/]+)", r -> detail(link(r.p(1), 1038)));
        s.on("GET", "/api/troubleshoot/steps", this::steps);
        s.on("POST", "/api/cases/troubleshoot", this::solve);
        s.on("POST", "/api/troubleshoot/checkandsync", this::checkAndSync);
        s.on("GET", "/api/troubleshoot/download", this::download);
        s.on("GET", "/api/manuals", r -> detail(manuals(documents(r.q("productGroupString"), r.q("serialnumber"), null, r.q("lang")), null, 0)));
        s.on("GET", "/api/manualsV2", this::manualsV2);
        s.on("GET", "/api/manuals/filters", r -> detail(options(s.array("documents"), obj(1037))));
    }

    /** The product with this serial number (ProductEntity), its group filled in. */
    private JsonObject product(String serial) {
        JsonObject p = s.find("products", "serialNumber", serial, "Product").deepCopy();
        p.add("productGroup", s.find("productGroups", "itemId", str(p, "productGroupId"), "Product group").deepCopy());
        p.remove("productGroupId");
        return p;
    }

    /** The monitoring link of a device with a datalogger: 1039 the portal, 1038 the business portal. */
    private JsonObject link(String serial, int type) {
        JsonObject p = product(serial);
        String logger = str(p, "dataloggerId");
        if (logger == null) throw new Fail(404, "The device has no datalogger.");
        String portal = s.base + (type == 1039 ? "/pages/sw" : "/pages/swb");
        JsonObject l = pick(p, type, type == 1039 ? new String[0] : new String[] {"healthCondition"});
        l.addProperty("itemId", serial);
        l.addProperty("id", logger);
        l.addProperty("baseUrl", portal);
        l.addProperty("deviceUrl", portal + "/" + logger);
        return l;
    }

    private JsonObject troubleshoot(String productGroupId, String stateCode) {
        for (JsonElement e : s.array("troubleshoots")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "productGroupId").equals(productGroupId) && str(t, "stateCode").equalsIgnoreCase(String.valueOf(stateCode))) return t;
        }
        throw new Fail(404, "No troubleshooting for this state code.");
    }

    /** Steps of a state code; companies of type 2 and 3 see every step, others only the "Default" ones. */
    private Res steps(Req r) {
        JsonObject t = troubleshoot(r.q("productGroupId"), r.q("stateCode")), company = s.company(r.user);
        boolean all = company != null && List.of(2, 3).contains(company.get("userRole").getAsInt());
        JsonObject out = pick(t, 1004, "itemId", "productGroupId", "stateCode");
        JsonArray steps = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("steps")) {
            if (all || "Default".equals(str(e.getAsJsonObject(), "role"))) {
                steps.add(pick(e.getAsJsonObject(), 1005, "index", "cause", "headline", "solution", "solutionType", "isExchangePossible"));
            }
        }
        out.add("steps", steps);
        return detail(out);
    }

    /** Keeps a solved step (db.solves). */
    private Res solve(Req r) {
        troubleshoot(r.q("productGroupId"), r.q("stateCode"));
        JsonObject solve = new JsonObject();
        solve.addProperty("userId", str(r.user, "userId"));
        for (String k : List.of("productGroupId", "serialnumber", "stateCode", "offlineCreated")) solve.addProperty(k, r.q(k));
        solve.addProperty("stepIndex", Integer.parseInt(r.q("stepIndex")));
        solve.addProperty("date", StubServer.now());
        s.array("solves").add(solve);
        return status(200, "Solve saved.");
    }

    private String offlineHash(String language) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest((language + s.array("productGroups") + s.array("troubleshoots")).getBytes(UTF_8));
        return HexFormat.of().formatHex(h, 0, 16);
    }

    /** Code 1000 when the app's database (hashCode) is current, else 2000 with the hash to download. */
    private Res checkAndSync(Req r) throws Exception {
        String hash = offlineHash(String.valueOf(r.q("languageCode")));
        offlineHashes.put(hash, r.q("languageCode"));
        boolean current = hash.equals(r.q("hashCode"));
        JsonObject o = obj(1035);
        o.addProperty("code", current ? 1000 : 2000);
        o.addProperty("hashCode", hash);
        o.addProperty("message", current ? "The offline database is up to date." : "A new offline database is available.");
        return detail(o);
    }

    /** The offline troubleshooting database for a hash from checkandsync: a zip holding sta.sqlite. */
    private Res download(Req r) throws Exception {
        String language = offlineHashes.get(String.valueOf(r.q("hashCode")));
        if (language == null) throw new Fail(404, "Unknown database version.");
        Path file = Files.createTempFile("sta", ".sqlite");
        try (Connection c = new org.sqlite.JDBC().connect("jdbc:sqlite:" + file, new Properties()); Statement st = c.createStatement()) {
            st.executeUpdate("CREATE TABLE Categories (CategoryId TEXT, ParentCategoryId TEXT, Title TEXT, Displayorder TEXT, Troubleshooting INTEGER)");
            st.executeUpdate("CREATE VIEW SCT_VIEW_CategoryDeviceTypeMappings AS SELECT CategoryId, CAST(rowid AS REAL) AS DeviceGroupId, Title AS DeviceGroupName FROM Categories");
            st.executeUpdate("CREATE TABLE SCT_StateCodes (StateCodeId TEXT, DeviceGroupId REAL, StateCode TEXT, Language TEXT, Name TEXT, DeviceGroupName TEXT)");
            st.executeUpdate("CREATE TABLE SCT_CausesAndSolutions (CausesAndSolutionId TEXT, StateCode TEXT, DeviceGroupId REAL, Cause TEXT, Solution TEXT,"
                    + " Language TEXT, Sequencenumber REAL, ArticleNumber TEXT, Role TEXT, CauseSolutionFlagId INTEGER)");
            JsonArray groups = s.array("productGroups");
            List<String> groupIds = new ArrayList<>();
            for (JsonElement g : groups) {
                groupIds.add(str(g.getAsJsonObject(), "itemId"));
                insert(c, "Categories", groupIds.get(groupIds.size() - 1), null, str(g.getAsJsonObject(), "name"), String.valueOf(groupIds.size()), 1);
            }
            for (JsonElement e : s.array("troubleshoots")) {
                JsonObject t = e.getAsJsonObject();
                int g = groupIds.indexOf(str(t, "productGroupId"));
                String code = str(t, "stateCode"), groupName = str(groups.get(g).getAsJsonObject(), "name");
                insert(c, "SCT_StateCodes", str(t, "itemId"), g + 1.0, code, language, str(t, "name"), groupName);
                for (JsonElement step : t.getAsJsonArray("steps")) {
                    JsonObject p = step.getAsJsonObject();
                    insert(c, "SCT_CausesAndSolutions", str(t, "itemId") + "-" + str(p, "index"), code, g + 1.0, str(p, "cause"), str(p, "solution"),
                            language, p.get("index").getAsDouble(), str(p, "articleNumber"), str(p, "role"), p.get("flagId").getAsInt());
                }
            }
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry("sta.sqlite"));
            z.write(Files.readAllBytes(file));
        }
        Files.delete(file);
        return new Res(200, "application/zip", zip.toByteArray());
    }

    private static void insert(Connection c, String table, Object... values) throws Exception {
        try (PreparedStatement st = c.prepareStatement("INSERT INTO " + table + " VALUES (" + "?,".repeat(values.length - 1) + "?)")) {
            for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
            st.executeUpdate();
        }
    }

    /**
     * Documents for a product group (id or name) or a serial number's group, a free text (a serial number that is no
     * product counts as text) and a language ("all" for any).
     */
    private List<JsonObject> documents(String group, String serial, String text, String language) {
        JsonObject product = null;
        for (JsonElement p : s.array("products")) if (str(p.getAsJsonObject(), "serialNumber").equals(serial)) product = p.getAsJsonObject();
        if (product != null) group = str(product, "productGroupId");
        else if (serial != null && !serial.isEmpty()) text = serial;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.array("documents")) {
            JsonObject d = e.getAsJsonObject();
            boolean inGroup = group == null || group.isEmpty();
            for (JsonElement id : d.getAsJsonArray("productGroupIds")) {
                inGroup = inGroup || id.getAsString().equals(group) || group.equalsIgnoreCase(str(s.find("productGroups", "itemId", id.getAsString(), "Product group"), "name"));
            }
            String haystack = (str(d, "fileName") + " " + str(d, "manualType") + " " + str(d, "contentType") + " " + d.get("productGroupIds")).toLowerCase();
            if (inGroup && (text == null || haystack.contains(text.toLowerCase()))
                    && (language == null || language.equalsIgnoreCase("all") || language.equalsIgnoreCase(str(d, "language")))) out.add(d);
        }
        return out;
    }

    private Res manualsV2(Req r) {
        List<JsonObject> found = documents(r.q("productGroupString"), r.q("serialnumber"), r.q("freeTextSearch"), r.q("lang")), shown = new ArrayList<>();
        for (JsonObject d : found) {
            if (matches(r.qs("documentTypeFilter"), d.get("manualType")) && matches(r.qs("contentTypeFilter"), d.get("contentType"))
                    && matches(r.qs("countryFilter"), d.get("countries")) && matches(r.qs("languageFilter"), d.get("language"))) shown.add(d);
        }
        boolean byDate = String.valueOf(r.q("sortBy")).toLowerCase().matches(".*(date|new).*");
        shown.sort(byDate ? Comparator.comparing((JsonObject d) -> date(str(d, "updated"))).reversed() : Comparator.comparing(d -> str(d, "fileName")));
        JsonObject m = manuals(found, shown, Integer.parseInt(String.valueOf(r.q("page"))));
        return detail(m);
    }

    private static boolean matches(List<String> wanted, JsonElement value) {
        if (wanted.isEmpty()) return true;
        for (JsonElement v : value.isJsonArray() ? value.getAsJsonArray() : List.of(value)) if (wanted.contains(v.getAsString())) return true;
        return false;
    }

    /** ManualsEntity: the filter options of found and one page of shown (all of found when page is 0). */
    private static JsonObject manuals(List<JsonObject> found, List<JsonObject> shown, int page) {
        JsonObject m = options(found, obj(1026));
        m.add("filterTypes", m.get("documentTypes"));
        List<JsonObject> docs = page == 0 ? found : shown.subList(Math.min(shown.size(), (page - 1) * MANUALS_PER_PAGE), Math.min(shown.size(), page * MANUALS_PER_PAGE));
        JsonArray a = new JsonArray();
        docs.forEach(a::add);
        m.add("documents", a);
        m.addProperty("currentPage", Math.max(page, 1));
        m.addProperty("totalPages", page == 0 ? 1 : Math.max(1, (shown.size() + MANUALS_PER_PAGE - 1) / MANUALS_PER_PAGE));
        m.addProperty("documentsPerPage", page == 0 ? found.size() : MANUALS_PER_PAGE);
        return m;
    }

    /** The distinct document types, content types, languages and countries of docs, added to o. */
    private static JsonObject options(Iterable<? extends JsonElement> docs, JsonObject o) {
        String[][] keys = {{"documentTypes", "manualType"}, {"contentTypes", "contentType"}, {"languages", "language"}, {"countries", "countries"}};
        for (String[] k : keys) {
            TreeSet<String> values = new TreeSet<>();
            for (JsonElement d : docs) {
                JsonElement v = d.getAsJsonObject().get(k[1]);
                for (JsonElement x : v.isJsonArray() ? v.getAsJsonArray() : List.of(v)) values.add(x.getAsString());
            }
            JsonArray a = new JsonArray();
            values.forEach(a::add);
            o.add(k[0], a);
        }
        return o;
    }
}
