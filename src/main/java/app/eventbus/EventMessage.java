package app.eventbus;

/**
 * An EventBus event: a code saying what happened (login 30000, logout 30001, …) and optional data.
 */
public class EventMessage<T> {

    private final int code;
    private final T data;

    public EventMessage(int code) {
        // Data is null with this constructor.
        this(code, null);
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Same value as getCode.
     */
    public int getEventCode() {
        return code;
    }

    /**
     * May be null.
     */
    public T getData() {
        return data;
    }
}
