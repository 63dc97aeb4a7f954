/*
 * Tests the org.ixlaza.flax.data namespace from Java: loading it through new Data(), resolving
 * YAML files with its connector, dispatching resolve to types extended at run time, and the output
 * of core.main. All tests share one Clojure runtime, so the namespace stays loaded once any test
 * requires it, and the first test depends on running before all others. Each test writes its YAML
 * inputs into a temporary directory shared by the class and passes their paths as strings.
 */
package org.ixlaza.flax;

import static org.junit.jupiter.api.Assertions.*;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FlaxTest {
    @TempDir static Path dir;

    static String write(String name, String yaml) throws IOException {
        return Files.writeString(dir.resolve(name), yaml).toString();
    }

    // A function of org.ixlaza.flax.data, required as a Java caller does.
    static IFn data(String name) {
        // require skips a namespace that is already loaded, so calling this in every test does not
        // reload it.
        Clojure.var("clojure.core", "require").invoke(Clojure.read("org.ixlaza.flax.data"));
        return Clojure.var("org.ixlaza.flax.data", name);
    }

    // First, so that it is new Data() that loads the namespace.
    @Test @Order(1)
    void dataFacadeLoadsTheNamespaceSilentlyAndHasNoMain() {
        Var connector = (Var) Clojure.var("org.ixlaza.flax.data", "connector");
        // This fails if anything has already loaded the namespace before this test.
        assertFalse(connector.isBound());
        StringWriter err = new StringWriter();
        // The binding is per thread and must be popped in finally, or later code on this thread
        // would keep writing to this buffer.
        Var.pushThreadBindings(RT.map(RT.ERR, err));
        try {
            new Data();
        } finally {
            Var.popThreadBindings();
        }
        assertTrue(connector.isBound());
        assertEquals("", err.toString());
        assertTrue(((Set<?>) Clojure.var("clojure.core", "loaded-libs").invoke()).contains(Clojure.read("org.ixlaza.flax.data")));
        assertThrows(UnsupportedOperationException.class, () -> Data.main(new String[0]));
    }

    @Test
    void connectorResolvesYamlFiles() throws IOException {
        IFn resolve = data("resolve");
        Object connector = data("connector").invoke();
        String mapFile = write("map.yaml", "name: flax\ntags: [yaml, clojure]\n");
        String listFile = write("list.yaml", "- 1\n- two\n");
        // SnakeYAML returns its own Map and List types; equals compares by contents, so Map.of and
        // List.of match them.
        assertEquals(Map.of("name", "flax", "tags", List.of("yaml", "clojure")), resolve.invoke(connector, mapFile));
        assertEquals(List.of(1, "two"), resolve.invoke(connector, listFile));
        assertEquals(List.of(1, "two"), data("slurp-yaml").invoke(listFile));
    }

    @Test
    void resolveDispatchesToExtendedTypesAndRejectsOthers() {
        IFn resolve = data("resolve");
        // The extension to String stays in place for the rest of the run, not only for this test.
        Clojure.var("clojure.core", "load-string").invoke(
                "(extend-protocol org.ixlaza.flax.data/PDataConnector String (resolve [s m] (str s m)))");
        assertEquals("ab", resolve.invoke("a", "b"));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> resolve.invoke(42L, "x"));
        assertTrue(e.getMessage().startsWith("No implementation of method: :resolve of protocol: "
                + "#'org.ixlaza.flax.data/PDataConnector found for class: java.lang.Long"), e.getMessage());
    }

    @Test
    void mainPrintsEachFileInOrder() throws IOException {
        String[] args = {write("a.yaml", "a: 1\n"), write("b.yaml", "[x, y]\n")};
        StringWriter out = new StringWriter();
        Var.pushThreadBindings(RT.map(RT.OUT, out));
        try {
            core.main(args);
        } finally {
            Var.popThreadBindings();
        }
        // One line per argument, in argument order, with strings printed quoted.
        assertEquals("{\"a\" 1}\n[\"x\" \"y\"]\n", out.toString());
    }
}
