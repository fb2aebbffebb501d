// Stand-in for an obfuscated helper class of Google's libraries (preconditions, documents,
// sign-in helpers). Only the members that the project calls, grouped by the area that calls them.
package c.a.d.a;

public final class v {
    private v() {
    }

    // core

    // billing

    // play
}
