package com.valnora.sunshine.jg.database;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM users that logged in on this device (user name and app key), kept in memory for the
 * process.
 */
public class UserEntry {
    private static final List<UserEntry> saved = new ArrayList<>();
    private final String userName;
    private final String appKey;

    public UserEntry(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public static synchronized UserEntry getUser(String userName, String appKey) {
        for (UserEntry user : saved) {
            if (user.userName.equals(userName) && user.appKey.equals(appKey)) {
                return user;
            }
        }
        return null;
    }

    public synchronized void save() {
        saved.add(this);
    }
}
