// Stand-in for the Play Games result wrapper that holds data.
package d.b.b.a.g;

public class b_2<T> {
    public final T a;

    public b_2(T data) {
        a = data;
    }
}
