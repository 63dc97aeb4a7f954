/*
 * Loads the Clojure namespace when the class is initialized, then resolves each call through a
 * private Var read at call time. A Var that is unbound or holds nil falls back to the Object
 * behaviour, except for main, which throws. Checked exceptions from loading and cloning pass
 * through rethrow as they are.
 */
package org.ixlaza.flax;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/** Class facade that delegates main and the Object methods to Clojure fns when they are bound. */
public class core {
    /**
     * Static fields initialize in textual order, so these Vars exist before the static block below
     * loads the namespace that binds them.
     */
    private static final Var mainVar = Var.internPrivate("org.ixlaza.flax.core", "-main");
    private static final Var equalsVar = Var.internPrivate("org.ixlaza.flax.core", "-equals");
    private static final Var toStringVar = Var.internPrivate("org.ixlaza.flax.core", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("org.ixlaza.flax.core", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("org.ixlaza.flax.core", "-clone");

    static {
        try { Util.loadWithClass("/org/ixlaza/flax/core", core.class); }
        catch (Exception e) { throw rethrow(e); }
    }

    @Override
    public boolean equals(final Object other) {
        Object eq = equalsVar.isBound() ? equalsVar.get() : null;
        if (eq != null) {
            // The result is cast to Boolean and unboxed, so a non-Boolean result throws
            // ClassCastException and nil throws NullPointerException.
            return (boolean) ((IFn) eq).invoke(this, other);
        }

        return super.equals(other);
    }

    @Override
    public String toString() {
        Object ts = toStringVar.isBound() ? toStringVar.get() : null;
        if (ts != null) {
            return (String) ((IFn) ts).invoke(this);
        }

        return super.toString();
    }

    @Override
    public int hashCode() {
        Object hc = hashCodeVar.isBound() ? hashCodeVar.get() : null;
        if (hc != null) {
            // Any Number result is narrowed by intValue, so a Long of 4294967301 yields 5.
            return ((Number) ((IFn) hc).invoke(this)).intValue();
        }

        return super.hashCode();
    }

    @Override
    public Object clone() {
        try {
            Object c = cloneVar.isBound() ? cloneVar.get() : null;
            if (c != null) {
                return ((IFn) c).invoke(this);
            }

            // Object.clone throws CloneNotSupportedException unless the runtime class implements
            // Cloneable, and the catch passes it on unwrapped.
            return super.clone();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void main(final String[] args) {
        // For an empty args array RT.seq returns null, so applyTo calls -main with no arguments.
        Object main = mainVar.isBound() ? mainVar.get() : null;
        if (main != null) {
            ((IFn) main).applyTo(RT.seq(args));
        } else {
            throw new UnsupportedOperationException("org.ixlaza.flax.core/-main not defined");
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast a no-op, and the RuntimeException return type only lets
        // callers write throw rethrow(e).
        throw (T) thrown;
    }
}
