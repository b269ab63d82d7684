// Stand-in for the app's backend, which can't be had here: a refused request.
package backend;

/**
 * Thrown by a handler to refuse a request; the server answers it as {code, msg}.
 */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public static ApiError fail(String msg) {
        return new ApiError(Codes.FAIL, msg);
    }
}
