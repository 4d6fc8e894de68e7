/*
 * Stand-in for the company's server: its in-memory store. Every stubs/data/<area>.json is loaded
 * once (reset() reloads them); handlers read and change the JsonObjects in place. The server runs
 * each handler while holding this store's lock, so handlers need no locking of their own.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, JsonObject> mAreas = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();

    Store() {
        reset();
    }

    /**
     * The project root: the system property "standin.root", else the first directory upwards from
     * the working directory that holds stubs/data.
     */
    public static File projectRoot() {
        String prop = System.getProperty("standin.root");
        if (prop != null) {
            return new File(prop);
        }
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            if (new File(d, "stubs/data").isDirectory()) {
                return d;
            }
        }
        throw new IllegalStateException("stubs/data not found above " + System.getProperty("user.dir") + "; set -Dstandin.root");
    }

    /** Forgets every change and uploaded file, and loads the seed files again. */
    public synchronized void reset() {
        mAreas.clear();
        mFiles.clear();
        File[] files = new File(projectRoot(), "stubs/data").listFiles();
        Arrays.sort(files);
        for (File f : files) {
            if (f.getName().endsWith(".json")) {
                try {
                    String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                    mAreas.put(f.getName().substring(0, f.getName().length() - 5), new JsonParser().parse(text).getAsJsonObject());
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + f, e);
                }
            }
        }
    }

    /** The root object of stubs/data/<name>.json. */
    public JsonObject area(String name) {
        return mAreas.get(name);
    }

    /** The objects of the array `key` of stubs/data/<area>.json. */
    public List<JsonObject> list(String area, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : area(area).getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * Every merchant: the entries of the "Merchants" arrays of all data files. An entry has the
     * shape of the user-info Data (Merchant, BankInfo, Bank_stlno) plus its log-in "Password".
     */
    public List<JsonObject> merchants() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject root : mAreas.values()) {
            if (root.has("Merchants")) {
                for (JsonElement e : root.getAsJsonArray("Merchants")) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** The merchant entry with that MerchantNo, or null. */
    public JsonObject merchant(String merchantNo) {
        return findMerchant("MerchantNo", merchantNo);
    }

    /** The merchant entry with that (Merchant) ID, or null. */
    public JsonObject merchantById(String id) {
        return findMerchant("ID", id);
    }

    /** The merchant entry with that PhoneNumber, or null. */
    public JsonObject merchantByPhone(String phone) {
        return findMerchant("PhoneNumber", phone);
    }

    private JsonObject findMerchant(String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject m : merchants()) {
            if (value.equals(str(m.getAsJsonObject("Merchant"), key))) {
                return m;
            }
        }
        return null;
    }

    /** The answer form of a merchant entry: a copy without the password. */
    public static JsonObject userData(JsonObject entry) {
        JsonObject copy = entry.deepCopy();
        copy.remove("Password");
        return copy;
    }

    /** A stored upload (e.g. a new head image) served at /file/<name>, or null. */
    public byte[] file(String name) {
        return mFiles.get(name);
    }

    public void putFile(String name, byte[] bytes) {
        mFiles.put(name, bytes);
    }

    /** Page number `page` (from 1) of `all`, `pageSize` items a page. */
    public static JsonArray page(JsonArray all, int page, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * pageSize); i < all.size() && i < page * pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** How many pages `total` items make (at least 1). */
    public static int pageCount(int total, int pageSize) {
        return Math.max(1, (total + pageSize - 1) / pageSize);
    }

    /** A value of `o` as text, or null if it is absent or null. */
    public static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        return o.get(key).getAsString();
    }
}
