// Stand-in for the DialMyApp SDK's API server (RestClientConfiguration's host): device registration
// and data, the wellknown files, company profiles, sync responses and log uploads.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;

import static backend.BackEnd.error;
import static backend.BackEnd.find;
import static backend.BackEnd.obj;
import static backend.BackEnd.of;
import static backend.BackEnd.open;
import static backend.BackEnd.status;

final class DialMyAppApi {

    private DialMyAppApi() {
    }

    static void register() {
        open("POST", "/phone.client", DialMyAppApi::phoneClient);
        open("GET", "/wellknown/update", DialMyAppApi::wellknownHashes);
        open("POST", "/wellknown/update", DialMyAppApi::wellknownFiles);
        open("GET", "/profile", r -> profile(r.query.get("name")));
        open("POST", "/phone.resp", DialMyAppApi::phoneResp);
        open("POST", "/logs.upload", DialMyAppApi::logsUpload);
    }

    private static JsonObject dma() {
        return obj("dialmyapp");
    }

    /** The device the SDK reported, by its id; made on its first report. */
    private static JsonObject device(String deviceId) {
        JsonObject devices = dma().getAsJsonObject("devices");
        JsonObject device = devices.getAsJsonObject(deviceId);
        if (device == null) {
            device = new JsonObject();
            devices.add(deviceId, device);
        }
        return device;
    }

    /** A device's push registration (action=register) or its data (action=userdata). */
    private static Object phoneClient(BackEnd.Req r) {
        String deviceId = r.str("deviceId");
        if (deviceId == null || deviceId.isEmpty() || !deviceId.equals(r.header("x-dma-id"))) {
            return error(401, 401, "dispositivo não identificado");
        }
        String action = r.str("action");
        if ("register".equals(action)) {
            String registrationId = r.str("registrationId");
            if (registrationId == null || registrationId.isEmpty()) {
                return error(400, 400, "registrationId ausente");
            }
            JsonObject device = device(deviceId);
            device.addProperty("registrationId", registrationId);
            device.addProperty("registered", System.currentTimeMillis());
            return of("status", "registered");
        }
        if ("userdata".equals(action)) {
            JsonElement data;
            try {
                data = JsonParser.parseString(r.str("data") == null ? "" : r.str("data"));
            } catch (JsonParseException e) {
                data = null;
            }
            if (data == null || !data.isJsonObject()) {
                return error(400, 400, "data inválido");
            }
            JsonObject device = device(deviceId);
            device.add("data", data);
            device.addProperty("updated", System.currentTimeMillis());
            return of("status", "updated");
        }
        return error(400, 400, "action desconhecida: " + action);
    }

    /** The hash of each wellknown file, by name. */
    private static JsonObject hashes() {
        JsonObject hashes = new JsonObject();
        for (Map.Entry<String, JsonElement> file : dma().getAsJsonObject("wellknown").entrySet()) {
            hashes.addProperty(file.getKey(), sha1(Base64.getDecoder().decode(file.getValue().getAsString())));
        }
        return hashes;
    }

    /** The files' hashes, tagged; 304 when the device holds this very list already. */
    private static Object wellknownHashes(BackEnd.Req r) {
        JsonObject hashes = hashes();
        String etag = "\"" + sha1(hashes.toString().getBytes(StandardCharsets.UTF_8)) + "\"";
        if (etag.equals(r.header("if-none-match"))) {
            return status(304, null).header("ETag", etag);
        }
        return status(200, hashes).header("ETag", etag);
    }

    /**
     * The files the device asks for ({name: its hash, or "" when it has none}) that it lacks or
     * holds in another version, as {"name@hash": base64}.
     */
    private static Object wellknownFiles(BackEnd.Req r) {
        JsonObject files = dma().getAsJsonObject("wellknown");
        JsonObject hashes = hashes();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> asked : r.obj().entrySet()) {
            String name = asked.getKey();
            JsonElement hash = hashes.get(name);
            if (hash != null && !hash.getAsString().equals(asked.getValue().getAsString())) {
                out.add(name + "@" + hash.getAsString(), files.get(name));
            }
        }
        return out;
    }

    private static Object profile(String name) {
        JsonObject profile = find(dma().getAsJsonArray("profiles"), "name", name);
        return profile == null ? error(404, 404, "perfil não encontrado: " + name) : profile.deepCopy();
    }

    /** A device's answer ({deviceId, payload: base64 of its JSON}), kept decoded. */
    private static Object phoneResp(BackEnd.Req r) {
        String deviceId = r.str("deviceId");
        JsonElement payload;
        try {
            payload = JsonParser.parseString(new String(Base64.getDecoder().decode(r.str("payload") == null ? "" : r.str("payload")), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JsonParseException e) {
            payload = null;
        }
        if (deviceId == null || payload == null || !payload.isJsonObject()) {
            return error(400, 400, "resposta inválida");
        }
        dma().getAsJsonArray("responses").add(of("deviceId", deviceId, "payload", payload, "date", System.currentTimeMillis()));
        return of("status", "received");
    }

    /** A device's log file, kept by device id with the app's package. */
    private static Object logsUpload(BackEnd.Req r) {
        String pid = r.query.get("pid");
        String android = r.query.get("android");
        if (pid == null || pid.isEmpty() || android == null || android.isEmpty()) {
            return error(400, 400, "android e pid obrigatórios");
        }
        dma().getAsJsonObject("logs").add(pid, of("android", android, "log", r.raw, "date", System.currentTimeMillis()));
        return of("status", "received");
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
