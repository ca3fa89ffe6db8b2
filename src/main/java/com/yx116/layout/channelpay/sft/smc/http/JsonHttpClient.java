/*
 * One shared instance, got through INSTANCE(), answers every request with the JSON object parsed
 * from the body text that StringResponseHandler reads.
 */
package com.yx116.layout.channelpay.sft.smc.http;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The SimpleHttpClient whose answers are JSON objects (the log upload reads its "success").
 */
public class JsonHttpClient extends SimpleHttpClient {

	private static final JsonHttpClient jsonHttpClient = new JsonHttpClient();

	private final ResponseHandler<JSONObject> jsonHandler = new ResponseHandler<JSONObject>() {
		public JSONObject handleResponse(HttpResponse response) throws IOException {
			try {
				return new JSONObject(new StringResponseHandler(jsonHttpClient).handleResponse(response));
			} catch (JSONException e) {
				// A body that is not a JSON object becomes an IOException, so callers handle bad
				// JSON like a failed request.
				throw new IOException(e);
			}
		}
	};

	public static JsonHttpClient INSTANCE() {
		return jsonHttpClient;
	}

	@Override
	public ResponseHandler getResponseHandler() {
		return jsonHandler;
	}
}
