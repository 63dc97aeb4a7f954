package org.ixlaza.flax;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.Var;

/** Gives the PDataConnector var an empty map as its root, which load then merges the protocol into. */
public final class data$init_protocol_var extends AFunction {
    public Object invoke() {
	Var protocolVar = data__init.pDataConnectorVar;
	// As defonce does, a root that is already there is kept.
	if (!protocolVar.hasRoot())
	    protocolVar.bindRoot(PersistentArrayMap.EMPTY);
	// The var is returned either way, so a reload keeps extensions already merged into its root.
	return protocolVar;
    }
}
