/*
 * Runs one HTTP request on a background thread and returns either the response body or the
 * exception that stopped it, wrapped in an AsyncTaskResult. doInBackground reads the URL, method
 * and body from the execute arguments. loadFromNetwork reads the response and closes it.
 * openConnection sends the request and turns any status outside 2xx into an exception. Subclasses
 * supply headers and body writing through the abstract Set methods, which run before the status is
 * read.
 */
package arl.terminal.craneexecutor.network;

import android.os.AsyncTask;

import arl.terminal.craneexecutor.common.exceptions.ApiVersionNotSupportException;
import arl.terminal.craneexecutor.common.exceptions.ServerException;
import arl.terminal.craneexecutor.models.net.BaseResponseContainer;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseNetworkTask extends AsyncTask<String, Void, AsyncTaskResult<String>> {

    private static final Logger logger = LoggerFactory.getLogger(BaseNetworkTask.class);


    /**
     * Arguments are positional: index 0 is the URL, index 1 the method (GET if it is null or
     * absent), and index 2 the body (none if it is null or absent). Any exception, including one
     * from a missing URL argument, is returned inside the result rather than thrown, so
     * onPostExecute always receives either content or an error.
     */
    @Override
    protected AsyncTaskResult<String> doInBackground(String... params) {
        AsyncTaskResult result;
        try {
            final String url = params[0];
            final String method;
            if (params.length > 1 && params[1] != null) {
                method = params[1];
            } else {
                method = "GET";
            }

            String body = null;
            if (params.length > 2 && params[2] != null) {
                body = params[2];
            }
            final String content = loadFromNetwork(url, method, body);
            result = new AsyncTaskResult<>(content);
        } catch (Exception ex) {
            result = new AsyncTaskResult<>(ex);
        }

        return result;
    }

    private String loadFromNetwork(final String url, final String method, final String body)
            throws IOException, ServerException {
        InputStream stream = null;
        HttpURLConnection connection = null;
        String content = "";
        try {
            connection = openConnection(url, method, body);
            if (connection != null) {
                // Retrieve the response body as an InputStream.
                stream = connection.getInputStream();
                // Разберем полученый поток в строку.
                content = readStringFromStream(stream);
            }
        } finally {
            // Close stream and disconnect the connection.
            if (stream != null) {
                stream.close();
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
        return content;
    }

    private HttpURLConnection openConnection(String urlString, String method, String body)
            throws IOException, ServerException {

        HttpURLConnection conn = null;
        int responseCode = 0;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            // Reads time out after 10 s and connects after 30 s; either timeout surfaces as an
            // IOException and is rethrown below.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(30 * 1000); // 30 sec
            conn.setRequestMethod(method);

            // Headers must be set before the body, because writing the body opens the output
            // stream and HttpURLConnection then rejects further request properties.
            SetHeaders(conn);
            SetBody(conn, body);

            responseCode = conn.getResponseCode();
        } catch (IOException ex) {
            // Every IOException from setup, body writing or reading the status is rethrown as a
            // ConnectException with the original as its cause, so NetworkErrorHandler shows all of
            // them as the service being offline.
            logger.error("Connect to {} error", urlString, ex);
            ConnectException conEx = new ConnectException(ex.getMessage());
            conEx.initCause(ex);
            throw conEx;
        }
        // Only codes 200 through 299 count as success. For example, 204 returns the connection,
        // 412 throws ApiVersionNotSupportException and 500 throws ServerException, each carrying
        // the message parsed from the JSON error body.
        if (responseCode >= HttpURLConnection.HTTP_OK && responseCode < (HttpURLConnection.HTTP_OK
                + 100)) {
            return conn;
        } else {
            logger.error("Response code {} for {}", responseCode, urlString);
            // Разберем полученый поток в строку.
            String jsonMessage = readStringFromStream(conn.getErrorStream());
            BaseResponseContainer responseContainer = new Gson().fromJson(jsonMessage, BaseResponseContainer.class);
            logger.error("Error message is '{}'", responseContainer.getMessage());
            if (responseCode == HttpURLConnection.HTTP_PRECON_FAILED) {
                // Wrong version
                throw new ApiVersionNotSupportException(responseContainer.getMessage());
            } else {
                throw new ServerException(responseContainer.getMessage());
            }
        }
    }

    protected abstract void SetContentType(HttpURLConnection conn) throws IOException;

    protected abstract void SetSecurityHeader(HttpURLConnection conn) throws IOException;

    protected abstract void SetBody(HttpURLConnection conn, String body) throws IOException;


    protected void SetHeaders(HttpURLConnection conn) throws IOException {
        SetContentType(conn);
        SetSecurityHeader(conn);
    }

    /**
     * Разбираем поток в строку.
     */
    private String readStringFromStream(InputStream stream) throws IOException{
        StringWriter writer = new StringWriter();
        IOUtils.copy(stream, writer, "UTF-8");
        return writer.toString();
    }
}
