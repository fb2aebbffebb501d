// Stand-in for Google's OAuth scope: a scope string, equal by value.
package com.google.android.gms.common.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;

public final class Scope {
    private final String uri;

    /**
     * Unlike Play services, which rejects a null or empty scope string, this stub accepts any
     * value.
     */
    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && uri.equals(((Scope) o).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri;
    }

    public static String join(Collection<Scope> scopes) {
        return TextUtils.join(" ", scopes);
    }

    public static ArrayList<Scope> split(String text) {
        ArrayList<Scope> scopes = new ArrayList<>();
        for (String uri : text.split(" ")) {
            if (!uri.isEmpty()) {
                scopes.add(new Scope(uri));
            }
        }
        return scopes;
    }
}
