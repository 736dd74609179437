// Replacement for the app's HTTP request layer (volley toolbox): cached answers as files in the
// cache folder, one a key.
package com.zenmelio.photomaker.toolbox;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DiskBasedCache {
    public static class Entry {
        public final byte[] data;
        /** When the entry goes stale, in milliseconds since the epoch. */
        public final long expires;

        public Entry(byte[] data, long expires) {
            this.data = data;
            this.expires = expires;
        }
    }

    public final File root;

    public DiskBasedCache(File root) {
        this.root = root;
    }

    public File fileFor(String key) {
        return new File(root, Integer.toHexString(key.hashCode()));
    }

    /** The entry stored under the key, or null when there is none. */
    public synchronized Entry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (!in.readUTF().equals(key)) {
                return null;
            }
            long expires = in.readLong();
            return new Entry(in.readAllBytes(), expires);
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    /**
     * There is no size limit or pruning here, unlike Volley's DiskBasedCache, which evicts entries
     * once the cache passes its maximum size (5 MB by default).
     */
    public synchronized void put(String key, Entry entry) {
        root.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeUTF(key);
            out.writeLong(entry.expires);
            out.write(entry.data);
        } catch (IOException e) {
            fileFor(key).delete();
        }
    }
}
