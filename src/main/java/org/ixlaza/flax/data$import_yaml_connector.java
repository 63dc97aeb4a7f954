package org.ixlaza.flax;

import clojure.lang.AFunction;
import clojure.lang.Namespace;
import clojure.lang.RT;

import org.ixlaza.flax.data.YamlConnector;

/** Defines the connector type for the namespace: as deftype does on load, it imports its class. */
public final class data$import_yaml_connector extends AFunction {
    /**
     * Importing lets code in the namespace name YamlConnector unqualified; importClass returns the
     * class.
     */
    public Object invoke() {
	// *ns* is org.ixlaza.flax.data while load runs.
	return ((Namespace) RT.CURRENT_NS.deref()).importClass(YamlConnector.class);
    }
}
