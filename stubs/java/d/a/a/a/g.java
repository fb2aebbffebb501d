// Stand-in for the billing library's result type: a response code and a debug message.
package d.a.a.a;

public class g {
    public int a;
    public String b;

    public g() {
    }

    public g(int code, String message) {
        a = code;
        b = message;
    }

    public String toString() {
        return "code " + a + ": " + b;
    }
}
