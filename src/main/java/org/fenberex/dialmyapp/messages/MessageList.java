package org.fenberex.dialmyapp.messages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One company's messages, held as JSON with "messages", "unreadInProfile" and "nextIdInProfile"
 * and saved to that company's file. Unread changes here are mirrored into the manager's total
 * through updateUnread.
 */
public class MessageList {
    /**
     * Fallback for entries without idInProfile; ids handed out by add count up from 0.
     */
    private final static int DEFAULT_ID_IN_PROFILE = -239;

    private final MessageManager manager;
    public final String name;
    private final JSONObject json;

    public MessageList(MessageManager manager, String name, JSONObject json) {
        this.manager = manager;
        this.name = name;
        if (json == null) { json = new JSONObject(); }
        this.json = json;

        // On load the stored unread count is recomputed from the messages and saved only if it
        // differs. The manager's total is not adjusted here.
        JSONArray messagesArray = json.optJSONArray("messages");

        if (messagesArray != null) {
            int oldUnread = json.optInt("unreadInProfile");

            int unread = 0;

            for (int i = 0; i != messagesArray.length(); ++i) {
                JSONObject msgJson = messagesArray.optJSONObject(i);

                if (msgJson.optBoolean("unread")) {
                    unread++;
                }
            }

            if (oldUnread != unread) {
                try {
                    json.put("unreadInProfile", unread);
                } catch (JSONException e) {
                    // wont happen
                }

                save();
            }
        }

    }

    public int getUnreadInProfile() {
        return json.optInt("unreadInProfile");
    }

    public void setUnreadInProfile(int unreadInProfile) throws JSONException {
        json.put("unreadInProfile", unreadInProfile);
    }

    public JSONArray getMessages() {
        JSONArray array = json.optJSONArray("messages");
        if (array == null) {
            try {
                json.put("messages", (array = new JSONArray()));
            } catch (JSONException e) {
                // wont happen
            }
        }
        return array;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getSize() {
        // Length in chars of the compact JSON text, not the size of the indented file on disk.
        return json.toString().length();
    }

    public void save() {
        try {
            // Write failures are ignored; the in-memory changes stay.
            String data = json.toString(2);
            File file = MessageManager.getCompanyFile(name, manager.application);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                PrintWriter pw = new PrintWriter(fos);
                pw.print(data);
                pw.flush();
                pw.close();
                fos.flush();
                fos.close();
            } catch (IOException e) {
                //ignore
            }
        } catch (JSONException e) {
            //ignore
        }
    }

    public String getLogo() {
        return json.optString("logo", null);
    }

    public void setLogo(String logoPath) {
        try {
            json.put("logo", logoPath);
        } catch (JSONException e) {
            //ignore
        }
    }

    public void add(JSONObject msgJson, boolean unread) throws JSONException {
        // Profile ids count up: the first message gets 0, the next 1. The store id comes from the
        // manager and is separate. Neither this list nor the manager is saved here.
        int idInProfile = json.optInt("nextIdInProfile", 0);

        json.put("nextIdInProfile", idInProfile + 1);
        json.put("unreadInProfile", json.optInt("unreadInProfile", 0) + (unread ? 1 : 0));

        manager.updateUnread(unread ? 1 : 0);

        msgJson.put("idInStore", manager.getNextStoreId());
        msgJson.put("unread", unread);
        msgJson.put("idInProfile", idInProfile);

        getMessages().put(msgJson);
    }

    /**
     * Own messages never count as unread and leave both unread totals untouched.
     */
    public void addOwnMessage(JSONObject msgJson) throws JSONException {
        int idInProfile = json.optInt("nextIdInProfile", 0);
        json.put("nextIdInProfile", idInProfile + 1);
        msgJson.put("idInStore", manager.getNextStoreId());
        msgJson.put("unread", false);
        msgJson.put("idInProfile", idInProfile);
        getMessages().put(msgJson);
    }

    /**
     * With ack, an unread message is marked read and both files are saved. The returned object is
     * the live entry, so edits to it change the list.
     */
    public JSONObject getMessage(int idInProfile, boolean ack) {
        JSONArray array = json.optJSONArray("messages");
        if (array != null) {
            for (int i = 0; i != array.length(); ++i) {
                JSONObject j = array.optJSONObject(i);

                if (j.optInt("idInProfile", DEFAULT_ID_IN_PROFILE) == idInProfile) {
                    if (ack && j.optBoolean("unread")) {
                        try {
                            j.put("unread", false);
                            // Default 1 makes a missing count drop to 0 rather than -1.
                            json.put("unreadInProfile", json.optInt("unreadInProfile", 1) - 1);

                            save();
                            manager.updateUnread(-1);
                            manager.save();
                        } catch (JSONException e) {
                            // wont happen
                        }

                    }
                    return j;
                }
            }
        }
        return null;
    }

    public void readUnread(int idInProfile, boolean unread) {
        JSONArray array = json.optJSONArray("messages");
        if (array != null) {
            for (int i = 0; i != array.length(); ++i) {
                JSONObject j = array.optJSONObject(i);

                if (j.optInt("idInProfile", DEFAULT_ID_IN_PROFILE) == idInProfile) {
                    if (unread != j.optBoolean("unread")) {
                        try {
                            j.put("unread", unread);
                            int inc = unread ? 1 : -1;
                            json.put("unreadInProfile", json.optInt("unreadInProfile", 1) + inc);

                            save();
                            manager.updateUnread(inc);
                            manager.save();
                        } catch (JSONException e) {
                            // wont happen
                        }
                    }
                    return;
                }
            }
        }
    }

    public void removeAll() {
        try {
            json.put("messages", new JSONArray());

            // Read before zeroing so the manager total drops by exactly this list's unread count.
            int inc = -json.optInt("unreadInProfile");

            json.put("unreadInProfile", 0);

            save();
            manager.updateUnread(inc);
            manager.save();
        } catch (JSONException ignore) {}
    }

    public void readAll() {
        JSONArray array = json.optJSONArray("messages");
        if (array != null) {
            // Read before zeroing, as in removeAll, so the manager total drops by this list's
            // count.
            int inc = -json.optInt("unreadInProfile");

            try {
                json.put("unreadInProfile", 0);

                for (int i = 0; i != array.length(); ++i) {
                    JSONObject j = array.optJSONObject(i);

                    try {
                        j.put("unread", false);
                    } catch (JSONException ignore) { }
                }

                save();
                manager.updateUnread(inc);
                manager.save();
            } catch (JSONException ignore) { }
        }
    }

    public void remove(int idInProfile) {
        JSONArray array = json.optJSONArray("messages");
        if (array != null) {
            for (int i = 0; i != array.length(); ++i) {
                JSONObject o = array.optJSONObject(i);
                if (o.optInt("idInProfile", DEFAULT_ID_IN_PROFILE) == idInProfile) {
                    int inc = o.optBoolean("unread") ? -1 : 0;

                    try {
                        json.put("unreadInProfile", json.optInt("unreadInProfile") + inc);

                        // Copies all entries, drops index i, and replaces the array.
                        List<Object> list = new ArrayList<>();
                        for(int j = 0; j != array.length(); ++j) {
                            list.add(array.get(j));
                        }

                        list.remove(i);

                        json.put("messages", new JSONArray(list));

                        save();
                        manager.updateUnread(inc);
                        manager.save();
                    } catch (JSONException e) {
                        // wont happen
                    }

                    return;
                }
            }
        }
    }

    /**
     * Shallow copy: the array is new but the message objects are shared with this list.
     */
    public JSONArray cloneMessages() {
        JSONArray newArray = new JSONArray();
        JSONArray array = json.optJSONArray("messages");

        if (array != null) {
            for (int i = 0; i != array.length(); ++i) {
                newArray.put(array.optJSONObject(i));
            }
        }

        return newArray;
    }
}
