package com.didi.sdk.business.api;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The pages (Fragment classes) a service owns, each with the name tracking reports it under. */
public class NamedPages {
    private final Map<Class<?>, String> names = new ConcurrentHashMap<>();

    public void registerPage(Class<? extends Fragment> page, String name) {
        names.put(page, name);
    }

    /** The fragment's page name when this service owns it, else null. */
    public String getName(Fragment fragment) {
        return fragment == null ? null : names.get(fragment.getClass());
    }
}
