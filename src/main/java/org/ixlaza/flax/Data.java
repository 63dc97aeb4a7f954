/*
 * Loads the org.ixlaza.flax.data namespace in its static initializer, before any instance or main
 * runs, so the vars below can be bound. Each overriding method reads its var at call time, so a
 * later redefinition in the namespace takes effect without reloading this class.
 */
package org.ixlaza.flax;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * Each Object method delegates to a function in the org.ixlaza.flax.data namespace when that var
 * is bound, and otherwise falls back to the Object behaviour.
 */
public class Data {

    /**
     * Interned as private vars of the namespace, so they exist but stay unbound until the
     * namespace defines the matching function.
     */
    private static final Var mainVar = Var.internPrivate("org.ixlaza.flax.data", "-main");
    private static final Var equalsVar = Var.internPrivate("org.ixlaza.flax.data", "-equals");
    private static final Var toStringVar = Var.internPrivate("org.ixlaza.flax.data", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("org.ixlaza.flax.data", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("org.ixlaza.flax.data", "-clone");

    static {
        // A load failure goes out through rethrow unchanged, so class initialization fails and the
        // class cannot be used.
        try { Util.loadWithClass("/org/ixlaza/flax/data", Data.class); }
        catch (Exception e) { throw rethrow(e); }
    }

    @Override public boolean equals(Object obj) {
        Var f = equalsVar;
        Object fn = f.isBound() ? f.get() : null;
        // The function must return a Boolean, since the cast and unboxing reject nil or other
        // types.
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this, obj)).booleanValue()
                : super.equals(obj);
    }

    @Override public String toString() {
        Var f = toStringVar;
        Object fn = f.isBound() ? f.get() : null;
        return fn != null ? (String) ((IFn) fn).invoke(this)
                : super.toString();
    }

    @Override public int hashCode() {
        Var f = hashCodeVar;
        Object fn = f.isBound() ? f.get() : null;
        // Any Number is narrowed with intValue, so a Long of 4294967297 yields 1.
        return fn != null ? ((Number) ((IFn) fn).invoke(this)).intValue()
                : super.hashCode();
    }

    @Override public Object clone() {
        try {
            Var f = cloneVar;
            Object fn = f.isBound() ? f.get() : null;
            // With no function bound this reaches Object.clone, which throws
            // CloneNotSupportedException unless the runtime class implements Cloneable. The catch
            // passes that exception on unchecked.
            return fn != null ? ((IFn) fn).invoke(this)
                    : super.clone();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void main(String[] args) {
        Var f = mainVar;
        Object fn = f.isBound() ? f.get() : null;
        // Arguments arrive as a seq. RT.seq of an empty array gives null, so the function is
        // applied to no arguments.
        if (fn != null)
            ((IFn) fn).applyTo(RT.seq(args));
        else
            throw new UnsupportedOperationException
                    ("org.ixlaza.flax.data/-main not defined");
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
