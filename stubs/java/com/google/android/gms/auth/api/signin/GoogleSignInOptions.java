// Stand-in for Google's sign-in request: the requested scopes, an optional account and the
// ID-token / server-code flags (never set by this app, so only the scopes are kept when stored).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions b = new GoogleSignInOptions(
            Collections.singleton(new Scope("https://www.googleapis.com/auth/games_lite")));

    public ArrayList<Scope> i;
    public Account j;
    public boolean k;
    public boolean l;
    public String n;

    GoogleSignInOptions(Collection<Scope> scopes) {
        i = new ArrayList<>(scopes);
    }

    public ArrayList<Scope> P() {
        return i;
    }

    public String encode() {
        return Scope.join(i);
    }

    public static GoogleSignInOptions decode(String text) {
        return text == null ? null : new GoogleSignInOptions(Scope.split(text));
    }

    public static class a_2 {
        private final LinkedHashSet<Scope> scopes;

        public a_2(GoogleSignInOptions base) {
            scopes = new LinkedHashSet<>(base.i);
        }

        public a_2 a(Scope scope, Scope... more) {
            scopes.add(scope);
            Collections.addAll(scopes, more);
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(scopes);
        }
    }
}
