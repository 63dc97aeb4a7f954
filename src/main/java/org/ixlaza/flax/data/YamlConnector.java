package org.ixlaza.flax.data;

import clojure.lang.IFn;
import clojure.lang.IType;

import org.ixlaza.flax.data__init;

/** The type that connector makes: it resolves m, a path or URL, to the YAML read from it. */
public final class YamlConnector implements PDataConnector, IType {
    public Object resolve(Object m) {
	// Looked up on every call, so redefining slurp-yaml takes effect without a new connector.
	return ((IFn) data__init.slurpYamlVar.getRawRoot()).invoke(m);
    }
}
