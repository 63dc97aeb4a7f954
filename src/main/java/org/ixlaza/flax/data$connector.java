package org.ixlaza.flax;

import clojure.lang.AFunction;

import org.ixlaza.flax.data.YamlConnector;

/** (connector): a new connector whose resolve reads YAML. */
public final class data$connector extends AFunction {
    public Object invoke() {
	// Each call makes a new instance; YamlConnector has no fields.
	return new YamlConnector();
    }
}
