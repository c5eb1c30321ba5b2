package instamojo.library;

/**
 * Stand-in for the Instamojo payment SDK's listener: told how a payment ended.
 */
public interface InstapayListener {
    void onSuccess(String response);

    void onFailure(int code, String reason);
}
