/*
 * Builds a multipart/form-data body by hand over HttpURLConnection: every text field first, then
 * every file, each behind the same boundary, closed by the final boundary. The URL first passes
 * through Constants.rewriteUrl with the application context, and the whole reply is read and
 * decoded as UTF-8.
 */
package com.calsavo.naleme.utils;

import com.calsavo.naleme.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Sends text fields and files as one multipart/form-data POST and returns the response body.
 * Blocking: call it off the main thread.
 */
public class HttpUploader {

	private static final String LINE_END = "\r\n";

	public String upload(String url, ArrayList<HttpParamList> params, ArrayList<FormFilePart> files) throws IOException {
		// A random UUID makes it very unlikely the boundary text appears inside a field or a file.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = (HttpURLConnection) new URL(Constants.rewriteUrl(BaseApplication.getInstance(), url)).openConnection();
		// Twenty seconds each for connecting and for waiting on reads.
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		// 文本参数
		for (HttpParamList param : params) {
			// A null value is sent as an empty field rather than the text null.
			out.write(("--" + boundary + LINE_END
					+ "Content-Disposition: form-data; name=\"" + param.getName() + "\"" + LINE_END
					+ "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END
					+ (param.getValue() == null ? "" : param.getValue()) + LINE_END).getBytes("UTF-8"));
		}
		// 文件
		for (FormFilePart part : files) {
			// Every file is labelled image/jpeg whatever it holds, and the filename is the local
			// file's own name.
			out.write(("--" + boundary + LINE_END
					+ "Content-Disposition: form-data; name=\"" + part.getName() + "\"; filename=\"" + part.getFile().getName() + "\"" + LINE_END
					+ "Content-Type: image/jpeg" + LINE_END + LINE_END).getBytes("UTF-8"));
			// copy also closes the file stream once it is read to the end.
			copy(new FileInputStream(part.getFile()), out);
			out.write(LINE_END.getBytes("UTF-8"));
		}
		// The trailing "--" after the boundary marks the end of the multipart body.
		out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
		out.flush();
		// The body must be fully written and closed before getInputStream, which completes the
		// request and waits; an HTTP error status makes it throw IOException.
		out.close();
		// 读取服务器返回
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		copy(conn.getInputStream(), body);
		conn.disconnect();
		return body.toString("UTF-8");
	}

	// 读完并关闭输入流
	private static void copy(InputStream in, OutputStream out) throws IOException {
		// Copies in 4096-byte chunks until read returns -1, then closes only the input.
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
	}
}
