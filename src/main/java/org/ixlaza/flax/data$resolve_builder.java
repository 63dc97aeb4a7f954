package org.ixlaza.flax;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.MethodImplCache;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import org.ixlaza.flax.data.PDataConnector;

/**
 * The method builder of resolve: -reset-methods calls it with a MethodImplCache and binds
 * #'org.ixlaza.flax.data/resolve to the function it returns.
 */
public final class data$resolve_builder extends AFunction {
    public static final Var cacheProtocolFnVar = RT.var("clojure.core","-cache-protocol-fn");

    /** Calls resolve on a target that implements PDataConnector itself. */
    public static final class InterfaceMethod extends AFunction {
	/**
	 * Only given to -cache-protocol-fn as the fallback for classes implementing the interface.
	 */
	public Object invoke(Object self, Object m) {
	    return ((PDataConnector) self).resolve(m);
	}
    }

    /** The protocol function: dispatches on the class of its first argument. */
    public static final class ProtocolMethod extends AFunction {
	final IFn interfaceMethod;

	ProtocolMethod(IFn interfaceMethod) {
	    this.interfaceMethod = interfaceMethod;
	}

	public Object invoke(Object self, Object m) {
	    // fnFor returns null for a class not yet in this cache.
	    IFn implementation = __methodImplCache.fnFor(Util.classOf(self));
	    // On a miss, -cache-protocol-fn takes the interface method or the extended implementation,
	    // stores it in a new cache, and throws where the class has neither.
	    if (implementation == null)
		implementation = (IFn) ((IFn) cacheProtocolFnVar.getRawRoot())
		    .invoke(this, self, data__init.pDataConnectorClass, interfaceMethod);
	    return implementation.invoke(self, m);
	}
    }

    public Object invoke(Object cache) {
	// A new function per call; -reset-methods calls the builder again, with a new cache, whenever
	// the protocol is extended.
	ProtocolMethod protocolMethod = new ProtocolMethod(new InterfaceMethod());
	// cache must be a MethodImplCache, or the cast throws ClassCastException.
	protocolMethod.__methodImplCache = (MethodImplCache) cache;
	return protocolMethod;
    }
}
