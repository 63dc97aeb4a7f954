package org.ixlaza.flax;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/** The loading step of the namespace form: refers clojure.core into org.ixlaza.flax.data. */
public final class data$refer_clojure extends AFunction {
    public static final Var referVar = RT.var("clojure.core","refer");
    public static final Keyword excludeKeyword = Keyword.intern(null,"exclude");
    // The namespace defines its own resolve, so clojure.core's is left out rather than replaced.
    public static final AFn excludedSymbols = (AFn) RT.vector(Symbol.intern(null,"resolve"));

    public Object invoke() {
	// Classes named while referring resolve against the loader that loaded this class.
	Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
	try {
	    // refer maps every public clojure.core var except resolve into the current namespace.
	    return ((IFn) referVar.getRawRoot()).invoke(data__init.coreSymbol, excludeKeyword, excludedSymbols);
	}
	finally {
	    // Popped in finally so an exception from refer does not leave LOADER bound on this thread.
	    Var.popThreadBindings();
	}
    }
}
