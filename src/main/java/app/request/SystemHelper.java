package app.request;

/**
 * One captcha answer of the SDK's captcha service: callback holds the throttling delay in
 * seconds (Integer, null when not throttled), target the captcha id (String), holder the image
 * (Bitmap).
 */
public final class SystemHelper {
    public Object callback;
    public Object target;
    public Object holder;
}
