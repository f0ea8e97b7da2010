// A stand-in for the product's back end: account, companies, notifications and profile endpoints, for local runs and tests.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.StubServer.Fail;
import static stubs.server.StubServer.Req;
import static stubs.server.StubServer.Res;
import static stubs.server.StubServer.bool;
import static stubs.server.StubServer.date;
import static stubs.server.StubServer.detail;
import static stubs.server.StubServer.json;
import static stubs.server.StubServer.list;
import static stubs.server.StubServer.obj;
import static stubs.server.StubServer.pick;
import static stubs.server.StubServer.status;
import static stubs.server.StubServer.str;

/** The signed-in user's account and company, notifications, profile settings and the shared lists. */
final class Account {
    private final StubServer s;

    Account(StubServer s) {
        this.s = s;
        s.on("GET", "/api/account", this::account);
        s.on("GET", "/api/account/companies", r -> list(companies(r.user)));
        s.on("PUT", "/api/account/companies/([^/]+)", this::selectCompany);
        s.on("POST", "/api/account/billing", r -> keep(r, "billing", "Billing data saved."));
        s.on("POST", "/api/offline", r -> keep(r, "offlineAvailability", "Offline availability saved."));
        s.on("GET", "/api/countries", r -> list(s.array("countries")));
        s.on("GET", "/api/inverter-codes", r -> list(s.array("inverterCodes")));
        s.on("GET", "/api/notifications", r -> list(notifications(r.user)));
        s.on("GET", "/api/notifications/unread/count", this::unreadCount);
        s.on("GET", "/api/notifications/([^/]+)", r -> detail(notification(r)));
        s.on("POST", "/api/notifications/([^/]+)/read", this::markRead);
        s.on("GET", "/api/news/notification/checkifexists", r -> new Res(200, "application/json", String.valueOf(bool(r.user, "newsOverview")).getBytes(UTF_8)));
        s.on("POST", "/api/news/notification/remove", r -> {
            r.user.addProperty("newsOverview", false);
            return status(200, "News overview shown.");
        });
        s.on("POST", "/api/recoverykey", this::recoveryKey);
        s.on("POST", "/doc/redirect", this::declarationOfConsent);
    }

    /** The user's account (UserAuthEntity) with the token of this call and the selected company. */
    private Res account(Req r) {
        JsonObject a = pick(r.user.getAsJsonObject("account"), 1024, "docAccepted", "inverterDocAccepted",
                "specialDocHandling", "permissions", "links");
        a.addProperty("itemId", str(r.user, "userId"));
        a.addProperty("token", r.token);
        JsonObject company = s.company(r.user);
        if (company != null) a.add("selectedCompany", company);
        return detail(a);
    }

    private List<JsonObject> companies(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("companyIds")) out.add(s.find("companies", "itemId", id.getAsString(), "Company"));
        return out;
    }

    private Res selectCompany(Req r) {
        for (JsonObject c : companies(r.user)) {
            if (str(c, "itemId").equals(r.p(1))) {
                r.user.addProperty("selectedCompanyId", r.p(1));
                return status(200, "Company selected.");
            }
        }
        throw new Fail(404, "Company not found.");
    }

    private Res keep(Req r, String key, String message) {
        r.user.add(key, r.json());
        return status(200, message);
    }

    private List<JsonObject> notifications(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement n : s.array("notifications")) {
            if (str(user, "userId").equals(str(n.getAsJsonObject(), "userId"))) out.add(n.getAsJsonObject());
        }
        out.sort(Comparator.comparing((JsonObject n) -> date(str(n, "date"))).reversed());
        return out;
    }

    private JsonObject notification(Req r) {
        for (JsonObject n : notifications(r.user)) if (r.p(1).equals(str(n, "itemId"))) return n;
        throw new Fail(404, "Notification not found.");
    }

    private Res markRead(Req r) {
        notification(r).addProperty("isRead", true);
        return status(200, "Marked as read.");
    }

    private Res unreadCount(Req r) {
        JsonObject count = obj(1030);
        count.addProperty("count", notifications(r.user).stream().filter(n -> !bool(n, "isRead")).count());
        return detail(count);
    }

    /** A recovery key for a known device (serial number or datalogger id), derived from the device, account type and pin. */
    private Res recoveryKey(Req r) throws Exception {
        JsonObject b = r.json();
        String device = str(b, "srnOrDataloggerId"), pin = str(b, "pin");
        if (pin == null || pin.isBlank()) throw new Fail(400, "A pin is needed.");
        JsonObject p = null;
        for (JsonElement e : s.array("products")) {
            JsonObject o = e.getAsJsonObject();
            if (device != null && (device.equals(str(o, "serialNumber")) || device.equals(str(o, "dataloggerId")))) p = o;
        }
        if (p == null) throw new Fail(404, "Device not found.");
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((device + ":" + str(b, "accountType") + ":" + pin).getBytes(UTF_8));
        JsonObject key = obj(1040);
        key.addProperty("itemId", device);
        key.addProperty("recoveryKey", HexFormat.of().withUpperCase().formatHex(hash, 0, 5));
        JsonObject o = new JsonObject();
        o.addProperty("statuscode", 200);
        o.add("detailresponse", key);
        return json(200, o);
    }

    /** The address of the declaration-of-consent page to show, as {"url": ...}. */
    private Res declarationOfConsent(Req r) {
        JsonObject b = r.json(), o = new JsonObject();
        o.addProperty("url", s.base + "/pages/doc/" + str(b, "contractTypeKey") + "?kindOfShow=" + str(b, "kindOfShow")
                + "&language=" + str(b, "languageIsoCode"));
        return json(200, o);
    }
}
