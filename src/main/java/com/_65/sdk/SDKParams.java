/*
 * Holds the config keys, loaded once from a stream; getString gives null for an absent key.
 */
package com._65.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The keys and values of the SDK config that ships in the assets.
 */
public class SDKParams {

    private final Properties values = new Properties();

    public SDKParams(InputStream in) throws IOException {
        // A UTF-8 reader is used because Properties.load on a raw stream reads ISO-8859-1 and
        // would garble non-Latin values; the caller closes the stream.
        values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public String getString(String key) {
        return values.getProperty(key);
    }
}
