// Stand-in for the carrier's payment services: saved cards, bill payment by card, automatic
// debit, recurring card credit and trustful line reactivation.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackEnd.arr;
import static backend.BackEnd.bool;
import static backend.BackEnd.error;
import static backend.BackEnd.find;
import static backend.BackEnd.obj;
import static backend.BackEnd.of;
import static backend.BackEnd.on;
import static backend.BackEnd.str;

final class PaymentApi {

    private static final String AUTO_DEBIT = "/payment/v.1.0/automaticdebit";
    private static final String REACTIVATION = "/payment/v.1.0/reactivation";

    private PaymentApi() {
    }

    static void register() {
        on("GET", "/pay/v1/card", r -> of("cards", arr("cards").deepCopy()));
        on("POST", "/pay/v1/payment", PaymentApi::pay);
        on("GET", AUTO_DEBIT, r -> autoDebitStatus());
        on("GET", AUTO_DEBIT + "/info", r -> obj("autoDebitInfo").deepCopy());
        on("POST", AUTO_DEBIT, PaymentApi::setAutoDebit);
        on("GET", AUTO_DEBIT + "/subscribed", r -> bool(obj("autoDebitInfo").get("subscribed").getAsBoolean()));
        on("PUT", AUTO_DEBIT + "/notification", r -> {
            JsonElement enabled = r.obj().get("enabled");
            obj("autoDebit").addProperty("notification", enabled != null && enabled.getAsBoolean());
            return BackEnd.status(204, null);
        });
        on("POST", "/payment/v.1.0/recurrent", r -> {
            obj("line").addProperty("recurrentCredit", true);
            return of("protocol", BackEnd.protocol("RECURRENT_CREDIT", "Adesão ao crédito recorrente no cartão"));
        });
        on("GET", REACTIVATION, r -> reactivationInfo());
        on("POST", REACTIVATION, PaymentApi::reactivate);
    }

    /**
     * Pays a bill, a negotiated plot (by its payment's id) or the THAB (by its id) with a new card
     * (number checked by the Luhn rule; kept when "saveCard") or a saved one ("cardId", its token):
     * it is paid when the value sent is its whole value (the THAB's remaining one), in cents.
     */
    private static Object pay(BackEnd.Req r) {
        JsonObject body = r.obj();
        String titleId = str(body, "titleId");
        JsonObject bill = BillApi.bill(titleId);
        JsonObject plot = bill == null ? BillApi.plot(titleId) : null;
        JsonObject thab = bill == null && plot == null ? BillApi.thab(titleId) : null;
        JsonObject title = bill != null ? bill : plot != null ? plot : thab;
        if (title == null) {
            return error(404, 404, "Fatura não encontrada");
        }
        JsonObject installment = plot == null ? null : plot.getAsJsonObject("installment");
        if (bill != null ? "PAID".equals(str(bill, "paymentStatus"))
                : plot != null ? "PAID".equals(str(installment, "status")) : !thab.get("openFlag").getAsBoolean()) {
            return of("succeed", false, "message", "Fatura já paga");
        }
        JsonElement value = bill != null ? bill.get("totalValue")
                : plot != null ? installment.get("value") : thab.getAsJsonObject("value").get("remaining");
        long cents = Math.round(value.getAsDouble() * 100);
        if (!body.has("titleValue") || body.get("titleValue").getAsLong() != cents) {
            return of("succeed", false, "message", "Valor diferente do da fatura");
        }
        JsonObject payment = title.getAsJsonObject("payment");
        String code = str(body, "paymentCode");
        if (code != null && payment != null && !code.equals(str(payment, "code"))) {
            return of("succeed", false, "message", "Código de pagamento inválido");
        }
        JsonObject card = body.has("creditCard") && body.get("creditCard").isJsonObject()
                ? body.getAsJsonObject("creditCard") : new JsonObject();
        String brand;
        String cardId = str(card, "cardId");
        if (cardId != null && !cardId.isEmpty()) {
            JsonObject saved = find(arr("cards"), "cardToken", cardId);
            if (saved == null) {
                return of("succeed", false, "message", "Cartão não encontrado");
            }
            brand = str(saved, "brand");
        } else {
            String number = str(card, "cardNumber") == null ? "" : str(card, "cardNumber").replaceAll("\\D", "");
            if (!luhn(number) || str(card, "expirationDate") == null || str(card, "securityCode") == null) {
                return of("succeed", false, "message", "Dados do cartão inválidos");
            }
            brand = str(card, "brand");
            if (card.has("saveCard") && card.get("saveCard").getAsBoolean()) {
                saveCard(number, brand, str(card, "expirationDate"));
            }
        }
        long now = System.currentTimeMillis();
        String protocol = BackEnd.protocol("PAYMENT", "Pagamento da fatura " + str(title, "id") + " com cartão");
        if (plot != null) {
            installment.addProperty("status", "PAID");
        } else if (thab != null) {
            thab.addProperty("openFlag", false);
            thab.getAsJsonObject("value").addProperty("remaining", 0);
            obj("thab").addProperty("hasOpenThab", false);
        } else {
            bill.addProperty("paymentStatus", "PAID");
            bill.addProperty("paymentDate", now);
            bill.add("payment", of("code", payment == null ? null : str(payment, "code"), "date", now,
                    "value", value, "method", "CREDIT_CARD", "protocol", protocol));
        }
        return of("succeed", true, "transactionId", protocol, "protocol", protocol, "brand", brand, "value", value, "date", now);
    }

    private static void saveCard(String number, String brand, String expiration) {
        JsonObject counter = obj("counters");
        long id = counter.get("card").getAsLong() + 1;
        counter.addProperty("card", id);
        arr("cards").add(of("id", String.valueOf(id), "clientApp", "app", "userId", str(obj("line"), "contractId"),
                "gateway", "stand-in", "expiresAt", expiration, "brand", brand,
                "maskedCardNumber", "**** **** **** " + number.substring(number.length() - 4),
                "cardToken", Long.toHexString(BackEnd.RANDOM.nextLong())));
    }

    static boolean luhn(String number) {
        if (number.length() < 13 || number.length() > 19) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Whether the line may sign up for automatic debit: a suspended line may not, and is told why. */
    private static JsonObject autoDebitStatus() {
        boolean suspended = "SUSPENDED".equals(str(obj("line"), "status"));
        return of("status", !suspended, "description",
                suspended ? "Sua linha está suspensa. Regularize seus pagamentos para cadastrar o débito automático." : "");
    }

    /** Automatic debit on a listed bank, for an agency of four digits and an account with its digit. */
    private static Object setAutoDebit(BackEnd.Req r) {
        JsonObject body = r.obj();
        JsonArray reasons = new JsonArray();
        JsonObject info = obj("autoDebitInfo");
        JsonObject bank = find(info.getAsJsonArray("banks"), "code", str(body, "bankId"));
        String agency = str(body, "agencyId");
        String account = str(body, "accountNumber");
        String digit = str(body, "accountDigit");
        if (bank == null || agency == null || !agency.matches("\\d{4}")) {
            reasons.add("INVALID_BANK_AGENCY");
        }
        if (account == null || !account.matches("\\d{3,12}") || digit == null || !digit.matches("[0-9xX]")) {
            reasons.add("INVALID_ACCOUNT_VERIFY_DIGIT");
        }
        if (reasons.size() > 0) {
            return of("set", false, "reason", reasons);
        }
        JsonObject a = obj("autoDebit");
        a.addProperty("status", true);
        a.addProperty("description", str(bank, "name") + " - agência " + agency + " - conta " + account + "-" + digit);
        info.addProperty("subscribed", true);
        for (JsonElement e : arr("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (!"PAID".equals(str(bill, "paymentStatus"))) {
                bill.addProperty("paymentMethod", "DEBIT");
            }
        }
        BackEnd.protocol("AUTOMATIC_DEBIT", "Adesão ao débito automático");
        return of("set", true, "reason", new JsonArray());
    }

    /** The line's suspension and its last bill, as the reactivation offer shows them. */
    private static JsonObject reactivationInfo() {
        JsonObject line = obj("line");
        JsonObject info = of("suspended", "SUSPENDED".equals(str(line, "status")),
                "eligible", line.get("reactivationEligible").getAsBoolean(),
                "lastBillAutomaticDebitEnabled", obj("autoDebit").get("status").getAsBoolean());
        JsonObject last = null;
        for (JsonElement e : arr("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (last == null || bill.get("dueDate").getAsLong() > last.get("dueDate").getAsLong()) {
                last = bill;
            }
        }
        if (last != null) {
            JsonObject s = BillApi.summary(last);
            info.add("lastBillId", s.get("id"));
            info.add("lastBillBarCode", s.get("barCode"));
            info.add("lastBillEmail", obj("paperless").get("email"));
            info.add("lastBillDueDate", s.get("dueDate"));
            info.add("lastBillCycleStart", s.get("cycleStart"));
            info.add("lastBillCycleEnd", s.get("cycleEnd"));
            info.add("lastBillPaymentDate", s.get("paymentDate"));
            info.add("lastBillTotalValue", s.get("totalValue"));
            info.add("lastBillPaymentMethod", s.get("paymentMethod"));
            info.add("lastBillPaymentStatus", s.get("paymentStatus"));
        }
        return info;
    }

    /** A suspended line comes back on trust, once. */
    private static Object reactivate(BackEnd.Req r) {
        JsonObject line = obj("line");
        if (!"SUSPENDED".equals(str(line, "status"))) {
            return error(409, 409, "Linha não está suspensa");
        }
        if (!line.get("reactivationEligible").getAsBoolean()) {
            return error(422, 422, "Linha sem direito à religação em confiança");
        }
        line.addProperty("status", "ACTIVE");
        line.addProperty("reactivationEligible", false);
        return of("protocol", BackEnd.protocol("REACTIVATION", "Religação da linha em confiança"));
    }
}
