// Stand-in for the carrier's billing and invoice services: bills and their details, bill by
// e-mail, second copy by e-mail, data use by app, negotiated bills, THAB and second-copy reasons.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static backend.BackEnd.arr;
import static backend.BackEnd.error;
import static backend.BackEnd.find;
import static backend.BackEnd.obj;
import static backend.BackEnd.of;
import static backend.BackEnd.on;
import static backend.BackEnd.str;
import static backend.BackEnd.without;

final class BillApi {

    /** The parts of a bill that only its own paths answer. */
    private static final String[] DETAIL_KEYS = {"details", "voice", "sms", "internet", "service", "emailsSent", "notificationIgnored"};
    private static final String[] KINDS = {"voice", "sms", "internet", "service"};

    private BillApi() {
    }

    static void register() {
        on("GET", "/billing/v.2.4/bills_summarized", r -> summaries());
        on("GET", "/invoice/v1/invoices", r -> summaries());
        on("GET", "/billing/v.2.4/bills/last", r -> last());
        on("GET", "/invoice/v1/invoices/last", r -> last());
        on("GET", "/billing/v.2.4/home", r -> homes());
        on("GET", "/invoice/v1/invoices/home", r -> homes());
        for (final String kind : KINDS) {
            on("GET", "/billing/v.2.4/bills/{id}/" + kind, r -> detail(r.part(0), kind));
            on("GET", "/invoice/v1/invoices/" + kind + "/{id}", r -> detail(r.part(0), kind));
        }
        on("POST", "/billing/v.2.4/bills/{id}/send_email", r -> sendEmail(r.part(0)));
        on("POST", "/billing/v.2.4/bills/second_copy", BillApi::secondCopy);
        on("PUT", "/billing/v.2.4/bills/{id}/notification", BillApi::ignoreNotification);
        on("PUT", "/invoice/v1/invoices/{id}/notification", BillApi::ignoreNotification);
        on("GET", "/billing/v.2.4/paperless", r -> paperless());
        on("GET", "/billing/v.1.5/paperless", r -> paperless());
        on("POST", "/billing/v.1.5/paperless", BillApi::setPaperless);
        on("GET", "/data-consumption/v.1.0/phones/consumptions/{start}/{end}", r -> appsOfCycle(r.part(0)));
        on("GET", "/invoice/v1/negotiations", r -> negotiations());
        on("GET", "/payment/v.1.3/thab", r -> thab());
        on("GET", "/copy-reason/v1/reasons", r -> arr("reasons").deepCopy());
        on("POST", "/copy-reason/v1/reasons", BillApi::sendReason);
    }

    static JsonObject bill(String id) {
        return find(arr("bills"), "id", id);
    }

    /** The negotiated plot whose payment has the id (the app pays a plot by it), or null. */
    static JsonObject plot(String paymentId) {
        for (JsonElement debt : obj("negotiations").getAsJsonArray("negotiations")) {
            for (JsonElement plot : debt.getAsJsonObject().getAsJsonArray("plots")) {
                if (paymentId != null && paymentId.equals(str(plot.getAsJsonObject().getAsJsonObject("payment"), "id"))) {
                    return plot.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The THAB of the id, or null. */
    static JsonObject thab(String id) {
        JsonElement thab = obj("thab").get("thab");
        return thab != null && thab.isJsonObject() && id != null && id.equals(str(thab.getAsJsonObject(), "id")) ? thab.getAsJsonObject() : null;
    }

    /** A bill as the lists show it: past its due date and unpaid, it is overdue. */
    static JsonObject summary(JsonObject bill) {
        JsonObject s = without(bill, DETAIL_KEYS);
        s.add("cycle", of("start", bill.get("cycleStart"), "end", bill.get("cycleEnd")));
        if (!"PAID".equals(str(bill, "paymentStatus")) && bill.get("dueDate").getAsLong() < System.currentTimeMillis()) {
            s.addProperty("paymentStatus", "OVERDUE");
        }
        return s;
    }

    private static JsonArray summaries() {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr("bills")) {
            list.add(summary(e.getAsJsonObject()));
        }
        return list;
    }

    /** The negotiated debts; a plot past its due date and unpaid is overdue. */
    private static JsonObject negotiations() {
        JsonObject copy = obj("negotiations").deepCopy();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(dayFormat().getTimeZone());
        String today = f.format(new Date());
        for (JsonElement debt : copy.getAsJsonArray("negotiations")) {
            for (JsonElement plot : debt.getAsJsonObject().getAsJsonArray("plots")) {
                JsonObject installment = plot.getAsJsonObject().getAsJsonObject("installment");
                if (!"PAID".equals(str(installment, "status")) && str(installment, "dueDate").compareTo(today) < 0) {
                    installment.addProperty("status", "OVERDUE");
                }
            }
        }
        return copy;
    }

    /** The newest bill (by due date) alone in a list, or an empty list (also while its notice is set aside for its status). */
    private static JsonArray last() {
        JsonObject last = null;
        for (JsonElement e : arr("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (last == null || bill.get("dueDate").getAsLong() > last.get("dueDate").getAsLong()) {
                last = bill;
            }
        }
        JsonArray list = new JsonArray();
        if (last != null && !java.util.Objects.equals(str(summary(last), "paymentStatus"), str(last, "notificationIgnored"))) {
            list.add(summary(last));
        }
        return list;
    }

    private static JsonArray homes() {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr("bills")) {
            JsonObject bill = e.getAsJsonObject();
            JsonObject home = bill.getAsJsonObject("details").deepCopy();
            home.addProperty("billId", str(bill, "id"));
            list.add(home);
        }
        return list;
    }

    private static Object detail(String id, String kind) {
        JsonObject bill = bill(id);
        if (bill == null || !bill.has(kind)) {
            return error(404, 404, "Fatura não encontrada");
        }
        return bill.get(kind).deepCopy();
    }

    /** Data use by app in the cycle that starts on the day given (yyyy-MM-dd). */
    private static JsonArray appsOfCycle(String start) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(dayFormat().getTimeZone());
        for (JsonElement e : arr("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (f.format(new Date(bill.get("cycleStart").getAsLong())).equals(start)) {
                return bill.getAsJsonObject("internet").getAsJsonArray("apps").deepCopy();
            }
        }
        return new JsonArray();
    }

    /** The newest bill not yet paid, or null. */
    static JsonObject openBill() {
        JsonObject open = null;
        for (JsonElement e : arr("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (!"PAID".equals(str(bill, "paymentStatus"))
                    && (open == null || bill.get("dueDate").getAsLong() > open.get("dueDate").getAsLong())) {
                open = bill;
            }
        }
        return open;
    }

    private static Object sendEmail(String id) {
        JsonObject bill = bill(id);
        if (bill == null) {
            return error(404, 404, "Fatura não encontrada");
        }
        bill.addProperty("emailsSent", bill.get("emailsSent").getAsInt() + 1);
        BackEnd.protocol("BILL_COPY", "Segunda via da fatura " + id + " por e-mail");
        return BackEnd.status(204, null);
    }

    /** The second copy of the bill of a month and year ({"month": 11, "year": 2026}), by e-mail. */
    private static Object secondCopy(BackEnd.Req r) {
        JsonObject body = r.obj();
        if (!body.has("month") || !body.has("year")) {
            return error(400, 400, "Mês e ano ausentes");
        }
        String prefix = String.format("%d-%02d-", body.get("year").getAsInt(), body.get("month").getAsInt());
        for (JsonElement e : arr("bills")) {
            String id = str(e.getAsJsonObject(), "id");
            if (id.startsWith(prefix)) {
                return sendEmail(id);
            }
        }
        return error(404, 404, "Fatura não encontrada");
    }

    /** The user set the bill's notice aside, for the payment status it had then. */
    private static Object ignoreNotification(BackEnd.Req r) {
        JsonObject bill = bill(r.part(0));
        if (bill == null) {
            return error(404, 404, "Fatura não encontrada");
        }
        bill.addProperty("notificationIgnored", str(r.obj(), "status"));
        return BackEnd.status(204, null);
    }

    private static JsonObject paperless() {
        return obj("paperless").deepCopy();
    }

    /** Bill by e-mail on or off; the address given becomes the billing e-mail. */
    private static Object setPaperless(BackEnd.Req r) {
        String status = r.str("status");
        String email = r.str("email");
        if (status == null) {
            return error(400, 400, "status ausente");
        }
        JsonObject paperless = obj("paperless");
        paperless.addProperty("status", Boolean.parseBoolean(status));
        if (email != null && !email.isEmpty()) {
            paperless.addProperty("email", email);
            obj("profile").addProperty("billing_email", email);
        }
        BackEnd.protocol("PAPERLESS", Boolean.parseBoolean(status) ? "Adesão à fatura por e-mail" : "Cancelamento da fatura por e-mail");
        return paperless();
    }

    private static JsonObject thab() {
        JsonObject t = obj("thab").deepCopy();
        t.addProperty("hasInvoice", arr("bills").size() > 0);
        t.addProperty("hasOpenInvoice", openBill() != null);
        return t;
    }

    /** The reason chosen leads to the action kept for it; a reason typed by the user, to SUCCESS. */
    private static Object sendReason(BackEnd.Req r) {
        JsonObject body = r.obj();
        String id = str(body, "id") != null ? str(body, "id") : str(body, "code");
        JsonObject reason = find(arr("reasons"), "id", id);
        if (reason == null) {
            reason = find(arr("reasons"), "code", id);
        }
        String typed = str(body, "description");
        boolean others = reason == null || "others".equalsIgnoreCase(str(reason, "code"));
        if (others && (typed == null || typed.trim().isEmpty())) {
            return error(400, 400, "Motivo desconhecido");
        }
        arr("reasonsSent").add(body.deepCopy());
        return of("action", others ? "SUCCESS" : str(reason, "action"));
    }

    // ---- dates as the app writes them ----

    private static SimpleDateFormat dayFormat() {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("America/Sao_Paulo"));
        return f;
    }

    static String day(long millis) {
        return dayFormat().format(new Date(millis));
    }

    static long parseDay(String day) {
        try {
            return dayFormat().parse(day).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(day, e);
        }
    }
}
