package br.com.torlalin.cleanversion.remote;

import java.io.IOException;

import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Turns a non-2xx Retrofit response into a RemoteError.
 */
public class ErrorUtils {

    private ErrorUtils() {
    }

    /**
     * The message is the error body the server sent; without one, the HTTP status message.
     */
    public static RemoteError parseError(Response<?> response) {
        String message = response.message();
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                String body = errorBody.string();
                if (!body.isEmpty()) {
                    message = body;
                }
            } catch (IOException e) {
                return new RemoteError(e);
            }
        }
        return new RemoteError(response.code(), message);
    }
}
