package listeners;

/**
 * Result of the background root check (startup.ContextTask), read by DeviceInfoCollector.
 */
public final class ScreenListener {
    public boolean rooted;
    public Object rootedTags;
    public boolean busybox;
}
