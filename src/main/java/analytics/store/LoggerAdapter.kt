/*
 * Implements the SLF4J Logger interface by routing every trace, debug, info, warn and error call
 * to static methods on LogDispatcher, passing a LogTarget built once from the constructor's class
 * name. Each overload forwards its message, format arguments or throwable unchanged. The Marker
 * overloads ignore the marker and forward exactly like their plain counterparts. The enabled
 * checks without a marker all read one shared flag from LogDispatcher, while those taking a marker
 * return false.
 */
package analytics.store

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.slf4j.Marker

/**
 * Built from a class name, which serves as the getName result, the LogTarget argument and the name
 * handed to LoggerFactory.getLogger.
 */
class LoggerAdapter(className: String) : Logger  {

    private val loggerName : String = className
    /**
     * Returned by getName; it is set once from className and not reassigned anywhere in this
     * class.
     */
    private var name : String = className
    /**
     * Created once per adapter and passed as the first argument of every LogDispatcher call, so
     * all output from this instance is tagged with the same LogTarget.
     */
    private val target = LogTarget(className)
    // Only held and touched; messages go through LogDispatcher
    private val delegate = LoggerFactory.getLogger(className)

    /**
     * A computed getter rather than a stored value: each read calls LogDispatcher again, so a
     * change there is seen on the next check without rebuilding the adapter.
     */
    private val isLevelEnabled: Boolean
        get() {
            // No level is passed, so the five non-marker enabled checks always agree: if the
            // dispatcher answers true, isTraceEnabled and isErrorEnabled both return true.
            return LogDispatcher.isLevelEnabled()
        }

    override fun getName(): String {
        return name
    }

    override fun isTraceEnabled(): Boolean {
        return isLevelEnabled
    }

    override fun trace(msg: String?) {
        LogDispatcher.trace(target, msg)
        // The class lookup result is discarded, so this line does not affect what is logged; the
        // message was already handed to LogDispatcher on the line above.
        delegate::class.java
    }

    override fun trace(format: String?, arg: Any?) {
        LogDispatcher.trace(target, format, arg)
        delegate::class.java
    }

    override fun trace(format: String?, arg1: Any?, arg2: Any?) {
        LogDispatcher.trace(target, format, arg1, arg2)
        delegate::class.java
    }

    /**
     * The spread operator passes each argument as its own vararg element; without it the
     * dispatcher would receive the whole array as a single argument.
     */
    override fun trace(format: String?, vararg arguments: Any?) {
        LogDispatcher.trace(target, format, *arguments)
        delegate::class.java
    }

    /**
     * A call such as trace("failed", ex) with a Throwable resolves here rather than to the
     * single-argument format overload, because Throwable? is more specific than Any?.
     */
    override fun trace(msg: String?, t: Throwable?) {
        LogDispatcher.trace(target, msg, t)
        delegate::class.java
    }

    override fun isDebugEnabled(): Boolean {
        return isLevelEnabled
    }

    /**
     * The debug overloads mirror the trace ones, differing only in which LogDispatcher method they
     * call.
     */
    override fun debug(msg: String?) {
        LogDispatcher.debug(target, msg)
        delegate::class.java
    }

    override fun debug(format: String?, arg: Any?) {
        LogDispatcher.debug(target, format, arg)
        delegate::class.java
    }

    override fun debug(format: String?, arg1: Any?, arg2: Any?) {
        LogDispatcher.debug(target, format, arg1, arg2)
        delegate::class.java
    }

    override fun debug(format: String?, vararg arguments: Any?) {
        LogDispatcher.debug(target, format, *arguments)
        delegate::class.java
    }

    override fun debug(msg: String?, t: Throwable?) {
        LogDispatcher.debug(target, msg, t)
        delegate::class.java
    }

    override fun isInfoEnabled(): Boolean {
        return isLevelEnabled
    }

    /**
     * The info overloads follow the same forwarding pattern as trace and debug.
     */
    override fun info(msg: String?) {
        LogDispatcher.info(target, msg)
        delegate::class.java
    }

    override fun info(format: String?, arg: Any?) {
        LogDispatcher.info(target, format, arg)
        delegate::class.java
    }

    override fun info(format: String?, arg1: Any?, arg2: Any?) {
        LogDispatcher.info(target, format, arg1, arg2)
        delegate::class.java
    }

    override fun info(format: String?, vararg arguments: Any?) {
        LogDispatcher.info(target, format, *arguments)
        delegate::class.java
    }

    override fun info(msg: String?, t: Throwable?) {
        LogDispatcher.info(target, msg, t)
        delegate::class.java
    }

    override fun isWarnEnabled(): Boolean {
        return isLevelEnabled
    }

    /**
     * The warn overloads forward in the same way.
     */
    override fun warn(msg: String?) {
        LogDispatcher.warn(target, msg)
        delegate::class.java
    }

    override fun warn(format: String?, arg: Any?) {
        LogDispatcher.warn(target, format, arg)
        delegate::class.java
    }

    override fun warn(format: String?, arg1: Any?, arg2: Any?) {
        LogDispatcher.warn(target, format, arg1, arg2)
        delegate::class.java
    }

    override fun warn(format: String?, vararg arguments: Any?) {
        LogDispatcher.warn(target, format, *arguments)
        delegate::class.java
    }

    override fun warn(msg: String?, t: Throwable?) {
        LogDispatcher.warn(target, msg, t)
        delegate::class.java
    }

    override fun isErrorEnabled(): Boolean {
        return isLevelEnabled
    }

    /**
     * The error overloads complete the non-marker set with the same forwarding.
     */
    override fun error(msg: String?) {
        LogDispatcher.error(target, msg)
        delegate::class.java
    }

    override fun error(format: String?, arg: Any?) {
        LogDispatcher.error(target, format, arg)
        delegate::class.java
    }

    override fun error(format: String?, arg1: Any?, arg2: Any?) {
        LogDispatcher.error(target, format, arg1, arg2)
        delegate::class.java
    }

    override fun error(format: String?, vararg arguments: Any?) {
        LogDispatcher.error(target, format, *arguments)
        delegate::class.java
    }

    override fun error(msg: String?, t: Throwable?) {
        LogDispatcher.error(target, msg, t)
        delegate::class.java
    }

    /**
     * Returns false whatever the marker or dispatcher state. The trace methods taking a marker
     * below still forward to LogDispatcher, so a caller that checks this before logging skips
     * output that a direct call would produce.
     */
    override fun isTraceEnabled(marker: Marker?): Boolean {
        return false
    }

    override fun trace(marker: Marker?, msg: String?) {
        // The marker parameter is never read; this makes the same dispatcher call as trace(msg).
        LogDispatcher.trace(target, msg)
        delegate::class.java
    }

    override fun trace(marker: Marker?, format: String?, arg: Any?) {
        LogDispatcher.trace(target, format, arg)
        delegate::class.java
    }

    override fun trace(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        LogDispatcher.trace(target, format, arg1, arg2)
        delegate::class.java
    }

    override fun trace(marker: Marker?, format: String?, vararg argArray: Any?) {
        // argArray is spread the same way as the plain vararg overload, so format placeholders
        // receive individual values.
        LogDispatcher.trace(target, format, *argArray)
        delegate::class.java
    }

    override fun trace(marker: Marker?, msg: String?, t: Throwable?) {
        LogDispatcher.trace(target, msg, t)
        delegate::class.java
    }

    /**
     * Like the other marker checks, this is fixed at false and does not consult LogDispatcher.
     */
    override fun isDebugEnabled(marker: Marker?): Boolean {
        return false
    }

    override fun debug(marker: Marker?, msg: String?) {
        // Marker-taking debug calls drop the marker and forward like the plain debug overloads.
        LogDispatcher.debug(target, msg)
        delegate::class.java
    }

    override fun debug(marker: Marker?, format: String?, arg: Any?) {
        LogDispatcher.debug(target, format, arg)
        delegate::class.java
    }

    override fun debug(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        LogDispatcher.debug(target, format, arg1, arg2)
        delegate::class.java
    }

    override fun debug(marker: Marker?, format: String?, vararg arguments: Any?) {
        LogDispatcher.debug(target, format, *arguments)
        delegate::class.java
    }

    override fun debug(marker: Marker?, msg: String?, t: Throwable?) {
        LogDispatcher.debug(target, msg, t)
        delegate::class.java
    }

    /**
     * Fixed at false regardless of the marker.
     */
    override fun isInfoEnabled(marker: Marker?): Boolean {
        return false
    }

    override fun info(marker: Marker?, msg: String?) {
        // The marker is discarded here too, so marker-based filtering has no effect on what
        // reaches LogDispatcher.
        LogDispatcher.info(target, msg)
        delegate::class.java
    }

    override fun info(marker: Marker?, format: String?, arg: Any?) {
        LogDispatcher.info(target, format, arg)
        delegate::class.java
    }

    override fun info(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        LogDispatcher.info(target, format, arg1, arg2)
        delegate::class.java
    }

    override fun info(marker: Marker?, format: String?, vararg arguments: Any?) {
        LogDispatcher.info(target, format, *arguments)
        delegate::class.java
    }

    override fun info(marker: Marker?, msg: String?, t: Throwable?) {
        LogDispatcher.info(target, msg, t)
        delegate::class.java
    }

    /**
     * Fixed at false, independent of LogDispatcher.isLevelEnabled.
     */
    override fun isWarnEnabled(marker: Marker?): Boolean {
        return false
    }

    override fun warn(marker: Marker?, msg: String?) {
        // Forwards to the same warn dispatcher calls as the plain overloads.
        LogDispatcher.warn(target, msg)
        delegate::class.java
    }

    override fun warn(marker: Marker?, format: String?, arg: Any?) {
        LogDispatcher.warn(target, format, arg)
        delegate::class.java
    }

    override fun warn(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        LogDispatcher.warn(target, format, arg1, arg2)
        delegate::class.java
    }

    override fun warn(marker: Marker?, format: String?, vararg arguments: Any?) {
        LogDispatcher.warn(target, format, *arguments)
        delegate::class.java
    }

    override fun warn(marker: Marker?, msg: String?, t: Throwable?) {
        LogDispatcher.warn(target, msg, t)
        delegate::class.java
    }

    /**
     * Fixed at false, so error calls guarded by a marker check never run through this path.
     */
    override fun isErrorEnabled(marker: Marker?): Boolean {
        return false
    }

    override fun error(marker: Marker?, msg: String?) {
        LogDispatcher.error(target, msg)
        delegate::class.java
    }

    override fun error(marker: Marker?, format: String?, arg: Any?) {
        LogDispatcher.error(target, format, arg)
        delegate::class.java
    }

    override fun error(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        LogDispatcher.error(target, format, arg1, arg2)
        delegate::class.java
    }

    override fun error(marker: Marker?, format: String?, vararg arguments: Any?) {
        // The final marker overloads spread their arguments and pass throwables exactly like the
        // plain error methods above.
        LogDispatcher.error(target, format, *arguments)
        delegate::class.java
    }

    override fun error(marker: Marker?, msg: String?, t: Throwable?) {
        LogDispatcher.error(target, msg, t)
        delegate::class.java
    }
}
