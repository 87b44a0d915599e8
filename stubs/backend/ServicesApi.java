// Stand-in for the carrier's services API: extra packages (offers, purchase, cancellation,
// contracted, balance), additional services, WhatsApp opt-in and real-time consumption.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Locale;

import static backend.BackEnd.arr;
import static backend.BackEnd.obj;
import static backend.BackEnd.of;
import static backend.BackEnd.on;
import static backend.BackEnd.str;

/**
 * Serves the extra-package routes under three path versions, so the same handlers answer v.1.3,
 * v.1.4 and v.1.5, except that contracted gives the additional services list on v.1.5 and the
 * contracted packages elsewhere. Offers come from the offers map in the packages state by type,
 * and a missing type reads as an empty list. Buying searches the offer lists for the oneshot or
 * recurring codes, with data also searching night and flex. It then appends a contracted entry and
 * a balance entry keyed by sncode+spcode, and stamps lastBuy. Cancelling removes the matching
 * recurring contract and the first balance entry with that key, and a second recurring package of
 * a type is refused.
 */
final class ServicesApi {

    /** The versions of the services paths that the app's endpoints name. */
    private static final String[] VERSIONS = {"v.1.3", "v.1.4", "v.1.5"};

    private ServicesApi() {
    }

    static void register() {
        for (String v : VERSIONS) {
            String base = "/services/" + v;
            on("GET", base + "/balance", r -> packages().getAsJsonArray("balance").deepCopy());
            on("GET", base + "/eligible", r -> of("eligible", packages().get("eligible")));
            on("GET", base + "/{type}/offers", r -> offers(r.part(0)));
            on("GET", base + "/{type}/oneshot/applicable", r -> applicable(r.part(0), false));
            on("GET", base + "/{type}/recurring/applicable", r -> applicable(r.part(0), true));
            on("PUT", base + "/{type}/apply/{spcode}/{sncode}", r -> buy(r.part(0), r.part(1), r.part(2)));
            on("PUT", base + "/{type}/cancel/{spcode}/{sncode}", r -> cancel(r.part(0), r.part(1), r.part(2)));
            if (v.equals("v.1.5")) {
                on("GET", base + "/contracted", r -> arr("additionalServices").deepCopy());
            } else {
                on("GET", base + "/contracted", r -> contracted());
            }
        }
        on("GET", "/services/v.1.5/optin", r -> of("active", obj("line").get("whatsappOptin")));
        on("GET", "/realtimeconsumption/v.1.3/consumption", r -> obj("consumption").deepCopy());
    }

    private static JsonObject packages() {
        return obj("packages");
    }

    private static JsonArray list(String type) {
        JsonElement e = packages().getAsJsonObject("offers").get(type);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** The offers of a type (with the reason kept for a line that can't buy, if any); data also has the night and flex ones. */
    private static Object offers(String type) {
        JsonObject o = of("eligible", packages().get("eligible"), "offers", list(type).deepCopy(),
                "cycle", CustomerApi.billingCycle(), "reason", packages().has("reason") ? packages().get("reason")
                        : list(type).size() == 0 ? "EMPTY_OFFERS" : null);
        if (type.equals("data")) {
            o.add("night", list("night").deepCopy());
            o.add("flex", list("flex").deepCopy());
        }
        return o;
    }

    /** A recurring package can be had once per type; a one-shot one at any time. */
    private static Object applicable(String type, boolean recurring) {
        JsonElement last = packages().getAsJsonObject("lastBuy").get(type);
        boolean taken = recurring && findContracted(type, null, null) != null;
        return of("applicable", !taken, "reason", taken ? "ALREADY_CONTRACTED" : null,
                "non_applicable_until", 0, "last_buy", last == null ? 0 : last.getAsLong(),
                "system_time", System.currentTimeMillis());
    }

    private static JsonObject contracted() {
        JsonArray list = packages().getAsJsonArray("contracted");
        return of("success", list.size() > 0, "extraPackagesActive", list.deepCopy());
    }

    private static JsonObject findContracted(String type, String spcode, String sncode) {
        for (JsonElement e : packages().getAsJsonArray("contracted")) {
            JsonObject c = e.getAsJsonObject();
            JsonElement rec = c.get("recurring");
            if (!type.equalsIgnoreCase(str(c, "type")) || rec == null || rec.isJsonNull()) {
                continue;
            }
            if (spcode == null || (spcode.equals(str(rec.getAsJsonObject(), "spcode"))
                    && sncode.equals(str(rec.getAsJsonObject(), "sncode")))) {
                return c;
            }
        }
        return null;
    }

    /** Buys the offer with these codes: it joins the contracted packages (type named as the app's PackageType) and the balance. */
    private static Object buy(String type, String spcode, String sncode) {
        JsonObject bundle = null;
        boolean recurring = false;
        String[] lists = type.equals("data") ? new String[]{"data", "night", "flex"} : new String[]{type};
        for (String name : lists) {
            for (JsonElement e : list(name)) {
                JsonObject b = e.getAsJsonObject();
                for (String kind : new String[]{"oneshot", "recurring"}) {
                    JsonElement k = b.get(kind);
                    if (k != null && k.isJsonObject() && spcode.equals(str(k.getAsJsonObject(), "spcode"))
                            && sncode.equals(str(k.getAsJsonObject(), "sncode"))) {
                        bundle = b;
                        recurring = kind.equals("recurring");
                    }
                }
            }
        }
        if (bundle == null) {
            return of("success", false, "message", "EMPTY_OFFERS", "protocol", null);
        }
        if (recurring && findContracted(type, null, null) != null) {
            return of("success", false, "message", "EMPTY_CONTRACTS", "protocol", null);
        }
        String title = str(bundle, "amount") + " " + str(bundle, "unit");
        JsonObject cycle = CustomerApi.billingCycle();
        JsonObject codes = of("value", bundle.getAsJsonObject(recurring ? "recurring" : "oneshot").get("value"),
                "sncode", sncode, "spcode", spcode);
        packages().getAsJsonArray("contracted").add(of("description", str(bundle, "description"), "title", title,
                "type", type.toUpperCase(Locale.ROOT), "recurring", recurring ? codes : null, "oneshot", recurring ? null : codes, "cycle", cycle));
        packages().getAsJsonArray("balance").add(of("total", bundle.get("amount"), "current", 0, "percentage", 0,
                "start", str(cycle, "cycle_start"), "end", str(cycle, "cycle_end"), "recurring", recurring, "type", type,
                "consumption_details", "0 " + str(bundle, "unit") + " de " + title,
                "consumption_remaining_details", title + " restantes", "code", sncode + spcode, "name", title));
        packages().getAsJsonObject("lastBuy").addProperty(type, System.currentTimeMillis());
        String protocol = BackEnd.protocol("PACKAGE", "Contratação do pacote " + title + " (" + type + ")");
        return of("success", true, "message", null, "protocol", protocol);
    }

    /** Cancels a contracted recurring package: it leaves the contracted list and the balance. */
    private static Object cancel(String type, String spcode, String sncode) {
        JsonObject c = findContracted(type, spcode, sncode);
        if (c == null) {
            return of("success", false, "message", "EMPTY_CONTRACTS", "protocol", null);
        }
        packages().getAsJsonArray("contracted").remove(c);
        for (Iterator<JsonElement> it = packages().getAsJsonArray("balance").iterator(); it.hasNext(); ) {
            if ((sncode + spcode).equals(str(it.next().getAsJsonObject(), "code"))) {
                it.remove();
                break;
            }
        }
        String protocol = BackEnd.protocol("PACKAGE", "Cancelamento do pacote " + str(c, "title") + " (" + type + ")");
        return of("success", true, "message", null, "protocol", protocol);
    }
}
