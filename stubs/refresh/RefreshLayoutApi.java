// Stands in for the pull-to-refresh library's layout interface (obfuscated member names, as called).
package refresh;

public interface RefreshLayoutApi {
    /** Ends a load-more. */
    void n();

    /** Ends a refresh. */
    void e();

    /** Ends a load-more and marks that no more data follows. */
    void q();

    /** Turns pulling up to load more on or off. */
    void h(boolean enable);
}
