/*
 * Performs one blocking HTTP request to the web service and reports the outcome to a callback.
 * executeRequest builds the URL from the base URL, path, device segment and suffix, and signs it
 * with a JSON web token. It writes either a JSON string body or a multipart JPEG body, reads the
 * whole response, and gathers message, exception, origin and response code into a CallReturn.
 * handleResponse turns the response code into a log description, then calls onError if an
 * exception was recorded and onSuccess otherwise. The two methods are meant to run in that order,
 * as WebServiceManager does.
 */
package com.melvarel.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class WebServiceSyncCaller {

	private final SMCallback callback;
	String path;

	WebServiceSyncCaller(String path, SMCallback callback) {
		this.callback = callback;
		this.path = path;
	}

	/**
	 * Whether onError or onSuccess is called depends only on ret.exception, not on the code. For
	 * example, 204 without an exception calls onSuccess with "".
	 */
	protected void handleResponse(final CallReturn ret) {
		String description = "";
		// The "Data received" prefix appears only for a non-empty message with a code below 400.
		// The security-key response body is left out of the log.
		if (ret.message != null && !ret.message.equals("") && ret.responseCode < 400) {
			description = "Data received";
			if (ret.origin != null && !ret.origin.equals("Get security key")) {
				description += " (" + ret.message + ")";
			}
			description += "\n";
		}

		String message = "";

		switch (ret.responseCode) {
			case 200:
				// Only 200, 201 and codes not listed below pass the body on to onSuccess. 204 and
				// the listed error codes pass "".
				message = ret.message;
				break;

			case 201:
				message = ret.message;
				description += "Event inserted";
				break;

			case 204:
				description += "No content";
				break;

			case 400:
			case 404:
				description += this.parseErrorDescription(ret.message);
				break;

			case 401:
				description += "Security problem";
				break;

			case 406:
				description += "Wrong API version";
				break;

			case 500:
				if (TextUtils.isEmpty(ret.message)) {
					description += "Internal error";
				} else {
					description += this.parseErrorDescription(ret.message);
				}
				break;
			default:
				description += ret.message;
				message = ret.message;
				break;
		}
		if (ret.exception != null) {
			SMLog.e("SM_SDK", String.format(Locale.ENGLISH, "Web service call (%s) error %d: %s", ret.origin, ret.responseCode, description), ret.exception);
			if (this.callback != null) {
				this.callback.onError(ret.responseCode, ret.exception);
			}
		} else {
			SMLog.d("SM_SDK", String.format("%s: %s", ret.origin, description));
			if (this.callback != null) {
				this.callback.onSuccess(message);
			}
		}
	}

	/**
	 * Positional args in the order executeCall passes them: method, data, origin, URL suffix,
	 * device segment, context.
	 */
	protected CallReturn executeRequest(Object... args) {
		final CallReturn ret = new CallReturn();

		String httpMethod = (String) args[0];
		String urlSuffix = (String) args[3];
		String deviceID = (String) args[4];

		// The same string that openConnection builds, so the token is tied to the exact URL and
		// method requested.
		String endPoint = SMManager.webServiceUrl + this.path + deviceID + urlSuffix;
		CryptographyHelper cryptographyHelper = this.createCryptographyHelper();
		String jsonWebToken = cryptographyHelper.createJsonWebToken(SMManager.privateKey, SMManager.clientId, endPoint, httpMethod);

		HttpURLConnection urlConnection = null;
		try {
			this.initUserAgent((Context) args[5]);
			urlConnection = this.openConnection(urlSuffix, deviceID);
			// Output is enabled only for POST. Other methods send no body even when data is given.
			urlConnection.setDoOutput(httpMethod.equals("POST"));
			urlConnection.setRequestMethod(httpMethod);
			urlConnection.setRequestProperty("x-melvarel-sdk-version", "3.4.0");
			urlConnection.setRequestProperty("Authorization", "bearer " + jsonWebToken);

			urlConnection.setRequestProperty("User-Agent", SMManager.userAgent);
			urlConnection.setUseCaches(false);

			// Add data to call
			if (args[1] instanceof String) {
				urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				final String json = (String) args[1];

				//Check if JSON is empty
				if (!TextUtils.isEmpty(json)) {
					byte[] bodyBytes;
					bodyBytes = json.getBytes("UTF-8");
					// The length is the UTF-8 byte count, which differs from the character count
					// for non-ASCII text.
					urlConnection.setFixedLengthStreamingMode(bodyBytes.length);
					final BufferedOutputStream out = this.createBufferedStream(urlConnection.getOutputStream());
					out.write(bodyBytes);
					out.flush();
					out.close();
				}
			} else if (args[1] instanceof byte[]) {
				// A chunk length of 0 tells HttpURLConnection to use its default chunk size.
				urlConnection.setChunkedStreamingMode(0);
				urlConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
				urlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=-V2ymHxYz9876-");
				urlConnection.setRequestProperty("uploaded_file", "UploadedFile.jpg");
				final byte[] photo = (byte[]) args[1];
				// Add data to call
				DataOutputStream request;
				if (photo != null) {
					request = this.createDataStream(this.createBufferedStream(urlConnection.getOutputStream()));
					// Each part line is "--" plus the boundary declared in Content-Type. The
					// closing line adds a trailing "--".
					request.writeBytes("---V2ymHxYz9876-\r\n");
					request.writeBytes("Content-Disposition: form-data; name=\"uploaded_file\";" + "filename=\"UploadedFile.jpg\"" + "\r\n");
					request.writeBytes("Content-type: image/jpeg\r\n");
					request.writeBytes("\r\n");
					request.write(photo, 0, photo.length);
					request.writeBytes("\r\n");
					request.writeBytes("---V2ymHxYz9876---\r\n");
					request.flush();
					request.close();
				}
			}

			// Read the response
			BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			String inputLine = "";
			final StringBuilder str = new StringBuilder();
			// readLine strips line breaks, so a multi-line response arrives as a single
			// concatenated string.
			while ((inputLine = reader.readLine()) != null) {
				str.append(inputLine);
			}
			reader.close();
			ret.message = str.toString();
		} catch (Exception e) {
			// Any failure, from connecting through reading, is kept for handleResponse instead of
			// being thrown.
			ret.exception = e;
		} finally {
			// Set in finally so the origin is available for logging even after a failure.
			ret.origin = (String) args[2];
			if (urlConnection != null) {
				try {
					// Reading the code can fail on a broken connection. The failure is only
					// logged, and responseCode keeps whatever value it had.
					ret.responseCode = urlConnection.getResponseCode();
				} catch (Exception e) {
					SMLog.e("SM_SDK", "Could not retrieve response code", e);
				}

				try {
					urlConnection.disconnect();
				} catch (Exception e) {
					SMLog.e("SM_SDK", "Error while disconnecting", e);
				}
			}
		}
		return ret;
	}

	BufferedOutputStream createBufferedStream(OutputStream outputStream) {
		return new BufferedOutputStream(outputStream);
	}

	CryptographyHelper createCryptographyHelper() {
		return new CryptographyHelper();
	}

	DataOutputStream createDataStream(OutputStream outputStream) {
		return new DataOutputStream(outputStream);
	}

	/**
	 * Returns "" for an empty message, unparsable JSON, or JSON without a "description" key.
	 */
	String parseErrorDescription(final String message) {
		String description = "";
		if (!TextUtils.isEmpty(message)) {
			JSONObject json;
			try {
				json = this.parseJson(message);
				if (json.has("description")) {
					description = json.getString("description");
				}
			} catch (Exception e) {
				SMLog.e("SM_SDK", "Error parsing JSON", e);
			}
		}
		return description;
	}

	HttpURLConnection openConnection(String urlSuffix, String deviceID) throws IOException {
		return (HttpURLConnection) this.createUrl(SMManager.webServiceUrl + this.path + deviceID + urlSuffix).openConnection();
	}

	JSONObject parseJson(String message) throws JSONException {
		return new JSONObject(message);
	}

	URL createUrl(String url) throws MalformedURLException {
		return new URL(url);
	}

	// Reads the default user agent once, when none is known yet
	@TargetApi(17)
	void initUserAgent(Context webView) {
		// A failed lookup stores "", so the next request tries again. Below API 18 the value stays
		// as it is.
		String ua = SMManager.userAgent;
		if (((ua == null) || ua.isEmpty()) && DeviceManager.getSdkVersion() >= 18) {
			try {
				SMManager.userAgent = WebSettings.getDefaultUserAgent(webView);
			} catch (Exception e) {
				SMLog.e("SM_SDK", "An error occured while trying to retrieve the user agent", e);
				SMManager.userAgent = "";
			}
		}
	}

}
