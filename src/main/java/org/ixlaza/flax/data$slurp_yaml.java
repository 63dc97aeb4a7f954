package org.ixlaza.flax;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.yaml.snakeyaml.Yaml;

/** (slurp-yaml s): reads s with clojure.core/slurp and returns the YAML parsed by SnakeYAML. */
public final class data$slurp_yaml extends AFunction {
    public static final Var slurpVar = RT.var("clojure.core","slurp");

    /**
     * s is anything slurp accepts, such as a file path or URL string; read and parse errors
     * propagate.
     */
    public Object invoke(Object s) {
	// A Yaml instance is not thread-safe, so each call makes its own.
	return new Yaml().load((String) ((IFn) slurpVar.getRawRoot()).invoke(s));
    }
}
