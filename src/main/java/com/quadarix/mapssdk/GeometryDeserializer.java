/*
 * Picks the concrete geometry class from the JSON object's "type" member and lets the Gson context
 * parse it as that class.
 */
package com.quadarix.mapssdk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

final class GeometryDeserializer implements JsonDeserializer {
    public GeometryDeserializer() {}

    @Override
    public final Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws if the element is not a JSON object, for example an array.
        final JsonObject jsonObject = json.getAsJsonObject();
        final JsonElement type = jsonObject.get("type");
        if (type != null) {
            final String dataType = type.getAsString();
            switch (dataType) {
                case "Point":
                    return (Geometry) context.deserialize(jsonObject, Point.class);
                case "Polygon":
                    return (Geometry) context.deserialize(jsonObject, PolygonGeometry.class);
            }
        }
        // Reached when "type" is absent or names another shape, such as "LineString".
        return null;
    }
}
