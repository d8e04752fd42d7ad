/* Stand-in for the face-detection SDK's result codes (result.ResultCode): a code and its message. */
package result;

public final class ResultCode {
    public static final ResultCode SUCCESS = new ResultCode(0, "success");
    public static final ResultCode USER_CANCEL = new ResultCode(1, "user cancel");
    public static final ResultCode BUSINESS_CANCEL_ACTIVELY = new ResultCode(2, "business cancel");
    public static final ResultCode ACTIVITY_DESTROY = new ResultCode(3, "activity destroyed");

    public final int code;
    public final String message;

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
