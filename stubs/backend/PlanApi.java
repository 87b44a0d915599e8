// Stand-in for the carrier's plan services (eligible plans, compare, details, plan change,
// recommendation), bonus redemption and promotions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static backend.BackEnd.arr;
import static backend.BackEnd.error;
import static backend.BackEnd.find;
import static backend.BackEnd.obj;
import static backend.BackEnd.of;
import static backend.BackEnd.on;
import static backend.BackEnd.str;
import static backend.BackEnd.without;

/**
 * Answers plan, bonus and promotion requests from JSON state held by BackEnd. register binds each
 * method and path to a handler, and {id} parts arrive through r.part(0). Plans are looked up by id
 * in the shared plans catalog, and the line's own plan is the one its planId names. Handlers write
 * straight into that shared state, so later calls see the changes: a plan change clears
 * canChangePlan and renames the account's plan, a redeemed bonus stays used, and promotions and
 * notifications keep their flags. Plan changes, redemptions and promotion changes also file a
 * protocol, and missing items give error responses with an HTTP status and a code.
 */
final class PlanApi {

    /** Keys of a catalog plan that the plan lists leave out. */
    private static final String[] OWN_KEYS = {"extras"};

    private PlanApi() {
    }

    static void register() {
        on("GET", "/plan/v.1.0/employee", r -> of("isEmployee", obj("line").get("employee")));
        on("GET", "/plan/v.1.0/changePlan/eligible", r -> eligible());
        on("GET", "/plan/v.1.0/changePlan/canChange", r -> of("canChange", obj("line").get("canChangePlan")));
        on("GET", "/plan/v.1.0/myplan/details/extras", r -> of("result", current().get("extras").deepCopy()));
        on("GET", "/plan/v.1.0/{id}/compare", r -> compare(r.part(0)));
        on("GET", "/plan/v.1.0/{id}/compare/extras", r -> {
            JsonObject plan = plan(r.part(0));
            return plan == null ? error(404, 404, "Plano não encontrado") : of("extras", extrasCompare(plan));
        });
        on("GET", "/plan/v.1.0/{id}/details", r -> {
            JsonObject plan = plan(r.part(0));
            return plan == null ? error(404, 404, "Plano não encontrado") : of("result", plan.get("details").deepCopy());
        });
        on("POST", "/plan/v.1.0/changePlan/change", PlanApi::change);
        on("GET", "/plan/v.1.0/changePlan/recommendation", r -> recommendation());
        on("POST", "/bonus/v.1.0/redeem/{bonusId}", PlanApi::redeem);
        on("GET", "/promotion", r -> promotions());
        on("GET", "/promotion/notification/fidelity", r -> notifications());
        on("POST", "/promotion/notification/disable/activity", PlanApi::dismiss);
        on("POST", "/promotion/activate", r -> contract(r, true));
        on("POST", "/promotion/disable", r -> contract(r, false));
    }

    static JsonObject plan(String id) {
        return find(arr("plans"), "id", id);
    }

    /** The line's plan in the catalog. */
    static JsonObject current() {
        return plan(str(obj("line"), "planId"));
    }

    private static JsonObject eligible() {
        JsonObject mine = current();
        JsonArray others = new JsonArray();
        for (JsonElement e : arr("plans")) {
            if (e != mine) {
                others.add(without(e.getAsJsonObject(), OWN_KEYS));
            }
        }
        // a bill past its due date stops the change until it is paid
        JsonObject open = BillApi.openBill();
        boolean overdue = open != null && open.get("dueDate").getAsLong() < System.currentTimeMillis();
        boolean canChange = obj("line").get("canChangePlan").getAsBoolean() && !overdue;
        return of("eligible", canChange && others.size() > 0, "myPlan", without(mine, OWN_KEYS),
                "otherPlans", others, "error", canChange ? null : overdue ? of("type", "unavailable_pending_invoice",
                        "title", "Fatura em aberto", "description", "Pague a fatura vencida para trocar de plano")
                        : of("type", "unavailable",
                        "title", "Troca indisponível", "description", "Já houve uma troca de plano neste ciclo"));
    }

    private static JsonObject row(String title, String mine, String other) {
        return of("title", title, "v1", mine, "v2", other);
    }

    private static Object compare(String id) {
        JsonObject other = plan(id);
        if (other == null) {
            return error(404, 404, "Plano não encontrado");
        }
        JsonObject mine = current();
        JsonArray core = new JsonArray();
        core.add(row("Valor", "R$ " + str(mine, "valor").replace('.', ','), "R$ " + str(other, "valor").replace('.', ',')));
        core.add(row("Ligações", voice(mine), voice(other)));
        JsonArray data = new JsonArray();
        data.add(row("Internet", internet(mine), internet(other)));
        return of("core", core, "data", data, "extras", extrasCompare(other));
    }

    private static JsonArray extrasCompare(JsonObject other) {
        JsonArray rows = new JsonArray();
        JsonArray mine = current().getAsJsonArray("extras");
        for (JsonElement e : other.getAsJsonArray("extras")) {
            String title = str(e.getAsJsonObject(), "title");
            boolean had = find(mine, "title", title) != null;
            rows.add(row(title, String.valueOf(had), "true"));
        }
        return rows;
    }

    private static String voice(JsonObject plan) {
        return "0".equals(str(plan, "voz")) ? "Ilimitada" : str(plan, "voz") + " min";
    }

    private static String internet(JsonObject plan) {
        JsonObject i = plan.getAsJsonObject("internet");
        return str(i, "total") + str(i, "unitInternetTotal");
    }

    /** The line moves to the plan asked for; one change a cycle. */
    private static Object change(BackEnd.Req r) {
        JsonObject line = obj("line");
        String planId = str(r.obj(), "planId");
        JsonObject target = plan(planId);
        if (target == null) {
            return error(404, 404, "Plano não encontrado");
        }
        if (!line.get("canChangePlan").getAsBoolean() || planId.equals(str(line, "planId"))) {
            return error(422, 422, "Troca de plano indisponível");
        }
        line.addProperty("planId", target.get("id").getAsInt());
        line.addProperty("canChangePlan", false);
        obj("account").addProperty("plan", str(target, "name"));
        String protocol = BackEnd.protocol("CHANGE_PLAN", "Troca para o plano " + str(target, "name"));
        return of("protocolNumber", protocol, "plan", without(target, OWN_KEYS));
    }

    private static double price(JsonObject plan) {
        return Double.parseDouble(str(plan, "valor"));
    }

    private static double data(JsonObject plan) {
        return plan.getAsJsonObject("internet").get("total").getAsDouble();
    }

    /** The cheapest plan with more internet than the line's. */
    private static Object recommendation() {
        JsonObject mine = current();
        JsonObject best = null;
        for (JsonElement e : arr("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (data(p) > data(mine) && (best == null || price(p) < price(best))) {
                best = p;
            }
        }
        if (best == null) {
            return error(404, 404, "Sem recomendação");
        }
        JsonObject i = best.getAsJsonObject("internet");
        return of("deltaNextPlan", String.format(Locale.US, "%.2f", price(best) - price(mine)).replace('.', ','),
                "totalDataNextPlan", internet(best), "loyalty", str(best, "loyalty"),
                "valueWithoutDiscount", str(best, "valueWithoutDiscount"), "value", str(best, "valor"),
                "description", str(best, "description"), "bonusNetData", i.get("bonus").getAsString() + str(i, "unitInternetBonus"),
                "voiceData", voice(best), "typePlan", str(best, "type"),
                "netData", str(i, "quantity") + str(i, "unitInternet"), "planName", str(best, "name"));
    }

    /** A known, unused bonus is redeemed once: 6 = no such bonus, 7 = already used. */
    private static Object redeem(BackEnd.Req r) {
        JsonObject bonus = find(arr("bonuses"), "id", r.part(0));
        if (bonus == null) {
            return error(400, 6, "Bônus inválido");
        }
        if (bonus.get("used").getAsBoolean()) {
            return error(400, 7, "Bônus já utilizado");
        }
        bonus.addProperty("used", true);
        BackEnd.protocol("BONUS", "Resgate do bônus " + r.part(0));
        return of("value", bonus.get("value"), "suffix", bonus.get("suffix"));
    }

    private static JsonArray promotions() {
        return arr("promotions").deepCopy();
    }

    private static JsonArray notifications() {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr("promotionNotifications")) {
            if (!e.getAsJsonObject().get("dismissed").getAsBoolean()) {
                list.add(without(e.getAsJsonObject(), "dismissed"));
            }
        }
        return list;
    }

    private static Object dismiss(BackEnd.Req r) {
        JsonObject n = find(arr("promotionNotifications"), "snCode", r.str("snCode"));
        if (n == null) {
            return error(404, 404, "Notificação não encontrada");
        }
        n.addProperty("dismissed", true);
        return of("message", "Notificação dispensada");
    }

    /** Joins or leaves a promotion named by its codes. */
    private static Object contract(BackEnd.Req r, boolean join) {
        JsonObject p = null;
        for (JsonElement e : arr("promotions")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "snCode").equals(r.str("snCode")) && str(o, "spCode").equals(r.str("spCode"))) {
                p = o;
            }
        }
        if (p == null) {
            return error(404, 404, "Promoção não encontrada");
        }
        if (p.get("isContracted").getAsBoolean() == join) {
            return error(409, 409, join ? "Promoção já ativa" : "Promoção não está ativa");
        }
        p.addProperty("isContracted", join);
        String protocol = BackEnd.protocol("PROMOTION", (join ? "Adesão à promoção " : "Saída da promoção ") + str(p, "name"));
        return join ? of("protocol", protocol, "message", str(p, "message"), "status", "ACTIVATED")
                : of("requestId", protocol, "status", "DISABLED");
    }
}
