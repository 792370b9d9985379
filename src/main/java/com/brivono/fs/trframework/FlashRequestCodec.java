/*
 * Serializes a TRDeviceFlashRequest to JSON and rebuilds one from that JSON. The static
 * parseRequest does the reading, so the request's parcel creator can call it without a codec
 * instance, and fromJson delegates to it. The firmware set is written inline with the same keys as
 * TRFirmwareSet's own serializer. Its images go through TRFirmwareImage.serializer, and progress
 * entries go through TRFlashImageProgress's toJson and fromJson.
 */
package com.brivono.fs.trframework;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FlashRequestCodec extends ByteCodec
{
	@Override
	public final JSONObject toJson(Object object)
	{
		TRDeviceFlashRequest flashRequest = (TRDeviceFlashRequest)object;
		JSONObject jo = new JSONObject();

		// The device key is written only when a device is set.
		if (null != flashRequest.device)
		{
			JsonUtils.putValue(jo, "device", flashRequest.device.toJsonObject());
		}

		TRFirmwareSet firmwareSet = flashRequest.firmwareSet;
		if (null != firmwareSet)
		{
			JSONObject firmwareSetJo = new JSONObject();
			JsonUtils.putValue(firmwareSetJo, "name", firmwareSet.name);
			JsonUtils.putValue(firmwareSetJo, "version", firmwareSet.version);
			JsonUtils.putValue(firmwareSetJo, "source", firmwareSet.source);
			JsonUtils.putValue(firmwareSetJo, "product", firmwareSet.product);
			JsonUtils.putValue(firmwareSetJo, "guid", firmwareSet.guid);
			JSONArray imagesArray = new JSONArray();
			for (Object image : firmwareSet.images)
			{
				imagesArray.put(TRFirmwareImage.serializer.toJson(image));
			}
			JsonUtils.putValue(firmwareSetJo, "images", imagesArray);
			JsonUtils.putValue(jo, "firmwareSet", firmwareSetJo);
		}

		JsonUtils.putList(jo, "imagesToFlash", flashRequest.imagesToFlash);
		JsonUtils.putValue(jo, "postFlashTimeout", flashRequest.postFlashTimeoutMs);
		JsonUtils.putValue(jo, "postFlashDiscoveryDelay", flashRequest.postFlashDiscoveryDelayMs);

		// State is stored as its ordinal, so reordering the constants of
		// TRDeviceFlashRequest.State changes how stored requests read back.
		if (flashRequest.state != null)
		{
			JsonUtils.putValue(jo, "state", flashRequest.state.ordinal());
		}

		if (flashRequest.authentication != null)
		{
			JSONObject authenticationObject = new JSONObject();
			JsonUtils.putValue(authenticationObject, "code", flashRequest.authentication.code);
			JsonUtils.putValue(authenticationObject, "accessCode", flashRequest.authentication.accessCode);
			JsonUtils.putValue(authenticationObject, "codeType", flashRequest.authentication.codeType);
			JsonUtils.putValue(jo, "auth", authenticationObject);
		}

		ArrayList<JSONObject> joImages = new ArrayList<>();
		for (TRFlashImageProgress image : flashRequest.imageProgress)
		{
			joImages.add(image.toJson());
		}
		JsonUtils.putList(jo, "imageProgress", joImages);

		return jo;
	}

	public static TRDeviceFlashRequest parseRequest(JSONObject jo)
	{
		TRDeviceFlashRequest flashRequest = new TRDeviceFlashRequest();

		// TRDevice.parseDevice receives the whole request object rather than a nested device key.
		TRDevice device = TRDevice.parseDevice(jo);
		flashRequest.device = device;

		JSONObject objFirmwareSet = JsonUtils.optJsonObject("firmwareSet", jo);
		if (null != objFirmwareSet)
		{
			TRFirmwareSet firmwareSet = new TRFirmwareSet();
			firmwareSet.name = JsonUtils.optString(objFirmwareSet, "name", null);
			firmwareSet.version = JsonUtils.optString(objFirmwareSet, "version", null);
			firmwareSet.source = JsonUtils.optString(objFirmwareSet, "source", null);
			firmwareSet.product = JsonUtils.optString(objFirmwareSet, "product", null);
			firmwareSet.guid = JsonUtils.optString(objFirmwareSet, "guid", null);

			firmwareSet.images.clear();
			JSONArray objFirmwareImages = JsonUtils.optJsonArray("images", objFirmwareSet);
			firmwareSet.images.addAll(TRFirmwareImage.serializer.fromJsonArray(objFirmwareImages));
			flashRequest.firmwareSet = firmwareSet;
		}

		flashRequest.imagesToFlash.clear();
		JSONArray objImagesToFlash = JsonUtils.optJsonArray("imagesToFlash", jo);

		// The list is all-or-nothing: if any entry cannot be read as a boolean, getBoolean throws
		// and the whole list is dropped. So [true, 5] leaves imagesToFlash empty rather than
		// holding [true].
		if(null != objImagesToFlash)
		{
			ArrayList<Boolean> imagesToFlash = null;
			try
			{
				imagesToFlash = new ArrayList<>();
				for(int i = 0; i < objImagesToFlash.length(); ++i)
				{
					imagesToFlash.add(objImagesToFlash.getBoolean(i));
				}
			}
			catch (Exception e)
			{
				imagesToFlash = null;
			}
			if(null != imagesToFlash)
			{
				flashRequest.imagesToFlash.addAll(imagesToFlash);
			}
		}

		JSONObject objAuthentication = JsonUtils.optJsonObject("auth", jo);
		if (objAuthentication != null)
		{
			String code = JsonUtils.optString(objAuthentication, "code", null);
			// codeType falls back to -1 when absent, and code and accessCode fall back to null.
			int codeType = JsonUtils.optInt(objAuthentication, -1, "codeType");
			String accessCode = JsonUtils.optString(objAuthentication, "accessCode", null);
			flashRequest.authentication = new DKOperationAuthentication(code, accessCode, codeType);
		}

		// Absent timing keys read as 0, not as the 300000 and 20000 values the request fields
		// start with.
		flashRequest.postFlashTimeoutMs = JsonUtils.optLong(0L, "postFlashTimeout", jo);
		flashRequest.postFlashDiscoveryDelayMs = JsonUtils.optLong(0L, "postFlashDiscoveryDelay", jo);

		// The state is found by ordinal lookup: 2 gives FlashImages. A missing key yields -1, and
		// any value outside 0 to 4 matches nothing, so state is left null rather than NotStarted.
		int val = JsonUtils.optInt(jo, -1, "state");
		TRDeviceFlashRequest.State state = null;
		for (TRDeviceFlashRequest.State s : TRDeviceFlashRequest.State.values())
		{
			if (s.ordinal() == val)
			{
				state = s;
				break;
			}
		}
		flashRequest.state = state;

		flashRequest.imageProgress.clear();

		// Each entry is a new TRFlashImageProgress filled by its own fromJson, collected in a
		// separate list and then added in array order.
		ArrayList<TRFlashImageProgress> progresses = new ArrayList<>();
		JSONArray objs = JsonUtils.optJsonArray("imageProgress", jo);
		if (objs != null)
		{
			for (JSONObject obj : JsonUtils.toObjectList(objs))
			{
				TRFlashImageProgress p = new TRFlashImageProgress();
				p.fromJson(obj);
				progresses.add(p);
			}
		}
		flashRequest.imageProgress.addAll(progresses);

		return flashRequest;
	}

	@Override
	public final Object fromJson(JSONObject jo)
	{
		// Delegates to parseRequest, so this path and the parcel creator build requests the same
		// way.
		return parseRequest(jo);
	}
}
