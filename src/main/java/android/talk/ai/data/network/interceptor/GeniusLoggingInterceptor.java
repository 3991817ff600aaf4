/*
 * Passes each HTTP call down the OkHttp chain unchanged. Its private helpers can write a request's
 * URL, headers and textual body, and a response's textual body, to the Android log. isText decides
 * from the media subtype which bodies get read, and the response helper rebuilds the response
 * because reading its body consumes it.
 */
package android.talk.ai.data.network.interceptor;

import android.util.Log;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public final class GeniusLoggingInterceptor implements Interceptor {
    /**
     * Writes the body of a rebuilt copy of the request into an okio Buffer and decodes it as
     * UTF-8. A request with no body gives ""; an exception yields its message, or "exception" when
     * that is null, so an exception here never reaches the caller.
     */
    private final String bodyToString(Request request) {
        try {
            Request requestBuild = request.newBuilder().build();
            if (requestBuild == null) {
                return "";
            }
            Buffer buffer = new Buffer();
            if (requestBuild.body() == null) {
                return "";
            }
            RequestBody requestBody = requestBuild.body();
            Objects.requireNonNull(requestBody);
            requestBody.writeTo(buffer);
            return buffer.readUtf8();
        } catch (Exception e) {
            String message = e.getMessage();
            return message == null ? "exception" : message;
        }
    }

    private final boolean isText(MediaType mediaType) {
        // Only the subtype is checked: "application/json" passes through "json", while
        // "multipart/form-data" has the subtype "form-data" and goes to the ignored branch.
        return mediaType != null && ("text".equals(mediaType.subtype()) || "json".equals(mediaType.subtype()) || "xml".equals(mediaType.subtype()) || "html".equals(mediaType.subtype()) || "webviewhtml".equals(mediaType.subtype()) || "x-www-form-urlencoded".equals(mediaType.subtype()));
    }

    private final void logRequest(Request request) {
        try {
            Log.i("logApiRequest_Request", "Sending request url: " + request.url());
            Log.i("logApiRequest_Request", "Sending request headers: \n" + request.headers());
            RequestBody requestBody = request.body();
            // A body whose content type is null is skipped silently: neither the params line nor
            // the ignored line is logged.
            if (requestBody != null) {
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    if (isText(contentType)) {
                        Log.i("logApiRequest_Request", "params : " + bodyToString(request));
                    } else {
                        Log.i("logApiRequest_Request", "params :  maybe [file part] , too large too print , ignored!");
                    }
                }
            }
        } catch (Exception e) {
            Log.i("logApiRequest", e.toString());
        }
    }

    private final Response logResponse(Response response) {
        try {
            // The copy shares its body object with the original response, so reading it here
            // drains the original as well.
            Response responseCopy = response.newBuilder().build();
            ResponseBody responseBody = responseCopy.body();
            if (responseBody != null) {
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    if (isText(contentType)) {
                        // string() reads the whole body into memory and closes it, so it can be
                        // done once per response.
                        String responseText = responseBody.string();
                        Log.i("logApiResponse", "url=" + responseCopy.request().url());
                        Log.i("logApiResponse", responseText);
                        // The body was consumed above, so a fresh one is attached to the returned response
                        return response.newBuilder().body(ResponseBody.Companion.create(contentType, responseText)).build();
                    }
                    Log.i("logApiResponse", "data :  maybe [file part] , too large too print , ignored!");
                } else {
                    Log.i("logApiResponse", "contentType is null");
                }
            } else {
                Log.i("logApiResponse", "body is null");
            }
        } catch (Exception e) {
            Log.i("logApiResponse", e.getLocalizedMessage());
        }
        return response;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}
