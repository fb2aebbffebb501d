// Stand-in for Google's signed-in account: a local player's id, granted scopes and expiry, kept
// as a line string in the stored sign-in and in the sign-in screen's answer.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import d.b.b.a.c.g.c_2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInAccount {
    public static c_2 a = new c_2();

    private final String id;
    public long i;
    public Set<Scope> k;

    public GoogleSignInAccount(String id, long expirySeconds, Collection<Scope> scopes) {
        this.id = id;
        i = expirySeconds;
        k = new HashSet<>(scopes);
    }

    public String getId() {
        return id;
    }

    public String encode() {
        return id + "\n" + i + "\n" + Scope.join(k);
    }

    public static GoogleSignInAccount decode(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split("\n", -1);
        return new GoogleSignInAccount(parts[0], Long.parseLong(parts[1]), Scope.split(parts[2]));
    }
}
