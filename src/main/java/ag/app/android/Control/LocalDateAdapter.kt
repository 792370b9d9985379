/*
 * Gson adapter that writes LocalDate values as ISO-8601 yyyy-MM-dd strings and parses them back
 * with the same formatter, so a round trip keeps the date unchanged.
 */
package ag.app.android.Control

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    override fun serialize(src: LocalDate?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src?.format(formatter))
    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): LocalDate {
        // The element is read as a string. Any text not in yyyy-MM-dd form makes LocalDate.parse
        // throw DateTimeParseException.
        return LocalDate.parse(json?.asString, formatter)
    }
}
