/*
 * Runs the org.ixlaza.flax.data namespace as precompiled class code when this class initializes.
 * __init0 first fills every static field with the vars, keywords, symbols and metadata maps that
 * load reads, so it must run before load. load then switches into the namespace, refers
 * clojure.core and records the library as loaded. It goes on to define the PDataConnector protocol
 * with its single resolve method, taking self and m, and finally binds slurp-yaml and connector.
 */
package org.ixlaza.flax;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

public class data__init {
    
    public static void __init0() {
	inNsVar = RT.var("clojure.core","in-ns");
	nsSymbol = Symbol.intern(null,"org.ixlaza.flax.data");
	coreSymbol = Symbol.intern(null,"clojure.core");
	// Resolves the PDataConnector interface class by name, so it must be loadable here. The result
	// is later stored under :on-interface.
	pDataConnectorClass = RT.classForName("org.ixlaza.flax.data.PDataConnector");
	alterMetaVar = RT.var("clojure.core","alter-meta!");
	pDataConnectorVar = RT.var("org.ixlaza.flax.data","PDataConnector");
	assocVar = RT.var("clojure.core","assoc");
	docKeyword = Keyword.intern(null,"doc");
	assertSameProtocolVar = RT.var("clojure.core","assert-same-protocol");
	// A one-element list holding the resolve symbol with nil :doc and arglists ([self m]), passed
	// to assert-same-protocol.
	assertArgs = (ISeq) PersistentList.create(Arrays.asList(new Object[]{((IObj) Symbol.intern(null,"resolve"))
		.withMeta(RT.map(RT.keyword(null,"doc"),null,
		RT.keyword(null,"arglists"),
		PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"self"),Symbol.intern(null,"m"))}))))}));
	alterVarRootVar = RT.var("clojure.core","alter-var-root");
	mergeVar = RT.var("clojure.core","merge");
	// The base protocol map, which names the interface both as a symbol under :on and as a class
	// under :on-interface.
	protocolMeta = (AFn) RT.map(RT.keyword(null,"on"),Symbol.intern(null,"org.ixlaza.flax.data.PDataConnector"),RT.keyword(null,"on-interface"),RT.classForName("org.ixlaza.flax.data.PDataConnector"));
	sigsKeyword = Keyword.intern(null,"sigs");
	// :sigs maps :resolve to its name, arglists and nil doc, which repeat the data in
	// resolveSymbol.
	sigsMap = (AFn) RT.map(RT.keyword(null,"resolve"),RT.map(RT.keyword(null,"name"),
		((IObj) Symbol.intern(null,"resolve"))
		.withMeta(RT.map(RT.keyword(null,"doc"),null,
		RT.keyword(null,"arglists"),
		PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"self"),Symbol.intern(null,"m"))})))),
		RT.keyword(null,"arglists"),
		PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"self"),Symbol.intern(null,"m"))})),
		RT.keyword(null,"doc"),null));
	varKeyword = Keyword.intern(null,"var");
	methodMapKeyword = Keyword.intern(null,"method-map");
	// Maps the method keyword to itself, since the protocol method and interface method share the
	// name resolve.
	methodMap = (AFn) RT.map(RT.keyword(null,"resolve"),RT.keyword(null,"resolve"));
	methodBuildersKeyword = Keyword.intern(null,"method-builders");
	internVar = RT.var("clojure.core","intern");
	nsVar = RT.var("clojure.core","*ns*");
	withMetaVar = RT.var("clojure.core","with-meta");
	resolveSymbol = (AFn) ((IObj) Symbol.intern(null,"resolve"))
		.withMeta(RT.map(RT.keyword(null,"doc"),null,
		RT.keyword(null,"arglists"),
		PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"self"),Symbol.intern(null,"m"))}))));
	resolveSpec = (AFn) RT.map(RT.keyword(null,"name"),
		((IObj) Symbol.intern(null,"resolve"))
		.withMeta(RT.map(RT.keyword(null,"doc"),null,
		RT.keyword(null,"arglists"),
		PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"self"),Symbol.intern(null,"m"))})))),
		RT.keyword(null,"arglists"),
		PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"self"),Symbol.intern(null,"m"))})),
		RT.keyword(null,"doc"),null);
	protocolKeyword = Keyword.intern(null,"protocol");
	resetMethodsVar = RT.var("clojure.core","-reset-methods");
	pDataConnectorSymbol = Symbol.intern(null,"PDataConnector");
	slurpYamlVar = RT.var("org.ixlaza.flax.data","slurp-yaml");
	slurpYamlMeta = (AFn) RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"s"))})),RT.keyword(null,"line"),11,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"org/ixlaza/flax/data.clj");
	connectorVar = RT.var("org.ixlaza.flax.data","connector");
	// connector takes no arguments, so its arglists hold a single empty vector.
	connectorMeta = (AFn) RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create()})),RT.keyword(null,"line"),26,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"org/ixlaza/flax/data.clj");
    }
    /**
     * Each field is set once by __init0 and only read afterwards by load.
     */
    public static Var inNsVar;
    public static AFn nsSymbol;
    public static AFn coreSymbol;
    public static Object pDataConnectorClass;
    public static Var alterMetaVar;
    public static Var pDataConnectorVar;
    public static Var assocVar;
    public static Keyword docKeyword;
    public static Var assertSameProtocolVar;
    public static ISeq assertArgs;
    public static Var alterVarRootVar;
    public static Var mergeVar;
    public static AFn protocolMeta;
    public static Keyword sigsKeyword;
    public static AFn sigsMap;
    public static Keyword varKeyword;
    public static Keyword methodMapKeyword;
    public static AFn methodMap;
    public static Keyword methodBuildersKeyword;
    public static Var internVar;
    public static Var nsVar;
    public static Var withMetaVar;
    public static AFn resolveSymbol;
    public static AFn resolveSpec;
    public static Keyword protocolKeyword;
    public static Var resetMethodsVar;
    public static AFn pDataConnectorSymbol;
    public static Var slurpYamlVar;
    public static AFn slurpYamlMeta;
    public static Var connectorVar;
    public static AFn connectorMeta;
    static {
	__init0();
	// Takes the loader that defined this class, so code loaded by the namespace resolves against
	// the same loader.
	ClassLoader classLoader = RT.classForName("org.ixlaza.flax.data__init").getClassLoader();
	// Pushes thread bindings for the namespace and loader. The finally block pops them even when
	// load throws, which keeps the binding stack balanced.
	clojure.lang.Compiler.pushNSandLoader(classLoader);
	try {
	    load();
	}
	finally {
	    Var.popThreadBindings();
	}
    }
    /**
     * Each step depends on the ones before it, because interns land in whichever namespace the
     * in-ns call below made current.
     */
    public static void load() {
	((IFn) inNsVar.getRawRoot()).invoke(nsSymbol);
	new data$refer_clojure().invoke();
	// The two symbols differ, so this branch always runs here.
	if (!nsSymbol.equals(coreSymbol)) {
	    try {
		// Runs inside a LockingTransaction. Any checked exception is rethrown unchecked with
		// sneakyThrow.
		LockingTransaction.runInTransaction(new data$add_loaded_lib());
	    }
	    catch (Exception e) {
		throw Util.sneakyThrow(e);
	    }
	}
	// The protocol steps then run in this order: clear :doc in the var metadata,
	// assert-same-protocol, merge the protocol map into the var root, then -reset-methods. The
	// merged map holds :sigs, :var, :method-map and :method-builders. The builders map is keyed by
	// the resolve var, interned into *ns* with :protocol pointing back at PDataConnector, and its
	// value is a data$resolve_builder.
	new data$init_protocol_var().invoke();
	// defprotocol PDataConnector
	((IFn) alterMetaVar.getRawRoot()).invoke(pDataConnectorVar, assocVar.getRawRoot(), docKeyword, null);
	// Invoked with the var itself and the resolve method list.
	assertSameProtocolVar.invoke(pDataConnectorVar, assertArgs);
	((IFn) alterVarRootVar.getRawRoot())
		.invoke(pDataConnectorVar, mergeVar.getRawRoot(),
		((IFn) assocVar.getRawRoot())
		.invoke(protocolMeta, sigsKeyword, sigsMap, varKeyword, pDataConnectorVar, methodMapKeyword, methodMap, methodBuildersKeyword,
		RT.mapUniqueKeys(new Object[]{((IFn) internVar.getRawRoot())
		.invoke(nsVar.get(),
		((IFn) withMetaVar.getRawRoot())
		.invoke(resolveSymbol,
		((IFn) mergeVar.getRawRoot()).invoke(resolveSpec, RT.mapUniqueKeys(new Object[]{protocolKeyword, pDataConnectorVar})))),
		new data$resolve_builder()})));
	((IFn) resetMethodsVar.getRawRoot()).invoke(pDataConnectorVar.getRawRoot());
	// Metadata is set before bindRoot so the var carries arglists and source position once it
	// holds a function.
	slurpYamlVar.setMeta((IPersistentMap) slurpYamlMeta);
	slurpYamlVar.bindRoot(new data$slurp_yaml());
	// Runs after slurp-yaml is bound, so it can call that var.
	new data$import_yaml_connector().invoke();
	connectorVar.setMeta((IPersistentMap) connectorMeta);
	// connector is bound last, after the protocol and the yaml import are in place.
	connectorVar.bindRoot(new data$connector());
    }
}
