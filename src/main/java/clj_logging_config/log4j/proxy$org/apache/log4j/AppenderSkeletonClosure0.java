/*
 * Lets Clojure functions stand in for the methods of a log4j AppenderSkeleton. Each overridden
 * method looks up its own name as a string key in one shared map of functions. If it finds a
 * function, it calls it with this object first and the method's arguments after. If not, the call
 * goes to the superclass, except for close, append and requiresLayout, which have no superclass
 * body and throw instead. The map is installed with __initClojureFnMappings and can later be
 * merged with __updateClojureFnMappings, so behaviour can change while the appender is in use.
 */
package clj_logging_config.log4j.proxy$org.apache.log4j;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.ErrorHandler;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

public class AppenderSkeletonClosure0 extends AppenderSkeleton implements IProxy {

    /**
     * Keys are method names and values are IFn objects. Every call reads this field afresh instead
     * of caching a function, and volatile makes a newly installed map visible to calls on other
     * threads.
     */
    private volatile IPersistentMap __clojureFnMap;

    /**
     * Both constructors only forward to AppenderSkeleton; neither installs any mappings.
     */
    public AppenderSkeletonClosure0(boolean active) {

        super(active);
        
    }

    public AppenderSkeletonClosure0() {

        super();
        
    }

    /**
     * Replaces the whole map, so every earlier mapping is dropped.
     */
    public void __initClojureFnMappings(IPersistentMap m) {
        __clojureFnMap = m;
    }

    /**
     * cons merges the entries of m into the current map, and keys in m win. For example, {"append"
     * f} updated with {"append" g, "close" h} maps append to g and adds close. The map must
     * already be set, because cons is called on it.
     */
    public void __updateClojureFnMappings(IPersistentMap m) {
        __clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);

    }

    public IPersistentMap __getClojureFnMappings() {
        return __clojureFnMap;
    }

    public void addFilter(Filter filter) {

        // The function receives this proxy as its first argument, so it can call other methods,
        // which dispatch through the map again.
        Object fn = RT.get(__clojureFnMap, "addFilter");
        if (fn != null) {
            ((IFn) fn).invoke(this, filter);
        } else {
            
            super.addFilter(filter);
        }

    }
    public Priority getThreshold() {

        Object fn = RT.get(__clojureFnMap, "getThreshold");
        // The function's result is cast to Priority, so it must return a Priority or null.
        return fn != null ? (Priority) ((IFn) fn).invoke(this) : super.getThreshold();

    }
    public void close() {

        Object fn = RT.get(__clojureFnMap, "close");
        if (fn != null) {
            ((IFn) fn).invoke(this);
        } else {
            // abstract in the superclass, nothing to fall back to
            throw new UnsupportedOperationException("close");
        }

    }
    public void setErrorHandler(ErrorHandler eh) {

        Object fn = RT.get(__clojureFnMap, "setErrorHandler");
        if (fn != null) {
            ((IFn) fn).invoke(this, eh);
        } else {
            
            super.setErrorHandler(eh);
        }

    }
    public void setName(String name) {

        Object fn = RT.get(__clojureFnMap, "setName");
        if (fn != null) {
            ((IFn) fn).invoke(this, name);
        } else {
            
            super.setName(name);
        }

    }
    public void setThreshold(Priority threshold) {

        Object fn = RT.get(__clojureFnMap, "setThreshold");
        if (fn != null) {
            ((IFn) fn).invoke(this, threshold);
        } else {
            
            super.setThreshold(threshold);
        }

    }
    public void append(LoggingEvent event) {

        Object fn = RT.get(__clojureFnMap, "append");
        if (fn != null) {
            ((IFn) fn).invoke(this, event);
        } else {
            // abstract in the superclass, nothing to fall back to
            throw new UnsupportedOperationException("append");
        }

    }
    public Layout getLayout() {

        Object fn = RT.get(__clojureFnMap, "getLayout");
        return fn != null ? (Layout) ((IFn) fn).invoke(this) : super.getLayout();

    }
    public void setLayout(Layout layout) {

        Object fn = RT.get(__clojureFnMap, "setLayout");
        if (fn != null) {
            ((IFn) fn).invoke(this, layout);
        } else {
            
            super.setLayout(layout);
        }

    }
    public boolean requiresLayout() {

        Object fn = RT.get(__clojureFnMap, "requiresLayout");
        if (fn != null) {
            // The function must return a Boolean, because a null result cannot be unboxed.
            return ((Boolean) ((IFn) fn).invoke(this)).booleanValue();
        }
        // abstract in the superclass, nothing to fall back to
        throw new UnsupportedOperationException("requiresLayout");

    }
    public Filter getFilter() {

        Object fn = RT.get(__clojureFnMap, "getFilter");
        return fn != null ? (Filter) ((IFn) fn).invoke(this) : super.getFilter();

    }
    /**
     * With no function mapped, the superclass doAppend runs, and any overridden method it calls
     * comes back through this class and its map.
     */
    public void doAppend(LoggingEvent event) {

        Object fn = RT.get(__clojureFnMap, "doAppend");
        if (fn != null) {
            ((IFn) fn).invoke(this, event);
        } else {
            
            super.doAppend(event);
        }

    }
    public boolean isAsSevereAsThreshold(Priority priority) {

        Object fn = RT.get(__clojureFnMap, "isAsSevereAsThreshold");
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this, priority)).booleanValue()
                                          : super.isAsSevereAsThreshold(priority);

    }
    public void activateOptions() {

        Object fn = RT.get(__clojureFnMap, "activateOptions");
        if (fn != null) {
            ((IFn) fn).invoke(this);
        } else {
            
            super.activateOptions();
        }

    }
    public void clearFilters() {

        Object fn = RT.get(__clojureFnMap, "clearFilters");
        if (fn != null) {
            ((IFn) fn).invoke(this);
        } else {
            
            super.clearFilters();
        }

    }
    /**
     * equals and hashCode are looked up independently, so if one is mapped the other should be
     * mapped to agree with it.
     */
    public boolean equals(Object obj) {

        Object fn = RT.get(__clojureFnMap, "equals");
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this, obj)).booleanValue()
                                          : super.equals(obj);

    }
    public Object clone() throws CloneNotSupportedException {

        Object fn = RT.get(__clojureFnMap, "clone");
        // The function's result is returned without a cast. With no function, the superclass clone
        // decides whether cloning is allowed.
        return fn != null ? ((IFn) fn).invoke(this) : super.clone();

    }
    public String toString() {

        Object fn = RT.get(__clojureFnMap, "toString");
        return fn != null ? (String) ((IFn) fn).invoke(this) : super.toString();

    }
    public int hashCode() {

        Object fn = RT.get(__clojureFnMap, "hashCode");
        // Any Number works here: a Clojure long such as 42 becomes the int 42 through intValue,
        // and larger values are narrowed the way intValue narrows them.
        return fn != null ? ((Number) ((IFn) fn).invoke(this)).intValue()
                                          : super.hashCode();

    }
    public ErrorHandler getErrorHandler() {

        Object fn = RT.get(__clojureFnMap, "getErrorHandler");
        // The result is cast to ErrorHandler, so the function must return one or null.
        return fn != null ? (ErrorHandler) ((IFn) fn).invoke(this) : super.getErrorHandler();

    }

}
