package analytics.store

import android.util.Log
import org.slf4j.Logger
import org.slf4j.helpers.MessageFormatter

/** The name the SDK's log lines go out under. */
class LogTarget(val name: String) {
    val tag: String = name.substringAfterLast('.').take(23)
}

/**
 * Writes the SDK's log lines to the Android log, with slf4j's "{}" placeholders filled in; a
 * Throwable as last argument is logged with its stack trace.
 */
object LogDispatcher {
    @JvmStatic
    fun isLevelEnabled(): Boolean = true

    @JvmStatic fun trace(target: LogTarget, format: String?, vararg args: Any?) = write(Log.VERBOSE, target, format, args)
    @JvmStatic fun debug(target: LogTarget, format: String?, vararg args: Any?) = write(Log.DEBUG, target, format, args)
    @JvmStatic fun info(target: LogTarget, format: String?, vararg args: Any?) = write(Log.INFO, target, format, args)
    @JvmStatic fun warn(target: LogTarget, format: String?, vararg args: Any?) = write(Log.WARN, target, format, args)
    @JvmStatic fun error(target: LogTarget, format: String?, vararg args: Any?) = write(Log.ERROR, target, format, args)

    private fun write(priority: Int, target: LogTarget, format: String?, args: Array<out Any?>) {
        val message = MessageFormatter.arrayFormat(format, args)
        val throwable = message.throwable
        Log.println(priority, target.tag, message.message + if (throwable != null) "\n" + Log.getStackTraceString(throwable) else "")
    }
}

object LoggerFactory2 {
    @JvmStatic
    fun getLogger(type: Class<*>): Logger = LoggerAdapter(type.name)
}

object LoggerProvider {
    @JvmStatic
    fun getLogger(type: Class<*>): Logger = LoggerAdapter(type.name)
}

fun loggerFor(type: Class<*>): Logger = LoggerAdapter(type.name)

/** Short text for a log line: an exception's class and message, anything else its class and text. */
object DebugFormatter {
    @JvmStatic
    fun describe(value: Any?): String = when (value) {
        null -> "null"
        is Throwable -> value.javaClass.simpleName + ": " + value.message
        else -> value.javaClass.simpleName + "(" + value + ")"
    }
}
