package org.ixlaza.flax;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** Run in a transaction by load: records the namespace as loaded, so require does not load it again. */
public final class data$add_loaded_lib extends AFunction {
    public static final Var commuteVar = RT.var("clojure.core","commute");
    public static final Var loadedLibsVar = RT.var("clojure.core","*loaded-libs*");
    public static final Var conjVar = RT.var("clojure.core","conj");

    /**
     * commute throws outside a transaction; inside one, conj is applied at commit, and adding a
     * symbol already present leaves the set unchanged.
     */
    public Object invoke() {
	// *loaded-libs* holds a ref to the set of loaded namespace symbols.
	return ((IFn) commuteVar.getRawRoot()).invoke(loadedLibsVar.deref(), conjVar.getRawRoot(), data__init.nsSymbol);
    }
}
