// Stand-in for l3.s_2, an outside type of the first commit that can't be named: a piece of work
// whose result (or exception) MultiRunnable's default kind puts into a TaskCompletionSource.
package l3;

public interface s_2 {
    Object a() throws Exception;
}
