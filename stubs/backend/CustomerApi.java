// Stand-in for the carrier's customer service: account, profile, address, billing cycle,
// protocols, LGPD status and plan settings of the logged line.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static backend.BackEnd.arr;
import static backend.BackEnd.obj;
import static backend.BackEnd.of;
import static backend.BackEnd.on;
import static backend.BackEnd.str;

final class CustomerApi {

    private static final int PAGE = 10;

    private CustomerApi() {
    }

    static void register() {
        on("GET", "/customer/v.3.1/account", r -> obj("account").deepCopy());
        on("GET", "/customer/v4/address", r -> {
            JsonObject a = obj("address").deepCopy();
            a.addProperty("full_address", fullAddress());
            // a billing address changes once in 60 days
            long since = System.currentTimeMillis() - (a.has("changedAt") ? a.get("changedAt").getAsLong() : 0);
            a.add("can_change", of("eligible", since >= TimeUnit.DAYS.toMillis(60)));
            return a;
        });
        on("POST", "/customer/v4/address", CustomerApi::saveAddress);
        on("GET", "/customer/v4/addresses/{zipcode}", r -> {
            JsonElement found = obj("zipCodes").get(r.part(0).replaceAll("\\D", ""));
            return of("addresses", found == null ? new JsonArray() : found.deepCopy());
        });
        on("GET", "/customer/v.2.0/profile", r -> profile());
        on("PUT", "/customer/v.2.0/profile", CustomerApi::editProfile);
        on("GET", "/customer/v.2.0/billing_cycle", r -> billingCycle());
        on("GET", "/customer/v.2.0/protocols", CustomerApi::protocols);
        on("GET", "/customer/v4/lgpd", r -> obj("lgpd").deepCopy());
        on("GET", "/customer/v4/plan/settings", r -> obj("planSettings").deepCopy());
    }

    static JsonObject profile() {
        JsonObject p = obj("profile").deepCopy();
        p.addProperty("address", fullAddress());
        return p;
    }

    static String fullAddress() {
        JsonObject a = obj("address");
        StringBuilder sb = new StringBuilder(str(a, "street")).append(", ").append(str(a, "number"));
        String complement = str(a, "complement");
        if (complement != null && !complement.isEmpty()) {
            sb.append(" - ").append(complement);
        }
        return sb.append(" - ").append(str(a, "district")).append(", ").append(str(a, "city"))
                .append(" - ").append(str(a, "state")).append(", ").append(str(a, "zip")).toString();
    }

    /** A field as text: a street, district, city or state sent as an object gives its name. */
    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            return str(o, "displayName") != null ? str(o, "displayName") : str(o, "name");
        }
        return e.getAsString();
    }

    /** The new address takes the place of the old one, field by field. */
    private static Object saveAddress(BackEnd.Req r) {
        JsonObject address = obj("address");
        JsonObject body = r.obj();
        if (text(body.get("zip")) == null || text(body.get("street")) == null || text(body.get("number")) == null) {
            return BackEnd.error(400, 400, "Endereço incompleto");
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (address.has(e.getKey())) {
                address.addProperty(e.getKey(), text(e.getValue()));
            }
        }
        address.addProperty("changedAt", System.currentTimeMillis());
        BackEnd.protocol("ADDRESS", "Alteração de endereço de cobrança");
        return address.deepCopy();
    }

    /** Changes the fields sent (JSON or form) that the profile holds. */
    private static Object editProfile(BackEnd.Req r) {
        JsonObject profile = obj("profile");
        for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
            JsonElement old = profile.get(e.getKey());
            if (old == null || e.getKey().equals("address")) {
                continue;
            }
            JsonElement value = e.getValue();
            if (old.isJsonPrimitive() && old.getAsJsonPrimitive().isBoolean() && value.isJsonPrimitive()) {
                profile.addProperty(e.getKey(), Boolean.parseBoolean(value.getAsString()));
            } else {
                profile.add(e.getKey(), value);
            }
        }
        return profile();
    }

    /** The current cycle, with the days left counted from today. */
    static JsonObject billingCycle() {
        JsonObject cycle = obj("billingCycle");
        long end = BillApi.parseDay(str(cycle, "cycle_end"));
        long days = Math.max(0, TimeUnit.MILLISECONDS.toDays(end - System.currentTimeMillis()) + 1);
        return of("cycle_start", str(cycle, "cycle_start"), "cycle_end", str(cycle, "cycle_end"),
                "next_cycle_start", str(cycle, "next_cycle_start"), "days_remaining", days);
    }

    /** Newest first, ten a page; the cursor is where the next page starts (past the last one, an empty page). */
    private static Object protocols(BackEnd.Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr("protocols")) {
            all.add(e.getAsJsonObject());
        }
        all.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        String cursor = r.query.get("cursor");
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(all.size(), from + PAGE);
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            page.add(all.get(i).deepCopy());
        }
        return of("cursor", String.valueOf(to), "result", page);
    }
}
