/*
 * Lets Clojure functions supply the behaviour of a log4j Layout. Each method looks up its own name
 * in a shared map of functions and, if one is there, calls it with this object and any argument.
 * format, activateOptions and ignoresThrowable have no superclass body, so without a mapped
 * function they throw; the other methods fall back to Layout. Install the map with
 * __initClojureFnMappings before use, and use __updateClojureFnMappings to merge further entries
 * over it.
 */
package clj_logging_config.log4j.proxy$org.apache.log4j;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

public class LayoutClosure0 extends Layout implements IProxy {

    /**
     * The field is read on every call, so swapping the map changes behaviour at once. Volatile
     * makes the new map visible across threads.
     */
    private volatile IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(IPersistentMap m) {
        __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
        // cons merges the entries of m in and replaces entries with the same name. The map must
        // already be set.
        __clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);

    }

    public IPersistentMap __getClojureFnMappings() {
        return __clojureFnMap;
    }

    public String getFooter() {

        Object fn = RT.get(__clojureFnMap, "getFooter");
        return fn != null ? (String) ((IFn) fn).invoke(this) : super.getFooter();

    }
    public String format(LoggingEvent event) {

        Object fn = RT.get(__clojureFnMap, "format");
        if (fn != null) {
            // The result is cast to String; a null result passes through unchanged.
            return (String) ((IFn) fn).invoke(this, event);
        }
        // abstract in the superclass, nothing to fall back to
        throw new UnsupportedOperationException("format");

    }
    public String getContentType() {

        Object fn = RT.get(__clojureFnMap, "getContentType");
        return fn != null ? (String) ((IFn) fn).invoke(this) : super.getContentType();

    }
    public String getHeader() {

        Object fn = RT.get(__clojureFnMap, "getHeader");
        return fn != null ? (String) ((IFn) fn).invoke(this) : super.getHeader();

    }
    public void activateOptions() {

        Object fn = RT.get(__clojureFnMap, "activateOptions");
        if (fn != null) {
            ((IFn) fn).invoke(this);
        } else {
            // abstract in the superclass, nothing to fall back to
            throw new UnsupportedOperationException("activateOptions");
        }

    }
    public boolean ignoresThrowable() {

        Object fn = RT.get(__clojureFnMap, "ignoresThrowable");
        if (fn != null) {
            // The function must return a Boolean, because a null result cannot be unboxed.
            return ((Boolean) ((IFn) fn).invoke(this)).booleanValue();
        }
        // abstract in the superclass, nothing to fall back to
        throw new UnsupportedOperationException("ignoresThrowable");

    }
    /**
     * Looked up independently of hashCode, so mapping only one of the two can leave equal objects
     * with different hash codes.
     */
    public boolean equals(Object obj) {

        Object fn = RT.get(__clojureFnMap, "equals");
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this, obj)).booleanValue()
                                          : super.equals(obj);

    }
    public Object clone() throws CloneNotSupportedException {

        Object fn = RT.get(__clojureFnMap, "clone");
        return fn != null ? ((IFn) fn).invoke(this) : super.clone();

    }
    public String toString() {

        Object fn = RT.get(__clojureFnMap, "toString");
        return fn != null ? (String) ((IFn) fn).invoke(this) : super.toString();

    }
    public int hashCode() {

        Object fn = RT.get(__clojureFnMap, "hashCode");
        // The numeric result is narrowed with intValue, so a Long 7 gives 7.
        return fn != null ? ((Number) ((IFn) fn).invoke(this)).intValue()
                                          : super.hashCode();

    }

}
