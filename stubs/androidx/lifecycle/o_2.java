// Stand-in for the lifecycle owner type under the obfuscated name the statistics hooks use; not served.
package androidx.lifecycle;

public interface o_2 extends LifecycleOwner {
}
