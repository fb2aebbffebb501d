// Stand-in for the UMP consent request parameters; the stand-in request does not use them.
package d.b.b.b;

public class ConsentRequestParameters {
    public ConsentRequestParameters(Builder builder) {
    }

    public static class Builder {
        public boolean a;
    }
}
