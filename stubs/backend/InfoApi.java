// Stand-in for the carrier's other services: stores by state/city/district, FAQ search, app
// rating and self-healing feedback, the self-healing connectivity probe, portability status, the
// e-commerce account API (due date, bonus, attendance registers) and the remote config's fetch.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.Map;

import static backend.BackEnd.arr;
import static backend.BackEnd.error;
import static backend.BackEnd.find;
import static backend.BackEnd.obj;
import static backend.BackEnd.of;
import static backend.BackEnd.on;
import static backend.BackEnd.open;
import static backend.BackEnd.str;
import static backend.BackEnd.without;

final class InfoApi {

    private static final String STORES = "/stores/v.2.0/stores/states";
    private static final String RATINGS = "/msrating/rating/v.1.0/app/meunextel/ratings";
    private static final String ACCOUNT = "/1/v2/account/";

    private InfoApi() {
    }

    /**
     * The Firebase Remote Config fetch registered here ignores the project in the path and the
     * request body, and answers state UPDATE with every stored entry. The real service instead
     * answers from that project's template and can report another state.
     */
    static void register() {
        open("GET", STORES, r -> of("states", level(arr("stores"), "cities")));
        open("GET", STORES + "/{state}/cities", r -> {
            JsonObject s = pick(arr("stores"), r.part(0), "state");
            return s == null ? error(404, 404, "Estado não encontrado") : of("cities", level(s.getAsJsonArray("cities"), "districts"));
        });
        open("GET", STORES + "/{state}/cities/{city}/districts", r -> {
            JsonObject c = city(r.part(0), r.part(1));
            return c == null ? error(404, 404, "Cidade não encontrada") : of("districts", level(c.getAsJsonArray("districts"), "stores"));
        });
        open("GET", STORES + "/{state}/cities/{city}/districts/{district}/page/1/limit/100000", r -> {
            JsonObject d = district(r.part(0), r.part(1), r.part(2));
            return d == null ? error(404, 404, "Bairro não encontrado") : of("stores", d.getAsJsonArray("stores").deepCopy());
        });
        open("GET", STORES + "/{state}/cities/{city}/districts/{district}/stores/{store}", r -> {
            JsonObject d = district(r.part(0), r.part(1), r.part(2));
            JsonObject s = d == null ? null : find(d.getAsJsonArray("stores"), "_id", r.part(3));
            return s == null ? error(404, 404, "Loja não encontrada") : s.deepCopy();
        });
        open("GET", "/zendesk/articles/search", r -> search(r.query.get("search")));
        // the self-healing connectivity probe: reachable internet answers 204, no body
        open("GET", "/generate_204", r -> BackEnd.status(204, null));
        // Firebase Remote Config's fetch: the values set for the app, each a string
        open("POST", "/v1/projects/{project}/namespaces/firebase:fetch",
                r -> of("entries", obj("remoteConfig").deepCopy(), "state", "UPDATE"));
        on("GET", RATINGS, r -> askRating());
        on("PUT", RATINGS + "/internal", r -> rate(r));
        on("PUT", RATINGS, r -> {
            JsonObject rating = obj("rating");
            rating.addProperty("declined", true);
            rating.addProperty("answer", str(r.obj(), "ask_for_rating"));
            return BackEnd.status(204, null);
        });
        on("GET", RATINGS + "/healing/tags", r -> healingTags(r.query.get("enjoy")));
        on("POST", RATINGS + "/healing", r -> {
            arr("healingEvaluations").add(r.obj().deepCopy());
            return of("received", true);
        });
        on("GET", "/portability/v3", r -> obj("portability").deepCopy());
        on("PUT", "/portability/v3", r -> {
            JsonObject p = obj("portability");
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
            return BackEnd.status(204, null);
        });
        on("GET", ACCOUNT + "dueDateInfo", r -> dueDateInfo());
        on("POST", ACCOUNT + "changeDueDate", InfoApi::changeDueDate);
        // an attendance register (RA) of the line, for the service the user opened
        on("POST", ACCOUNT + "attendanceRegister/{type}", r -> {
            BackEnd.protocol(r.part(0), "Registro de atendimento: " + r.part(0));
            return BackEnd.status(204, null);
        });
        on("GET", ACCOUNT + "itxCampaignInfo", r -> {
            JsonObject campaign = obj("bonusCampaign");
            JsonObject answer = without(campaign, "earned", "info");
            campaign.addProperty("viewed", true);
            return answer;
        });
        on("GET", ACCOUNT + "itxBonusEarned", r -> of("bonus", obj("bonusCampaign").get("earned")));
        on("GET", ACCOUNT + "itxBonusInfo", r -> obj("bonusCampaign").get("info").deepCopy());
    }

    private static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    /** A node of the store tree named by its id or its name. */
    private static JsonObject pick(JsonArray nodes, String key, String nameField) {
        for (JsonElement e : nodes) {
            JsonObject o = e.getAsJsonObject();
            if (key.equals(str(o, "_id")) || plain(key).equals(plain(str(o, nameField)))) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject city(String state, String city) {
        JsonObject s = pick(arr("stores"), state, "state");
        return s == null ? null : pick(s.getAsJsonArray("cities"), city, "city");
    }

    private static JsonObject district(String state, String city, String district) {
        JsonObject c = city(state, city);
        return c == null ? null : pick(c.getAsJsonArray("districts"), district, "district");
    }

    /** One level of the tree, without the levels below. */
    private static JsonArray level(JsonArray nodes, String below) {
        JsonArray list = new JsonArray();
        for (JsonElement e : nodes) {
            list.add(without(e.getAsJsonObject(), below));
        }
        return list;
    }

    /** Articles whose title or body holds every word searched for. */
    private static JsonArray search(String term) {
        JsonArray found = new JsonArray();
        if (term == null || term.trim().isEmpty()) {
            return found;
        }
        for (JsonElement e : arr("faq")) {
            JsonObject a = e.getAsJsonObject();
            String text = plain(str(a, "title") + " " + str(a, "body"));
            boolean all = true;
            for (String word : plain(term).trim().split("\\s+")) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(of("title", str(a, "title"), "url", str(a, "url")));
            }
        }
        return found;
    }

    private static JsonObject askRating() {
        JsonObject rating = obj("rating");
        boolean done = rating.get("declined").getAsBoolean() || !rating.get("grade").isJsonNull();
        return of("ask_for_rating", done ? "none" : str(rating, "mode"));
    }

    private static Object rate(BackEnd.Req r) {
        JsonObject body = r.obj();
        if (!body.has("grade") || body.get("grade").isJsonNull()) {
            return error(400, 400, "Nota ausente");
        }
        JsonObject rating = obj("rating");
        rating.add("grade", body.get("grade"));
        rating.add("feedback", body.get("feedback"));
        rating.add("enjoy", body.get("enjoy"));
        return BackEnd.status(204, null);
    }

    private static JsonArray healingTags(String enjoy) {
        boolean liked = "1".equals(enjoy) || "true".equalsIgnoreCase(enjoy);
        JsonArray list = new JsonArray();
        for (JsonElement e : arr("healingTags")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("enjoy").getAsBoolean() == liked) {
                list.add(t.deepCopy());
            }
        }
        return list;
    }

    private static JsonObject dueDateInfo() {
        JsonObject d = obj("dueDate");
        JsonObject current = find(d.getAsJsonArray("dueDates"), "code", str(d, "current"));
        return of("currentDueDate", current, "nextPossibleChange", d.get("nextPossibleChange"),
                "cantChangeReason", d.get("cantChangeReason"), "dueDates", d.get("dueDates").deepCopy(),
                "lastChange", d.get("lastChange"), "canChange", d.get("cantChangeReason").isJsonNull());
    }

    /** Moves the due date to one of those offered; then no change until the next cycles. */
    private static Object changeDueDate(BackEnd.Req r) {
        JsonObject d = obj("dueDate");
        String code = r.str("code") != null ? r.str("code") : r.str("day");
        JsonObject target = find(d.getAsJsonArray("dueDates"), "code", code);
        if (target == null) {
            target = find(d.getAsJsonArray("dueDates"), "day", code);
        }
        if (target == null) {
            return error(400, 400, "Data de vencimento inválida");
        }
        if (!d.get("cantChangeReason").isJsonNull()) {
            return error(422, 422, "Troca de vencimento bloqueada");
        }
        long now = System.currentTimeMillis();
        d.addProperty("current", str(target, "code"));
        d.addProperty("lastChange", now);
        d.addProperty("nextPossibleChange", now + 180L * 24 * 3600 * 1000);
        // inside the waiting time: the app shows when the next change is possible
        d.addProperty("cantChangeReason", "OUT_OF_RANGE");
        String protocol = BackEnd.protocol("DUE_DATE", "Troca do vencimento para o dia " + str(target, "day"));
        return of("success", true, "protocol", protocol, "dueDate", target.deepCopy());
    }
}
