// Stand-in for the host framework that loads the plug-in: config from quicksdk.properties.
package com.quicksdk.utility;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private final Properties props = new Properties();

    private AppConfig() {
        // A missing or unreadable file leaves the config empty.
        InputStream in = AppConfig.class.getClassLoader().getResourceAsStream("quicksdk.properties");
        if (in == null) {
            return;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            props.load(reader);
        } catch (Exception e) {
            props.clear();
        }
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getConfigValue(String key) {
        return props.getProperty(key);
    }

    public String getProductCode() {
        return getConfigValue("product_code");
    }

    public String getChannelType() {
        return getConfigValue("channel_type");
    }
}
