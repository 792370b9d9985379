/*
 * Converts a TRFirmwareImage to and from a JSON object with the keys componentVersion,
 * firmwareImageId and format. TRFirmwareImage, TRFirmwareSet and the flash request code all reach
 * it through TRFirmwareImage.serializer.
 */
package com.brivono.fs.trframework;

import org.json.JSONObject;

public final class FirmwareImageCodec extends ByteCodec
{
	@Override
	public final Object fromJson(JSONObject jsonObject)
	{
		TRFirmwareImage obj = new TRFirmwareImage();

		JSONObject val = JsonUtils.optJsonObject("componentVersion", jsonObject);
		if(null != val)
		{
			TRComponentVersion componentVersion = new TRComponentVersion();
			// When the major, minor or component key is missing it reads as 0, and a missing
			// version reads as null.
			componentVersion.major = JsonUtils.optInt(val, 0, "major");
			componentVersion.minor = JsonUtils.optInt(val, 0, "minor");
			componentVersion.version = JsonUtils.optString(val, "version", null);
			componentVersion.component = JsonUtils.optInt(val, 0, "component");
			obj.componentVersion = componentVersion;
		}

		// The fallback is -1, so a missing id and an id stored as -1 both end as null, while
		// {"firmwareImageId": 42} gives 42.
		Long val2 = JsonUtils.optLong(-1L, "firmwareImageId", jsonObject);
		obj.firmwareImageId = val2;
		if(val2 == -1)
		{
			obj.firmwareImageId = null;
		}

		String val3 = JsonUtils.optString(jsonObject, "format", null);
		obj.format = val3;

		return obj;
	}

	@Override
	public final JSONObject toJson(Object object)
	{
		TRFirmwareImage obj = (TRFirmwareImage)object;

		JSONObject res = new JSONObject();

		TRComponentVersion componentVersion = obj.componentVersion;
		// componentVersion is written only when it is set, which matches fromJson leaving it null
		// when the key is absent.
		if(null != componentVersion)
		{
			JSONObject val = new JSONObject();
			JsonUtils.putValue(val, "major", componentVersion.major);
			JsonUtils.putValue(val, "minor", componentVersion.minor);
			JsonUtils.putValue(val, "version", componentVersion.version);
			JsonUtils.putValue(val, "component", componentVersion.component);
			JsonUtils.putValue(res, "componentVersion", val);
		}

		JsonUtils.putValue(res, "firmwareImageId", obj.firmwareImageId);
		JsonUtils.putValue(res, "format", obj.format);

		return res;
	}
}
