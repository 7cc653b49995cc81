package com.jh.common.app.application;

import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the platform's address book: base addresses by name, read from the settings file
 * assets/address.properties; the host may point a name elsewhere with setAddress.
 */
public class AddressConfig {
    private static final AddressConfig INSTANCE = new AddressConfig();
    private Properties addresses;

    public static AddressConfig getInstance() {
        return INSTANCE;
    }

    public synchronized String getAddress(String name) {
        return load().getProperty(name);
    }

    public synchronized void setAddress(String name, String address) {
        load().setProperty(name, address);
    }

    public synchronized Iterable<String> getNames() {
        return load().stringPropertyNames();
    }

    private Properties load() {
        if (addresses == null) {
            addresses = new Properties();
            try (InputStream in = AppSystem.getInstance().getContext().getAssets().open("address.properties")) {
                addresses.load(in);
            } catch (Exception e) {
                // no settings file: every address stays unset
            }
        }
        return addresses;
    }
}
