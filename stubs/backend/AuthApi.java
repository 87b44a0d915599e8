// Stand-in for the carrier's access and login services (access code by SMS or voice call, login,
// relogin, health, migration status), the feature toggles, the force-update check and the home refresh.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import static backend.BackEnd.bool;
import static backend.BackEnd.error;
import static backend.BackEnd.obj;
import static backend.BackEnd.of;
import static backend.BackEnd.open;
import static backend.BackEnd.str;

final class AuthApi {

    private AuthApi() {
    }

    static void register() {
        open("POST", "/access/v1/code", r -> sendCode(r, "SMS"));
        open("POST", "/access/v1/call", r -> sendCode(r, "URA"));
        open("GET", "/access/v1/health", r -> obj("health").deepCopy());
        open("POST", "/login/v1/login", AuthApi::login);
        open("POST", "/login/v1/relogin", AuthApi::relogin);
        open("GET", "/dma/migration/{phone}", r -> {
            String status = str(obj("migration"), digits(r.part(0)));
            return of("client_status", status == null ? "NOT_MIGRATED" : status);
        });
        open("POST", "/featureflag/v.3.0/forceupdate/myapp", AuthApi::forceUpdate);
        open("GET", "/feature-toggles/v1/apps/myapp/features", r -> obj("flags").deepCopy());
        open("GET", "/feature-toggles/v1/apps/myapp/features/{name}", r -> {
            JsonElement flag = obj("flags").get(r.part(0));
            return bool(flag != null && flag.getAsBoolean());
        });
        BackEnd.on("GET", "/1/v1/meuapp/refresh", AuthApi::refresh);
    }

    static String digits(String phone) {
        return phone == null ? null : phone.replaceAll("\\D", "");
    }

    /** A fresh six-digit code for a known line, kept as the SMS (or the call) would deliver it. */
    private static Object sendCode(BackEnd.Req r, String channel) {
        String msisdn = digits(r.str("msisdn"));
        JsonObject line = obj("line");
        // a line of another brand (Happy, code 5) or one being ported (code 6) gets no code
        JsonElement refused = msisdn == null ? null : obj("accessRefused").get(msisdn);
        if (refused != null) {
            JsonObject why = refused.getAsJsonObject();
            return error(422, why.get("code").getAsInt(), str(why, "message"));
        }
        if (msisdn == null || !msisdn.equals(str(line, "msisdn"))) {
            return error(462, 462, "Número não autorizado");
        }
        String code = String.format("%06d", BackEnd.RANDOM.nextInt(1000000));
        BackEnd.codes.put(msisdn, code);
        return of("msisdn", msisdn, "channel", channel, "expiresIn", 300);
    }

    private static Object login(BackEnd.Req r) {
        String msisdn = digits(r.str("msisdn"));
        String code = r.str("code");
        String sent = msisdn == null ? null : BackEnd.codes.get(msisdn);
        if (sent == null || !sent.equals(code)) {
            return error(465, 465, "Código de acesso inválido");
        }
        BackEnd.codes.remove(msisdn);
        return token(msisdn);
    }

    /** A new token for the holder of a known one; the old one stops working. */
    private static Object relogin(BackEnd.Req r) {
        String sent = r.str("token");
        String old = sent != null && !sent.isEmpty() ? sent.replace("Bearer ", "") : r.token;
        String msisdn = BackEnd.tokens.remove(old);
        if (msisdn == null) {
            return error(401, 401, "token ausente ou expirado");
        }
        // a line moved to another brand since its last login is not logged in again here
        if (obj("migration").has(msisdn)) {
            return error(403, 403, "Linha migrada");
        }
        return token(msisdn);
    }

    private static JsonObject token(String msisdn) {
        String token = UUID.randomUUID().toString().replace("-", "");
        BackEnd.tokens.put(token, msisdn);
        JsonObject line = obj("line");
        return of("userToken", token,
                "contractId", str(line, "contractId"),
                "contractType", str(line, "contractType"),
                "userType", str(line, "userType"),
                "plan", str(PlanApi.current(), "name"),
                "name", str(obj("profile"), "payment_resp_name"),
                "communicationUrl", str(line, "communicationUrl"));
    }

    private static Object forceUpdate(BackEnd.Req r) {
        JsonObject rule = obj("forceUpdate");
        String version = r.str("version");
        boolean force = version != null && compare(version, str(rule, "minVersion")) < 0;
        return of("force", force, "message", force ? str(rule, "message") : "", "appId", str(rule, "appId"));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The line as the legacy refresh service names it (all values as text). */
    private static Object refresh(BackEnd.Req r) {
        JsonObject line = obj("line");
        JsonObject profile = obj("profile");
        JsonObject account = obj("account");
        JsonObject open = BillApi.openBill();
        JsonObject voice = obj("consumption").getAsJsonObject("voiceFranchise");
        JsonObject data = obj("consumption").getAsJsonObject("internetFranchise");
        JsonObject u = of("telefoneCliente", str(line, "msisdn"),
                "contratoID", str(line, "contractId"),
                "contratoStatus", str(line, "status"),
                "fleetID", str(account, "fleetId"),
                "nomeResponsavelPagamento", str(profile, "payment_resp_name"),
                "codigoCliente", str(account, "paymentRespCustCode"),
                "cpfCliente", str(account, "federal_tax_id"),
                "tipoPlano", str(line, "contractType"),
                "imei", str(line, "imei"),
                "planoIlimitado", String.valueOf(account.get("unlimited").getAsBoolean()),
                "telefoneStatus", str(line, "status"),
                "emailCliente", str(profile, "personal_email"),
                "faturaEletronica", String.valueOf(obj("paperless").get("status").getAsBoolean()),
                "dataCicloFaturamento", compact(str(obj("billingCycle"), "cycle_end")),
                "franquiaVozContratada", str(voice, "hired"),
                "franquiaVozUtilizadaDentroContratado", str(voice, "used"),
                "franquiaVozUtilizadaForaContratado", str(voice, "over"),
                "franquiaVozEstimativaConsumo", str(voice, "estimate"),
                "franquiaDadosContratada", str(data, "hired"),
                "franquiaDadosUtilizadaDentroContratado", str(data, "used"));
        if (open != null) {
            u.addProperty("dataVencimentoFaturaAtual", compact(BillApi.day(open.get("dueDate").getAsLong())));
            u.addProperty("valorFaturaAtual", str(open, "totalValue"));
            u.addProperty("codigoBarrasFaturaAtual", str(open, "barCode"));
        }
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            if (e.getValue().isJsonNull()) {
                u.addProperty(e.getKey(), "");
            }
        }
        return u;
    }

    /** A day (dd/MM/yyyy) as the refresh service writes its dates: yyyyMMdd. */
    private static String compact(String day) {
        return day.replaceAll("(\\d{2})/(\\d{2})/(\\d{4})", "$3$2$1");
    }
}
