/*
 * Tests that the proxy classes in this package (layout, appender skeleton and writer appender)
 * take their behavior from maps of Clojure fns. Each test builds a proxy, binds fns with
 * init-proxy or update-proxy, attaches it to a log4j Logger, logs, and checks the output. The fns
 * are read and evaluated from Clojure source, so they are the same kind of fn a Clojure caller
 * would pass. Logger names differ per test so that appenders from one test never reach another.
 */
package clj_logging_config.log4j.proxy$org.apache.log4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Appender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/** Each job as a Clojure caller joins it: fns read by Clojure, maps through init-proxy and update-proxy. */
public class ProxiesTest {

    /**
     * Looked up once as Clojure vars; invoking INIT(proxy, map) installs the map, and UPDATE
     * merges new entries into it.
     */
    private static final IFn INIT = Clojure.var("clojure.core", "init-proxy");
    private static final IFn UPDATE = Clojure.var("clojure.core", "update-proxy");
    private static final IFn MAPPINGS = Clojure.var("clojure.core", "proxy-mappings");

    /**
     * Reads the source into a form, then evals it, so a string like "(fn [_ e] ...)" yields a
     * callable IFn.
     */
    private static Object clj(String code) {
        return Clojure.var("clojure.core", "eval").invoke(Clojure.read(code));
    }

    /**
     * log4j returns the same Logger for the same name, so appenders added here stay attached for
     * the rest of the JVM run.
     */
    private static Logger logger(String name, Appender... appenders) {
        Logger logger = Logger.getLogger(name);
        // Without this, events would also go to the root logger's appenders, so output could
        // appear beyond the appenders under test.
        logger.setAdditivity(false);
        for (Appender appender : appenders) {
            logger.addAppender(appender);
        }
        return logger;
    }

    // The mapped format decides what a WriterAppender writes; header and content type come from Layout.
    @Test
    public void layoutFormatsThroughItsFn() {
        LayoutClosure0 layout = new LayoutClosure0();
        INIT.invoke(layout, clj("{\"format\" (fn [_ e] (str \"<\" (.getRenderedMessage e) \">\"))"
                + " \"ignoresThrowable\" (fn [_] true)}"));
        StringWriter out = new StringWriter();
        logger("layout", new WriterAppender(layout, out)).info("hello");
        assertEquals("<hello>", out.toString());
        // No fn is mapped for these, so the values are log4j Layout's defaults: a null header and
        // "text/plain".
        assertNull(layout.getHeader());
        assertEquals("text/plain", layout.getContentType());
    }

    // Events reach the mapped append, and the unmapped threshold drops those below it.
    @Test
    public void appenderSkeletonAppendsThroughItsFnAboveThreshold() {
        List<String> seen = new ArrayList<String>();
        AppenderSkeletonClosure0 appender = new AppenderSkeletonClosure0();
        // The outer fn is called with the Java list, so the mapped append closes over it and each
        // rendered message is added there.
        INIT.invoke(appender, ((IFn) clj("(fn [seen] {\"append\" (fn [_ e] (.add seen (.getRenderedMessage e)))"
                + " \"close\" (fn [_]) \"requiresLayout\" (fn [_] false)})")).invoke(seen));
        // The threshold check runs outside the mapped fns, so "dropped" at INFO never reaches
        // append.
        appender.setThreshold(Level.WARN);
        Logger logger = logger("skeleton", appender);
        logger.info("dropped");
        logger.warn("kept");
        logger.error("also kept");
        assertEquals(Arrays.asList("kept", "also kept"), seen);
    }

    // With an empty map each formatted event goes to the Writer; a mapped shouldFlush replaces that step only.
    @Test
    public void writerAppenderWritesAndLetsOneStepBeReplaced() {
        StringWriter out = new StringWriter();
        WriterAppenderClosure0 plain = new WriterAppenderClosure0(new SimpleLayout(), out);
        // With an empty map every call uses the WriterAppender behavior.
        INIT.invoke(plain, PersistentArrayMap.EMPTY);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        WriterAppenderClosure0 held = new WriterAppenderClosure0(new SimpleLayout(), bytes);
        // Returning false means no flush after each event, so text stays buffered in the writer
        // until close.
        INIT.invoke(held, clj("{\"shouldFlush\" (fn [_ e] false)}"));
        Logger logger = logger("writer", plain, held);
        logger.info("one");
        logger.warn("two");
        // SimpleLayout gives "LEVEL - message" plus the line separator, e.g. "INFO - one" then the
        // separator.
        String both = "INFO - one" + Layout.LINE_SEP + "WARN - two" + Layout.LINE_SEP;
        assertEquals(both, out.toString());
        assertEquals("", bytes.toString());
        // Closing flushes the buffered text, so both lines appear at once.
        held.close();
        assertEquals(both, bytes.toString());
    }

    // update-proxy merges over the map, the new fn serves the next event, and proxy-mappings shows the merge.
    @Test
    public void updateProxyMergesFnsAtRunTime() {
        LayoutClosure0 layout = new LayoutClosure0();
        INIT.invoke(layout, clj("{\"format\" (fn [_ e] (str \"a:\" (.getRenderedMessage e) \" \"))"
                + " \"ignoresThrowable\" (fn [_] true)}"));
        StringWriter out = new StringWriter();
        Logger logger = logger("update", new WriterAppender(layout, out));
        logger.info("1");
        Object format = clj("(fn [_ e] (str \"b:\" (.getRenderedMessage e)))");
        UPDATE.invoke(layout, RT.map("format", format));
        logger.info("2");
        // The first event uses the old fn, giving "a:1 ", and the second uses the new one, giving
        // "b:2".
        assertEquals("a:1 b:2", out.toString());
        Object mappings = MAPPINGS.invoke(layout);
        // Two entries: "format" was replaced and "ignoresThrowable" was kept.
        assertEquals(2, RT.count(mappings));
        assertSame(format, RT.get(mappings, "format"));
    }

    // Abstract methods left without a fn throw, naming the method.
    @Test
    public void unmappedAbstractMethodsThrowNamingThem() {
        final AppenderSkeletonClosure0 appender = new AppenderSkeletonClosure0(true);
        INIT.invoke(appender, PersistentArrayMap.EMPTY);
        final LayoutClosure0 layout = new LayoutClosure0();
        INIT.invoke(layout, PersistentArrayMap.EMPTY);
        // Null arguments are enough here, because with no fn mapped the call throws before any
        // event is used.
        assertUnsupported("append", () -> appender.append(null));
        assertUnsupported("close", () -> appender.close());
        assertUnsupported("requiresLayout", () -> appender.requiresLayout());
        assertUnsupported("format", () -> layout.format(null));
    }

    /**
     * The exception message must be exactly the method name.
     */
    private static void assertUnsupported(String method, Runnable call) {
        try {
            call.run();
            // fail throws AssertionError, which the catch below does not take, so a call that
            // returns normally fails the test.
            fail(method + " should throw");
        } catch (UnsupportedOperationException e) {
            assertEquals(method, e.getMessage());
        }
    }
}
