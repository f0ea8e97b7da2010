// A stand-in for the product's back end: the case endpoints (cases, drafts, messages, deliveries, attachments), for local runs and tests.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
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

/**
 * Cases of the user's company: the list (paged by the id of the last item seen), detail, create, edit, close,
 * deactivate, cancel orders, deliveries, messages, attachments and the user's drafts (unfinished cases).
 */
final class Cases {
    static final int PAGE = 5;
    private static final String[] SUMMARY = {"itemId", "name", "caseNumber", "caseTitle", "caseOwner", "creationDate", "isOpen",
            "editable", "isCaseCancellationPossible", "allowedToCreateNewOrder"};
    private static final String[] DETAIL = {"itemId", "systemName", "dataloggerId", "failureDescription", "warranty", "caseItems", "caseNumber",
            "caseTitle", "caseOwner", "creationDate", "editable", "isCaseCancellationPossible", "allowedToCreateNewOrder"};
    private static final String[] DRAFT = {"itemId", "caseItems", "caseNumber", "faultClassification", "failureDescription", "dataloggerId",
            "offlineCreated", "creationDate"};
    private static final String[] LISTS = {"attachments", "messages", "deliveries", "dangerousGoods"};
    private static final String[] EDITABLE = {"caseTitle", "failureDescription", "dataloggerId", "systemName", "caseItems"};
    private final StubServer s;

    Cases(StubServer s) {
        this.s = s;
        for (JsonElement c : s.array("cases")) {
            for (String k : LISTS) {
                if (!c.getAsJsonObject().has(k)) c.getAsJsonObject().add(k, new JsonArray());
            }
        }
        String support = "/api/cases/support/v2/", draft = support + "UnfinishedCase/([^/]+)";
        s.on("GET", "/api/cases/v2", this::caseList);
        s.on("GET", "/api/cases/v2/UnfinishedCasesData", this::drafts);
        s.on("GET", "/api/cases/v2/([^/]+)", r -> detail(full(visible(r, 1))));
        s.on("PUT", "/api/cases/v2/([^/]+)", this::edit);
        s.on("POST", "/api/cases/v2/deactivate/([^/]+)", this::deactivate);
        s.on("POST", "/api/cases/([^/]+)/close", this::close);
        s.on("POST", "/api/cases/([^/]+)/cancelcaseorders", this::cancelOrders);
        s.on("GET", "/api/cases/([^/]+)/deliveries", r -> list(visible(r, 1).getAsJsonArray("deliveries")));
        s.on("GET", "/api/cases/([^/]+)/messages", this::messages);
        s.on("POST", "/api/cases/([^/]+)/messages", this::postMessage);
        s.on("POST", "/api/cases/([^/]+)/senddangerousgoodsemail", r -> {
            visible(r, 1).getAsJsonArray("dangerousGoods").add(r.json());
            return status(200, "Pick-up requested.");
        });
        s.on("POST", support + "CreateSupportCase", this::create);
        s.on("POST", support + "([^/]+)/Attachment", r -> attach(visible(r, 1), s.upload(r)));
        s.on("POST", draft, this::saveDraft);
        s.on("POST", draft + "/attachment", r -> attach(draft(r, r.p(1)), s.upload(r)));
        s.on("DELETE", draft + "/attachment/([^/]+)", this::deleteDraftAttachment);
        s.on("POST", draft + "/attachment/([^/]+)", r -> attach(visible(r, 1), s.attachment(r.p(2))));
        // The app deletes its draft after every submit, also one it never saved or the submit took over
        s.on("DELETE", "/api/cases/support/deleteunfinished", r -> {
            s.array("drafts").remove(drafted(r.user, r.q("itemId")));
            return status(200, "Draft deleted.");
        });
        s.on("GET", "/api/attachments/cases/([^/]+)", r -> s.file(caseFile(visible(r.q("caseId"), r.user), r.p(1))));
        s.on("GET", "/api/attachments/messages/([^/]+)", this::messageFile);
    }

    /** Cases of the selected company, or of all the user's companies before one is selected. */
    private List<JsonObject> visible(JsonObject user) {
        JsonObject company = s.company(user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.array("cases")) {
            String owner = str(e.getAsJsonObject(), "companyId");
            if (company != null ? owner.equals(str(company, "itemId")) : user.getAsJsonArray("companyIds").contains(new JsonPrimitive(owner))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject visible(String id, JsonObject user) {
        for (JsonObject c : visible(user)) if (str(c, "itemId").equals(id)) return c;
        throw new Fail(404, "Case not found.");
    }

    private JsonObject visible(Req r, int group) {
        return visible(r.p(group), r.user);
    }

    /** Filters: open (absent for all), mine, startDate..endDate, search; pageDate is the id of the last case seen. */
    private Res caseList(Req r) {
        String open = r.q("open"), search = r.q("search") == null ? "" : r.q("search").toLowerCase();
        OffsetDateTime from = date(r.q("startDate")), to = date(r.q("endDate"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : visible(r.user)) {
            OffsetDateTime created = date(str(c, "creationDate"));
            if ((open == null || Boolean.parseBoolean(open) == bool(c, "isOpen")) && (!Boolean.parseBoolean(r.q("mine")) || str(c, "caseOwner").equals(str(r.user, "name")))
                    && (from == null || !created.isBefore(from)) && (to == null || !created.isAfter(to))
                    && (str(c, "caseNumber") + " " + str(c, "caseTitle") + " " + str(c, "name") + " " + c.get("caseItems")).toLowerCase().contains(search)) {
                JsonObject summary = pick(c, 1010, SUMMARY);
                summary.addProperty("serialNumber", str(c.getAsJsonArray("caseItems").get(0).getAsJsonObject(), "serialNumber"));
                hits.add(summary);
            }
        }
        return detail(page(hits, r.q("pageDate"), "creationDate"));
    }

    /** DatePagingEntity: the items after the one with id cursor (from the start when null), newest first. */
    private static JsonObject page(List<JsonObject> items, String cursor, String dateKey) {
        items.sort(Comparator.comparing((JsonObject i) -> date(str(i, dateKey))).reversed());
        int start = 0;
        while (cursor != null && start < items.size() && !cursor.equals(str(items.get(start), "itemId"))) start++;
        if (cursor != null) start++;
        JsonArray page = new JsonArray();
        items.subList(Math.min(start, items.size()), Math.min(start + PAGE, items.size())).forEach(page::add);
        JsonObject o = obj(1016);
        if (!page.isEmpty()) o.add("pagingDate", page.get(page.size() - 1).getAsJsonObject().get(dateKey));
        o.add("page", page);
        return o;
    }

    /** CaseFullMultiSNEntity; caseState is true for a closed case. */
    private JsonObject full(JsonObject c) {
        JsonObject d = pick(c, 1009, DETAIL);
        d.addProperty("caseState", !bool(c, "isOpen"));
        d.add("attachments", attachments(c));
        return d;
    }

    private JsonArray attachments(JsonObject owner) {
        JsonArray a = new JsonArray();
        for (JsonElement id : owner.getAsJsonArray("attachments")) a.add(s.attachment(id.getAsString()));
        return a;
    }

    private Res attach(JsonObject owner, JsonObject attachment) {
        JsonArray ids = owner.getAsJsonArray("attachments");
        if (!ids.contains(attachment.get("id"))) ids.add(attachment.get("id"));
        return status(200, str(attachment, "id"));
    }

    private String caseFile(JsonObject c, String id) {
        if (!c.getAsJsonArray("attachments").contains(new JsonPrimitive(id))) throw new Fail(404, "Attachment not found.");
        return id;
    }

    /** Creates a case from a CaseCreateMultiSNEntity; the message of the answer is the new case's id. */
    private Res create(Req r) {
        JsonObject b = r.json();
        JsonArray items = b.getAsJsonArray("caseItems");
        if (items == null || items.isEmpty()) throw new Fail(400, "A case needs at least one device.");
        JsonObject product = null;
        for (JsonElement item : items) {
            String serial = str(item.getAsJsonObject(), "serialNumber");
            try {
                JsonObject p = s.find("products", "serialNumber", serial, "Product");
                if (product == null) product = p;
            } catch (Fail e) {
                throw new Fail(400, "Unknown serial number " + serial + ".");
            }
        }
        JsonObject company = s.company(r.user);
        String id = s.newId("SC"), reference = str(b, "caseNumber");
        JsonObject c = pick(b, 0, "caseItems", "faultClassification", "failureDescription", "dataloggerId", "offlineCreated");
        c.addProperty("itemId", id);
        c.addProperty("caseNumber", id);
        c.addProperty("caseTitle", reference == null || reference.isBlank() ? str(items.get(0).getAsJsonObject(), "productGroupName") : reference);
        c.addProperty("name", str(product, "systemName"));
        c.addProperty("systemName", str(product, "systemName"));
        if (product.has("warranty")) c.add("warranty", product.get("warranty"));
        c.addProperty("caseOwner", str(r.user, "name"));
        c.addProperty("companyId", company != null ? str(company, "itemId") : r.user.getAsJsonArray("companyIds").get(0).getAsString());
        c.addProperty("creationDate", str(b, "creationDate") != null ? str(b, "creationDate") : StubServer.now());
        date(str(c, "creationDate"));
        for (String flag : new String[] {"isOpen", "editable", "allowedToCreateNewOrder"}) c.addProperty(flag, true);
        c.addProperty("isCaseCancellationPossible", false);
        for (String list : LISTS) c.add(list, new JsonArray());
        if (b.has("attachments") && b.get("attachments").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("attachments")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "file") != null) attach(c, s.storeFile(str(a, "fileName"), str(a, "mimeType"), decode(str(a, "file"))));
            }
        }
        s.array("cases").add(c);
        s.array("drafts").remove(drafted(r.user, str(b, "itemId")));
        return status(200, id);
    }

    private Res edit(Req r) {
        JsonObject c = visible(r, 1), b = r.json();
        if (!bool(c, "isOpen") || !bool(c, "editable")) throw new Fail(409, "The case cannot be edited.");
        for (String k : EDITABLE) if (b.has(k) && !b.get(k).isJsonNull()) c.add(k, b.get(k));
        c.addProperty("active", true);
        return status(200, "Case saved.");
    }

    /** Takes an open case out of processing while the app edits it; saving the edit reactivates it. */
    private Res deactivate(Req r) {
        JsonObject c = visible(r, 1);
        if (!bool(c, "isOpen")) throw new Fail(409, "The case is closed.");
        c.addProperty("active", false);
        return status(200, "Case deactivated.");
    }

    private Res close(Req r) {
        JsonObject c = visible(r, 1);
        if (!bool(c, "isOpen")) throw new Fail(409, "The case is already closed.");
        for (String flag : new String[] {"isOpen", "editable", "isCaseCancellationPossible", "allowedToCreateNewOrder"}) c.addProperty(flag, false);
        return status(200, "Case closed.");
    }

    /** Cancels the orders not yet out for delivery (deliveryState 1). */
    private Res cancelOrders(Req r) {
        JsonObject c = visible(r, 1);
        if (!bool(c, "isCaseCancellationPossible")) throw new Fail(409, "The orders of this case cannot be cancelled.");
        JsonArray kept = new JsonArray();
        for (JsonElement d : c.getAsJsonArray("deliveries")) if (d.getAsJsonObject().get("deliveryState").getAsInt() == 1) kept.add(d);
        c.add("deliveries", kept);
        c.addProperty("isCaseCancellationPossible", false);
        return status(200, "Orders cancelled.");
    }

    /** Messages newest first, pageDate being the id of the last message seen. */
    private Res messages(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement m : visible(r, 1).getAsJsonArray("messages")) {
            JsonObject copy = m.getAsJsonObject().deepCopy();
            copy.add("attachments", attachments(copy));
            all.add(copy);
        }
        return detail(page(all, r.q("pageDate"), "date"));
    }

    /** Keeps a MessageEntity; its attachments' "file" (base64) becomes a file to download by id. */
    private Res postMessage(Req r) {
        JsonObject c = visible(r, 1), b = r.json();
        if (str(b, "text") == null || str(b, "text").isBlank()) throw new Fail(400, "The message has no text.");
        JsonObject m = pick(b, 1014, "text", "date");
        m.addProperty("itemId", s.newId("M"));
        m.addProperty("isIncoming", false);
        if (str(m, "date") == null) m.addProperty("date", StubServer.now());
        date(str(m, "date"));
        m.add("attachments", new JsonArray());
        if (b.has("attachments") && b.get("attachments").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("attachments")) {
                JsonObject a = e.getAsJsonObject();
                attach(m, s.storeFile(str(a, "fileName"), str(a, "mimeType"), decode(String.valueOf(str(a, "file")))));
            }
        }
        c.getAsJsonArray("messages").add(m);
        return status(200, "Message sent.");
    }

    private Res messageFile(Req r) {
        for (JsonObject c : visible(r.user)) {
            for (JsonElement m : c.getAsJsonArray("messages")) {
                if (m.getAsJsonObject().getAsJsonArray("attachments").contains(new JsonPrimitive(r.p(1)))) return s.file(r.p(1));
            }
        }
        throw new Fail(404, "Attachment not found.");
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return base64.getBytes(UTF_8);
        }
    }

    // ---- drafts (unfinished cases), kept per user

    private JsonObject drafted(JsonObject user, String itemId) {
        for (JsonElement e : s.array("drafts")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "userId").equals(str(user, "userId")) && str(d, "itemId").equals(itemId)) return d;
        }
        return null;
    }

    private JsonObject draft(Req r, String itemId) {
        JsonObject d = drafted(r.user, itemId);
        if (d == null) throw new Fail(404, "Draft not found.");
        return d;
    }

    /** The user's drafts as the app parses them: {"detail": {"page": [CaseSimpleMultiSNEntity...]}}. */
    private Res drafts(Req r) {
        JsonArray page = new JsonArray();
        for (JsonElement e : s.array("drafts")) {
            JsonObject d = e.getAsJsonObject();
            if (!str(d, "userId").equals(str(r.user, "userId"))) continue;
            JsonObject out = pick(d, 0, DRAFT);
            out.add("attachments", attachments(d));
            page.add(out);
        }
        JsonObject detail = obj(1016), o = new JsonObject();
        detail.add("page", page);
        o.addProperty("statuscode", 200);
        o.add("detail", detail);
        return json(200, o);
    }

    /** Saves a CaseCreateMultiSNEntity as the draft with this item id, keeping the draft's attachments. */
    private Res saveDraft(Req r) {
        JsonObject old = drafted(r.user, r.p(1)), d = pick(r.json(), 0, DRAFT);
        d.addProperty("itemId", r.p(1));
        d.addProperty("userId", str(r.user, "userId"));
        d.add("attachments", old != null ? old.get("attachments") : new JsonArray());
        s.array("drafts").remove(old);
        s.array("drafts").add(d);
        return status(200, "Draft saved.");
    }

    private Res deleteDraftAttachment(Req r) {
        if (!draft(r, r.p(1)).getAsJsonArray("attachments").remove(new JsonPrimitive(r.p(2)))) throw new Fail(404, "Attachment not found.");
        return status(200, "Attachment deleted.");
    }
}
