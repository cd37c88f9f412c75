// Stands in for the obfuscated build's two-argument function type (result code and data in, R out).
package function;

public interface ResultCallback<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
