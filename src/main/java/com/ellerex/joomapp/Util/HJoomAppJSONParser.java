/*
 * Sends a POST body to a URL and parses the reply as a JSON object. The body is either a
 * URL-encoded form built from name-value pairs or a multipart entity first written to memory. Both
 * public methods hand the bytes to post, which sets the content type, writes the body and reads
 * the whole reply. Any exception along the way, including a reply that is not a JSON object,
 * becomes a null return.
 */
package com.ellerex.joomapp.Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONObject;

/**
 * Posts to the site and reads its JSON reply; null stands for a failed request or parse.
 */
public class HJoomAppJSONParser {

	public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				// Names and values are encoded as UTF-8 and joined with & and =, so the pairs
				// title "A b" and id "2" give "title=A+b&id=2".
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			return post(url, "application/x-www-form-urlencoded", form.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public JSONObject getJSONFromUrlForDirectImageUploading(String url, MultipartEntity reqEntity) {
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			reqEntity.writeTo(body);
			// The entity's content type carries the multipart boundary, so it has to be sent with
			// the buffered body.
			return post(url, reqEntity.getContentType().getValue(), body.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private JSONObject post(String url, String contentType, byte[] body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", contentType);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			// For an error status HttpURLConnection throws here, and the public methods turn that
			// into null.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return new JSONObject(reply.toString("UTF-8"));
		} finally {
			connection.disconnect();
		}
	}
}
