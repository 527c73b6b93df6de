package event;

/**
 * EventBus message about the VIP page: the home screen opens the VIP page for a valid event unless
 * its code is 666.
 */
public class VipEvent {
    public int code;
    public boolean valid;
}
