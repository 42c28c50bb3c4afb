/*
 * Lets Clojure functions override methods of a log4j WriterAppender, which writes formatted events
 * to a Writer or OutputStream. Every method looks up its own name as a string key in one shared
 * map of functions. A function that is found is called with this object followed by the method's
 * arguments. A missing one sends the call to WriterAppender, so unlike the skeleton and layout
 * variants, no method here throws for lack of a mapping. An inherited method that calls an
 * overridden one comes back through the map, so replacing one step changes the inherited paths
 * that use it. The map is installed with __initClojureFnMappings and merged with
 * __updateClojureFnMappings.
 */
package clj_logging_config.log4j.proxy$org.apache.log4j;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.log4j.Layout;
import org.apache.log4j.Priority;
import org.apache.log4j.WriterAppender;
import org.apache.log4j.spi.ErrorHandler;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

public class WriterAppenderClosure0 extends WriterAppender implements IProxy {

    /**
     * Keys are method names and values are IFn objects. The field is read on every call and never
     * cached, and volatile lets a replacement map be seen by other threads.
     */
    private volatile IPersistentMap __clojureFnMap;

    /**
     * The three constructors only forward to WriterAppender; none of them installs mappings.
     */
    public WriterAppenderClosure0(Layout layout, Writer writer) {

        super(layout, writer);
        
    }

    public WriterAppenderClosure0() {

        super();
        
    }

    public WriterAppenderClosure0(Layout layout, OutputStream os) {

        super(layout, os);
        
    }

    public void __initClojureFnMappings(IPersistentMap m) {
        // Replaces the whole map and discards earlier entries.
        __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
        // cons merges m into the current map, with later keys winning. For example, {"subAppend"
        // f} updated with {"subAppend" g, "reset" h} maps subAppend to g and adds reset. The map
        // must already be installed, because cons is called on it.
        __clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);

    }

    public IPersistentMap __getClojureFnMappings() {
        return __clojureFnMap;
    }

    public void addFilter(Filter newFilter) {

        Object fn = RT.get(__clojureFnMap, "addFilter");
        // Each function gets this proxy as its first argument, so it can reach other methods,
        // which dispatch through the map again.
        if (fn != null) {
            ((IFn) fn).invoke(this, newFilter);
        } else {
            
            super.addFilter(newFilter);
        }

    }
    public Priority getThreshold() {

        Object fn = RT.get(__clojureFnMap, "getThreshold");
        return fn != null ? (Priority) ((IFn) fn).invoke(this) : super.getThreshold();

    }
    public void close() {

        Object fn = RT.get(__clojureFnMap, "close");
        if (fn != null) {
            ((IFn) fn).invoke(this);
        } else {
            
            super.close();
        }

    }
    public OutputStreamWriter createWriter(OutputStream os) {

        Object fn = RT.get(__clojureFnMap, "createWriter");
        // The result is cast to OutputStreamWriter, so a mapped function must return one or null.
        return fn != null ? (OutputStreamWriter) ((IFn) fn).invoke(this, os)
                                          : super.createWriter(os);

    }
    public void writeFooter() {

        Object fn = RT.get(__clojureFnMap, "writeFooter");
        if (fn != null) {
            ((IFn) fn).invoke(this);
        } else {
            
            super.writeFooter();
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
    public void subAppend(LoggingEvent event) {

        Object fn = RT.get(__clojureFnMap, "subAppend");
        if (fn != null) {
            ((IFn) fn).invoke(this, event);
        } else {
            
            // The superclass path runs here only when no function is mapped. A mapped function
            // takes over this step entirely unless it calls the superclass itself.
            super.subAppend(event);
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
            
            // The inherited append may itself call overridden methods such as checkEntryConditions
            // or subAppend, and those calls use the map too.
            super.append(event);
        }

    }
    public void setImmediateFlush(boolean value) {

        Object fn = RT.get(__clojureFnMap, "setImmediateFlush");
        // The primitive is boxed to Boolean.TRUE or Boolean.FALSE because IFn.invoke takes
        // objects.
        if (fn != null) {
            ((IFn) fn).invoke(this, value ? Boolean.TRUE : Boolean.FALSE);
        } else {
            
            super.setImmediateFlush(value);
        }

    }
    public Layout getLayout() {

        Object fn = RT.get(__clojureFnMap, "getLayout");
        return fn != null ? (Layout) ((IFn) fn).invoke(this) : super.getLayout();

    }
    public void setWriter(Writer newWriter) {

        Object fn = RT.get(__clojureFnMap, "setWriter");
        if (fn != null) {
            ((IFn) fn).invoke(this, newWriter);
        } else {
            
            super.setWriter(newWriter);
        }

    }
    public boolean shouldFlush(LoggingEvent event) {

        Object fn = RT.get(__clojureFnMap, "shouldFlush");
        // The function must return a Boolean, because a null result cannot be unboxed.
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this, event)).booleanValue()
                                          : super.shouldFlush(event);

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
        // Unlike AppenderSkeletonClosure0, this falls back to the superclass when nothing is
        // mapped, because WriterAppender gives the method a body.
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this)).booleanValue()
                                          : super.requiresLayout();

    }
    public void setEncoding(String encoding) {

        Object fn = RT.get(__clojureFnMap, "setEncoding");
        if (fn != null) {
            ((IFn) fn).invoke(this, encoding);
        } else {
            
            super.setEncoding(encoding);
        }

    }
    public Filter getFilter() {

        Object fn = RT.get(__clojureFnMap, "getFilter");
        return fn != null ? (Filter) ((IFn) fn).invoke(this) : super.getFilter();

    }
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
        // The function must return a Boolean, because the result is cast and unboxed.
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this, priority)).booleanValue()
                                          : super.isAsSevereAsThreshold(priority);

    }
    public void closeWriter() {

        Object fn = RT.get(__clojureFnMap, "closeWriter");
        if (fn != null) {
            ((IFn) fn).invoke(this);
        } else {
            
            super.closeWriter();
        }

    }
    public void activateOptions() {

        Object fn = RT.get(__clojureFnMap, "activateOptions");
        if (fn != null) {
            ((IFn) fn).invoke(this);
        } else {
            
            super.activateOptions();
        }

    }
    public void writeHeader() {

        Object fn = RT.get(__clojureFnMap, "writeHeader");
        if (fn != null) {
            ((IFn) fn).invoke(this);
        } else {
            
            super.writeHeader();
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
    public String getEncoding() {

        Object fn = RT.get(__clojureFnMap, "getEncoding");
        return fn != null ? (String) ((IFn) fn).invoke(this) : super.getEncoding();

    }
    public boolean checkEntryConditions() {

        Object fn = RT.get(__clojureFnMap, "checkEntryConditions");
        // The function must return a Boolean; the cast and unboxing need a non-null value.
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this)).booleanValue()
                                          : super.checkEntryConditions();

    }
    public void reset() {

        Object fn = RT.get(__clojureFnMap, "reset");
        if (fn != null) {
            ((IFn) fn).invoke(this);
        } else {
            
            super.reset();
        }

    }
    /**
     * Looked up independently of hashCode, so equal objects keep equal hash codes only if both are
     * mapped consistently.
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
        // Any Number is accepted and narrowed with intValue, so a Long 42 gives 42.
        return fn != null ? ((Number) ((IFn) fn).invoke(this)).intValue()
                                          : super.hashCode();

    }
    public ErrorHandler getErrorHandler() {

        Object fn = RT.get(__clojureFnMap, "getErrorHandler");
        // The result is cast to ErrorHandler, so the function must return one or null.
        return fn != null ? (ErrorHandler) ((IFn) fn).invoke(this) : super.getErrorHandler();

    }
    public boolean getImmediateFlush() {

        Object fn = RT.get(__clojureFnMap, "getImmediateFlush");
        // This is looked up separately from setImmediateFlush. If only the setter is mapped, this
        // reads the superclass's own value, which changes only if the mapped setter calls back
        // into the superclass.
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this)).booleanValue()
                                          : super.getImmediateFlush();

    }

}
